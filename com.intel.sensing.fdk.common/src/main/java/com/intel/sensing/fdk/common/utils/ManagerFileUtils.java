/*
 * Builds file-system locations from two roots, the install folder named by the New_Intel_ISS_FDK
 * environment variable and the user data folder named by FDK_USER_DATA_HOME, and supplies helpers
 * that read, write, copy, rename and recursively delete files. Most path getters only join folder
 * names with the platform separator. The tmp, cache, install, installed_modules, temp and
 * encryption getters also try to create their folder when it is missing. Files.createDirectory
 * makes one level only, so chained getters such as getCacheFolder call getTmpFolder first to make
 * the parent exist. No state is kept between calls beyond the constants.
 */
package com.intel.sensing.fdk.common.utils;

import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.log.ISSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

public class ManagerFileUtils {

	public static final String SENSORS_DEFINITIONS_FILE_NAME = "ISS_Sensor_Definitions.xml";
	public static final String VENDOR_LIST_FILE_NAME = "vendorlist.json";
	public static final String SENSORS_TYPE_LIST_FILE_NAME = "sensortypelist.json";

	/**
	 * Folder names that the getters below join onto getFDKDir, getResourcesDir and getToolsDir.
	 */
	public static final String TOOLS_FOLDER = "tools";
	public static final String RESOURCES_FOLDER = "resources";
	public static final String KITS_FOLDER = "kits";
	public static final String INSTALLED_MODULES_FOLDER = "installed_modules";
	public static final String GENERAL_SETTINGS_FILE_NAME = "GeneralSettings.xml";

	/**
	 * Buffer length used by write. copyFile uses its own 1024-byte buffer.
	 */
	private static final int DEFAULT_BUFSIZE = 8096;

	/**
	 * Any exception from the lookup is passed to ExceptionHandler on another thread and null is
	 * returned. Callers that concatenate the result then build paths that start with the text
	 * "null".
	 */
	public static String getUserFDKDir() {
		try {
			return CUtils.getEnvVar("FDK_USER_DATA_HOME");
		} catch (Exception e) {
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		}
		return null;
	}

	/**
	 * Root for the resources, tools and log paths. Unlike getUserFDKDir, exceptions from the
	 * lookup are not caught here.
	 */
	public static String getFDKDir() {
		return CUtils.getEnvVar("New_Intel_ISS_FDK");
	}

	public static String getResourcesDir() {
		return getFDKDir() + File.separator + RESOURCES_FOLDER;
	}

	public static String getToolsDir() {
		return getFDKDir() + File.separator + TOOLS_FOLDER;
	}

	public static String getUserEclipsePluginFolder() throws Exception {
		return getUserFDKDir() + File.separator + "EclipsePlugin" + File.separator;
	}

	public static String getLogDir() {
		return getFDKDir() + File.separator + "log";
	}

	public static String getGeneralSettingsFilePath() throws Exception {
		return getUserFDKDir() + File.separator + "EclipsePlugin"
				+ File.separator + GENERAL_SETTINGS_FILE_NAME;
	}

	public static String getPlatformConfigureFile() {
		return getResourcesDir() + File.separator + "configuration"
				+ File.separator + "platform.json";
	}

	public static String getSensorVendorListFilePath() throws Exception {
		return getResourcesDir() + File.separator + VENDOR_LIST_FILE_NAME;
	}

	public static String getIntelSensorDefinitionsFilePath() throws Exception {
		return getResourcesDir() + File.separator
				+ SENSORS_DEFINITIONS_FILE_NAME;
	}

	public static String getIntelSensorTypeFilePath() throws Exception {
		return getResourcesDir() + File.separator + SENSORS_TYPE_LIST_FILE_NAME;
	}

	public static String getUserSensorVendorListFilePath() throws Exception {
		return getUserFDKDir() + File.separator + VENDOR_LIST_FILE_NAME;
	}

	public static String getUserSensorTypeDefinitionsFilePath() {
		return getUserFDKDir() + File.separator + SENSORS_TYPE_LIST_FILE_NAME;
	}

	/**
	 * The resources/Common folder. The templates and Host_Load_Fw folders sit under it.
	 */
	public static String COMMON_INPUT_FOLDER() throws Exception {
		return getResourcesDir() + File.separator + "Common";
	}

	public static String TEMPLATES_FOLDER() throws Exception {
		return COMMON_INPUT_FOLDER() + File.separator + "templates";
	}

