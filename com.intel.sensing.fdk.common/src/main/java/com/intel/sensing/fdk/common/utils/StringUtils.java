/*
 * Returns str with its first character upper-cased; an empty string throws from charAt(0), and
 * null throws NullPointerException.
 */
package com.intel.sensing.fdk.common.utils;

public class StringUtils {
	public static String firstLetterToUpper(String str) {
		char firstLetter = str.charAt(0);

		if (Character.isLowerCase(firstLetter)) {
			firstLetter = Character.toUpperCase(firstLetter);
		}

		char[] strArray = str.toCharArray();
		strArray[0] = firstLetter;

		return String.valueOf(strArray);
	}
}
