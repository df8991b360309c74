/*
 * Stand-in for the JSON editor model (com.boothen.jsonedit.model, not served by a registry): only
 * the members that the FDK bundles call. The parsing itself is handed on to Jackson.
 */
package com.boothen.jsonedit.model;

import java.io.IOException;
import java.io.Reader;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;

public class AntlrAdapter {
	private static final JsonFactory factory = new JsonFactory();

	/**
	 * Reads the whole text. Jackson stops at the first syntax error, which comes back as one ERROR
	 * problem with its line (from 1) and its position in that line (from 0). A text without any
	 * value is one ERROR problem at line 1, index 0. A failing read is thrown.
	 */
	public static ParseResult convert(Reader reader) throws IOException {
		ParseResult result = new ParseResult();
		try (JsonParser parser = factory.createParser(reader)) {
			if (parser.nextToken() == null) {
				result.getParserErrors().add(new ParseProblem(ParseProblem.Severity.ERROR, "No JSON value", 1, 0));
			}
			while (parser.nextToken() != null) {
				// only the syntax is checked
			}
		} catch (JsonProcessingException e) {
			JsonLocation at = e.getLocation();
			result.getParserErrors().add(new ParseProblem(ParseProblem.Severity.ERROR, e.getOriginalMessage(),
					at == null ? 0 : at.getLineNr(), at == null ? 0 : Math.max(at.getColumnNr() - 1, 0)));
		}
		return result;
	}
}
