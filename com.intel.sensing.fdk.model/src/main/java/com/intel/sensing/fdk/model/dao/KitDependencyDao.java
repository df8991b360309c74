/*
 * Loads a KitDependencyEntity from a JSON file; a failed read, which the base reader reports as
 * null, becomes an assertion failure instead of a null result.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.model.entity.KitDependencyEntity;

import org.eclipse.core.runtime.Assert;

public class KitDependencyDao extends AbstractJsonDao<KitDependencyEntity> {

    public KitDependencyEntity getEntityByFilePath(String filePath) {
        KitDependencyEntity entity = this.getEntityByFilePath(filePath, KitDependencyEntity.class);
        Assert.isNotNull(entity);
        return entity;
    }

}
