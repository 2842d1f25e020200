/*
 * Handles the click that activates a license, either by opening an email to the vendor or by
 * contacting the online activation service. For online activation it disables the button, sends
 * the stored license key, and branches on the returned status string. On success it marks the
 * shared activation object as activated, stamps it with the date, computer name and MAC address,
 * saves preferences, writes a macOS license file when on that platform, and reports success. Other
 * statuses show specific error messages. The finally block restores the button label and
 * re-enables the button until more than three attempts have been counted.
 */
package com.britefen.license;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.ActivationCodeEncrytion;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

class LicenseWizardPage2$3 extends SelectionAdapter {
	private LicenseWizardPage2 ps;

	LicenseWizardPage2$3(LicenseWizardPage2 page) {
		this.ps = page;
	}

	public void widgetSelected(SelectionEvent e) {
		
		// Clears any earlier status first, so a stale message is not left next to the result of
		// this attempt.
		ps.hideMessageOnLabel(ps.onlineStatusLabel);
		if(ps.emailButton.getSelection()){
			ps.sendNewMail("customerservice@vendor.example", StaticVersion.ldapAdminToolSpecificString + " License Activation");
		}else{
			try {


				// Relabels and disables the button for the duration of the blocking service call
				// so it cannot be clicked again; the finally block always restores both.
				ps.activateOnlineButton.setText("Activating License, Please wait");
				ps.activateOnlineButton.setEnabled(false);
				String serialKey = ReadWriteFileSingleton.preferences.licensekey;
				String runLicenseActivation = VerifyLicenseWeb.activateDeactivateLicense(serialKey, true);
				// A status saying the MAC address or computer name already exists is handled like
				// success, so activating again on an already registered machine still records
				// activation locally.
				if(runLicenseActivation.equals(StaticVersion.Succeded) || runLicenseActivation.equals(StaticVersion.MacOrComputerNameExists)){

					ActivationObject briteFenActivation = ReadWriteFileSingleton.getActivationObject();
					briteFenActivation.setLicenseActivated(true);
					briteFenActivation.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
					briteFenActivation.setComputerName(CommonUtil.getComputerName());
					try {
						// A failed MAC address lookup is ignored, so activation is still saved
						// without it.
						briteFenActivation.setMacAddress(CommonUtil.getMacAddress());	
					} catch (Exception e2) {	}
					// Runs only after every activation field is set, so the saved state includes
					// them all.
					ReadWriteFileSingleton.serializePreferences();
					
					try {
						if(AdvLdapMainApp.macOSPlatform){
							ReadWriteFileSingleton.writeMacLicenseFile(ActivationCodeEncrytion.getEmailString(""), ReadWriteFileSingleton.preferences.licensekey, ReadWriteFileSingleton.getLicenseExpirationDate());
						}								
					} catch (Exception e1) {
						e1.printStackTrace();
					}							
					
					
					//PopUp message
					MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_WORKING | SWT.OK);
					messageBox.setText("Activation Successful");
					// Both branches hide the activate button; they differ only in whether the
					// message asks for a manual restart.
					if(ps.requiresRestart){
						ps.showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License, \nPlease close all application windows and manually restart (Close and Start) the application for the new license to take effect", messageBox, false,ps.onlineStatusLabel);
						ps.activateOnlineButton.setVisible(false);
					}else{
						ps.showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License", messageBox, false, ps.onlineStatusLabel);								
						ps.activateOnlineButton.setVisible(false);
					}
					
					// On Windows the license dialog is closed after success, and any error while
					// closing it is ignored.
					if(AdvLdapMainApp.licenseDialog != null && ps.windowsPlatform){
						try {
							AdvLdapMainApp.licenseDialog.close();	
							
						} catch (Exception e3) {}
					}
					
				}else if(runLicenseActivation.equals(StaticVersion.AllLicenseInUse)){
					MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
					messageBox.setText("All Purchased Licenses are in use");
					String errorMessage = "All Purchased Licenses are in use, unable to activative this license.\nPlease either purchase more licenses or If you think there is an error,\nplease use activation by email option";
					ps.showMessageOnLabel(errorMessage, messageBox, true,ps.onlineStatusLabel);
				}else if(runLicenseActivation.equals(StaticVersion.LicensekeyNotValidForThisRelease) || runLicenseActivation.equals(StaticVersion.LicenseNotValid)){
					MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
					messageBox.setText("Unable to activate this license");
					String errorMessage = "Unable to activate this license, License not found.\nIf you think there is an error, please use activation by \nemail option";
					ps.showMessageOnLabel(errorMessage, messageBox, true,ps.onlineStatusLabel);
				}else{									
					MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
					messageBox.setText("Unable to Process request at this time");
					String errorMessage = "Unable to process request at this time,\nplease try again after a few minutes or use email option";
					ps.showMessageOnLabel(errorMessage, messageBox, true,ps.onlineStatusLabel);
				}
				// Increments only when the service returns a status; a thrown exception skips this
				// line, so such failures do not count toward the limit.
				ps.activationAttempts++;
			} catch (Exception e1) {
				MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
				messageBox.setText("Unable to Process request at this time");
				String errorMessage = "Unable to process request at this time,\nplease try again after a few minutes or use email option";
				ps.showMessageOnLabel(errorMessage, messageBox, true,ps.onlineStatusLabel);

				e1.printStackTrace();
			} finally{
				ps.activateOnlineButton.setText(ps.activateButtonLabel);
				// Example: after four returned statuses the count is 4, which is greater than 3,
				// so the button stays disabled; after three it is re-enabled.
				if(ps.activationAttempts > 3){
					ps.activateOnlineButton.setEnabled(false);					
				}else{
					ps.activateOnlineButton.setEnabled(true);
				}
			}
		}
	}
}
