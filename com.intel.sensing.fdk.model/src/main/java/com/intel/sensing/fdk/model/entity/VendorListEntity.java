package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Vendor list entity model
 *
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class VendorListEntity extends AbstractEntity {

	// Matched against the JSON key exactly as spelled here, like the sensor type list.
	@JsonProperty(value = "SensorVendorDefination")
	private List<VendorMapEntity> VendorMapTable;

	// Never returns null: a missing list is replaced by an empty one and kept. Every call stamps
	// each entry with this list's JSON file path, so entries added later also get it.
	@JsonIgnore
	public List<VendorMapEntity> getSensorVendorList() {
		if(VendorMapTable == null) {
			VendorMapTable = new ArrayList<VendorMapEntity>();
		}

		for (VendorMapEntity data: VendorMapTable) {
			data.setJsonFilePath(this.getJsonFilePath());
		}

		return VendorMapTable;
	}
}
