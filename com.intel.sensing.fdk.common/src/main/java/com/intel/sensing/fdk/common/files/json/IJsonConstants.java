/*
 * Collects the string keys of JSON objects as shared constants, so that code reading or writing
 * those objects spells each field the same way.
 */
package com.intel.sensing.fdk.common.files.json;

/**
 * Centralized place to hold constants for JSON file processing 
 */
public class IJsonConstants {
	/**
	 * JSON keys are case sensitive, so each value must match the field in the file exactly,
	 * including underscores such as in post_build.
	 */
	public static final String KEY_NAME = "name";
	public static final String KEY_VENDOR = "vendor";
	public static final String KEY_DESC = "description";
	public static final String KEY_ARCH = "arch";
	public static final String KEY_VERSION = "version";
	public static final String KEY_PLATFORM = "platform";
	public static final String KEY_DEPENDENCIES = "dependencies";
    public static final String KEY_FW = "fw";
	public static final String KEY_AON = "aon";
    public static final String KEY_KERNEL = "kernel";
	public static final String KEY_IMAGE = "image";
    public static final String KEY_BUILD = "build";
    public static final String KEY_LIBS = "libs";
    public static final String KEY_TYPE = "type";
    public static final String KEY_INCLUDES = "includes";
    public static final String KEY_POST_BUILD = "post_build";
	public static final String KEY_CATEGORY = "category";
    public static final String KEY_TARGET = "target";
	public static final String KEY_RESOURCES = "resources";
	public static final String KEY_MODULES = "modules";

	public static final String KEY_MUST = "must";
}
