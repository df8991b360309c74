/*
 * Holds one sensor entry of a bundle. The ids are decimal strings; alongside them sit names, bus,
 * GPIO, calibration and dependency data bound from JSON, plus fields that code fills in and JSON
 * never sees. JSON keys with no matching property are kept in a map and written back out.
 * getLuidString builds a fixed-width hex key from type, vendor, model and flags. equals and
 * hashCode pair that key with the absolute path of the parent bundle's file, so the parent bundle
 * must be attached first. Type and vendor names are looked up lazily through SensorDataModel and
 * cached, and the SelectedItemsDataEntity UI getters read through these accessors.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.model.SensorDataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sensors entity model
 *
 */
@JsonInclude (value = JsonInclude.Include.NON_NULL)
public class SensorDataEntity implements SelectedItemsDataEntity {
	
	@JsonProperty(value = "BuildNumber")
	private String buildNumber;
	
	@JsonProperty(value = "ISSVersion")
	private String iSSVersion;
	
	@JsonProperty(value = "SensorCoreAPIVersion")
	private String sensorCoreAPIVersion;
	
	@JsonProperty(value = "FriendlyName")
	private String friendlyName;				//string
	
	@JsonProperty(value = "SensorName")
	private String sensorName;
	
	// Parsed with Integer.parseInt by getLuidString and getSensorTypeName, so it must hold a
	// decimal integer; a non-numeric value makes both throw NumberFormatException.
	@JsonProperty(value = "SensorTypeId")
	private String sensorTypeId;				//string representation of int
	
	// Cache for getSensorTypeName, excluded from JSON; once filled it is not refreshed when
	// sensorTypeId changes, only when setSensorTypeName overwrites it.
	@JsonIgnore
	private String sensorTypeName;
	
	@JsonProperty(value = "ModelId")
	private String modelId;						//string representation of int
	
	@JsonProperty(value = "ModelName")
	private String modelName;
	
	// Also parsed as decimal by getLuidString and getVendorName; null is allowed and leaves the
	// LUID vendor slot as asterisks.
	@JsonProperty(value = "VendorId")
	private String vendorId;					//string representation of int
	
	@JsonProperty (value = "InstanceId")
	private String instanceId;					//string representation of int

	// getLuidString renders this as two hex digits, while equalsIgnoreTag compares it as raw text.
	@JsonProperty(value = "Flags")
	private String flags;						//string representation of int
	
	@JsonProperty(value = "ObjectType")
	private String objectType;								//ObjectType
	
	@JsonProperty(value = "InitFunctionName")
	private String initFunctionName;
			
	@JsonProperty(value = "BusInfo")
	private List<BusInfoEntity> busInfo;
	
	@JsonProperty(value = "GPInputs")
	private GPInputEntity gpInputEntity;
	
	@JsonProperty(value = "GPOutputs")
	private GPOutputEntity gpOutputEntity;
	
	@JsonProperty(value = "SupportedCalibrationFormats")
	private List<SupportedCalibrationFormatsEntity> supportedCalibrationFormats;
	
	// Nested entries of this same type, bound from JSON through the no-argument constructor, so
	// they carry no parent bundle unless one is set on them.
	@JsonProperty(value = "Dependencies")
	private List<SensorDataEntity> dependencies;
	
	@JsonProperty(value = "DependencyType")
	private String dependencyType;
	
	@JsonProperty(value = "Configuration")
	private String configuration;
	
    @JsonProperty(value = "ReportIntervalMin")
    private String reportIntervalMin;
    
    @JsonProperty(value = "ReportIntervalMax")
    private String reportIntervalMax;

    @JsonProperty(value = "Sensitivity")
    private String sensitivity;
    
    @JsonProperty(value = "ComboId")
    private String comboId; 
    		
	// This and the other ignored fields below are never read from or written to JSON; calling code
	// must fill them.
	@JsonIgnore
	private FieldsEntity fields;
	
