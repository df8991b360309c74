/*
 * Extracts a zip archive into a staging folder under ManagerFileUtils.getTmpFolder(), copies the
 * staged tree into dest, then deletes the staging folder. Each entry path is resolved canonically
 * and checked against the staging root before anything is written for it.
 */
package com.intel.sensing.fdk.common.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ManagerZipUtils {
	
	public static String unzipFileToDest(String pkgFile, String dest) throws Exception {
		ZipFile zipfile = null;
		File fTmpDest = null;
		try {
			File file = new File(pkgFile);
			if (file != null && file.exists()) {
				Path fTmpFolder = ManagerFileUtils.getTmpFolder();

				// The staging folder is named after the archive minus its last extension, so
				// "kit.zip" stages into <tmp>/kit; a file name with no dot makes lastIndexOf
				// return -1 and substring throws.
				fTmpDest = new File(
						fTmpFolder + File.separator + file.getName().substring(0, file.getName().lastIndexOf(".")));
				// Clears any earlier extraction of the same archive so its stale files are not
				// copied to dest.
				ManagerFileUtils.deleteFileOrDirectoryWithContent(fTmpDest);

				zipfile = new ZipFile(pkgFile);

				Enumeration<? extends ZipEntry> entries = zipfile.entries();
				ZipEntry entry = null;
				String destRoot = fTmpDest.getCanonicalPath();

				while (entries.hasMoreElements()) {
					entry = entries.nextElement();
					File df = new File(fTmpDest.getAbsolutePath() + File.separator + entry.getName());
					String entryPath = df.getCanonicalPath();
					// An entry such as "../x" resolves outside the root and aborts extraction;
					// matching destRoot itself allows an entry that names the root folder.
					if (!entryPath.equals(destRoot) && !entryPath.startsWith(destRoot + File.separator)) {
						throw new Exception("Entry " + entry.getName() + " is outside of the target folder");
					}
					if (entry.isDirectory()) {
						df.mkdirs();
					} else {
						// Parent folders are created here because a file entry can come without
						// separate entries for its directories.
						df.getParentFile().mkdirs();
						df.createNewFile();
						InputStream is = zipfile.getInputStream(entry);
						ManagerFileUtils.write(is, df);
					}
				}
				ManagerFileUtils.copyDirectory(fTmpDest, new File(dest));
				ManagerFileUtils.deleteFileOrDirectoryWithContent(fTmpDest);
				return dest;

			} else {
				throw new Exception(file + " is not existed");
			}
		} finally {
			// The archive is closed on both success and failure; an error while closing is ignored
			// so it cannot hide the original exception.
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					// Do nothing
				}
			}
		}

	}
}
