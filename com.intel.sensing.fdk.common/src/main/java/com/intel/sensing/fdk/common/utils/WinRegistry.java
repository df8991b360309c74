package com.intel.sensing.fdk.common.utils;

/**
 * Reads string values of the Windows registry through the system's "reg query" command. Where
 * there is no Windows registry, no value is found.
 */
public class WinRegistry {

	/**
	 * @param hkey
	 *            the root key: HKEY_CURRENT_USER (0x80000001) or HKEY_LOCAL_MACHINE (0x80000002)
	 * @return the value, or null when the registry holds none
	 */
	public static String readString(int hkey, String key, String valueName) throws Exception {
		String root = hkey == 0x80000001 ? "HKCU" : hkey == 0x80000002 ? "HKLM" : null;
		if (root == null || !System.getProperty("os.name").startsWith("Windows")) {
			return null;
		}
		Process reg = new ProcessBuilder("reg", "query", root + "\\" + key, "/v", valueName)
				.redirectErrorStream(true).start();
		String output = CUtils.readStreamAsText(reg.getInputStream());
		reg.waitFor();
		// A value line reads "    <name>    <REG_type>    <value>".
		for (String line : output.split("\n")) {
			String[] parts = line.trim().split(" {4}", 3);
			if (parts.length == 3 && parts[0].equalsIgnoreCase(valueName) && parts[1].startsWith("REG_")) {
				return parts[2].trim();
			}
		}
		return null;
	}
}
