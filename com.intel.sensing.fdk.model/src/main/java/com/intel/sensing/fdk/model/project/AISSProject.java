package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.ProjectDao;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.service.PersistenceService;
import com.intel.sensing.fdk.model.utils.ISSProjectUtils;

import java.util.List;
import java.util.Objects;

import org.eclipse.core.resources.IProject;

/**
 * The files of a project: project.json, the user modules under modules/ and the selection in
 * selected_sensors.json, all read from the project's folder on disk.
 */
public abstract class AISSProject {
	protected IProject fProject;
	protected String fProjectPath;
	protected ProjectEntity fProjectEntity;
	protected UserModuleManager fUserModuleMgr;
	protected SelectedModuleManager fSelectMgr;

	public AISSProject(IProject project) {
		fProject = project;
		init();
	}

	/**
	 * (Re)reads the project's files. Without a readable project.json the project entity holds only
	 * the project's name and the x86 arch.
	 */
	public void init() {
		fProjectPath = fProject.getLocation().toOSString();
		try {
			fProjectEntity = DaoFactory.getDao(ProjectDao.class).getEntityByFilePathUnBlocked(
					ISSProjectUtils.getProjectJsonFileByProjectPath(fProjectPath), fProject);
		} catch (Exception e) {
			ISSLogger.e(e);
		}
		fUserModuleMgr = new UserModuleManager(fProjectPath);
		fSelectMgr = new SelectedModuleManager(ISSProjectUtils.getSelectedJsonFileByProjectPath(fProjectPath),
				fProjectEntity, fUserModuleMgr.getUserModules());
	}

	public String getProjectPath() {
		return fProjectPath;
	}

	public String getPlatform() {
		return fProjectEntity.getPlatform();
	}

	/**
	 * Moves the project to the newest firmware version installed for its platform and saves
	 * project.json, without asking; the include paths follow the new kit. Nothing changes when the
	 * platform has no kit.
	 */
	public void UpgradeFirmwareSlience() {
		List<Version> installed = PersistenceService.getAvailableKitVersionByPlatform(getPlatform());
		if (installed.isEmpty()) {
			return;
		}
		ProjectEntity original = new ProjectEntity(fProjectEntity);
		fProjectEntity.setFwVersion(installed.stream().max(Version::compareTo).get().toString());
		DaoFactory.getDao(ProjectDao.class).saveEntity(fProjectEntity);
		try {
			handlePlatformChanges(original);
		} catch (Exception e) {
			ISSLogger.e(e);
		}
	}

	/**
	 * When the platform or the firmware version differs from the original, the project's include
	 * paths follow the kit of the new ones.
	 */
	protected void handlePlatformChanges(ProjectEntity original) throws Exception {
		if (!Objects.equals(original.getPlatform(), fProjectEntity.getPlatform())
				|| !Objects.equals(original.getFwVersion(), fProjectEntity.getFwVersion())) {
			ISSProjectUtils.updateIncludePath(fProject, fProjectEntity);
		}
	}
}
