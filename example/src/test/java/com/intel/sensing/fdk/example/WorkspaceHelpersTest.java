/*
 * Each JUnit method starts the headless runtime on a new temporary workspace and names a static
 * check that runs inside it. Every check imports its own copy of the sample project under its own
 * name, so the checks share no project. Each check then changes that copy step by step, and later
 * assertions rely on files deleted or made read-only by earlier steps.
 */
package com.intel.sensing.fdk.example;

import static com.intel.sensing.fdk.example.Workspace.includes;
import static com.intel.sensing.fdk.example.Workspace.read;
import static com.intel.sensing.fdk.example.Workspace.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.consts.SensingSharedConstants;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.common.utils.FileSystemUtils;
import com.intel.sensing.fdk.common.utils.OneBuildUtils;
import com.intel.sensing.fdk.model.dao.ProjectDao;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.project.ISSProject;
import com.intel.sensing.fdk.model.utils.ISSProjectUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

/**
 * The workspace helpers of both bundles and OneBuildUtils in the headless runtime. The static
 * methods run inside it.
 */
class WorkspaceHelpersTest {

	@Test
	void commonWorkspaceHelpers() throws Throwable {
		Workspace.run(getClass(), "commonHelpers");
	}

	static void commonHelpers() throws Exception {
		IProject project = sample("Helpers");
		assertEquals(ResourcesPlugin.getWorkspace().getRoot().getLocation(), CUtils.GetWorkspaceLocation());
		// The copy was imported as Helpers, so the upper-case lookup here and the lower-case one
		// below show that CUtils matches names without regard to case.
		assertTrue(CUtils.isProjectExist("HELPERS"));
		assertEquals(project, CUtils.getProjectByName("helpers"));
		assertNull(CUtils.getProjectByName("Nothing"));
		assertTrue(CUtils.isProjectExistInWorkspace("Helpers"));
		// This folder exists only on disk and was never imported, yet it must count as existing,
		// as must the project created next whose location is outside the workspace folder.
		CUtils.GetWorkspaceLocation().append("NotImported").toFile().mkdirs();
		assertTrue(CUtils.isProjectExistInWorkspace("NotImported"));
		assertFalse(CUtils.isProjectExistInWorkspace("Nothing"));
		IProjectDescription outside = ResourcesPlugin.getWorkspace().newProjectDescription("Outside");
		outside.setLocation(org.eclipse.core.runtime.Path.fromOSString(Files.createTempDirectory("outside").toString()));
		ResourcesPlugin.getWorkspace().getRoot().getProject("Outside").create(outside, null);
		assertTrue(CUtils.isProjectExistInWorkspace("Outside"));

		// A write through java.nio bypasses the resource tree, so the file stays invisible until a
		// refresh; the assertion on the next line proves this.
		Files.writeString(project.getLocation().append("outside.txt").toFile().toPath(), "x");
		assertFalse(project.getFile("outside.txt").exists());
		CUtils.refreshWorkspace();
		assertTrue(project.getFile("outside.txt").exists());
		project.getLocation().append("later").toFile().mkdirs();
		CUtils.refreshProjectTree(project);
		assertTrue(project.getFolder("later").exists());

		// The non-ASCII character is compared through Files.readString, which decodes UTF-8, so
		// the helper must write UTF-8 bytes.
		IFile created = FileSystemUtils.createFileInProject(project, "notes.txt", "µ text");
		assertEquals("µ text", read(created));
		// Creating an existing file fails, but creating the same folder twice below succeeds, and
		// a folder whose parent is missing raises ISSException.
		assertThrows(CoreException.class, () -> FileSystemUtils.createFileInProject(project, "notes.txt", "again"));
		FileSystemUtils.createFolderUnderProjectFolder(project, "PDTs");
		FileSystemUtils.createFolderUnderProjectFolder(project, "PDTs");
		assertTrue(project.getFolder("PDTs").exists());
		assertThrows(ISSException.class, () -> FileSystemUtils.createFolderUnderProjectFolder(project, "no/parent"));
	}

	@Test
	void kitAndInstalledFoldersInTheRuntime() throws Throwable {
		Workspace.run(getClass(), "oneBuildFolders");
	}

