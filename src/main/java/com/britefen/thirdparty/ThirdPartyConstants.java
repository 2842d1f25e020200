/*
 * Shared integer codes that pick base64 or hex binary encoding, plus a BINARY label string.
 */
package com.britefen.thirdparty;

public class ThirdPartyConstants
{
	public static final int BINARYENCODING_BASE64 = 1;
	public static final int BINARYENCODING_HEX = 2;
	public static final String BINARY = "BINARY";
	
	
}
