/*
 * Holds an immutable three-part version (major.minor.hotfix) that can be built from ints or parsed
 * from a dotted string, printed back, compared and used as a hash key. Every constructor ends in
 * validate, so no instance has a negative part, and that keeps the subtractions in compareTo from
 * overflowing. The static factories map null or blank text to emptyVersion and pass anything else
 * to the string constructor.
 */
package com.intel.sensing.fdk.model.abstractData;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class TVersion implements Comparable<TVersion> {

	private final int major;

	private final int minor;

	private final int hotfix;

	public static final String SEPARATOR = ".";

	public static final TVersion emptyVersion = new TVersion(0, 0, 0);

	public static final TVersion debugVersion = new TVersion(1, 0, 0);
	public static final int emptySingleVersion=0;


	/**
	 * The build argument is accepted but not stored, so TVersion(1, 2, 3, 9) equals TVersion(1, 2,
	 * 3).
	 */
	public TVersion(int major, int minor, int hotfix, int build) {

		this.major = major;
		this.minor = minor;
		this.hotfix = hotfix;

		validate();
	}

	public TVersion(int major, int minor, int hotfix) {
		this(major, minor, hotfix, 0);
	}

	public TVersion(String version) {
		if (version == null)
			version = "0.0.0";

		int maj = 0;
		int min = 0;
		int hotf = 0;
		try {
			// Separators come back as tokens so each can be skipped one by one; a trailing dot, as
			// in "1.", leaves nextToken with nothing to return and ends in the catch below.
			StringTokenizer st = new StringTokenizer(version, SEPARATOR, true);
			maj = parseInt(st.nextToken(), version);
			if (st.hasMoreTokens()) {
				st.nextToken(); // skip SEPARATOR
				min = parseInt(st.nextToken(), version);
				if (st.hasMoreTokens()) {
					st.nextToken(); // skip SEPARATOR
					hotf = parseInt(st.nextToken(), version);
					if (st.hasMoreTokens()) {
						throw new IllegalArgumentException(
								"invalid version \"" + version + "\": invalid format");
					}
				}
			}
		} catch (NoSuchElementException e) {
			IllegalArgumentException iae = new IllegalArgumentException(
					"invalid version \"" + version + "\": invalid format");
			iae.initCause(e);
			throw iae;
		}

		this.major = maj;
		this.minor = min;
		this.hotfix = hotf;

		validate();
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getHotfix() {
		return hotfix;
	}

	public static TVersion parseVersion(String version) {
		if (version == null)
			return emptyVersion;

		return valueOf(version);
	}

	/**
	 * Unlike parseVersion, a null argument fails here at trim; surrounding whitespace is stripped
	 * before parsing.
	 */
	public static TVersion valueOf(String version) {
		version = version.trim();
		if (version.length() == 0)
			return emptyVersion;
		return new TVersion(version);
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(major);
		result.append(SEPARATOR);
		result.append(minor);
		result.append(SEPARATOR);
		result.append(hotfix);

		return result.toString();
	}
	@Override
	public int hashCode() {
		// Distinct versions can share a hash, for example 0.10.0 and 1.0.0 both give 100, while
		// equals still tells them apart.
		return major * 100 + minor * 10 + hotfix * 1;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) 
			return true;

		if (!(object instanceof TVersion)) 
			return false;

		TVersion other = (TVersion) object;
		if ((major == other.major) && (minor == other.minor) && (hotfix == other.hotfix)) {
			return true;
		}
		return false;
	}

	public int compareTo(TVersion other) {
		if (other == this) { // quicktest
			return 0;
		}
		int result;

		// Parts are compared in order and the first nonzero difference is returned, so 1.2.3
		// against 1.4.0 gives 2 - 4 = -2 from the minors.
		result = major - other.major;
		if (result != 0) {
			return result;
		}

		result = minor - other.minor;
		if (result != 0) {
			return result;
		}

		result = hotfix - other.hotfix;
		if (result != 0) {
			return result;
		}

		return result;
	}

	private static int parseInt(String value, String version) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			IllegalArgumentException iae = new IllegalArgumentException(
					"invalid version \"" + version + "\": non-numeric \"" + value + "\"");
			iae.initCause(e);
			throw iae;
		}
	}

	private void validate() {
		if (major < 0) {
			throw new IllegalArgumentException("invalid version \"" + this.toString()
					+ "\": negative number \"" + major + "\"");
		}
		if (minor < 0) {
			throw new IllegalArgumentException("invalid version \"" + this.toString()
					+ "\": negative number \"" + minor + "\"");
		}
		if (hotfix < 0) {
			throw new IllegalArgumentException("invalid version \"" + this.toString()
					+ "\": negative number \"" + hotfix + "\"");
		}
	}
}