	static void oneBuildFolders() throws Exception {
		// The kit root comes from the environment; version 1.0.0 exists under it, while 9.9.9 does
		// not and raises the fixed message.
		String fdk = System.getenv("New_Intel_ISS_FDK");
		assertEquals(fdk + "/tools/kits/TGL/1.0.0", OneBuildUtils.getFdkPackSensorFolderPath("TGL", "1.0.0"));
		assertEquals("Fdk Pack Path does not set correctly.",
				assertThrows(Exception.class, () -> OneBuildUtils.getFdkPackSensorFolderPath("TGL", "9.9.9")).getMessage());
		assertEquals(fdk + "/resources/installed_modules", OneBuildUtils.getInstalledSensorFolderPath());
		assertTrue(OneBuildUtils.isFwKitPath(fdk + "/tools/kits/TGL/1.0.0/modules"));
		assertFalse(OneBuildUtils.isFwKitPath(fdk + "/resources"));
		// Debug mode replaces both paths, even for the missing 9.9.9 version. The flag is static
		// state in the shared runtime, so finally clears it before any later check runs.
		OneBuildUtils.setDebug(true);
		OneBuildUtils.setDebugParams("/debug/kit", "/debug/installed");
		try {
			assertEquals("/debug/kit", OneBuildUtils.getFdkPackSensorFolderPath("TGL", "9.9.9"));
			assertEquals("/debug/installed", OneBuildUtils.getInstalledSensorFolderPath());
		} finally {
			OneBuildUtils.setDebug(false);
		}
	}

	@Test
	void projectEntityWithAndWithoutProjectJson() throws Throwable {
		Workspace.run(getClass(), "projectEntity");
	}

	static void projectEntity() throws Exception {
		IProject project = sample("Entity");
		ProjectDao dao = new ProjectDao();
		String file = ISSProjectUtils.getProjectJsonFilePath(project);
		assertEquals("TGL", dao.getEntityByFilePathUnBlocked(file, project).getPlatform());
		// Without project.json, the DAO builds an entity from the project itself: its name, arch
		// x86, and no platform or JSON path.
		project.getFile("project.json").delete(true, null);
		ProjectEntity fallback = dao.getEntityByFilePathUnBlocked(file, project);
		assertEquals("Entity", fallback.getName());
		assertEquals("x86", fallback.getArch());
		assertNull(fallback.getPlatform());
		assertNull(fallback.getJsonFilePath());
	}

	@Test
	void projectUtilities() throws Throwable {
		Workspace.run(getClass(), "utilities");
	}

