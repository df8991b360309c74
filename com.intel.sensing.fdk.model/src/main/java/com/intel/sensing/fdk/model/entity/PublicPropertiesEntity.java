package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Wraps the JSON "Property" array as a list of PropertyEntity records; the list stays null until
 * it is set.
 */
public class PublicPropertiesEntity {

	@JsonProperty("Property")
	private List<PropertyEntity> PropertyEntity;

	@JsonProperty("Property")
	public List<PropertyEntity> getPropertyEntity() {
		return this.PropertyEntity;
	}

	@JsonProperty("Property")
	public void setPropertyEntity(List<PropertyEntity> propertyEntity) {
		this.PropertyEntity = propertyEntity;
	}

	
}
