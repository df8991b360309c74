package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.log.ISSLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * One check of a project. Each issue it finds is also a problem marker on the issue's cause.
 */
public abstract class AValidateStep {
	/**
	 * The problem marker type that plugin.xml declares.
	 */
	public static final String MARKER_ID = "com.intel.sensing.fdk.model.problem";

	private final IResource fResource;
	private final List<ISSError> fIssues = new ArrayList<>();

	public AValidateStep(IResource res) {
		fResource = res;
	}

	public IResource getResource() {
		return fResource;
	}

	/**
	 * Finds the issues; each goes through addError.
	 */
	public abstract void run();

	/**
	 * Runs the step afresh: the issues of an earlier run, and their markers, are dropped first.
	 */
	public void execute() {
		reset();
		run();
	}

	/**
	 * Keeps the issue and puts a marker with its message, severity and line on its cause.
	 */
	public void addError(ISSError error) {
		fIssues.add(error);
		IResource cause = error.getCause();
		if (cause == null || !cause.exists()) {
			return;
		}
		try {
			IMarker marker = cause.createMarker(MARKER_ID);
			marker.setAttribute(IMarker.MESSAGE, error.getMessage());
			marker.setAttribute(IMarker.SEVERITY, error.getSeverity().getMarkerValue());
			if (error.getLine() > 0) {
				marker.setAttribute(IMarker.LINE_NUMBER, error.getLine());
			}
			error.setMarkId(marker.getId());
		} catch (CoreException e) {
			ISSLogger.e(e);
		}
	}

	public List<ISSError> getAllIssues() {
		return Collections.unmodifiableList(fIssues);
	}

	public boolean hasErrors() {
		return fIssues.stream().anyMatch(issue -> issue.getSeverity() == ISSError.Severity.ERROR);
	}

	public boolean hasFatalErrors() {
		return fIssues.stream().anyMatch(issue -> issue.getSeverity() == ISSError.Severity.FATAL);
	}

	/**
	 * Drops the step's issues and deletes their markers.
	 */
	public void reset() {
		for (ISSError issue : fIssues) {
			IResource cause = issue.getCause();
			IMarker marker = cause == null ? null : cause.getMarker(issue.getMarkId());
			try {
				if (marker != null && marker.exists()) {
					marker.delete();
				}
			} catch (CoreException e) {
				ISSLogger.e(e);
			}
		}
		fIssues.clear();
	}
}