	@JsonIgnore
	private FieldsEntity propertyFields;
	
	@JsonIgnore
	private SystemEventsEntity systemEvents;
	
	@JsonIgnore
	private SensorAttributesEntity sensorAttributes;
	
	@JsonIgnore
	private List<Callbacks> callbacks;
	
	@JsonIgnore
	private Boolean supportOffload;

	
	public SensorDataEntity() {
		super();
	}
	// Links the entry to its parent bundle, which equals, hashCode, getModuleEntity and
	// getUIModuleFolderName all dereference.
	public SensorDataEntity(SensorBundleEntity sensorBundleEntity) {
		super();
		this.sensorBundleEntity = sensorBundleEntity;
	}
	
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	@JsonIgnore
	private SensorBundleEntity sensorBundleEntity;
	
	// Defaults to false, so a newly built entity gets the " Sensor" postfix in setFriendlyName
	// unless this is set to true before the name is assigned.
	@JsonIgnore
	private boolean doNotAddSensorPostfix;
	
	@JsonProperty(value ="CustomFlag")
	private String customFlagvalue;
	
	@JsonIgnore
	private String notExposedFlagValue;	

	
	public SensorBundleEntity getSensorBundleEntity() {
		return sensorBundleEntity;
	}
	
	public void setSensorBundleEntity(SensorBundleEntity sensorBundleEntity) {
		this.sensorBundleEntity = sensorBundleEntity;
	}
	
	
	@JsonProperty(value = "BuildNumber")
	public String getBuildNumber() {
		return this.buildNumber;
	}
	
