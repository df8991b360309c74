package com.intel.sensing.fdk.model.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per DAO class. A DAO whose constructor asks for another DAO is
 * served too: the lock is reentrant and the map is not being walked while it grows.
 */
public class DaoFactory {
	private static final Map<Class<?>, Object> daos = new HashMap<>();

	public static synchronized <T> T getDao(Class<T> clazz) {
		Object dao = daos.get(clazz);
		if (dao == null) {
			try {
				dao = clazz.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot create " + clazz.getName(), e);
			}
			daos.put(clazz, dao);
		}
		return clazz.cast(dao);
	}
}
