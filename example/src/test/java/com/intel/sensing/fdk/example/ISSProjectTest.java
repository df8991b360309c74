/*
 * Validates whole projects made from the sample project. Each @Test hands the name of a static
 * scenario method to Workspace.run, which calls it inside the headless runtime, so a scenario's
 * name and its string must change together. Scenarios copy the sample through Workspace.sample,
 * break or edit files with write, and build an ISSProject. They then check its issues, the fix it
 * applies and the workspace markers it leaves. summary flattens the issues in order, so one
 * assertEquals checks their severity, reason, message and order at once.
 */
package com.intel.sensing.fdk.example;

import static com.intel.sensing.fdk.example.Workspace.includes;
import static com.intel.sensing.fdk.example.Workspace.read;
import static com.intel.sensing.fdk.example.Workspace.sample;
import static com.intel.sensing.fdk.example.Workspace.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.exceptions.ISSError;
import com.intel.sensing.fdk.common.exceptions.ISSError.Severity;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.model.project.AValidateStep;
import com.intel.sensing.fdk.model.project.ISSProject;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.jupiter.api.Test;

/**
 * Validation of whole projects in the headless runtime. The static methods run inside it.
 */
class ISSProjectTest {

	private static String summary(ISSProject project) {
		// Example: "ERROR 16 Project's firmware version isn't installed.", with several issues
		// joined by "; ".
		return project.getAllIssues().stream()
				.map(issue -> issue.getSeverity() + " " + issue.getReason() + " " + issue.getMessage().trim())
				.collect(Collectors.joining("; "));
	}

	private static IMarker[] markers(IProject project) throws Exception {
		// Includes markers on the project's files at any depth, not just on the project itself.
		return project.findMarkers(AValidateStep.MARKER_ID, true, IResource.DEPTH_INFINITE);
	}

	/**
	 * Filled by String.format with the platform first and then the firmware version; the
	 * architecture is always x86.
	 */
	private static final String PROJECT_JSON = "{ \"name\" : \"p\", \"arch\" : \"x86\", \"platform\" : \"%s\", \"fw\" : \"%s\" }";

	@Test
	void validProjectHasNoIssue() throws Throwable {
		Workspace.run(getClass(), "validProject");
	}

	static void validProject() throws Exception {
		IProject project = sample("Valid");
		ISSProject issProject = new ISSProject(project);
		assertEquals("", summary(issProject));
		assertFalse(issProject.hasErrors());
		assertNull(issProject.getFirstFatalError());
		assertTrue(issProject.isFirmwareSupported());
		assertFalse(issProject.needUpdate());
		assertEquals(0, markers(project).length);
	}

	@Test
	void missingOrBrokenFilesAreFatal() throws Throwable {
		Workspace.run(getClass(), "missingOrBrokenFiles");
	}

