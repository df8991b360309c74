/*
 * Registers module data types as a chain of instances, recording the first and the most recently
 * built. Two types are predefined, and subclasses may add more. Static lookups walk the chain
 * through DataUtils.
 */
package com.intel.sensing.fdk.model.abstractData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/*
 * Define module data type. Default class has two types of data.
 * Up to subclass to define other data types. 
 */
public class ModuleDataType extends AbstractData{
	/**
	 * Static initializers run in textual order, so these must precede SOURCE and BINARY or first
	 * would be reset to null.
	 */
	private static int index = 0;
	private static AbstractData first = null;
	private static AbstractData last = null;

	public ModuleDataType(String name) {
		super(name);
		if (first == null) {
			first = this;
		}
		last = this;
	}

	@Override
	protected int nextId() {
		return index++;
	}

	@Override
	protected AbstractData last() {
		return last;
	}
	
	public static String[] getItems() {
		return DataUtils.getItems(first);
	}
	
	/**
	 * Every entry is cast to ModuleDataType.
	 */
	public static List<ModuleDataType> getList() {
		ArrayList<ModuleDataType> items = new ArrayList<ModuleDataType>();
		Enumeration<AbstractData> e = DataUtils.elements(first);
		while (e.hasMoreElements()) {
			ModuleDataType mt = (ModuleDataType) e.nextElement();
			items.add(mt);
		}
		return items;
	}
	
	/**
	 * A name lookup that ignores case: "BINARY" finds BINARY, and no match gives null.
	 */
	public static ModuleDataType getItemByName(String name) {
		return (ModuleDataType) DataUtils.getItemByName(name, first);
	}

	
	/**
	 * SOURCE is built first, so getItems()[0] is "source".
	 */
	public static final ModuleDataType SOURCE = new ModuleDataType("source");
	public static final ModuleDataType BINARY = new ModuleDataType("binary");

}
