/*
 * Maps a kit's dependency JSON file with Jackson: the dependency list is read and written under
 * its key, and every other key is caught by the any-setter into additionalProperties and written
 * back inline by the any-getter, so unknown keys survive a read and a save.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.intel.sensing.fdk.common.files.json.IJsonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This entity represents a kit's dependency file: the module folders, relative to the kit, whose
 * includes a project of that kit gets.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class KitDependencyEntity extends AbstractEntity {
	/**
	 * Starts empty, so a file that lacks the key gives an empty list rather than null.
	 */
	@JsonProperty(IJsonConstants.KEY_DEPENDENCIES)
	private List<String> dependencies = new ArrayList<String>();
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty(IJsonConstants.KEY_DEPENDENCIES)
	public List<String> getDependencies() {
		return dependencies;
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
