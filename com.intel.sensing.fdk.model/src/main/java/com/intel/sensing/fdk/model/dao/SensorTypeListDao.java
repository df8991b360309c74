/*
 * Loads a sensor type list from JSON and edits its in-memory list of type mappings. A mapping is
 * identified by its type ID and its type name together. addSensorType rejects a duplicate pair,
 * removeSensorType removes the first matching pair, and each reports failure through ISSException.
 * Changes touch only the entity's list; nothing here writes the file back.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.entity.SensorTypeListEntity;
import com.intel.sensing.fdk.model.entity.SensorTypeMapEntity;

import java.util.List;

import org.eclipse.core.runtime.Assert;

public class SensorTypeListDao
        extends
        AbstractJsonDao<SensorTypeListEntity> {

    @Override
    public SensorTypeListEntity getEntityByFilePath(String filePath)
            throws ISSException {

        SensorTypeListEntity entity =
                super.getEntityByFilePath(filePath, SensorTypeListEntity.class);
        // Unlike the base loader, a null result here fails with Eclipse's unchecked
        // AssertionFailedException rather than being returned.
        Assert.isNotNull(entity);
        return entity;
    }

    public void removeSensorType(
            SensorTypeListEntity SensorTypeListItem,
            SensorTypeMapEntity SensorTypeMapItem)
            throws ISSException {

        List<SensorTypeMapEntity> SensorTypeList =
                SensorTypeListItem.getSensorTypeList();
        Assert.isNotNull(SensorTypeList);
        Assert.isTrue(SensorTypeList.size() >= 0);

        String err = "Couldn't remove SensorType define from list. ";

        // remove the matching item
        for (SensorTypeMapEntity data : SensorTypeList) {
            // An entry matches only when both ID and name agree, so an entry with the same ID but
            // another name is not removed.
            if (data.getSensorTypeID() == SensorTypeMapItem
                    .getSensorTypeID()
                    && data.getSensorTypeName()
                            .equals(SensorTypeMapItem
                                    .getSensorTypeName())) {
                if (!SensorTypeList.remove(data)) {
                    throw new ISSException(
                            "Failed to remove SensorType from list");
                }
                // Returning right after the removal ends the loop before the for-each advances
                // over the changed list, which avoids a ConcurrentModificationException; only the
                // first match is removed.
                return;
            }

        }

        // getting here means the SensorType is not in the list
        throw new ISSException(err + "Not found SensorType - " +
                SensorTypeMapItem.getSensorTypeName());
    }

    public void addSensorType(
            SensorTypeListEntity SensorTypeListItem,
            SensorTypeMapEntity SensorTypeMapItem)
            throws ISSException {

        List<SensorTypeMapEntity> SensorTypeList =
                SensorTypeListItem.getSensorTypeList();
        Assert.isNotNull(SensorTypeList);
        Assert.isTrue(SensorTypeList.size() >= 0);

        String err = "Couldn't add SensorType define to list. ";

        if (SensorTypeList != null) {
            // check if the SensorType is in the list
            for (SensorTypeMapEntity data : SensorTypeList) {
                // Example: with (1, "Accel") present, adding (1, "Accel") throws, while (1,
                // "Gyro") or (2, "Accel") is appended.
                if (data.getSensorTypeID() == SensorTypeMapItem
                        .getSensorTypeID()
                        && data.getSensorTypeName()
                                .equals(SensorTypeMapItem
                                        .getSensorTypeName())) {
                    // the SensorType already in the list
                    throw new ISSException(err +
                            "SensorType already in the list - " +
                            SensorTypeMapItem.getSensorTypeName());
                }
            }

            // not in the list - add it
            if (SensorTypeList.add(SensorTypeMapItem)) {
                return;
            }
        }

        // reached only if the list is missing or rejected the item
        throw new ISSException("Failed to add SensorType to list");
    }
}
