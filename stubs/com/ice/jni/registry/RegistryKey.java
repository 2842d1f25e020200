/*
 * Stand-in for com.ice.jni.registry.RegistryKey of the ICE JNI Registry library: one key of the
 * in-memory registry of Registry, with its sub keys and values. Only the members the program
 * calls.
 */
package com.ice.jni.registry;

import java.util.HashMap;
import java.util.Map;

public class RegistryKey {

	final Map<String, RegistryKey> subKeys = new HashMap<String, RegistryKey>();
	private final Map<String, RegistryValue> values = new HashMap<String, RegistryValue>();
	private final String name;

	RegistryKey(String name) {
		this.name = name;
	}

	/** Opens the sub key, creating it when missing. Key names ignore case, as in the registry. */
	public synchronized RegistryKey createSubKey(String subKey, String className) throws RegistryException {
		RegistryKey key = subKeys.get(subKey.toLowerCase());
		if (key == null) {
			key = new RegistryKey(subKey);
			subKeys.put(subKey.toLowerCase(), key);
		}
		return key;
	}

	public synchronized RegistryValue getValue(String valueName) throws RegistryException {
		RegistryValue value = values.get(valueName.toLowerCase());
		if (value == null) {
			throw new NoSuchValueException("Value '" + valueName + "' not found under key '" + name + "'");
		}
		return value;
	}

	public synchronized void setValue(RegistryValue value) throws RegistryException {
		values.put(value.getName().toLowerCase(), value);
	}
}
