package com.intel.sensing.fdk.example;

import java.io.File;
import java.nio.file.Files;

/**
 * Does the host's part: starts a headless Eclipse runtime with a fresh workspace, then validates
 * the project folder given on the command line in it (see ProjectReport).
 */
public class Main {

	public static void main(String[] args) throws Throwable {
		if (args.length != 1 || !new File(args[0]).isDirectory()) {
			System.err.println("usage: Main <project folder>");
			System.exit(2);
		}
		HeadlessRuntime.start(Files.createTempDirectory("fdk-workspace"));
		try {
			HeadlessRuntime.call(ProjectReport.class.getName(), "print", new File(args[0]).getAbsolutePath());
		} finally {
			HeadlessRuntime.stop();
		}
		System.exit(0);
	}
}
