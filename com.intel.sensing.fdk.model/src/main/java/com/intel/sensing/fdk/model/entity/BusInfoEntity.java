package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * One bus of a sensor: its type, its addresses and, for SPI, the SPI settings. Null members are
 * left out on write, and unknown keys round-trip through additionalProperties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BusInfoEntity {

	@JsonProperty("BusType")
	private String busType;
	@JsonProperty("Addresses")
	private AddressesEntity addresses;
	@JsonProperty("SPI")
	private SPIEntity spi;
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
