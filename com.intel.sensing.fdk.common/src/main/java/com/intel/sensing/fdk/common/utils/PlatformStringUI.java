/*
 * Eclipse NLS fills each public static String field at class load from the key with the same name
 * in the PlatformStringUI properties bundle of this package.
 */
package com.intel.sensing.fdk.common.utils;

import org.eclipse.osgi.util.NLS;

public class PlatformStringUI extends NLS {
	private static final String BUNDLE_NAME = "com.intel.sensing.fdk.common.utils.PlatformStringUI";

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PlatformStringUI.class);
	}

	private PlatformStringUI() {
	}

	public static String Platform_TGL;
	public static String Platform_TGL_Abbr;
	public static String Platform_ADL;
	public static String Platform_ADL_Abbr;
	public static String Platform_MTL;
	public static String Platform_MTL_Abbr;
	
}
