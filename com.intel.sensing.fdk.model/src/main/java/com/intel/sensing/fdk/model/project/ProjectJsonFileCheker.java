/*
 * Supplies the project.json syntax check that ValidateProjectJsonFile runs only when the file
 * exists.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSError;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Checks project.json syntax and passes reason code 1.
 */
public class ProjectJsonFileCheker extends JsonFileCheker {

	/**
	 * Each lexer or parser problem becomes one issue on the file, carrying its line and start
	 * index.
	 */
	public List<ISSError> check(IFile file) {
		return check(file, ISSError.ERROR_PROJECT_JSON_FILE);
	}
}
