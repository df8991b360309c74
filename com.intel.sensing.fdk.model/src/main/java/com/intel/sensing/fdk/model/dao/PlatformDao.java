/*
 * Loads the PlatformListEntity from a JSON file and turns a failed read, reported as null by the
 * base reader, into an assertion failure.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.entity.PlatformListEntity;

import org.eclipse.core.runtime.Assert;

public class PlatformDao extends AbstractJsonDao<PlatformListEntity> {

	public PlatformListEntity getEntityByFilePath(String filePath) throws ISSException {
		PlatformListEntity entity = super.getEntityByFilePath(filePath, PlatformListEntity.class);
		Assert.isNotNull(entity);
		return entity;

	}

}
