/*
 * Holds the fixed title text used as the default exception header.
 */
package com.intel.sensing.fdk.common.exceptions;

public enum ISSErrorEnum {
	ISS_PLUGIN_ERROR("Intel ISS Plugin Error");

	private final String result;

	ISSErrorEnum(final String result) {
		this.result = result;
	}

	public String getContent() {
		return result;
	}
}
