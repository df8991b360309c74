package com.intel.sensing.fdk.common.exceptions;

import com.intel.sensing.fdk.common.log.ISSLogger;

/**
 * Provides some simple PreCondition checks which throws an {@link UnknownError} if the check fails.
 * If a throwable Object is given the given exception will be thrown. Optionally a message which will be logged, can
 * be passed with the throwable Object as well.<br>
 * All methods return the input object for usability reasons.
 */
public class Check {

	/**
	 * Only static checks are offered, so the class is never instantiated.
	 */
	private Check() {
		// prevent initialization
	}

	/**
	 * To check for valid objects.
	 *
	 * @param object
	 *            is the object.
	 * @return the object if all validation checks succeed.
	 * @throws UnknownError
	 *             gets thrown if the check fails.
	 */
	public static <T> T notNull(final T object) {
		return notNull(object, null);
	}

	/**
	 * To check for valid objects.
	 *
	 * @param object
	 *            is the object.
	 * @param errorMessage
	 *            showed if the throwable Object is not set and the check fails.
	 *
	 * @return the object if all validation checks succeed.
	 * @throws UnknownError
	 *             which gets thrown if the check fails.
	 */
	public static <T> T notNull(final T object, final String errorMessage) {
		if (object == null) {
			// UnknownError is an Error, not an Exception, so a caller's catch (Exception) does not
			// stop it. A null errorMessage selects the default text.
			throw new UnknownError(errorMessage != null ? errorMessage
					: "An internal error occurred:\nInvalid object is null.");
		}
		return object;
	}

	/**
	 * To check for valid objects.
	 *
	 * @param object
	 *            is the object.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @param logMessage
	 *            is the message which will be logged if the check fails. (Only logged if a throwable is set)
	 *
	 * @return the object if all validation checks succeed.
	 * @throws E
	 *             which gets thrown if the check fails.
	 */
	public static <E extends Exception, T> T notNull(final T object, final String logMessage, final E throwable)
			throws E {
		if (throwable == null) {
			// With no throwable given, this behaves like the two-argument check and nothing is
			// logged.
			notNull(object, null);
		} else {
			try {
				notNull(object, null);
			} catch (UnknownError e) {
				// The log text falls back to the throwable's own message. If both are null,
				// nothing is logged but the throwable is still thrown.
				String message = (logMessage == null) ? throwable.getMessage() : logMessage;
				if (message != null) {
					ISSLogger.e(message);
				}
				if (throwable != null) {
					// The caller's exception instance is thrown as is, so its stack trace shows
					// where the caller created it, not this check.
					throw throwable;
				}
			}
		}
		return object;
	}

	/**
	 * To check for valid arrays.
	 *
	 * @param array
	 *            is the array to check.
	 * @return the object if all validation checks succeed.
	 * @throws UnknownError
	 *             gets thrown if the check fails.
	 */
	public static <T> T[] notEmpty(final T[] array) {
		return notEmpty(array, null);
	}

	/**
	 * To check for valid arrays.
	 *
	 * @param array
	 *            is the array to check.
	 * @param errorMessage
	 *            showed if the throwable Object is not set and the check fails.
	 * @return the object if all validation checks succeed.
	 * @throws UnknownError
	 *             which gets thrown if the check fails.
	 */
	public static <T> T[] notEmpty(final T[] array, final String errorMessage) {
		// A null array fails with the default null message, not with errorMessage.
		notNull(array);
		// Only length zero fails; an array holding null elements passes.
		if (array.length == 0) {
			throw new UnknownError(errorMessage != null ? errorMessage
					: "An internal error occurred:\nInvalid length of object.");
		}
		return array;
	}

	/**
	 * To check for valid arrays.
	 *
	 * @param array
	 *            is the array to check.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @param logMessage
	 *            is the message which will be logged if the check fails. (Only logged if a throwable is set)
	 * @return the array if all validation checks succeed.
	 * @throws E which gets thrown if the check fails.
	 */
	public static <E extends Exception, T> T[] notEmpty(final T[] array, final String logMessage, final E throwable)
			throws E {
		if (throwable == null) {
			notEmpty(array, null);
		} else {
			try {
				// Both a null array and an empty array end up in the catch below and throw the
				// given exception.
				notEmpty(array, null);
			} catch (UnknownError e) {
				String message = (logMessage == null) ? throwable.getMessage() : logMessage;
				if (message != null) {
					ISSLogger.e(message);
				}
				if (throwable != null) {
					throw throwable;
				}
			}
		}
		return array;
	}

