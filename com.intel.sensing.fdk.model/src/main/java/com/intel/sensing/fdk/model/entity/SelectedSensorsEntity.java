/*
 * Tracks the user's selected sensors and libraries and keeps the serialized "sensortable" list of
 * strings in step with that selection. The selection itself is ignored by JSON. After each change,
 * updateSensorTable rebuilds sensortable from it. Membership checks use the items' equals, so
 * ModuleEntity's equals decides which modules count as duplicates. sync adopts another entity's
 * selection list by reference, so both entities then share it.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.intel.sensing.fdk.common.ManagerEnums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/***
 * This entity represents the selected sensors and libraries file
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SelectedSensorsEntity extends AbstractEntity {
	/**
	 * Holds the derived table; setSensortable replaces it directly without touching the selection
	 * list, and the next updateSensorTable call overwrites it.
	 */
	@JsonProperty("sensortable")
	private List<String> sensortable = new ArrayList<String>();
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonIgnore
	private List<SelectedItemsDataEntity> selectItemList = new ArrayList<SelectedItemsDataEntity>();

	public SelectedSensorsEntity() {

	}

	public SelectedSensorsEntity(String jsonFilePath) {
		super(jsonFilePath);
	}

	@JsonProperty("sensortable")
	public List<String> getSensortable() {
		return sensortable;
	}

	@JsonProperty("sensortable")
	public void setSensortable(List<String> sensortable) {
		this.sensortable = sensortable;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	@JsonIgnore
	public boolean contains(Object sensorDataEntity) {
		return selectItemList.contains(sensorDataEntity);
	}

	@JsonIgnore
	public boolean containsAll(List<SelectedItemsDataEntity> sensors) {
		return selectItemList.containsAll(sensors);
	}

	/**
	 * Returns true as soon as one given item is already selected; an empty argument list gives
	 * false.
	 */
	@JsonIgnore
	public boolean containsAny(List<SelectedItemsDataEntity> sensors) {
		Optional<SelectedItemsDataEntity> anyObj = sensors.stream().filter(sensorData -> selectItemList.contains(sensorData)).findAny();
		return anyObj.isPresent() ? true : false;
	}

	/**
	 * Only items already selected are filtered out, so two equal items inside the argument list
	 * are both added.
	 */
	@JsonIgnore
	public void addSensorIfNotExist(List<SelectedItemsDataEntity> sensors) {
		List<SelectedItemsDataEntity> complementSensors = sensors.stream()
				.filter(sensor -> !selectItemList.contains(sensor)).collect(Collectors.toList());
		selectItemList.addAll(complementSensors);

		// update sensor table
		updateSensorTable();
	}

	@JsonIgnore
	public void removeSensorIfExist(List<SelectedItemsDataEntity> sensors) {
		List<Object> redundantSensors = sensors.stream().filter(sensor -> selectItemList.contains(sensor))
				.collect(Collectors.toList());
		// removeAll drops every selected element equal to one in the list, including repeated
		// ones.
		selectItemList.removeAll(redundantSensors);

		// update sensor table
		updateSensorTable();
	}

	@JsonIgnore
	public void addSelectItem(SelectedItemsDataEntity sensorData) {
		if (!selectItemList.contains(sensorData)) {
			selectItemList.add(sensorData);

			// update sensor table
			updateSensorTable();
		}
	}

	/**
	 * Removes only the first equal element, and rebuilds the table even if nothing was removed.
	 */
	@JsonIgnore
	public void removeSelectItem(Object sensorData) {
		selectItemList.remove(sensorData);

		// update sensor table
		updateSensorTable();
	}

	@JsonIgnore
	public List<SelectedItemsDataEntity> getSelectedItems() {
		return selectItemList;
	}

	/**
	 * Adopts the given list itself, so later changes the caller makes to it change this selection.
	 */
	@JsonIgnore
	public void setSelectItems(List<SelectedItemsDataEntity> items) {
		selectItemList = items;

		// update sensor table
		updateSensorTable();
	}

	/**
	 * Sensor rows are written first and library rows after them, and each call replaces
	 * sensortable with a new list.
	 */
	public void updateSensorTable() {
		List<SensorDataEntity> selectedSensorList = selectItemList.stream()
				.filter(item -> (item instanceof SensorDataEntity))
				.map(item -> ((SensorDataEntity) item))
				.collect(Collectors.toList());
		// Every selected sensor needs a bundle, since groupingBy rejects a null key; the groups
		// come out of a hash map, so bundle row order is not fixed.
		Map<SensorBundleEntity, List<SensorDataEntity>> sensorBundleMap = selectedSensorList.stream()
				.collect(Collectors.groupingBy(SensorDataEntity::getSensorBundleEntity));

		List<String> newSensorTable = new ArrayList<>();
		sensorBundleMap.forEach((bundle, sensors) -> {
			// Sensor names keep their selection order and are joined with ";", for example
			// "s1;s2".
			String sensorStr = sensors.stream().map(sensorData -> sensorData.getSensorName())
					.collect(Collectors.joining(";"));
			String bundleStr = "";
			// An installed bundle "acc" in package "pkgA" with sensors s1 and s2 gives
			// "pkgA/lib/acc @INSTALLED @SELECTED[s1;s2]" when its tag prints as INSTALLED; other
			// bundles use the "modules/sensors/" prefix.
			if (bundle.getModuleEntity().getIssModuleTags().equals(ManagerEnums.ISSModuleTags.INSTALLED)) {
				bundleStr = bundle.getModuleEntity().getPackageName() + "/" + "lib" + "/"
						+ bundle.getModuleEntity().getName() + " " + "@" + bundle.getModuleEntity().getIssModuleTags()
						+ " " + "@SELECTED" + "[" + sensorStr + "]";
			} else {
				bundleStr = "modules/sensors/" + bundle.getModuleEntity().getName() + " " + "@"
						+ bundle.getModuleEntity().getIssModuleTags() + " " + "@SELECTED" + "[" + sensorStr + "]";
			}
			newSensorTable.add(bundleStr);
		});

		List<ModuleEntity> selectedLibraryList = selectItemList.stream()
				.filter(item -> (item instanceof ModuleEntity))
				.map(item -> ((ModuleEntity) item))
				.collect(Collectors.toList());
		// Library rows have no sensor list; a library "util" that is not installed gives
		// "modules/libs/util @" followed by its tag.
		selectedLibraryList.stream().forEach(libraryitem -> {
			String bundleStr = "";
			if (libraryitem.getIssModuleTags().equals(ManagerEnums.ISSModuleTags.INSTALLED)) {
				bundleStr = libraryitem.getModuleEntity().getPackageName() + "/" + "lib" + "/"
						+ libraryitem.getName() + " " + "@" + libraryitem.getIssModuleTags();
			} else {
				bundleStr = "modules/libs/" + libraryitem.getName() + " " + "@"
						+ libraryitem.getIssModuleTags();
			}
			newSensorTable.add(bundleStr);
		});

		sensortable = newSensorTable;
	}

	/**
	 * Update self using selectSensors's data
	 */
	public void sync(SelectedSensorsEntity selectSensors) {
		// clear empties the old list before it is replaced, unless it is already the list being
		// adopted. Afterwards both entities share one list, so changes through either appear in both.
		if (this.selectItemList != selectSensors.getSelectedItems())
			this.selectItemList.clear();
		this.selectItemList = selectSensors.getSelectedItems();
		updateSensorTable();
	}
}
