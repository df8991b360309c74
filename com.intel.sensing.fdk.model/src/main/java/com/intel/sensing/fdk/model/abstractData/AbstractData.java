package com.intel.sensing.fdk.model.abstractData;

/**
 * Base of the named registries (Category, Arch, ModuleDataType). Each subclass keeps its items in
 * a chain, in the order they are made: a new item takes its id from nextId() and is linked after
 * last(), the item made before it.
 */
public abstract class AbstractData {
	private final String name;
	private final int id;
	private AbstractData next;

	public AbstractData(String name) {
		this.name = name;
		this.id = nextId();
		AbstractData last = last();
		if (last != null) {
			last.next = this;
		}
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return the item made after this one, or null for the last one
	 */
	public AbstractData next() {
		return next;
	}

	protected abstract int nextId();

	protected abstract AbstractData last();
}
