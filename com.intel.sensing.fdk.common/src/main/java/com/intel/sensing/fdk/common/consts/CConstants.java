/*
 * Holds shared constants as static fields and defines no methods: tag names, script argument
 * names, macro texts, environment variable names, message texts, defaults, a log level, a font
 * name, Eclipse view IDs and SWT colors. Other classes read the fields directly. The String and
 * int fields set from literals are compile-time constants, so javac copies their values into every
 * class that reads them, and those classes must be recompiled after a value changes. The Level and
 * Color fields are not compile-time constants, so the first read of one of them initialises this
 * class and builds the colors.
 */
package com.intel.sensing.fdk.common.consts;

import java.util.logging.Level;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Folder structure related constants, content related constants
 */
public class CConstants {
	/**
	 * The log level. This define if the logger output more logs into log trace. 
	 */
	public static final Level logLevel = Level.INFO;

	/** System default font **/
	public static final String pluginFont = "Segoe UI";
	
	/**
	 * Not available value.
	 */
	public static final String NA = "N/A";
	
	/**
	 * Unknown value.
	 */
	public static final String unknown = "UNKNOWN";
	
	/**
	 * Resource Navigator View (Project Folder View)
	 */
	public static final String ResourceNavigatorID = "org.eclipse.ui.views.ResourceNavigator";

    /**
     * Project Explorer View (Project Folder View)
     */
    public static final String ProjectExplorerID = "org.eclipse.ui.navigator.ProjectExplorer";

	/**
	 * Element names for build settings. Each value is the literal name text, so changing a value
	 * changes the name used by every class that reads the field.
	 */
	final public static String tagInclude = "IncludePath";
	final public static String tagPath = "Path";
	final public static String tagPathSaveOption = "SaveOption";
	final public static String tagAdditionalSymbols = "AdditionalSymbols";
	final public static String tagSymbol = "Symbol";
	final public static String tagObjectPath = "ObjectPath";
	final public static String tagName = "Name";
	final public static String tagValue = "Value";
	final public static String tagCompilationFlags = "CompilationFlags";
	final public static String tagPlatformConfigurations = "PlatformConfigurations";
	final public static String tagPostBuildCommand = "PostBuildCommand";
	
	// tag names used in the on device project setting
	final public static String tagProjectSetting = "ISSProjectSettings";
	/**
	 * Several field names differ from their values: tagProjectDesc holds "ProjectDescription",
	 * tagLoadInstalled holds "LoadInstalledSensors" and tagCompilationMode holds
	 * "BuildConfiguration", so a search by text must use the value, not the field name.
	 */
	final public static String tagProjectName = "ProjectName";
	final public static String tagProjectDesc = "ProjectDescription";
	final public static String tagCopyRightNotice = "CopyRightNotice";
	final public static String tagAlignFWVersion = "AlignedWithFwVersion";
	final public static String tagLoadInstalled = "LoadInstalledSensors";
	final public static String tagSearchText = "SearchText";
	final public static String tagResetEmulauncher = "AlwaysResetEmulauncher";
	final public static String tagAdjastEmulauncherSett = "AdjustEmulauncherSettings";
	final public static String tagAdditionalIncludes = "AdditionalIncludePaths";
	final public static String tagAdditionalObjects = "AdditionalObjectPaths";
	final public static String tagPdtMode = "PdtMode";
	final public static String tagPdtName = "PdtName";
	final public static String tagCompilationMode = "BuildConfiguration";
	final public static String tagExecutionEnv = "ExecutionEnvironment";
	/**
	 * tagDebugPort and argEmulauncherDebugPort below both hold "DebugPort". defaultDebugPort holds
	 * the port as the String "9998", not as an int, so it becomes a number only where a caller
	 * converts it.
	 */
	final public static String tagDebugPort = "DebugPort";
	final public static String tagOemProjectVersion = "OemProjectVersion";
	final public static String tagUseCommandForAllVersions = "UseCommandForAllVersions";
	final public static String tagRunCommandOnlyOnce = "RunCommandOnlyOnce";
	final public static String tagGeneralSettings = "Settings";
	/**
	 * From here the modifiers are written in the order public static final; Java treats this order
	 * the same as final public static.
	 */
	public static final String tagConnectionType = "ConnectionType";
	public static final String tagIPAddress = "IPAddress";
	public static final String tagCustonProject = "CustomProjectInfo";
	public static final String tagExternalInputPath = "ExternalInputPath";
	public static final String tagCustomProjectCopyToWorkspace = "CopyToWorkspace";
	public static final String tagProjectType = "ProjectType";

