/*
 * Checks how ModuleDao reads module.json files from three places (the kit folder under the FDK
 * home, an installed vendor pack, and the project's own modules folder), how each module gets its
 * tag, and when two modules count as equal. It also checks what a module takes by default from its
 * path, and how a selection is read from and written to the "sensortable" string list in
 * selected_sensors.json, both directly and through SelectedModuleManager. Before every test the
 * sample project is copied into a new temporary folder, so files a test writes or deletes never
 * reach another test.
 */
package com.intel.sensing.fdk.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.ManagerEnums.ISSModuleTags;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.ModuleDao;
import com.intel.sensing.fdk.model.dao.ProjectDao;
import com.intel.sensing.fdk.model.dao.SelectedSensorsDao;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SelectedItemsDataEntity;
import com.intel.sensing.fdk.model.entity.SelectedSensorsEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;
import com.intel.sensing.fdk.model.project.SelectedModuleManager;
import com.intel.sensing.fdk.model.service.PersistenceService;
import com.intel.sensing.fdk.model.utils.ISSProjectUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Works on a copy of the sample project, with the FDK home that Surefire names.
 */
class ModuleAndSelectionTest {
	/**
	 * Modules read from below this folder are tagged KITS.
	 */
	static final String KIT = System.getenv("New_Intel_ISS_FDK") + "/tools/kits/TGL/1.0.0/modules";
	/**
	 * Modules below this folder are tagged INSTALLED, and their package name is the vendor pack
	 * folder, "vendorpack".
	 */
	static final String INSTALLED = System.getenv("New_Intel_ISS_FDK") + "/resources/installed_modules/vendorpack/lib";

	/**
	 * JUnit fills this with a new folder for each test and deletes it afterwards.
	 */
	@TempDir
	Path project;
	ModuleDao modules = DaoFactory.getDao(ModuleDao.class);

	@BeforeEach
	void copySampleProject() throws Exception {
		// The source path is relative, so it resolves against the working directory in which the
		// tests are run.
		ManagerFileUtils.copyDirectory(new File("../example/sample-project"), project.toFile());
	}

	@Test
	void moduleIsTaggedByWhereItLiesAndLinkedToItsSensors() {
		ModuleEntity kit = modules.getEntityByFilePath(KIT + "/sensors/kitaccel/module.json");
		assertEquals(ISSModuleTags.KITS, kit.getIssModuleTags());
		// The sensor's module is the very object that was loaded (assertSame), so sensors are
		// linked back to their module while the file is read.
		SensorDataEntity sensor = kit.getSensorBundle().getSensors().get(0);
		assertSame(kit, sensor.getModuleEntity());
		assertEquals("KitAccel", sensor.getSensorName());
		assertEquals("Intel", kit.getUIVendor());

		ModuleEntity installed = modules.getEntityByFilePath(INSTALLED + "/packfilter/module.json");
		assertEquals(ISSModuleTags.INSTALLED, installed.getIssModuleTags());
		assertEquals("vendorpack", installed.getPackageName());
		assertEquals("Acme Sensors", installed.getUIVendor());
		assertEquals("Library", installed.getUIComponentType());

		// Reading the same installed file again gives an equal entity; the next test shows that
		// the file path takes part in that equality.
		assertEquals(installed, modules.getEntityByFilePath(INSTALLED + "/packfilter/module.json"));

		ModuleEntity user = modules.getEntityByFilePath(project + "/modules/libs/userlib/module.json");
		assertEquals(ISSModuleTags.USER, user.getIssModuleTags());
		assertTrue(user.isLibrary());
		// A user library and an installed library do not compare equal.
		assertNotEquals(user, installed);
	}

