package com.cert.util;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Certificate loading helpers.
 */
public class CertUtil {

	/**
	 * Reads one X.509 certificate (DER or PEM) from the stream.
	 */
	public static X509Certificate loadX509Certificate(InputStream is) throws CertificateException {
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		return (X509Certificate) factory.generateCertificate(is);
	}
}