	/**
	 * tagOutputPaths and tagOutputPath differ only by the trailing s, and tagOutputPathType holds
	 * only the word "Type".
	 */
	final public static String tagBuildScriptPath = "BuildScriptPath";
	final public static String tagBuildScriptArgs = "BuildScriptArgs";
	final public static String tagOutputPaths = "OutputPaths";
	final public static String tagOutputPath = "OutputPath";
	final public static String tagOutputPathType = "Type";
	
	/**
	 * argBatchBuild further down repeats the text "BatchBuild" for the script argument, so the tag
	 * and the argument share one literal value in two fields.
	 */
	final public static String tagFdkVersion = "FDKVersion";
	final public static String tagPluginVersion = "PluginVersion";
	final public static String tagBatchBuild = "BatchBuild";
	final public static String tagBuildSetting = "BuildSetting";
	final public static String tagFirmwarePath = "FirmwarePath";
	final public static String tagFirmware = "Firmware";
	final public static String tagFullBuild = "FullBuild";
	final public static String tagInitFunctionName = "InitFunctionName";
	
	// deprecated tags
	@Deprecated
	final public static String tagGalileoMode = "GalileoMode";
	@Deprecated
	final public static String tagObjectFile = "ObjectFile";
	@Deprecated
	final public static String tagEnvironment = "Environment";
	@Deprecated
	final public static String tagLoadIntel = "LoadIntelSensors";
	@Deprecated
	final public static String tagSelectedSensors = "SelectedSensors";

	// Global settings fields
	public final static String tagSaveBeforeBuild = "AlwaysSaveBeforeBuild";
	/**
	 * Each value spells out the setting in full. For example, tagValidatePdtOnRun holds
	 * "ValidatePDTBeforeRun", with PDT in capitals and "Before" in place of "On".
	 */
	public final static String tagValidatePdtOnRun = "ValidatePDTBeforeRun";
	public final static String tagShowMediumWarnings = "ShowMediumWarnings";
	public final static String tagRunTroubleshooterBeforeBuild = "RunTroubleshooterBeforeBuild";
	public final static String tagRunTroubleshooterBeforeRun = "RunTroubleshooterBeforeRun";

	/*
	 * JSON tags
	 */
	public static final String tagFriendlyName = "FriendlyName";
	
	// fields for stxx
	public static final String tagSensor = "Sensor";
	/**
	 * tagBuildNumber holds the same text, "BuildNumber", as argOemVersion, and tagPlatform holds
	 * the same "Platform" as argPlatform, so the tag set and the argument set share these texts.
	 */
	public static final String tagSensorName = "SensorName";
	public static final String tagObjectType = "ObjectType";
	public static final String tagISSVersion = "ISSVersion";
    public static final String tagBuildNumber = "BuildNumber";
	public static final String tagModelId = "ModelId";
	public static final String tagModelName = "ModelName";
	public static final String tagFlags = "Flags";
	public static final String tagVendorId = "VendorId";
	public static final String tagVendorName = "VendorName";
	public static final String tagSensorTypeId = "SensorTypeId";
	public static final String tagBusType = "BusType";
	public static final String tagBusInfo = "BusInfo";
	/**
	 * Several names come in plural and singular pairs: Addresses and Address here, then Sensors
	 * and Sensor, GPInputs and GPInput, Dependencies and Dependency, and Fields and Field.
	 */
	public static final String tagAddresses = "Addresses";
	public static final String tagAddress = "Address";
	public static final String tagPlatform = "Platform";
	public static final String tagLUID = "LUID";
	public static final String tagVendor = "Vendor";
	public static final String tagSensorType = "SensorType";
	public static final String tagVersionId = "VersionId";
    public static final String tagVersionName = "VersionName";
	public static final String tagSensorFileName = "SensorFileName";
	public static final String tagISS = "ISS";
	public static final String tagSensors = "Sensors";
	public static final String tagOwner ="Owner";
	public static final String tagLibraryName = "LibraryName";
	public static final String tagAutoStart = "AutoStart";
	public static final String tagAutoStartSensitivity = "AutoStartSensitivity";
	/**
	 * tagAutoStartMinRi holds the full text "AutoStartMinReportInterval", not the short form used
	 * in its field name.
	 */
	public static final String tagAutoStartMinRi = "AutoStartMinReportInterval";
	/**
	 * Apart from tagSPI, these values are short words (Speed, FrameSize, Polarity, Phase) with no
	 * SPI prefix.
	 */
	public static final String tagSPI = "SPI";
	public static final String tagSPISpeed = "Speed";
	public static final String tagSPIFrameSize = "FrameSize";
	public static final String tagSPIPolarity = "Polarity";
	public static final String tagSPIPhase = "Phase";
	public static final String tagSupportedCalibrationFormats = "SupportedCalibrationFormats";
	
