package com.cert.util;

import java.security.cert.Certificate;

/**
 * One keystore entry: its alias and its certificate.
 */
public class CertificateDO {

	public String name;
	public Certificate certificate;

	public CertificateDO(String name, Certificate certificate) {
		this.name = name;
		this.certificate = certificate;
	}
}
