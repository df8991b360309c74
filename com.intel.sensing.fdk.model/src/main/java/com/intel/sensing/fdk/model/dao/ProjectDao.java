/*
 * Reads a ProjectEntity from a JSON file, either returning null on failure or, in the unblocked
 * variant, falling back to a default built from the workspace project.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.abstractData.Arch;
import com.intel.sensing.fdk.model.entity.ProjectEntity;

import org.eclipse.core.resources.IProject;

public class ProjectDao extends AbstractJsonDao<ProjectEntity> {

	public ProjectEntity getEntityByFilePath(String filePath) throws ISSException {
		return super.getEntityByFilePath(filePath, ProjectEntity.class);
	}

	/**
	 * On a failed read this returns a new entity named after proj with the X86 architecture name,
	 * so callers get a value instead of null.
	 */
	public ProjectEntity getEntityByFilePathUnBlocked(String filePath, IProject proj) throws ISSException {
		ProjectEntity entity = super.getEntityByFilePath(filePath, ProjectEntity.class);
		if(entity != null)
			return entity;
		ProjectEntity pe = new ProjectEntity();
		pe.setName(proj.getName());
		pe.setArch(Arch.X86.getName());
		return pe;
	}
}
