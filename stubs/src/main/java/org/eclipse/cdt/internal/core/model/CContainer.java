/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.internal.core.model;

import org.eclipse.cdt.core.model.ICProject;

public class CContainer {
	private final ICProject cProject;

	public CContainer(ICProject cProject) {
		this.cProject = cProject;
	}

	public ICProject getCProject() {
		return cProject;
	}
}
