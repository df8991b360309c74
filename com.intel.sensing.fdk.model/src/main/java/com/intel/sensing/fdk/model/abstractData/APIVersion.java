package com.intel.sensing.fdk.model.abstractData;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * An immutable value object representing an API version. An API version may be
 * represented as a string, which is comprised of a major, minor, and patch
 * field. The major, minor, and patch must be integers greater than and equal to
 * 0 (zero).
 */
public class APIVersion implements Comparable<APIVersion> {
	/**
	 * version field separator, dot, e.g.: 1.2.3
	 */
	public static final String SEPARATOR = "."; //$NON-NLS-1$

	
	/**
	 * major indicator for API-breaking changes of module interface change
	 */
	private int major;

	/**
	 * minor indicator for API-non-breaking, but feature-adding changes or implementation change of module
	 */
	private int minor;

	/**
	 * patch indicator of module for bug and security fixing
	 */
	private int patch;
	
	/**
	 * Returned by valueOf for blank input and for the literal text it checks. It is 1.0.0, not
	 * 0.0.0.
	 */
	public static final APIVersion emptyVersion = new APIVersion(1, 0, 0); 
	/**
	 * compatibleTo treats 0.0.0 as compatible with every version. Parsing "0" or "0.0.0" gives a
	 * value equal to this one.
	 */
	public static final APIVersion dynamicVersion = new APIVersion(0, 0, 0);
	
	/**
	 * Constructs a new API version from the given components.
	 * 
	 * @param majorComponent
	 *            an integer >= 0
	 * @param minorComponent
	 *            an integer >= 0
	 * @param patchComponent
	 *            an integer >= 0
	 * @exception IllegalArgumentException
	 *                if the component values are out of range
	 */
	public APIVersion(int majorComponent, int minorComponent, int patchComponent) {		
		major = majorComponent;
		minor = minorComponent;
		patch = patchComponent;
		// Fields must be assigned before validate, because it reads them and prints them through
		// toString in its message.
		validate();
	}

	/**
	 * Constructs a new API version from the given string representation.
	 * 
	 * @param versionString
	 *            a non-null version string
	 * @exception IllegalArgumentException
	 *                if the string does not represent a valid version
	 * @see #toString
	 */
	public APIVersion(String versionString) {
		int maj = 0;
		int min = 0;
		int pat = 0;
		
		try {
			// Delimiters come back as tokens, so empty fields show up: "1..2" fails with
			// non-numeric "." and "1." fails for lack of a token.
			StringTokenizer st = new StringTokenizer(versionString, SEPARATOR, true);
			// An empty string has no first token, and the catch below turns that into
			// IllegalArgumentException. Missing fields stay 0, so "3" gives 3.0.0.
			maj = parseInt(st.nextToken(), versionString);
			if (st.hasMoreTokens()) {
				st.nextToken(); // throw away '.'
				min = parseInt(st.nextToken(), versionString);
				if (st.hasMoreTokens()) {
					st.nextToken(); // throw away '.'
					pat = parseInt(st.nextToken(), versionString);
					if (st.hasMoreTokens())
						throw new IllegalArgumentException("Invalid number \"" + versionString + "\": invalid format");
				}
			}
		} catch (NoSuchElementException e) {
			IllegalArgumentException iae = new IllegalArgumentException("Invalid number \"" + versionString + "\": invalid format");
			iae.initCause(e);
			throw iae;
		}
		
		major = maj;
		minor = min;
		patch = pat;
		// Negative fields such as "-1.0.0" parse as integers, so they are only rejected here.
		validate();
	}

	/**
	 * get the major API number associated with this version
	 * @return the major API number
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * get the minor API number associated with this version
	 * @return the minor API number
	 */
	public int getMinor() {
		return minor;
	}

	/**
	 * get the patch API number associated with this version
	 * @return the patch API number
	 */
	public int getPatch() {
		return patch;
	}
	
