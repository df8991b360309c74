/*
 * Represents one row of a sensor type list: a name, a numeric type id and two flag strings bound
 * from JSON, plus the JSON file path inherited from AbstractEntity. Equality rests on the base
 * class check plus the id and name.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sensor Type entity model 
 *
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class SensorTypeMapEntity extends AbstractEntity {

	public SensorTypeMapEntity() {
		super();
	}
	public SensorTypeMapEntity(String jsonFilePath) {
		super(jsonFilePath);
	}

	@JsonProperty(value = "Name")
	String SensorTypeName;								//string
	
	// A primitive int, so an entry without SensorTypeId reads as 0 rather than null.
	@JsonProperty(value = "SensorTypeId")
	int SensorTypeId;
	
	// Has a setter but no getter in this class.
	@JsonProperty(value = "FwFlags")
	String FWTAG;										//string representation of int
	
	@JsonProperty(value = "flag")
	String TypeFlagName;								//string
	
	@JsonProperty(value = "SensorTypeId")
	public int getSensorTypeID() {
		return SensorTypeId;
	}
	
	@JsonProperty(value = "SensorTypeId")
	public void setSensorTypeID(int SensorTypeID) {
		this.SensorTypeId = SensorTypeID;
	}
	
	@JsonProperty(value = "Name")
	public String getSensorTypeName() {
		return SensorTypeName;
	}

	@JsonProperty(value = "Name")
	public void setSensorTypeName(String SensorTypeNameString) {
		this.SensorTypeName = SensorTypeNameString;
	}
	
	@JsonProperty(value = "flag")
	public String getSensorTypeFlag() {
		return TypeFlagName;
	}

	@JsonProperty(value = "flag")
	public void setSensorTypeFlag(String TypeName) {
		this.TypeFlagName = TypeName;
	}
	
	@JsonProperty(value = "FwFlags")
	public void setSensorFWFlag(String FWFlagString) {
		this.FWTAG = FWFlagString;
	}
	
	
	// Needs AbstractEntity's equality first, then the same runtime class, then an equal id and
	// name, with two null names counted as equal. The FwFlags and flag strings are not compared,
	// so rows that differ only in flags are equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SensorTypeMapEntity other = (SensorTypeMapEntity) obj;
		if (SensorTypeId != other.SensorTypeId) {
			return false;
		}
		if (SensorTypeName == null) {
			if (other.SensorTypeName != null) {
				return false;
			}
		} else if (!SensorTypeName.equals(other.SensorTypeName)) {
			return false;
		}
		return true;
	}
	
	


}
