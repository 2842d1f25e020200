package com.cert.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * PEM encoding of DER certificate and PKCS8 private key bytes.
 */
public class CBSecurity {

	public static byte[] convertToPEMCertificate(byte[] der) {
		return toPEM(der, "CERTIFICATE");
	}

	public static byte[] convertToPEMPrivateKey(byte[] der) {
		return toPEM(der, "PRIVATE KEY");
	}

	private static byte[] toPEM(byte[] der, String label) {
		String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(der);
		String pem = "-----BEGIN " + label + "-----\n" + body + "\n-----END " + label + "-----\n";
		return pem.getBytes(StandardCharsets.US_ASCII);
	}
}
