/*
 * Maps the platform list JSON file: a version string and the list of platforms. getPlatforms
 * creates the list on first use and stores it, so callers never receive null, and entries they add
 * through it change this entity.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * This entity represents the platform list JSON file
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlatformListEntity extends AbstractEntity{
	@JsonProperty("version")
	private String version;
	@JsonProperty("platform")
	private List <PlatformEntity> platformList;
	
	
	@JsonProperty("version")
	public String getVersion() {
		return version;
	}

	@JsonProperty("version")
	public void setVersion(String version) {
		this.version = version;
	}


	public PlatformListEntity() {

	}

	public PlatformListEntity(String jsonFilePath) {
		super(jsonFilePath);
	}
	
	@JsonIgnore
	public List<PlatformEntity> getPlatforms(){
		// The new list is stored in the field instead of being returned alone, so later calls and
		// serialization see the same list.
		if(null == platformList){
			platformList = new ArrayList<PlatformEntity>();
		}
		return platformList;
	}
	
	
}
