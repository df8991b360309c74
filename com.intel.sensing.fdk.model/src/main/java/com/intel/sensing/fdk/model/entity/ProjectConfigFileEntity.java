/*
 * Maps a project configuration JSON object with three snake_case keys, sensor_config, in_file and
 * config_file, onto camel-case fields. NON_NULL inclusion leaves unset keys out of the written
 * JSON. Any other key in the input is kept in additionalProperties through the any-setter and
 * written back by the any-getter. As a result, reading a file and then writing it again keeps keys
 * this class does not model.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProjectConfigFileEntity {
	@JsonProperty("sensor_config")
	private String sensorConfig;
	@JsonProperty("in_file")
	private String inFile;
	@JsonProperty("config_file")
	private String configFile;
	/**
	 * Ignored as a property itself; its entries are flattened into the top-level JSON object by
	 * the any-getter.
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// ---------------------------------------------------------------------------
	// getter / setter
	// ---------------------------------------------------------------------------
	@JsonProperty("sensor_config")
	public String getSensorConfig() {
		return sensorConfig;
	}

	@JsonProperty("sensor_config")
	public void setSensorConfig(String sensorConfig) {
		this.sensorConfig = sensorConfig;
	}

	@JsonProperty("in_file")
	public String getInFile() {
		return inFile;
	}

	@JsonProperty("in_file")
	public void setInFile(String inFile) {
		this.inFile = inFile;
	}

	@JsonProperty("config_file")
	public String getConfigFile() {
		return configFile;
	}

	@JsonProperty("config_file")
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	// ---------------------------------------------------------------------------
	// Additional Properties
	// ---------------------------------------------------------------------------
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
