/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.internal.ui.cview;

import org.eclipse.cdt.core.model.ICProject;

public class IncludeRefContainer {
	private final ICProject cProject;

	public IncludeRefContainer(ICProject cProject) {
		this.cProject = cProject;
	}

	public ICProject getCProject() {
		return cProject;
	}
}
