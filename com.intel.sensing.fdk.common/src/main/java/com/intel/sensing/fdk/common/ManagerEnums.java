/*
 * Collects the enumerations the tool shares for builds, sensors, dependencies, environments,
 * paths, output files and troubleshooting. Most constants carry an integer code, a display name or
 * a firmware identifier, and static helpers map strings or integers back to constants by linear
 * scans over values(). Most string lookups lowercase both sides and return null on a miss, while
 * ISSModuleTags throws instead. Flags converts a packed 8-bit flag value into a list of constants
 * and compares two such values. ExecutionEnvironments, NAMING_ERROR and ISSModuleTags have
 * setters, and because enum constants are single shared instances, a set is seen by every later
 * caller in the process.
 */
package com.intel.sensing.fdk.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class that defines several enum types used in the code.
 * 
 */
public class ManagerEnums {

	/**
	 * Enumeration of all the possible types when executing the 
	 * firmware build command for the project. 
	 * 
	 */
	public enum BuildErrorTypes {
		/**
		 * Codes run 0 to 3 in declaration order, so getValue matches the ordinal; adding a
		 * constant in the middle breaks that unless its code is chosen to match.
		 */
		SUCCESS(0), 
		MISSING_SENSOR(1), 
		MISSING_DEPENDENCY(2),
		UNKNOWN(3);
		
