/*
 * Maps a project's project.json with Jackson: name, arch, platform and firmware string sit under
 * their keys, every other key is kept in additionalProperties and written back after them, and
 * null members are left out. The copy constructor gives a caller a second entity to change while
 * the first keeps the old values for comparison, as AISSProject does before an upgrade.
 * getFwVersionInData turns the firmware string into a Version.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.intel.sensing.fdk.common.files.json.IJsonConstants;
import com.intel.sensing.fdk.model.abstractData.Version;

import java.util.HashMap;
import java.util.Map;

/** This entity represents a project's project.json file */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProjectEntity extends AbstractEntity {
	@JsonProperty(IJsonConstants.KEY_NAME)
	private String name;
	@JsonProperty(IJsonConstants.KEY_ARCH)
	private String arch;
	@JsonProperty(IJsonConstants.KEY_PLATFORM)
	private String platform;
	@JsonProperty(IJsonConstants.KEY_FW)
	private String fw;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * Jackson builds the entity through this constructor before it fills the fields.
	 */
	public ProjectEntity() {

	}

	/**
	 * Copies the values and the file path; the unknown keys are copied into a map of its own.
	 */
	public ProjectEntity(ProjectEntity other) {
		// The copy keeps the original's file path, so saving the copy overwrites the original's
		// file; EntityFilesAndKitsTest relies on this.
		super(other.getJsonFilePath());
		this.name = other.name;
		this.arch = other.arch;
		this.platform = other.platform;
		this.fw = other.fw;
		this.additionalProperties = new HashMap<String, Object>(other.additionalProperties);
	}

	@JsonProperty(IJsonConstants.KEY_NAME)
	public String getName() {
		return name;
	}

	@JsonProperty(IJsonConstants.KEY_NAME)
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty(IJsonConstants.KEY_ARCH)
	public String getArch() {
		return arch;
	}

	@JsonProperty(IJsonConstants.KEY_ARCH)
	public void setArch(String arch) {
		this.arch = arch;
	}

	/**
	 * There is no setter, so the platform comes only from the JSON or from the copy constructor.
	 */
	@JsonProperty(IJsonConstants.KEY_PLATFORM)
	public String getPlatform() {
		return platform;
	}

	@JsonProperty(IJsonConstants.KEY_FW)
	public String getFwVersion() {
		return fw;
	}

	@JsonProperty(IJsonConstants.KEY_FW)
	public void setFwVersion(String fw) {
		this.fw = fw;
	}

	/**
	 * A missing firmware version, or one that is no version, reads as 0.0.0.0.
	 */
	@JsonIgnore
	public Version getFwVersionInData() {
		try {
			// Only IllegalArgumentException is turned into the empty version; any other exception
			// from parsing reaches the caller.
			return Version.parseVersion(fw);
		} catch (IllegalArgumentException e) {
			return Version.emptyVersion;
		}
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
