package com.intel.sensing.fdk.example;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICSettingEntry;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The workspace tests' way into the headless runtime: a test method calls run, which starts the
 * runtime once (with a fresh workspace) and calls the named static method of the test class inside
 * the model bundle, where this folder is a fragment. The other helpers run inside.
 */
final class Workspace {
	private static final String SAMPLE = new File("sample-project").getAbsolutePath();

	static void run(Class<?> test, String check) throws Throwable {
		HeadlessRuntime.start(Files.createTempDirectory("fdk-test-workspace"));
		HeadlessRuntime.call(test.getName(), check);
	}

	/** As run, in the running IDE; the check gets its window from workbenchWindow. */
	static void runInWorkbench(Class<?> test, String check) throws Throwable {
		HeadlessRuntime.startWorkbench(Files.createTempDirectory("fdk-test-workspace"));
		HeadlessRuntime.call(test.getName(), check);
	}

	/** The IDE's active window once it has opened; one that does not open within two minutes fails. */
	static IWorkbenchWindow workbenchWindow() throws Exception {
		IWorkbenchWindow[] window = new IWorkbenchWindow[1];
		for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(200)) {
			if (PlatformUI.isWorkbenchRunning()) {
				PlatformUI.getWorkbench().getDisplay().syncExec(() -> window[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				if (window[0] != null) {
					return window[0];
				}
			}
		}
		throw new IllegalStateException("The workbench did not open.");
	}

	/** A copy of the sample project, open in the workspace under the given name. */
	static IProject sample(String name) throws Exception {
		return ProjectReport.importProject(SAMPLE, name);
	}

	static void write(IProject project, String file, String content) throws Exception {
		Files.writeString(project.getLocation().append(file).toFile().toPath(), content);
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}

	static String read(IFile file) throws Exception {
		return Files.readString(file.getLocation().toFile().toPath());
	}

	/** The include paths that the CDT stand-in holds for the project. */
	static List<String> includes(IProject project) {
		return Arrays.stream(CoreModel.getDefault().getProjectDescriptionManager().getProjectDescription(project, false)
				.getConfigurations()[0].getRootFolderDescription().getLanguageSettings()[0]
				.getSettingEntries(ICSettingEntry.INCLUDE_PATH)).map(ICSettingEntry::getName).collect(Collectors.toList());
	}
}
