/*
 * Stand-in for the JSON editor model (com.boothen.jsonedit.model, not served by a registry): only
 * the members that the FDK bundles call. The parsing itself is handed on to Jackson.
 */
package com.boothen.jsonedit.model;

public class ParseProblem {
	public enum Severity {
		ERROR, WARNING, INFO
	}

	private final Severity severity;
	private final String message;
	private final int line;
	private final int startPositionInLine;

	public ParseProblem(Severity severity, String message, int line, int startPositionInLine) {
		this.severity = severity;
		this.message = message;
		this.line = line;
		this.startPositionInLine = startPositionInLine;
	}

	public Severity getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}

	public int getLine() {
		return line;
	}

	public int getStartPositionInLine() {
		return startPositionInLine;
	}
}
