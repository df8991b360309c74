/*
 * Covers the error model: how ISSException composes its message, ISSError severities and
 * canUpdate, the Check guards with the exception type each one throws, and the text that
 * ExceptionHandler.parseException builds. All cases are in-memory calls with fixed expectations.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.exceptions.Check;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.exceptions.ISSException;

import java.io.IOException;

import org.eclipse.core.resources.IMarker;
import org.junit.jupiter.api.Test;

class ErrorModelTest {

	@Test
	void issExceptionShowsTheLastAndTheFirstMessage() {
		ISSException e = new ISSException("first");
		// Each kept message ends in "\n  ". Once more are added, only the newest and the first
		// remain, so "second" and "third" drop out, and an added exception counts as a message
		// with its own text. The no-argument constructor gives "".
		assertEquals("first\n  ", e.getMessage());
		e.AddMsg("second").AddMsg("third").AddException(new IOException("last"));
		assertEquals("last\n  first\n  ", e.getMessage());
		assertEquals("", new ISSException().getMessage());
		assertEquals("Intel ISS Plugin Error", e.getHeader());
	}

	@Test
	void issErrorSeverityAndUpdatableReasons() {
		// FATAL maps to the same marker severity as an error.
		assertEquals(IMarker.SEVERITY_ERROR, ISSError.Severity.FATAL.getMarkerValue());
		// canUpdate is true for the code 0x21 and for ERROR_ALL, but false once
		// ERROR_COMBO_SENSING_MISSING is among the set bits.
		assertTrue(new ISSError(ISSError.Severity.ERROR, 0x21, "m", null).canUpdate());
		assertTrue(new ISSError(ISSError.Severity.ERROR, ISSError.ERROR_ALL, "m", null).canUpdate());
		assertFalse(new ISSError(ISSError.Severity.ERROR, ISSError.ERROR_COMBO_SENSING_MISSING | 0x0F, "m", null).canUpdate());
	}

	@Test
	void checksThrowTheirTypes() throws Exception {
		// notNull returns its argument, so it can wrap an expression; a null raises UnknownError
		// with the internal-error text shown below.
		assertEquals("x", Check.notNull("x"));
		UnknownError error = assertThrows(UnknownError.class, () -> Check.notNull(null));
		assertEquals("An internal error occurred:\nInvalid object is null.", error.getMessage());
		assertThrows(UnknownError.class, () -> Check.notEmpty(new String[0], "empty"));
		assertThrows(UnknownError.class, () -> Check.notEmpty((String) null));
		IOException given = new IOException("given");
		// The overloads that take an exception throw that same instance instead of UnknownError,
		// even when the log text is null. The two-argument instanceOf throws ClassCastException,
		// and the four-argument form returns the object when the type matches.
		assertSame(given, assertThrows(IOException.class, () -> Check.notEmpty("", "log", given)));
		assertSame(given, assertThrows(IOException.class, () -> Check.isTrue(false, null, given)));
		// The message given to isFalse becomes the UnknownError text.
		assertEquals("no", assertThrows(UnknownError.class, () -> Check.isFalse(true, "no")).getMessage());
		assertThrows(ClassCastException.class, () -> Check.instanceOf("s", Integer.class));
		assertSame(given, assertThrows(IOException.class, () -> Check.instanceOf("s", Integer.class, given)));
		assertEquals("s", Check.instanceOf("s", CharSequence.class, "log", given));
	}

	@Test
	void parsedExceptionTextIndentsItsLines() {
		// The text starts with "\n  Exception: ", and each further message line is indented two
		// more spaces. A null exception gives only "\n  ", and an exception without a message
		// falls back to the general text passed in.
		assertEquals("\n  Exception: a\n    b", ExceptionHandler.parseException(new Exception("a\n  b")));
		assertEquals("\n  ", ExceptionHandler.parseException(null));
		assertEquals("general", ExceptionHandler.parseException(new Exception(), "general"));
		assertEquals("\n  Exception: a", ExceptionHandler.parseException(new Exception("a"), "general"));
	}
}
