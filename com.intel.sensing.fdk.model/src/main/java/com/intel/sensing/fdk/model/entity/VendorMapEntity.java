package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Vendor entity model
 *
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class VendorMapEntity extends AbstractEntity {

	@JsonProperty(value = "Name")
	String VendorName;

	// A missing VendorId in the JSON leaves this at 0.
	@JsonProperty(value = "VendorId")
	int VendorId;

	@JsonProperty(value = "VendorId")
	public int getVendorID() {
		return VendorId;
	}

	@JsonProperty(value = "VendorId")
	public void setVendorID(int VendorID) {
		this.VendorId = VendorID;
	}

	@JsonProperty(value = "Name")
	public String getVendorName() {
		return VendorName;
	}

	@JsonProperty(value = "Name")
	public void setVendorName(String VendorNameString) {
		this.VendorName = VendorNameString;
	}

	// Like SensorTypeMapEntity: the entries of one list share its file path, so id and name
	// decide, and List.remove drops the matching vendor rather than the first one.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj) || getClass() != obj.getClass()) {
			return false;
		}
		VendorMapEntity other = (VendorMapEntity) obj;
		return VendorId == other.VendorId && java.util.Objects.equals(VendorName, other.VendorName);
	}
}
