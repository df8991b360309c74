/*
 * Runs ISSLogger end to end: setup at INFO into a temporary folder, a few records at different
 * levels, then checks of the console copy and of the text and HTML files. System.out is swapped
 * for the run and restored in finally.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.log.ISSLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ISSLoggerTest {

	@Test
	void setupWritesTextAndHtmlLogsAtItsLevel(@TempDir Path dir) throws Exception {
		Path logs = dir.resolve("log");
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Auto-flush keeps the captured console text complete when it is read.
		System.setOut(new PrintStream(console, true));
		try {
			// FINE is below INFO, so "not kept" must reach neither file.
			ISSLogger.setup(logs.toString(), Level.INFO);
			ISSLogger.log(Level.FINE, "not kept");
			ISSLogger.w("kept <warning>");
			ISSLogger.e(new IllegalStateException("broken"));
			// The level-less call is echoed to the console, tagged with the calling method's name,
			// and written at INFO, as the HTML check shows.
			ISSLogger.log("generic");
		} finally {
			System.setOut(out);
		}
		assertTrue(console.toString().contains("[setupWritesTextAndHtmlLogsAtItsLevel] generic"), console.toString());
		// Closing the global logger's handlers flushes the files and writes the HTML tail;
		// removing them keeps later tests from logging into this temporary folder.
		for (Handler handler : Logger.getLogger("global").getHandlers()) {
			handler.close();
			Logger.getLogger("global").removeHandler(handler);
		}

		String text = Files.readString(logs.resolve("log.txt"));
		assertTrue(text.contains("kept <warning>"));
		assertTrue(text.contains("Exception: broken"));
		assertFalse(text.contains("not kept"));
		String html = Files.readString(logs.resolve("log.html"));
		assertTrue(html.startsWith("<!DOCTYPE html>"));
		// The source cell holds the class and method names, and the angle brackets in the message
		// arrive escaped.
		assertTrue(html.contains("<td>WARNING</td><td>" + ISSLoggerTest.class.getName()
				+ ".setupWritesTextAndHtmlLogsAtItsLevel</td><td>kept &lt;warning&gt;</td>"));
		assertTrue(html.contains("<td>INFO</td><td>" + ISSLoggerTest.class.getName()
				+ ".setupWritesTextAndHtmlLogsAtItsLevel</td><td>generic</td>"));
		assertTrue(html.endsWith("</table>\n</body>\n</html>\n"));
	}
}
