/*
 * Stand-in for com.ice.jni.registry.NoSuchValueException of the ICE JNI Registry library: a
 * value asked for that the key does not hold.
 */
package com.ice.jni.registry;

public class NoSuchValueException extends RegistryException {

	private static final long serialVersionUID = 1L;

	public NoSuchValueException(String message) {
		super(message);
	}
}