	// fields for pdt
	public static final String tagFormatId = "FormatId";
	/**
	 * tagSensitivity below, and tagSensitive and tagSensitivityType further down, are three
	 * distinct names that differ only by suffix. Picking the wrong field still gives a name that
	 * looks valid.
	 */
	public static final String tagGPInputs = "GPInputs";
	public static final String tagGPInput = "GPInput";
	public static final String tagGPOutputs = "GPOutputs";
	public static final String tagGPOutput = "GPOutput";
	public static final String tagPurposeId = "PurposeId";
	public static final String tagCustomFlag = "CustomFlag";
	public static final String tagNotExposedFlag = "NotExposedFlag";
	public static final String tagDependencies = "Dependencies";
	public static final String tagDependency = "Dependency";
	public static final String tagDependencyType = "DependencyType";
	public static final String tagInstanceId = "InstanceId";
	public static final String tagConfiguration = "Configuration";
	public static final String tagReportIntervalMin = "ReportIntervalMin";
	public static final String tagSensitivity = "Sensitivity";
	public static final String tagReportIntervalMax = "ReportIntervalMax";
	public static final String tagCallback = "Callback";
	public static final String tagPublicProperties = "PublicProperties";
	public static final String tagProperty = "Property";
	public static final String tagPropertyName = "PropertyName";
	public static final String tagPropertyType = "PropertyType";
	
	// fields for srxx
	public static final String tagSensorAttributes = "SensorAttributes";
	/**
	 * Every attribute name here starts with Is, except tagSystemEvents.
	 */
	public static final String tagIsEventDriven = "IsEventDriven";
	public static final String tagIsStateDriven = "IsStateDriven";
	public static final String tagIsWakeFromCS = "IsWakeFromCS";
	public static final String tagIsAlwaysOn = "IsAlwaysOn";
	public static final String tagIsOverrideStrings = "IsOverrideStrings";
	public static final String tagSystemEvents = "SystemEvents";
	public static final String tagIsWorkItemResult = "IsWorkItemResult";
	public static final String tagIsTimerExpired = "IsTimerExpired";
	
	// fields for field enumerations
	public static final String tagFields = "Fields";
	public static final String tagUserDefined = "UserDefined";
	public static final String tagField = "Field";
	public static final String tagFieldName = "FieldName";
	public static final String tagFieldId = "FieldId";
	public static final String tagFieldType = "FieldType";
	public static final String tagExponent = "Exponent";
	public static final String tagUnit = "Unit";
	public static final String tagSensitive = "Sensitive";
	public static final String tagSensitivityType = "SensitivityType";
	public static final String tagSensitivityExponent = "SensitivityExponent";
	public static final String tagIsAbsoluteSensitivity = "IsAbsoluteSensitivity";
	/**
	 * tagFlag holds lower-case "flag", unlike tagFlags with "Flags". String equality is
	 * case-sensitive, so the two values never match each other.
	 */
	public static final String tagFlag = "flag";
	public static final String tagDescription = "Description";
	
	// fields for BOM stxx
	public static final String tagBom = "BOM";
	public static final String tagDisplayName = "DisplayName";
	
	// script argument names
	public static final String argPlatform = "Platform";
	/**
	 * argSource holds "SourceFolder" and argCompilationMode holds "CompilationMode". The second
	 * text differs from the "BuildConfiguration" held by tagCompilationMode.
	 */
	public static final String argSource = "SourceFolder";
	public static final String argCompilationMode = "CompilationMode";
	public static final String argLogLevel = "LogLevel";
	public static final String argSensorCatalog = "SensorCatalog";
	public static final String argRootPath = "RootPath";
	public static final String argInstalledFolder = "InstalledFolder";
	
	/**
	 * argFdkToolsBatFile holds "FdkToolsBat", without the "File" of its field name.
	 */
	public static final String argPdtPath = "PdtPath";
	public static final String argOutputPath = "OutputPath";
	public static final String argFdkVersion = "FdkVersion";
	public static final String argFdkToolsDir = "FdkToolsDir";
	public static final String argFdkToolsBatFile = "FdkToolsBat";
	
	public static final String argSensorsToBuild = "SensorsToBuild";
	
