/*
 * Supplies the selected_sensors.json syntax check that ValidateSelectedSensorJsonFile runs only
 * when the file exists.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSError;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Checks selected_sensors.json syntax and passes reason code 2.
 */
public class SelectJsonFileCheker extends JsonFileCheker {

	/**
	 * Only syntax is checked here; duplicate modules or sensors in the selection are found by
	 * ValidateSelectedSensorsStep.
	 */
	public List<ISSError> check(IFile file) {
		return check(file, ISSError.ERROR_SELECT_JSON_FILE);
	}

}
