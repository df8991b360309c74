package com.intel.sensing.fdk.model.service;

import com.intel.sensing.fdk.common.consts.OneBuildConstants;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.KitDependencyDao;
import com.intel.sensing.fdk.model.dao.ModuleDao;
import com.intel.sensing.fdk.model.entity.FirmwareKit;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Finds what the FDK has installed: firmware kits in &lt;kits&gt;/&lt;platform&gt;/&lt;version&gt;
 * and modules in &lt;installed modules&gt;/&lt;package&gt;/lib/&lt;module&gt;. Everything is read
 * from disk on each call.
 */
public class PersistenceService {

	/**
	 * @return the platforms that have a kit folder
	 */
	public static List<String> getAvailablePlatform() {
		return folders(new File(ManagerFileUtils.getKitsBaseDir())).stream().map(File::getName)
				.collect(Collectors.toList());
	}

	/**
	 * @return the versions of the platform's kits; a folder whose name is no version is skipped
	 */
	public static List<Version> getAvailableKitVersionByPlatform(String platform) {
		return kitFolders(platform).stream().map(PersistenceService::versionOf).filter(Objects::nonNull)
				.collect(Collectors.toList());
	}

	/**
	 * @return the kit with its modules and its dependency file, or null when none is installed
	 */
	public static FirmwareKit getFwKitByPlatformAndVersion(String platform, Version version) {
		for (File folder : kitFolders(platform)) {
			if (!version.equals(versionOf(folder))) {
				continue;
			}
			FirmwareKit kit = new FirmwareKit(folder.getPath());
			kit.setPlatform(platform);
			kit.setVersion(version);
			kit.setModuleList(loadModules(folder.toPath()));
			File dependencies = new File(folder, OneBuildConstants.KIT_DEPENDENCY_FILE);
			if (dependencies.exists()) {
				kit.setKitDependency(DaoFactory.getDao(KitDependencyDao.class).getEntityByFilePath(dependencies.getPath()));
			}
			return kit;
		}
		return null;
	}

	public static List<SensorDataEntity> getFwKitSensorList(String platform, Version version) {
		FirmwareKit kit = getFwKitByPlatformAndVersion(platform, version);
		return kit == null ? new ArrayList<>() : sensorsOf(kit.getModuleList());
	}

	public static List<SensorDataEntity> getAllInstalledSensorList() {
		return sensorsOf(loadModules(Path.of(ManagerFileUtils.getInstalledModulesDir())));
	}

	public static List<ModuleEntity> getAllInstalledLibraryList() {
		return loadModules(Path.of(ManagerFileUtils.getInstalledModulesDir())).stream()
				.filter(module -> module.getCategoryInData().equals(Category.LIB)).collect(Collectors.toList());
	}

	private static List<File> folders(File parent) {
		File[] files = parent.listFiles(File::isDirectory);
		return files == null ? new ArrayList<>() : Arrays.asList(files);
	}

	private static List<File> kitFolders(String platform) {
		return platform == null ? new ArrayList<>() : folders(new File(ManagerFileUtils.getKitsBaseDir(), platform));
	}

	private static Version versionOf(File kitFolder) {
		try {
			return Version.valueOf(kitFolder.getName());
		} catch (IllegalArgumentException e) {
			ISSLogger.w(e);
			return null;
		}
	}

	private static List<SensorDataEntity> sensorsOf(List<ModuleEntity> modules) {
		return modules.stream().filter(module -> module.getCategoryInData().equals(Category.SENSOR))
				.flatMap(module -> module.getSensorBundle().getSensors().stream()).collect(Collectors.toList());
	}

	/**
	 * Reads each module.json up to three folders below root (&lt;kit&gt;/modules/sensors/accel or
	 * &lt;installed&gt;/package/lib/accel). A module that does not load is left out.
	 */
	private static List<ModuleEntity> loadModules(Path root) {
		ModuleDao dao = DaoFactory.getDao(ModuleDao.class);
		try (Stream<Path> paths = Files.walk(root, 4)) {
			return paths.filter(path -> path.endsWith(OneBuildConstants.MODULE_JSON_FILE))
					.map(path -> dao.getEntityByFilePath(path.toString())).filter(Objects::nonNull)
					.collect(Collectors.toList());
		} catch (IOException e) {
			ISSLogger.e(e);
			return new ArrayList<>();
		}
	}
}
