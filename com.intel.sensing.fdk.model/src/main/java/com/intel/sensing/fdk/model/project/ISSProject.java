/*
 * Builds an ordered list of validation steps for an Eclipse project and runs them to collect
 * issues. The steps check project.json, selected_sensors.json, the firmware platform and version,
 * the selected items, and each user module's module.json and sensor.json. The constructor builds
 * the list once, clears earlier results and markers, then runs every step; reLoad re-reads project
 * data and repeats the reset and run on the same list. Queries such as hasErrors,
 * getFirstFatalError and isFirmwareSupported read the issues the steps collected, so they reflect
 * the last run. The inner steps read the outer project's shared entity, selection manager and user
 * module manager.
 */
package com.intel.sensing.fdk.model.project;

import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.exceptions.ISSError.Severity;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.model.abstractData.Version;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.entity.SelectedItemsDataEntity;
import com.intel.sensing.fdk.model.entity.SensorDataEntity;
import com.intel.sensing.fdk.model.service.PersistenceService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Project that validates its project.json, selected_sensors.json, firmware,
 * selected modules and user module files through a list of validation steps.
 */
public class ISSProject extends AISSProject
{
	/**
	 * Steps in run order: each file's existence check precedes its content check, then come
	 * firmware, selection, the unknown-exception holder, and one module step per module.json found
	 * at construction; getAllIssues concatenates issues in this order.
	 */
	private List<AValidateStep> fullSteps;

    /**
     * Named references to single steps that are also in fullSteps, kept so queries like
     * isFirmwareSupported and hasProjectJsonFataError can ask one step for its issues.
     */
    private AValidateStep fValidateProectJsonFileExistedStep;
    private AValidateStep fValidateProjectJsonFileStep;
    private AValidateStep fValidateSelectJsonFileExistedStep;
    private AValidateStep fValidateSelectedSensorJsonFile;
    private AValidateStep fUnkonwExceptionStep;
    private AValidateStep fValidateFirmwareStep;
    private AValidateStep fValidateSelectedSensors;

	/**
	 * Any failure during setup, reset or validation is only logged. If the modules folder is
	 * missing, only the seven fixed steps exist.
	 */
	public ISSProject(IProject project)
	{
		super(project);
        try {
	        // The steps must exist before resetAll and validate, which both iterate fullSteps.
	        initializeValidateSteps();
	        resetAll();
			validate();
		}catch (Exception e) {
			ISSLogger.e(e);
		}
	}

	/**
	 * re-load project files
	 * @throws Exception
	 */
	public void reLoad() throws Exception {
		// The copy is taken before init() so handlePlatformChanges receives the entity as it was
		// before the reload.
		ProjectEntity original = new ProjectEntity(fProjectEntity);
		// fullSteps is not rebuilt here, so module folders added since construction get no step
		// until a new ISSProject is created.
		init();
		resetAll();
		validate();
		handlePlatformChanges(original);
	}

	public void validate() {
		// Calls execute on every step in list order; this method clears nothing itself, so callers
		// wanting fresh results call resetAll first, as the constructor and reLoad do.
		fullSteps.forEach(step -> step.execute());
	}

	public void resetAll() throws CoreException {
		fullSteps.forEach(step -> step.reset());
		// Deletes this marker type from the project resource only: false excludes marker subtypes,
		// and DEPTH_ZERO leaves markers on member files alone.
		fProject.deleteMarkers(AValidateStep.MARKER_ID, false, IResource.DEPTH_ZERO);
	}

