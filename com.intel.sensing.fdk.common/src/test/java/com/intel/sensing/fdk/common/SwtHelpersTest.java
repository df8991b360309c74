/*
 * Exercises the SWT-facing helpers with one real Display and Shell shared by all tests: message
 * and exception dialogs, duplicate checks on table cells, table sorting and button width. Modal
 * dialogs block the calling thread, so answered() arms a timer on the same display that keeps
 * posting Enter until the dialog call returns.
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.common.utils.MessageHandler;

import java.util.Arrays;
import java.util.function.IntSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs with the real SWT, so it needs a display (Xvfb). A dialog is answered by pressing Enter
 * through the display until it has closed.
 */
class SwtHelpersTest {
	/**
	 * Created once in open() and disposed of in close(); the test tables are children of this
	 * shell.
	 */
	private static Display display;
	private static Shell shell;

	@BeforeAll
	static void open() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@AfterAll
	static void close() {
		display.dispose();
	}

	private static int answered(IntSupplier dialog) {
		// A one-element array lets the anonymous Runnable see the flag change made in finally.
		boolean[] open = { true };
		// timerExec runs on the UI thread while the dialog's event loop is spinning, which is how
		// the key press reaches a modal dialog.
		display.timerExec(300, new Runnable() {
			@Override
			public void run() {
				if (open[0]) {
					// Both KeyDown and KeyUp are posted, just as a real key press produces both.
					for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
						Event key = new Event();
						key.type = type;
						key.character = SWT.CR;
						key.keyCode = SWT.CR;
						display.post(key);
					}
					// Re-arming every 300 ms also answers several dialogs that one call opens in a
					// row.
					display.timerExec(300, this);
				}
			}
		});
		try {
			return dialog.getAsInt();
		} finally {
			// Clearing the flag ends the timer chain: a pending run sees false and does not
			// re-arm.
			open[0] = false;
		}
	}

	@Test
	void messageDialogsOpenAndReturnThePressedButton() {
		assertEquals(SWT.OK, answered(() -> MessageHandler.ShowMessage("Header", "Text", SWT.ICON_INFORMATION | SWT.OK)));
		assertEquals(SWT.OK, answered(() -> CUtils.ShowMessage("Header", "Text", SWT.OK)));
		assertEquals(SWT.OK, answered(() -> ExceptionHandler.ShowMessage(shell, "Header", null, SWT.ICON_WARNING | SWT.OK)));
		// The three exception handlers are run under the same Enter-pressing timer; returning 0
		// only satisfies IntSupplier.
		assertEquals(0, answered(() -> {
			ExceptionHandler.HandleException(new Exception("shown"));
			ExceptionHandler.HandleException(new Exception("shown"), shell);
			ExceptionHandler.HandleExceptionInSeparateThread(new Exception("shown"));
			return 0;
		}));
		// the text that HandleException shows
		assertEquals("An internal error occured.", ExceptionHandler.parseException(new Exception(), "An internal error occured."));
	}

	private static Table table(String... cells) {
		// Each cell becomes one TableItem in the first column.
		Table table = new Table(shell, SWT.NONE);
		for (String cell : cells) {
			new TableItem(table, SWT.NONE).setText(cell);
		}
		return table;
	}

	private static String[] texts(Table table) {
		return Arrays.stream(table.getItems()).map(TableItem::getText).toArray(String[]::new);
	}

	@Test
	void duplicatesAreFoundWithOrWithoutTheHexPrefix() {
		// With true, the values are compared as hex numbers, so "ff" matches 0x00FF and "0"
		// matches 0x0000. With false, "ff" finds nothing and gives null, but "0X00ff" matches. A
		// match returns the message prefix.
		Table table = table("0x00FF", "0x0000");
		assertEquals("Please select a unique ", CUtils.checkDuplicate(table, "ff", 0, true));
		assertEquals("Please select a unique ", CUtils.checkDuplicate(table, "0", 0, true));
		assertNull(CUtils.checkDuplicate(table, "ff", 0, false));
		assertEquals("Please select a unique ", CUtils.checkDuplicate(table, "0X00ff", 0, false));
	}

	@Test
	void tablesAreSorted() {
		Table numbers = table("7", "9", "8", "2");
		// sortTableByInteger orders the values descending by number, from either starting order.
		// sortTableByString orders them ascending ignoring case, since "C" lands after "b".
		CUtils.sortTableByInteger(numbers);
		assertArrayEquals(new String[] { "9", "8", "7", "2" }, texts(numbers));
		Table ascending = table("2", "7", "8", "9");
		CUtils.sortTableByInteger(ascending);
		assertArrayEquals(new String[] { "9", "8", "7", "2" }, texts(ascending));
		Table names = table("b", "C", "a");
		CUtils.sortTableByString(names);
		assertArrayEquals(new String[] { "a", "b", "C" }, texts(names));
		int width = CUtils.getButtonWidth(shell);
		assertTrue(width > 0);
		// A null shell gives the same width as the real one.
		assertEquals(width, CUtils.getButtonWidth(null));
	}
}
