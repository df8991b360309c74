/*
 * Maps five sensor attribute flags, each kept as a JSON string. getValueList adds the current flag
 * values into the inherited duplicate-free list and returns that list itself. Values are added in
 * the fixed order EventDriven, OverrideStrings, StateDriven, WakeFromCS, AlwaysOn. The list is
 * never cleared, so values from earlier calls remain after a setter changes a flag.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SensorAttributesEntity extends MultiStringEntity{
    @JsonProperty("IsEventDriven")
    private String IsEventDriven;
    @JsonProperty("IsStateDriven")
    private String IsStateDriven;
    @JsonProperty("IsWakeFromCS")
    private String IsWakeFromCS;
    @JsonProperty("IsAlwaysOn")
    private String IsAlwaysOn;
    @JsonProperty("IsOverrideStrings")
    private String IsOverrideStrings;

    @JsonProperty("IsEventDriven")
    public String getIsEventDriven() {
        return IsEventDriven;
    }

    @JsonProperty("IsEventDriven")
    public void setIsEventDriven(String isEventDriven) {
        this.IsEventDriven = isEventDriven;
    }

    @JsonProperty("IsStateDriven")
    public String getIsStateDriven() {
        return IsStateDriven;
    }

    @JsonProperty("IsStateDriven")
    public void setIsStateDriven(String isStateDriven) {
        IsStateDriven = isStateDriven;
    }

    @JsonProperty("IsWakeFromCS")
    public String getIsWakeFromCS() {
        return IsWakeFromCS;
    }

    @JsonProperty("IsWakeFromCS")
    public void setIsWakeFromCS(String isWakeFromCS) {
        IsWakeFromCS = isWakeFromCS;
    }

    @JsonProperty("IsAlwaysOn")
    public String getIsAlwaysOn() {
        return IsAlwaysOn;
    }

    @JsonProperty("IsAlwaysOn")
    public void setIsAlwaysOn(String isAlwaysOn) {
        IsAlwaysOn = isAlwaysOn;
    }

    @JsonProperty("IsOverrideStrings")
    public String getIsOverrideStrings() {
        return IsOverrideStrings;
    }

    @JsonProperty("IsOverrideStrings")
    public void setIsOverrideStrings(String isOverrideStrings) {
        IsOverrideStrings = isOverrideStrings;
    }


    /**
     * Each call first adds any current flag values that are missing, then returns the live list
     * instead of a copy.
     */
    public List<String> getValueList(){
    	addToValueList();
    	return valueList;
    }

	/**
	 * Equal values collapse into one entry, so with IsEventDriven "true", IsOverrideStrings unset
	 * and the other three "false", the list becomes ["true", null, "false"].
	 */
	@Override
	protected void addToValueList() {
		addToValueListIfNotExists(IsEventDriven);
		addToValueListIfNotExists(IsOverrideStrings);
		addToValueListIfNotExists(IsStateDriven);
		addToValueListIfNotExists(IsWakeFromCS);
		addToValueListIfNotExists(IsAlwaysOn);
	}
}
