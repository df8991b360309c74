package com.intel.sensing.fdk.common.consts;

/**
 * Constants information for the sensing plugins, shared by different classes. 
 */
public abstract class SensingSharedConstants 
{
    /**
     * Id of the sensing plugin
     */
    public static final String SENSING_PLUGIN_ID = "com.intel.sensing.epish";
    
    /**
     * Sensing Low Power project nature ID.
     */
    public static final String LP_SENSING_PROJECT_NATURE = "com.intel.sensing.lpsensingprojectnature";
    
    /**
     * Sensing Ultra Low Power project nature ID.
     */
    public static final String ULP_SENSING_PROJECT_NATURE = "com.intel.sensing.ulpsensingprojectnature";

    /**
     * Legacy Nature id.
     */
    public static final String LEGACY_SENSING_PROJECT_NATURE = "com.ish.epish.ISSProjectNature"; 
}
