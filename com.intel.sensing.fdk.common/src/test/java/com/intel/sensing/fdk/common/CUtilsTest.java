/*
 * Checks the static validators and text helpers of CUtils against fixed inputs, each case pinning
 * a boundary or the order in which checks are made. Most tests are plain calls with literal
 * expectations; only the relative-path test touches the file system, through a JUnit temporary
 * folder.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.ManagerEnums.NAMING_ERROR;
import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.common.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CUtilsTest {

	@Test
	void numberChecksKeepTheirRanges() {
		assertTrue(CUtils.isValidIP("192.168.0.255"));
		assertFalse(CUtils.isValidIP("256.1.1.1"));
		assertTrue(CUtils.isHexadecimal("7fffffff"));
		// "80000000" is one past 7fffffff, so the hex check accepts only values that fit a
		// positive signed 32-bit int; a sign or a blank is refused as well.
		assertFalse(CUtils.isHexadecimal("80000000"));
		assertFalse(CUtils.isHexadecimal("-1"));
		assertFalse(CUtils.isHexadecimal(" "));
		assertTrue(CUtils.isInteger("-5"));
		// A leading minus is accepted but a leading plus is not.
		assertFalse(CUtils.isInteger("+5"));
		// The boolean decides whether zero counts: false refuses "0" and true admits it, while
		// "-1" fails with true too.
		assertFalse(CUtils.uintCheck("0", false));
		assertTrue(CUtils.uintCheck("0", true));
		assertFalse(CUtils.uintCheck("-1", true));
	}

	@Test
	void modelIdVersionAndSpeedGiveTheirErrorCodes() {
		// Error codes as asserted: -1 for text that is not a plain number, a plus sign included;
		// -2 at 255; -3 at 65536; 0 at 256. A version of 0 passes and -1 fails, and speed accepts
		// 20000000 but refuses both 0 and 20000001.
		assertEquals(-1, CUtils.isLegalModelID("+300"));
		assertEquals(-1, CUtils.isLegalModelID("x"));
		assertEquals(-2, CUtils.isLegalModelID("255"));
		assertEquals(-3, CUtils.isLegalModelID("65536"));
		assertEquals(0, CUtils.isLegalModelID("256"));
		assertEquals(0, CUtils.isLegalVersion("0"));
		assertEquals(-1, CUtils.isLegalVersion("-1"));
		assertEquals(-1, CUtils.isLegalSpeed("0"));
		assertEquals(-1, CUtils.isLegalSpeed("20000001"));
		assertEquals(0, CUtils.isLegalSpeed("20000000"));
	}

	@Test
	void identifiersAreCheckedInOrder() {
		// Each input breaks one rule, and the codes come back as empty, leading digit, leading
		// non-letter, inner non-letter-or-digit and reserved word. True as the second argument
		// lets the space through, and "Int" passes, so the reserved-word match is case-sensitive.
		assertEquals(NAMING_ERROR.IDENTIFIER_IS_EMPTY, CUtils.isLegalIdentifierString("", false));
		assertEquals(NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT, CUtils.isLegalIdentifierString("1a", false));
		assertEquals(NAMING_ERROR.IDENTIFIER_STARTS_WITH_ILLEGAL_CHAR, CUtils.isLegalIdentifierString("-a", false));
		assertEquals(NAMING_ERROR.IDENTIFIER_CONTAINS_NOT_LETTER_DIGIT, CUtils.isLegalIdentifierString("a b", false));
		assertEquals(NAMING_ERROR.OK, CUtils.isLegalIdentifierString("a b", true));
		assertEquals(NAMING_ERROR.IDENTIFIER_IS_RESERVED_WORD, CUtils.isLegalIdentifierString("volatile", false));
		assertEquals(NAMING_ERROR.OK, CUtils.isLegalIdentifierString("Int", false));
	}

	@Test
	void textHelpers() throws Exception {
		// Only the final match is replaced, and the input comes back unchanged when there is no
		// match.
		assertEquals("a.b_c", CUtils.replaceLast("a.b.c", ".", "_"));
		assertEquals("abc", CUtils.replaceLast("abc", "x", "y"));
		String[] args = { "-Debugger", "-port=80" };
		// With true the text after "=" is returned, and the name is matched ignoring case ("PORT"
		// finds -port=80), giving "" when absent. With false the answer is "true" or "false", and
		// "debug" is found inside "-Debugger".
		assertEquals("80", CUtils.getArgValueFromArgs(args, "PORT", true));
		assertEquals("", CUtils.getArgValueFromArgs(args, "host", true));
		assertEquals("true", CUtils.getArgValueFromArgs(args, "debug", false));
		assertEquals("false", CUtils.getArgValueFromArgs(args, "trace", false));
		// True sorts the list, so ["b","a"] becomes ["a","b"]; a null list gives null.
		assertArrayEquals(new String[] { "a", "b" }, CUtils.convertStringsListToStringsArray(new ArrayList<>(List.of("b", "a")), true));
		assertNull(CUtils.convertStringsListToStringsArray(null, true));
		// CRLF becomes LF, and the last line also gets a trailing "\n".
		assertEquals("x\ny\n", CUtils.readStreamAsText(new ByteArrayInputStream("x\r\ny".getBytes())));
		assertEquals("Abc", StringUtils.firstLetterToUpper("abc"));
	}

	@Test
	void commentsAreFoundByCount() {
		// The first call( sits in a line comment and the second in a block comment, so the answer
		// is true. Adding an uncommented call(z) turns it false.
		String code = "int a; // call(x)\n/* call(y) */ int b;";
		assertTrue(CUtils.isComment("call(", code));
		assertFalse(CUtils.isComment("call(", code + "\ncall(z);"));
	}

	@Test
	void relativePathNeedsAnExistingParent(@TempDir Path dir) {
		String child = dir.resolve("src/a.c").toString();
		// Against an existing base folder the child comes back relative, with forward slashes.
		// Against a base that does not exist, the result is the child's absolute URI path.
		assertEquals("src/a.c", CUtils.getRelativePath(child, dir.toString()));
		String missing = dir.resolve("none").toString();
		assertEquals(new File(child).toURI().getPath(), CUtils.getRelativePath(child, missing));
	}
}
