package com.britefen.mainwindow;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;

/**
 * Runs a main in a JVM of its own with a fresh home folder, as a user starts the program: the
 * program keeps its state (settings file name, edition flags, the settings singleton) in statics.
 */
public final class Fork {
	/** Runs mainClass.main(args), checks its exit code and returns its output. */
	public static String run(int expectedExit, Class<?> mainClass, String... args) throws Exception {
		return run(java.util.Collections.emptyMap(), expectedExit, mainClass, args);
	}

	/** The same, with these environment variables added. */
	public static String run(java.util.Map<String, String> env, int expectedExit, Class<?> mainClass, String... args) throws Exception {
		String[] command = new String[5 + args.length];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-Duser.home=" + Files.createTempDirectory("home");
		command[2] = "-cp";
		command[3] = System.getProperty("java.class.path");
		command[4] = mainClass.getName();
		System.arraycopy(args, 0, command, 5, args.length);
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		builder.environment().putAll(env);
		Process child = builder.start();
		String output = new String(child.getInputStream().readAllBytes());
		assertEquals(output, expectedExit, child.waitFor());
		return output;
	}

	/** For a test class's own main: runs the check, then ends the JVM with 0, or 1 on a failure. */
	public static void exit(Check check) {
		try {
			check.run();
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	public interface Check {
		void run() throws Throwable;
	}
}
