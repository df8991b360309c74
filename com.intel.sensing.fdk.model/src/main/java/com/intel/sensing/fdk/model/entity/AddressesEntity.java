/*
 * Binds a JSON object whose "Address" key holds a list of strings. Any other key is kept in a side
 * map when read and written back out through the any-getter. A null address list is left out of
 * the output.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddressesEntity {

	@JsonProperty("Address")
	private List<String> address = null;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The address
	 */
	@JsonProperty("Address")
	public List<String> getAddress() {
		return address;
	}

	/**
	 * 
	 * @param address
	 *            The Address
	 */
	@JsonProperty("Address")
	public void setAddress(List<String> address) {
		this.address = address;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// A repeated key overwrites the earlier value, so only the last one read is kept.
		this.additionalProperties.put(name, value);
	}

}
