/*
 * Stand-in for the installer builder's InstallerContext (its host program is not available here).
 * Only the members the installer's condition scripts call.
 */
package com.install4j.api.context;

public interface InstallerContext {
	boolean getBooleanVariable(String variableName);

	boolean isUpdateInstallation();

	boolean isUnattended();
}
