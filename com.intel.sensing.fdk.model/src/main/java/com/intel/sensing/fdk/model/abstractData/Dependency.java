package com.intel.sensing.fdk.model.abstractData;

import java.io.File;

/**
 * Module dependency on other modules
 * Dependency is an entity consisting of module name and the dependency version range. 
 *
 */
public class Dependency {
	
	private String name;
	/**
	 * The version range. null range means the latest version available.
	 */
	private VersionRange range;
	
	private String relativePath;
	
	public Dependency(String name, VersionRange range, String path) {
		this.name = name;
		this.range = range;
		this.relativePath = path;		
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public VersionRange getRange() {
		return this.range;
	}
	
	public void setRange(VersionRange range) {
		this.range = range;
	}
	
	public String getRelativePath() {
		return this.relativePath;
	}
	
	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
	
	/**
	 * @return the full name: relativepath/modulename
	 */
	public String getFullName() {
		// Side effect: when relativePath names an existing file or folder, it is replaced by its
		// last segment, so an existing "/work/libs" becomes "libs". Because of this, equals may
		// alter both objects.
		File relative = new File (this.relativePath);
		if(relative.exists()) {
			relativePath = relative.getName();
		}
		return this.relativePath + "/" + this.name;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof Dependency )) {
			return false;
		}
		Dependency dependency = (Dependency)obj;
		return getFullName().equals(dependency.getFullName());
	}

	@Override
	public int hashCode() {
		return getFullName().hashCode();
	}
	
	public static Dependency parseFullName(String fullName) {
		int index = fullName.indexOf("/");
		// Without a "/" the path is empty and the name starts at the first character.
		String path = fullName.substring(0, Math.max(index, 0));
		index = fullName.lastIndexOf("/")>0?fullName.lastIndexOf("/"):index;
		while (index == fullName.length()) {
			index = fullName.lastIndexOf("/")>0?fullName.lastIndexOf("/"):index;
		}
		
		int rIndex = fullName.indexOf(":");
		if(rIndex < 0) {
			rIndex = fullName.length();
		}
		// "a/b/c:1.0" gives path "a" and name "c". Text after the
		// first ':' is dropped, and the range stays null.
		String moduleName = fullName.substring(index+1, rIndex);

		return new Dependency(moduleName, null, path);
	}
	
	public static Dependency generate(String name, String path) {
		return new Dependency(name, null, path);		
	}
}
