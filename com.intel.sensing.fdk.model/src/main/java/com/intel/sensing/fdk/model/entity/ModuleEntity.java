/*
 * Holds one module's JSON description as a Jackson-mapped entity. Named keys map to fields,
 * unknown keys are kept in additionalProperties and written back, and runtime-only data is
 * excluded from the JSON: the owning sensor bundle, the install tag and the package name. Building
 * from a JSON path fills in default sources, includes and a target taken from the folder name. The
 * class also acts as a selectable item: it answers the UI getters from its own name, version and
 * vendor, and its equals and hashCode decide how SelectedSensorsEntity detects duplicates.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.model.SensorDataModel;
import com.intel.sensing.fdk.model.abstractData.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** This entity represents a module's JSON file */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ModuleEntity extends AbstractEntity implements SelectedItemsDataEntity {
	@JsonProperty("name")
	private String name;
	@JsonProperty("version")
	private String version;
	@JsonProperty("vendorId")
	private String vendorId;
	@JsonProperty("description")
	private String description;
	@JsonProperty("arch")
	private String arch;
	@JsonProperty("type")
	private String type;
	@JsonProperty("category")
	private String category;
	/**
	 * The list fields start as null, so with NON_NULL inclusion a list that was never set is left
	 * out of the written JSON instead of appearing as an empty array.
	 */
	@JsonProperty("sources")
	private List<String> sources = null;
	@JsonProperty("libs")
	private List<String> libs = null;
	@JsonProperty("target")
	private String target;
	@JsonProperty("includes")
	private List<String> includes = null;
	@JsonProperty("dependencies")
	private List<String> dependencies = null;
	@JsonIgnore
	private SensorBundleEntity sensorBundle;
	@JsonIgnore
	private ManagerEnums.ISSModuleTags issModuleTags;

	//Package name of the multi-package project.
	@JsonIgnore
	private String iSSPackageName = "";

	/**
	 * Jackson fills this map with any key that has no matching property, and the any-getter writes
	 * those keys out again, so unknown keys survive a read and write round trip.
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Leaves every field unset; the defaults from setDefaultValue are applied only by the path
	 * constructor.
	 */
	public ModuleEntity() {

	}

	public ModuleEntity(String jsonFilePath) {
		super(jsonFilePath);

		// Runs after super so that getJsonFilePath already returns the path the defaults are
		// derived from.
		setDefaultValue();
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("vendorId")
	public String getVendorID() {
		return vendorId;
	}

	@JsonProperty("vendorId")
	public void setVendorID(String VendorID) {
		this.vendorId = VendorID;
	}

	@JsonProperty("version")
	public String getVersion() {
		return version;
	}

	@JsonProperty("version")
	public void setVersion(String version) {
		this.version = version;
	}

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("arch")
	public String getArch() {
		return arch;
	}

	@JsonProperty("arch")
	public void setArch(String arch) {
		this.arch = arch;
	}

	@JsonProperty("type")
	public String getType() {
		return type;
	}

	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty("category")
	public String getCategory() {
		return category;
	}

	@JsonIgnore
	public Category getCategoryInData() {
		// a missing or blank category, or one that cannot be resolved, is unknown
		if (null == category || category.isEmpty() || category.isBlank()) {
			return Category.UNKNOWN;
		} else {
			try {
				// A name that cannot be resolved throws ISSException, which is caught below rather
				// than passed to the caller.
				return Category.getItemByName(category);
			} catch (ISSException e) {
				// The module name is appended so the logged error shows which module had the bad
				// category, and the fallback keeps callers from handling a failure.
				ISSLogger.e(e.getMessage() + " -> " + "[" + getName() + "]");
				return Category.UNKNOWN;
			}
		}
	}

	@JsonProperty("category")
	public void setCategory(String category) {
		this.category = category;
	}

	@JsonProperty("sources")
	public List<String> getSources() {
		return sources;
	}

	@JsonProperty("sources")
	public void setSources(List<String> sources) {
		this.sources = sources;
	}

	@JsonProperty("libs")
	public List<String> getlibraries() {
		return libs;
	}

	@JsonProperty("libs")
	public void setlibraries(List<String> libs) {
		this.libs = libs;
	}

	@JsonProperty("target")
	public String getTarget() {
		return target;
	}

	@JsonProperty("target")
	public void setTarget(String target) {
		this.target = target;
	}

	@JsonProperty("includes")
	public List<String> getIncludes() {
		return includes;
	}

	@JsonProperty("includes")
	public void setIncludes(List<String> includes) {
		this.includes = includes;
	}

	@JsonProperty("dependencies")
	public List<String> getDependencies() {
		return dependencies;
	}

	@JsonProperty("dependencies")
	public void setDependencies(List<String> dependencies) {
		this.dependencies = dependencies;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	/**
	 * Generates a new random UUID on every call instead of returning a stored one, so two calls on
	 * the same module give different values.
	 */
	@JsonIgnore
	public UUID getUuid() {
		return UUID.randomUUID();
	}

	@JsonIgnore
	public SensorBundleEntity getSensorBundle() {
		return sensorBundle;
	}

	@JsonIgnore
	public void setSensorBundle(SensorBundleEntity sensorBundle) {
		this.sensorBundle = sensorBundle;
	}

	/**
	 * Replaces the map reference itself, so later any-setter calls write into the caller's map.
	 */
	@JsonIgnore
	public void setAdditionalProperties(Map<String, Object> additionalProperties) {
		this.additionalProperties = additionalProperties;
	}

	@JsonIgnore
	public ManagerEnums.ISSModuleTags getIssModuleTags() {
		return issModuleTags;
	}

	@JsonIgnore
	public void setIssModuleTags(ManagerEnums.ISSModuleTags issModuleTags) {
		this.issModuleTags = issModuleTags;
	}

	/**
	 * The package name starts empty and is set here; SelectedSensorsEntity uses it as the path
	 * prefix for modules tagged INSTALLED.
	 */
	@JsonIgnore
	public void setPackageName(String PackName){
		iSSPackageName = PackName;
	}

	@JsonIgnore
	public String getPackageName() {
		return iSSPackageName;
	}

	@JsonIgnore
	private void setDefaultValue() {
		List<String> sourceList = new ArrayList<>();
		String target = "";
		List<String> includeList = new ArrayList<>();

		sourceList.add("src/*.c");
		// The target is the name of the folder that holds the JSON file, for example a path ending
		// in "acc/module.json" gives target "acc".
		target = new File(getJsonFilePath()).getParentFile().getName();
		includeList.add("include");

		setSources(sourceList);
		setTarget(target);
		setIncludes(includeList);
	}

	/**
	 * Requires name, arch, category, version and issModuleTags to be set on both objects, since
	 * each is compared by calling a method on it.
	 */
	@Override
	@JsonIgnore
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ModuleEntity)) {
			return false;
		}
		ModuleEntity that = (ModuleEntity) o;
		boolean ret = name.contentEquals(that.name) && arch.contentEquals(that.arch)
				&& category.contentEquals(that.category) && version.contentEquals(that.version)
				&& issModuleTags.equals(that.issModuleTags);

		// Two INSTALLED modules that match on every field are still distinct unless they were read
		// from the same JSON file path.
		if (issModuleTags.equals(ManagerEnums.ISSModuleTags.INSTALLED) && ret) {
			// File.compareTo compares abstract pathnames lexically and returns 0 only for equal
			// paths, so the same module under two folders does not match.
			int compare = new File(getJsonFilePath()).compareTo(new File(that.getJsonFilePath()));
			if (compare == 0) {
				return true;
			} else
				return false;
		}

		return ret;
	}

	/**
	 * Uses the same five fields as equals and leaves out the file path, so objects that are equal
	 * always produce the same hash.
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(name, arch, category, version, issModuleTags);
	}

	public void sync(ModuleEntity toUpdateModule) {

	}

	@Override
	@JsonIgnore
	public ModuleEntity getModuleEntity() {
		return this;
	}

	/**
	 * Every module reports the LIBRARY type here, whatever its category string holds.
	 */
	@Override
	@JsonIgnore
	public String getUIComponentType() {
		return ManagerEnums.ObjectTypes.LIBRARY.getFriendlyName();
	}

	@Override
	@JsonIgnore
	public String getUIModuleName() {
		return getName();
	}

	@Override
	@JsonIgnore
	public String getUISensorType() {
		return "N/A";
	}

	/**
	 * The vendor text comes from SensorDataModel, which is given the whole entity rather than just
	 * the vendorId string.
	 */
	@Override
	@JsonIgnore
	public String getUIVendor() {
		return SensorDataModel.getVendorById(this);
	}

	@Override
	@JsonIgnore
	public String getUIModelName() {
		return "N/A";
	}

	@Override
	@JsonIgnore
	public String getUIFlags() {
		return "N/A";
	}

	@Override
	@JsonIgnore
	public String getUILUID() {
		return "N/A";
	}

	@Override
	@JsonIgnore
	public String getUIModuleFolderName() {
		return getName();
	}

	@Override
	@JsonIgnore
	public String getUIVersion() {
		return getVersion();
	}

	/**
	 * An exact, case-sensitive match against the enum's name; category must be non-null or the
	 * call throws.
	 */
	@JsonIgnore
	public Boolean isLibrary() {
		return category.equals(Category.LIB.getName());
	}

	@JsonIgnore
	public Boolean isSensor() {
		return category.equals(Category.SENSOR.getName());
	}
}