		private int value;
		private BuildErrorTypes(int val) {
			this.value = val;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Lowercases both the constant name and the argument, so "missing_sensor" and
		 * "Missing_Sensor" both give MISSING_SENSOR; an unknown name gives null, and a null
		 * argument throws NullPointerException at name.toLowerCase().
		 */
		public static BuildErrorTypes getValueByName(String name) {
			for (BuildErrorTypes type : values()) {
				if (type.name().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Enumeration that defines the bus types. 
	 * 
	 */
	public enum BusTypes {
		I2C(0), 
		UART(1),
		SPI(2);
		
		private int value;
		private BusTypes(int val) {
			this.value = val;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Matches on the constant name only, so "spi" gives SPI, while a bus name such as "I2C-1"
		 * finds nothing and returns null.
		 */
		public static BusTypes getValueByName(String name) {
			for (BusTypes bus : values()) {
				if (bus.name().toLowerCase().equals(name.toLowerCase())) {
					return bus;
				}
			}
			
			return null;
		}
	}

	/**
	 * Enumeration defining the compilation mode: debug or release
	 * 
	 */
	public enum CompilationMode {
		/**
		 * Each friendly name equals its constant name, so the text shown to a user can be passed
		 * back to getValueByName and resolve to the same constant.
		 */
		Debug(0, "Debug"), 
		Release(1, "Release");

		private CompilationMode(int val, String name) {
			this.value = val;
			this.friendlyName = name;
		}
		
		public int getValue() { return this.value; }
		public String getFriendlyName() {return this.friendlyName;}
		private String friendlyName;
		private int value;
		
		public static CompilationMode getValueByName(String name) {
			for (CompilationMode conf : values()) {
				if (conf.name().toLowerCase().equals(name.toLowerCase())) {
					return conf;
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Enumeration that defines the type of component. 
	 * 
	 */
	public enum ComponentName {
		/**
		 * Singular and plural forms are separate constants, so "sensor" and "sensors" resolve to
		 * different values and callers must pick the form they mean.
		 */
		SENSOR("sensor"),
		LIBRARY("library"),
		SENSORS("sensors"),
		LIBRARIES("libraries");

		private String friendlyName;
		
		private ComponentName(String friendlyName) {
			this.friendlyName=friendlyName;
		}
		
		/**
		 * Compares against the friendly name rather than name(), e.g. "Libraries" gives LIBRARIES;
		 * because each friendly name is the lowercased constant name, both spellings resolve here.
		 */
		public static ComponentName getValueByFriendlyName(String friendlyName) {
			for (ComponentName name : values()) {
				if (name.getFriendlyName().toLowerCase().equals(
						friendlyName.toLowerCase())) {
					return name;
				}
			}

			return null;
		}
		
		public String getFriendlyName(){
			return this.friendlyName;
		}
	}
	
	/**
	 * Enumeration that defines the possible component (sensor/library) owners. 
	 * 
	 */
	public enum ComponentOwner {
		/**
		 * Friendly names contain spaces, so the lookup below needs "third party package" and
		 * returns null for the constant spelling "THIRD_PARTY_PACKAGE".
		 */
		INTEL("Intel"),THIRD_PARTY("Third Party"),USER("User"), THIRD_PARTY_PACKAGE("Third Party Package");
		
		private String friendlyName;
		
		private ComponentOwner(String friendlyName) {
			this.friendlyName=friendlyName;
		}
		
		public static ComponentOwner getValueByFriendlyName(String friendlyName) {
			for (ComponentOwner owner : values()) {
				if (owner.getFriendlyName().toLowerCase().equals(
						friendlyName.toLowerCase())) {
					return owner;
				}
			}

			return null;
		}
		
		public String getFriendlyName(){
			return this.friendlyName;
		}
		
		/**
		 * Returns false for THIRD_PARTY_PACKAGE; this and isThirdPartyPackage never both return
		 * true, so a caller wanting either kind must test both. The result is a boxed Boolean that
		 * is never null.
		 */
		public Boolean isThirdParty(){
			if (this == ComponentOwner.THIRD_PARTY){
				return true;
			}
			return false;
		}
		
		public Boolean isThirdPartyPackage(){
			if (this == ComponentOwner.THIRD_PARTY_PACKAGE){
				return true;
			}
			return false;
		}
		
	}

	/**
	 * Enumeration of the options accepted by the fw for configuration settings 
	 * 
	 */
	public enum Configurations {
		/**
		 * Each option carries a numeric code and the firmware macro name it is written out as; the
		 * code is used by getConfigurationByValue and the macro name by getValueByName.
		 */
		AUTO(0, "ALGO_REPORTER_CONFIG_AUTO_CONFIG"), FORWARD(1, "ALGO_REPORTER_CONFIG_FWD_CONFIG"), MANUAL(2, "ALGO_REPORTER_CONFIG_MANUAL_CONFIG");

		private int value;
		private Configurations(int value, String fwName) {
			this.value = value;
			this.fwName = fwName;
		}
		public int getValue() {
			return value;
		}
		String fwName;
		public String getFwName(){
			return this.fwName;
		}
		/**
		 * Matches against the firmware name, not the constant name, so
		 * "alGO_REPORTER_CONFIG_MANUAL_CONFIG" gives MANUAL while "MANUAL" returns null.
		 */
		public static Configurations getValueByName(String name) {
			for (Configurations config : values()) {
				if (config.getFwName().toLowerCase().equals(name.toLowerCase())) {
					return config;
				}
			}

			return null;
		}
		
		/**
		 * Returns constant names in declaration order, e.g. AUTO, FORWARD, MANUAL; these are not
		 * the strings getValueByName accepts.
		 */
		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (Configurations config : values()) {
				names.add(config.name());
			}

			return names.toArray(new String[names.size()]);
		}
		
		/**
		 * Reverse lookup by numeric code: 1 gives FORWARD, and any code outside 0 to 2 gives null.
		 */
		public static Configurations getConfigurationByValue(int value){
			for(Configurations config : values()){
				if (config.value == value){
					return config;
				}
			}
			return null;
		}
	}

	/**
	 * Enumeration representing the connection types to the hub. 
	 * 
	 */
	public enum ConnectionType {
		/**
		 * Carries no code or display name, so the constant name is the only identifier the lookup
		 * below can match.
		 */
		NETWORK, ADB;

		public static ConnectionType getValueByName(String name) {
			for (ConnectionType type : values()) {
				if (type.name().toLowerCase()
						.equals(name.toLowerCase())) {
					return type;
				}
			}

			return null;
		}
	}

	/**
	 * Enumeration representing the dependency types that can exist between two sensors or
	 * between sensor and library
	 * 
	 */
	public enum DependencyTypes {
		/**
		 * Codes 0 to 2 follow declaration order; getDependencyByValue and getValueByName are the
		 * two ways back from stored data to a constant.
		 */
		MANDATORY(0),
		IF_AVAILABLE(1),
		IF_STREAMING(2);
		
		private int value;
		private DependencyTypes(int value) {
			this.value = value;
		}
		public int getValue() { return value; }
		
		public static DependencyTypes getValueByName(String name) {
			for (DependencyTypes dependency : values()) {
				if (dependency.name().toLowerCase().equals(name.toLowerCase())) {
					return dependency;
				}
			}
			
			return null;	
		}
		
		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();
			
			for (DependencyTypes dependency: values()) {
				names.add(dependency.name());
			}
			
			return names.toArray(new String[names.size()]);
		}
		
		/**
		 * Returns the first constant whose code equals the argument, e.g. 2 gives IF_STREAMING,
		 * and null for any other number.
		 */
		public static DependencyTypes getDependencyByValue(int value){
			for(DependencyTypes dependency: values()){
				if (dependency.value == value){
					return dependency;
				}
			}
			return null;
		}
	}

	/**
	 * Enumeration defining the environments the FDK can deploy code to: Simics,
	 * Galileo and Silicon
	 * 
	 */
	public enum ExecutionEnvironments {
		/**
		 * Each environment has four identifiers: a numeric code, a display name, a lowercase name
		 * used by getValueByPDTExName, and a short platform name. GALILEO_FULL and GALILEO_LITE
		 * share the lowercase name "galileo", so that name alone does not tell them apart.
		 */
		SIMICS(0, "Simics", "simics", "SI"), GALILEO_FULL(1, "Galileo Full", "galileo", "GA"), GALILEO_LITE(2, "Galileo Lite", "galileo", "GAL"), SILICON(3, "Silicon", "silicon", "SILI");

		private int value;
		private String frienlyName;
		private String PDTExName;
		/**
		 * Unlike the other fields, this one can be replaced at run time through setPlatformName.
		 */
		private String platformName;
		
		private ExecutionEnvironments(int value, String friendlyName,String PDTExName,String platformName) {
			this.value = value;
			this.frienlyName = friendlyName;
			this.PDTExName = PDTExName;
			// Goes through the public setter, so any change to setPlatformName also affects how
			// constants are first built.
			setPlatformName(platformName);
		}

		public int getValue() {
			return value;
		}

		public String getPDTExName() {
			return PDTExName;
		}

		public String getFriendlyName() {
			return frienlyName;
		}

		public static ExecutionEnvironments getValueByName(String name) {
			for (ExecutionEnvironments env : values()) {
				if (env.name().toLowerCase()
						.equals(name.toLowerCase())) {
					return env;
				}
			}

			return null;
		}
		
		/**
		 * The first match in declaration order wins, so "galileo" always gives GALILEO_FULL and
		 * GALILEO_LITE can never be returned from this method.
		 */
		public static ExecutionEnvironments getValueByPDTExName(String PDTExName) {
			for (ExecutionEnvironments env : values()) {
				if (env.PDTExName.toLowerCase().equals(PDTExName.toLowerCase())) {
					return env;
				}
			}

			return null;
		}

		/**
		 * Needs the spaced display form, so "galileo lite" gives GALILEO_LITE while "GALILEO_LITE"
		 * returns null.
		 */
		public static ExecutionEnvironments getValueByFriendlyName(String name) {
			for (ExecutionEnvironments env : values()) {
				if (env.frienlyName.toLowerCase()
						.equals(name.toLowerCase())) {
					return env;
				}
			}

			return null;
		}
		
		/**
		 * Display names in declaration order (Simics, Galileo Full, Galileo Lite, Silicon); each
		 * entry maps back to a constant through getValueByFriendlyName.
		 */
		public static String[] getFriendlyNames() {
			ArrayList<String> names = new ArrayList<>();

			for (ExecutionEnvironments env : values()) {
				names.add(env.getFriendlyName());
			}

			return names.toArray(new String[names.size()]);
		}

		public String getPlatformName() {
			return platformName;
		}

		/**
		 * Enum constants are single shared instances, so this changes the platform name every
		 * caller sees for the rest of the process.
		 */
		public void setPlatformName(String platformName) {
			this.platformName = platformName;
		}
	}

	/** 
	 * Enumeration representing all possible field types for a sensor.
	 * 
	 */
	public enum FieldTypes {
		/**
		 * Signed widths come first, then unsigned, with codes 0 to 5 in declaration order.
		 */
		INT8(0), INT16(1), INT32(2), UINT8(3), UINT16(4), UINT32(5);

		private int value;

		private FieldTypes(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static FieldTypes getValueByName(String name) {
			for (FieldTypes fieldType : values()) {
				if (fieldType.name().toLowerCase().equals(name.toLowerCase())) {
					return fieldType;
				}
			}

			return null;
		}

		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (FieldTypes fieldType : values()) {
				names.add(fieldType.name());
			}

			return names.toArray(new String[names.size()]);
		}

		/**
		 * Maps a stored code back to a type, e.g. 4 gives UINT16; a code outside 0 to 5 gives
		 * null.
		 */
		public static FieldTypes getFieldTypeByValue(int value) {
			for (FieldTypes type : values()) {
				if (type.value == value) {
					return type;
				}
			}
			return null;
		}

	}

	/**
	 * Enumeration defining possible values for a field or flag of a sensor
	 * 
	 */
	public enum FlagValues {
		/**
		 * Declaration order differs from code order: DEFINE_IN_PDT is declared first but has code
		 * 2, so ordinal() and getValue() disagree for every constant here.
		 */
		DEFINE_IN_PDT(2,"Define in PDT"), YES(0,"Yes"), NO(1,"No");

		private int value;
		String friendlyName;

		private FlagValues(int value, String Name) {
			this.value = value;
			this.friendlyName=Name;
			
		}
		
		public int getValue() {
			return value;
		}
		
		public static FlagValues getValueByName(String name) {
			for (FlagValues type : values()) {
				if (type.name().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}
		
		/**
		 * Compares against the display text, so "define in pdt" gives DEFINE_IN_PDT while the
		 * constant spelling "DEFINE_IN_PDT" does not match.
		 */
		public static FlagValues getValueByFriendlyName(String name) {
			for (FlagValues type : values()) {
				if (type.friendlyName.toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}
		
		public String getFriendlyName() {
			return friendlyName;
		}
		
		/**
		 * Follows declaration order, giving "Define in PDT", "Yes", "No"; a list index therefore
		 * equals the ordinal, not getValue.
		 */
		public static String[] getFriendlyNames() {
			ArrayList<String> names = new ArrayList<>();

			for (FlagValues version : values()) {
				names.add(version.getFriendlyName());
			}

			return names.toArray(new String[names.size()]);
		}
	}
	
	/**
	 * Enumeration definnig sensor flags 
	 * 
	 */
	public enum Flags {
		/**
		 * getFlagsFromInt depends on declaration order: the constant at ordinal n stands for bit
		 * n-1 of the packed flag value, from CALIBRATED at bit 0 to CUSTOM at bit 7. NONE at
		 * ordinal 0 is used only when the whole value is zero.
		 */
		SC_LUID_FLAG_NONE(0,"NONE",""),
		SC_LUID_FLAG_CALIBRATED(1,"CALIBRATED",""),
		SC_LUID_FLAG_PHYSICAL(2,"PHYSICAL",""),
		SC_LUID_FLAG_MS_EXT(3,"MS_EXT",""),
		SC_LUID_FLAG_ANDROID_EXT(4,"ANDROID_EXT",""),
		SC_LUID_FLAG_SYNTHETIC(5,"SYNTHETIC",""),
		reserved(6,"reserved",""),
		/**
		 * Only the last two flags carry a descriptor name; all others return an empty string from
		 * getDescriptorName.
		 */
		SC_LUID_FLAG_NOT_EXPSOED(7,"NOT_EXPSOED","SC_DESC_FLAG_NOT_EXPOSED"),
		SC_LUID_FLAG_CUSTOM(8,"CUSTOM","SC_DESC_FLAG_HID_CUSTOM_SENSOR");
		
		private int value;
		String friendlyName;
		String descriptorName;

		private Flags(int value, String Name, String DescriptorName) {
			this.value = value;
			this.friendlyName=Name;
			this.descriptorName=DescriptorName;
			
		}
		
		public int getValue() {
			return value;
		}
		
		public String getFriendlyName(){
			return this.friendlyName;
		}
		public String getDescriptorName(){
			return this.descriptorName;
		}
		
		public static Flags getValueByName(String name) {
			for (Flags type : values()) {
				if (type.name().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}
		
		/**
		 * Decodes a packed flag value into constants. For example, 3 becomes "11", is padded to
		 * "00000011", and the loop finds bits 0 and 1 set, giving [CALIBRATED, PHYSICAL]. The
		 * bit-to-position mapping holds for values 0 to 255.
		 */
		public static List<Flags> getFlagsFromInt(int intFlag) {
			List<Flags> flags=new ArrayList<Flags>();
			Flags[] flagsArray = values();
			// Zero has no set bits, so without this branch the loop would return an empty list
			// instead of [NONE].
			if (intFlag==0){
				flags.add(SC_LUID_FLAG_NONE);
				return flags;
			}
			String binStringFlags = Integer.toBinaryString(intFlag);
			// we need the sensor flags to be 8 bits long
			String zeroPadding = new String();
			// Pads on the left so the lowest bit always sits at index 7 of the string.
			for (int i = binStringFlags.length(); i < 8; i++)
				zeroPadding += "0";
			binStringFlags = zeroPadding + binStringFlags;
			// For i from 1 to 8, index 8-i reads bit i-1 counting from the right, and
			// flagsArray[i] is the constant at that ordinal, so bit 2 adds MS_EXT.
			for (int i = 1; i <= 8; i++) {
				if (binStringFlags.charAt(8 - i) == '1')
					flags.add(flagsArray[i]);
			}
			return flags;
		}
		
		/**
		 * With the third argument true, only the CALIBRATED and PHYSICAL bits are compared: 1 and
		 * 5 differ only in the MS_EXT bit, so they compare equal. With it false, 1 and 5 compare
		 * unequal because the whole integers are compared.
		 */
		public static boolean compareSensorFlags(int firstFlags, int secondFlags, boolean ignorUnnecessaryFlags){
			if (ignorUnnecessaryFlags){
				List<ManagerEnums.Flags> f1= getFlagsFromInt(firstFlags);
				List<ManagerEnums.Flags> f2= getFlagsFromInt(secondFlags);
				// Each side counts as a match when both lists contain the flag or both lack it, so
				// two values that both lack CALIBRATED and PHYSICAL also compare equal.
				if (f1.contains(ManagerEnums.Flags.SC_LUID_FLAG_CALIBRATED) == f2.contains(ManagerEnums.Flags.SC_LUID_FLAG_CALIBRATED) 
						&& f1.contains(ManagerEnums.Flags.SC_LUID_FLAG_PHYSICAL) == f2.contains(ManagerEnums.Flags.SC_LUID_FLAG_PHYSICAL))
				{
					return true;
				} else
				{
					return false;
				}
			} else 
			{
				if ( firstFlags == secondFlags)
					return true;
				else
					return false;
			}	
		}
		
	}
	
	/**
	 * Enumeration defining the possible mode used to generated the PDT
	 * 
	 */
	public enum PdtMode {
		/**
		 * Codes start at 1 rather than 0, so getValue is ordinal plus one.
		 */
		Manual(1, "Manual selection"), 
		Platform(2, "One per compilation environment");

		private int value;
		private String friendlyName;

		private PdtMode(int value, String name) {
			this.value = value;
			this.friendlyName = name;
		}

		public int getValue() {
			return value;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

		/**
		 * Matches the constant name ("platform"), not the longer display text returned by
		 * getFriendlyName.
		 */
		public static PdtMode getValueByName(String name) {
			for (PdtMode pdtMode : values()) {
				if (pdtMode.name().toLowerCase().equals(name.toLowerCase())) {
					return pdtMode;
				}
			}
			return null;
		}

	}

	/**
	 * Enumeration defining several project types
	 * 
	 */
	public enum ProjectType {
		/**
		 * Lookup for this type goes through the friendly name, so "user" gives USER and "FDK"
		 * gives FDK.
		 */
		FDK("FDK"), 
		USER("User");

		private ProjectType(String name) {
			this.friendlyName = name;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

		private String friendlyName;

		public static ProjectType getValueByFriendlyName(String name) {
			for (ProjectType type : values()) {
				if (type.getFriendlyName().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}

			return null;
		}

	}

	/**
	 * Enumeration representing the possible the data values to be reported by a sensor reporter
	 * 
	 */
	public enum ReporterFlags {
		/**
		 * The display texts describe the data each option reports; they are long, so the reverse
		 * lookup needs the exact full text.
		 */
		BEST(0, "Best (Calibrated if available; Physical otherwise)"),
		CALIBRATED(1, "Calibrated - Calibrated Data"),
		PHYSICAL(2, "Physical - Raw Data");

		private int value;
		private String friendlyName;

		private ReporterFlags(int value, String name) {
			this.value = value;
			this.friendlyName = name;
		}

		public int getValue() {
			return value;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

		public static ReporterFlags getValueByName(String name) {
			for (ReporterFlags reporterFlag : values()) {
				if (reporterFlag.name().toLowerCase().equals(name.toLowerCase())) {
					return reporterFlag;
				}
			}

			return null;
		}
		
		/**
		 * Needs the whole text, e.g. "physical - raw data" gives PHYSICAL, while "Physical" alone
		 * returns null.
		 */
		public static ReporterFlags getValueByFriendlyName(String friendlyName){
			for (ReporterFlags reporterFlag : values()) {
				if (reporterFlag.friendlyName.toLowerCase().equals(friendlyName.toLowerCase())) {
					return reporterFlag;
				}
			}

			return null;
		}

		/**
		 * Constant names in declaration order; index i here and in getFriendlyNames refers to the
		 * same constant.
		 */
		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (ReporterFlags reporterFlag : values()) {
				names.add(reporterFlag.name());
			}

			return names.toArray(new String[names.size()]);
		}

		/**
		 * Parallel to getNames, so a selected index in a list of these texts can be used with
		 * values() to get the constant.
		 */
		public static String[] getFriendlyNames() {
			ArrayList<String> friendlyNames = new ArrayList<String>();

			for (ReporterFlags reporterFlag : values()) {
				friendlyNames.add(reporterFlag.friendlyName);
			}

			return friendlyNames.toArray(new String[friendlyNames
					.size()]);
		}
	}

	/**
	 * Enumeration defining the possible reporters for a sensor component
	 * 
	 *
	 */
	public enum ReportingMode {
		/**
		 * Only a friendly-name lookup is offered, so stored text must be the display form, such as
		 * "Event Driven".
		 */
		STREAMING(0, "Streaming"),
		EVENT(1, "Event Driven"),
		STATE(2, "State Driven");

		private int value;
		
		ReportingMode(int value, String friendlyName) {
			this.value = value;
			this.friendlyName = friendlyName;
		}

		public int getValue() {
			return value;
		}

		String friendlyName;

		/**
		 * Compares lowercased display names, so "state driven" gives STATE; the constant name
		 * "STATE" returns null.
		 */
		public static ReportingMode getValueByFriendlyName(String name) {
			for (ReportingMode type : values()) {
				if (type.friendlyName.toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}

		public static String[] getFriendlyNames() {
			ArrayList<String> names = new ArrayList<>();

			for (ReportingMode version : values()) {
				names.add(version.getFriendlyName());
			}

			return names.toArray(new String[names.size()]);
		}

		public String getFriendlyName() {
			return friendlyName;
		}
	}

	/**
	 * Enumeration defining the sensitivity types supported by sensors in the fdk: UINT8, UINT16,
	 * UINT24, UINT32. 
	 * 
	 */
	public enum SensitivityTypes {
		/**
		 * The code is a type index from 0 to 3, and bits is the width the type stands for, e.g.
		 * UINT24 has code 2 and 24 bits.
		 */
		UINT8(0,8), UINT16(1,16), UINT24(2,24), UINT32(3,32);

		public int getValue() {
			return value;
		}
		
		private int value;
		private int bits;

		private SensitivityTypes(int value, int bits) {
			this.value = value;
			this.bits = bits;
		}
		
		public int getBits(){
			return this.bits;
		}

		public static SensitivityTypes getValueByName(String name) {
			for (SensitivityTypes sensitivityType : values()) {
				if (sensitivityType.name().toLowerCase().equals(name.toLowerCase())) {
					return sensitivityType;
				}
			}

			return null;
		}

		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (SensitivityTypes sensitivityType : values()) {
				names.add(sensitivityType.name());
			}

			return names.toArray(new String[names.size()]);
		}
		/**
		 * Maps a stored code, not a bit width, back to a type: 3 gives UINT32, while 32 gives
		 * null.
		 */
		public static SensitivityTypes getSensitivityTypeByValue(int value){
			for(SensitivityTypes type: values()){
				if (type.value == value){
					return type;
				}
			}
			return null;
		}

	}

	/**
	 * Enumeration representing the possible attributes of a sensor component:
	 * event/state driven, wake from cs, always on and override system strings
	 *  
	 */
	public enum SensorAttributes {
		/**
		 * Codes 0 to 4 follow declaration order; the display names differ from the constant names,
		 * e.g. OVERRIDE_SENSOR_STRINGS shows as "Overridable Strings".
		 */
		EVENT_DRIVEN(0,"Event-driven"),
		STATE_DRIVEN(1,"State-driven"),
		WAKE_FROM_CS(2,"Wake from CS"),
		ALWAYS_ON(3,"Always On"),
		OVERRIDE_SENSOR_STRINGS(4,"Overridable Strings");

		public int getValue() {
			return value;
		}
		
		private int value;
		private String friendlyName;

		private SensorAttributes(int value, String friendlyName) {
			this.value = value;
			this.friendlyName = friendlyName;
		}
		
		public String getFriendlyName(){
			return this.friendlyName;
		}

		public static SensorAttributes getValueByName(String name) {
			for (SensorAttributes att : values()) {
				if (att.name().toLowerCase().equals(name.toLowerCase())) {
					return att;
				}
			}

			return null;
		}
		
		public static String[] getFriendlyNames() {
			ArrayList<String> names = new ArrayList<>();

			for (SensorAttributes att : values()) {
				names.add(att.getFriendlyName());
			}

			return names.toArray(new String[names.size()]);
		}

		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (SensorAttributes att : values()) {
				names.add(att.name());
			}

			return names.toArray(new String[names.size()]);
		}
		
		/**
		 * Returns the attribute with the given code, e.g. 2 gives WAKE_FROM_CS, and null outside 0
		 * to 4.
		 */
		public static SensorAttributes getSensorAttributeByValue(int value){
			for(SensorAttributes att: values()){
				if (att.value == value){
					return att;
				}
			}
			return null;
		}

	}

	/**
	 * Enumeration defining the different prompt options for a setting: Yes, No, Prompt
	 * 
	 */
	public enum SettingsPrompt {
		/**
		 * Codes 0 to 2 follow declaration order; there is no lookup method, so callers convert
		 * with getValue or values().
		 */
		Yes(0), No(1), Prompt(2);

		private int value;

		private SettingsPrompt(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Enumeration defining system events supported by the hub
	 * 
	 */
	public enum SystemEvents {
		/**
		 * Codes start at 1, so getSystemEventByValue(0) returns null.
		 */
		WORKITEM_RESULT(1, "Work Item Result"),
		TIMER_EXPIRED(2, "Timer Expired");

		private int value;
		private String friendlyName;

		private SystemEvents(int value, String friendlyName) {
			this.value = value;
			this.friendlyName = friendlyName;
		}

		public int getValue() {
			return value;
		}
		
		public String getFriendlyName(){
			return this.friendlyName;
		}

		public static SystemEvents getValueByName(String name) {
			for (SystemEvents event : values()) {
				if (event.name().toLowerCase().equals(name.toLowerCase())) {
					return event;
				}
			}

			return null;
		}
		
		public static String[] getFriendlyNames() {
			ArrayList<String> names = new ArrayList<>();

			for (SystemEvents event : values()) {
				names.add(event.getFriendlyName());
			}

			return names.toArray(new String[names.size()]);
		}

		public static String[] getNames() {
			ArrayList<String> names = new ArrayList<>();

			for (SystemEvents event : values()) {
				names.add(event.name());
			}

			return names.toArray(new String[names.size()]);
		}
		/**
		 * Scans values() for the matching code: 2 gives TIMER_EXPIRED.
		 */
		public static SystemEvents getSystemEventByValue(int value){
			for(SystemEvents event: values()){
				if (event.value == value){
					return event;
				}
			}
			return null;
		}
	}

	/**
	 * Enumeration defining how the trouble shotter treats error/warnings
	 *
	 */
	public enum TroubleshooterCriticalLevel{
		/**
		 * Codes run down in declaration order, with Undefined highest at 3 and Low at 0, so
		 * comparing levels must use getValue rather than ordinal.
		 */
		Undefined(3),
		Critical(2),
		Medium(1),
		Low(0);
		
		private int value;
		
		private TroubleshooterCriticalLevel(int val){
			this.value = val;
		}
		
		public int getValue(){return this.value;}
		
		/**
		 * Maps a stored number back to a level, e.g. 2 gives Critical; any number outside 0 to 3
		 * gives null.
		 */
		public static TroubleshooterCriticalLevel getValueByNum(int num){
			for(TroubleshooterCriticalLevel level : values()){
				if (level.value == num){
					return level;
				}
			}
			return null;
		}
	}

	
	/**
	 * Enumeration defining the possible impacts for an error/warning for the trouble shooter
	 * 
	 */
	public enum TroubleshooterImpact{
		RUNNING, DEBUGGING, COMPILATION, DOC
	}
	
	/**
	 * Enumeration defining version fields
	 * 
	 */
	public enum VersionField {
		/**
		 * getName returns the short key, such as "FW_RANGE", which differs from the constant name
		 * returned by name().
		 */
		MajorVersion("MAJOR"), MinorVersion("MINOR"), FwRangeVersion("FW_RANGE"), FdkBuildVersion("BUILD");

		private VersionField(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		private String name;
	}
	
	/**
	 * Enumeration defining the possible types of paths for the treeviewnavigation
	 * 
	 */
	public enum PathDialogTarget {
		Include,
		Object,
		BuildScript,
		ComponentLocation,
		OutputPath
	}

	/**
	 * Enumeration defining the possible path save options: to the project,
	 * workspace or root
	 * 
	 */
	public enum PathSaveOption {
		/**
		 * FULL displays as "Root", so the display name and the constant name differ for this
		 * option.
		 */
		PROJECT(0, "Project"),
		WORKSPACE(1, "Workspace"),
		FULL(2,"Root");

		private PathSaveOption(int val, String name) {
			this.value = val;
			this.name = name;
		}

		private int value;
		private String name;

		public int getValue() {
			return value;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * Reverse lookup by code: 1 gives WORKSPACE, and any code other than 0 to 2 gives null.
		 */
		public static PathSaveOption getSaveOptionByValue(int val) {
			for (PathSaveOption option : PathSaveOption.values()) {
				if (option.value == val) {
					return option;
				}
			}

			return null;
		}

		/**
		 * Compares against the display name field, not name(), so "root" gives FULL while "full"
		 * returns null.
		 */
		public static PathSaveOption getValueByName(String name) {
			for (PathSaveOption pathSaveOption : values()) {
				if (pathSaveOption.name.toLowerCase().equals(name.toLowerCase())) {
					return pathSaveOption;
				}
			}

			return null;
		}
	}
	
	public enum ObjectTypes {
		/**
		 * Codes 0 to 2 follow declaration order; only the display name can be looked up.
		 */
		PHYSICAL(0, "Physical"), VIRTUAL (1, "Virtual"), LIBRARY(2, "Library") ;

		private int value;
		private ObjectTypes(int value, String Name) {
			this.value = value;
			this.friendlyName = Name;
		}

		public int getValue() {
			return value;
		}

		String friendlyName;

		/**
		 * Lowercases both sides, so "virtual" gives VIRTUAL; an unknown name returns null.
		 */
		public static ObjectTypes getValueByFriendlyName(String name) {
			for (ObjectTypes type : values()) {
				if (type.friendlyName.toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

	}
	
	/**
	 * Outcomes of identifier or package name checking; toString turns most of them into message
	 * fragments that start with "must".
	 */
	public enum NAMING_ERROR
	{ 
        OK,
		IDENTIFIER_IS_EMPTY,
		IDENTIFIER_STARTS_WITH_DIGIT,
		IDENTIFIER_STARTS_WITH_ILLEGAL_CHAR,
		IDENTIFIER_CONTAINS_DIGIT,
		IDENTIFIER_IS_RESERVED_WORD,
		PACKAGE_STARTS_OR_ENDS_WITH_DOT,
		INTEL_RESERVED_PACKAGE_NAME,
        IDENTIFIER_CONTAINS_NOT_LETTER_DIGIT;
		
        
        /**
         * Per-constant but shared by every user of that constant, so a setToSplit call changes the
         * text all later toString calls return for it.
         */
        boolean _toSplit = false;

		public void setToSplit(boolean splitStr){
            _toSplit = splitStr;
        }

		/**
		 * When _toSplit is true, a newline replaces the space in the middle of three of the
		 * messages, splitting them over two lines. Because toString is overridden, string
		 * concatenation shows this text, while name() still gives the constant name.
		 */
		@Override
		public String toString() {
			String res = "";
			switch (this) {
			case IDENTIFIER_IS_EMPTY:
				res = "must not be empty.";
				break;
			case IDENTIFIER_STARTS_WITH_DIGIT:
                res = "must not start" + (_toSplit ? "\n" : " ") + "with a digit.";
				break;
			case IDENTIFIER_STARTS_WITH_ILLEGAL_CHAR:
                res = "must not start" + (_toSplit ? "\n" : " ") + "with an illegal character.";
				break;
			case IDENTIFIER_IS_RESERVED_WORD:
				res = "must not be a reserved word.";
				break;
			case IDENTIFIER_CONTAINS_NOT_LETTER_DIGIT:
                res = "must contain only" + (_toSplit ? "\n" : " ") + "alphanumeric characters.";
					break;
			case OK:
				res = "OK";
				break;
			// IDENTIFIER_CONTAINS_DIGIT, PACKAGE_STARTS_OR_ENDS_WITH_DOT and
			// INTEL_RESERVED_PACKAGE_NAME reach this branch and produce an empty string.
			default:
				break;
			}
			return res;
		}
	}

	public enum MessageTypes {
		INFORMATION, ERROR, QUESTION, WARNING
	}
	
	/**
	 * Enumeration defining the possible output file types: PDT, NVAR Package, ELF, MAP, Image and Compressed images
	 * 
	 */
	public enum OutputFileType {
		/**
		 * PDT and PDT_NVAR have an empty extension, and IMAGE and IMAGE_COMPRESSED share ".bin",
		 * so an extension does not identify a single type.
		 */
		PDT("PDT", ""), PDT_NVAR("NVAR package (PDT + trace)", ""),
		ELF(".elf file", ".elf"), MAP(".map file", ".map"),
		IMAGE("Image", ".bin"), IMAGE_COMPRESSED("Compressed image", ".bin");

		private String friendlyName;
		private String extension;

		OutputFileType(String name, String extension) {
			this.friendlyName = name;
			this.extension = extension;
		}

		public static OutputFileType getValueByFriendlyName(String name) {
			for (OutputFileType type : values()) {
				if (type.getFriendlyName().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}

		/**
		 * Matches constant names such as "image_compressed"; the display text "Compressed image"
		 * has to go through getValueByFriendlyName.
		 */
		public static OutputFileType getValueByName(String name) {
			for (OutputFileType type : values()) {
				if (type.name().toLowerCase().equals(name.toLowerCase())) {
					return type;
				}
			}
			return null;
		}

		public String getFriendlyName() {
			return friendlyName;
		}

		public String getExtension() {
			return extension;
		}
	}
	
	/**
	 * Enumeration defining the options for special or reserved folders 
	 * inside the ISS folder of the HUB 
	 *
	 */
	public enum ISSModuleTags{
		/**
		 * Each folder has a plain name and an "@" tag; both can be changed at run time through the
		 * setters below.
		 */
		USER("USER", "@USER"),
		INSTALLED("INSTALLED", "@INSTALLED"),
		KITS("KITS", "@KITS");

		private String name;
		private String tag;

		
		ISSModuleTags(String name,String tag) {
			this.name=name;
			this.tag=tag;
		}

		public String getName() {
			return name;
		}
		
		/**
		 * Replaces the name on the shared constant, so later getByName calls must use the new
		 * name.
		 */
		public void setName(String name) {
			this.name=name;
		}


		public String getTag() {
			return tag;
		}
		
		/**
		 * Replaces the tag on the shared constant, so later getByTag calls must use the new tag.
		 */
		public void setTag(String tag) {
			this.tag=tag;
		}
		
		/**
		 * Matching is exact and case-sensitive, unlike the other lookups here, and a miss throws
		 * NoSuchElementException from Optional.get instead of returning null, e.g. "user" throws
		 * while "USER" gives USER.
		 */
		public static ISSModuleTags getByName(String name) {
			return Arrays.stream(ISSModuleTags.values()).
					filter(v -> v.getName().equals(name)).findAny().get();
		}
		
		public static ISSModuleTags getByTag(String tag) {
			return Arrays.stream(ISSModuleTags.values()).
					filter(v -> v.getTag().equals(tag)).findAny().get();
		}
	}

	/**
	 * Enumeration defining the impact of the build command has on the project  
	 * 
	 */
	public enum BuildReason {
		BUILD,
		REBUILD,
		RUN,
		EXPORT,
		EDIT_PDT, 
		BATCH_BUILD,
		INSTALL,
		SINGLE_BUILD,
		BATCH_INSTALL,
		BATCH_EXPORT,
		UNKNOWN;
	}
}
