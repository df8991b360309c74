/*
 * Imports a project folder into the running workspace, then prints what validation found and which
 * items the project selects. print first calls importProject, then builds an ISSProject, whose
 * issues are read right after. Next it reads project.json and, with that entity and the user
 * modules, selected_sensors.json through the unblocked DAO calls. It needs the Eclipse workspace,
 * so it works only inside the started runtime.
 */
package com.intel.sensing.fdk.example;

import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.ProjectDao;
import com.intel.sensing.fdk.model.dao.SelectedSensorsDao;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SelectedItemsDataEntity;
import com.intel.sensing.fdk.model.project.ISSProject;
import com.intel.sensing.fdk.model.utils.ISSProjectUtils;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Runs inside the headless runtime, in the class space of the model bundle.
 */
public class ProjectReport {

	/**
	 * Copies the project folder into the workspace and opens it there as a project of that name.
	 */
	public static IProject importProject(String folder, String name) throws Exception {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The files are copied to the project's default location before create, so create and open
		// pick up the copied content.
		ManagerFileUtils.copyDirectory(new File(folder), root.getLocation().append(name).toFile());
		IProject project = root.getProject(name);
		// Eclipse's create throws if a project of that name already exists in the workspace.
		project.create(null);
		project.open(null);
		return project;
	}

	/**
	 * Imports the project, validates it and prints its issues and its selected items.
	 */
	public static void print(String folder) throws Exception {
		// The project is named after the last segment of the folder path.
		IProject project = importProject(folder, new File(folder).getName());
		ISSProject issProject = new ISSProject(project);
		System.out.println("Project " + project.getName() + " for platform " + issProject.getPlatform());
		System.out.println("Issues: " + issProject.getAllIssues().size());
		for (ISSError issue : issProject.getAllIssues()) {
			System.out.println("  " + issue.getSeverity() + " (reason " + issue.getReason() + ") "
					+ issue.getMessage().trim() + " [" + issue.getCause().getFullPath() + "]");
		}
		// The selection DAO needs this project entity to resolve table rows.
		ProjectEntity projectEntity = DaoFactory.getDao(ProjectDao.class)
				.getEntityByFilePathUnBlocked(ISSProjectUtils.getProjectJsonFilePath(project), project);
		System.out.println("Selected items:");
		for (SelectedItemsDataEntity item : DaoFactory.getDao(SelectedSensorsDao.class).getEntityByFilePathUnBlocked(
				ISSProjectUtils.getSelectJsonFilePath(project), projectEntity,
				ISSProjectUtils.getUserModulesForExternal(issProject.getProjectPath())).getSelectedItems()) {
			System.out.println("  " + item.getUIComponentType() + " " + item.getUIModuleName() + " (module "
					+ item.getUIModuleFolderName() + ", " + item.getModuleEntity().getIssModuleTags() + ", vendor "
					+ item.getUIVendor() + ", LUID " + item.getUILUID() + ")");
		}
	}
}
