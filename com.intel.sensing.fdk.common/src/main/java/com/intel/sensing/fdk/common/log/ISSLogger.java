/*
 * Static logging facade over java.util.logging. setup creates the logs folder, attaches plain-text
 * and HTML file handlers to the "global" logger, and drops the root console handler when it is
 * first. Every level method funnels into log(Level,String). That method prints to stdout when the
 * level passes the threshold and, once setup has run, forwards to the logger with the caller's
 * class and method read from the stack. Exception overloads log toString, then each stack frame,
 * then the trimmed message.
 */
package com.intel.sensing.fdk.common.log;

import java.io.File;
import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class ISSLogger {
	private static Logger logger = null;

	private static FileHandler fileTxt;
	private static SimpleFormatter formatterTxt;

	private static FileHandler fileHTML;
	private static Formatter formatterHTML;
	
	/**
	 * Defaults to ALL, so before setup every message reaches stdout.
	 */
	private static Level logLevel = Level.ALL;
	
	public static final String  SHORT_SPACE = "\n  ";
	public static final String  LONG_SPACE =  "\n    ";

	public static void setup(String logsFolder, Level level) throws SecurityException,
			IOException {
		if (!new File(logsFolder).exists())
			new File(logsFolder).mkdirs();
		
		fileTxt = new FileHandler(logsFolder+"/log.txt");
		fileHTML = new FileHandler(logsFolder+"/log.html");

		// getLogger returns the same named instance on each call, so handlers added by repeated
		// setup calls accumulate on it.
		logger = Logger.getLogger("global");
		logger.setLevel(level);
		logLevel = level;
		
		// Create txt Formatter
		formatterTxt = new SimpleFormatter();
		fileTxt.setFormatter(formatterTxt);
		logger.addHandler(fileTxt);

		// Create HTML Formatter
		formatterHTML = new HtmlFormatter();
		fileHTML.setFormatter(formatterHTML);
		logger.addHandler(fileHTML);

		// disable regular console logger
		Logger rootLogger = Logger.getLogger("");
		Handler[] handlers = rootLogger.getHandlers();
		// Only the first root handler is checked; a ConsoleHandler at any other index stays
		// attached.
		if (handlers != null && handlers.length > 0
				&& handlers[0] instanceof ConsoleHandler)
			rootLogger.removeHandler(handlers[0]);
	}

	public static void i(String log) {
		ISSLogger.log(Level.INFO, log);
	}

	public static void w(String warning) {
		ISSLogger.log(Level.WARNING, warning);
	}

	public static void e(String error) {
		ISSLogger.log(Level.SEVERE, error);
	}

	public static void w(Exception exception) {
		ISSLogger.log(Level.WARNING, exception.toString());
		for (StackTraceElement traceElement : exception.getStackTrace()) {
			if (traceElement != null)
				ISSLogger.log(Level.WARNING, traceElement.toString());
		}
		String error = "";
		String exceptionError = exception.getMessage();
		if (exceptionError != null) {
			error = "Warning: " + exceptionError.trim();
			ISSLogger.log(Level.WARNING, error);
		} else {
			ISSLogger.log(Level.WARNING, "Warning!");
		}
	}

	public static void e(Exception exception) {
		ISSLogger.log(Level.SEVERE, exception.toString());
		for (StackTraceElement traceElement : exception.getStackTrace()) {
			if (traceElement != null)
				ISSLogger.log(Level.SEVERE, traceElement.toString());
		}
		String error = "";
		String exceptionError = exception.getMessage();
		if (exceptionError != null) {
			error = "Exception: " + exceptionError.trim();
			ISSLogger.log(Level.SEVERE, error);
		} else {
			ISSLogger.log(Level.SEVERE, "Exception!");
		}
	}
	
	public static void e(Throwable exception) {
		ISSLogger.log(Level.SEVERE, exception.toString());
		for (StackTraceElement traceElement : exception.getStackTrace()) {
			if (traceElement != null)
				ISSLogger.log(Level.SEVERE, traceElement.toString());
		}
		String error = "";
		String exceptionError = exception.getMessage();
		if (exceptionError != null) {
			error = "Exception: " + exceptionError.trim();
			ISSLogger.log(Level.SEVERE, error);
		} else {
			ISSLogger.log(Level.SEVERE, "Exception!");
		}
	}

	public static void log(Level logLevel, String message) {
		// The stdout threshold compares intValue; with WARNING (900), INFO (800) is skipped and
		// SEVERE (1000) prints. The file logger filters separately through its own setLevel.
		if(logLevel.intValue()>=ISSLogger.logLevel.intValue())
		System.out.println("[" + ISSLogger.getCallerMethodName() + "] "
				+ message);
		if (logger != null)
			ISSLogger.log(logLevel, ISSLogger.getCallerClassName(), ISSLogger.getCallerMethodName(),
					message);
	}

	private static void log(Level logLevel, String sourceClass,
			String sourceMethod, String message) {
		logger.logp(logLevel, sourceClass, sourceMethod, message);
	}

	/**
	 * Log generic information
	 * 
	 * @param message
	 */
	public static void log(String message) {
		ISSLogger.log(Level.INFO, message);
	}

	private static String getCallerMethodName() {
		// Frame 0 is Thread.getStackTrace, 1 this method, 2 log(Level,String), 3 the public
		// wrapper such as i, and 4 its caller. A direct call to log(Level,String) therefore
		// reports one frame above the real caller.
		StackTraceElement traceElement = Thread.currentThread()
				.getStackTrace()[4];
		return traceElement.getMethodName();
	}

	private static String getCallerClassName() {
		// Called from the same depth as getCallerMethodName, so index 4 names the same frame.
		StackTraceElement traceElement = Thread.currentThread()
				.getStackTrace()[4];
		return traceElement.getClassName();
	}

	/**
	 * Both records report this method as their caller, because it is the frame that calls the
	 * wrappers.
	 */
	public static void e(String generalError, Exception exception) {
		e(generalError);
		e(exception);
	}
}
