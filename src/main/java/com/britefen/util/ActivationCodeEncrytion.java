package com.britefen.util;

import com.britefen.encrypter.DesEncrypter;

/**
 * Activation of a licence on one machine. The activation request (the e-mail string) is the
 * encrypted licence key together with this machine's computer name and MAC address. The
 * activation code the vendor returns for it holds the same request behind the activation marker,
 * encrypted under the vendor's key; it is only accepted on the machine and for the licence key
 * it names. Encrypted text uses the URL-safe Base64 alphabet, so it survives e-mail and pasting.
 */
public class ActivationCodeEncrytion {

	static public String key = "ACTIVATION_CODE_KEY_PLACEHOLDER";

	private static final String SEPARATOR = "#";
	private static final String ACTIVATION_MARKER = "ACTIVATED" + SEPARATOR;

	private static String machineRequest(String licenseKey) {
		return licenseKey + SEPARATOR + CommonUtil.getComputerName() + SEPARATOR + CommonUtil.getMacAddressNoNull();
	}

	private static String encrypt(String text) {
		String encrypted = new DesEncrypter(key).encrypt(text);
		return encrypted == null ? null : encrypted.replace('+', '-').replace('/', '_');
	}

	/** The text in an encrypted request or activation code, or null when it is none. */
	public static String decrypt(String code) {
		if (code == null) {
			return null;
		}
		return new DesEncrypter(key).decrypt(code.trim().replace('-', '+').replace('_', '/'));
	}

	/** The activation request for the licence key on this machine. */
	public static String getEmailString(String licenseKey) {
		return encrypt(machineRequest(licenseKey));
	}

	/** The request an activation code activates, or null when the text is no activation code. */
	public static String getActivationCode(String code) {
		String text = decrypt(code);
		if (text == null || !text.startsWith(ACTIVATION_MARKER)) {
			return null;
		}
		return text.substring(ACTIVATION_MARKER.length());
	}

	/** True when the activation code activates the licence key on this machine. */
	public static boolean compareActivationCode(String code, String licenseKey) {
		String request = getActivationCode(code);
		return request != null && request.equals(machineRequest(licenseKey));
	}

	/**
	 * True when the licence file line (the request written when this machine was activated, with
	 * no licence key) names this machine.
	 */
	public static boolean compareActivationCodeMac(String licenseString) {
		String request = decrypt(licenseString);
		return request != null && request.equals(machineRequest(""));
	}
}