	@JsonProperty(value = "BuildNumber")
	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}
	
	@JsonProperty(value = "ISSVersion")
	public String getISSVersion() {
		return this.iSSVersion;
	}
	
	@JsonProperty(value = "ISSVersion")
	public void setISSVersion(String iSSVersion) {
		this.iSSVersion = iSSVersion;
	}
	
	@JsonProperty(value = "SensorCoreAPIVersion")
	public String getSensorCoreAPIVersion() {
		return this.sensorCoreAPIVersion;
	}

	@JsonProperty(value = "SensorCoreAPIVersion")
	public void setSensorCoreAPIVersion(String sensorCoreAPIVersion) {
		this.sensorCoreAPIVersion = sensorCoreAPIVersion;
	}
	
	@JsonProperty(value = "FriendlyName")
	public String getFriendlyName() {
		return friendlyName;
	}

	@JsonProperty(value = "FriendlyName")
	public void setFriendlyName(String friendlyName) {
		// Null becomes an empty string, which neither branch below changes, so the stored name is
		// never null once this setter runs.
		if (friendlyName == null) {
			friendlyName = "";
		}
		
		// The flag is read only at set time, so changing it later does not rewrite a stored name.
		// Here a non-empty name gets " Sensor" appended to the untrimmed input unless its
		// lowercased, trimmed form already ends with the SENSOR component's friendly name.
		if (!doNotAddSensorPostfix) {
			if (!friendlyName.isEmpty() && !friendlyName.toLowerCase().trim().endsWith(ManagerEnums.ComponentName.SENSOR.getFriendlyName())) {
				friendlyName += " Sensor";
			}
		} else {
			// Removes one trailing " sensor" in any case, e.g. "Accel Sensor " becomes "Accel".
			if (friendlyName.toLowerCase().trim().endsWith(" sensor")) {
				friendlyName = friendlyName.trim().substring(0, friendlyName.trim().length() - " sensor".length());
			}
		}
		this.friendlyName = friendlyName;
	}

	@JsonProperty(value = "SensorName")
	public String getSensorName() {
		return sensorName;
	}

	@JsonProperty(value = "SensorName")
	public void setSensorName(String sensorName) {
		this.sensorName = sensorName;
	}
	
	@JsonProperty(value = "SensorTypeId")
	public String getSensorTypeId() {
		return sensorTypeId;
	}

	@JsonProperty(value = "SensorTypeId")
	public void setSensorTypeId(String sensorTypeId) {
		this.sensorTypeId = sensorTypeId;
	}

	@JsonProperty(value = "ModelId")
	public String getModelId() {
		return modelId;
	}

	@JsonProperty(value = "ModelId")
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
	
	@JsonProperty(value = "ModelName")
	public String getModelName() {
		return modelName;
	}

	@JsonProperty(value = "ModelName")
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	@JsonProperty(value = "VendorId")
	public String getVendorId() {
		return vendorId;
	}

	@JsonProperty(value = "VendorId")
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
	
	@JsonProperty
	public String getInstanceId() {
		return instanceId;
	}

	@JsonProperty
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	@JsonProperty(value = "Flags")
	public String getFlags() {
		return flags;
	}

	@JsonProperty(value = "Flags")
	public void setFlags(String flags) {
		this.flags = flags;
	}
	
	// Converts the stored text through the ObjectTypes friendly-name lookup; JSON uses
	// getObjectTypeAsStr instead, so the raw text is what round-trips.
	@JsonIgnore
	public ManagerEnums.ObjectTypes getObjectType() {
		return ManagerEnums.ObjectTypes.getValueByFriendlyName(this.objectType);
	}
	
	@JsonProperty(value = "ObjectType")
	public String getObjectTypeAsStr() {
		return objectType;
	}

	@JsonProperty(value = "ObjectType")
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	@JsonProperty(value = "InitFunctionName")
	public String getInitFunctionName() {
		return initFunctionName;
	}

	@JsonProperty(value = "InitFunctionName")
	public void setInitFunctionName(String initFunctionName) {
		this.initFunctionName = initFunctionName;
	}
	
	@JsonProperty(value = "BusInfo")
	public List<BusInfoEntity> getBusInfo() {
		return busInfo;
	}
	
	@JsonProperty(value = "BusInfo")
	public void setBusInfo(List<BusInfoEntity> busInfo) {
		this.busInfo = busInfo;
	}
	
	@JsonProperty(value = "GPInputs")
	public GPInputEntity getGpInputEntity() {
		return gpInputEntity;
	}
	
	@JsonProperty(value = "GPInputs")
	public void setGpInputEntity(GPInputEntity gpInputEntity) {
		this.gpInputEntity = gpInputEntity;
	}
	
	@JsonProperty(value = "GPOutputs")
	public GPOutputEntity getGpOutputEntity() {
		return gpOutputEntity;
	}
	
	@JsonProperty(value = "GPOutputs")
	public void setGpOutputEntity(GPOutputEntity gpOutputEntity) {
		this.gpOutputEntity = gpOutputEntity;
	}
	
	@JsonProperty(value = "SupportedCalibrationFormats")
	public List<SupportedCalibrationFormatsEntity> getSupportedCalibrationFormats() {
		return supportedCalibrationFormats;
	}

	@JsonProperty(value = "SupportedCalibrationFormats")
	public void setSupportedCalibrationFormats(List<SupportedCalibrationFormatsEntity> supportedCalibrationFormats) {
		this.supportedCalibrationFormats = supportedCalibrationFormats;
	}
	
	@JsonIgnore
	public SensorAttributesEntity getSensorAttributes() {
		return sensorAttributes;
	}
	
	@JsonIgnore
	public void setSensorAttributes(SensorAttributesEntity sensorAttributes) {
		this.sensorAttributes = sensorAttributes;
	}
	
	@JsonIgnore
	public FieldsEntity getFields() {
		return fields;
	}

	@JsonIgnore
	public void setFields(FieldsEntity fields) {
		this.fields = fields;
	}
	
	public FieldsEntity getPropertyFields() {
		return propertyFields;
	}
	public void setPropertyFields(FieldsEntity propertyFields) {
		this.propertyFields = propertyFields;
	}
	
	@JsonIgnore
	public SystemEventsEntity getSystemEvents() {
		return systemEvents;
	}
	
	@JsonIgnore
	public void setSystemEvents(SystemEventsEntity systemEvents) {
		this.systemEvents = systemEvents;
	}
	
	@JsonIgnore
	public List<Callbacks> getCallbacks() {
		return callbacks;
	}
	
	@JsonIgnore
	public void setCallbacks(List<Callbacks> callbacks) {
		this.callbacks = callbacks;
	}
	
	@JsonProperty(value = "Dependencies")
	public List<SensorDataEntity> getDependencies() {
		return dependencies;
	}
	
	@JsonProperty(value = "Dependencies")
	public void setDependencies(List<SensorDataEntity> dependencies) {
		this.dependencies = dependencies;
	}
	
	@JsonProperty(value = "DependencyType")
	public String getDependencyType() {
		return dependencyType;
	}
	
	@JsonProperty(value = "DependencyType")
	public void setDependencyType(String dependencyType) {
		this.dependencyType = dependencyType;
	}
	
	@JsonProperty(value = "Configuration")
	public String getConfiguration() {
		return configuration;
	}
	
	@JsonProperty(value = "Configuration")
	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}
	
	@JsonProperty(value = "ReportIntervalMin")
	public String getReportIntervalMin() {
		return reportIntervalMin;
	}
	
	@JsonProperty(value = "ReportIntervalMin")
	public void setReportIntervalMin(String reportIntervalMin) {
		this.reportIntervalMin = reportIntervalMin;
	}
	
	@JsonProperty(value = "ReportIntervalMax")
	public String getReportIntervalMax() {
		return reportIntervalMax;
	}
	
	@JsonProperty(value = "ReportIntervalMax")
	public void setReportIntervalMax(String reportIntervalMax) {
		this.reportIntervalMax = reportIntervalMax;
	}
	
	@JsonProperty(value = "Sensitivity")
	public String getSensitivity() {
		return sensitivity;
	}
	
	@JsonProperty(value = "Sensitivity")
	public void setSensitivity(String sensitivity) {
		this.sensitivity = sensitivity;
	}
	
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
	
	@JsonProperty(value = "ComboId")
	public String getComboId() {
		return comboId;
	}
	
	@JsonProperty(value = "ComboId")
	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	
	/**
	 * Checks if the two sensor data objects have the same LUID
	 */
	public boolean equalsLUID (SensorDataEntity sd) {
		// Compares the hex keys ignoring case; an entry with no type id yields an empty key, so
		// two such entries count as equal here.
		return this.getLuidString().equalsIgnoreCase(sd.getLuidString());
	}
	
	
	/**
	 * returns Value of (TypeID, VendorID, ModelID, Flags) 
	 */
	@JsonIgnore
	public String getLuidString () {
		// Starts from sixteen asterisks and overwrites fixed slots: 0-3 type, 4-7 vendor, 8-11
		// model, 12-13 asterisks, 14-15 flags. A null vendor, model or flags leaves its slot as
		// asterisks. Example: type "65", vendor "4660", model null and flags "3" give 0041, 1234,
		// ****, ** and 03, so the result is 0x00411234******03.
		StringBuilder builder = new StringBuilder ("****************");
		
		// With no type id the result is an empty string rather than a partial key, and no other id
		// is read.
		if (this.getSensorTypeId() == null) return "";
		Integer typeIdDec = Integer.parseInt(this.getSensorTypeId());
		String typeIdHex = Integer.toHexString(typeIdDec);
		int len = typeIdHex.length();
		// Left-pads to four hex digits; each four-digit slot expects a value in 0..0xFFFF and the
		// flags slot a value in 0..0xFF, so that every value fills exactly its slot.
		for (int i =0; i< (4 - len); i++) {
			typeIdHex = "0" + typeIdHex;
		}
		builder.replace(0, 4, typeIdHex);	
		
		if (this.getVendorId() != null) {
			Integer vendorIdDec = Integer.parseInt(this.getVendorId());
			String vendorIdHex = Integer.toHexString(vendorIdDec);
			len = vendorIdHex.length();
			for (int i =0; i< (4 - len); i++) {
				vendorIdHex = "0" + vendorIdHex;
			}
			builder.replace(4, 8, vendorIdHex);
		}
		
		if (this.getModelId() != null) {
			Integer modelIdDec = Integer.parseInt(this.getModelId());
			String modelIdHex = Integer.toHexString(modelIdDec);
			len = modelIdHex.length();
			for (int i =0; i< (4 - len); i++) {
				modelIdHex = "0" + modelIdHex;
			}
			builder.replace(8, 12, modelIdHex);
		}
		// The two characters before the flags are set to asterisks here and nothing else writes
		// them.
		builder.replace(12, 14, "**");
		
		if (this.getFlags() != null) {
			Integer flagsDec = Integer.parseInt(this.getFlags());
			String flagsHex = Integer.toHexString(flagsDec);
			len = flagsHex.length();
			for (int i =0; i< (2 - len); i++) {
				flagsHex = "0" + flagsHex;
			}
			builder.replace(14, 16, flagsHex);
		}
		
		// Integer.toHexString yields lowercase digits, so keys built here match the same way under
		// equals, which is case-sensitive, and equalsLUID, which is not.
		return "0x" + builder.toString();
	}
	
	@JsonIgnore
	public boolean isDoNotAddSensorPostfix() {
		return doNotAddSensorPostfix;
	}
	
	@JsonIgnore
	public void setDoNotAddSensorPostfix(boolean doNotAddSensorPostfix) {
		this.doNotAddSensorPostfix = doNotAddSensorPostfix;
	}
	
	@JsonProperty(value = "CustomFlag")
	public String getCustomFlagvalue() {
		return customFlagvalue;
	}
	
	@JsonProperty(value = "CustomFlag")
	public void setCustomFlagvalue(String customFlagvalue) {
		this.customFlagvalue = customFlagvalue;
	}	
	
	@JsonIgnore
	public String getNotExposedFlagValue() {
		return notExposedFlagValue;
	}
	
	@JsonIgnore
	public void setNotExposedFlagValue(String notExposedFlagValue) {
		this.notExposedFlagValue = notExposedFlagValue;
	}
	
	@JsonIgnore
	private String vendorName;
	
	
	@JsonIgnore
	public String getSensorTypeName() {
		// Looks the name up once through SensorDataModel and caches it; a null result is not
		// cached, so the lookup repeats on the next call. There is no null guard here, so a null
		// sensorTypeId makes Integer.parseInt throw NumberFormatException.
		if (sensorTypeName != null) {
			return sensorTypeName;
		} else {
			sensorTypeName = SensorDataModel.findSensorTypeNameById(Integer.parseInt(sensorTypeId), true);
			return sensorTypeName;
		}
	}

	
	@JsonIgnore
	public void setSensorTypeName(String sensorTypeName) {
		this.sensorTypeName = sensorTypeName;
	}
	
	
	@JsonIgnore
	public String getVendorName() {
		// Uses the same lazy cache as getSensorTypeName, but a null vendorId returns null without
		// any lookup.
		if (vendorName != null) {
			return vendorName;
		} else {
			if (vendorId == null) {
			   return null;
			} else {
                vendorName = SensorDataModel.findVendorNameById(Integer.parseInt(vendorId), true);
                return vendorName;
			}
		}
	}

	
	@JsonIgnore
	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	
	@JsonIgnore
	public void addSupportedCalibrationFormats (SupportedCalibrationFormatsEntity supportedCalibrationFormatsEntity) {
		// Creates the list on the first add, so this works whether or not JSON supplied
		// SupportedCalibrationFormats.
		if (this.supportedCalibrationFormats == null) {
			this.supportedCalibrationFormats = new ArrayList<SupportedCalibrationFormatsEntity>();
		}
		this.supportedCalibrationFormats.add(supportedCalibrationFormatsEntity);
	}
	
	
	
	// Equal only when both LUIDs match exactly and both come from the same bundle file, compared
	// as absolute paths. Both entities need a bundle with a JSON path, or this and hashCode throw.
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof SensorDataEntity)) {
			return false;
		}
		SensorDataEntity that = (SensorDataEntity) o;
		
		String thisJsonFile = new File(this.getSensorBundleEntity().getJsonFilePath()).getAbsolutePath();
		String thatJsonFile = new File(that.getSensorBundleEntity().getJsonFilePath()).getAbsolutePath();
		String thisLUID = this.getLuidString();
		String thatLUID = that.getLuidString();
		
		if (thisLUID == null || thatLUID == null) {
			return false;
		}
		// contentEquals is case-sensitive, unlike equalsLUID; hashCode hashes the same absolute
		// path and key, so equal entries hash alike.
		if (thisJsonFile.contentEquals(thatJsonFile) && thisLUID.contentEquals(thatLUID)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(new File(getSensorBundleEntity().getJsonFilePath()).getAbsolutePath(), getLuidString());
	}
	
	
	
	// Compares type, vendor, model and flags as raw strings and ignores the bundle file, so the
	// same sensor from two bundles matches here but not in equals. "07" and "7" differ here even
	// though they give the same LUID. All four ids must be non-null on both entities.
	public boolean equalsIgnoreTag(Object object) {
		if (object == null || !(object instanceof SensorDataEntity)) {
			return false;
		}
		
		SensorDataEntity sensorDataEntityThat = (SensorDataEntity) object;
		
		boolean ret =
			this.getSensorTypeId().contentEquals(sensorDataEntityThat.getSensorTypeId()) &&
			this.getVendorId().contentEquals(sensorDataEntityThat.getVendorId()) &&
			this.getModelId().contentEquals(sensorDataEntityThat.getModelId()) &&
			this.getFlags().contentEquals(sensorDataEntityThat.getFlags());
		
		return ret;
		
	}
	/**
	 * Returns the module entity of the parent sensor bundle
	 */
	@Override
	@JsonIgnore
	public ModuleEntity getModuleEntity() {
		// Delegates to the parent bundle, whose module is set in code rather than from JSON; the
		// bundle must be attached first.
		return sensorBundleEntity.getModuleEntity();
	}
	
	
	
	@JsonIgnore
	@Override
	public String getUIComponentType() {
		// The UI getters below map the SelectedItemsDataEntity view onto this entry's own
		// accessors. Type and vendor go through the lazy name lookups, and the folder name goes
		// through the bundle and then its module.
		return this.getObjectTypeAsStr();
	}

	@JsonIgnore
	@Override
	public String getUIModuleName() {
		return this.getSensorName();
	}
	
	@JsonIgnore
	@Override
	public String getUISensorType() {
		return this.getSensorTypeName();
	}

	@JsonIgnore
	@Override
	public String getUIVendor() {
		return this.getVendorName();
	}

	@JsonIgnore
	@Override
	public String getUIModelName() {
		return this.getModelName();
	}

	@JsonIgnore
	@Override
	public String getUIFlags() {
		return this.getFlags();
	}

	@JsonIgnore
	@Override
	public String getUILUID() {
		return this.getLuidString();
	}

	@JsonIgnore
	@Override
	public String getUIModuleFolderName() {
		return this.getModuleEntity().getName();
	}

	@JsonIgnore
	@Override
	public String getUIVersion() {
		return this.getBuildNumber();
	}
	// Returns the boxed value, which is null until set, so callers that unbox it must handle null.
	public Boolean isSupportOffload() {
		return supportOffload;
	}
	
	public void setSupportOffload(Boolean supportOffload) {
		this.supportOffload = supportOffload;
	}
	
	
}
