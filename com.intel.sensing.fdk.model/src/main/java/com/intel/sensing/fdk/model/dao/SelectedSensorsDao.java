/*
 * Rebuilds the selected items of a project from a stored JSON selection file. Each sensortable
 * entry names a module by relative path and tag, optionally followed by the selected sensor names.
 * parseSensorTable splits the entry and picks the lookup source by tag: the user modules passed
 * in, the installed lists from PersistenceService, or the firmware kit list for the project's
 * platform and version. filterSensor and filterLibrary then append their matches to one result
 * list per entry. The merged matches become the entity's selected items, and
 * getEntityByFilePathUnBlocked wraps this so callers get an empty entity instead of null.
 */
package com.intel.sensing.fdk.model.dao;

import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SelectedItemsDataEntity;
import com.intel.sensing.fdk.model.entity.SelectedSensorsEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;
import com.intel.sensing.fdk.model.service.PersistenceService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectedSensorsDao
        extends
        AbstractJsonDao<SelectedSensorsEntity> {

    @Override
    public SelectedSensorsEntity getEntityByFilePath(String filePath)
            throws ISSException {

        // Delegates to the generic JSON loader with the concrete entity class and returns whatever
        // it yields, null included, which the overload below checks for.
        return super.getEntityByFilePath(filePath,
                SelectedSensorsEntity.class);
    }

    public SelectedSensorsEntity getEntityByFilePath(String filePath,
            ProjectEntity projectEntity,
            List<ModuleEntity> userModules)
            throws ISSException {

        SelectedSensorsEntity entity = getEntityByFilePath(filePath);
        // A missing or unreadable file gives null, which is returned as is so that the UnBlocked
        // variant can substitute an empty entity.
        if (entity == null) {
            return entity;
        }
        List<String> sensorTable = entity.getSensortable();
        // Each entry is parsed into its own fresh list, so the parallel stream shares no mutable
        // state, and flatMap with toList keeps the entries' order. A malformed entry adds an empty
        // or partial list instead of failing the whole load.
        List<SelectedItemsDataEntity> sensorDataList =
                sensorTable.parallelStream()
                        .flatMap(sensorStr -> parseSensorTable(projectEntity, userModules, sensorStr)
                                .stream())
                        .filter(p -> p != null)
                        .collect(Collectors.toList());
        // The parsed items replace, rather than extend, any selection already held by the entity.
        entity.setSelectItems(sensorDataList);

        return entity;
    }

    public SelectedSensorsEntity getEntityByFilePathUnBlocked(String filePath,
            ProjectEntity pe, List<ModuleEntity> userModules) throws ISSException {
        SelectedSensorsEntity entity;

        // Exceptions from the load still propagate; only a null result is replaced.
        entity = getEntityByFilePath(filePath, pe, userModules);

        if (entity != null) {
            return entity;
        } else {
            return new SelectedSensorsEntity();
        }
    }

    /**
     * Exceptions inside the try, such as an entry without a tag, are logged, and the items matched
     * up to that point are returned.
     */
    private List<SelectedItemsDataEntity> parseSensorTable(
            ProjectEntity projectEntity,
            List<ModuleEntity> userModules,
            String sensorStr) {
        String moduleStr = "";
        String selectedStr = "";

        // These are read before the try and for every tag, so a null project entity throws out of
        // the stream instead of being logged.
        String platform = projectEntity.getPlatform();
        String fwVersion = projectEntity.getFwVersion();

        List<SelectedItemsDataEntity> selectedSensorList = new ArrayList<>();

        try {
            /*
             * sensorStr: relative json file path + module tag, optionally
             * followed by the selected sensor list
             * format: "<relative path> <Module Tag>@SELECTED<sensor table str>"
             * or "<relative path> <Module Tag>"
             */
            if (sensorStr.contains("@SELECTED")) {
                moduleStr = sensorStr.split("@SELECTED")[0];
                // The limit of -1 keeps a trailing empty field, so an entry ending in "@SELECTED"
                // yields an empty selection instead of an ArrayIndexOutOfBoundsException. Example:
                // "mods/foo <tag>@SELECTEDaccel gyro" gives moduleStr "mods/foo <tag>" and
                // selectedStr "accel gyro".
                selectedStr = sensorStr.split("@SELECTED", -1)[1];
            } else {
                // Without a selection part, selectedStr stays empty, so filterSensor keeps no
                // sensor with a non-empty name. Libraries are still matched, because filterLibrary
                // is given the whole entry.
                moduleStr = sensorStr;
            }

            // The first space separates path and tag, so the relative path must not contain
            // spaces. With no space at all, index 1 throws and the entry is logged and skipped.
            String relativePath = moduleStr.split(" ")[0];
            String tag = moduleStr.split(" ")[1];
            List<SensorDataEntity> lookupSensorList;
            List<ModuleEntity> lookupLibraryList;

            switch (ManagerEnums.ISSModuleTags.getByTag(tag)) {
                case USER:
                    // user modules and sensors: looked up in the given user
                    // modules
                    lookupSensorList = userModules.stream()
                            .filter(module -> module.isSensor())
                            .flatMap(module -> module.getSensorBundle()
                                    .getSensors()
                                    .stream())
                            .collect(Collectors.toList());

                    // User sensors are matched by module name and selection only, with no JSON
                    // path check.
                    filterSensor(selectedStr, selectedSensorList, relativePath,
                            lookupSensorList,
                            false);

                    lookupLibraryList = userModules.stream()
                            .filter(module -> module.isLibrary())
                            .collect(Collectors.toList());
                    // The whole entry is the text searched here, and it already contains the
                    // module name through the path, so a library matches when its name equals the
                    // last path element.
                    filterLibrary(sensorStr, selectedSensorList, relativePath,
                            lookupLibraryList,
                            false);

                    break;
                case INSTALLED:
                    // installed modules and libraries: matched against their
                    // json path
                    lookupSensorList =
                            PersistenceService.getAllInstalledSensorList();
                    // Installed entries also require the module's JSON file to lie under the
                    // relative path, which excludes same-named modules stored elsewhere.
                    filterSensor(selectedStr, selectedSensorList, relativePath,
                            lookupSensorList,
                            true);

                    lookupLibraryList =
                            PersistenceService.getAllInstalledLibraryList();
                    filterLibrary(sensorStr, selectedSensorList, relativePath,
                            lookupLibraryList,
                            true);
                    break;
                case KITS:
                    // kit modules: looked up in the firmware kit sensor list
                    lookupSensorList = PersistenceService.getFwKitSensorList(platform, Version.valueOf(fwVersion));
                    filterSensor(selectedStr, selectedSensorList, relativePath,
                            lookupSensorList, false);
                    break;

                // An unhandled tag adds nothing for this entry.
                default:
                    break;
            }
        } catch (Exception e) {
            ISSLogger.e(e);
        }

        return selectedSensorList;
    }

    /**
     * Keeps the sensors whose module name equals the last element of relativePath and whose name
     * occurs in selectedStr as a substring. Because of the substring test, a sensor named "acc" is
     * also selected by "accel".
     */
    private void filterSensor(String selectedStr,
            List<SelectedItemsDataEntity> selectedSensorList,
            String relativePath,
            List<SensorDataEntity> lookupSensorList,
            boolean isInstall) {
        String moduleName = Paths.get(relativePath)
                .getFileName()
                .toString();
        List<SensorDataEntity> filterResultList = lookupSensorList.stream()
                .filter(sensor -> sensor.getSensorBundleEntity()
                        .getModuleEntity()
                        .getName()
                        .contentEquals(moduleName))
                .filter(sensor -> selectedStr.contains(sensor.getSensorName()))
                .collect(Collectors.toList());

        if (isInstall) {
            // Example: relativePath "Mods/Foo" becomes "mods/foo", with "/" turned into the
            // platform separator, and matches a canonical path such as "/opt/x/mods/foo/foo.json"
            // after lower-casing. A path that cannot be canonicalized drops the sensor with a
            // warning.
            List<SensorDataEntity> filterRet = filterResultList.stream()
                    .filter(ss -> {
                        File jFile =
                                new File(ss.getModuleEntity()
                                        .getJsonFilePath());
                        try {
                            String relative = relativePath.toLowerCase()
                                    .replace("/", File.separator);
                            if (!jFile.getCanonicalPath()
                                    .toLowerCase()
                                    .contains(relative)) {
                                return false;
                            }
                        } catch (IOException e) {
                            ISSLogger.w(e);
                            return false;
                        }
                        return true;
                    })
                    .collect(Collectors.toList());
            selectedSensorList.addAll(filterRet);
        } else {
            selectedSensorList.addAll(filterResultList);
        }
    }

    /**
     * Same matching as filterSensor, but for library modules, whose own name serves as both the
     * module name and the selected item.
     */
    private void filterLibrary(String selectedStr,
            List<SelectedItemsDataEntity> selectedSensorList,
            String relativePath,
            List<ModuleEntity> libraryList,
            boolean isInstall) {
        String moduleName = Paths.get(relativePath)
                .getFileName()
                .toString();
        List<ModuleEntity> libs =
                libraryList.stream()
                        .filter(module -> module.getName()
                                .contentEquals(moduleName))
                        .filter(module -> selectedStr.contains(module.getName()))
                        .collect(Collectors.toList());

        if (isInstall) {
            // Same case-insensitive canonical path containment test as in filterSensor.
            List<ModuleEntity> filterRet = libs.stream()
                    .filter(mm -> {
                        File jFile =
                                new File(mm
                                        .getJsonFilePath());
                        try {
                            String relative = relativePath.toLowerCase()
                                    .replace("/", File.separator);
                            if (!jFile.getCanonicalPath()
                                    .toLowerCase()
                                    .contains(relative)) {
                                return false;
                            }
                        } catch (IOException e) {
                            ISSLogger.w(e);
                            return false;
                        }
                        return true;
                    })
                    .collect(Collectors.toList());

            selectedSensorList.addAll(filterRet);
        } else {
            selectedSensorList.addAll(libs);
        }
    }

}
