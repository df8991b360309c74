/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core.settings.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public interface ICProjectDescriptionManager {
	ICProjectDescription getProjectDescription(IProject project, boolean write);

	void setProjectDescription(IProject project, ICProjectDescription des) throws CoreException;
}
