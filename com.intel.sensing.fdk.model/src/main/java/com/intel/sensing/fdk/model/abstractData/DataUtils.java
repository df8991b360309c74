/*
 * Walks a singly linked chain of AbstractData entries from a given head through next(), offering
 * names, a list, and lookups by id or name.
 */
package com.intel.sensing.fdk.model.abstractData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class DataUtils {

	/**
	 * The cursor starts at first; hasMoreElements is true while it is non-null, and nextElement
	 * returns it then steps to next(). A null first gives an empty walk.
	 */
	public static Enumeration<AbstractData> elements(AbstractData first) {
		return new Enumeration<AbstractData>() {
			private AbstractData curr;
			{
				curr = first;
			}

			@Override
			public boolean hasMoreElements() {
				if (curr != null) {
					return true;
				}
				return false;
			}

			@Override
			public AbstractData nextElement() {
				AbstractData d = curr;
				curr = curr.next();
				return d;
			}
		};
	}

	public static String[] getItems(AbstractData first) {
		ArrayList<String> items = new ArrayList<String>();
		Enumeration<AbstractData> e = elements(first);
		while (e.hasMoreElements()) {
			AbstractData a = e.nextElement();
			items.add(a.getName());
		}
		return items.toArray(new String[0]);
	}

	public static List<AbstractData> getList(AbstractData first) {
		ArrayList<AbstractData> items = new ArrayList<AbstractData>();

		Enumeration<AbstractData> e = elements(first);
		while (e.hasMoreElements()) {
			AbstractData ca = e.nextElement();
			items.add(ca);
		}
		return items;
	}

	/**
	 * On each miss ca is reset to null, so a walk with no match returns null instead of the last
	 * entry.
	 */
	public static AbstractData getItemById(int id, AbstractData first) {
		AbstractData ca = null;
		Enumeration<AbstractData> e = elements(first);
		while (e.hasMoreElements()) {
			ca = e.nextElement();
			if (ca.getId() == id) {
				break;
			}
			ca = null;
		}

		return ca;
	}

	/**
	 * Returns the first entry whose name equals the argument ignoring case; a null name matches
	 * nothing.
	 */
	public static AbstractData getItemByName(String name, AbstractData first) {
		AbstractData ca = null;
		Enumeration<AbstractData> e = elements(first);
		while (e.hasMoreElements()) {
			ca = e.nextElement();
			if (ca.getName().equalsIgnoreCase(name)) {
				break;
			}
			ca = null;
		}

		return ca;
	}
}
