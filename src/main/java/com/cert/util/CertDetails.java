package com.cert.util;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Set;

/**
 * Builds the rows of the certificate viewer's Details tab: the version 1 fields, each extension
 * (critical ones apart) and the thumbprint properties.
 */
public class CertDetails {

	public CertificateDetailsDO[] returnCertDetailsList(X509Certificate certificate) {
		ArrayList list = new ArrayList();
		list.add(new CertificateDetailsDO("Version", "V" + certificate.getVersion(), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Serial Number", toHex(certificate.getSerialNumber().toByteArray()), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Signature Algorithm", certificate.getSigAlgName(), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Issuer", certificate.getIssuerX500Principal().getName(), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Valid From", String.valueOf(certificate.getNotBefore()), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Valid To", String.valueOf(certificate.getNotAfter()), CertificateDetailsDO.VERSION1));
		list.add(new CertificateDetailsDO("Subject", certificate.getSubjectX500Principal().getName(), CertificateDetailsDO.VERSION1));
		PublicKey key = certificate.getPublicKey();
		String keyText = key.getAlgorithm();
		if (key instanceof RSAPublicKey) {
			keyText += " (" + ((RSAPublicKey) key).getModulus().bitLength() + " Bits)";
		}
		list.add(new CertificateDetailsDO("Public Key", keyText, CertificateDetailsDO.VERSION1));
		addExtensions(list, certificate, certificate.getCriticalExtensionOIDs(), CertificateDetailsDO.CRITICAL_EXTENSIONS_ONLY);
		addExtensions(list, certificate, certificate.getNonCriticalExtensionOIDs(), CertificateDetailsDO.EXTENSIONS_ONLY);
		try {
			list.add(new CertificateDetailsDO("Thumbprint Algorithm", "sha1", CertificateDetailsDO.PROPERTIES_ONLY));
			list.add(new CertificateDetailsDO("Thumbprint", toHex(MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded())), CertificateDetailsDO.PROPERTIES_ONLY));
		} catch (Exception e) {
			e.printStackTrace();
		}
		CertificateDetailsDO[] rows = new CertificateDetailsDO[list.size()];
		return (CertificateDetailsDO[]) list.toArray(rows);
	}

	private void addExtensions(ArrayList list, X509Certificate certificate, Set oids, String type) {
		if (oids == null) {
			return;
		}
		for (Object oid : oids) {
			list.add(new CertificateDetailsDO(oid.toString(), toHex(certificate.getExtensionValue(oid.toString())), type));
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}
}
