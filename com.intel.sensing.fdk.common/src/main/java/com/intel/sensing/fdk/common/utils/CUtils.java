/*
 * Static helpers for an Eclipse CDT plugin. They validate user-entered strings such as IP
 * addresses, hex and decimal numbers, C identifiers, model IDs, versions and speeds, and they look
 * up environment variables and command-line options. They also read the release version from the
 * versions file in the FDK directory. The workbench helpers find, select, focus, refresh or test
 * projects. The active window, page and part are read on the display thread through syncExec and
 * stored in shared static fields, which the calling thread then reads after syncExec returns. The
 * default build version and the dialog button width are cached in static fields after they are
 * first computed.
 */
package com.intel.sensing.fdk.common.utils;

import com.intel.sensing.fdk.common.ManagerEnums;
import com.intel.sensing.fdk.common.exceptions.ExceptionHandler;
import com.intel.sensing.fdk.common.exceptions.ISSException;
import com.intel.sensing.fdk.common.log.ISSLogger;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.cdt.internal.core.model.CContainer;
import org.eclipse.cdt.internal.core.model.TranslationUnit;
import org.eclipse.cdt.internal.ui.cview.IncludeRefContainer;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class CUtils {

	// / <summary>
	// / Input: string to check if it is a valid IP address
	// / Return: true if valid IP address, else false
	// / </summary>
	private static final Pattern IP_Pattern = Pattern
			.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
	public static boolean isValidIP(String ip) {
		return IP_Pattern.matcher(ip).matches();
	}

	/**
	 * check if the string is in hex format
	 * 
	 * @param text
	 *            string to check
	 * @return true for valid else false
	 */
	public static boolean isHexadecimal(String text) {
		// Blank or whitespace-only text is rejected before parsing; trim is called on text, so a
		// null argument throws here.
		if (text.trim().isEmpty()) {
			return false;
		}
		try {

			// parseInt with radix 16 accepts an optional sign but no 0x prefix and no surrounding
			// spaces: "ff" gives 255 and is accepted, "0xff" throws and gives false, "-1" parses
			// and is rejected below, and values above 7FFFFFFF throw.
			Integer num = Integer.parseInt(text, 16);

			if (num < 0) {
				return false;
			}
			return true;

		} catch (Exception e) {
			return false;
		}
	}

	// / <summary>
	// / Looks the variable up in the two registry "Environment" keys, then in
	// / the process environment.
	// / </summary>
	public static String getEnvVar(String varName) {

		// Starts as "" so that a throw from the first registry read returns "" rather than null;
		// if all three lookups run and find nothing, the null from System.getenv is returned.
		String envVar = "";
		try {
			// The first registry key is tried before the second and before the process
			// environment, so a value found there wins over both.
			envVar = WinRegistry.readString(
					-2147483647,
					"Environment",
					varName);
			if(envVar == null) {
			    envVar = WinRegistry.readString(
									-2147483646,
									"Environment",
									varName );
			}
			if(envVar == null) {
			    envVar = System.getenv(varName);
			}
		} catch (Exception e) {
			// Failures are only logged, and the value found so far is returned.
			ISSLogger.e(e);
		}

		return envVar;
	}

	// / <summary>
	// / Check if the parameter is defined in the startApp args
	// / </summary>
	public static String getArgValueFromArgs(String[] args, String argName,
			boolean hasValue) {
		// Options are matched by prefix, ignoring case, and the first matching argument wins; with
		// hasValue, "-Port=80" for argName "port" yields "80", the text after the first '='.
		// Without hasValue, "-portable" also matches "port". When nothing matches, the result is
		// "" with hasValue and "false" without.
		for (String arg : args) {
			if (hasValue) {
				// search for <arg>=<value>.
				if (arg.toLowerCase().startsWith(
						"-" + argName.toLowerCase() + "=")) {
					return arg.substring(arg.indexOf("=") + 1);
				}
			} else {
				// search for <arg>.
				if (arg.toLowerCase().startsWith("-" + argName.toLowerCase())) {
					return Boolean.TRUE.toString().toLowerCase();
				}
			}
		}
		// Return value according to hasValue flag
		return hasValue ? "" : Boolean.FALSE.toString().toLowerCase();
	}

	/**
	 * Cache for getDefaultBuildFdkVersion, where "" means not yet read; if the file yields "",
	 * every call reads the file again.
	 */
	private static String _fdkBuildVersion = "";

	/**
	 * Scans the versions file line by line and stops at the first line containing "field:". It
	 * returns that line with every "field:" removed and the rest trimmed, so "Release version:
	 * 1.2" gives "1.2", or "" when no line matches. A missing file raises an IOException to the
	 * caller.
	 */
	private static String getVersionFieldFromDefaultVersionsFile(String field)
			throws IOException, Exception {
		File f = new File(ManagerFileUtils.getFDKDir() + File.separator
				+ ManagerFileUtils.VERSIONS_FILE());
		BufferedReader buf = new BufferedReader(new InputStreamReader(
				new DataInputStream(new FileInputStream(f))));
		String versionField = "";
		String line;
		while ((line = buf.readLine()) != null) {
			if (line.contains(field + ":")) {
				versionField = line.replace(field + ":", "").trim();
				break;
			}
		}

		buf.close();
		return versionField;
	}

	// / <summary>
	// / Return: the release version from the versions file, cached after the
	// / first read.
	// / </summary>
	public static String getDefaultBuildFdkVersion() throws IOException,
			Exception {

		if (_fdkBuildVersion.isEmpty()) {
			_fdkBuildVersion = getVersionFieldFromDefaultVersionsFile("Release version");
		}
		return _fdkBuildVersion;
	}

	/**
	 * Unlike getDefaultBuildFdkVersion, this reads the file on every call and neither reads nor
	 * fills the cache.
	 */
	public static String getFdkVersion() throws IOException, Exception {
		return getVersionFieldFromDefaultVersionsFile("Release version");
	}

	/**
	 * Only the last occurrence is replaced, e.g. ("a.b.c", ".", "_") gives "a.b_c"; when toReplace
	 * is absent, the input comes back unchanged.
	 */
	public static String replaceLast(String string, String toReplace,
			String replacement) {
		int index = string.lastIndexOf(toReplace);
		if (index < 0)
			return string;
		return string.substring(0, index) + replacement
				+ string.substring(index + toReplace.length());
	}

	// / <summary>
	// / Check the format restrictions of the given string.
	// / Input : string
	// / Return: NAMING_ERROR according to the relevant error that occured.
	// / </summary>
	public static ManagerEnums.NAMING_ERROR isLegalIdentifierString(String str,
			boolean enableSpace) {
		// The checks run in order and the first failure is returned, so "1 x" reports
		// STARTS_WITH_DIGIT rather than the space.
		if ((str == null) || (str.length() == 0)) {
			return ManagerEnums.NAMING_ERROR.IDENTIFIER_IS_EMPTY;
		}

		if (Character.isDigit(str.charAt(0))) {
			return ManagerEnums.NAMING_ERROR.IDENTIFIER_STARTS_WITH_DIGIT;
		}

		// isJavaIdentifierStart also admits characters such as '$', which then fail the
		// per-character check below.
		if (!Character.isJavaIdentifierStart(str.charAt(0))) {
			return ManagerEnums.NAMING_ERROR.IDENTIFIER_STARTS_WITH_ILLEGAL_CHAR;
		}

		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);

			// Each character must be a letter, digit or underscore, or a space when enableSpace is
			// set. Letters of type MODIFIER_LETTER or OTHER_LETTER, such as CJK ideographs, are
			// rejected even though isLetterOrDigit accepts them.
			if (!(Character.isLetterOrDigit(ch) || (ch == '_')
					|| (enableSpace && (ch == ' '))) || Character.getType(ch) == Character.MODIFIER_LETTER || Character
					.getType(ch) == Character.OTHER_LETTER) {
				return ManagerEnums.NAMING_ERROR.IDENTIFIER_CONTAINS_NOT_LETTER_DIGIT;
			}
		}

		// The list holds C keywords and a few more words; the match is exact and case-sensitive,
		// so "Int" or "int2" pass.
		String[] badWords = { "auto", "break", "case", "char", "continue",
				"default", "do", "double", "else", "entry", "extern", "float",
				"for", "goto", "if", "int", "long", "register", "return",
				"short", "sizeof", "static", "struct", "switch", "typedef",
				"union", "unsigned", "while", "enum", "void", "const",
				"signed", "volatile", "_Packed" };

		for (String badWord : badWords) {
			if (str.equals(badWord)) {
				return ManagerEnums.NAMING_ERROR.IDENTIFIER_IS_RESERVED_WORD;
			}
		}

		return ManagerEnums.NAMING_ERROR.OK;
	}

	/**
	 * Reads with the platform default charset and appends "\n" after every line, so "\r\n" endings
	 * become "\n" and a last line without a terminator gains one. Closing the reader closes the
	 * stream too.
	 */
	public static String readStreamAsText(InputStream in) throws IOException {
		StringBuffer sb = new StringBuffer(8192);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line = null;
		while ((line = br.readLine()) != null) {
			sb.append(line + "\n");
		}
		br.close();
		return sb.toString();
	}

	/**
	 * convert the input strings array list to string array
	 * 
	 * @param stringsList
	 *            input strings array list
	 * @param sortTheArrary
	 *            flag to sort the output list
	 * @return the converted string array
	 */
	public static String[] convertStringsListToStringsArray(
			ArrayList<String> stringsList, boolean sortTheArrary) {
		// Returns null for a null list; otherwise it returns a new array in list order, sorted in
		// natural, case-sensitive order when requested.
		if (stringsList != null) {
			int index = 0;
			String[] stringsArray = new String[stringsList.size()];
			for (String str : stringsList) {
				stringsArray[index++] = str;
			}
			if (sortTheArrary) {
				Arrays.sort(stringsArray);
			}
			return stringsArray;
		}

		return null;
	}

	/**
	 * Counts non-overlapping occurrences by jumping past each match, so "aa" in "aaaa" counts 2.
	 */
	private static int countOccurrenceInString(String stringToSearch,
			String wholeString) {
		int lastIndex = 0;
		int count = 0;
		while (lastIndex != -1) {

			lastIndex = wholeString.indexOf(stringToSearch, lastIndex);

			if (lastIndex != -1) {
				count++;
				lastIndex += stringToSearch.length();
			}
		}
		return count;
	}

	public static boolean isComment(String stringToSearch, String wholeString) {

		// The text is split into lines before line comments are stripped below, so the total count
		// covers the original text.
		String[] lines = wholeString.split("\r\n|\r|\n");
		ArrayList<String> comments = new ArrayList<String>();
		Pattern pattern = Pattern.compile("//.*");
		Matcher matcher = pattern.matcher(wholeString);
		while (matcher.find()) {
			comments.add(matcher.group());
			wholeString = wholeString.replace(matcher.group(), "");
		}

		pattern = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL
				| Pattern.MULTILINE);
		matcher = pattern.matcher(wholeString);
		while (matcher.find()) {
			comments.add(matcher.group());
		}

		int countInOrigional = 0;

		for (String line : lines) {
			if (line.contains(stringToSearch)) {
				countInOrigional += countOccurrenceInString(stringToSearch,
						line);
			}
		}

		int countInComments = 0;
		for (String comment : comments) {
			if (comment.contains(stringToSearch)) {
				countInComments += countOccurrenceInString(stringToSearch,
						comment);
			}
		}

		if (countInOrigional > countInComments) {
			return false;
		}

		return true;
	}

	/**
	 * Returns 0 when legal, -1 when the text is not a plain non-negative decimal, -2 when it is
	 * below 0x100 and -3 when it is above 0xFFFF; e.g. "255" gives -2, "65536" gives -3 and "+300"
	 * gives -1.
	 */
	public static int isLegalModelID(String str) {
		Integer id;
		try {
			id = Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return -1;
		}
		if (id < 0 || str.startsWith("+")) { // cannot accept negative value or
											// +3 etc
			return -1;
		}

		if (id < 0x100) { // ModelID must be between 0x0100 to 0xFFFF => 256 to
							// 65535
			return -2;
		}

		if (id > 0xFFFF) {
			return -3;
		}
		return 0;
	}

	/**
	 * Returns 0 for any non-negative decimal in int range written without '+', including "0";
	 * everything else gives -1.
	 */
	public static int isLegalVersion(String str) {
		Integer id;
		try {
			id = Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return -1;
		}
		if (id < 0 || str.startsWith("+")) { // cannot accept negative value or
											// +3 etc
			return -1;
		}

		return 0;
	}

	/**
	 * Returns 0 only for 1 through 20000000 written without '+', else -1; unlike isLegalVersion,
	 * zero is rejected.
	 */
	public static int isLegalSpeed(String str) {
		Integer id;
		try {
			id = Integer.parseInt(str);
		} catch (NumberFormatException nfe) {
			return -1;
		}
		if (id <= 0 || str.startsWith("+")) { // cannot accept negative value or
											// +3 etc
			return -1;
		}

		if (id > 20000000) { // Speed cannot be greater than 20000000
			return -1;
		}

		return 0;
	}

	/**
	 * check if the string is integer
	 * 
	 * @param text
	 *            string to check
	 * @return true for valid else false
	 */
	public static boolean isInteger(String text) {
		// Negatives such as "-5" pass, but any '+', surrounding spaces (parseInt does not trim)
		// and values outside int range give false.
		if (text.trim().isEmpty()) {
			return false;
		}
		if (text.contains("+")) {
			return false;
		}

		try {
			Integer.parseInt(text, 10);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Compares input, ignoring case, with the column-index text of every row. It returns a message
	 * prefix at the first match, or null when no row matches. With the flag set, each cell first
	 * loses its first two characters and then its leading zeros, keeping one zero if nothing else
	 * is left: "0x001A" becomes "1A" and "0x0000" becomes "0". Input itself is compared as given.
	 */
	public static String checkDuplicate(org.eclipse.swt.widgets.Table tbl,
			String input, int index,
			boolean toRemove0xPrefixAndLeadingZerosBeforeCheck) {
		String ret = null;

		TableItem[] rows = tbl.getItems();

		for (TableItem element : rows) {
			String existingValue;
			if (toRemove0xPrefixAndLeadingZerosBeforeCheck) {
				existingValue = element.getText(index).substring(2)
						.replaceFirst("^0+(?!$)", "");
			} else {
				existingValue = element.getText(index);
			}
			if (existingValue.equalsIgnoreCase(input)) {
				ret = "Please select a unique ";
				return ret;
			}
		}

		return ret;
	}

	/**
	 * Applies the same input rules as isInteger, then requires num >= 1, or num >= 0 when
	 * toAllowZero is set; "0" passes only with toAllowZero.
	 */
	public static boolean uintCheck(String str, boolean toAllowZero) {
		if (str.trim().isEmpty()) {
			return false;
		}
		if (str.contains("+")) {
			return false;
		}
		try {
			int num = Integer.parseInt(str);

			if (!toAllowZero) {
				if (num < 1) {
					return false;
				} else

				{

					return true;
				}
			} else {
				if (num < 0) {
					return false;
				} else {
					return true;
				}
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Gives the file-system location of the workspace root.
	 */
	public static IPath GetWorkspaceLocation() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		return workspace.getRoot().getLocation();
	}

	/**
	 * These fields are shared by focusProject and getCurrentSelectedProject. They are set only
	 * when a window (and, for the part, a page) is active and are never cleared, so a lookup that
	 * finds nothing leaves the values from an earlier call in place.
	 */
	private static IWorkbenchPart activePart;
	private static IWorkbenchPage activePage;
	private static IWorkbenchWindow activeWindow;
	private static IEditorPart activeEditor;

	public static void focusProject() {

		// syncExec blocks until the runnable has finished on the display thread, so activePart is
		// filled in before it is read below.
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				// Get Active Window, Page, Part and Editor to work with
				IWorkbench workbench = PlatformUI.getWorkbench();
				activeWindow = workbench.getActiveWorkbenchWindow();
				if (activeWindow != null) {
					activePage = activeWindow.getActivePage();
					if (activePage != null) {
						activePart = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.getActivePart();
					}

				}
			}
		});

		if (activePart != null)
			activePart.setFocus();

	}

	/**
	 * When the workspace holds exactly one project, it is returned without looking at the UI.
	 * Otherwise the project comes from the selection in Project Explorer or Navigator, found by
	 * the part title, and failing that from the file in the active editor. An ISSException is
	 * thrown when none of these gives a project.
	 */
	public static IProject getCurrentSelectedProject() throws ISSException {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
				.getProjects();
		if (projects.length == 1) {
			return projects[0];
		}

		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				// Get Active Window, Page, Part and Editor to work with
				IWorkbench workbench = PlatformUI.getWorkbench();
				activeWindow = workbench.getActiveWorkbenchWindow();
				if (activeWindow != null) {
					activePage = activeWindow.getActivePage();
					if (activePage != null) {
						activePart = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.getActivePart();
					}

				}
			}
		});
		if (activePart == null) {
			throw new ISSException("You must select an ISS project.");
		}

		IProject proj = null;

		// Handle Project explorer view
		if (activePart.getTitle().equals("Project Explorer")) {
			ISelection selection = activeWindow.getSelectionService()
					.getSelection();
			proj = getProjectFromActivePart(activeWindow, selection);

		} else if (activePart.getTitle().equals("Navigator")) {
			// The Navigator selection is read by its view id, while Project Explorer uses the
			// window's current selection.
			ISelection selection = activeWindow.getSelectionService()
					.getSelection("org.eclipse.ui.views.ResourceNavigator");
			proj = getProjectFromActivePart(activeWindow, selection);
		}

		if (proj != null) {
			return proj;
		}

		// / Enable access to the ISS project via active editor.
		activeEditor = activePage.getActiveEditor();
		// Only editors whose input is a workspace file give a project; any other editor input
		// falls through to the exception.
		if (activeEditor != null) {
			IEditorInput input = activeEditor.getEditorInput();
			if (input instanceof IFileEditorInput) {
				return ((IFileEditorInput) input).getFile().getProject();
			}
		}

		throw new ISSException("You must select an ISS project.");
	}

	/**
	 * Only the first selected element is used: workspace resources and the three CDT model types
	 * listed here map to their project, and anything else gives null.
	 */
	public static IProject getProjectFromActivePart(
			IWorkbenchWindow activeWindow, ISelection selection) {
		if (selection != null && selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection)
					.getFirstElement();

			// Handle Resource objects
			if (element != null) {
				if (element instanceof IResource) {
					return ((IResource) element).getProject();
				} else if (element instanceof CContainer) {
					return ((CContainer) element).getCProject().getProject();
				} else if (element instanceof TranslationUnit) {
					return ((TranslationUnit) element).getCProject()
							.getProject();
				} else if (element instanceof IncludeRefContainer) {
					return ((IncludeRefContainer) element).getCProject()
							.getProject();
				}
			}
		}

		return null;
	}

	public static int ShowMessage(String hdr, String msg, int style) {
		return ExceptionHandler.ShowMessage(hdr, msg, style);
	}

	/**
	 * Cached pixel width where 0 means not yet computed; it is computed from the first Drawable
	 * passed and reused for every later call.
	 */
	private static int buttonWidth = 0;

	public static int getButtonWidth(Drawable d) {
		if (buttonWidth == 0) {
			// The GC exists only to read the dialog font metrics and is disposed at once; the
			// metrics then convert 61 horizontal dialog units to pixels.
			GC gc = new GC(d);
			gc.setFont(JFaceResources.getDialogFont());
			FontMetrics fontMetrics = gc.getFontMetrics();
			gc.dispose();
			buttonWidth = Dialog.convertHorizontalDLUsToPixels(fontMetrics, 61);
		}
		return buttonWidth;
	}

	/**
	 * Bubble-sorts the column-0 text in descending numeric order, so 3, 10, 7 becomes 10, 7, 3.
	 * Only the column-0 text is swapped between items, so other columns and item data stay where
	 * they are. Text that is not an integer throws NumberFormatException.
	 */
	public static void sortTableByInteger(Table table) {
		TableItem[] tableItems = table.getItems();
		if (tableItems.length >= 2) {
			for (int j = 1; j < tableItems.length; j++) {
				for (int i = 0; i < tableItems.length - 1; i++) {
					if (Integer.parseInt(tableItems[i].getText()) < Integer
							.parseInt(tableItems[i + 1].getText())) {
						String tmp = tableItems[i].getText();
						tableItems[i].setText(tableItems[i + 1].getText());
						tableItems[i + 1].setText(tmp);
					}
				}
			}
		}

	}

	/**
	 * Bubble-sorts the column-0 text in ascending order, ignoring case, so "b", "A", "c" becomes
	 * "A", "b", "c". Again only the column-0 text moves between items.
	 */
	public static void sortTableByString(Table table) {
		TableItem[] tableItems = table.getItems();
		if (tableItems.length >= 2) {
			for (int i = 0; i < tableItems.length - 1; i++) {
				for (int j = 1; j < tableItems.length; j++) {
					if (tableItems[j - 1].getText(0).compareToIgnoreCase(
							tableItems[j].getText(0)) > 0) {
						String tmp = tableItems[j - 1].getText();
						tableItems[j - 1].setText(tableItems[j].getText());
						tableItems[j].setText(tmp);
					}
				}
			}
		}

	}

	/**
	 * Uses URI relativize, so parent "/a" and child "/a/b/c.txt" give "b/c.txt" with '/'
	 * separators. When child is not under parent, the child's full URI path is returned.
	 */
	public static String getRelativePath(String child, String parent) {
		File pFile = new File(parent);
		File pChild = new File(child);
		return pFile.toURI().relativize(pChild.toURI()).getPath();
	}

	public static void refreshProjectTree(IProject project) {
		try {
			// Refreshes every depth below the project; a failure is only logged.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			ISSLogger.e("Failed to refresh project tree");
		}

	}
	
	/**
	 * Names are compared after toUpperCase, so "Demo" matches a project named "DEMO".
	 */
	public static boolean isProjectExist(String name){
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		for(IProject project : root.getProjects()){
			if( project.getName().toUpperCase().equals(name.toUpperCase())){
				return true;
			}
		}
		return false;
	}
	
	
	
	public static void refreshWorkspace() {
		try {
			ResourcesPlugin.getWorkspace().getRoot()
					.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			ISSLogger.log(Level.WARNING, "Failed to refresh workspace");
		}

	}
	
	/**
	 * Uses the same case-insensitive match as isProjectExist and returns the first matching
	 * project, or null.
	 */
	public static IProject getProjectByName(String name){
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		for(IProject project : root.getProjects()){
			if( project.getName().toUpperCase().equals(name.toUpperCase())){
				return project;
			}
		}
		
		return null;
		
		
	}
	
	/**
	 * True when the name exists as a workspace resource path or as a file or folder directly under
	 * the workspace location on disk, so a folder on disk with no workspace project still counts.
	 */
	public static boolean isProjectExistInWorkspace(String projectName) {
		// Check if path exist in workspace
		IPath projectPath = Path.ROOT.append(projectName);
		boolean existed = ResourcesPlugin.getWorkspace().getRoot()
				.exists(projectPath);

		// Check if exist in OS path
		IPath workspacePath = ResourcesPlugin.getWorkspace().getRoot()
				.getLocation();
		IPath fullPath = workspacePath.append(projectName);

		File file = fullPath.toFile();
		existed |= file.exists();
		return existed;
	}

	/**
	 * An existing structured selection is left alone; proj is selected only when the current
	 * selection is not structured, which includes a null selection.
	 */
	public static void selectProject(ExecutionEvent event, IProject proj)
			throws PartInitException {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		// Only update the selection to proj if the current selection is NOT an
		// IStructuredSelection
		if (!(selection instanceof IStructuredSelection)) {
			selectProject(proj);
		}
	}

	/**
	 * Shows Project Explorer unless the active part is already Project Explorer or the Resource
	 * Navigator, then sets that view's selection to this single project.
	 */
	public static void selectProject(IProject project) throws PartInitException {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		String viewId = window.getActivePage().getActivePartReference().getId();
		if (!viewId.equals("org.eclipse.ui.navigator.ProjectExplorer")
				&& !viewId.equals("org.eclipse.ui.views.ResourceNavigator"))
			viewId = "org.eclipse.ui.navigator.ProjectExplorer";

		List<Object> openProjects = new ArrayList<Object>();
		openProjects.add(project);
		Object[] projectsToSelect = openProjects.toArray();

		IViewPart view = window.getActivePage().showView(viewId);
		view.getSite().getSelectionProvider()
				.setSelection(new StructuredSelection(projectsToSelect));
	}

	/**
	 * This function selects a given project in a different thread than the one
	 * which runs it
	 */
	public static void selectProjectInSeperateThread(final IProject project) {
		// syncExec runs selectProject on the display thread and blocks the caller until it ends; a
		// PartInitException is logged as a warning rather than thrown.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					selectProject(project);
				} catch (PartInitException e) {
					ISSLogger.w(e);
				}
			}
		});
	}
}