	@Test
	void installedModulesAreEqualOnlyFromTheSameFile() throws Exception {
		ModuleEntity installed = modules.getEntityByFilePath(INSTALLED + "/packfilter/module.json");
		ModuleEntity copy = modules.getEntityByFilePath(INSTALLED + "/packfilter/module.json");
		// Once only the JSON path is changed, the installed copy no longer equals the original.
		copy.setJsonFilePath(INSTALLED + "/other/module.json");
		assertNotEquals(installed, copy);
		ModuleEntity user = modules.getEntityByFilePath(project + "/modules/libs/userlib/module.json");
		ModuleEntity userCopy = modules.getEntityByFilePath(project + "/modules/libs/userlib/module.json");
		// The same change on a USER module keeps the two entities equal, so for this tag equality
		// does not depend on the file path.
		userCopy.setJsonFilePath(project + "/modules/other/module.json");
		assertEquals(user, userCopy);
	}

	@Test
	void moduleThatCannotBeReadGivesNull() throws Exception {
		// Without its sensor.json, the sensor module cannot be built, and the DAO returns null
		// instead of throwing.
		Files.delete(project.resolve("modules/sensors/useraccel/sensor.json"));
		assertNull(modules.getEntityByFilePath(project + "/modules/sensors/useraccel/module.json"));
		// Truncated JSON also gives null.
		Files.writeString(project.resolve("modules/libs/userlib/module.json"), "{ \"name\" : ");
		assertNull(modules.getEntityByFilePath(project + "/modules/libs/userlib/module.json"));
	}

	@Test
	void moduleDefaultsComeFromItsPathAndCategory() {
		ModuleEntity fresh = new ModuleEntity(project + "/modules/libs/newlib/module.json");
		assertEquals("newlib", fresh.getTarget());
		assertEquals(List.of("src/*.c"), fresh.getSources());
		assertEquals(List.of("include"), fresh.getIncludes());
		assertEquals(Category.UNKNOWN, fresh.getCategoryInData());
		// "LIBS" maps to LIB. An unknown name such as "drivers" falls back to UNKNOWN here,
		// whereas Category.getItemByName throws for it.
		fresh.setCategory("LIBS");
		assertEquals(Category.LIB, fresh.getCategoryInData());
		fresh.setCategory("drivers");
		assertEquals(Category.UNKNOWN, fresh.getCategoryInData());
		assertNull(fresh.getUIVendor());
	}

	private List<String> names(List<SelectedItemsDataEntity> items) {
		// Sorting follows String's natural order, which puts capitals first, so "UserAccel" sorts
		// before "packfilter" and "userlib".
		return items.stream().map(SelectedItemsDataEntity::getUIModuleName).sorted().collect(Collectors.toList());
	}

	private SelectedSensorsEntity load(List<ModuleEntity> userModules) throws Exception {
		// The selection DAO needs the project entity and the user modules to resolve each table
		// row to a module.
		ProjectEntity pe = DaoFactory.getDao(ProjectDao.class).getEntityByFilePath(project + "/project.json");
		return DaoFactory.getDao(SelectedSensorsDao.class).getEntityByFilePath(project + "/selected_sensors.json", pe,
				userModules);
	}

	@Test
	void sensorTableRowsResolveForEachTag() throws Exception {
		List<ModuleEntity> userModules = ISSProjectUtils.getUserModulesForExternal(project.toString());
		SelectedSensorsEntity selection = load(userModules);
		assertEquals(List.of("KitAccel", "UserAccel", "userlib"), names(selection.getSelectedItems()));

		// Adds every installed sensor not already selected, then the first installed library.
		selection.addSensorIfNotExist(new ArrayList<>(PersistenceService.getAllInstalledSensorList()));
		selection.addSelectItem(PersistenceService.getAllInstalledLibraryList().get(0));
		// List.contains matches whole rows. A sensor module's row lists its selected sensor names
		// in @SELECTED[...]. A library row carries only its tag. Installed rows are relative to
		// the installed modules folder, and user rows are relative to the project.
		assertTrue(selection.getSensortable().contains("vendorpack/lib/packgyro @INSTALLED @SELECTED[PackGyro]"));
		assertTrue(selection.getSensortable().contains("vendorpack/lib/packfilter @INSTALLED"));
		assertTrue(selection.getSensortable().contains("modules/libs/userlib @USER"));
		DaoFactory.getDao(SelectedSensorsDao.class).saveEntity(selection);

		// After saving and reloading, the two added items sit next to the three from the sample.
		assertEquals(List.of("KitAccel", "PackGyro", "UserAccel", "packfilter", "userlib"),
				names(load(userModules).getSelectedItems()));
		// The loaded selection comes only from the table, so a file with a single row yields just
		// userlib.
		Files.writeString(project.resolve("selected_sensors.json"), "{ \"sensortable\" : [ \"modules/libs/userlib @USER @SELECTED\" ] }");
		assertEquals(List.of("userlib"), names(load(userModules).getSelectedItems()));
	}

