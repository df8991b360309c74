package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.utils.ISSProjectUtils;

import java.util.List;

/**
 * The modules that a project holds itself, under its modules folder.
 */
public class UserModuleManager {
	private final List<ModuleEntity> fUserModules;

	public UserModuleManager(String projectPath) {
		fUserModules = ISSProjectUtils.getUserModulesForExternal(projectPath);
	}

	public List<ModuleEntity> getUserModules() {
		return fUserModules;
	}

	/**
	 * @return the first module of that name, or null
	 */
	public ModuleEntity getModuleByName(String name) {
		return fUserModules.stream().filter(module -> name.equals(module.getName())).findFirst().orElse(null);
	}
}
