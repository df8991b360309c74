/*
 * Common view that lets modules and sensors share one selection list, exposing the text shown in
 * each UI column.
 */
package com.intel.sensing.fdk.model.entity;

public interface SelectedItemsDataEntity {
	public ModuleEntity getModuleEntity();
	public String getUIComponentType();
	public String getUIModuleName();
	public String getUISensorType();
	public String getUIVendor();
	public String getUIModelName();
	public String getUIFlags();
	public String getUILUID();
	public String getUIModuleFolderName();
	public String getUIVersion();
	
}
