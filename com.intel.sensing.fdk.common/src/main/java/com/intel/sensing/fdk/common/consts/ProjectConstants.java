/*
 * Holds folder names and file names as compile-time String constants and defines no methods.
 * Several values match fields of OneBuildConstants, such as "modules", "sensors", "libs" and
 * "module.json", but neither class refers to the other, so changing one leaves the other as it
 * was.
 */
package com.intel.sensing.fdk.common.consts;

/**
 * Folder structure related constants for OneBuild projects
 */
public class ProjectConstants  {

	/** Folder and file names. */
	public static final String AUTO_GENERATED_FOLDER = "auto_generated_code";
	
	public static final String FOLDER_OUTPUT = "out";
	public static final String CMAKE_FOLDER_OUTPUT = "output";
	public static final String FOLDER_BUILD = "build";
	public static final String FOLDER_MODULES = "modules";
	public static final String FOLDER_SENSORS = "sensors";
	public static final String FOLDER_LIBRARIES = "libs";
	/**
	 * FOLDER_ONEBUILD holds two path segments joined by a forward slash, unlike the single names
	 * around it.
	 */
	public static final String FOLDER_ONEBUILD = "onebuild/core";
	public static final String FOLDER_PDT = "PDTs";
	
	public static final String PROJECT_JSON_FILE = "project.json";
	public static final String SELECTED_SENSORS_JSON_FILE = "selected_sensors.json";
	public static final String MODULE_JSON_FILE = "module.json";
	public static final String SENSOR_BUNDLE_JSON_FILE = "sensor.json";
	public static final String CACHE_FILE_NAME = "CMakeCache.txt";
}
