/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core.settings.model;

public interface ICSettingEntry {
	int INCLUDE_PATH = 1;

	String getName();
}