	@Test
	void sensorsOfOneModuleFromTwoLoadsShareOneRow() throws Exception {
		Path file = project.resolve("modules/sensors/useraccel/sensor.json");
		String text = Files.readString(file);
		// Searching for '{' from index 1 skips the outer brace, so this cuts out the text of the
		// one sensor object.
		String sensor = text.substring(text.indexOf('{', 1), text.lastIndexOf("} ]") + 1);
		// Appends a copy of that object named UserGyro, with the quoted 257 changed to 258 so that
		// the copy differs.
		Files.writeString(file, text.replace(sensor, sensor + ", " + sensor.replace("UserAccel", "UserGyro").replace("\"257\"", "\"258\"")));
		SelectedSensorsEntity selection = new SelectedSensorsEntity();
		for (int index = 0; index < 2; index++) {
			// Each pass reloads the user modules, so the two sensors belong to two separate but
			// equal ModuleEntity objects.
			ModuleEntity module = ISSProjectUtils.getUserModulesForExternal(project.toString()).stream()
					.filter(ModuleEntity::isSensor).findFirst().get();
			selection.addSelectItem(module.getSensorBundle().getSensors().get(index));
		}
		// Because those modules are equal, both sensors merge into one row, with names joined by
		// ';' in the order they were added.
		assertEquals(List.of("modules/sensors/useraccel @USER @SELECTED[UserAccel;UserGyro]"), selection.getSensortable());
	}

	@Test
	void managerSavesEveryChange() throws Exception {
		List<ModuleEntity> userModules = ISSProjectUtils.getUserModulesForExternal(project.toString());
		ProjectEntity pe = DaoFactory.getDao(ProjectDao.class).getEntityByFilePath(project + "/project.json");
		String file = project + "/selected_sensors.json";
		// The manager is bound to the selection file, and each call below is checked by reading
		// that file again.
		SelectedModuleManager manager = new SelectedModuleManager(file, pe, userModules);
		ModuleEntity userAccel = userModules.stream().filter(ModuleEntity::isSensor).findFirst().get();
		ModuleEntity userLib = userModules.stream().filter(ModuleEntity::isLibrary).findFirst().get();

		manager.remove(userAccel);
		manager.remove(userLib);
		// Removing both user items leaves only the kit sensor saved.
		assertEquals(List.of("KitAccel"), names(load(userModules).getSelectedItems()));
		manager.add(userAccel);
		manager.addLibraries(new ArrayList<>(List.of(userLib)));
		// Only installed sensors are added here, so PackGyro appears but packfilter does not.
		manager.addSensors(new ArrayList<>(PersistenceService.getAllInstalledSensorList()));
		assertEquals(List.of("KitAccel", "PackGyro", "UserAccel", "userlib"), names(load(userModules).getSelectedItems()));

		SelectedSensorsEntity other = new SelectedSensorsEntity();
		other.addSelectItem(userLib);
		// update replaces the whole selection with the given entity, and applying it twice gives
		// the same saved result.
		manager.update(other);
		manager.update(other);
		assertEquals(List.of("userlib"), names(load(userModules).getSelectedItems()));
		// init reloads from the file, so the manager now holds only userlib.
		manager.init(pe, userModules);
		assertEquals(List.of("userlib"), names(manager.getSelectedItems()));
		assertFalse(manager.getEntity().contains(userAccel));
	}
}
