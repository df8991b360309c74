/*
 * Binds a JSON "GPInput" array of interrupt entries. The list stays null, and so is left out when
 * written, until it is set or until the first addInterruptEntity call creates it.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GPInputEntity {

	@JsonProperty("GPInput")
	private List<InterruptEntity> interruptEntity;

	/**
	 * 
	 * @return The InterruptEntity
	 */
	@JsonProperty("GPInput")
	public List<InterruptEntity> getInterruptEntity() {
		return interruptEntity;
	}

	/**
	 * 
	 * @param interruptEntity
	 *            The InterruptEntity
	 */
	@JsonProperty("GPInput")
	public void setInterruptEntity(List<InterruptEntity> interruptEntity) {
		this.interruptEntity = interruptEntity;
	}

	@JsonIgnore
	public void addInterruptEntity(InterruptEntity interruptData) {
		if (null == interruptEntity) {
			interruptEntity = new ArrayList<InterruptEntity>();
		}

		// Appends in call order and accepts duplicate and null entries without a check.
		interruptEntity.add(interruptData);
	}
}
