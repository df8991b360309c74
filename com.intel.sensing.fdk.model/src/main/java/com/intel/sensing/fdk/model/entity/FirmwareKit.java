/*
 * Describes an installed firmware kit found at a path: its platform, version, modules and
 * dependency list. It also holds an install flag that reads as FDK until setUserInstalled or
 * setSWAPInstalled changes it. getProjectDefaultIncludes matches each dependency path against the
 * folder of each module's JSON file and expands the matched module's includes into full paths.
 * Kits sort by platform, ignoring case, and then by version; equality also needs the same path.
 */
package com.intel.sensing.fdk.model.entity;

import com.intel.sensing.fdk.model.abstractData.Version;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FirmwareKit implements Comparable<FirmwareKit> {
	private String platform;

	private Version version;

	private String path;

	private List<ModuleEntity> moduleList;

	private KitDependencyEntity kitDependency;
	
	// Flag to mark the kit installation type: FDK (default), USER or SWAP.
	private String flag;
	
	public static final String FDK = "FDK";
	public static final String USER = "USER";
	public static final String SWAP = "SWAP";

	public FirmwareKit(String path) {
		super();
		this.path = path;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public List<ModuleEntity> getModuleList() {
		return moduleList;
	}

	public void setModuleList(List<ModuleEntity> moduleList) {
		this.moduleList = moduleList;
	}

	public KitDependencyEntity getKitDependency() {
		return kitDependency;
	}

	public void setKitDependency(KitDependencyEntity kitDependency) {
		this.kitDependency = kitDependency;
	}

	public String getPath() {
		return path;
	}
	
	public String getFlag()
	{	
		if (flag == null) {
			flag = FDK;
		}
		return flag;		
	}
	
	public boolean isFDKInstalled()
	{
		if (getFlag().equals(FDK)) {
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setUserInstalled()
	{
		flag = USER;
	}
	
	public void setSWAPInstalled()
	{
		flag = SWAP;
	}	

	public List<String> getProjectDefaultIncludes() {
		ArrayList<String> ret = new ArrayList<String>();
		if (null == kitDependency) {
			return ret;
		}
		for (String dep : kitDependency.getDependencies()) {

			Path pathDep = Paths.get(dep).normalize();
			ModuleEntity me = moduleList.stream().filter(module -> {
				Path pathModule = Paths.get(module.getAbsoluteParentFolderAsStr()).normalize();
				// Normalizing drops "." and ".." parts, and endsWith compares whole name elements.
				// So folder /kits/x/libs/core matches dependency "libs/./core", but not "ore".
				// Only the first matching module in list order is used.
				return pathModule.endsWith(pathDep);
			}).findFirst().orElse(null);

			// A dependency with no matching module, or a module with no includes, adds nothing.
			if (null != me && null != me.getIncludes() && !me.getIncludes().isEmpty()) {
				me.getIncludes().stream().forEach(inc -> {
					// Example: module folder /kits/x/libs/core and include "inc" give
					// /kits/x/libs/core/inc with a "/" separator.
					ret.add(new StringBuilder().append(me.getAbsoluteParentFolderAsStr()).append(File.separator)
							.append(inc).toString());
				});
			}
		}
		return ret;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof FirmwareKit) {
			FirmwareKit that = (FirmwareKit) o;
			boolean platformEquals = this.platform.equals(that.platform);
			boolean versionEquals = this.version.equals(that.version);
			boolean pathEquals = this.path.equals(that.path);
			if (platformEquals && versionEquals && pathEquals) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int compareTo(FirmwareKit o) {
		// Platform order ignores case while equals does not, so kits "ABC" and "abc" with the same
		// version compare as 0 yet are unequal.
		int nameCompare = this.getPlatform().compareToIgnoreCase(o.getPlatform());
		if (nameCompare != 0) {
			return nameCompare;
		} else {
			return this.getVersion().compareTo(o.getVersion());
		}
	};
}
