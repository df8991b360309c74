package com.intel.sensing.fdk.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * A headless Eclipse runtime (Equinox) made of the bundles on the class path: the two FDK bundles,
 * the stand-ins, Jackson and the platform, and the IDE workbench when its jars are there. Code that
 * uses the workspace runs inside it, in the class space of the model bundle.
 */
public class HeadlessRuntime {
	private static final String MODEL_BUNDLE = "com.intel.sensing.fdk.model";
	private static BundleContext context;

	/**
	 * Starts the runtime once per process, with its workspace in the given folder.
	 */
	public static synchronized void start(Path workspace) throws Exception {
		launch(workspace, false);
	}

	/**
	 * Starts the runtime once per process as the IDE: the IDE application runs on a thread of its
	 * own, which becomes the UI thread. The caller drives the workbench from another thread and
	 * closes it at the end.
	 */
	public static synchronized void startWorkbench(Path workspace) throws Exception {
		launch(workspace, true);
	}

	private static void launch(Path workspace, boolean workbench) throws Exception {
		if (context != null) {
			return;
		}
		List<String> bundles = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			String name = symbolicName(new File(entry));
			if (name == null || name.equals("org.eclipse.osgi")) {
				continue;
			}
			boolean start = name.equals("org.eclipse.core.resources") || name.equals("org.apache.felix.scr")
					|| (workbench && name.equals("org.eclipse.equinox.event"));
			bundles.add("reference:" + new File(entry).toURI() + (start ? "@start" : ""));
		}
		Map<String, String> properties = new HashMap<>();
		properties.put("osgi.bundles", String.join(",", bundles));
		properties.put("osgi.instance.area", workspace.toUri().toString());
		properties.put("osgi.configuration.area", Files.createTempDirectory("fdk-configuration").toUri().toString());
		properties.put("osgi.noShutdown", "true");
		if (workbench) {
			properties.put("eclipse.application", "org.eclipse.ui.ide.workbench");
		} else {
			properties.put("eclipse.ignoreApp", "true");
		}
		EclipseStarter.setInitialProperties(properties);
		context = EclipseStarter.startup(new String[0], null);
		if (workbench) {
			Thread ui = new Thread(() -> {
				try {
					EclipseStarter.run(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, "workbench");
			ui.setDaemon(true);
			ui.start();
		}
	}

	public static synchronized void stop() throws Exception {
		EclipseStarter.shutdown();
		context = null;
	}

	/**
	 * Calls a static method of a class that the model bundle sees (its own, or one of a fragment of
	 * it). What the method throws is thrown on.
	 */
	public static Object call(String className, String methodName, Object... args) throws Throwable {
		for (Bundle bundle : context.getBundles()) {
			if (bundle.getSymbolicName().equals(MODEL_BUNDLE)) {
				for (Method method : bundle.loadClass(className).getDeclaredMethods()) {
					if (method.getName().equals(methodName)) {
						method.setAccessible(true);
						try {
							return method.invoke(null, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				}
				throw new NoSuchMethodException(className + "." + methodName);
			}
		}
		throw new IllegalStateException(MODEL_BUNDLE + " is not installed");
	}

	private static String symbolicName(File entry) throws Exception {
		Manifest manifest = null;
		if (entry.isFile()) {
			try (JarFile jar = new JarFile(entry)) {
				manifest = jar.getManifest();
			}
		} else if (new File(entry, "META-INF/MANIFEST.MF").isFile()) {
			try (InputStream in = new FileInputStream(new File(entry, "META-INF/MANIFEST.MF"))) {
				manifest = new Manifest(in);
			}
		}
		String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName");
		return name == null ? null : name.split(";")[0].trim();
	}
}
