/*
 * Loads a ModuleEntity from JSON and fills in more data: it tags the module by the folder it sits
 * in, takes its package name when installed, and for sensor modules loads and links the
 * sensor.json beside it through a SensorBundleDao obtained from DaoFactory at construction. An
 * ISSException during this step gets the module folder added to its message, is logged, and the
 * method returns null.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.SensorBundleEntity;

import java.io.File;

public class ModuleDao extends AbstractJsonDao<ModuleEntity> {

    private SensorBundleDao _sensorBundleDao;


    public ModuleDao() {
        _sensorBundleDao = DaoFactory.getDao(SensorBundleDao.class);
    }


    public ModuleEntity getEntityByFilePath(String filePath) {
        ModuleEntity entity = this.getEntityByFilePath(filePath, ModuleEntity.class);
        if (entity == null)
            return entity;
        try {
            /*
             * set module tag according to where the module is located
             */
            String parentFolder = entity.getAbsoluteParentFolderAsStr();
            // The kits directory is checked first, so a folder path containing both directories is
            // tagged KITS.
            if (parentFolder.contains(ManagerFileUtils.getKitsBaseDir())) {
                entity.setIssModuleTags(ManagerEnums.ISSModuleTags.KITS);
            } else if (parentFolder.contains(ManagerFileUtils.getInstalledModulesDir())) {
                entity.setIssModuleTags(ManagerEnums.ISSModuleTags.INSTALLED);
                // The package name is the first folder under the installed directory: with
                // installed dir /a/inst and parent /a/inst/pkg/mod, the replace leaves pkg/mod and
                // the substring leaves pkg. The module must sit at least two levels below that
                // directory, or indexOf returns -1 and substring throws an exception that the
                // ISSException catch does not handle.
                String packageName = parentFolder
                        .replace(ManagerFileUtils.getInstalledModulesDir() + File.separator, "");
                packageName = packageName.substring(0, packageName.indexOf(File.separator));
                entity.setPackageName(packageName);
            } else {
                entity.setIssModuleTags(ManagerEnums.ISSModuleTags.USER);
            }

            /*
             * set sensor bundle object
             */
            if (entity.getCategory() != null
                    && Category.getItemByName(entity.getCategory()).equals(Category.SENSOR)) {
                String sensorJsonPath = ManagerFileUtils.appendPathAsStr(parentFolder,
                        "sensor.json");
                SensorBundleEntity sensorBundleEntity = this._sensorBundleDao.getEntityByFilePath(sensorJsonPath);
                if (sensorBundleEntity == null)
                    throw new ISSException("Sensor Module error when parsing senson.json: \n-> ["
                            + entity.getAbsoluteParentFolderAsStr() + "]");
                // Module and bundle are linked in both directions.
                entity.setSensorBundle(sensorBundleEntity);
                sensorBundleEntity.setModuleEntity(entity);
            }
        } catch (ISSException e) {
            e.AddMsg("Module parsing error: \n ->" + entity.getAbsoluteParentFolderAsStr());
            ISSLogger.e(e);
            return null;
        }
        return entity;
    }

}
