/*
 * Gives JSON-backed model objects a file location that Jackson skips when reading and writing, and
 * bases their identity on that location. equals compares the absolute forms of both paths, and
 * hashCode hashes that same absolute form. The parent-folder helpers derive the containing
 * directory; the string form canonicalizes it, and on any exception it logs the error and passes
 * it to the shared handler.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.model.ObservableModel;

import java.io.File;

public abstract class AbstractEntity extends ObservableModel {
	@JsonIgnore
	private String jsonFilePath;

	public AbstractEntity() {
		super();
	}

	public AbstractEntity(String jsonFilePath) {
		super();
		this.jsonFilePath = jsonFilePath;
	}

	/**
	 * @return full file path of JSON file
	 */
	@JsonIgnore
	public String getJsonFilePath() {
		return jsonFilePath;
	}

	@JsonIgnore
	public void setJsonFilePath(String jsonFilePath) {
		this.jsonFilePath = jsonFilePath;
	}

	/**
	 * @return the parent folder of the JSON file as a File instance
	 */
	@JsonIgnore
	public File getAbsoluteParentFolder() {
		return new File(jsonFilePath).getParentFile();
	}

	@JsonIgnore
	public String getAbsoluteParentFolderAsStr() {
		// The result stays empty in three cases, since each error is caught below: the path has no
		// parent folder (for example a bare "entity.json"), the path is null, or canonicalization
		// fails.
		String folderPath = "";
		try {
			folderPath = getAbsoluteParentFolder().getCanonicalPath();
		} catch (Exception e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleException(e);
		}
		return folderPath;
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof AbstractEntity) {
			AbstractEntity that = (AbstractEntity) o;
			String thisJsonFilePath = new File(this.getJsonFilePath()).getAbsolutePath();
			String thatJsonFilePath = new File(that.getJsonFilePath()).getAbsolutePath();
			return thisJsonFilePath.contentEquals(thatJsonFilePath);
		} else {
			return false;
		}
	}

	/**
	 * Agrees with equals: the absolute path of the JSON file.
	 */
	@Override
	public int hashCode() {
		return jsonFilePath == null ? 0 : new File(jsonFilePath).getAbsolutePath().hashCode();
	}
}