	public static final String argHelp = "Help";
	public static final String argForceBuild = "ForceBuild";
	public static final String argCompileOnly = "CompileOnly";
	public static final String argBatchBuild = "BatchBuild";
    /**
     * argOemVersion holds "BuildNumber", not OemVersion.
     */
    public static final String argOemVersion = "BuildNumber";
	public static final String argIgnoredProjects = "IgnoredProjects";
	public static final String argConfigPath = "ConfigureFolder";
	
	/**
	 * The first four emulauncher values are bare names, like the other arguments. The last three
	 * each hold a whole "Flag=..." text, so each already carries both a name and a value.
	 */
	public static final String argEmulauncherProjectPath = "ProjectPath";
	public static final String argEmulauncherDebugPort = "DebugPort";
	public static final String argEmulauncherIPAddress = "IPAddress";
	public static final String argEmulauncherBuildConfiguration = "BuildConfiguration";
	public static final String argEmulauncherCloseFlag = "Flag=close";
	public static final String argEmulauncherTerminateFlag = "Flag=DebugTerminate";
	public static final String argEmulauncherRunGDBFlag = "Flag=RunGDB";
	
	/**
	 * These two argument words are lower case, unlike the capitalised argument names above.
	 */
	public static final String argTroubleshooterExecution = "execution";
	public static final String argTroubleshooterImpacts = "impacts";
	
	/**
	 * verFdkName is a bare macro name, while the other fields wrap a macro name in TOSTRING( )
	 * exactly as written. The dotted forms join two or three such calls with a dot; for example,
	 * verMajorDotMinor equals verMajor + "." + verMinor.
	 */
	public static final String verFdkName = "VER_FDK";
	public static final String verMajor = "TOSTRING(VER_MAJOR)";
	public static final String verMinor = "TOSTRING(VER_MINOR)";
	public static final String verFdk = "TOSTRING(VER_FDK)";
	/**
	 * The WithCommas fields hold the same texts wrapped in escaped double quotes, so each value
	 * starts and ends with a " character.
	 */
	public static final String verMajorWithCommas = "\"TOSTRING(VER_MAJOR)\"";
	public static final String verMinorWithCommas = "\"TOSTRING(VER_MINOR)\"";
	public static final String verFdkWithCommas = "\"TOSTRING(VER_FDK)\"";
	public static final String verMajorDotMinor = "TOSTRING(VER_MAJOR).TOSTRING(VER_MINOR)";
	public static final String verMajorDotMinorDotFdk = "TOSTRING(VER_MAJOR).TOSTRING(VER_MINOR).TOSTRING(VER_FDK)";
	
	// environment variables used
	public static final String ENV_FDK_DIR = "New_Intel_ISS_FDK";
	/**
	 * These fields hold the names of environment variables, not directory paths. A path is what
	 * the environment holds under that name.
	 */
	public static final String ENV_USER_FDK_DIR = "FDK_USER_DATA_HOME";
	public static final String ENV_JAVA_HOME = "FDK_JAVA_HOME";
	
	/**
	 * Message texts are kept exactly as written, including asterisks, dashes and final
	 * punctuation. buildSucess holds "Program terminated." and buildSuccessTag ends with a colon.
	 */
	public static final String unimplementedFunction = "Unimplemented function";
	public static final String buildErrorFdk = "*** BUILD ERROR ***";
	public static final String buildErrorBuildScript = "--- Error while building ---";
	public static final String buildErrorPlatform = "See the errors in the build log for more details.";
	public static final String buildError = "Build Error";
	public static final String buildErrorNotCompatible = "Several sensors' API version are not compatible";
	public static final String buildSucess = "Program terminated.";
	public static final String buildSuccessTag = "Build Success:";
		
	public static final String scAPIVersion = "1.0";
	
	// constant default values
	public static final String defaultPdtName = "PDT";
	public static final String defaultDebugPort = "9998";
	public static final String defaultCopyRightValue="/*\n\n*/";
	/**
	 * 0X0001 is a hex literal equal to 1; Java int literals accept an upper-case X. The next two
	 * ints are both 0.
	 */
	public static final int defaultOemVersion = 0X0001;
	public static final int defaultVersion = 0;
	public static final int IntelVendorID = 0x0;
	/**
	 * emptyBuildVersion has four dot-separated parts, while defaultISSVersion and
	 * defaultISSProjectVersion below have three.
	 */
	public static final String emptyBuildVersion = "0.0.0.0";
	
	public static final int PDTEditorTHVersion = 4;
	
