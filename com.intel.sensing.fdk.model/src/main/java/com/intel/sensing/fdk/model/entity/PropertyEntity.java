/*
 * Maps one JSON property record holding a name and a type, both kept as plain strings.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PropertyEntity {
    @JsonProperty("PropertyName")
    private String PropertyName;

    @JsonProperty("PropertyType")
    private String PropertyType;

    @JsonProperty("PropertyName")
    public String getPropertyName() {
        return PropertyName;
    }
    
    @JsonProperty("PropertyName")
    public void setPropertyName(String propertyName) {
    	this.PropertyName = propertyName;
    }
    
    @JsonProperty("PropertyType")
    public String getPropertyType() {
        return PropertyType;
    }

    @JsonProperty("PropertyType")
    public void setPropertyType(String propertyType) {
    	this.PropertyType = propertyType;
    }
}