	/**
	 * Files.createDirectory makes only the last level, so creation fails when the resources folder
	 * is absent. That failure goes to ISSLogger.e and is not thrown, and the path string is
	 * returned either way.
	 */
	public static String getInstalledRootDir() {
		Path folder = Paths.get(getResourcesDir() + File.separator
				+ INSTALLED_MODULES_FOLDER);

		if (folder.toFile().exists() == false) {

			try {
				Files.createDirectory(folder);
			} catch (IOException e1) {
				ISSLogger.e(e1);
			}
		}
		return folder.toString();
	}

	/**
	 * Same path and creation steps as getInstalledRootDir.
	 */
	public static String getInstalledModulesDir() {
		Path folder = Paths.get(getResourcesDir() + File.separator
				+ INSTALLED_MODULES_FOLDER);

		if (folder.toFile().exists() == false) {

			try {
				Files.createDirectory(folder);
			} catch (IOException e1) {
				ISSLogger.e(e1);
			}
		}
		return folder.toString();
	}

	public static String getKitsBaseDir() {
		return getToolsDir() + File.separator + KITS_FOLDER;
	}

	/**
	 * Example: with realPath false, "<FDK_JAVA_HOME>" does not end in bin and becomes
	 * "<FDK_JAVA_HOME>/bin/java.exe". A value ending in "BIN" or "bin" gets only "/java.exe". A
	 * null lookup yields plain "java.exe". The separators are "/" rather than File.separator.
	 */
	public static String getJavaPath(boolean realPath) throws Exception {
		String javaPath;
		if (realPath) {
			javaPath = CUtils.getEnvVar("FDK_JAVA_HOME");
		} else {
			javaPath = "<FDK_JAVA_HOME>";
		}
		if (javaPath != null) {
			if (javaPath.toLowerCase().endsWith("bin") == false) {
				javaPath += "/bin";
			}
			javaPath += "/";
		} else
			javaPath = "";

		javaPath += "java.exe";

		return javaPath;
	}

	public static String VERSIONS_FILE() {
		return "version.txt";
	}

	public static String getHostFwLoadFolder() throws Exception {
		return COMMON_INPUT_FOLDER() + File.separator + "Host_Load_Fw";
	}

	public static String getHostFwLoadLicense() throws Exception {
		return getHostFwLoadFolder() + File.separator + "HLF_license_agremeent.html";
	}

	/**
	 * PrintWriter creates or truncates the file. Because the file is then marked read-only, a
	 * later call on the same path fails when opening the writer unless the file is made writable
	 * first.
	 */
	public static void writeToFile(String fullPath, String content)
			throws Exception {
		PrintWriter writer = new PrintWriter(fullPath);
		writer.print(content);
		writer.close();

		// Make the written file read-only
		File f = new File(fullPath);
		f.setReadOnly();
	}

	/**
	 * An existing folder is left as is. Otherwise mkdirs creates every missing parent, and a false
	 * result becomes an exception.
	 */
	public static void createFolder(String path) throws Exception {
		File newSensorFolder = new File(path);
		if (newSensorFolder.exists() == false
				&& newSensorFolder.mkdirs() == false) {

			throw new Exception("Could not create the folder.");
		}
	}

	/**
	 * Deletes depth-first: children first, then the folder itself. res holds only the latest
	 * child's result, and the folder is tried only when that result is true. setWritable(true)
	 * clears read-only flags, such as the one writeToFile sets, before each delete. A path that
	 * does not exist returns true.
	 */
	public static boolean deleteFileOrDirectoryWithContent(File f) {

		boolean res = true;

		if (f.isDirectory()) {
			for (final File file : f.listFiles()) {

				if (file.isDirectory()) {
					res = deleteFileOrDirectoryWithContent(file);
				} else {
					file.setWritable(true);
					System.gc();
					res = file.delete();
				}
			}

			if (res) {
				f.setWritable(true);
				System.gc();
				res = f.delete();
			}
		} else {
			if (f.exists()) {

				f.setWritable(true);
				System.gc();
				res = f.delete();
			}
		}

		return res;
	}

	/**
	 * Tries a plain delete first and only on failure clears the read-only flag, runs System.gc and
	 * retries. A null listFiles result, such as from an I/O error, skips the children. A missing
	 * path returns true.
	 */
	public static boolean fastDeleteFileOrDirectory(File f) {

		boolean res = true;

		if (f.isDirectory()) {
			File[] files = f.listFiles();
			if (files != null) {
				for (final File file : files) {

					if (file.isDirectory()) {
						res = fastDeleteFileOrDirectory(file);
					} else {
						res = file.delete();
						if (res == false) {
							file.setWritable(true);
							System.gc();
							res = file.delete();
						}
					}
				}
			}

			if (res) {
				res = f.delete();
				if (res == false) {
					f.setWritable(true);
					System.gc();
					res = f.delete();
				}
			}
		} else {
			if (f.exists()) {

				res = f.delete();
				if (res == false) {
					f.setWritable(true);
					System.gc();
					res = f.delete();
				}
			}
		}

		return res;
	}

