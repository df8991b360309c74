/*
 * Shows a modal SWT message box and returns the id of the button the user pressed.
 */
package com.intel.sensing.fdk.common.utils;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class MessageHandler {
	/**
	 * Creates a temporary shell on the current display to own the box and disposes it once the box
	 * closes.
	 */
	public static int ShowMessage(String hdr, String msg, int style) {
		Shell shell = new Shell(Display.getCurrent());
		int ret = ShowMessage(shell, hdr, msg, style);
		shell.dispose();
		return ret;
	}

	public static int ShowMessage(Shell shell, String hdr, String msg, int style) {
		MessageBox messageBox = new MessageBox(shell, style);
		messageBox.setText(hdr);
		messageBox.setMessage(msg);
		return messageBox.open();
	}
}
