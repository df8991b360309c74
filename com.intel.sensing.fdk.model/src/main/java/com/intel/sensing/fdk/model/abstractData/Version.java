package com.intel.sensing.fdk.model.abstractData;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class Version implements Comparable<Version> {

	private final int major;

	private final int minor;

	private final int hotfix;

	private final int build;

	public static final String SEPARATOR = ".";

	public static final Version emptyVersion = new Version(0, 0, 0, 0);

	public static final Version debugVersion = new Version(1, 0, 0, 0);


	public Version(int major, int minor, int hotfix, int build) {

		this.major = major;
		this.minor = minor;
		this.hotfix = hotfix;
		this.build = build;

		validate();
	}

	public Version(int major, int minor, int hotfix) {
		this(major, minor, hotfix, 0);
	}

	public Version(String version) {
		if (version == null)
			version = "0.0.0.0";

		int maj = 0;
		int min = 0;
		int hotf = 0;
		int bld = 0;

		try {
			StringTokenizer st = new StringTokenizer(version, SEPARATOR, true);
			maj = parseInt(st.nextToken(), version);
			if (st.hasMoreTokens()) {
				st.nextToken(); // skip SEPARATOR
				min = parseInt(st.nextToken(), version);
				if (st.hasMoreTokens()) {
					st.nextToken(); // skip SEPARATOR
					hotf = parseInt(st.nextToken(), version);
					if (st.hasMoreTokens()) {
						st.nextToken(); // skip SEPARATOR
						bld = parseInt(st.nextToken(), version);
						if (st.hasMoreTokens()) {
							throw new IllegalArgumentException(
									"invalid version \"" + version + "\": invalid format");
						}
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
		this.build = bld;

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

	public int getBuild() {
		return build;
	}

	public static Version parseVersion(String version) {
		if (version == null)
			return emptyVersion;

		return valueOf(version);
	}

	public static Version valueOf(String version) {
		version = version.trim();
		if (version.length() == 0)
			return emptyVersion;
		return new Version(version);
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(major);
		result.append(SEPARATOR);
		result.append(minor);
		result.append(SEPARATOR);
		result.append(hotfix);
		result.append(SEPARATOR);
		result.append(build);

		return result.toString();
	}
	@Override
	public int hashCode() {
		return major * 1000 + minor * 100 + hotfix * 10 + build;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) { // quicktest
			return true;
		}

		if (!(object instanceof Version)) {
			return false;
		}

		Version other = (Version) object;
		if ((major == other.major) && (minor == other.minor) && (hotfix == other.hotfix)
				&& (build == other.build)) {
			return true;
		}
		return false;
	}

	public int compareTo(Version other) {
		if (other == this) { // quicktest
			return 0;
		}
		int result;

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

		// Build is the last tie-breaker, so zero comes back only when all four parts match.
		result = build - other.build;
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

	/**
	 * Called after every field is set, so toString in the message shows the whole version; "-1.0"
	 * parses to -1 and is rejected here.
	 */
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
		if (build < 0) {
			throw new IllegalArgumentException("invalid version \"" + this.toString()
					+ "\": negative number \"" + build + "\"");
		}
	}
}
