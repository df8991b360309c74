/*
 * Stand-in for the JSON editor model (com.boothen.jsonedit.model, not served by a registry): only
 * the members that the FDK bundles call. The parsing itself is handed on to Jackson.
 */
package com.boothen.jsonedit.model;

import java.util.ArrayList;
import java.util.List;

public class ParseResult {
	private final List<ParseProblem> lexerErrors = new ArrayList<>();
	private final List<ParseProblem> parserErrors = new ArrayList<>();

	public List<ParseProblem> getLexerErrors() {
		return lexerErrors;
	}

	public List<ParseProblem> getParserErrors() {
		return parserErrors;
	}
}
