/*
 * Tests the vendor and sensor type list DAOs by editing and saving copies of files from the FDK
 * resources folder, and tests SensorsDefinitionsMapping, which joins the FDK's definition files
 * with the user's. Every expected value rests on the contents of those resource files. The mapping
 * is one shared instance, so whatever a test adds to it, that test also removes.
 */
package com.intel.sensing.fdk.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intel.sensing.fdk.common.BiMap;
import com.intel.sensing.fdk.common.ManagerEnums.ObjectTypes;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.SensorTypeListDao;
import com.intel.sensing.fdk.model.dao.VendorListDao;
import com.intel.sensing.fdk.model.entity.SensorTypeListEntity;
import com.intel.sensing.fdk.model.entity.SensorTypeMapEntity;
import com.intel.sensing.fdk.model.entity.VendorListEntity;
import com.intel.sensing.fdk.model.entity.VendorMapEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefinitionsTest {
	/**
	 * If the variable is unset, getenv returns null and Path.of throws NullPointerException while
	 * the class is initialised, so every test here fails.
	 */
	static final Path RESOURCES = Path.of(System.getenv("New_Intel_ISS_FDK"), "resources");

	/**
	 * VendorMapEntity.equals compares id and name, so a fresh object built here stands for the
	 * matching entry when removing.
	 */
	private static VendorMapEntity vendor(int id, String name) {
		VendorMapEntity vendor = new VendorMapEntity();
		vendor.setVendorID(id);
		vendor.setVendorName(name);
		return vendor;
	}

	@Test
	void vendorListIsEditedAndSaved(@TempDir Path dir) throws Exception {
		// Works on a copy in a temporary folder, so saving never changes the shared resource file.
		Path file = Files.copy(RESOURCES.resolve("vendorlist.json"), dir.resolve("vendorlist.json"));
		VendorListDao dao = DaoFactory.getDao(VendorListDao.class);
		VendorListEntity list = dao.getEntityByFilePath(file.toString());
		dao.addVendor(list, vendor(7, "Seven"));
		// Adding an id and name already in the list throws, and so does removing one that is
		// already gone, as the next assertion checks.
		assertThrows(ISSException.class, () -> dao.addVendor(list, vendor(7, "Seven")));
		dao.removeVendor(list, vendor(2, "Acme Sensors"));
		assertThrows(ISSException.class, () -> dao.removeVendor(list, vendor(2, "Acme Sensors")));
		dao.saveEntity(list);

		List<String> saved = dao.getEntityByFilePath(file.toString()).getSensorVendorList().stream()
				.map(v -> v.getVendorID() + "=" + v.getVendorName()).collect(Collectors.toList());
		// Read back from disk: Intel with id 0 stays from the resource, vendor 2 is gone, and
		// vendor 7 is appended at the end.
		assertEquals(List.of("0=Intel", "7=Seven"), saved);
	}

	@Test
	void sensorTypeListIsEditedAndSaved(@TempDir Path dir) throws Exception {
		Path file = Files.copy(RESOURCES.resolve("sensortypelist.json"), dir.resolve("sensortypelist.json"));
		SensorTypeListDao dao = DaoFactory.getDao(SensorTypeListDao.class);
		SensorTypeListEntity list = dao.getEntityByFilePath(file.toString());
		SensorTypeMapEntity type = new SensorTypeMapEntity();
		type.setSensorTypeID(300);
		type.setSensorTypeName("NEW_TYPE");
		dao.addSensorType(list, type);
		// Removes by position, so the expected list depends on the order of the resource file.
		dao.removeSensorType(list, list.getSensorTypeList().get(1));
		dao.saveEntity(list);
		List<Integer> saved = dao.getEntityByFilePath(file.toString()).getSensorTypeList().stream()
				.map(SensorTypeMapEntity::getSensorTypeID).collect(Collectors.toList());
		// Of the resource's types, 115, 51 and 225 remain in order, and the added 300 comes last.
		assertEquals(List.of(115, 51, 225, 300), saved);
		// Reading a missing file throws here, whereas ProjectDao returns null for a deleted file.
		assertThrows(RuntimeException.class, () -> dao.getEntityByFilePath(dir.resolve("none.json").toString()));
	}

	@Test
	void definitionsJoinTheFdkAndTheUserFiles() throws Exception {
		SensorsDefinitionsMapping definitions = SensorsDefinitionsMapping.getInstance();
		// 225 has a name in the FDK type list but is missing from the physical map, while 1024 is
		// found both forward by id and backward by name.
		assertEquals("OTHER_CUSTOM", definitions.getFDKDefinedSensorTypes().getForward(225));
		assertEquals("CUSTOM_STEP_COUNTER", definitions.getFDKDefinedSensorTypes().getForward(1024));
		assertEquals(1024, definitions.getPhysicalMinTypes().getBackward("CUSTOM_STEP_COUNTER"));
		assertNull(definitions.getPhysicalMinTypes().getForward(225));
		assertEquals("Acme Sensors", definitions.getVendors().getForward(2));
		assertEquals(List.of("DATA_FIELD_X", "DATA_FIELD_Y", "DATA_FIELD_Z"), definitions.getFieldIdsDefinitions());
		assertEquals(List.of("G", "DEGREES_PER_SECOND"), definitions.getUnitsDefinitions());
		assertEquals("int read(void *data)", definitions.getCallbacksDefinitions().get("read"));
		// Formats are looked up by type id as a string and by object type; 115 has physical and
		// virtual formats, and LIBRARY gives null.
		assertEquals(List.of(1, 2), definitions.getIntelImplementedFormats("115", ObjectTypes.PHYSICAL));
		assertEquals(List.of(3), definitions.getIntelImplementedFormats("115", ObjectTypes.VIRTUAL));
		assertEquals(List.of(4), definitions.getIntelImplementedFormats("118", ObjectTypes.VIRTUAL));
		assertNull(definitions.getIntelImplementedFormats("115", ObjectTypes.LIBRARY));
		// An id with no name comes back as a generated SensorType_ name holding the id.
		assertEquals("SensorType_42", definitions.getSensorTypeName(42, ObjectTypes.PHYSICAL));
		assertEquals("MOTION_GYROMETER_3D", definitions.getSensorTypeName(118, ObjectTypes.VIRTUAL));
	}

	@Test
	void modelsAreFoundByVendorAndType() throws Exception {
		SensorsDefinitionsMapping definitions = SensorsDefinitionsMapping.getInstance();
		// The vendor can be given by name or by id as a string; an unknown id or an empty string
		// gives null, while an unknown name throws.
		BiMap<Integer, String> all = definitions.getModelsByVendorAndType("Intel", "MOTION_ACCELEROMETER_3D", false);
		assertEquals("ACC_VIRT", all.getForward(257));
		BiMap<Integer, String> physical = definitions.getModelsByVendorAndType("0", "115", true);
		assertEquals(List.of("ACC_PHY"), physical.getValueList());
		assertEquals("GYRO_PHY", definitions.getModelsByVendorAndType("0", "118", true).getForward(512));
		assertNull(definitions.getModelsByVendorAndType("5", "115", false));
		assertNull(definitions.getModelsByVendorAndType("", "115", false));
		assertEquals("Unrecognized vendor.",
				assertThrows(Exception.class, () -> definitions.getModelsByVendorAndType("Nobody", "115", true)).getMessage());
	}

	@Test
	void addedTypesAndVendorsAreNamedUntilRemoved() {
		SensorsDefinitionsMapping definitions = SensorsDefinitionsMapping.getInstance();
		// Entries added to the shared mapping are removed at the end, so other tests still see
		// only the file contents.
		definitions.addSensorType(900, "ADDED_TYPE");
		definitions.addVendor(900, "Added Vendor");
		assertEquals("ADDED_TYPE", SensorDataModel.findSensorTypeNameById(900, false));
		assertEquals("Added Vendor", SensorDataModel.findVendorNameById(900, true));
		definitions.removeSensorType(900, "ADDED_TYPE");
		definitions.removeVendor(900, "Added Vendor");
		assertNull(SensorDataModel.findSensorTypeNameById(900, true));
		assertNull(SensorDataModel.findVendorNameById(900, true));
		// The boolean argument changes the lookup: 225 is found with true but not with false.
		assertEquals("OTHER_CUSTOM", SensorDataModel.findSensorTypeNameById(225, true));
		assertNull(SensorDataModel.findSensorTypeNameById(225, false));
	}
}
