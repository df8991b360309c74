/*
 * Converts numeric sensor type codes to SensorType values, and converts a SensorType to the name
 * of a C data struct and of a field in that struct. supportedTypesMap stays null until fillMap()
 * is called, and each call replaces it with a fresh map. The two switch methods are independent of
 * the map and pair up per type; for example, ACCELEROMETER gives the struct "accel_phy_data_t"
 * with the field "data".
 */
package com.intel.sensing.fdk.model.utils;

import java.util.HashMap;

public class TypeUtils 
{
	public enum SensorType 
	{ 
		ACCELEROMETER,
		GYROMETER,
		MAGNETOMETER,
		AMBIENT_LIGHT,
		BAROMETER,
		TEMPERATURE,
		HUMIDITY,
		UV,
		HUMAN_PRESENCE,
	    HALL,
		CUSTOM
	};
	
	/**
	 * Holds one entry for each of the eleven SensorType values, keyed by type code. Lookups before
	 * fillMap() has been called hit a null field.
	 */
	public static HashMap<Integer, SensorType> supportedTypesMap;
	
	public static void fillMap()
	{
		supportedTypesMap = new HashMap<Integer, SensorType>();
		
		supportedTypesMap.put(0x0073, SensorType.ACCELEROMETER);
		supportedTypesMap.put(0x0076, SensorType.GYROMETER);
		supportedTypesMap.put(0x020F, SensorType.MAGNETOMETER);
		supportedTypesMap.put(0x0041, SensorType.AMBIENT_LIGHT);
		supportedTypesMap.put(0x0031, SensorType.BAROMETER);
		supportedTypesMap.put(0x0033, SensorType.TEMPERATURE);
		supportedTypesMap.put(0x0032, SensorType.HUMIDITY);
		supportedTypesMap.put(0x0250, SensorType.UV);
		supportedTypesMap.put(0x0011, SensorType.HUMAN_PRESENCE);
		supportedTypesMap.put(0x0261, SensorType.HALL);
		supportedTypesMap.put(0x00E1, SensorType.CUSTOM);
	}
	
	/**
	 * Every type except CUSTOM has a struct name; CUSTOM falls through to the default case and
	 * returns "".
	 */
	public static String getStructByType(SensorType type)
	{
		String res = "";
		
		switch(type)
		{
		case ACCELEROMETER:
			res = "accel_phy_data_t";
			break;
		case GYROMETER:
			res = "gyro_phy_data_t";
			break;
		case MAGNETOMETER:
			res = "compass_phy_data_t";
			break;
		case AMBIENT_LIGHT:
			res = "als_phy_data_t";
			break;
		case BAROMETER:
			res = "baro_phy_data_t";
			break;
		case TEMPERATURE:
			res = "temp_phy_data_t";
			break;
		case HUMIDITY:
			res = "humi_phy_data_t";
			break;
		case UV:
			res = "uv_phy_data_t";
			break;
		case HUMAN_PRESENCE:
			res = "human_presence_phy_data_t";
			break;			
		case HALL:
			res = "hall_data_t";
			break;
		default:
			break;
		}
			
		return res; 
	}
	
	/**
	 * Gives the field name inside the struct chosen by getStructByType for the same type. The
	 * three motion types share "data", and CUSTOM returns "".
	 */
	public static String getDataByType(SensorType type)
	{
		String res = "";
		
		switch(type)
		{
		case ACCELEROMETER:
			res = "data";
			break;
		case GYROMETER:
			res = "data";
			break;
		case MAGNETOMETER:
			res = "data";
			break;
		case AMBIENT_LIGHT:
			res = "lux";
			break;
		case BAROMETER:
			res = "p";
			break;
		case TEMPERATURE:
			res = "t";
			break;
		case HUMIDITY:
			res = "h";
			break;
		case UV:
			res = "uvi";
			break;
		case HUMAN_PRESENCE:
			res = "present";
			break;			
		case HALL:
			res = "HallPresent";
			break;
			
		default:
			break;
		}
			
		return res; 
	}
	
}