	static void missingOrBrokenFiles() throws Exception {
		IProject noProjectJson = sample("NoProjectJson");
		// Without project.json, the platform is unknown too, so a second issue follows the fatal
		// one, and the fatal issue's cause is the project itself.
		noProjectJson.getFile("project.json").delete(true, null);
		ISSProject issProject = new ISSProject(noProjectJson);
		assertEquals("FATAL 1 Missing project.json.; ERROR 16 Project's platform isn't supported.", summary(issProject));
		assertTrue(issProject.hasFatalErrors());
		assertEquals(noProjectJson, issProject.getFirstFatalError().getCause());
		assertTrue(issProject.hasProjectJsonFataError());

		IProject noModules = sample("NoModules");
		// Deleting the modules folder raises no issue of its own; only the firmware 0.9.0 is
		// reported.
		noModules.getFolder("modules").delete(true, null);
		write(noModules, "project.json", String.format(PROJECT_JSON, "TGL", "0.9.0"));
		assertEquals("ERROR 16 Project's firmware version isn't installed.", summary(new ISSProject(noModules)));

		IProject noSensorJson = sample("NoSensorJson");
		// The project is built before the file is deleted, so validate() must run again for the
		// missing sensor.json to show.
		issProject = new ISSProject(noSensorJson);
		noSensorJson.getFile("modules/sensors/useraccel/sensor.json").delete(true, null);
		issProject.validate();
		assertEquals("FATAL 4 Missing sensor.json.", summary(issProject));

		IProject broken = sample("Broken");
		write(broken, "selected_sensors.json", "{\n  \"sensortable\" : [\n    \"a\" \"b\"\n  ]\n}");
		write(broken, "modules/libs/userlib/module.json", "{ \"name\" : }");
		issProject = new ISSProject(broken);
		List<ISSError> issues = issProject.getAllIssues();
		assertEquals(2, issues.size(), summary(issProject));
		// The selection file's issue comes before the module's issue.
		ISSError selection = issues.get(0);
		assertEquals(Severity.FATAL, selection.getSeverity());
		assertEquals(ISSError.ERROR_SELECT_JSON_FILE, selection.getReason());
		assertEquals(3, selection.getLine());
		assertTrue(selection.getMessage().endsWith(". line 3, index 8."), selection.getMessage());
		assertEquals(broken.getFile("selected_sensors.json"), selection.getCause());
		assertEquals(ISSError.ERROR_MODULE_JSON_FILE, issues.get(1).getReason());
		assertEquals(broken.getFile("modules/libs/userlib/module.json"), issues.get(1).getCause());

		IProject empty = sample("Empty");
		// An empty module.json is fatal in the same way as a broken one.
		write(empty, "modules/libs/userlib/module.json", "");
		issues = new ISSProject(empty).getAllIssues();
		assertEquals(1, issues.size());
		assertEquals(Severity.FATAL, issues.get(0).getSeverity());
		assertEquals(ISSError.ERROR_MODULE_JSON_FILE, issues.get(0).getReason());
		// The issue's mark id finds its marker on the file, which carries the line and error
		// severity even though the issue is FATAL.
		IMarker marker = broken.getFile("selected_sensors.json").findMarker(selection.getMarkId());
		assertEquals(3, marker.getAttribute(IMarker.LINE_NUMBER, 0));
		assertEquals(IMarker.SEVERITY_ERROR, marker.getAttribute(IMarker.SEVERITY, 0));
	}

	@Test
	void firmwareThatIsNotInstalledIsFixed() throws Throwable {
		Workspace.run(getClass(), "firmwareNotInstalled");
	}

	static void firmwareNotInstalled() throws Exception {
		IProject project = sample("OldFirmware");
		write(project, "project.json", String.format(PROJECT_JSON, "TGL", "0.9.0"));
		ISSProject issProject = new ISSProject(project);
		assertEquals("ERROR 16 Project's firmware version isn't installed.", summary(issProject));
		assertTrue(issProject.hasErrors());
		assertTrue(issProject.needUpdate());
		// Rewrites the firmware to the installed version in four-part form and clears the issue,
		// and the include paths then point into the 1.0.0 kit.
		issProject.fixErrors();
		assertEquals("", summary(issProject));
		assertTrue(read(project.getFile("project.json")).contains("\"fw\" : \"1.0.0.0\""));
		List<String> includes = includes(project);
		assertTrue(includes.get(0).endsWith("/kits/TGL/1.0.0/modules/sensors/kitaccel/include"), includes.toString());

		IProject malformed = sample("MalformedFirmware");
		// An unparsable version counts as not installed, and a fatal module issue follows it.
		// fixErrors still rewrites the firmware.
		write(malformed, "project.json", String.format(PROJECT_JSON, "TGL", "1.0.x"));
		write(malformed, "modules/libs/userlib/module.json", "{ \"name\" : }");
		issProject = new ISSProject(malformed);
		assertEquals("ERROR 16 Project's firmware version isn't installed.", summary(issProject).split("; FATAL ")[0]);
		assertTrue(issProject.hasFatalErrors());
		issProject.fixErrors();
		assertTrue(read(malformed.getFile("project.json")).contains("\"fw\" : \"1.0.0.0\""));

		IProject unknown = sample("UnknownPlatform");
		// No kit exists for this platform, so fixErrors leaves the issue in place.
		write(unknown, "project.json", String.format(PROJECT_JSON, "ADL", "1.0.0"));
		issProject = new ISSProject(unknown);
		issProject.fixErrors();
		assertEquals("ERROR 16 Project's platform isn't supported.", summary(issProject));
		assertFalse(issProject.isFirmwareSupported());
	}

