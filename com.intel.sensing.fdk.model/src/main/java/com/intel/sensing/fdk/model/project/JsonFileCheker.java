/*
 * Parses a JSON file with the jsonedit ANTLR adapter and turns each lexer and parser problem into
 * an ISSError carrying the caller's reason code and the problem's line and column.
 */
package com.intel.sensing.fdk.model.project;

import com.boothen.jsonedit.model.AntlrAdapter;
import com.boothen.jsonedit.model.ParseProblem;
import com.boothen.jsonedit.model.ParseResult;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.exceptions.ISSError.Severity;
import com.intel.sensing.fdk.common.utils.FileSystemUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;

public class JsonFileCheker {

	public JsonFileCheker() {

	}

	public List<ISSError> check(IFile file, int errorReason) {
		try {
			// A read failure becomes a single ERROR issue with the unknown-error code on the file,
			// instead of an exception.
			return tryParse(file, errorReason);
		} catch (IOException e) {
			List<ISSError> ret = new ArrayList<ISSError>();
			ISSError err = new ISSError(Severity.ERROR, ISSError.ERROR_UNKNOWN, ExceptionHandler.parseException(e), file);
			ret.add(err);
			return ret;
		}
	}

	public static List<ISSError> tryParse(IFile file, int errorReason) throws IOException {
		String filePath = file.getLocation().toOSString();
		// The whole file is read into memory from its file-system location.
		String jContent = FileSystemUtils.readFileContent(new File(filePath));
		Reader reader = new StringReader(jContent);

		ParseResult result = AntlrAdapter.convert(reader);
		List<ParseProblem> problems = new ArrayList<ParseProblem>();
		// Lexer problems come first in the result, then parser problems.
		problems.addAll(result.getLexerErrors());
		problems.addAll(result.getParserErrors());

		List<ISSError> ret = problems.stream().map(prob -> {
			Severity sv = Severity.FATAL;
			// Parse errors become FATAL, so a JSON syntax error makes ISSProject.hasFatalErrors
			// true; warnings and infos keep their level.
			switch (prob.getSeverity()) {
			case ERROR:
				sv = Severity.FATAL;
				break;
			case WARNING:
				sv = Severity.WARNING;
				break;
			case INFO:
				sv = Severity.INFO;
				break;
			default:
				break;
			}

			if (prob.getSeverity() == ParseProblem.Severity.ERROR) {
				sv = Severity.FATAL;
			}
			String msg = prob.getMessage() + ". line " + prob.getLine() +", index "+prob.getStartPositionInLine()+".";
			ISSError err = new ISSError(sv, errorReason, msg, file);
			err.setLine(prob.getLine());
			err.setIndex(prob.getStartPositionInLine());
			return err;
		}).collect(Collectors.toList());

		return ret;
	}

}
