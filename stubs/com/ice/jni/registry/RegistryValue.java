/*
 * Stand-in for com.ice.jni.registry.RegistryValue of the ICE JNI Registry library: a named value
 * of a key of the in-memory registry of Registry. Only the members the program calls.
 */
package com.ice.jni.registry;

public abstract class RegistryValue {

	private final String name;

	protected RegistryValue(RegistryKey key, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
