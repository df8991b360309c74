package com.intel.sensing.fdk.common.exceptions;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;

/**
 *  Provides additional information on Intel Plugin errors
 *  Used to derive markers to display project issues in UI
 */
public class ISSError {
	/** 
	 * Possible severities;
     * Mapped to marker severities
     */
	public enum Severity {
		INFO(IMarker.SEVERITY_INFO),
		WARNING(IMarker.SEVERITY_WARNING),
		ERROR(IMarker.SEVERITY_ERROR),
		/**
		 * FATAL and ERROR map to the same marker severity, so a marker alone cannot tell them
		 * apart.
		 */
		FATAL(IMarker.SEVERITY_ERROR);

		private int markerValue;
        
        /**
         * @param makerValue maps enum to marker severity
         */
        private Severity(int makerValue) {
            // The marker value is fixed per constant, taken from IMarker.
            this.markerValue = makerValue;
        }

		public int getMarkerValue() {
			return markerValue;
		}
	}

	/**
	 * invalid current project configuration
	 */
	public static final int ERROR_PROJECT_JSON_FILE = 0x01;
	/**
	 * missing selected module to compile
	 */
	public static final int ERROR_SELECT_JSON_FILE = 0x02;
	/**
	 * invalid or missing module for selected module
	 */
	public static final int ERROR_MODULE_JSON_FILE = 0x04;
	/**
	 * invalid or missing sensor for selected module
	 */
	public static final int ERROR_SENSOR_JSON_FILE = 0x08;
    /**
     * selected platform is not supported
     */
	public static final int ERROR_PLATFORM_NOT_SUPPORTED = 0x10;
    /**
     * selected firmware version is not supported
	 */
	public static final int ERROR_FIRMWARE_VERSION_NOT_SUPPORTED = 0x20;
    /**
     * selected firmware type is not supported
     */
	public static final int ERROR_FIRMWARE_NOT_SUPPORTED = (ERROR_PLATFORM_NOT_SUPPORTED | ERROR_FIRMWARE_VERSION_NOT_SUPPORTED);
    /**
     * selected module and sensor do not match
     */
	public static final int ERROR_SELECTED_SENSOR_NOT_INSTALLED = 0x40;
    /**
     * combo sensing combination invalid
     */
	public static final int ERROR_COMBO_SENSING_MISSING = 0x80;
    /**
     * combination of selected modules and sensors cause errors
     */
	public static final int ERROR_SELECTED_SENSOR_ERROR = (ERROR_SELECTED_SENSOR_NOT_INSTALLED | ERROR_COMBO_SENSING_MISSING);
	/* flag to not limit any checks */
	public static final int ERROR_ALL = 0xFFFFFFFF;
	/** unknown error type */
	public static final int ERROR_UNKNOWN = 0x00;
	
	/**
	 * Severity is fixed at construction; reason, message, cause and position can all be changed
	 * afterwards.
	 */
	private final Severity severity;
	private int reason;
	private String msg;
	private IResource cause;
	/**
	 * markId, line and index stay zero until their setters are called.
	 */
	private long markId;
	private int line;
	private int index;
	
	/**
     * Initialize with severity, reason code and cause
     * @param severity to map to marker severity
     * @param reason code to decide when to update an error
	 * @param msg message to denote issue
	 * @param cause resource that caused the issue (where the marker appears)
	 */
	public ISSError(Severity severity, int reason, String msg, IResource cause) {
		this.severity = severity;
		// Reason is a bit set of the ERROR_ constants and may combine several, e.g. 0x01 | 0x08 =
		// 0x09.
		this.reason = reason;
		this.msg = msg;
		this.cause = cause;
	}

	/**
	 * Severity of this issue
     * @return severity
     */
	public Severity getSeverity() {
		return this.severity;
	}

	/**
	 * Id of the reason why this issue occurred.
     * @return reason
	 */
	public int getReason() {
		return this.reason;
	}
    /**
     * Create new reason for error
     * @param reason
     */
	public void setReason(int reason) {
		this.reason = reason;
	}

	/**
	 * More details on the reason of the issue.
     * @return message
	 */
	public String getMessage() {
		return this.msg;
	}

    /**
     * set detail description of the issue
     * @param msg message to describe issue
     */
	public void setMessage(String msg) {
		this.msg = msg;
	}

	/**
	 * Cause of the issue.
     * @return cause of reason
	 */
	public IResource getCause() {
		return this.cause;
	}

	/**
	 * Set the item that actually causes this issue
     * @param cause of reason 
	 */
	public void setCauseFile(IResource cause) {
		this.cause = cause;
	}

    /**
     * Marker reference this error resolves to
     * @return long marker id
     */
	public long getMarkId() {
		return markId;
	}

    /**
     * set the marker reference this error resolves to
     * @param markId to set
     */
	public void setMarkId(long markId) {
		this.markId = markId;
	}

    /**
     * line within cause
     * @return int line number representing error
     */
	public int getLine() {
		return line;
	}

    /**
     * set the line number representing the error
     * @param line in file
     */
	public void setLine(int line) {
		this.line = line;
	}

    /**
     * get the index representing the error
     * @return int index
     */
	public int getIndex() {
		return index;
	}

    /**
     * set the index representing the error
     * @param index to set
     */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * An issue can be updated if it is caused by any of the configuration problems
	 *
     * @return if error can be updated
	 */
	public boolean canUpdate() {
		// 0x70 is ERROR_PLATFORM_NOT_SUPPORTED | ERROR_FIRMWARE_VERSION_NOT_SUPPORTED |
		// ERROR_SELECTED_SENSOR_NOT_INSTALLED. Reason 0x21 gives 0x20, so true; 0x09 and 0x80 give
		// 0, so false. ERROR_ALL, which is negative as an int, still gives 0x70 and so true.
		if( (reason & 0x70) > 0 ) {
			return true;
		}
		return false;
	}
}
