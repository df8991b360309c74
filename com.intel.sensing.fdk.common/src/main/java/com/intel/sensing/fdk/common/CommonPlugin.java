package com.intel.sensing.fdk.common;

/**
 * Defines the id of the plugin project.
 */
public class CommonPlugin {
	/**
	 * Constant of common plugin id.
	 */
	public static final String PLUGIN_ID = "com.intel.sensing.fdk.common";
	
}
