/*
 * Covers three small helpers: UIEventsManager's separate listener lists per event kind, BiMap's
 * two-way lookup with its one-to-one upkeep, and PlatformStringUI's platform names read from
 * properties. Listeners are registered through static methods, so the test removes what it adds.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.intel.sensing.fdk.common.utils.PlatformStringUI;
import com.intel.sensing.fdk.common.utils.UIEventsManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SmallUtilsTest {

	@Test
	void eventsReachOnlyTheListenersOfTheirKind() {
		List<String> heard = new ArrayList<>();
		ActionListener sensor = e -> heard.add("sensor:" + e.getActionCommand());
		ActionListener kit = e -> heard.add("kit:" + e.getActionCommand());
		UIEventsManager.addNewSensorListener(sensor);
		// The kit listener is added twice and so hears "b" twice; removing it once leaves one
		// copy, which hears "c". Event "d" comes after both removals, and the project-page event
		// has no listener here, so neither is heard.
		UIEventsManager.addFwKitChangeListener(kit);
		UIEventsManager.addFwKitChangeListener(kit);
		UIEventsManager.fireNewSensorEvent(new ActionEvent(this, 0, "a"));
		UIEventsManager.fireFwKitChangeEvent(new ActionEvent(this, 0, "b"));
		UIEventsManager.removeFwKitChangeListener(kit);
		UIEventsManager.fireFwKitChangeEvent(new ActionEvent(this, 0, "c"));
		UIEventsManager.removeNewSensorListener(sensor);
		UIEventsManager.removeFwKitChangeListener(kit);
		UIEventsManager.fireNewSensorEvent(new ActionEvent(this, 0, "d"));
		UIEventsManager.fireProjectPageChangedEvent(new ActionEvent(this, 0, "e"));
		assertEquals(List.of("sensor:a", "kit:b", "kit:b", "kit:c"), heard);
	}

	@Test
	void biMapLooksUpBothWays() {
		com.intel.sensing.fdk.common.BiMap<Integer, String> map = new com.intel.sensing.fdk.common.BiMap<>();
		map.put(115, "ACCEL");
		map.put(118, "GYRO");
		// getBackward gives the key stored for a value.
		assertEquals("ACCEL", map.getForward(115));
		assertEquals(118, map.getBackward("GYRO"));
		map.remove(115, "ACCEL");
		assertNull(map.getBackward("ACCEL"));
		assertEquals(List.of("GYRO"), map.getValueList());
		// Putting a known key with a new value drops the old value's reverse entry. Putting a
		// known value under a new key drops the old key, so each side stays one-to-one.
		map.put(118, "GYRO_3D");
		assertNull(map.getBackward("GYRO"));
		map.put(119, "GYRO_3D");
		assertNull(map.getForward(118));
	}

	@Test
	void platformNamesComeFromTheProperties() {
		// The expected texts are the names the properties supply.
		assertEquals("Tiger Lake", PlatformStringUI.Platform_TGL);
		assertEquals("ADL", PlatformStringUI.Platform_ADL_Abbr);
		assertEquals("Meteor Lake", PlatformStringUI.Platform_MTL);
	}
}
