/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core.model;

import org.eclipse.cdt.core.settings.model.CProjectDescriptionManager;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.core.resources.ResourcesPlugin;

public class CoreModel {
	private static final CoreModel model = new CoreModel();
	private final ICProjectDescriptionManager descriptionManager = new CProjectDescriptionManager();

	public static CoreModel getDefault() {
		return model;
	}

	public ICProjectDescriptionManager getProjectDescriptionManager() {
		return descriptionManager;
	}

	/** The C model of the workspace: a C project stands for the workspace project of its name. */
	public ICModel getCModel() {
		return name -> () -> ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
