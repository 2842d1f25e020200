/*
 * Stand-in for the installer host's part: evaluates each installer condition script against a stand-in
 * context whose variables are all set, once for a fresh interactive install and once for an update.
 * Run: java -cp <classpath> com.install4j.runtime.installer.helper.InstallerExample
 */
package com.install4j.runtime.installer.helper;

import java.util.Map;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class InstallerExample {
	public static final String[] SCRIPTS = { "I4jScript_Internal_7", "I4jScript_Internal_8", "I4jScript_Internal_9" };

	/** A context holding the installer's variables and the kind of installation. */
	public static InstallerContext context(Map<String, Boolean> variables, boolean update, boolean unattended) {
		return new InstallerContext() {
			public boolean getBooleanVariable(String variableName) {
				return Boolean.TRUE.equals(variables.get(variableName));
			}

			public boolean isUpdateInstallation() {
				return update;
			}

			public boolean isUnattended() {
				return unattended;
			}
		};
	}

	public static Object evaluate(String scriptClass, InstallerContext context) throws Exception {
		Script script = (Script) Class.forName(scriptClass).getDeclaredConstructor().newInstance();
		return script.evaluate(new Object[] { context, new InstallAction() { } });
	}

	public static void main(String[] args) throws Exception {
		Map<String, Boolean> variables = Map.of("createDesktopLinkAction", true, "addToDockAction", true,
				"executeLauncherAction", true);
		for (boolean update : new boolean[] { false, true }) {
			InstallerContext context = context(variables, update, false);
			for (String script : SCRIPTS) {
				System.out.println((update ? "update" : "fresh install") + ": " + script + " -> " + evaluate(script, context));
			}
		}
	}
}
