package com.intel.sensing.fdk.common.log;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Writes each log record as one row of an HTML table. The head and tail make the log file a
 * complete page.
 */
public class HtmlFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return "<tr><td>" + record.getInstant() + "</td><td>" + record.getLevel() + "</td><td>"
				+ escape(record.getSourceClassName() + "." + record.getSourceMethodName()) + "</td><td>"
				+ escape(formatMessage(record)) + "</td></tr>\n";
	}

	@Override
	public String getHead(Handler handler) {
		return "<!DOCTYPE html>\n<html>\n<head><title>ISS log</title></head>\n<body>\n<table border=\"1\">\n"
				+ "<tr><th>Time</th><th>Level</th><th>Source</th><th>Message</th></tr>\n";
	}

	@Override
	public String getTail(Handler handler) {
		return "</table>\n</body>\n</html>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