	static void utilities() throws Exception {
		IProject project = sample("Utils");
		// A fresh copy lacks the sensing nature. After two adds only one nature id is present, so
		// a duplicate add is skipped.
		assertFalse(ISSProjectUtils.isAccessableISSProject(project));
		ISSProjectUtils.addNatureToProject(project, SensingSharedConstants.LP_SENSING_PROJECT_NATURE);
		ISSProjectUtils.addNatureToProject(project, SensingSharedConstants.LP_SENSING_PROJECT_NATURE);
		assertEquals(1, project.getDescription().getNatureIds().length);
		assertTrue(ISSProjectUtils.isAccessableISSProject(project));

		assertEquals(project, ISSProjectUtils.getProjectByName("Utils"));
		// Unlike the CUtils lookup, this one matches case exactly, so utils finds nothing.
		assertNull(ISSProjectUtils.getProjectByName("utils"));
		assertEquals(project.getFile("project.json"), ISSProjectUtils.getProjectFileByName("Utils", "project.json"));
		assertTrue(new File(ISSProjectUtils.getSelectJsonFilePath(project)).isFile());
		assertEquals(ISSProjectUtils.getProjectJsonFilePath(project), ISSProjectUtils.getProjectJsonFilePath("Utils"));
		// selected_sensors.json is a project config file only at the root, and a Sensor.JSON under
		// modules still counts as a module config file despite the upper-case extension.
		assertTrue(ISSProjectUtils.isProjectConfigureFile(project.getFile("selected_sensors.json")));
		assertFalse(ISSProjectUtils.isProjectConfigureFile(project.getFile("modules/project.json")));
		assertTrue(ISSProjectUtils.isModuleConfigureFile(project.getFile("modules/x/Sensor.JSON")));
		assertFalse(ISSProjectUtils.isModuleConfigureFile(project.getFile("module.txt")));
		ISSProjectUtils.validateWorkspacePath();

		ISSProject issProject = new ISSProject(project);
		String location = project.getLocation().toOSString();
		// The platform read from project.json is TGL, so the path is
		// location/PDTs/TGL/TGL_PDT.bin; the binary path below follows
		// location/out/<configuration>/ish_SI.bin.
		assertEquals(location + "/PDTs/TGL/TGL_PDT.bin", ISSProjectUtils.getPdtsBinaryPath(issProject));
		assertEquals(ISSProjectUtils.getPdtsNVARBinaryPath(location, "TGL"), ISSProjectUtils.getPdtsNVARBinaryPath(issProject));
		assertEquals(location + "/out/Release/ish_SI.bin", ISSProjectUtils.getISSBinFile(issProject, "Release"));
		assertEquals(System.getenv("FDK_USER_DATA_HOME") + "/EclipsePlugin/TEMP_PDT", ISSProjectUtils.getUserTempPdtFolder());

		// The copy holds two user modules, a library under modules/libs/userlib and a sensor under
		// modules/sensors/useraccel. validateModule returns null while a module is valid.
		List<ModuleEntity> modules = ISSProjectUtils.getUserModulesForExternal(location);
		assertEquals(2, modules.size());
		assertNull(ISSProjectUtils.validateModule(modules.get(0)));
		project.getFile("modules/sensors/useraccel/sensor.json").delete(true, null);
		ModuleEntity sensor = modules.stream().filter(ModuleEntity::isSensor).findFirst().get();
		assertEquals("Sensor json file isn't existed.", ISSProjectUtils.validateModule(sensor));
		// With both files now gone, the module message wins, so module.json is checked before
		// sensor.json.
		project.getFile("modules/sensors/useraccel/module.json").delete(true, null);
		assertEquals("Module json file isn't existed.", ISSProjectUtils.validateModule(sensor));

		// The library's module.json is made read-only, and setProjectPermission must restore the
		// owner's write bit.
		File readOnly = new File(location, "modules/libs/userlib/module.json");
		readOnly.setWritable(false);
		ISSProjectUtils.setProjectPermission(project);
		assertTrue(Files.getPosixFilePermissions(readOnly.toPath()).contains(java.nio.file.attribute.PosixFilePermission.OWNER_WRITE));

		// Deleting selected_sensors.json alone gives the select-sensor message. Deleting
		// project.json as well gives the project message, so project.json is checked first. Both
		// messages end in a newline and two spaces.
		assertTrue(ISSProjectUtils.valideProject(project));
		project.getFile("selected_sensors.json").delete(true, null);
		assertEquals("can't find select sensor file\n  ",
				assertThrows(ISSException.class, () -> ISSProjectUtils.valideProject(project)).getMessage());
		project.getFile("project.json").delete(true, null);
		assertEquals("can't find project josn file\n  ",
				assertThrows(ISSException.class, () -> ISSProjectUtils.valideProject(project)).getMessage());
	}

	@Test
	void includePathsFollowTheKit() throws Throwable {
		Workspace.run(getClass(), "includePaths");
	}

	static void includePaths() throws Exception {
		IProject project = sample("Includes");
		// Unlike the earlier DAO calls, this uses the blocking read; the entity names the kit
		// whose modules feed the include paths.
		ProjectEntity entity = new ProjectDao().getEntityByFilePath(ISSProjectUtils.getProjectJsonFilePath(project));
		String kit = System.getenv("New_Intel_ISS_FDK") + "/tools/kits/TGL/1.0.0/modules";
		// An extra subfolder is created inside the kit sensor's include folder, so the update must
		// pick up nested include folders too.
		new File(kit, "sensors/kitaccel/include/internal").mkdirs();
		ISSProjectUtils.updateIncludePath(project, entity);
		// The expected order is the sensor's include folder, then its internal subfolder, then the
		// library's include folder, read back from the first configuration's first language
		// setting.
		assertEquals(List.of(kit + "/sensors/kitaccel/include", kit + "/sensors/kitaccel/include/internal",
				kit + "/libs/kitmath/include"), includes(project));
	}
}
