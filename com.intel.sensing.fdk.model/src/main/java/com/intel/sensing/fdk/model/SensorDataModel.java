package com.intel.sensing.fdk.model;

import com.intel.sensing.fdk.model.entity.ModuleEntity;

/**
 * Names for the ids in modules and sensors, taken from the vendor and sensor-type definitions that
 * SensorsDefinitionsMapping loads.
 */
public class SensorDataModel {

	/**
	 * @return the vendor name for the module's vendorId, or null when the module names no vendor
	 *         or an unknown one
	 */
	public static String getVendorById(ModuleEntity module) {
		if (module.getVendorID() == null) {
			return null;
		}
		return findVendorNameById(Integer.parseInt(module.getVendorID()), true);
	}

	/**
	 * The vendor definitions are one list (the FDK's and the user's), so allDefined has no narrower
	 * set to choose.
	 */
	public static String findVendorNameById(int vendorId, boolean allDefined) {
		return SensorsDefinitionsMapping.getInstance().getVendors().getForward(vendorId);
	}

	/**
	 * @param allDefined
	 *            true to search every defined sensor type, false for the physical minimum set only
	 * @return the type name, or null when that set does not hold the id
	 */
	public static String findSensorTypeNameById(int typeId, boolean allDefined) {
		SensorsDefinitionsMapping definitions = SensorsDefinitionsMapping.getInstance();
		return (allDefined ? definitions.getFDKDefinedSensorTypes() : definitions.getPhysicalMinTypes())
				.getForward(typeId);
	}
}
