/*
 * Binds the "SensorTypeDefination" array of a sensor type list file to SensorTypeMapEntity items
 * and hands them out through getSensorTypeList.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Sensor Type entity model
 *
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class SensorTypeListEntity extends AbstractEntity {
	
	@JsonProperty(value = "SensorTypeDefination")
	private List<SensorTypeMapEntity> SensorTypeMapTable;

	
	public SensorTypeListEntity() {
		super();
	}
	
	public SensorTypeListEntity(String jsonFilePath) {
		super(jsonFilePath);
	}
	
	
	@JsonIgnore
	public List<SensorTypeMapEntity> getSensorTypeList() {
		// Creates an empty list when JSON had none, and on every call stamps each item with this
		// file's path so items report their source file; the live field is returned.
		if(SensorTypeMapTable == null) {
			SensorTypeMapTable = new ArrayList<SensorTypeMapEntity>();
		}
		
		for (SensorTypeMapEntity data: SensorTypeMapTable) {
			data.setJsonFilePath(this.getJsonFilePath());
		}
		
		return SensorTypeMapTable;
	}
	
	
}
