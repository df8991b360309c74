/*
 * Holds folder names, file names and separators as compile-time String constants, so classes that
 * read them must be recompiled after a value changes. Some values repeat: MODULES and
 * MODULES_FOLDER_NAME both hold "modules", and SENSORS and SENSORS_FOLDER_NAME both hold
 * "sensors".
 */
package com.intel.sensing.fdk.common.consts;

/**
 * Folder structure related constants, content related constants
 * for OneBuild projects
 */
public class OneBuildConstants {
	
	
	/**
	 * Spaces 
	 */

	public static final String sensorTableSeparator = " ";
	/**
	 *  category for establish Directory 
	 */
	public final static String UnixSeparator = "/";
	public final static String At  = "@";
	/**
	 * Selected is At followed by SELECTED, written as one literal rather than built from At, so a
	 * change to At does not reach it.
	 */
	public final static String Selected = "@SELECTED";
	public final static String MODULES = "modules";
	public final static String SENSORS = "sensors";
	public final static String LIBRARYS = "libs";
	/**
	 *  file & filefold name constants
	 */
	public final static String MODULES_FOLDER_NAME = "modules";
	public final static String SENSORS_FOLDER_NAME = "sensors";
	public final static String MODULE_JSON_FILE = "module.json";
	public final static String SENSOR_JSON_FILE = "sensor.json";
	public final static String KIT_MODULE_DEP_FILE = "PackInstalledSensors.json";
	public final static String KIT_DEPENDENCY_FILE = "project_kit_dependency.json";
	public final static String KIT_CONG_FILE = "kit.json";
	
	public final static String LIBRARY_PACKAGE = "lib";
}
