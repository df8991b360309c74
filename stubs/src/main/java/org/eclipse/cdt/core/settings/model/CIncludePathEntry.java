/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core.settings.model;

public class CIncludePathEntry implements ICLanguageSettingEntry {
	private final String name;
	private final int flags;

	public CIncludePathEntry(String name, int flags) {
		this.name = name;
		this.flags = flags;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getFlags() {
		return flags;
	}
}
