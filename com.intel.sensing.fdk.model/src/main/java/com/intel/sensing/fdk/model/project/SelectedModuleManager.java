/*
 * Holds the selection loaded from one selected_sensors.json path and writes it back after every
 * change. Items are added or removed per module: a SENSOR module contributes every sensor of its
 * bundle, and a LIB module contributes itself. Any other category changes nothing but is still
 * saved. init and reInit reload the entity through the DAO, replacing the in-memory entity, and
 * fall back to an empty entity bound to the same path when loading fails.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.SelectedSensorsDao;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SelectedItemsDataEntity;
import com.intel.sensing.fdk.model.entity.SelectedSensorsEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectedModuleManager {
	private SelectedSensorsEntity fSelectedSensorEntity;
	private SelectedSensorsDao fSelectDao = DaoFactory.getDao(SelectedSensorsDao.class);
	/**
	 * The selection file's path, kept so init can reload from it and a fallback entity can be
	 * bound to it.
	 */
	private String fFilePath;

	public SelectedModuleManager(String file, ProjectEntity projectEntity, List<ModuleEntity> userModules) {
		fFilePath = file;
		init(projectEntity, userModules);
	}

	public void init(ProjectEntity projectEntity, List<ModuleEntity> userModules) {
		try {
			// Loading receives the project entity and user modules, so a reInit after the modules
			// change uses the new list.
			fSelectedSensorEntity = fSelectDao.getEntityByFilePath(fFilePath,projectEntity,userModules);
		} catch (ISSException e) {
			// An ISSException leaves an empty entity bound to the same path rather than null, so
			// the add and remove methods still have an entity to change.
			fSelectedSensorEntity = new SelectedSensorsEntity();
			fSelectedSensorEntity.setJsonFilePath(fFilePath);
		}
	}

	public void reInit(ProjectEntity entity, List<ModuleEntity> modules) {
		init(entity, modules);
	}

	public SelectedSensorsEntity getEntity() {
		return fSelectedSensorEntity;
	}

	public void add(ModuleEntity module) {
		Category category = module.getCategoryInData();
		if(category.equals(Category.SENSOR)) {
			List<SensorDataEntity> sensors = module.getSensorBundle().getSensors();
			// The collect keeps the bundle's order even though the stream is parallel; each sensor
			// is passed on as a selected item.
			List<SelectedItemsDataEntity> items = sensors.parallelStream()
					.map(sensor -> ((SelectedItemsDataEntity)sensor))
					.collect(Collectors.toList());
			fSelectedSensorEntity.addSensorIfNotExist(items);
		}else if (category.equals(Category.LIB)) {
			fSelectedSensorEntity.addSelectItem(module);
		}

		// The whole entity is saved after each change, including when the category matched neither
		// branch.
		fSelectDao.saveEntity(fSelectedSensorEntity);
	}

	public void remove(ModuleEntity module) {
		Category category = module.getCategoryInData();
		if(category.equals(Category.SENSOR)) {
			List<SensorDataEntity> sensors = module.getSensorBundle().getSensors();
			List<SelectedItemsDataEntity> items = sensors.parallelStream()
					.map(sensor -> ((SelectedItemsDataEntity)sensor))
					.collect(Collectors.toList());
			fSelectedSensorEntity.removeSensorIfExist(items);
		}else if (category.equals(Category.LIB)) {
			fSelectedSensorEntity.removeSelectItem(module);
		}

		fSelectDao.saveEntity(fSelectedSensorEntity);
	}
	
	public List<SelectedItemsDataEntity> getSelectedItems(){
		if(fSelectedSensorEntity != null) {
			return fSelectedSensorEntity.getSelectedItems();
		}
		// Returns a new empty list when there is no entity, so callers such as the selection check
		// can test the size without a null check.
		return new ArrayList<>();
	}

	public void addLibraries(ArrayList<ModuleEntity> toSelectLibs) {
		// Libraries are added one by one, then saved once.
		toSelectLibs.forEach(m -> fSelectedSensorEntity.addSelectItem(m));

		fSelectDao.saveEntity(fSelectedSensorEntity);

	}

	public void addSensors(ArrayList<SensorDataEntity> toSelectSensors) {
		List<SelectedItemsDataEntity> items = toSelectSensors.parallelStream()
				.map(sensor -> ((SelectedItemsDataEntity)sensor))
				.collect(Collectors.toList());
		fSelectedSensorEntity.addSensorIfNotExist(items);
		fSelectDao.saveEntity(fSelectedSensorEntity);
	}

	public void update(SelectedSensorsEntity selectSensors) {
		// The current entity is synced from the given one rather than replaced, then saved.
		fSelectedSensorEntity.sync(selectSensors);
		fSelectDao.saveEntity(fSelectedSensorEntity);
	}
}