	/**
	 * To check for valid strings.
	 *
	 * @param string
	 *            is the string to check.
	 * @return the string if all validation checks succeed.
	 * @throws UnknownError
	 *             which gets thrown if the check fails.
	 */
	public static String notEmpty(final String string) {
		return notEmpty(string, null);
	}

	/**
	 * To check for valid strings.
	 *
	 * @param string
	 *            is the string to check.
	 * @param errorMessage
	 *            showed if the throwable Object is not set and the check fails.
	 * @return the string if all validation checks succeed.
	 * @throws UnknownError
	 *             which gets thrown if the check fails.
	 */
	public static String notEmpty(final String string, final String errorMessage) {
		notNull(string);
		// Only length zero fails; a string of spaces passes.
		if (string.length() == 0) {
			throw new UnknownError(errorMessage != null ? errorMessage
					: "An internal error occurred:\nInvalid length of object.");
		}
		return string;
	}

	/**
	 * To check for valid strings.
	 *
	 * @param string
	 *            is the string to check.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @param logMessage
	 *            is the message which will be logged if the check fails. (Only logged if a throwable is set)
	 * @return the string if all validation checks succeed.
	 * @throws E which gets thrown if the check fails.
	 */
	public static <E extends Exception> String notEmpty(final String string, final String logMessage, final E throwable)
			throws E {
		if (throwable == null) {
			notEmpty(string, null);
		} else {
			try {
				// Both a null string and an empty string end up in the catch below.
				notEmpty(string, null);
			} catch (UnknownError e) {
				String message = (logMessage == null) ? throwable.getMessage() : logMessage;
				if (message != null) {
					ISSLogger.e(message);
				}
				if (throwable != null) {
					throw throwable;
				}
			}
		}
		return string;
	}

	/**
	 * To check for true results.
	 *
	 * @param result
	 *            is the result to check.
	 * @return the result if it was true.
	 * @throws UnknownError
	 *             if result was no true.
	 */
	public static boolean isTrue(final boolean result) {
		return isTrue(result, null);
	}

	/**
	 * To check for true results.
	 *
	 * @param result
	 *            is the result to check.
	 * @param errorMessage
	 *            showed if the throwable Object is not set and the check fails.
	 * @return the result if it was true.
	 * @throws UnknownError
	 *             if result was no true.
	 */
	public static boolean isTrue(final boolean result, final String errorMessage) {
		if (!result) {
			throw new UnknownError(errorMessage != null ? errorMessage
					: "An internal error occurred:\nResult not expected.");
		}
		// The returned value is always true, since false has already thrown.
		return result;
	}

	/**
	 * To check for true results.
	 *
	 * @param result
	 *            is the result to check.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @param logMessage
	 *            is the message which will be logged if the check fails. (Only logged if a throwable is set)
	 * @return the result if it was true.
	 * @throws E
	 *             if result was no true.
	 */
	public static <E extends Exception> boolean isTrue(final boolean result, final String logMessage, final E throwable)
			throws E {
		if (throwable == null) {
			isTrue(result, null);
		} else {
			try {
				// Same log and throw rules as the notNull variant with a throwable.
				isTrue(result, null);
			} catch (UnknownError e) {
				String message = (logMessage == null) ? throwable.getMessage() : logMessage;
				if (message != null) {
					ISSLogger.e(message);
				}
				if (throwable != null) {
					throw throwable;
				}
			}
		}
		return result;
	}

	/**
	 * To check for false results.
	 *
	 * @param result
	 *            is the result to check.
	 * @return the result if it was false.
	 * @throws UnknownError
	 *             if result was no false.
	 */
	public static boolean isFalse(final boolean result) {
		return isFalse(result, null);
	}

