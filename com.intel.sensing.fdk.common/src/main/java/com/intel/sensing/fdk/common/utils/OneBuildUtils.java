/*
 * Resolves the folders a build needs: the firmware kit pack, the installed modules, the GCC
 * toolchain and the Xtensa pack. The paths are held in static fields built at class load from
 * ManagerFileUtils and system properties, or read from the "com.intel.sensing.fdk.ui" preference
 * store. When _debug is true, which comes from the "debug" system property or setDebug, each
 * getter returns its stored value without checking the disk. Otherwise the path must name an
 * existing folder or an Exception is thrown.
 */
package com.intel.sensing.fdk.common.utils;

import com.intel.sensing.fdk.common.log.ISSLogger;

import java.io.File;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class OneBuildUtils {

	private static final ScopedPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE,
			"com.intel.sensing.fdk.ui");
	private static String FdkPackSensorFolderPath = ManagerFileUtils.getFDKDir()+System.getProperty("fdkpack.dir");
	private static String XtensaFdkPackSensorFolderPath = ManagerFileUtils.getFDKDir()+System.getProperty("fdkpack.dir");
	private static String InstalledSensorFolderPath = ManagerFileUtils.getInstalledRootDir();
	private static String GCCFolderPath = ManagerFileUtils.getFDKDir()+System.getProperty("toolchains.dir");

	// For development debug only
	private static boolean _debug = System.getProperty("debug") != null ? Boolean.parseBoolean(System.getProperty("debug")) : false;

	public static void setDebug(boolean debug) {
		_debug = debug;
	}

	/**
	 * The installed path set here is returned in either mode if the folder exists, but the pack
	 * path survives only in debug mode, because the non-debug lookup overwrites it.
	 */
	public static void setDebugParams(String fdkPackSensorFolderPath, String installedSensorFolderPath) {
		OneBuildUtils.FdkPackSensorFolderPath = fdkPackSensorFolderPath;
		OneBuildUtils.InstalledSensorFolderPath = installedSensorFolderPath;
	}

	/**
	 * Path to FDK Pack
	 */
	public static String getFdkPackSensorFolderPath(String platform, String fwVersion) throws Exception {
		return getX86FdkPackFolderPath(platform, fwVersion);
	}

	/**
	 * Builds <kits base>/<platform>/<fwVersion> and stores it in the static field, so a later
	 * debug-mode call returns the last path computed here.
	 */
	private static String getX86FdkPackFolderPath(String platform, String fwVersion) throws Exception {
		String relPath = "";
		if (_debug && !FdkPackSensorFolderPath.isEmpty()) {
			return FdkPackSensorFolderPath;
		}
		
		relPath = ManagerFileUtils.getKitsBaseDir()+File.separator+platform+File.separator+fwVersion;
		FdkPackSensorFolderPath = relPath;
		
		if (FdkPackSensorFolderPath != null && !FdkPackSensorFolderPath.isEmpty()
				&& new File(FdkPackSensorFolderPath).exists()) {
			return FdkPackSensorFolderPath;
		} else {
			throw new Exception("Fdk Pack Path does not set correctly.");
		}
	}

	/**
	 * Path to installed modules folder.
	 */
	public static String getInstalledSensorFolderPath() throws Exception {
		if (_debug && !InstalledSensorFolderPath.isEmpty()) {
			return InstalledSensorFolderPath;
		}

		if (InstalledSensorFolderPath != null && !InstalledSensorFolderPath.isEmpty()
				&& new File(InstalledSensorFolderPath).exists()) {
			return InstalledSensorFolderPath;
		} else {
			throw new Exception("Installed Module Path does not set correctly.");
		}
	}

	/**
	 * Path to GCC
	 * @return The folder containing gcc*.
	 */
	public static String getGCCFolderPath() throws Exception {
		if (_debug && !GCCFolderPath.isEmpty()) {
			return GCCFolderPath;
		}

		if (GCCFolderPath != null && !GCCFolderPath.isEmpty() && new File(GCCFolderPath).exists()) {
			return GCCFolderPath;
		} else {
			throw new Exception("GCC Path does not set correctly.");
		}
	}

	/**
	 * Relative path with no base folder, so callers must resolve it against their own root.
	 */
	public static String getCmakeToolchainFilePath() {
		return "toolchains_spec/toolchain_ish_x86_gcc_8.3.cmake";
	}

	/**
	 * Reads XTENSA_FDK_PACK_PATH from the preference store each time outside debug mode; an unset
	 * preference gives an empty string and leads to the exception below.
	 */
	private static String getXtensaFdkPackSensorFolderPath() throws Exception {
		String relPath = "";
		if (_debug && !XtensaFdkPackSensorFolderPath.isEmpty()) {
			return XtensaFdkPackSensorFolderPath;
		}
		relPath = store.getString("XTENSA_FDK_PACK_PATH");
		XtensaFdkPackSensorFolderPath = relPath;

		if (XtensaFdkPackSensorFolderPath != null && !XtensaFdkPackSensorFolderPath.isEmpty()
				&& new File(XtensaFdkPackSensorFolderPath).exists()) {
			return XtensaFdkPackSensorFolderPath;
		} else {
			throw new Exception("Fdk Pack Path does not set correctly.");
		}
	}
	
	/**
	 * Uses substring matching, not a prefix test, against the kits base dir first and then the
	 * Xtensa pack path. If the Xtensa path is not set or missing, the exception is logged and the
	 * answer is false.
	 */
	public static boolean isFwKitPath(String folderPath) {
		try {
			if (folderPath.contains(ManagerFileUtils.getKitsBaseDir())) {
				return true;
			} else {
				if (folderPath.contains(getXtensaFdkPackSensorFolderPath())) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			ISSLogger.e(e);
		}
		return false;
	}
}
