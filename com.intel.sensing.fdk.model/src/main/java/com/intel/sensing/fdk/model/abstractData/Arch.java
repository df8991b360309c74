/*
 * Registers architecture names as a chain of Arch instances: each constructor records the first
 * instance ever built and the most recent one, and the static lookups walk that chain from first
 * through DataUtils.
 */
package com.intel.sensing.fdk.model.abstractData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class Arch extends AbstractData{
	/**
	 * These statics must stay above the constants below, because static initializers run in
	 * textual order; declared after them, first = null would wipe the head already set by X86.
	 */
	private static int index = 0;
	private static AbstractData first = null;
	private static AbstractData last = null;

	public Arch(String name) {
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
	
	public static List<Arch> getList() {
		ArrayList<Arch> items = new ArrayList<Arch>();
		Enumeration<AbstractData> e = DataUtils.elements(first);
		while (e.hasMoreElements()) {
			Arch ar = (Arch) e.nextElement();
			items.add(ar);
		}
		return items;
	}
	
	/**
	 * The match ignores case, so "ARM" finds ARM; an unknown name returns null.
	 */
	public static Arch getItemByName(String name) {
		return (Arch) DataUtils.getItemByName(name, first);
	}

	
	public static final Arch X86 = new Arch("x86");
	public static final Arch XTENSA = new Arch("xtensa");
	public static final Arch ARM = new Arch("arm");
	public static final Arch UNIVERSAL = new Arch("universal");

}
