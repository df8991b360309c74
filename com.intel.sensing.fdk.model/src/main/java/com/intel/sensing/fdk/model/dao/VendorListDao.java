/*
 * Loads a vendor list from JSON and edits its in-memory list of vendor mappings. A vendor is
 * identified by its ID and its name together. addVendor rejects a duplicate pair, removeVendor
 * removes the first matching pair, and each reports failure through ISSException. Only the
 * entity's list changes; nothing here saves it.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.entity.VendorListEntity;
import com.intel.sensing.fdk.model.entity.VendorMapEntity;

import java.util.List;

import org.eclipse.core.runtime.Assert;

public class VendorListDao
        extends
        AbstractJsonDao<VendorListEntity> {

    @Override
    public VendorListEntity getEntityByFilePath(String filePath)
            throws ISSException {

        VendorListEntity entity =
                super.getEntityByFilePath(filePath, VendorListEntity.class);
        // A null result fails here with Eclipse's unchecked AssertionFailedException instead of
        // reaching callers.
        Assert.isNotNull(entity);
        return entity;
    }

    public void removeVendor(
            VendorListEntity VendorListItem,
            VendorMapEntity VendorMapItem)
            throws ISSException {

        List<VendorMapEntity> VendorList =
                VendorListItem.getSensorVendorList();
        Assert.isNotNull(VendorList);
        Assert.isTrue(VendorList.size() >= 0);

        String err = "Couldn't remove vendor define from list. ";

        // remove the matching item
        for (VendorMapEntity data : VendorList) {
            // Both ID and name must agree, so a vendor with the same ID but a different name is
            // left in place.
            if (data.getVendorID() == VendorMapItem
                    .getVendorID()
                    && data.getVendorName()
                            .equals(VendorMapItem
                                    .getVendorName())) {
                if (!VendorList.remove(data)) {
                    throw new ISSException(
                            "Failed to remove vendor from list");
                }
                // Returning immediately after the removal keeps the for-each from iterating the
                // modified list and limits removal to the first match.
                return;
            }

        }

        // getting here means the vendor is not in the list
        throw new ISSException(err + "Not found Vendor - " +
                VendorMapItem.getVendorName());
    }

    public void addVendor(
            VendorListEntity VendorListItem,
            VendorMapEntity VendorMapItem)
            throws ISSException {

        List<VendorMapEntity> VendorList =
                VendorListItem.getSensorVendorList();
        Assert.isNotNull(VendorList);
        Assert.isTrue(VendorList.size() >= 0);

        String err = "Couldn't add vendor define to list. ";

        if (VendorList != null) {
            // check if the vendor is in the list
            for (VendorMapEntity data : VendorList) {
                // Example: with (7, "Acme") present, adding (7, "Acme") throws, while (7, "Other")
                // is appended.
                if (data.getVendorID() == VendorMapItem.getVendorID() &&
                        data.getVendorName()
                                .equals(VendorMapItem
                                        .getVendorName())) {
                    // the vendor already in the list
                    throw new ISSException(err +
                            "Vendor already in the list - " +
                            VendorMapItem.getVendorName());
                }
            }

            // not in the list - add it
            if (VendorList.add(VendorMapItem)) {
                return;
            }
        }

        // reached only if the list is missing or rejected the item
        throw new ISSException("Failed to add vendor to list");
    }
}
