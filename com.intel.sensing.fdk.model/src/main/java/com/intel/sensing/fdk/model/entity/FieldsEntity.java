/*
 * Binds a JSON object holding a "UserDefined" flag, kept as text, and a "Field" list of field
 * details, which the getter creates empty when it is absent.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class FieldsEntity {

	@JsonProperty("UserDefined")
	private String UserDefined;
	@JsonProperty("Field")
	private List<FieldDetailEntity> fieldDetailEntityList;

	/**
	 *
	 * @return The userDefined
	 */
	@JsonProperty("UserDefined")
	public String getUserDefined() {
		return UserDefined;
	}

	
	@JsonProperty("UserDefined")
	public void setUserDefined(String userDefined) {
		this.UserDefined = userDefined;
	}

	/**
	 * Marked ignored so Jackson binds only the String setter. Boolean.TRUE is stored as "true",
	 * and a null argument throws NullPointerException.
	 */
	@JsonIgnore
	public void setUserDefined(Boolean userDefined) {
		this.UserDefined = userDefined.toString();
	}
	
	/**
	 *
	 * @return The fieldDetailEntity
	 */
	@JsonProperty("Field")
	public List<FieldDetailEntity> getFieldDetailEntityList() {
		// Jackson also calls this getter when writing, so a missing list is written as an empty
		// "Field" array rather than left out.
		if (fieldDetailEntityList == null) {
			fieldDetailEntityList = new ArrayList<>();
		}

		return fieldDetailEntityList;
	}

	/**
	 *
	 * @param fieldDetailEntity
	 *            The Field
	 */
	@JsonProperty("Field")
	public void setFieldDetailEntity(List<FieldDetailEntity> fieldDetailEntity) {
		this.fieldDetailEntityList = fieldDetailEntity;
	}

}