	@Test
	void modulesOrSensorsSelectedTwiceAreErrors() throws Throwable {
		Workspace.run(getClass(), "selectedTwice");
	}

	static void selectedTwice() throws Exception {
		IProject sameName = sample("SameName");
		// Renaming the user sensor folder to the kit module's name makes two selected modules
		// share a name.
		sameName.getLocation().append("modules/sensors/useraccel").toFile()
				.renameTo(sameName.getLocation().append("modules/sensors/kitaccel").toFile());
		write(sameName, "modules/sensors/kitaccel/module.json",
				read(sameName.getFile("modules/sensors/kitaccel/module.json")).replace("useraccel", "kitaccel"));
		write(sameName, "selected_sensors.json", "{ \"sensortable\" : [ \"modules/sensors/kitaccel @USER @SELECTED[UserAccel]\", "
				+ "\"modules/sensors/kitaccel @KITS @SELECTED[KitAccel]\" ] }");
		ISSProject issProject = new ISSProject(sameName);
		assertEquals("ERROR 192 Project selects more than one modules with same name: kitaccel", summary(issProject));
		// After resetAll, validateSelectSensors alone reports the same issue.
		issProject.resetAll();
		issProject.validateSelectSensors();
		assertEquals("ERROR 192 Project selects more than one modules with same name: kitaccel", summary(issProject));

		IProject sameLuid = sample("SameLuid");
		// The vendor, model and flags are changed so that UserAccel's LUID matches KitAccel's,
		// which is reported by name.
		write(sameLuid, "modules/sensors/useraccel/sensor.json", read(sameLuid.getFile("modules/sensors/useraccel/sensor.json"))
				.replace("\"257\"", "\"256\"").replace("\"VendorId\" : \"2\"", "\"VendorId\" : \"0\"").replace("\"Flags\" : \"1\"", "\"Flags\" : \"2\""));
		assertEquals("ERROR 192 Project selects more than one sensors with same LUID: UserAccel", summary(new ISSProject(sameLuid)));
	}

	@Test
	void issuesAreMarkersUntilResetAndReload() throws Throwable {
		Workspace.run(getClass(), "markersAndReload");
	}

	static void markersAndReload() throws Exception {
		IProject project = sample("Markers");
		write(project, "project.json", String.format(PROJECT_JSON, "TGL", "0.9.0"));
		ISSProject issProject = new ISSProject(project);
		// Adds an issue with reason 0, and every issue gets a marker on the project carrying its
		// message.
		issProject.handleUnknownException(new ISSException("unexpected"));
		assertEquals("ERROR 16 Project's firmware version isn't installed.; ERROR 0 Exception: unexpected", summary(issProject));
		IMarker[] markers = markers(project);
		assertEquals(2, markers.length);
		for (ISSError issue : issProject.getAllIssues()) {
			IMarker marker = project.findMarker(issue.getMarkId());
			assertEquals(issue.getMessage(), marker.getAttribute(IMarker.MESSAGE));
			assertEquals(project, marker.getResource());
		}
		// validate rebuilds the validation issues, which drops the exception's issue and leaves
		// one marker.
		issProject.validate();
		assertEquals(1, markers(project).length);
		issProject.resetAll();
		assertEquals(0, markers(project).length);

		write(project, "project.json", String.format(PROJECT_JSON, "TGL", "1.0.0"));
		// reLoad reads the rewritten project.json, so the firmware issue is gone.
		issProject.reLoad();
		assertEquals("", summary(issProject));
		assertEquals(0, markers(project).length);
		// the include paths followed the firmware change
		List<String> includes = includes(project);
		assertTrue(includes.get(0).endsWith("/kits/TGL/1.0.0/modules/sensors/kitaccel/include"), includes.toString());
		assertTrue(includes.get(includes.size() - 1).endsWith("/kits/TGL/1.0.0/modules/libs/kitmath/include"));
	}
}
