/*
 * Binds a JSON object with one string under "Callback". Every other key is kept in a side map so
 * it survives a read-and-write round trip. A null callback is omitted when written.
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
public class Callbacks {

	@JsonProperty("Callback")
	private String callback;
	/**
	 * A HashMap keeps no insertion order, so unknown keys may be written in a different order than
	 * they were read.
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The callback
	 */
	@JsonProperty("Callback")
	public String getCallback() {
		return callback;
	}

	/**
	 * 
	 * @param callback
	 *            The Callback
	 */
	@JsonProperty("Callback")
	public void setCallback(String callback) {
		this.callback = callback;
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
