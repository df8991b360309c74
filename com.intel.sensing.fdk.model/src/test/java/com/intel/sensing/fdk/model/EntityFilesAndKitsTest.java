/*
 * Tests the JSON DAOs, PersistenceService and FirmwareKit against a sample project and an FDK tree
 * named by an environment variable. The tree is expected to hold one TGL kit, version 1.0.0, with
 * the modules kitaccel and kitmath, plus installed modules giving the sensor PackGyro and the
 * library packfilter. The project file is copied to a temporary folder before it is saved and
 * deleted; the other files are only read.
 */
package com.intel.sensing.fdk.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.DefaultJsonDao;
import com.intel.sensing.fdk.model.dao.KitDependencyDao;
import com.intel.sensing.fdk.model.dao.PlatformDao;
import com.intel.sensing.fdk.model.dao.ProjectDao;
import com.intel.sensing.fdk.model.dao.SensorBundleDao;
import com.intel.sensing.fdk.model.entity.FirmwareKit;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.PlatformListEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SensorBundleEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;
import com.intel.sensing.fdk.model.service.PersistenceService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityFilesAndKitsTest {
	static final String FDK = System.getenv("New_Intel_ISS_FDK");
	static final String KIT = FDK + File.separator + "tools" + File.separator + "kits" + File.separator + "TGL"
			+ File.separator + "1.0.0";
	static final ObjectMapper json = new ObjectMapper();

	@Test
	void projectFileIsSavedPrettyWithItsUnknownKeysAndDeleted(@TempDir Path dir) throws Exception {
		// The relative path is resolved against the working directory, so the test must run from
		// the module folder.
		Path file = Files.copy(Path.of("../example/sample-project/project.json"), dir.resolve("project.json"));
		ProjectDao dao = DaoFactory.getDao(ProjectDao.class);
		ProjectEntity project = dao.getEntityByFilePath(file.toString());
		assertEquals(new Version(1, 0, 0), project.getFwVersionInData());
		ProjectEntity copy = new ProjectEntity(project);
		copy.setFwVersion("2.0");
		dao.saveEntity(copy);
		// The copy's save writes the original's file, pretty-printed with two-space indents, with
		// the known keys in field order and the unknown version key after them.
		assertEquals("{\n  \"name\" : \"SampleProject\",\n  \"arch\" : \"x86\",\n  \"platform\" : \"TGL\",\n"
				+ "  \"fw\" : \"2.0\",\n  \"version\" : \"1.0.0\"\n}", Files.readString(file));
		// The original still holds 1.0.0 because the copy has fields of its own.
		assertEquals("1.0.0", project.getFwVersion());
		// toJsonString gives the compact form of the same keys in the same order.
		assertEquals("{\"name\":\"SampleProject\",\"arch\":\"x86\",\"platform\":\"TGL\",\"fw\":\"1.0.0\",\"version\":\"1.0.0\"}",
				dao.toJsonString(project));
		dao.deleteEntity(project);
		assertFalse(Files.exists(file));
		// After deletion ProjectDao returns null, unlike KitDependencyDao, which throws for a
		// missing file.
		assertNull(dao.getEntityByFilePath(file.toString()));
		assertEquals(Version.emptyVersion, new ProjectEntity().getFwVersionInData());
	}

	@Test
	void sensorAndPlatformFilesReadAndWriteBackUnchanged() throws Exception {
		String sensorFile = KIT + "/modules/sensors/kitaccel/sensor.json";
		SensorBundleEntity bundle = DaoFactory.getDao(SensorBundleDao.class).getEntityByFilePath(sensorFile);
		// The test compares parsed trees, so whitespace and key order do not count, but every key
		// and value must survive the round trip.
		assertEquals(json.readTree(new File(sensorFile)), json.readTree(DaoFactory.getDao(SensorBundleDao.class).toJsonString(bundle)));
		String platformFile = FDK + "/resources/configuration/platform.json";
		PlatformListEntity platforms = new PlatformDao().getEntityByFilePath(platformFile);
		assertEquals(1, platforms.getPlatforms().size());
		assertEquals(json.readTree(new File(platformFile)), json.readTree(new PlatformDao().toJsonString(platforms)));
		@SuppressWarnings("unchecked")
		DefaultJsonDao<ProjectEntity> generic = (DefaultJsonDao<ProjectEntity>) DefaultJsonDao.register(ProjectEntity.class);
		assertEquals("TGL", generic.getEntityByFilePath("../example/sample-project/project.json").getPlatform());
		assertThrows(RuntimeException.class, () -> new KitDependencyDao().getEntityByFilePath(KIT + "/none.json"));
	}

	@Test
	void installedKitsAndModulesAreListed() {
		assertEquals(List.of("TGL"), PersistenceService.getAvailablePlatform());
		assertEquals(List.of(new Version(1, 0, 0)), PersistenceService.getAvailableKitVersionByPlatform("TGL"));
		// A platform with no kit folder gives an empty list.
		assertTrue(PersistenceService.getAvailableKitVersionByPlatform("ADL").isEmpty());
		// "1.0" finds the folder 1.0.0, so versions of different lengths compare equal; "1" works
		// the same way further down.
		FirmwareKit kit = PersistenceService.getFwKitByPlatformAndVersion("TGL", Version.valueOf("1.0"));
		assertEquals(KIT, kit.getPath());
		assertEquals(List.of("kitaccel", "kitmath"),
				kit.getModuleList().stream().map(ModuleEntity::getName).sorted().collect(Collectors.toList()));
		assertEquals(List.of(KIT + "/modules/sensors/kitaccel/include", KIT + "/modules/libs/kitmath/include"),
				kit.getProjectDefaultIncludes());
		assertNull(PersistenceService.getFwKitByPlatformAndVersion("TGL", Version.valueOf("2.0")));
		assertEquals(List.of("KitAccel"), sensorNames(PersistenceService.getFwKitSensorList("TGL", Version.valueOf("1"))));
		// A null platform gives an empty list, because kitFolders returns no folders and so no kit
		// is found.
		assertTrue(PersistenceService.getFwKitSensorList(null, Version.valueOf("1")).isEmpty());
		assertEquals(List.of("PackGyro"), sensorNames(PersistenceService.getAllInstalledSensorList()));
		assertEquals("packfilter", PersistenceService.getAllInstalledLibraryList().get(0).getName());
		// Only modules whose category is LIB are counted as libraries, so the installed sensor
		// package is left out.
		assertEquals(1, PersistenceService.getAllInstalledLibraryList().size());
	}

	private static List<String> sensorNames(List<SensorDataEntity> sensors) {
		return sensors.stream().map(SensorDataEntity::getSensorName).collect(Collectors.toList());
	}

	@Test
	void kitsOrderByPlatformThenVersionAndEqualOnPath() {
		FirmwareKit a = kit("/k/a", "adl", "2.0");
		FirmwareKit b = kit("/k/b", "TGL", "1.0");
		FirmwareKit c = kit("/k/c", "tgl", "1.1");
		// compareTo orders by platform and then by version, and ignores case and path, so adl 2.0
		// comes before TGL 1.0, and TGL 1.0 ties with tgl 1.0 on another path.
		assertTrue(a.compareTo(b) < 0);
		assertTrue(b.compareTo(c) < 0);
		assertEquals(0, b.compareTo(kit("/k/other", "tgl", "1.0")));
		assertNotEquals(b, kit("/k/other", "TGL", "1.0"));
		assertEquals(b, kit("/k/b", "TGL", "1.0.0.0"));
		assertTrue(b.isFDKInstalled());
		b.setUserInstalled();
		assertEquals(FirmwareKit.USER, b.getFlag());
		// A kit built by hand has no dependency file, so it has no default includes.
		assertTrue(b.getProjectDefaultIncludes().isEmpty());
	}

	private static FirmwareKit kit(String path, String platform, String version) {
		FirmwareKit kit = new FirmwareKit(path);
		kit.setPlatform(platform);
		kit.setVersion(Version.valueOf(version));
		return kit;
	}
}