	// rename pdt files inside folder, and if renameTheContaingFolder = true
	// then
	// also rename the folder itself
	public static boolean renamePdtFiles(File newLocation, String oldName,
			String newName, boolean renameTheContaingFolder) {
		// Example: with oldName "a" and newName "b", a.bin becomes b.bin and a_NVAR.bin becomes
		// b_NVAR.bin, and other files stay untouched. Once a rename fails, res stays false and the
		// remaining files are skipped.
		boolean res = true;
		for (File file : newLocation.listFiles()) {
			if (res) {
				if (file.getName().equals(oldName + ".bin")) {
					res = file.renameTo(new File(newLocation, newName + ".bin"));
				} else if (file.getName().equals(oldName + "_NVAR.bin")) {
					res = file.renameTo(new File(newLocation, newName
							+ "_NVAR.bin"));
				}
			}
		}

		// The folder is renamed to a sibling under the same parent, and only when its own name
		// equals oldName. The newLocation File object still names the old path afterwards.
		if (res && renameTheContaingFolder
				&& (newLocation.getName().equals(oldName))) {

			res = newLocation.renameTo(new File(newLocation.getParent(), newName));
		}

		return res;
	}

	// throws an Exception when the file cannot be found
	public static String readFile(File f) throws Exception {
		try {
			Scanner scanner = new Scanner(f);
			// "\A" matches only at the start of input, so next() returns the whole file as one
			// token. An empty file gives "".
			String text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			scanner.close();
			return text;
		} catch (FileNotFoundException e) {
			// Only the FileNotFoundException from opening the Scanner is rewrapped, with the text
			// from ExceptionHandler.parseException.
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not read the file. " + err);
		}
	}

	/**
	 * Unlike the File overload, an open failure propagates unwrapped. The stream is handed to
	 * CUtils.readStreamAsText and is not closed here.
	 */
	public static String readFile(String path) throws Exception {
		File inputFile = new File(path);
		InputStream sourceStream = new FileInputStream(inputFile);
		return CUtils.readStreamAsText(sourceStream);
	}

	/**
	 * Returns absolute paths of regular files only, descending into each subfolder as it is met.
	 * Folders themselves are not listed, and an empty folder adds nothing.
	 */
	public static ArrayList<String> getFilesListRecursive(File root) {

		ArrayList<String> filesList = new ArrayList<String>();
		for (File file : root.listFiles()) {
			if (!file.isDirectory()) {
				filesList.add(file.getAbsolutePath());
			} else {
				filesList
						.addAll(ManagerFileUtils.getFilesListRecursive(file));
			}
		}
		return filesList;
	}