	/**
	 * To check for false results.
	 *
	 * @param result
	 *            is the result to check.
	 * @param errorMessage
	 *            showed if the throwable Object is not set and the check fails.
	 * @return the result if it was false.
	 * @throws UnknownError
	 *             if result was no false.
	 */
	public static boolean isFalse(final boolean result, final String errorMessage) {
		if (result) {
			throw new UnknownError(errorMessage != null ? errorMessage
					: "An internal error occurred:\nResult not expected.");
		}
		// The returned value is always false, since true has already thrown.
		return result;
	}

	/**
	 * To check for false results.
	 *
	 * @param result
	 *            is the result to check.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @param logMessage
	 *            is the message which will be logged if the check fails. (Only logged if a throwable is set)
	 * @return the result if it was false.
	 * @throws E
	 *             if result was no false.
	 */
	public static <E extends Exception> boolean isFalse(final boolean result, final String logMessage,
			final E throwable) throws E {
		if (throwable == null) {
			isFalse(result, null);
		} else {
			try {
				isFalse(result, null);
			} catch (UnknownError e) {
				String message = (logMessage == null) ? throwable.getMessage() : logMessage;
				if (message != null) {
					ISSLogger.e(message);
				}
				if (throwable != null) {
					throw throwable;
				}
			}
		}
		return result;
	}

	/**
	 * To check if an object is from the expected class.
	 *
	 * @param object
	 *            is the object.
	 * @param clazz
	 *            is the expected class instance
	 * @return the object if all validation checks succeed.
	 * @throws ClassCastException
	 *             gets thrown if the check fails.
	 */
	public static <T> T instanceOf(final T object, final Class<?> clazz)
			throws ClassCastException {
		// The cast picks the String overload; a bare null would match both the String and the
		// Exception overload.
		return instanceOf(object, clazz, (String) null);
	}

	/**
	 * To check if an object is from the expected class.
	 *
	 * @param object
	 *            is the object.
	 * @param clazz
	 *            is the expected class instance
	 * @param errorMessage
	 *            showed if the check fails.
	 * @return the object if all validation checks succeed.
	 * @throws ClassCastException
	 *             which gets thrown if the check fails.
	 */
	public static <T> T instanceOf(final T object, final Class<?> clazz,
			final String errorMessage) throws ClassCastException {
		// Class.isInstance is false for null, so a null object always fails. A null clazz throws
		// NullPointerException instead.
		if (!clazz.isInstance(object)) {
			throw new ClassCastException(errorMessage != null ? errorMessage
					: "An internal error occurred:\nobject is not an instance of class " + clazz.getName());
		}
		return object;
	}

	/**
	 * To check if an object is from the expected class.
	 *
	 * @param object
	 *            is the object.
	 * @param clazz
	 *            is the expected class instance
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @return the object if all validation checks succeed.
	 * @throws E
	 *             gets thrown if the check fails.
	 * @throws ClassCastException
	 *             gets thrown if the check fails and no throwable is set.
	 */
	public static <E extends Exception, T> T instanceOf(final T object, final Class<?> clazz,
			final E throwable) throws E, ClassCastException {
		// No log message is passed, so nothing is logged when the check fails.
		return instanceOf(object, clazz, null, throwable);
	}

	/**
	 * To check if an object is from the expected class.
	 *
	 * @param object
	 *            is the object.
	 * @param clazz
	 *            is the expected class instance
	 * @param logMessage
	 *            is the message which will be logged if the check fails.
	 * @param throwable
	 *            is the throwable Object which will be thrown if the check fails.
	 * @return the object if all validation checks succeed.
	 * @throws E
	 *             gets thrown if the check fails.
	 * @throws ClassCastException
	 *             gets thrown if the check fails and no throwable is set.
	 */
	public static <E extends Exception, T> T instanceOf(final T object, final Class<?> clazz,
			final String logMessage, final E throwable) throws E, ClassCastException {
		try {
			// The cast selects the String overload so the default ClassCastException is raised and
			// caught here.
			return instanceOf(object, clazz, (String) null);
		} catch (ClassCastException e) {
			// Unlike the other checks, logMessage does not fall back to the throwable's message.
			// Logging also happens when no throwable is set.
			if (logMessage != null) {
				ISSLogger.e(logMessage);
			}
			if (throwable != null) {
				throw throwable;
			}
			// With no throwable, the original ClassCastException and its default message are
			// rethrown.
			throw e;
		}
	}
}
