/*
 * Stand-in for com.ice.jni.registry.RegistryException of the ICE JNI Registry library: a failed
 * registry operation of the in-memory registry of Registry.
 */
package com.ice.jni.registry;

public class RegistryException extends Exception {

	private static final long serialVersionUID = 1L;

	public RegistryException(String message) {
		super(message);
	}
}
