/*
 * Describes one field entry read from JSON: its id, name, type, unit, exponent and sensitivity
 * settings. Each of these is held as a String, so values are stored as given, and no parsing or
 * range check happens here. Each property is bound by its capitalized JSON key. Keys that are not
 * listed are collected in a side map and emitted again on write, while null properties are left
 * out.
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
public class FieldDetailEntity {

	/**
	 * Text as read; nothing here checks that it is numeric.
	 */
	@JsonProperty("Exponent")
	private String exponent;
	/**
	 * The identifier is kept as text, with no uniqueness check here.
	 */
	@JsonProperty("FieldId")
	private String fieldId;
	@JsonProperty("FieldName")
	private String fieldName;
	@JsonProperty("FieldType")
	private String fieldType;
	/**
	 * Held as text rather than a boolean, so any check of its value is left to callers.
	 */
	@JsonProperty("IsAbsoluteSensitivity")
	private String isAbsoluteSensitivity;
	@JsonProperty("Sensitive")
	private String sensitive;
	@JsonProperty("SensitivityExponent")
	private String sensitivityExponent;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	@JsonProperty("SensitivityType")
	private String sensitivityType;
	/**
	 * The unit is plain text and is not checked against any list.
	 */
	@JsonProperty("Unit")
	private String unit;
	/**
	 * Receives every JSON key besides the nine bound ones. getAdditionalProperties hands out this
	 * same map, so edits to it show up in later output.
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * @return The exponent
	 */
	@JsonProperty("Exponent")
	public String getExponent() {
		return exponent;
	}

	/**
	 * @param exponent
	 *            The Exponent
	 */
	@JsonProperty("Exponent")
	public void setExponent(String exponent) {
		// Stored as given, null included; a null value is then dropped when the entity is written.
		this.exponent = exponent;
	}

	/**
	 * @return The fieldId
	 */
	@JsonProperty("FieldId")
	public String getFieldId() {
		return fieldId;
	}

	/**
	 * @param fieldId
	 *            The FieldId
	 */
	@JsonProperty("FieldId")
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * @return The fieldName
	 */
	@JsonProperty("FieldName")
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * @param fieldName
	 *            The FieldName
	 */
	@JsonProperty("FieldName")
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * @return The fieldType
	 */
	@JsonProperty("FieldType")
	public String getFieldType() {
		return fieldType;
	}

	/**
	 * @param fieldType
	 *            The FieldType
	 */
	@JsonProperty("FieldType")
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * @return The isAbsoluteSensitivity
	 */
	@JsonProperty("IsAbsoluteSensitivity")
	public String getIsAbsoluteSensitivity() {
		return isAbsoluteSensitivity;
	}

	/**
	 * @param isAbsoluteSensitivity
	 *            The IsAbsoluteSensitivity
	 */
	@JsonProperty("IsAbsoluteSensitivity")
	public void setIsAbsoluteSensitivity(String isAbsoluteSensitivity) {
		this.isAbsoluteSensitivity = isAbsoluteSensitivity;
	}

	/**
	 * @return The sensitive
	 */
	@JsonProperty("Sensitive")
	public String getSensitive() {
		return sensitive;
	}

	/**
	 * @param sensitive
	 *            The Sensitive
	 */
	@JsonProperty("Sensitive")
	public void setSensitive(String sensitive) {
		this.sensitive = sensitive;
	}

	/**
	 * @return The sensitivityExponent
	 */
	@JsonProperty("SensitivityExponent")
	public String getSensitivityExponent() {
		return sensitivityExponent;
	}

	/**
	 * @param sensitivityExponent
	 *            The SensitivityExponent
	 */
	@JsonProperty("SensitivityExponent")
	public void setSensitivityExponent(String sensitivityExponent) {
		this.sensitivityExponent = sensitivityExponent;
	}

	/**
	 * @return The sensitivityType
	 */
	@JsonProperty("SensitivityType")
	public String getSensitivityType() {
		return sensitivityType;
	}

	/**
	 * @param sensitivityType
	 *            The SensitivityType
	 */
	@JsonProperty("SensitivityType")
	public void setSensitivityType(String sensitivityType) {
		this.sensitivityType = sensitivityType;
	}

	/**
	 * @return The unit
	 */
	@JsonProperty("Unit")
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            The Unit
	 */
	@JsonProperty("Unit")
	public void setUnit(String unit) {
		this.unit = unit;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Overwrites on a repeated key, keeping the last value read.
		this.additionalProperties.put(name, value);
	}
}
