/*
 * Builds once and keeps in static fields the sensor-definition lookup tables that the model reads.
 * Sensor types and vendors come from a built-in and a user JSON file through DAOs, and physical
 * minimum types are a fixed table extended by the user types file. Field ids, units and callback
 * prototypes are read from the sensor definitions XML. getInstance fills every static table, so it
 * must run before the getters, which hand back the live collections that addSensorType, addVendor
 * and the remove methods change for every caller. Model lists and calibration formats are not
 * cached: each query re-reads the XML.
 */
package com.intel.sensing.fdk.model;

import com.intel.sensing.fdk.common.BiMap;
import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.common.utils.ManagerXMLUtils;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.SensorTypeListDao;
import com.intel.sensing.fdk.model.dao.VendorListDao;
import com.intel.sensing.fdk.model.entity.SensorTypeListEntity;
import com.intel.sensing.fdk.model.entity.SensorTypeMapEntity;
import com.intel.sensing.fdk.model.entity.VendorListEntity;
import com.intel.sensing.fdk.model.entity.VendorMapEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SensorsDefinitionsMapping {
	
	/**
	 * Stays null until the first getInstance call, which is also the only place the static tables
	 * are filled.
	 */
	private static SensorsDefinitionsMapping instance = null;
	private static BiMap<Integer, String> fdkDefinedSensorTypes;
	private static BiMap<Integer, String> vendorsDefinitions;
	private static ArrayList<String> fieldIdsDefinitions;
	private static ArrayList<String> unitsDefinitions;
	private static HashMap<String, String> callbackDefinitions;
	private static BiMap<Integer, String> physicalMinTypes;
	

	/**
	 * The instance is assigned before loading starts. If a loader throws, the tables after the
	 * failing one stay null, and later calls return the same instance without retrying. The
	 * exception is logged and passed to the handler, not rethrown.
	 */
	public static SensorsDefinitionsMapping getInstance() {
		if (instance == null) 
		{
			instance = new SensorsDefinitionsMapping();
			try
			{
				fdkDefinedSensorTypes = loadSensorTypes();
				physicalMinTypes = loadPhysicalMinTypesDefinitions();
				vendorsDefinitions = loadVendorsDefinitions();
				fieldIdsDefinitions = loadFieldIdsDefinitions();
				unitsDefinitions = loadUnitsDefinitions();
				callbackDefinitions = loadCallbacksDefinitions();
			}
			catch (Exception e) 
			{
				ISSLogger.e(e);
				ExceptionHandler.HandleExceptionInSeparateThread(e);
			}
		}
		return instance;
	}

	public BiMap<Integer, String> getFDKDefinedSensorTypes()
	{
		return fdkDefinedSensorTypes;
	}
	
	public BiMap<Integer, String> getPhysicalMinTypes()
	{
		return physicalMinTypes;
	}
	
	public BiMap<Integer, String> getVendors()
	{
		return vendorsDefinitions;
	}

	public ArrayList<String> getFieldIdsDefinitions()
	{
		return fieldIdsDefinitions;
	}
	
	public ArrayList<String> getUnitsDefinitions()
	{
		return unitsDefinitions;
	}
	
	public HashMap<String, String> getCallbacksDefinitions()
	{
		return callbackDefinitions;
	}
	
	/**
	 * Writes the pair into both the defined-types and the physical-types tables so the two stay in
	 * step; removeSensorType undoes both.
	 */
	public void addSensorType(Integer typeId, String typeName)
	{
		getFDKDefinedSensorTypes().put(typeId, typeName);
		getPhysicalMinTypes().put(typeId, typeName);
	}
	
	/**
	 * Falls back to a generated name when the id is unknown or maps to an empty name, e.g. typeId
	 * 999 gives "SensorType_999".
	 */
	public String getSensorTypeName(Integer typeId, ManagerEnums.ObjectTypes objectType)
	{
		String typeName = "";
		typeName = getFDKDefinedSensorTypes().getForward(typeId);

		if(typeName == null || typeName.equals("")) //Not found
		{
			typeName = "SensorType_"+Integer.toString(typeId);
		}

		return typeName;
	}
	
	public void addVendor(Integer vendorId, String vendorName)
	{
		getVendors().put(vendorId, vendorName);
	}
	
	public void removeSensorType(Integer typeId, String typeName)
	{
		getFDKDefinedSensorTypes().remove(typeId, typeName);
		getPhysicalMinTypes().remove(typeId, typeName);
	}

	public void removeVendor(Integer vendorId, String vendorName)
	{
		getVendors().remove(vendorId, vendorName);
	}
	
	/**
	 * Both names must be non-null and non-empty, otherwise null is returned. Each name is first
	 * looked up as a known name, then accepted as a numeric id, so "Intel" or "3" can both select
	 * a vendor. The result is the model id-to-name map for that vendor and type. It is null when
	 * the vendor has no entry in the XML, and may be null when the type is missing under that
	 * vendor.
	 */
	public BiMap<Integer, String> getModelsByVendorAndType(String vendorName, String typeName, boolean onlyPhysical) throws Exception
	{
		if (vendorName != null && typeName != null &&
				!vendorName.isEmpty() && !typeName.isEmpty())
		{
			int vendorId;
			try
			{
				// If getBackward returns null instead of throwing, unboxing into int throws
				// NullPointerException, which this catch also handles, so the numeric fallback
				// still runs.
				vendorId = getVendors().getBackward(vendorName);
			}
			catch (Exception e)
			{
				try
				{
					vendorId = Integer.parseInt(vendorName);
				}
				catch (Exception ex)
				{
					throw new Exception("Unrecognized vendor.");
				}
			}
			
			int typeId;
			try
			{
				if(onlyPhysical)
					typeId = getFDKDefinedSensorTypes().getBackward(typeName);
				else
					typeId = getFDKDefinedSensorTypes().getBackward(typeName);
			}
			catch (Exception e)
			{
				try
				{
					typeId = Integer.parseInt(typeName);
				}
				catch (Exception ex)
				{
					throw new Exception("Unrecognized sensor type.");
				}
			}
		
			// Re-parses the definitions XML on every call, with physical filtering applied during
			// the parse.
			BiMap<Integer, BiMap<Integer, BiMap<Integer, String>>> generalList = loadModelsDefinitions(onlyPhysical);
			BiMap<Integer, BiMap<Integer, String>> currentVendorList = generalList.getForward(vendorId);
			if (currentVendorList != null)
				return currentVendorList.getForward(typeId);
		}
		return null;
	}
		
	/**
	 * Reads the built-in file first and the user file second, so user entries are put after
	 * built-in ones; how an id clash resolves depends on BiMap.put. A missing file is skipped
	 * without error.
	 */
	private static BiMap<Integer, String> loadSensorTypes() throws Exception
	{
		BiMap<Integer, String> ret = new BiMap<Integer, String>();
		String file = ManagerFileUtils.getIntelSensorTypeFilePath();
		getSensorTypesFromJson(file, ret);	
		
		String userFile = ManagerFileUtils.getUserSensorTypeDefinitionsFilePath();
		getSensorTypesFromJson(userFile, ret);
		
		return ret;
	}
	
	/**
	 * Starts from a fixed id-to-name table and adds only the user types file, not the built-in
	 * types file.
	 */
	private static BiMap<Integer, String> loadPhysicalMinTypesDefinitions() throws Exception
	{
		BiMap<Integer, String> ret = new BiMap<Integer, String>();
		ret.put(17, "BIOMETRIC_PRESENCE");
		ret.put(49, "ENVIRONMENTAL_ATMOSPHERIC_PRESSURE");
		ret.put(50, "ENVIRONMENTAL_HUMIDITY");
		ret.put(51, "ENVIRONMENTAL_TEMPERATURE");
		ret.put(527, "INTEL_MOTION_MAGNETOMETER_3D");
		ret.put(65, "LIGHT_AMBIENTLIGHT");
		ret.put(115, "MOTION_ACCELEROMETER_3D");
		ret.put(118, "MOTION_GYROMETER_3D");
		ret.put(228, "OTHER_HEALTH_MONITOR"); 	
		
		String userFile = ManagerFileUtils.getUserSensorTypeDefinitionsFilePath();
		getSensorTypesFromJson(userFile, ret);
		
		return ret;
	}
	
	
	private static BiMap<Integer, String> loadVendorsDefinitions() throws Exception
	{
		BiMap<Integer, String> ret = new BiMap<Integer, String>();
		String file = ManagerFileUtils.getSensorVendorListFilePath();
		getVendorTypesFromJson(file, ret);	
		
		String userFile = ManagerFileUtils.getUserSensorVendorListFilePath();
		getVendorTypesFromJson(userFile, ret);
		
		return ret;
	}
	
	/**
	 * Does nothing when the file does not exist; otherwise puts each vendor entry's id and name
	 * into the given map.
	 */
	private static void getVendorTypesFromJson(String file, BiMap<Integer, String> map) throws Exception {
		if(new File(file).exists())
		{
			VendorListDao VendorDao = DaoFactory.getDao(VendorListDao.class);
			VendorListEntity VendorList = VendorDao.getEntityByFilePath(file);
			for(int i = 0; i<VendorList.getSensorVendorList().size(); i++){
				Integer id = VendorList.getSensorVendorList().get(i).getVendorID();
				String name = VendorList.getSensorVendorList().get(i).getVendorName();
				map.put(id, name);
			}
		}
	}

	/**
	 * Same pattern as getVendorTypesFromJson, for sensor type entries.
	 */
	private static void getSensorTypesFromJson(String file, BiMap<Integer, String> map) throws Exception {
		if(new File(file).exists())
		{
			SensorTypeListDao SensorTypeDao = DaoFactory.getDao(SensorTypeListDao.class);
			SensorTypeListEntity SensorTypeList = SensorTypeDao.getEntityByFilePath(file);
			for(int i = 0; i<SensorTypeList.getSensorTypeList().size(); i++){
				Integer id = SensorTypeList.getSensorTypeList().get(i).getSensorTypeID();
				String name = SensorTypeList.getSensorTypeList().get(i).getSensorTypeName();
				map.put(id, name);
			}
		}
	}
	
	/**
	 * Builds a three-level map: vendor id to sensor type id to model id to model name.
	 * getElementsByTagName searches all descendants, not only direct children. A missing or
	 * non-numeric VendorId, SensorTypeId or ModelId throws NumberFormatException out of this
	 * method.
	 */
	private BiMap<Integer, BiMap<Integer, BiMap<Integer, String>>> loadModelsDefinitions(boolean onlyPhysical) throws Exception
	{
		BiMap<Integer, BiMap<Integer, BiMap<Integer, String>>> ret = new BiMap<Integer, BiMap<Integer, BiMap<Integer, String>>>();
		String file = ManagerFileUtils.getIntelSensorDefinitionsFilePath();
		NodeList vendorsList = ManagerXMLUtils.getXMLElements(file, "Vendor");
		for(int i=0; i<vendorsList.getLength(); i++){
			Element vendor = (Element)vendorsList.item(i);
			BiMap<Integer, BiMap<Integer, String>> types = new BiMap<Integer, BiMap<Integer, String>>();
			NodeList typesList = vendor.getElementsByTagName("SensorType");
			for(int j=0; j<typesList.getLength(); j++){
				Element type = (Element)typesList.item(j);
				BiMap<Integer, String> models = new BiMap<Integer, String>();
				NodeList modelsList = type.getElementsByTagName("Model");
				for(int k=0; k<modelsList.getLength(); k++){
					Element model = (Element)modelsList.item(k);
					// Models with no ModelName attribute are skipped entirely, whatever their
					// other attributes.
					if(!model.getAttribute("ModelName").isEmpty())
					{
						// With onlyPhysical, a model is kept only when isPhysical parses as true
						// ignoring case; an absent attribute reads as "" and counts as false.
						if((onlyPhysical && Boolean.parseBoolean(model.getAttribute("isPhysical"))) || !onlyPhysical)
						{
							int id = Integer.parseInt(model.getAttribute("ModelId"));
							String name = model.getAttribute("ModelName");
							models.put(id, name);
						}
					}
				}
				// The type is recorded even when every model under it was filtered out, so callers
				// may get an empty map rather than null.
				types.put(Integer.parseInt(type.getAttribute("SensorTypeId")), models);
			}
			ret.put(Integer.parseInt(vendor.getAttribute("VendorId")), types);
		}
		return ret;
	}
		
	private static ArrayList<String> loadFieldIdsDefinitions() throws Exception
	{
		ArrayList<String> ret = new ArrayList<String>();
		String file = ManagerFileUtils.getIntelSensorDefinitionsFilePath();
		// Collects the text of every Usage element in document order; duplicates are kept.
		NodeList fieldIdsList = ManagerXMLUtils.getXMLElements(file, "Usage");
		for(int i=0; i<fieldIdsList.getLength(); i++){
			ret.add(fieldIdsList.item(i).getTextContent());
		}
		return ret;
	}

	private static ArrayList<String> loadUnitsDefinitions() throws Exception
	{
		ArrayList<String> ret = new ArrayList<String>();
		String file = ManagerFileUtils.getIntelSensorDefinitionsFilePath();
		NodeList unitsList = ManagerXMLUtils.getXMLElements(file, "Unit");
		for(int i=0; i<unitsList.getLength(); i++){
			ret.add(unitsList.item(i).getTextContent());
		}
		return ret;
	}
	
	/**
	 * Maps each Callback's Name to its Prototype. An absent attribute reads as "", and a repeated
	 * name keeps the last prototype seen.
	 */
	private static HashMap<String, String> loadCallbacksDefinitions() throws Exception
	{
		HashMap<String, String> ret = new HashMap<String, String>();
		String file = ManagerFileUtils.getIntelSensorDefinitionsFilePath();
		NodeList callbacksList = ManagerXMLUtils.getXMLElements(file, "Callback");
		for(int i=0; i<callbacksList.getLength(); i++){
			Element callback = (Element)callbacksList.item(i);
			ret.put(callback.getAttribute("Name"), callback.getAttribute("Prototype"));
		}
		return ret;
	}
		
	/**
	 * Returns null for object types other than PHYSICAL and VIRTUAL. Otherwise it returns the
	 * FormatId values of every calibration element whose SensorTypeId equals typeId as a string.
	 * Matches from several elements are concatenated, and the list is empty when nothing matches.
	 */
	public List<Integer> getIntelImplementedFormats(String typeId, ManagerEnums.ObjectTypes objectType) throws Exception {
		if (objectType != ManagerEnums.ObjectTypes.PHYSICAL && 
				objectType != ManagerEnums.ObjectTypes.VIRTUAL)
			return null;

		boolean isPhysical = (objectType == ManagerEnums.ObjectTypes.PHYSICAL);
		
		ArrayList<Integer> ret = new ArrayList<Integer>();
		String file = ManagerFileUtils.getIntelSensorDefinitionsFilePath();
		NodeList types = ManagerXMLUtils.getXMLElements(file, "CalibrationFormats", "CalibrationSensorType");
		for(int i = 0; i < types.getLength(); i++){
			String id = types.item(i).getAttributes().getNamedItem("SensorTypeId").getNodeValue();
			Node physicNode = types.item(i).getAttributes().getNamedItem("physical");
			
			// An element without a physical attribute applies to both kinds. Otherwise "1" means
			// physical and "0" virtual, e.g. typeId "65" with PHYSICAL skips an element marked
			// physical="0".
			if(id.equals(typeId) && (physicNode == null || physicNode.getNodeValue().equals(isPhysical ?"1":"0"))){
			    NodeList formatIds = ((Element)types.item(i)).getElementsByTagName("FormatId");
				for(int j=0; j<formatIds.getLength(); j++){
					ret.add(Integer.parseInt(formatIds.item(j).getTextContent()));
				}
			}
		}
		return ret;
	}

	/**
	 * Gives the defined type names for PHYSICAL or VIRTUAL, and a new empty list for any other
	 * object type.
	 */
	public ArrayList<String> getSensorTypeList(ManagerEnums.ObjectTypes objectType) {
		if(objectType == ManagerEnums.ObjectTypes.PHYSICAL)
			return getFDKDefinedSensorTypes().getValueList();
		else if(objectType == ManagerEnums.ObjectTypes.VIRTUAL)
			return getFDKDefinedSensorTypes().getValueList();
		else
			return new ArrayList<String>();
	}
}
