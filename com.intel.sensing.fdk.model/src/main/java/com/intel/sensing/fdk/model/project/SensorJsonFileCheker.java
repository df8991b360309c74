/*
 * Supplies the sensor.json syntax check that ValidateModuleStep runs only for modules registered
 * as sensors.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSError;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Checks sensor.json syntax and passes reason code 8.
 */
public class SensorJsonFileCheker extends JsonFileCheker{

	/**
	 * ValidateModuleStep calls this only after it has found sensor.json in the module's folder.
	 */
	public List<ISSError> check(IFile file) {
		return check(file, ISSError.ERROR_SENSOR_JSON_FILE);
	}
}
