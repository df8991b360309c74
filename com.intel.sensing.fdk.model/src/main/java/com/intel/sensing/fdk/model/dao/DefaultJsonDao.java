/*
 * Generic reader bound by register to one entity class, which the one-argument getEntityByFilePath
 * passes to the shared reader; null comes back when reading fails.
 */
package com.intel.sensing.fdk.model.dao;

public class DefaultJsonDao<T> extends AbstractJsonDao<T> {


	private Class<?> clazz;

	private DefaultJsonDao() {

	}
	private DefaultJsonDao(Class<?> clazz) {
		this.clazz = clazz;
	}

	public static DefaultJsonDao<?> register(Class<?> clazz) {
		return new DefaultJsonDao<>(clazz);
	}


	@Override
	public T getEntityByFilePath(String filePath) {
		return getEntityByFilePath(filePath, clazz);
	}

}