	private void initializeValidateSteps() throws IOException {
		fullSteps = new ArrayList<>();
		
		// The content step for the same file skips a missing file, so a missing project.json
		// yields only the FATAL issue from this existence step.
		fValidateProectJsonFileExistedStep = new ValidateProjectJsonFileExisted(fProject.getFile("project.json"));
		fullSteps.add(fValidateProectJsonFileExistedStep);

		fValidateProjectJsonFileStep = new ValidateProjectJsonFile(fProject.getFile("project.json"));
        fullSteps.add(fValidateProjectJsonFileStep);

        fValidateSelectJsonFileExistedStep = new ValidateSelectedJsonFileExisted(fProject.getFile("selected_sensors.json"));
        fullSteps.add(fValidateSelectJsonFileExistedStep);

        fValidateSelectedSensorJsonFile = new ValidateSelectedSensorJsonFile(fProject.getFile("selected_sensors.json"));
        fullSteps.add(fValidateSelectedSensorJsonFile);
        
        // The firmware and selection steps read the shared project entity and selection manager
        // when they run, not when they are constructed.
        fValidateFirmwareStep = new ValidateFirmwareStep(fProject);
        fullSteps.add(fValidateFirmwareStep);
        
        fValidateSelectedSensors = new ValidateSelectedSensorsStep(fProject);
        fullSteps.add(fValidateSelectedSensors);

        // Holds errors reported through handleUnknownException; its own run adds nothing.
        fUnkonwExceptionStep = new UnKnowException(fProject);
        fullSteps.add(fUnkonwExceptionStep);

        //user modules
		String modulePath = fProjectPath + File.separator + "modules";
    	Path path = Path.of(modulePath);
    	if (!Files.isDirectory(path))
    		return;
    	// Depth 2 visits the modules folder itself, its children and their children; any visited
    	// directory holding module.json qualifies, e.g. modules/imu gives modules/imu/module.json.
    	// The walk's IOException propagates to the constructor, which logs it.
    	try (Stream<Path> paths = Files.walk(path , 2)) {

    		List<String> moduleStrList = paths.filter( file -> file.toFile().exists() && file.toFile().isDirectory() && file.resolve("module.json").toFile().exists())
        		   .map(file -> file.resolve("module.json").toAbsolutePath().toString())
        		   .collect(Collectors.toList());

		     //add module.json step to full step
    		for (String jsonPath : moduleStrList) {
    			// The absolute module.json path is made relative to the project location so
    			// getFile can resolve it as a workspace resource.
    			String relative = CUtils.getRelativePath(jsonPath, fProject.getLocation().toOSString());
    			IFile jsonFile = fProject.getFile(relative);
    			AValidateStep step = new ValidateModuleStep(jsonFile);
    			fullSteps.add(step);
    		}
    	}

	}
	
	@SuppressWarnings("unused")
	public  boolean isFirmwareSupported() {
    	// Without a firmware step, the firmware counts as supported.
    	if(fValidateFirmwareStep != null) {
    		return !fValidateFirmwareStep.hasErrors();
    	}		
		return true;
	}

	public void handleUnknownException(ISSException e) {
		ISSError err = new ISSError(Severity.ERROR, ISSError.ERROR_UNKNOWN, ExceptionHandler.parseException(e), fProject);
		fUnkonwExceptionStep.addError(err);
	}

	@SuppressWarnings("unused")
	public boolean hasProjectJsonFataError() {
		// If the existence step is null, ret stays true whatever the content step reports;
		// otherwise the result is true when either step has a fatal issue.
		Boolean ret = true;
		if(fValidateProectJsonFileExistedStep != null) {
			ret = fValidateProectJsonFileExistedStep.hasFatalErrors();
		}
		
		if(fValidateProjectJsonFileStep != null) {
			ret = ret | fValidateProjectJsonFileStep.hasFatalErrors();
		}
		return ret;
	}
	
	public boolean hasFatalErrors() {
		return getFirstFatalError() != null;
	}

	public boolean hasErrors() {
		// Only ERROR severity counts, so a project whose issues are all FATAL or WARNING returns
		// false here.
		if(getAllIssues().isEmpty()) {
			return false;
		}
		return getAllIssues().stream().anyMatch(err -> err.getSeverity() == Severity.ERROR);
	}
	
	public ISSError getFirstFatalError() {
		// Returns the first FATAL issue in step order, or null when there is none.
		return getAllIssues().stream().filter(err -> err.getSeverity() == Severity.FATAL).findFirst().orElse(null);
	}

