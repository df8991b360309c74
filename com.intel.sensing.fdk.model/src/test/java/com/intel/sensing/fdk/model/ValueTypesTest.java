/*
 * Checks small value types one at a time. It covers the parsing and ordering of the three version
 * kinds, dependency names, the Category, Arch and ModuleDataType registries, and how PathDetails
 * stores a path under each save option. It also covers how sensors build their LUID, friendly and
 * type names and equality, attribute lists, SPI copies, and the sensor type tables. Most tests
 * only build objects in memory; one reads the kit sensor.json from the FDK home, and one uses a
 * temporary folder to check dependencies against the file system.
 */
package com.intel.sensing.fdk.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.ManagerEnums.PathSaveOption;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.abstractData.APIVersion;
import com.intel.sensing.fdk.model.abstractData.Arch;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.abstractData.Dependency;
import com.intel.sensing.fdk.model.abstractData.ModuleDataType;
import com.intel.sensing.fdk.model.abstractData.PathDetails;
import com.intel.sensing.fdk.model.abstractData.TVersion;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.SensorBundleDao;
import com.intel.sensing.fdk.model.entity.SPIEntity;
import com.intel.sensing.fdk.model.entity.SensorAttributesEntity;
import com.intel.sensing.fdk.model.entity.SensorBundleEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;
import com.intel.sensing.fdk.model.utils.TypeUtils;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValueTypesTest {

	@Test
	void versionsParseAndCompare() {
		assertEquals("3.1.0.0", Version.valueOf(" 3.1 ").toString());
		assertSame(Version.emptyVersion, Version.valueOf(""));
		// Parts are compared as numbers from the left: 10 > 9 in the second part, so "1.10" is
		// greater even though it is shorter.
		assertTrue(Version.valueOf("1.10").compareTo(Version.valueOf("1.9.9.9")) > 0);
		// An empty part, a fifth part and a negative part are each rejected.
		assertThrows(IllegalArgumentException.class, () -> Version.valueOf("1..2"));
		assertThrows(IllegalArgumentException.class, () -> Version.valueOf("1.2.3.4.5"));
		assertThrows(IllegalArgumentException.class, () -> new Version("1.-2"));
		// TVersion has three parts, so "2" fills to 2.0.0.
		assertEquals(new TVersion(2, 0, 0), TVersion.valueOf("2"));
		// compareTo returns the difference of the first differing part: 4 - 2 = 2.
		assertEquals(2, TVersion.valueOf("1.4").compareTo(TVersion.valueOf("1.2.9")));
		assertThrows(IllegalArgumentException.class, () -> TVersion.valueOf("1.2.3.4"));
		// An unexpanded macro string parses to emptyVersion instead of failing, and so does null.
		assertSame(APIVersion.emptyVersion, APIVersion.valueOf(
				"TOSTRING(SC_SENSOR_CORE_API_VER_MAJOR).TOSTRING(SC_SENSOR_CORE_API_VER_MINOR).TOSTRING(SC_SENSOR_CORE_API_VER_PATCH)"));
		assertSame(APIVersion.emptyVersion, APIVersion.parseVersion(null));
		// Majors 2 and 2 are compatible and 2 and 3 are not, while a major of 0 is accepted
		// against 3.0.
		assertTrue(APIVersion.valueOf("2.9.0").compatibleTo(APIVersion.valueOf("2.0.5")));
		assertFalse(APIVersion.valueOf("2.0").compatibleTo(APIVersion.valueOf("3.0")));
		assertTrue(APIVersion.valueOf("0").compatibleTo(APIVersion.valueOf("3.0")));
	}

	@Test
	void dependenciesParseTheirFullName(@TempDir Path dir) {
		// The name is the last segment before the colon. The full name keeps only the first
		// segment plus that name, so "sub" is dropped. The ":1.0" part leaves the range null.
		Dependency dependency = Dependency.parseFullName("libs/sub/mathlib:1.0");
		assertEquals("mathlib", dependency.getName());
		assertEquals("libs/mathlib", dependency.getFullName());
		assertNull(dependency.getRange());
		// With no folder, the full name is "/" plus the name.
		assertEquals("/mathlib", Dependency.parseFullName("mathlib").getFullName());
		// The libs folder does not exist yet, so the two are unequal. After mkdirs they are equal,
		// so equality looks at the file system at the time of comparison.
		Dependency onDisk = Dependency.generate("mathlib", dir.resolve("libs").toString());
		assertNotEquals(dependency, onDisk);
		dir.resolve("libs").toFile().mkdirs();
		assertEquals(dependency, onDisk);
	}

	@Test
	void registriesChainTheirItems() throws ISSException {
		assertArrayEquals(new String[] { "os", "rtos", "os_api", "apps", "libs", "bsp", "aon", "headers", "sensors", "unknown" },
				Category.getItems());
		// getItemByName ignores case ("Sensors") and throws ISSException for an unknown name.
		// getItemById gives null for an unknown id. getItemIndexByName is case-sensitive, so
		// "LIBS" gives -1.
		assertSame(Category.SENSOR, Category.getItemByName("Sensors"));
		assertThrows(ISSException.class, () -> Category.getItemByName("drivers"));
		assertSame(Category.LIB, Category.getItemById(Category.LIB.getId()));
		assertNull(Category.getItemById(99));
		assertEquals(4, Category.getItemIndexByName("libs"));
		assertEquals(-1, Category.getItemIndexByName("LIBS"));
		assertEquals(List.of(Arch.X86, Arch.XTENSA, Arch.ARM, Arch.UNIVERSAL), Arch.getList());
		assertSame(Arch.ARM, Arch.getItemByName("ARM"));
		assertEquals(List.of(ModuleDataType.SOURCE, ModuleDataType.BINARY), ModuleDataType.getList());
		// Unlike Category, an unknown name gives null here.
		assertNull(ModuleDataType.getItemByName("script"));
		assertSame(ModuleDataType.BINARY, ModuleDataType.SOURCE.next());
	}

	@Test
	void storedPathsFollowTheirSaveOption() {
		// The path is held in full; the project root is /ws/proj and the workspace root is /ws.
		PathDetails path = new PathDetails("/ws/proj/src/a.c", PathSaveOption.FULL, "/ws/proj", "/ws");
		// With PROJECT the stored form is relative to /ws/proj ("src/a.c"), with WORKSPACE it is
		// relative to /ws ("proj/src/a.c"), and the full path stays the same.
		path.setPathSaveOption(PathSaveOption.PROJECT);
		assertEquals("src/a.c", path.getRelativePath());
		assertEquals("/ws/proj/src/a.c", path.getFullPath());
		path.setPathSaveOption(PathSaveOption.WORKSPACE);
		assertEquals("proj/src/a.c", path.getRelativePath());
		// "../proj/src/../src/a.c" resolved against /ws/proj normalises to /ws/proj/src/a.c, so it
		// equals the first path and has the same hash.
		PathDetails other = new PathDetails("../proj/src/../src/a.c", PathSaveOption.PROJECT, "/ws/proj", "/ws");
		assertEquals(path, other);
		assertEquals(1, new HashSet<>(List.of(path, other)).size());
		assertTrue(path.compareTo(other) > 0);
		// A null path gives an empty full path.
		assertEquals("", new PathDetails(null, PathSaveOption.FULL, "/p", "/ws").getFullPath());
		PathDetails unrelated = new PathDetails("", PathSaveOption.PROJECT, "relative", "/ws");
		// The project root "relative" is not absolute, and the new path lies outside it, so the
		// absolute path is kept as the relative one.
		unrelated.updateRelativePath("/elsewhere/b.c");
		assertEquals("/elsewhere/b.c", unrelated.getRelativePath());
	}

	/**
	 * Sets only the four id strings from which a LUID is built.
	 */
	private static SensorDataEntity sensor(String type, String vendor, String model, String flags) {
		SensorDataEntity sensor = new SensorDataEntity();
		sensor.setSensorTypeId(type);
		sensor.setVendorId(vendor);
		sensor.setModelId(model);
		sensor.setFlags(flags);
		return sensor;
	}

	@Test
	void sensorLuidAndNames() {
		// Type 115 is written in hex as 0073 and model 266 as 010a. Ids that are not set become
		// asterisks, and a missing type id gives "".
		assertEquals("0x00730000010a**02", sensor("115", "0", "266", "2").getLuidString());
		assertEquals("0x0073************", sensor("115", null, null, null).getLuidString());
		assertEquals("", sensor(null, "1", "1", "1").getLuidString());
		SensorDataEntity sensor = sensor("118", "2", "512", "1");
		// "Gyro" gains " Sensor", while "Gyro SENSOR " is kept as written, trailing space
		// included.
		sensor.setFriendlyName("Gyro");
		assertEquals("Gyro Sensor", sensor.getFriendlyName());
		sensor.setFriendlyName("Gyro SENSOR ");
		assertEquals("Gyro SENSOR ", sensor.getFriendlyName());
		// With this flag set, the " Sensor" ending is removed instead, so "Gyro Sensor" becomes
		// "Gyro".
		sensor.setDoNotAddSensorPostfix(true);
		sensor.setFriendlyName("Gyro Sensor");
		assertEquals("Gyro", sensor.getFriendlyName());
		assertEquals("MOTION_GYROMETER_3D", sensor.getSensorTypeName());
		assertEquals("Acme Sensors", sensor.getVendorName());
		// equalsIgnoreTag compares the id strings as text, so "0512" differs from "512".
		// equalsLUID compares the built LUIDs, which match.
		assertTrue(sensor.equalsIgnoreTag(sensor("118", "2", "512", "1")));
		assertFalse(sensor.equalsIgnoreTag(sensor("118", "2", "0512", "1")));
		assertTrue(sensor.equalsLUID(sensor("118", "2", "0512", "1")));
	}

	@Test
	void sensorsAreEqualInTheSameBundleFileOnly() {
		// Both loads read the same kit file, so their first sensors are equal and hash alike.
		String file = System.getenv("New_Intel_ISS_FDK") + "/tools/kits/TGL/1.0.0/modules/sensors/kitaccel/sensor.json";
		SensorBundleDao dao = DaoFactory.getDao(SensorBundleDao.class);
		SensorDataEntity first = dao.getEntityByFilePath(file).getSensors().get(0);
		SensorDataEntity second = dao.getEntityByFilePath(file).getSensors().get(0);
		assertEquals(first, second);
		assertEquals(1, new HashSet<>(List.of(first, second)).size());
		// Same ids and so the same LUID as the kit sensor, but the bundle lies in another file, so
		// the sensors differ.
		SensorDataEntity moved = new SensorDataEntity(new SensorBundleEntity("/elsewhere/sensor.json"));
		moved.setSensorTypeId("115");
		moved.setVendorId("0");
		moved.setModelId("256");
		moved.setFlags("2");
		assertEquals(first.getLuidString(), moved.getLuidString());
		assertNotEquals(first, moved);
	}

	@Test
	void attributesSpiAndTypeTables() {
		SensorAttributesEntity attributes = new SensorAttributesEntity();
		attributes.setIsEventDriven("Yes");
		attributes.setIsStateDriven("No");
		attributes.setIsAlwaysOn("Yes");
		// An attribute that is never set appears as null, which is why Arrays.asList is used:
		// List.of rejects null.
		assertEquals(Arrays.asList("Yes", null, "No"), attributes.getValueList());
		SPIEntity spi = new SPIEntity();
		spi.setSpeed(1000);
		// Changing the copy's speed leaves the original at 1000, and the copy keeps the default
		// frame size.
		SPIEntity copy = new SPIEntity(spi);
		copy.setSpeed(2000);
		assertEquals(1000, spi.getSpeed());
		assertEquals(SPIEntity.DEFAULT_FRAMRE_SIZE, copy.getFrameSize());
		// The lookup map below is filled by this call, so it must run before any read.
		TypeUtils.fillMap();
		assertEquals(TypeUtils.SensorType.MAGNETOMETER, TypeUtils.supportedTypesMap.get(0x020F));
		assertEquals("baro_phy_data_t", TypeUtils.getStructByType(TypeUtils.SensorType.BAROMETER));
		// CUSTOM has no data string and yields "".
		assertEquals("", TypeUtils.getDataByType(TypeUtils.SensorType.CUSTOM));
	}
}
