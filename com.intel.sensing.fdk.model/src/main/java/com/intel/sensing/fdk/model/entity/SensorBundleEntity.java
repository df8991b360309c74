/*
 * Models the root of a sensor bundle JSON file. The "Sensor" array is bound to a list of
 * SensorDataEntity, and any other top-level key goes into additionalProperties through the
 * any-setter and is written back out by the any-getter, so unknown keys survive a read and write.
 * The owning ModuleEntity is kept only in memory, so calling code must attach it because JSON
 * never fills it.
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

/**
 * Sensor bundle entity model
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class SensorBundleEntity extends AbstractEntity {
	
	@JsonProperty(value = "Sensor")
	private List<SensorDataEntity> sensorDataEntities;
	
	@JsonIgnore
	private ModuleEntity moduleEntity;
	
	public SensorBundleEntity() {
		super();
	}
	public SensorBundleEntity(String jsonFilePath) {
		super(jsonFilePath);
	}
	
	// Backed by a HashMap, so a repeated key keeps only its last value, and the extra keys are not
	// written back in their input order.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	@JsonProperty(value = "Sensor")
	public List<SensorDataEntity> getSensors() {
		return sensorDataEntities;
	}
	
	@JsonProperty(value = "Sensor")
	public void setSensors(List<SensorDataEntity> sensor) {
		this.sensorDataEntities = sensor;
	}
	
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	@JsonIgnore
	public ModuleEntity getModuleEntity() {
		return moduleEntity;
	}
	
	@JsonIgnore
	public void setModuleEntity(ModuleEntity moduleEntity) {
		this.moduleEntity = moduleEntity;
	}
}
