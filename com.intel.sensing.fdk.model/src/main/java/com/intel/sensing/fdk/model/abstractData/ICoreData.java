package com.intel.sensing.fdk.model.abstractData;

/**
 * Unify the interface of set all states to initiated for data
 */
public interface ICoreData {

	/**
	 * set all data to the initiated state
	 */
	void reset();
	
}
