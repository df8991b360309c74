/*
 * Checks the lookups and bit helpers of ManagerEnums: name lookups against each enum's own key,
 * flag decoding from an int, the sensor-flag comparison, the NAMING_ERROR texts and the module
 * tags. Depending on the enum, a failed lookup returns null or throws NoSuchElementException.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.ManagerEnums.Flags;
import com.intel.sensing.fdk.common.ManagerEnums.ISSModuleTags;
import com.intel.sensing.fdk.common.ManagerEnums.NAMING_ERROR;

import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class ManagerEnumsTest {

	@Test
	void lookUpsMatchTheirOwnKeyIgnoringCase() {
		assertEquals(ManagerEnums.BusTypes.SPI, ManagerEnums.BusTypes.getValueByName("spi"));
		assertNull(ManagerEnums.BusTypes.getValueByName("usb"));
		// Configurations are found by their config key, not by the constant name, so "FORWARD"
		// gives null; likewise PathSaveOption.FULL answers to "root".
		assertEquals(ManagerEnums.Configurations.FORWARD,
				ManagerEnums.Configurations.getValueByName("algo_reporter_config_fwd_config"));
		assertNull(ManagerEnums.Configurations.getValueByName("FORWARD"));
		assertEquals(ManagerEnums.PathSaveOption.FULL, ManagerEnums.PathSaveOption.getValueByName("root"));
		assertEquals(ManagerEnums.ExecutionEnvironments.GALILEO_FULL,
				ManagerEnums.ExecutionEnvironments.getValueByPDTExName("Galileo"));
		assertEquals(ManagerEnums.FlagValues.DEFINE_IN_PDT, ManagerEnums.FlagValues.getValueByFriendlyName("define in pdt"));
		// No system event has the value 0.
		assertNull(ManagerEnums.SystemEvents.getSystemEventByValue(0));
	}

	@Test
	void flagBitsDecodeInDeclarationOrder() {
		// Zero decodes to the single NONE flag rather than to an empty list. 3 sets bits 0 and 1,
		// giving CALIBRATED then PHYSICAL, and 0xE0 sets bits 5, 6 and 7, giving the three flags
		// in declaration order.
		assertEquals(List.of(Flags.SC_LUID_FLAG_NONE), Flags.getFlagsFromInt(0));
		assertEquals(List.of(Flags.SC_LUID_FLAG_CALIBRATED, Flags.SC_LUID_FLAG_PHYSICAL), Flags.getFlagsFromInt(3));
		assertEquals(List.of(Flags.reserved, Flags.SC_LUID_FLAG_NOT_EXPSOED, Flags.SC_LUID_FLAG_CUSTOM),
				Flags.getFlagsFromInt(0xE0));
	}

	@Test
	void sensorFlagsCompareOnCalibratedAndPhysicalOnly() {
		// 1 and 5 differ only in bit 2, which the comparison ignores when the third argument is
		// true, while 1 and 2 differ in a compared bit. With false, the pair 1 and 5 no longer
		// matches, but 5 and 5 does.
		assertTrue(Flags.compareSensorFlags(1, 5, true));
		assertFalse(Flags.compareSensorFlags(1, 2, true));
		assertFalse(Flags.compareSensorFlags(1, 5, false));
		assertTrue(Flags.compareSensorFlags(5, 5, false));
	}

	@Test
	void namingErrorTextsFollowTheSplitFlag() {
		assertEquals("must not start with a digit.", NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT.toString());
		// Enum constants are shared for the whole run, and setToSplit changes this one's toString
		// in place, so the finally restores it; otherwise later tests would see the two-line text.
		NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT.setToSplit(true);
		try {
			assertEquals("must not start\nwith a digit.", NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT.toString());
		} finally {
			NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT.setToSplit(false);
		}
		// This constant's text is empty.
		assertEquals("", NAMING_ERROR.INTEL_RESERVED_PACKAGE_NAME.toString());
	}

	@Test
	void moduleTagsResolveByNameAndTagOrThrow() {
		// getByName takes the constant name, while getByTag needs the exact tag including its "@",
		// so "@kits" in lower case throws.
		assertEquals(ISSModuleTags.INSTALLED, ISSModuleTags.getByName("INSTALLED"));
		assertEquals(ISSModuleTags.KITS, ISSModuleTags.getByTag("@KITS"));
		assertThrows(NoSuchElementException.class, () -> ISSModuleTags.getByTag("@kits"));
	}
}
