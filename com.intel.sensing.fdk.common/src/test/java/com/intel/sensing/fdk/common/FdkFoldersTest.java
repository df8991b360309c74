/*
 * Checks that CUtils and ManagerFileUtils build the FDK and user paths from the two environment
 * variables, and that user folders are created when first asked for. Expectations are written as
 * the variable plus a fixed suffix, so they hold for whatever homes the build sets.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.common.utils.JREVersion;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Surefire points New_Intel_ISS_FDK and FDK_USER_DATA_HOME at copies of the sample homes.
 */
class FdkFoldersTest {
	private static final String FDK = System.getenv("New_Intel_ISS_FDK");
	private static final String USER = System.getenv("FDK_USER_DATA_HOME");

	@Test
	void environmentAndVersionFile() throws Exception {
		assertEquals(FDK, CUtils.getEnvVar("New_Intel_ISS_FDK"));
		// An unset variable gives null, not an empty string.
		assertNull(CUtils.getEnvVar("FDK_NO_SUCH_VARIABLE"));
		// Both version getters are expected to give 1.0.0 with the sample homes.
		assertEquals("1.0.0", CUtils.getFdkVersion());
		assertEquals("1.0.0", CUtils.getDefaultBuildFdkVersion());
		assertEquals(System.getProperty("java.version"), JREVersion.getJavaVersion());
	}

	@Test
	void folderGettersBuildOnTheTwoHomes() throws Exception {
		// Install-side paths hang off New_Intel_ISS_FDK and user-side ones off FDK_USER_DATA_HOME;
		// of these, only the Eclipse-plugin folder ends in a slash.
		assertEquals(FDK, ManagerFileUtils.getFDKDir());
		assertEquals(USER, ManagerFileUtils.getUserFDKDir());
		assertEquals(FDK + "/tools/kits", ManagerFileUtils.getKitsBaseDir());
		assertEquals(FDK + "/resources/ISS_Sensor_Definitions.xml", ManagerFileUtils.getIntelSensorDefinitionsFilePath());
		assertEquals(USER + "/sensortypelist.json", ManagerFileUtils.getUserSensorTypeDefinitionsFilePath());
		assertEquals(FDK + "/resources/installed_modules", ManagerFileUtils.getInstalledModulesDir());
		assertEquals(USER + "/EclipsePlugin/", ManagerFileUtils.getUserEclipsePluginFolder());
		assertEquals(FDK + "/resources/Common/Host_Load_Fw/HLF_license_agremeent.html", ManagerFileUtils.getHostFwLoadLicense());
	}

	@Test
	void userFoldersAreCreatedOnFirstUse() throws Exception {
		// Asking for a folder creates it, so these checks pass on a fresh user home;
		// getCacheFolder is called twice and must give the same place both times.
		assertTrue(ManagerFileUtils.getCacheFolder().toFile().isDirectory());
		assertEquals(USER + "/tmp/cache", ManagerFileUtils.getCacheFolder().toString());
		assertTrue(new File(ManagerFileUtils.getTempFolder()).isDirectory());
		File keys = ManagerFileUtils.getPackageKeyFolder();
		assertTrue(keys.isDirectory());
		// Canonical paths are compared, so separators and "." or ".." segments do not affect the
		// result.
		assertEquals(new File(USER, "Encyption/packageKey").getCanonicalPath(), keys.getCanonicalPath());
	}
}
