/*
 * Resolves paths and checks files for sensing firmware projects in the Eclipse workspace, and
 * edits their Eclipse and CDT settings. Path helpers join fixed names such as project.json,
 * selected_sensors.json, PDTs, bin and out onto a project folder and never check that the result
 * exists. The validation helpers either throw ISSException or return a message, or null when the
 * input is valid. updateIncludePath uses addIncludePaths and recursiveAddTheIncludeFolders to
 * rebuild the C include paths from the project's firmware kit, then reindexes the project.
 */
package com.intel.sensing.fdk.model.utils;

import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;
import com.intel.sensing.fdk.common.utils.CUtils;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;
import com.intel.sensing.fdk.model.abstractData.Category;
import com.intel.sensing.fdk.model.dao.DaoFactory;
import com.intel.sensing.fdk.model.dao.ModuleDao;
import com.intel.sensing.fdk.model.entity.FirmwareKit;
import com.intel.sensing.fdk.model.entity.ModuleEntity;
import com.intel.sensing.fdk.model.entity.ProjectEntity;
import com.intel.sensing.fdk.model.project.ISSProject;
import com.intel.sensing.fdk.model.service.PersistenceService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.cdt.core.settings.model.CIncludePathEntry;
import org.eclipse.cdt.core.settings.model.ICConfigurationDescription;
import org.eclipse.cdt.core.settings.model.ICFolderDescription;
import org.eclipse.cdt.core.settings.model.ICLanguageSetting;
import org.eclipse.cdt.core.settings.model.ICLanguageSettingEntry;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.ICProjectDescriptionManager;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class ISSProjectUtils
{
	public static void validateWorkspacePath() throws ISSException {
		if (!isValidPath()) {
			throw new ISSException("The project's path can only contain the following characters: a-z, A-Z, 0-9, / : \\ _ - and .");
		}
	}

	/**
	 * Strips the separator characters \ / : - and . and then requires every remaining character to
	 * be a letter, digit or underscore. For example, "C:/ws/my-proj.1" becomes "Cwsmyproj1" and
	 * passes, while "C:/my ws" fails on the space. A null workspace location also fails.
	 */
	public static boolean isValidPath() throws ISSException {
		IPath path = CUtils.GetWorkspaceLocation();
		if (path == null) {
			return false;
		}
		String pathS = path.toString();
		pathS = pathS.replace("\\", "");
		pathS = pathS.replace("/", "");
		pathS = pathS.replace(":", "");
		pathS = pathS.replace("-", "");
		pathS = pathS.replace(".", "");
		return pathS.matches("[a-zA-Z0-9_]*$");
	}

	/**
	 * Matches names exactly and case-sensitively, and skips closed or otherwise inaccessible
	 * projects. Returns null when no accessible project has the name.
	 */
	public static IProject getProjectByName(String projectName){
		IProject[] iProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for(IProject proj : iProjects){
			if(proj.isAccessible() == false) continue;
			if(proj.getName().contentEquals(projectName)) return proj;
		}
		return null;
	}
	
	/**
	 * Returns a workspace handle, so the project and the file need not exist yet.
	 */
	public static IFile getProjectFileByName(String projName, String fileName){
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projName).getFile(fileName);
	}
	
	/**
	 * If the nature is already present the method returns without writing anything, so it never
	 * adds a duplicate. Otherwise it copies the existing ids into a new array that is one longer,
	 * appends the new id last and saves the description with no progress monitor.
	 */
	public static void addNatureToProject(IProject project, String natureId) throws CoreException 
	{
		ISSLogger.i("Adding ISS nature to project " + project.getName());
		IProjectDescription description = project.getDescription();
		String[] projectNatures = description.getNatureIds();
		for (String n : projectNatures) {
			if (n.equals(natureId))
				return;
		}
		String[] newProjectNatures = new String[projectNatures.length + 1];
		for (int i = 0; i < projectNatures.length; i++) {
			newProjectNatures[i] = projectNatures[i];
		}
		newProjectNatures[newProjectNatures.length - 1] = natureId;
		description.setNatureIds(newProjectNatures);
		project.setDescription(description, null);
	}

	/**
	 * Walks depth-first and makes each directory's contents writable before the directory itself.
	 */
	public static void setFilesPermissionsRecursively(File [] files) 
	{
		 for(File file : files)
	       {
	            if(file.isDirectory())
	            {
	                setFilesPermissionsRecursively(file.listFiles());
	                setFilePermissions(file);
	            }else
	            	setFilePermissions(file);
	            
	        }
	}

	private static void setFilePermissions(File file) 
	{
		file.setWritable(true);
	}

	/**
	 * Only the entries inside the project folder are changed; the project folder itself is left as
	 * it is.
	 */
	public static void setProjectPermission(IProject project)
	{
		File folder = new File(project.getProject().getLocation().toString());
		setFilesPermissionsRecursively(folder.listFiles());
	}
	
	public static void closeProjectOpenFiles(IProject project){
	}
	
	/**
	 * Checks for project.json first, so when both files are missing the error names project.json.
	 * Both files are looked up relative to the project root.
	 */
	public static boolean valideProject(IProject proj) throws ISSException{
		if( proj.findMember("project.json")  == null)
			throw new ISSException("can't find project josn file");
		if(proj.findMember("selected_sensors.json")  == null)
			throw new ISSException("can't find select sensor file");
		return true;
	}
	
	/**
	 * Returns null when the module is usable, otherwise a message naming the first missing file.
	 * Only modules whose category is SENSOR also need their sensor bundle's JSON file.
	 */
	public static String validateModule(ModuleEntity me){
		String jsonFile = me.getJsonFilePath();
		if(new File(jsonFile).exists()==false) return "Module json file isn't existed.";		
		if( me.getCategoryInData().equals(Category.SENSOR) )
		{
			String sensorJsonFile = me.getSensorBundle().getJsonFilePath();
			if(new File(sensorJsonFile).exists()==false) return "Sensor json file isn't existed.";		
		}
		return null;
	}
	
	/**
	 * Any exception from the nature lookup is logged and treated as "not an ISS project", the same
	 * result as a closed project.
	 */
	public static boolean isAccessableISSProject(IProject proj) {
		if (proj.isAccessible() == false) return false;
		IProjectNature issNature = null;
		try {
			issNature = proj.getNature("com.intel.sensing.lpsensingprojectnature");
			return (issNature != null );
		} catch (Exception e) {
			ISSLogger.e(e);
		}
		return false;
	}
	
	/**
	 * Walks to depth 2 below the "modules" folder, which covers the folder itself, its children
	 * and their children. Each directory that directly holds a module.json is turned into that
	 * file's absolute path and looked up through the DAO. Files the DAO does not know are skipped.
	 * An IOException, for example a missing modules folder, is logged and the list built so far is
	 * returned.
	 */
	public static List<ModuleEntity> getUserModulesForExternal(String projectPath){
		ArrayList<ModuleEntity> ret = new ArrayList<ModuleEntity>();
		String modulePath = projectPath + File.separator + "modules";
		Path path = Path.of(modulePath);
		try (Stream<Path> paths = Files.walk(path, 2)) {
		    List<String> moduleStrList = paths.filter(file -> 
		    	{
					return file.toFile().exists() && file.toFile().isDirectory() && file.resolve("module.json").toFile().exists(); 
				}
		    	)
		    		.map(file -> file.resolve("module.json").toAbsolutePath().toString()).collect(Collectors.toList());
		    ModuleDao _moduleDao = DaoFactory.getDao(ModuleDao.class);
		    for (String jsonPath : moduleStrList) { 
		    	ModuleEntity entity =   _moduleDao.getEntityByFilePath(jsonPath);
		    	if(entity != null) ret.add(entity);
		    }
		} catch (IOException e) {
			ISSLogger.e(e);
		}
		return ret;
	}
	
	public static String getSelectJsonFilePath(IPath  projectPath)
	{
		return projectPath.toOSString()  + File.separator + "selected_sensors.json";
	}
	
	public static String getSelectJsonFilePath(IProject  project)
	{
		return getSelectJsonFilePath(project.getLocation());
	}
	
	/**
	 * Assumes the project's folder sits directly under the workspace location.
	 */
	public static String getSelectJsonFilePath(String projectName)
	{
		IPath path = CUtils.GetWorkspaceLocation().append(projectName);
		return getSelectJsonFilePath(path);
	}
	
	public static String getBinFolder(ISSProject  proj)
	{
		return proj.getProjectPath() +  File.separator + "bin";
	}

	public static String getPdtsFolder(ISSProject  project)
	{
		return project.getProjectPath() +  File.separator + "PDTs";
	}
	
	/**
	 * Builds <project>/out/<compileMode>/ish_SI.bin, where compileMode is used verbatim as the
	 * folder name.
	 */
	public static String getISSBinFile(ISSProject  project, String compileMode)
	{
		return project.getProjectPath() + File.separator + "out" + File.separator + compileMode + File.separator + "ish_SI.bin";
	}

	public static String getPdtsFolder(String  projectPath, String platform)
	{
		return projectPath +  File.separator + "PDTs" + File.separator  + platform;
	}
	
	/**
	 * For projectPath "/ws/p" and platform "X" this gives "/ws/p/PDTs/X/X_PDT.bin", which is the
	 * same layout as the ISSProject overload.
	 */
	public static String getPdtsBinaryPath(String projectPath, String platform)
	{
		return projectPath + File.separator + "PDTs" + File.separator + platform +
				File.separator + platform + "_PDT" + ".bin";
	}
	/**
	 * Same layout as getPdtsBinaryPath, but with the "_PDT_NVAR" suffix.
	 */
	public static String getPdtsNVARBinaryPath(String projectPath, String platform)
	{
		return projectPath + File.separator + "PDTs" + File.separator + platform +
				File.separator + platform + "_PDT_NVAR" + ".bin";
	}

	

	/**
	 * Takes the platform from the project and builds the path under getPdtsFolder(project).
	 */
	public static  String getPdtsBinaryPath(ISSProject project)
	{
		String plat = project.getPlatform();
		return getPdtsFolder(project) + File.separator + plat + 
				File.separator + plat + "_PDT" + ".bin";
	}

	public static  String getPdtsNVARBinaryPath(ISSProject project)
	{
		String plat = project.getPlatform();
		return getPdtsFolder(project) + File.separator + plat + 
				File.separator + plat + "_PDT_NVAR" + ".bin";
	}
	
	public static String getUserTempPdtFolder()  throws Exception
	{ 
		return ManagerFileUtils.getUserEclipsePluginFolder() + "TEMP_PDT";
	}
	public static String getProjectJsonFilePath(IPath projPath)
	{
		return projPath.toOSString()   + File.separator + "project.json";
	}
	
	/**
	 * Like getSelectJsonFilePath(String), assumes the project folder sits directly under the
	 * workspace location.
	 */
	public static String getProjectJsonFilePath(String projectName)
	{
		IPath path = CUtils.GetWorkspaceLocation().append(projectName);
		return getProjectJsonFilePath(path);
	}
	
	public static String getProjectJsonFilePath(IProject project)
	{
		return getProjectJsonFilePath(project.getLocation());
	}
		
	public static String getSelectedJsonFileByProjectPath(String projectPath){
		return projectPath + File.separator + "selected_sensors.json";
	}
	
	public static String getProjectJsonFileByProjectPath(String projectPath){
		return projectPath + File.separator + "project.json";
	}
	
	public static String getOutputFolder(ISSProject project)
	{
		return project.getProjectPath() + File.separator + "out";
	}
	
	public static String getReleaseOutputFolder(ISSProject project)
	{
		return getOutputFolder(project)+ File.separator + ManagerEnums.CompilationMode.Release.getFriendlyName();
	}
	
	/**
	 * Only the two files at the project root count; a project.json in a subfolder returns false.
	 */
	public static boolean isProjectConfigureFile(IFile file)
	{
	      if (file == null) {
	        return false;
	      }

	      if (file.getProject().getFile("project.json").equals(file))
	      {
	        return true;
	      }
	      if (file.getProject().getFile("selected_sensors.json").equals(file))
	      {
	        return true;
	      }

	      return false;
	}

	/**
	 * Matches on the file name alone, ignoring case and folder, so a module.json or sensor.json
	 * anywhere qualifies.
	 */
	public static boolean isModuleConfigureFile(IFile file)
	{
		if(file==null) return false;
		String name = file.getName();
		if(!name.toLowerCase().equals("module.json") &&  
				(!name.toLowerCase().equals("sensor.json")))
			return false;
		return true;
	}

	/**
	 * For each configuration's root folder, every language setting has its include-path entries
	 * replaced by all folders below the kit's default include folders. The kit is looked up by the
	 * project's platform and firmware version. When there is no kit, or the kit has no include
	 * list, that setting is skipped and its existing entries stay as they are. The project
	 * parameter is not used.
	 */
	public static void addIncludePaths(IProject project, ICProjectDescription des, ProjectEntity pe) throws Exception{
		 ICConfigurationDescription[] configDescriptions = des.getConfigurations();

		 for (ICConfigurationDescription configDescription : configDescriptions) {
			 ICFolderDescription rootDescription = configDescription.getRootFolderDescription();
			 ICLanguageSetting[] settings = rootDescription.getLanguageSettings();
			 for(ICLanguageSetting setting : settings){
				 List<ICLanguageSettingEntry> includes = new ArrayList<ICLanguageSettingEntry>();				
					FirmwareKit kit = PersistenceService.getFwKitByPlatformAndVersion(pe.getPlatform(), pe.getFwVersionInData());
					if(kit == null) continue;
					List<String> includeFolders =  kit.getProjectDefaultIncludes();
					if(includeFolders == null) continue;
					for(String includeFolder : includeFolders)
					{
						recursiveAddTheIncludeFolders(includeFolder, includes);
					}
					setting.setSettingEntries(ICSettingEntry.INCLUDE_PATH, includes);
				}
			}
	}

	/**
	 * Adds currentPath and then each of its subdirectories, depth-first, in the order list()
	 * returns them. Paths that are files or that do not exist add nothing.
	 */
	public static void recursiveAddTheIncludeFolders(String currentPath, List<ICLanguageSettingEntry> includes) 
	{
		File currentFile = new File(currentPath);
		if (currentFile.isDirectory()) {
			includes.add(new CIncludePathEntry(currentPath, 20));
			for (String file : currentFile.list()) {
				recursiveAddTheIncludeFolders(currentPath + File.separator + file, includes);
			}
		}
	}
	
	/**
	 * The description is fetched writable, changed in memory and only takes effect once
	 * setProjectDescription is called. The reindex comes after that so the C indexer sees the new
	 * include paths.
	 */
	public static void updateIncludePath(IProject project, ProjectEntity projectEntity) throws Exception{
		ICProjectDescriptionManager mngr = CoreModel.getDefault().getProjectDescriptionManager();
		ICProjectDescription des = mngr.getProjectDescription(project, true);
		ISSProjectUtils.addIncludePaths(project, des, projectEntity);
		mngr.setProjectDescription(project, des);

		ICProject icproject = CCorePlugin.getDefault().getCoreModel().getCModel().getCProject(project.getName());
		CCorePlugin.getIndexManager().reindex(icproject);
	   }
}
