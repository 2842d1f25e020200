package com.sydarex.net.ethernet;

/**
 * A text or byte array that is no six-byte ethernet address.
 */
public class BadAddressException extends IllegalArgumentException {
	public BadAddressException(String message) {
		super(message);
	}
}