	/**
	 * The destination is created or truncated. Any failure, including opening either file, is
	 * rethrown as a plain Exception carrying the parsed message.
	 */
	public static void copyFile(File suorceFile, File destFile)
			throws Exception {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(suorceFile);
			out = new FileOutputStream(destFile);

			byte[] buf = new byte[1024];
			int len;
			// For a non-empty buffer, read returns -1 at end of stream and never 0, so testing > 0
			// stops exactly at the end.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

		} catch (Exception e) {
			String err = ExceptionHandler.parseException(e);
			throw new Exception("Could not copy the file. " + err);
		} finally {
			// Errors while closing the output are swallowed, but an IOException from closing the
			// input propagates out of the finally block.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Example: source a/ holding x.txt and sub/y gives dest/x.txt and dest/sub/y. Folders are made
	 * with mkdirs, and each file goes through copyFile.
	 */
	public static void copyDirectory(File source, File dest) throws Exception {
		if (source.isDirectory()) {
			if (!dest.exists()) {
				dest.mkdirs();
			}
			String files[] = source.list();
			for (String element : files) {
				File srcFile = new File(source, element);
				File destFile = new File(dest, element);
				copyDirectory(srcFile, destFile);
			}

		} else {
			copyFile(source, dest);
		}
	}

	/**
	 * Joins with a string separator and reparses, so laterPath may itself hold several levels.
	 */
	public static Path appendPath(Path path, String fileName) {
		return Paths.get(path.toString() + File.separator + fileName);
	}

	public static Path appendPath(Path formerPath, Path laterPath) {
		return appendPath(formerPath, laterPath.toString());
	}

	public static String getToolchainFile() {

		return "cmake/ish_tool_chain_xcc.cmake";
	}

	/**
	 * A relative formerPath is made absolute against the process working directory.
	 */
	public static String appendPathAsStr(String formerPath, String laterPath) {
		return appendPath(Paths.get(formerPath), laterPath).toAbsolutePath()
				.toString();
	}

	public static String appendPathAsStr(Path formerPath, String laterPath) {
		return appendPath(formerPath, laterPath).toAbsolutePath().toString();
	}

	/**
	 * getTmpFolder builds its path through this overload from the String that getUserFDKDir
	 * returns.
	 */
	public static Path appendPath(String formerPath, String laterPath) {
		Path resultingPath = appendPath(Paths.get(formerPath), laterPath);
		if (resultingPath.toFile().exists() == false) {

			if (resultingPath.toFile().isDirectory()) {
				try {
					Files.createDirectory(resultingPath);
				} catch (IOException e1) {
					ISSLogger.e(e1);
				}
			}
		}
		return resultingPath;
	}

	/**
	 * getTmpFolder runs first so that the tmp parent exists before createDirectory makes the cache
	 * level.
	 */
	public static Path getCacheFolder() {
		Path cacheFolder = appendPath(getTmpFolder(), "cache");
		if (cacheFolder.toFile().exists() == false) {
			try {
				Files.createDirectory(cacheFolder);
			} catch (IOException e1) {
				ISSLogger.e(e1);
			}
		}
		return cacheFolder;
	}

	public static Path getTmpFolder() {

		Path tmpFolder = appendPath(getUserFDKDir(), "tmp");
		if (tmpFolder.toFile().exists() == false) {
			try {
				Files.createDirectory(tmpFolder);
			} catch (IOException e1) {
				ISSLogger.e(e1);
			}
		}
		return tmpFolder;
	}

	public static Path getTmpInstallFolder() {
		Path installFolder = appendPath(getTmpFolder(), "install");
		if (installFolder.toFile().exists() == false) {
			try {
				Files.createDirectory(installFolder);
			} catch (IOException e1) {
				ISSLogger.e(e1);
			}
		}
		return installFolder;
	}

	/**
	 * Copies until read returns -1, then closes both streams. On failure only the output is closed
	 * in finally and the input is left to the caller. Closing the output a second time on success
	 * has no effect.
	 */
	public static void write(InputStream is, File df) throws Exception {
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(df);
			byte buf[] = new byte[DEFAULT_BUFSIZE];
			int count;
			while ((count = is.read(buf)) != -1) {
				os.write(buf, 0, count);
			}
			is.close();
			os.close();

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException ex) {
					// ignore
				}
			}
		}
	}

	public static String getExportTempFolder() {
		return getTmpFolder() + File.separator + "export";
	}

	/**
	 * The name changes once per second, so two calls within the same second return the same path.
	 * The folder is not created here.
	 */
	public static String getTmpKitInstallFolder() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String time = df.format(new Date());
		return getTmpFolder() + File.separator + "kitsNew_" + time;
	}

	public static String getKitBackUpFolder() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String time = df.format(new Date());
		return getTmpFolder() + File.separator + "kitsBackup_" + time;
	}

	public static String appendFileExtension(String name, String extension) {
		return name + "." + extension;
	}

	/**
	 * Uses "temp", a different folder from getTmpFolder's "tmp". Any failure, including mkdirs
	 * returning false, gives null, and getInstallTempFolder passes that null on.
	 */
	public static String getTempFolder() {

		try {
			String filePath = getUserFDKDir() + File.separator + "temp";
			File file = new File(filePath);
			if (file.exists()) {
				return filePath;
			}
			if (!file.mkdirs()) {
				throw new Exception("Can not create folder : " + filePath);
			}
			return filePath;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getInstallTempFolder() {
		String tempFolder = getTempFolder();
		return tempFolder == null ? null : tempFolder + File.separator + "install";
	}

	/**
	 * createFolderNotExist prints and swallows creation errors, so the canonical path is still
	 * returned even when the folder was not made.
	 */
	public static String getEncryptedFolder() throws Exception {
		File encryptedFolder = new File(getUserFDKDir()
				+ File.separator + "Encyption");

		if (!encryptedFolder.exists()) {
			createFolderNotExist(encryptedFolder);
		}

		return encryptedFolder.getCanonicalPath();
	}

	public static File getPackageKeyFolder() throws Exception {
		File packageKeyFolder = new File(getEncryptedFolder()
				+ File.separator + "packageKey");
		if (!packageKeyFolder.exists()) {
			createFolderNotExist(packageKeyFolder);
		}

		return packageKeyFolder;
	}

	/**
	 * Returns the absolute path whether or not creation succeeded. Errors are printed, not thrown.
	 */
	private static String createFolderNotExist(File folder) {
		try {
			if (!folder.exists()) {
				createFolder(folder.getCanonicalPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return folder.getAbsolutePath();
	}
}