	/**
	 * shortSpace and longSpace each start a new line and then indent it, by two spaces and by four
	 * spaces.
	 */
	public static final String shortSpace = "\n  ";
	public static final String longSpace = "\n    ";
	/**
	 * seperate is a single underscore.
	 */
	public static final String seperate = "_";
	
	// colors
	public static final Color intelBlue = new Color(Display.getDefault(),184,220,250);
	/**
	 * Each color is built from red, green and blue values in the range 0 to 255 when the class is
	 * initialised. Display.getDefault returns the existing default display, or creates one on the
	 * calling thread when none exists, so the first read of a Level or Color field reaches SWT.
	 */
	public static final Color installGreen = new Color(Display.getDefault(), 190, 250, 185);
	public static final Color defaultGray = new Color(Display.getDefault(), 240, 240, 240);
	public static final Color defaultWhite = new Color(Display.getDefault(), 255, 255, 255);
	public static final Color red = new Color(Display.getDefault(), 255, 0, 0);

	/**
	 * The two DIR fields hold values that end in _PATH, and CMAKE_TOOLCHAIN_FILE_PATH holds
	 * "CMAKE_FILE_PATH", so none of these values matches its field name.
	 */
	public static final String XTENSA_FDKPACK_DIR = "XTENSA_FDK_PACK_PATH";
	public static final String INSTALLED_SENSOR_DIR = "INSTALLED_SENSOR_PATH";
	public static final String FDKPACK_DIR = "FDK_PACK_PATH";
	public static final String GCC_TOOLCHAIN_PATH = "GCC_TOOLCHAIN_PATH";
	public static final String CMAKE_TOOLCHAIN_FILE_PATH = "CMAKE_FILE_PATH";

	public static final String defaultISSVersion = "2.0.0";

	public static final String defaultISSProjectVersion = "2.0.0";

	/**
	 * userLinkName holds the folder name ImportedFiles, and the text of userRelativeToProjct
	 * repeats that name, so a change to one needs the same change in the other.
	 */
	public static final String userLinkName = "ImportedFiles";
	public static final String userRelativeToProjct = "Relative to the ImportedFiles folder";

	/**
	 * A relative path with forward slashes and no leading slash, so it resolves against whatever
	 * base folder a caller joins it to.
	 */
	public static final String default_CMAKE_TOOLCHAIN_FILE_PATH = "toolchains_spec/toolchain_ish_x86_gcc_8.3.cmake";

	/**
	 * These follow the same scheme as the VER_ macro texts above, for the three
	 * SC_SENSOR_CORE_API_VER_ names: bare names, TOSTRING( ) forms, quoted forms, and one dotted
	 * form that joins three calls.
	 */
	public final static String tagSensorCoreAPIVerMajor = "SC_SENSOR_CORE_API_VER_MAJOR";
	public final static String tagSensorCoreAPIVerMinor = "SC_SENSOR_CORE_API_VER_MINOR";
	public final static String tagSensorCoreAPIVerPatch = "SC_SENSOR_CORE_API_VER_PATCH";
	public final static String scSensorCoreAPIVerMajor = "TOSTRING(SC_SENSOR_CORE_API_VER_MAJOR)";
	public final static String scSensorCoreAPIVerMinor = "TOSTRING(SC_SENSOR_CORE_API_VER_MINOR)";
	public final static String scSensorCoreAPIVerPatch = "TOSTRING(SC_SENSOR_CORE_API_VER_PATCH)";
	public static final String scAPIVerMajorCommas = "\"TOSTRING(SC_SENSOR_CORE_API_VER_MAJOR)\"";
	public static final String scAPIVerMinorCommas = "\"TOSTRING(SC_SENSOR_CORE_API_VER_MINOR)\"";
	public static final String scAPIVerPatchCommas = "\"TOSTRING(SC_SENSOR_CORE_API_VER_PATCH)\"";
	public static final String scAPIVerMajorDotMinorDotPatch = "TOSTRING(SC_SENSOR_CORE_API_VER_MAJOR).TOSTRING(SC_SENSOR_CORE_API_VER_MINOR).TOSTRING(SC_SENSOR_CORE_API_VER_PATCH)";
	/**
	 * tagSensorCoreAPI is an element name, separate from the macro names above. scAPIVersion holds
	 * its own "1.0" text elsewhere.
	 */
	public static final String tagSensorCoreAPI = "SensorCoreAPIVersion";
	public static final String copyRight = "/*\nTODO: Add copyright notice\n*/\n";
	/**
	 * fdkRelativeToProjct pairs with userRelativeToProjct above; the two texts differ only in the
	 * folder they name.
	 */
	public static final String fdkRelativeToProjct = "Relative to project folder";
}