	public List<ISSError> getAllIssues() {
		// Builds a new list on each call from every step's issues, in fullSteps order.
		return fullSteps.stream().flatMap(step -> step.getAllIssues().stream()).collect(Collectors.toList());
	}

	public boolean needUpdate() {
		// An update is needed exactly when the firmware step has errors.
		return !isFirmwareSupported() ;
	}

	public void fixErrors() {
		if(!isFirmwareSupported()) {
			// After the silent upgrade, the selection manager is rebuilt from the current project
			// entity and user modules before all steps run again.
			UpgradeFirmwareSlience();
			fSelectMgr.reInit(fProjectEntity, fUserModuleMgr.getUserModules());
		}

		validate();
	}
	
	public class ValidateProjectJsonFileExisted extends AValidateStep {

		public ValidateProjectJsonFileExisted(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			IFile file = (IFile) getResource();
			// A missing file is FATAL, which both hasFatalErrors and hasProjectJsonFataError
			// report.
			if ((file == null) || (!file.exists())) {
				ISSError error = new ISSError(Severity.FATAL, ISSError.ERROR_PROJECT_JSON_FILE, "Missing project.json.", getResource().getProject());
				addError(error);
			}
		}

	}

	public class ValidateSelectedJsonFileExisted extends AValidateStep {

		public ValidateSelectedJsonFileExisted(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			IFile file = (IFile) getResource();
			if ((file == null) || (!file.exists())) {
				ISSError error = new ISSError(Severity.FATAL, ISSError.ERROR_SELECT_JSON_FILE, "Missing selected_sensors.json.", getResource().getProject());
				addError(error);
			}
		}

	}

	public class ValidateProjectJsonFile extends AValidateStep {

		public ValidateProjectJsonFile(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			IFile file = (IFile) getResource();
			// Skips a missing file because the existence step reports that case.
			if ((file != null) && (file.exists())) {
				List<ISSError> err = new ProjectJsonFileCheker().check(file);
				err.forEach(e -> addError(e));
			}
		}
	}

	public class ValidateSelectedSensorJsonFile extends AValidateStep {

		public ValidateSelectedSensorJsonFile(IResource res) {
			super(res);
		}

		@Override
		public void run() {
            IFile file = (IFile) getResource();
			if ((file != null) && (file.exists())) {
	            List<ISSError> err = new SelectJsonFileCheker().check(file);
	            err.forEach(e -> addError(e));
            }
		}
	}

	public class ValidateModuleStep extends AValidateStep {

		public ValidateModuleStep(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			IFile file = (IFile) getResource();
			if ((file != null) && (file.exists())) {
				List<ISSError> err = new ModuleJsonFileCheker().check(file);
				err.forEach(e -> addError(e));

				//check sensor.json
				String name = file.getParent().getName();
				if(fUserModuleMgr != null) {
					ModuleEntity me = fUserModuleMgr.getModuleByName(name);
					// Only modules the manager knows as sensors must also have sensor.json in the
					// same folder.
					if(me != null && me.isSensor()) {
						//sensor.json
						IFile  sensorFile = (IFile)file.getParent().findMember("sensor.json");
						if ((sensorFile == null) || (!sensorFile.exists())) {
							ISSError error = new ISSError(Severity.FATAL, ISSError.ERROR_MODULE_JSON_FILE, "Missing sensor.json.", getResource().getParent());
							addError(error);
							// Returns at a missing sensor.json, so the sensor checker runs only on
							// an existing file; the issue is attached to the module folder.
							return;
						}
						List<ISSError> sensorerrs = new SensorJsonFileCheker().check(sensorFile);
						sensorerrs.forEach(e -> addError(e));
					}
				}
			}else {
				// Reported on the parent folder because the file itself does not exist.
				ISSError error = new ISSError(Severity.FATAL, ISSError.ERROR_MODULE_JSON_FILE, "Missing module.json.", getResource().getParent());
				addError(error);
			}
		}

	}

