package com.intel.sensing.fdk.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Store two maps(forward and backward) to indicate bi-direction search.
 * Usage: 
 *     This class is for storing a pair of key-value pairs, supporting key-value search and value-key search.
 *     e.x.   K k1 <--> V v1.
 *            K k2 <--> V v2.
 * 
 */
public class BiMap <K, V> {
	
	/** Store mapping: forward key->value **/
	private HashMap<K, V> _forward; 

	/**	Store mapping: backward value->key **/
	private HashMap<V, K> _backward;
	
	/**
	 * Constructor.
	 */
	public BiMap() {
		// Both maps start empty and change together, so each pair is always findable from either
		// side.
		_forward = new HashMap<K, V>();
		_backward = new HashMap<V, K>();
	}
	
	/**
	 * Add a pair of key-value to the bi-directional map struture. 
	 * This method is synchronized method. 
	 * @param key
	 * @param value
	 */
	public synchronized void put(K key, V value){
		// Both directions are written under one lock, so a synchronized reader sees the pair in
		// both maps or in neither. An earlier pair of the key or of the value is dropped first.
		if (_forward.containsKey(key))
			_backward.remove(_forward.get(key));
		if (_backward.containsKey(value))
			_forward.remove(_backward.get(value));
		_forward.put(key, value);
		_backward.put(value, key);
	}
	
	/**
	 * Remove a pair key-value to the bi-directional map struture.
	 * This method is synchronized method.
	 * @param key
	 * @param value
	 */
	public synchronized void remove(K key, V value){
		// Each map is cleared by its own key, and nothing checks that the key and value were
		// paired.
		_forward.remove(key);
		_backward.remove(value);
	}
	
	/**
	 * Get related value by key.
	 * This method is synchronized method.
	 * @param key
	 * @return value(related)
	 */
	public synchronized V getForward(K key) {
		return _forward.get(key);
	}
	
	/**
	 * Get related key by value.
	 * This method is synchronized method.
	 * @param value
	 * @return key(related)
	 */
	public synchronized K getBackward(V value) {
		return _backward.get(value);
	}
	
	/**
	 * Get value list.
	 * @return value list.
	 */
	public synchronized ArrayList<V> getValueList() {
		// The values are copied while the lock is held, so the caller can iterate the list without
		// the lock. The order follows HashMap iteration, not insertion.
		return new ArrayList<V>(_forward.values());
	}
	
	/**
	 * Get key map.
	 * @return  key map.
	 */
	public HashMap<K, V> getForwardMap() {
		// This returns the internal map itself, not a copy, so the caller sees later puts and
		// removes.
		return _forward;
	}
	
	/**
	 * Get value map.
	 * @return  value map.
	 */
	public HashMap<V, K> getBackwardMap() {
		return _backward;
	}
	
	/**
	 * Convert map content to string.
	 */
	@Override
	public String toString() {
		// Only the forward direction, key to value, is printed.
		return _forward.toString();
	}

}
