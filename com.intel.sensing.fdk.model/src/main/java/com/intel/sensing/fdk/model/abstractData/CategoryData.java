/*
 * Fixed name and detail pairs from which Category builds its constants; the name is the text that
 * Category's name and index lookups compare against.
 */
package com.intel.sensing.fdk.model.abstractData;

public enum CategoryData {
	OS("os", "os details"),
	RTOS("rtos", "os details"),
	API("os_api", "os api details"),
	APP("apps", "app details"),
	LIB("libs", "lib details"),
	BSP("bsp", "bsp details"),
	AON("aon", "aon details"),
	HEADERS("headers", "headers details"),
	SENSOR("sensors", "sensor details"),
	UNKNOWN("unknown", "unknow");
	
	private String name; // name of a category
	private String detail; // description of a category
	
	private CategoryData(String name, String detail) {
		this.name = name;
		this.detail = detail;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDetail() {
		return detail;
	}
}
