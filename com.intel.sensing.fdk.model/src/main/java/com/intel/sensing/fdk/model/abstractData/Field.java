package com.intel.sensing.fdk.model.abstractData;

import com.intel.sensing.fdk.common.ManagerEnums;

import java.util.Comparator;

/**
 * Attributes of ISF generated algo API description
 */
public class Field {
	/**
	 * Orders by name with String.compareTo, which is case-sensitive, so uppercase ASCII sorts
	 * before lowercase. A null name throws NullPointerException.
	 */
	public static class FieldComerator implements Comparator<Field>	{
		@Override
		public int compare(Field o1, Field o2) {
			return o1.getName().compareTo(o2.getName());
		}
	}
	
	/**
	 * name of field
	 */
	private String name;
	/**
	 * the id of field, needs to be unique across all fields in a given callback
	 */
	private String id;
	/**
	 * the data type of field
	 */
	private ManagerEnums.FieldTypes type;
	/**
	 * the exponent of the float/double value if type is float/double
	 */
	private int exponent;
	/**
	 * the unit of field
	 */
	private String unit;
	/**
	 * the sentinel indicating whether the field is sensitive
	 */
	private boolean sensitive;
	/**
	 *  the sensitivity type if isSensitive is true
	 */
	private ManagerEnums.SensitivityTypes sensitivityType;
	/**
	 * the exponent of the threshold
	 */
	private int sensitivityExponent;
	/**
	 * the sentinel indicating the sensitivity is percentage of value, or absolute sensitivity range
	 */
	private boolean isAbsoluteSensitivity;


	/*
	 * NULL constructor for field
	 */
	public Field (){
	}

	/**
	 * @param name
	 * @param id
	 * @param type
	 * @param exponent
	 * @param unit
	 * @param isSensitive
	 * @param sensitivityType
	 * @param sensitivityExponent
	 * @param isAbsoluteSensitivity
	 */
	public Field(String name, String id, ManagerEnums.FieldTypes type, int exponent,
			String unit, boolean isSensitive, ManagerEnums.SensitivityTypes sensitivityType,
			int sensitivityExponent, boolean isAbsoluteSensitivity) {
		// The no-argument constructor leaves strings and enums null, numbers 0 and flags false;
		// this one sets every field directly.
		super();
		this.name = name;
		this.id = id;
		this.type = type;
		this.exponent = exponent;
		this.unit = unit;
		this.sensitive = isSensitive;
		this.sensitivityType = sensitivityType;
		this.sensitivityExponent = sensitivityExponent;
		this.isAbsoluteSensitivity = isAbsoluteSensitivity;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public ManagerEnums.FieldTypes getType() {
		return type;
	}
	public void setType(ManagerEnums.FieldTypes type) {
		this.type = type;
	}
	/**
	 * This getter and the other Integer and Boolean getters box primitive fields, so they never
	 * return null.
	 */
	public Integer getExponent() {
		return exponent;
	}
	public void setExponent(int exponent) {
		this.exponent = exponent;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public Boolean getIsSensitive() {
		return sensitive;
	}
	public void setIsSensitive(boolean sensitivity) {
		this.sensitive = sensitivity;
	}
	public ManagerEnums.SensitivityTypes getSensitivityType() {
		return sensitivityType;
	}
	public void setSensitivityType(ManagerEnums.SensitivityTypes sensitivityType) {
		this.sensitivityType = sensitivityType;
	}
	public Integer getSensitivityExponent() {
		return sensitivityExponent;
	}
	public void setSensitivityExponent(int sensitivityExponent) {
		this.sensitivityExponent = sensitivityExponent;
	}
	public Boolean getIsAbsoluteSensitivity() {
		return isAbsoluteSensitivity;
	}
	public void setIsAbsoluteSensitivity(boolean isAbsoluteSensitivity) {
		this.isAbsoluteSensitivity = isAbsoluteSensitivity;
	}
	
	
}