	/**
	 * create the API version from version string.
	 * @param version.  null is ok, as  an empty version
	 * @return API version
	 */
	public static APIVersion parseVersion(String version) {
		// valueOf would throw NullPointerException on trim, so null is mapped to emptyVersion
		// first.
		if(version == null)
			return emptyVersion;
		else
			return valueOf(version);
	}
	/**
	 * Parses the given API version String and constructs an equivalent version
	 * object. Surrounding white space is ignored.
	 * 
	 * @param version
	 *            the API version string, of the format "major.minor.patch"
	 * @return an API version object
	 * @exception IllegalArgumentException
	 *                if the given API version string or one of its version
	 *                components is invalid
	 */
	public static APIVersion valueOf(String version) {
		version = version.trim();
		// Blank input gives emptyVersion instead of an error. So does the literal text below,
		// compared ignoring case.
		if (version.length() == 0)
			return emptyVersion;
		else if(version.equalsIgnoreCase("TOSTRING(SC_SENSOR_CORE_API_VER_MAJOR).TOSTRING(SC_SENSOR_CORE_API_VER_MINOR).TOSTRING(SC_SENSOR_CORE_API_VER_PATCH)"))
			return emptyVersion;
		return new APIVersion(version);	
	}
	
	/**
	 * Returns a string representation of this API version of the format, "{major}.{minor}.{patch}".
	 * 
	 * @return the string representation of this version
	 * 
	 * @see #valueOf(String)
	 * @see #getMajor()
	 * @see #getMinor()
	 * @see #getPatch()
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(major);
		result.append(SEPARATOR);
		result.append(minor);
		result.append(SEPARATOR);
		result.append(patch);		
		return result.toString();
	}

	/**
	 * Returns a hash code for this API version. It is computed as the sum of
	 * the major * 1000 (multiplied by one thousand), the minor * 100
	 * (multiplied by one hundred), and patch.
	 * 
	 * @return the hash code for this version
	 * 
	 * @see Object#hashCode
	 */
	public int hashCode() {
		// Equal versions get equal hashes, but distinct ones can collide: 0.10.0 and 1.0.0 both
		// give 1000.
		return major * 1000 + minor * 100 + patch;
	}

	/**
	 * Compares this object with the specified object and returns
	 * <code>true</code> if the major, minor, and patch components are all
	 * equal, and <code>false</code> otherwise.
	 * 
	 * @param object
	 *            the reference object with which to compare
	 * @return <code>true</code> if this object is the same as the obj
	 *         argument; <code>false</code> otherwise
	 * @see #hashCode
	 */
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (!(object instanceof APIVersion))
			return false;
		APIVersion other = (APIVersion) object;
		if (major == other.major && minor == other.minor && patch == other.patch)
			return true;

		return false;
	}

	/*
	 * @see Comparable#compareTo(Object)
	 */
	public int compareTo(APIVersion other) {
		if (other == this) // quick check for same object
			return 0;

		// The subtraction cannot overflow, because validate keeps every field at 0 or above.
		int result = major - other.major;
		if (result != 0)
			return result;

		result = minor - other.minor;
		if (result != 0)
			return result;

		result = patch - other.patch;
		return result;
	}
	
	/**
	 * Parses the given string for an integer value.
	 * @param value the string to parse
	 * @param version the entire version string.  Used for error reporting
	 * @return the integer value
	 * @exception IllegalArgumentException
	 *                if the parsed string is not an integer value
	 */
	private static int parseInt(String value, String version) {
		try {
			// Values beyond int range, such as "99999999999", also fail here.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			IllegalArgumentException exc = new IllegalArgumentException("Invalid number \"" + version + "\": non-numeric \"" + value + "\"");
			exc.initCause(e);
			throw exc;
		}
	}
	
	/**
	 * Validates the item of version
	 * @exception IllegalArgumentException if a version segment is out of bounds
	 */
	private void validate() {
		if (major < 0)
			throw new IllegalArgumentException("Invalid number \"" + toString() + "\": negative integer \"" + major + "\"");

		if (minor < 0)
			throw new IllegalArgumentException("Invalid number \"" + toString() + "\": negative integer \"" + minor + "\"");

		if (patch < 0)
			throw new IllegalArgumentException("Invalid number \"" + toString() + "\": negative integer \"" + patch + "\"");
	}

	/**
	 * Check if current version is compatiable to required API
	 * @param apiP required API version
	 * @return true, if satisfies
	 */
	public boolean compatibleTo(APIVersion apiP) {
		// apiP must not be null. If either side is 0.0.0, the check passes at once.
		if(this.equals(APIVersion.dynamicVersion) || apiP.equals(APIVersion.dynamicVersion)) { //dynamic APIversion, always compatiable
			return true;
		}
		// Minor and patch are ignored in both directions: 2.9.0 and 2.0.5 are compatible, while
		// 2.0.0 and 3.0.0 are not.
		if(this.major == apiP.getMajor()){ //only the major number is compared
			return true;
		}
		return false;
	}

}
