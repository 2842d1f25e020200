package com.cert.util;

/**
 * One row of the certificate viewer's Details tab: field name, value and the group it belongs to
 * (the viewer's "Show" filters select rows by type).
 */
public class CertificateDetailsDO {

	public static final String VERSION1 = "VERSION1";
	public static final String EXTENSIONS_ONLY = "EXTENSIONS_ONLY";
	public static final String CRITICAL_EXTENSIONS_ONLY = "CRITICAL_EXTENSIONS_ONLY";
	public static final String PROPERTIES_ONLY = "PROPERTIES_ONLY";

	public String name;
	public String value;
	public String type;

	public CertificateDetailsDO(String name, String value, String type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}
}