	public class UnKnowException extends AValidateStep {

		public UnKnowException(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			//unknow error, do nothing, use the error severity to validation
		}

	}
	
	public class ValidateFirmwareStep extends AValidateStep {

		public ValidateFirmwareStep(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			// Without a project entity no firmware check runs, and this step adds no issue.
			if (ISSProject.this.fProjectEntity == null) {
				return;
			}
			String plat = ISSProject.this.fProjectEntity.getPlatform();
			Version fw = ISSProject.this.fProjectEntity.getFwVersionInData();
			
			// A null platform counts as unsupported; the version check runs only for a supported
			// platform. For example, a listed platform whose firmware version is not among its
			// installed kit versions gives the "isn't installed" error.
			boolean supportPlat = plat==null ? false:PersistenceService.getAvailablePlatform().contains(plat);
			boolean supportVer = false;
					
			if(supportPlat) {
				supportVer = PersistenceService.getAvailableKitVersionByPlatform(plat).contains(fw);
						
				if(!supportVer) {
					ISSError error = new ISSError(Severity.ERROR,
							ISSError.ERROR_PLATFORM_NOT_SUPPORTED,
							"Project's firmware version isn't installed.", 
							getResource());
					addError(error);
				}
			}else {				
				ISSError error = new ISSError(Severity.ERROR,
						ISSError.ERROR_PLATFORM_NOT_SUPPORTED,
						"Project's platform isn't supported.", 
						getResource());
				addError(error);
			}
		}

	}

	/**
	 * check selected_sensor
	 * 1. check same sensors (tag != module)
	 * 2. check same module
	 *
	 */
	public class  ValidateSelectedSensorsStep extends AValidateStep {

		public ValidateSelectedSensorsStep(IResource res) {
			super(res);
		}

		@Override
		public void run() {
			if(ISSProject.this.fProjectEntity == null || ISSProject.this.fSelectMgr == null) {
				return;
			}
			
			List<SelectedItemsDataEntity> sensorDataList = ISSProject.this.fSelectMgr.getSelectedItems();
			// Fewer than two items cannot clash.
			if(sensorDataList.size() <= 1) {
				return;
			}

			// Each unordered pair is checked once, so three items from distinct modules sharing
			// one name produce three issues (pairs 0-1, 0-2 and 1-2).
			for(int i=0;i<sensorDataList.size(); i++) {
				for(int j=i+1; j<sensorDataList.size(); j++) {
					SelectedItemsDataEntity s1 = sensorDataList.get(i);
					SelectedItemsDataEntity s2 = sensorDataList.get(j);
					//check same module
					if(s1.getModuleEntity().getName().equalsIgnoreCase(s2.getModuleEntity().getName())
							&& s1.getModuleEntity() != s2.getModuleEntity()) {
						ISSError error = new ISSError(Severity.ERROR,
								ISSError.ERROR_SELECTED_SENSOR_ERROR,
								"Project selects more than one modules with same name: " + s1.getModuleEntity().getName(),
								getResource());
						addError(error);
						// A pair already reported for its module name skips the LUID check.
						continue;
					}
					//check same LUID
					if(s1 instanceof SensorDataEntity && s2 instanceof SensorDataEntity) {
						SensorDataEntity sd1 = (SensorDataEntity)s1;
						SensorDataEntity sd2 = (SensorDataEntity)s2;
						// Two sensor items that are equal apart from their tag are reported as a
						// duplicate LUID.
						if(sd1.equalsIgnoreTag(sd2)) {
							ISSError error = new ISSError(Severity.ERROR,
									ISSError.ERROR_SELECTED_SENSOR_ERROR,
									"Project selects more than one sensors with same LUID: " + sd1.getSensorName(),
									getResource());
							addError(error);
						}
						
					}
				}
			}
		}
	}
	
    public void validateSelectSensors() {
    	// Runs only the selection step and leaves the other steps' issues as they were.
    	fValidateSelectedSensors.execute();
    }
	
}
