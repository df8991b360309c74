/*
 * Supplies the module.json syntax check that ValidateModuleStep runs on each module found under
 * the modules folder.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSError;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Checks module.json syntax and passes reason code 4.
 */
public class ModuleJsonFileCheker extends JsonFileCheker {

	/**
	 * Syntax issues share ERROR_MODULE_JSON_FILE with the step's missing-file issues, but a read
	 * failure is reported as ERROR_UNKNOWN instead.
	 */
	public List<ISSError> check(IFile file) {
		return check(file, ISSError.ERROR_MODULE_JSON_FILE);
	}
}
