/*
 * Keeps a registry of software categories, each with a name and an editable description, chained
 * from the first instance built. The constants at the end take their text from CategoryData.
 * Static lookups reach them by index, id or name, all by walking the chain through DataUtils.
 */
package com.intel.sensing.fdk.model.abstractData;

import com.intel.sensing.fdk.common.exceptions.ISSException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Category extends AbstractData {
	private String description;
	
	/**
	 * These statics must be declared before the constants, since static initializers run in
	 * textual order and would otherwise reset first to null after OS had set it.
	 */
	private static int index = 0;
	private static AbstractData first = null;
	private static AbstractData last = null;

	/**
	 * A category made with only a name gets an empty description, not null.
	 */
	public Category(String name) {
		this(name, "");
	}
	
	public Category(String name, String desc) {
		super(name);
		if (first == null) {
			first = this;
		}
		last = this;
		this.description = desc;
	}

	@Override
	protected int nextId() {
		return index++;
	}

	@Override
	protected AbstractData last() {
		return last;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public static String[] getItems() {
		return DataUtils.getItems(first);
	}
	
	/**
	 * Unlike getItemByName, this compares with exact case and reports a position in the chain. OS
	 * heads the chain, so "os" gives 0 while "OS" gives -1.
	 */
	public static int getItemIndexByName(String name) {
		String[] item = getItems();
		for (int i = 0; i < item.length; i++) {
			if (item[i].equals(name))
				return i;
		}
		return -1;
	}
	
	/**
	 * Returns null when no category carries the id.
	 */
	public static Category getItemById(int id) {
		return (Category) DataUtils.getItemById(id, first);
	}
	
	/**
	 * The name match ignores case, and a miss throws ISSException rather than returning null.
	 */
	public static Category getItemByName(String name) throws ISSException {
		Category category = (Category) DataUtils.getItemByName(name, first);
		if (category == null) {
			throw new ISSException("Category not recognized: " + name);
		}
		return category;
	}

	
	public static List<Category> getList() {
		ArrayList<Category> items = new ArrayList<Category>();
		Enumeration<AbstractData> e = DataUtils.elements(first);
		while (e.hasMoreElements()) {
			Category ca = (Category) e.nextElement();
			items.add(ca);
		}
		return items;
	}

	
	/**
	 * Built in the order of CategoryData's constants, so OS becomes the head of the chain.
	 */
	public static final Category OS = new Category(CategoryData.OS.getName(), 
			CategoryData.OS.getDetail());
	public static final Category RTOS = new Category(CategoryData.RTOS.getName(),
			CategoryData.RTOS.getDetail());
	public static final Category API = new Category(CategoryData.API.getName(), 
			CategoryData.API.getDetail());
	public static final Category APP = new Category(CategoryData.APP.getName(),
			CategoryData.APP.getDetail());
	public static final Category LIB = new Category(CategoryData.LIB.getName(),
			CategoryData.LIB.getDetail());
	public static final Category BSP = new Category(CategoryData.BSP.getName(),
			CategoryData.BSP.getDetail());
	public static final Category AON = new Category(CategoryData.AON.getName(),
			CategoryData.AON.getDetail());
	public static final Category HEADERS = new Category(CategoryData.HEADERS.getName(),
			CategoryData.HEADERS.getDetail());
	public static final Category SENSOR = new Category(CategoryData.SENSOR.getName(),
			CategoryData.SENSOR.getDetail());
	public static final Category UNKNOWN = new Category(CategoryData.UNKNOWN.getName(),
			CategoryData.UNKNOWN.getDetail());
}
