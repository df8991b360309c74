package com.intel.sensing.fdk.common.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

/**
 * Static registry of UI event listeners, used for firing and processing
 * events. Each event kind has its own listener list; firing an event calls
 * every ActionListener registered for that kind.
 */
public class UIEventsManager {
	/**
	 * One list per event kind, so a listener only hears events of the kind it was added for.
	 */
	private static EventListenerList newSensorListenerList = new EventListenerList();
	private static EventListenerList projectPageChangeListenerList = new EventListenerList();
	private static EventListenerList sensorPropertyChangeListenerList = new EventListenerList();
	private static EventListenerList refreshTablesNeededListenerList = new EventListenerList();
	private static EventListenerList fwKitChangeListenerList = new EventListenerList();

	/**
	 * Adds a NewSensor listener
	 */
	public static void addNewSensorListener(ActionListener listener) {
		// A null listener is ignored. Adding the same listener twice makes it run twice per event.
		newSensorListenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes a previously added NewSensor listener
	 */
	public static void removeNewSensorListener(ActionListener listener) {
		// Removes one registration, the most recently added matching one.
		newSensorListenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Fires a NewSensorEvent
	 */
	public static void fireNewSensorEvent(ActionEvent event) {
		callListeners(newSensorListenerList, event);
	}

	/**
	 * Adds a ProjectPageChanged listener
	 */
	public static void addProjectPageChangedListener(ActionListener listener) {
		projectPageChangeListenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes a previously added ProjectPageChanged listener
	 */
	public static void removeProjectPageChangedListener(ActionListener listener) {
		projectPageChangeListenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Fires a ProjectPageChangedEvent
	 */
	public static void fireProjectPageChangedEvent(ActionEvent event) {
		callListeners(projectPageChangeListenerList, event);
	}

	/**
	 * Adds a SensorPropertyChanged listener
	 */
	public static void addSensorPropertyChangedListener(ActionListener listener) {
		sensorPropertyChangeListenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes a previously added SensorPropertyChanged listener
	 */
	public static void removeSensorPropertyChangedListener(ActionListener listener) {
		sensorPropertyChangeListenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Fires a SensorPropertyChangedEvent
	 */
	public static void fireSensorPropertyChangedEvent(ActionEvent event) {
		callListeners(sensorPropertyChangeListenerList, event);
	}

	/**
	 * Adds a RefreshTablesNeeded listener
	 */
	public static void addNeedRefreshTableListener(ActionListener listener) {
		refreshTablesNeededListenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes a previously added RefreshTablesNeeded listener
	 */
	public static void removeNeedRefreshTableListener(ActionListener listener) {
		refreshTablesNeededListenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Fires a RefreshTablesNeededEvent
	 */
	public static void fireRefreshTablesNeededEvent(ActionEvent event) {
		callListeners(refreshTablesNeededListenerList, event);
	}

	/**
	 * Adds a FwKitChange listener
	 */
	public static void addFwKitChangeListener(ActionListener listener) {
		fwKitChangeListenerList.add(ActionListener.class, listener);
	}

	/**
	 * Removes a previously added FwKitChange listener
	 */
	public static void removeFwKitChangeListener(ActionListener listener) {
		fwKitChangeListenerList.remove(ActionListener.class, listener);
	}

	/**
	 * Fires a FwKitChangeEvent
	 */
	public static void fireFwKitChangeEvent(ActionEvent event) {
		callListeners(fwKitChangeListenerList, event);
	}

	/**
	 * Listeners run synchronously on the firing thread, in the order they were added. An exception
	 * from one propagates and skips the rest.
	 */
	private static void callListeners(EventListenerList listenerList, ActionEvent event) {
		// The array alternates listener type and listener, hence the step of two. Adding or
		// removing a listener replaces the array, so changes made during firing apply from the
		// next event.
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(event);
			}
		}
	}
}
