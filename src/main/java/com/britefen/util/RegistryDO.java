/*
 * Holds a millisecond date, email address, license key and extension together in public mutable
 * fields.
 */
package com.britefen.util;

public class RegistryDO {

	public long dateMilliSecond = 0;
	public String licenseKey = null;
	public String emailAddress = null;
	public String extension = "0";

	/**
	 * Takes email before license key, unlike field order; overwrites every field initializer.
	 */
	public RegistryDO(long dateMilliSecond, String emailAddress, String licenseKey, String extension) {
		this.dateMilliSecond = dateMilliSecond;
		this.emailAddress = emailAddress;
		this.licenseKey = licenseKey;
		this.extension = extension;
	}

}
