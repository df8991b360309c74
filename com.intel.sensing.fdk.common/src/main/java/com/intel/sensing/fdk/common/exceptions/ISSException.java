/*
 * An exception that gathers messages in order through AddMsg or AddException, with a header that
 * defaults to the plugin error title; getMessage joins a selection of these messages with
 * newline-and-indent separators.
 */
package com.intel.sensing.fdk.common.exceptions;

import java.util.Vector;

public class ISSException extends Exception {

	private static final long serialVersionUID = 1L;
	public static final String shortSpace = "\n  ";
	private Vector<String> _msgs;
	private int _numShown;
	private String _hdr;

	public ISSException() {
		_init();
	}

	public ISSException(final String msg) {
		_init();
		AddMsg(msg);
	}

	public ISSException(final Exception ex) {
		_init();
		AddMsg(ex != null && ex.getMessage() != null ? ex.getMessage() : "");
	}

	protected void _init() {
		_msgs = new Vector<String>();
		_numShown = 0;
		_hdr = ISSErrorEnum.ISS_PLUGIN_ERROR.getContent();
	}

	public void SetHdr(final String hdr) {
		_hdr = hdr;
	}

	public ISSException AddMsg(final String msg) {
		_msgs.add(msg);
		return this;
	}

	public ISSException AddException(final Exception ex) {
		return AddMsg(ex != null && ex.getMessage() != null ? ex.getMessage() : "");
	}

	public String getHeader() {
		return _hdr;
	}

	@Override
	public String getMessage() {
		String msg = "";
		int first = 0;
		int last = _msgs.size() - 1;
		int diff = 1;
		// With five messages, last is 4 and diff is 4, so i visits 4 and then 0; with one message,
		// diff is raised from 0 to 1; with none, the loop is skipped and the result is empty.
		first = _numShown;
		diff = (last - first);
		if (diff < 1) {
			diff = 1;
		}
		// walks from the newest message back, stepping so that only the last and first ones are shown
		for (int i = last; i >= first; i -= diff) {
			msg += _msgs.get(i);
			if (!msg.isEmpty()) {
				msg += shortSpace;
			}
		}
		return msg;
	}
}
