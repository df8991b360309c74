/*
 * Turns exceptions into indented message text and shows it in a modal SWT message box with an
 * error icon. The handlers format the exception, fall back to a generic text when it carries no
 * message, and then open the box on a temporary shell, on a given shell, or through the UI thread.
 */
package com.intel.sensing.fdk.common.exceptions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ExceptionHandler {
	/**
	 * Nested lines of the message get two more spaces of indent; a null exception or a null
	 * message leaves only the leading newline and indent.
	 */
	public static String parseException(final Exception e) {
		String ret = "\n  ";
		if (e != null && e.getMessage() != null) {
			ret += "Exception: ";
			ret += e.getMessage().replaceAll("\n  ", "\n    ");
		}
		return ret;
	}

	public static String parseException(final Exception e, final String general) {
		String ret = parseException(e);
		// identity check: only the untouched default literal falls back to the general text
		if (ret != "\n  ")
			return ret;
		return general;
	}

	public static void HandleException(final Exception ex) {
		String err = parseException(ex, "An internal error occured.");
		ShowMessage("Intel ISS Plugin Error", err, SWT.ICON_ERROR);
	}

	public static void HandleExceptionInSeparateThread(final Exception ex) {
		String err = parseException(ex, "An internal error occured.");
		ShowMessageInSeparateThread("Intel ISS Plugin Error", err, SWT.ICON_ERROR);
	}

	public static void HandleException(final Exception ex, final Shell shell) {
		String err = parseException(ex, "An internal error occured.");
		ShowMessage(shell, "Intel ISS Plugin Error", err, SWT.ICON_ERROR);
	}

	public static int ShowMessage(final String hdr, final String msg, final int style) {
		// The shell exists only to parent the box and is disposed once the box has closed.
		Shell shell = new Shell(Display.getCurrent());
		int ret = ShowMessage(shell, hdr, msg, style);
		shell.dispose();
		return ret;
	}

	public static void ShowMessageInSeparateThread(final String hdr, final String msg, final int style) {
		// syncExec runs the box on the display's UI thread and blocks the caller until the box is
		// dismissed.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				Shell shell = new Shell(Display.getCurrent());
				ExceptionHandler.ShowMessage(shell, hdr, msg, style);
				shell.dispose();
			}
		});
	}

	public static int ShowMessage(final Shell shell, final String hdr, final String msg, final int style) {
		MessageBox messageBox = new MessageBox(shell, style);
		messageBox.setText(hdr);
		if (msg == null)
			messageBox.setMessage("Unknow Exception.");
		else
			messageBox.setMessage(msg);
		return messageBox.open();
	}
}
