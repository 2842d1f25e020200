/*
 * Holds one license activation record as a serializable value object: start and expiry dates,
 * activation state and date, and the machine's name and MAC address. Dates are plain strings with
 * no parsing or checking, and the activated and deactivated flags are set independently, so
 * nothing stops both being true.
 */
package com.britefen.license;

import java.io.Serializable;

public class ActivationObject implements Serializable{
	/**
	 * Fixed so that data serialized earlier still deserializes after compatible changes to the
	 * class. Changing this value makes old stored objects unreadable.
	 */
	private static final long serialVersionUID = 7247928296866225107L;

	public String startDate;
	public String activationExpirationDate;
	public boolean licenseActivated=false;
	public String  licenseActivationDate;
	public String  computerName;
	public String  macAddress;
	public boolean licenseDeactivated;
	
	
	public boolean isLicenseDeactivated() {
		return licenseDeactivated;
	}
	public void setLicenseDeactivated(boolean licenseDeactivated) {
		this.licenseDeactivated = licenseDeactivated;
	}
	
	/**
	 * Sets only the two dates. The machine fields and activation date stay null, and both flags
	 * stay false until they are set.
	 */
	public ActivationObject(String startDate,String activationExpirationDate){
		this.startDate=startDate;
		this.activationExpirationDate=activationExpirationDate;
	}
	
	public String getActivationExpirationDate() {
		return activationExpirationDate;
	}
	public void setActivationExpirationDate(String activationExpirationDaten) {
		this.activationExpirationDate = activationExpirationDaten;
	}
	public String getStartDate() {
		return startDate;
	}

	public String getComputerName() {
		return computerName;
	}
	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}
	
	public ActivationObject(){
		
	}
	
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public boolean isLicenseActivated() {
		return licenseActivated;
	}
	public void setLicenseActivated(boolean licenseActivated) {
		this.licenseActivated = licenseActivated;
	}
	public String getLicenseActivationDate() {
		return licenseActivationDate;
	}
	public void setLicenseActivationDate(String licenseActivationDate) {
		this.licenseActivationDate = licenseActivationDate;
	}
}
