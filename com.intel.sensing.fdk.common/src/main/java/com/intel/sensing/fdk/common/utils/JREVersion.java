/*
 * Reads the java.version property once, when the class loads, and caches whether it looks like
 * Java 7, 8 or 11, so the getters only return stored values.
 */
package com.intel.sensing.fdk.common.utils;

public final class JREVersion {

	private static final String javaVersion = System.getProperty("java.version");

	private static final boolean isJava8 = javaVersion.contains("1.8.");
	private static final boolean isJava7 = javaVersion.contains("1.7.");
	/**
	 * From Java 9 on, the version has no "1." prefix, as in "11" or "11.0.2", so this checks the
	 * start of the string.
	 */
	private static final boolean isJava11 = javaVersion.equals("11") || javaVersion.startsWith("11.");

	public static String getJavaVersion() {
		return javaVersion;
	}

	public static boolean isJava8() {
		return isJava8;
	}

	public static boolean isJava7() {
		return isJava7;
	}

	public static boolean isJava11() {
		return isJava11;
	}
}
