/*
 * Stand-in for com.ice.jni.registry.Registry of the ICE JNI Registry library (Windows registry
 * access through a native DLL, not available here). Holds the registry in memory for the run of
 * the program: keys and string values written through it can be read back, nothing reaches the
 * system. Only the members the program calls.
 */
package com.ice.jni.registry;

public class Registry {

	public static final RegistryKey HKEY_CURRENT_USER = new RegistryKey("HKEY_CURRENT_USER");

	static {
		// every user hive holds the Software key
		HKEY_CURRENT_USER.subKeys.put("software", new RegistryKey("Software"));
	}

	/**
	 * Opens the key at the backslash-separated path below topKey, or returns null when a key on
	 * the path does not exist. The access mask is not checked.
	 */
	public static RegistryKey openSubkey(RegistryKey topKey, String keyName, int access) {
		RegistryKey key = topKey;
		for (String part : keyName.split("\\\\")) {
			key = key.subKeys.get(part.toLowerCase());
			if (key == null) {
				return null;
			}
		}
		return key;
	}
}
