/*
 * Keeps a list of strings without duplicates; subclasses decide which values are added by
 * implementing addToValueList.
 */
package com.intel.sensing.fdk.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *String entity that can hold multiple strings
 *  
 */
public abstract class MultiStringEntity {
	protected List<String> valueList = new ArrayList<String>();
	
	/**
	 * Uses equals for the check, so a repeated value or a second null is skipped.
	 */
	protected void addToValueListIfNotExists(String value) {
		if(!valueList.contains(value)) {
			valueList.add(value);
		}
	}
	
	protected abstract void addToValueList();
}
