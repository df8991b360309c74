/*
 * Loads sensor bundle JSON and links each loaded sensor back to its bundle, so code holding only a
 * sensor can reach its bundle and module.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.model.entity.SensorBundleEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;

import org.eclipse.core.runtime.Assert;

public class SensorBundleDao
        extends
        AbstractJsonDao<SensorBundleEntity> {

    public SensorBundleEntity getSensorBundleBySensorData(SensorDataEntity sensorData) {
        // Fails on a null sensor and returns the back-reference that getEntityByFilePath sets when
        // it loads the bundle.
        Assert.isNotNull(sensorData);

        return sensorData.getSensorBundleEntity();
    }

    @Override
    public SensorBundleEntity getEntityByFilePath(String filePath) {
        SensorBundleEntity entity =
                super.getEntityByFilePath(filePath, SensorBundleEntity.class);

        if (entity != null) {
            // Without this link, sensor lookups that go through getSensorBundleEntity would find
            // no bundle.
            entity.getSensors().forEach(sensor -> sensor.setSensorBundleEntity(entity));
        }

        return entity;
    }

}
