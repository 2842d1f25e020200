/*
 * Stand-in for com.ice.jni.registry.RegStringValue of the ICE JNI Registry library: a string
 * value (REG_SZ) of the in-memory registry of Registry. Only the members the program calls.
 */
package com.ice.jni.registry;

public class RegStringValue extends RegistryValue {

	private String data;

	public RegStringValue(RegistryKey key, String name, String data) {
		super(key, name);
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
