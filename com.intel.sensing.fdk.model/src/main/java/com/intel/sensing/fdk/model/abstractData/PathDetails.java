package com.intel.sensing.fdk.model.abstractData;

import com.intel.sensing.fdk.common.ManagerEnums;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;

import org.eclipse.core.runtime.IPath;

public class PathDetails implements Comparable<PathDetails> {
	/*
	 * The short path to the file.  This short path is some formation
	 * of the full path and path save option.  The save option instructs
	 * the system how to restore the full path from the relative path.
	 */
	private String relativePath;
	private String projectPath;  // the software-project relative or absolute path
	private String workspacePath; // the ISS workspace relative or absolute path
	/*
	 * An enum describing how to construct the full path from the short path.
	 * The known values are:
	 *    FULL - saved path is fully-expanded path
	 *    PROJECT - saved path is relative to the project
	 *    WORKSPACE - saved path is relative to the workspace folder
	 */
	private ManagerEnums.PathSaveOption saveOption;
	public PathDetails(String shortPath, ManagerEnums.PathSaveOption pathSaveOption, String projectPath, String workspacePath) {
		this.relativePath = shortPath;
		this.saveOption = pathSaveOption;
		this.projectPath = projectPath;
		this.workspacePath = workspacePath;
	}
	public PathDetails(String shortPath, ManagerEnums.PathSaveOption pathSaveOption, String projectPath, IPath workspacePath) {
		this.relativePath = shortPath;
		this.saveOption = pathSaveOption;
		this.projectPath = projectPath;
		// Stored in the platform's native separator form through toOSString.
		this.workspacePath = workspacePath.toOSString();
	}
	public PathDetails(PathDetails otherPathDetails) {
		this.relativePath = otherPathDetails.relativePath;
		this.saveOption = otherPathDetails.saveOption;
		this.projectPath = otherPathDetails.projectPath;
		this.workspacePath = otherPathDetails.workspacePath;
	}
	
	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}
	public String getProjectPath() { return this.projectPath;}
	public String getWorkspacePath() { return this.workspacePath;}	
	/**
	 * Never returns null; an unset path reads as empty.
	 */
	public String getRelativePath() {return (relativePath==null? "": relativePath);}
	public void setRelativePath(String shortPath) {
		this.relativePath = shortPath;
	}
	public ManagerEnums.PathSaveOption getSaveOption() {
		return saveOption;
	}
	public void setPathSaveOption(ManagerEnums.PathSaveOption pathSaveOption) {
		// The full path must be read under the old option before switching, then expressed again
		// under the new one.
		String dest = getFullPath();
		this.saveOption = pathSaveOption;
		this.updateRelativePath(dest); // update the relative path
	}
	
	public void updateRelativePath(String destPath){
		Path src = null;
		Path relative = null;
		Path dest = FileSystems.getDefault().getPath(destPath);		
		// FULL stores dest unchanged.
		if (saveOption.equals(ManagerEnums.PathSaveOption.FULL)){ // use full path if needed
			relative = dest;
		} else {			
			if(saveOption.equals(ManagerEnums.PathSaveOption.WORKSPACE)){ // use path relative to workspace
				src = FileSystems.getDefault().getPath(workspacePath);
			} else if (saveOption.equals(ManagerEnums.PathSaveOption.PROJECT)){  // use path relative to project
				src = FileSystems.getDefault().getPath(this.projectPath);
			} 
			try {
				// relativize throws when the two paths cannot be related, for example one absolute
				// and one relative. In that case the full path is kept.
				relative = src.relativize(dest);
			} catch (IllegalArgumentException ex){
				relative= dest; // If relative path could not be constructed, go with full path.
			}
		}					
		// When the base equals the target, a single backslash is stored.
		String relativeString = src!= null && src.equals(dest) ? "\\" : relative.toString();
		setRelativePath(relativeString);
	}
	
	/**
	 * getFullPath - return the fully compiled path for a shortened path string
	 * @Return - the path or empty if there is a problem
	 */
	public String getFullPath(){
		String fullPathString = "";
		// A null or empty relative path yields "".
		if (relativePath != null && !relativePath.isEmpty()){
			try{
				if(saveOption.equals(ManagerEnums.PathSaveOption.FULL)){
					fullPathString = relativePath;
				} else if (saveOption.equals(ManagerEnums.PathSaveOption.PROJECT)){
					// Joined with the platform separator, then normalized: on Windows, "C:\proj" and
					// "src\..\a.c" give "C:\proj\a.c".
					Path fullPath = FileSystems.getDefault().getPath(projectPath + File.separator + relativePath);
					fullPathString = fullPath.normalize().toString();
				} else if (saveOption.equals(ManagerEnums.PathSaveOption.WORKSPACE)){
					Path fullPath = FileSystems.getDefault().getPath(this.workspacePath + File.separator + relativePath);
					fullPathString = fullPath.normalize().toString();
				}
			} catch (Exception e) {
				// Any failure, such as an invalid path, yields "" instead of throwing.
				fullPathString = "";
			}
		}
		return fullPathString;
	}

	@Override
	public boolean equals(Object arg0) {
		if(arg0 == null || !(arg0 instanceof PathDetails )){
			return false;
		}
		PathDetails other = (PathDetails) arg0;
		return this.getFullPath().equals(other.getFullPath());
	}

	@Override
	public int hashCode() {
		return this.getFullPath().hashCode();
	}
	
	@Override
	public int compareTo(PathDetails other) {		
		// Orders by the stored relative path ignoring case, while equals compares full paths. So
		// compareTo can return 0 for objects that are not equal.
		return this.getRelativePath().compareToIgnoreCase(other.getRelativePath());
	}	
}
