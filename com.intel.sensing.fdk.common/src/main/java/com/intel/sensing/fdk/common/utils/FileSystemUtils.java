/*
 * Static file helpers for plain paths and Eclipse workspace resources: writing, creating, reading
 * and deleting files, and creating files and folders inside a project. They also build, on first
 * request, lists of reserved folder names and project metadata file names. Reading removes control
 * characters but keeps line feed and carriage return. Each list is created on first call and the
 * same mutable instance is returned afterwards, so a caller that changes it changes what every
 * later caller sees.
 */
package com.intel.sensing.fdk.common.utils;

import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.exceptions.ISSException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class FileSystemUtils {
	private static ArrayList<String> systemFolders;                             
	private static ArrayList<String> projectUniqeFiles;  
	
	
	/**
	 * Overwrites any existing file using the platform default charset; the writer is closed even
	 * when writing throws.
	 */
	public static void writeToFile(String path, String content)
			throws IOException {
		FileWriter file = new FileWriter(path);
		try {
			file.write(content);
			file.flush();
		} finally {
			file.close();
		}
	}
	
	/**
	 * Returns false rather than throwing when nothing exists at the path.
	 */
	public static boolean deleteFile(String path) throws IOException {
		return Files.deleteIfExists(new File(path).toPath());
	}
	
	public static String readFileContent(File file) throws IOException {
		FileReader fileReader = new FileReader(file);
		StringBuilder stringBuilder = new StringBuilder();

		int count;
		int readSize = 1024;
		char[] cbuf = new char[readSize];
		try {
			// Each read fills at most 1023 of the 1024 buffer slots, and only the count actually
			// read is appended; the platform default charset is used.
			while ((count = fileReader.read(cbuf, 0, readSize - 1)) != -1) {
				stringBuilder.append(cbuf, 0, count);
			}
		} finally {
			fileReader.close();
		}

		return removeCtrlAllChar(stringBuilder.toString());
	}

	private static String removeCtrlAllChar(String s) {
    	// Removes 0x00–0x09, 0x0B, 0x0C, 0x0E–0x1F and 0x7F, so tab goes while LF and CR stay.
    	return s.replaceAll("[\\x00-\\x09\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
	}

	/**
	 * createNewFile leaves an existing file in place and writeToFile then overwrites it, so old
	 * content is always replaced.
	 */
	public static void createFile(String path, String content)
			throws Exception {
		File file = new File(path);
		file.createNewFile();
		writeToFile(path, content);
	}
	
	public static IFile createFileInProject(IProject project, String path,
			String content) throws Exception {
		IFile file = project.getFile(path.toString());
		// Content is encoded as UTF-8; IResource.FORCE lets creation go ahead when the workspace
		// is out of sync with the disk.
		file.create(new ByteArrayInputStream(content.getBytes("UTF-8")),
				IResource.FORCE, null);
		return file;
	}
	
	public static ArrayList<String> getSystemFolders() {
        if (systemFolders == null)
        {
            systemFolders = new ArrayList<String>();
            systemFolders.add("build");
            systemFolders.add("modules");
            systemFolders.add("out");
            systemFolders.add("PDTs");
            systemFolders.add("modules" + File.separator + "sensors");
            // The build subfolders use the friendly names of the Release and Debug compilation
            // modes, joined with the OS separator.
            systemFolders.add("build" + File.separator + ManagerEnums.CompilationMode.Release.getFriendlyName());
            systemFolders.add("build" + File.separator + ManagerEnums.CompilationMode.Debug.getFriendlyName());
        }
        return systemFolders;
    }
	
	public static ArrayList<String> getProjectUniqeFiles()
    {
		if (projectUniqeFiles == null)
        {
			projectUniqeFiles = new ArrayList<String>();
			projectUniqeFiles.add(".cproject");
			projectUniqeFiles.add(".project");
			
        }
		return projectUniqeFiles;
    }
	
	/**
	 * Does nothing when the folder exists; otherwise it creates it with the force and local flags
	 * and wraps a CoreException in an ISSException carrying the parsed message.
	 */
	public static void createFolderUnderProjectFolder(IProject project, String folderName) throws ISSException {
		IFolder folder = project.getFolder(folderName);
        if (!folder.exists())
        {
            try
            {
                folder.create(true, true, null);
            }
            catch (CoreException e)
            {
                throw new ISSException("Could not create the " + folderName + " folder. " + ExceptionHandler.parseException(e));
            }
        }
	}

}
