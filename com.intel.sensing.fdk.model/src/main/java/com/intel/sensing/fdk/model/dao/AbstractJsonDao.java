/*
 * Base for data-access objects that keep one entity per JSON file on disk. The two-argument
 * getEntityByFilePath reads a file into a requested class and records the path on AbstractEntity
 * instances; saveEntity and deleteEntity later use that recorded path, so an entity must be loaded
 * or given a path first. A failed read returns null, while failed writes and deletes are logged
 * and passed to ExceptionHandler instead of thrown. modifyEntity sets a public field through its
 * setter by reflection.
 */
package com.intel.sensing.fdk.model.dao;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.files.json.JsonSerializer;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.FileSystemUtils;
import com.intel.sensing.fdk.common.utils.JsonFormatTool;
import com.intel.sensing.fdk.common.utils.StringUtils;
import com.intel.sensing.fdk.model.entity.AbstractEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.eclipse.core.runtime.Assert;

/**
 * <code>AbstractJsonDao</code>
 *
 * The abstract dao to provide common implementation for manipulate json file
 * for ISS SDK Manager
 *
 */
public abstract class AbstractJsonDao<T> {

	/**
	 * Objects that are not AbstractEntity are ignored, since only they carry a file path.
	 */
	public void saveEntity(T t) {
		if (t instanceof AbstractEntity) {
			saveToJsonFile(t, ((AbstractEntity) t).getJsonFilePath());
		}
	}


	/**
	 * The key must name a public field of t's class, and a setter named "set" plus the key run
	 * through StringUtils.firstLetterToUpper, taking that field's type, must be declared on that
	 * class; any failure, such as a value of the wrong type, is logged and handled and t is left
	 * unchanged.
	 */
	protected void modifyEntity(T t, String key, Object value) {
		try {
			Class<T> clazz = (Class<T>) t.getClass();
			if (ifKeyExist(key, clazz)) {
				Method valueSetter = getSetterByKey(key,clazz);
				valueSetter.invoke(t, value);
			}
		} catch (NoSuchMethodException e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleException(e);
		} catch (SecurityException e) {
			ExceptionHandler.HandleException(e);
			ISSLogger.e(e);
		} catch (NoSuchFieldException e) {
			ExceptionHandler.HandleException(e);
			ISSLogger.e(e);
		} catch (Exception e) {
			ExceptionHandler.HandleException(e);
			ISSLogger.e(e);
		}
	}

	public void deleteEntity(T t) {
		Assert.isNotNull(t);
		if (!(t instanceof AbstractEntity))
			return;
		String filePath = ((AbstractEntity) t).getJsonFilePath();
		deleteJsonFile(filePath);
	}

	protected T getEntityByFilePath(String filePath,Class<? extends Object> clazz) {
		T t = null;
		try {
			String jContent = FileSystemUtils.readFileContent(new File(filePath));
			// Storing the path on the entity lets saveEntity and deleteEntity find the same file
			// later.
			t = (T) JsonSerializer.deserialize(jContent, clazz);
			if (t instanceof AbstractEntity)
				((AbstractEntity) t).setJsonFilePath(filePath);
		} catch (Exception e) {
			ISSLogger.e(e);
			return null;
		}

		return t;
	}


	public String toJsonString(T entity) {

		// Callers get an empty string, never null, when serialization fails.
		String jsonString = "";
		try {
			jsonString = JsonSerializer.serialize(entity);
		} catch (JsonProcessingException e) {
			ISSLogger.e(e);
		}
		if (jsonString == null)
			jsonString = "";

		return jsonString;
	}



	//subclass implements how to get the instace from specific json file
	abstract protected T getEntityByFilePath(String filePath) throws Exception;



	public void saveToJsonFile(T t, String filePath) {
		try {
			String json = JsonSerializer.serialize(t);
			json = JsonFormatTool.formatJson(json);
			// An existing file is overwritten; otherwise it is created with the formatted JSON as
			// content.
			if(new File(filePath).exists()) {
				FileSystemUtils.writeToFile(filePath, json);
			}else {
				FileSystemUtils.createFile(filePath, json);
			}
		} catch (JsonProcessingException e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		} catch (IOException e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		} catch (Exception e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		}
	}

	protected void deleteJsonFile(String filePath) {
		try {
			boolean success = FileSystemUtils.deleteFile(filePath);
			// A false result is turned into an exception so it is logged and reported like an I/O
			// error.
			if (!success) {
				throw new Exception("Cannot delete file: " + filePath);
			}
		} catch (IOException e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		} catch (Exception e) {
			ISSLogger.e(e);
			ExceptionHandler.HandleExceptionInSeparateThread(e);
		}
	}


	protected boolean ifKeyExist(String key,Class<T> clazz) throws Exception {
		// Only public fields, inherited ones included, are searched; when none matches,
		// Assert.isTrue throws its runtime assertion failure.
		if(Assert.isTrue(Arrays.stream(clazz.getFields()).anyMatch(f ->{
			return f.getName().equals(key);
		}))){
			return true;
		}else
			throw new Exception("Key not found in" + clazz.getCanonicalName());

	}


	protected Method getSetterByKey(String key,Class<T> clazz) throws NoSuchMethodException, SecurityException, NoSuchFieldException, Exception {
		Method method = null;
		if(ifKeyExist(key, clazz)) {
			// getDeclaredMethod finds only methods declared on clazz itself, not ones it inherits.
			method = clazz.getDeclaredMethod("set"+StringUtils.firstLetterToUpper(key), clazz.getField(key).getType());
		}
		return method;
	}

}
