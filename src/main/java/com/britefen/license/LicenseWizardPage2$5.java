/*
 * Activates a license from an activation code the user types in, without contacting the online
 * service. The trimmed code is compared with the stored license key. On a match it records
 * activation the same way the online handler does: flag, date, computer name, MAC address, saved
 * preferences, then a macOS license file. It then shows success and hides the button. A mismatch
 * and any exception both show the same "incorrect code" message.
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

class LicenseWizardPage2$5 extends SelectionAdapter {
	private LicenseWizardPage2 ps;

	LicenseWizardPage2$5(LicenseWizardPage2 page) {
		this.ps = page;
	}

	public void widgetSelected(SelectionEvent e) {
		try {
			
			ps.hideMessageOnLabel(ps.codeStatusLabel);
			String licenseKey = ps.activationCodeText.getText();
			
			// Null or empty input returns without any message. Whitespace-only input passes this
			// check and is trimmed before comparison.
			if(licenseKey == null || licenseKey.equals("")){
				return; //do nothing
			}	
			
			// Trimming lets a code pasted with surrounding spaces or line breaks still match.
			boolean valid = ActivationCodeEncrytion.compareActivationCode(licenseKey.trim(), ReadWriteFileSingleton.preferences.licensekey);
			
			if(valid){
				
				ActivationObject briteFenActivation = ReadWriteFileSingleton.getActivationObject();
				briteFenActivation.setLicenseActivated(true);
				briteFenActivation.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				briteFenActivation.setComputerName(CommonUtil.getComputerName());
				try {
					// A MAC address lookup failure is ignored so the activation is still saved.
					briteFenActivation.setMacAddress(CommonUtil.getMacAddress());	
				} catch (Exception e2) {	}
				ReadWriteFileSingleton.serializePreferences();
				
				try {
					// A failure writing the macOS file is only printed and does not undo the
					// activation already serialized.
					if(AdvLdapMainApp.macOSPlatform){
						ReadWriteFileSingleton.writeMacLicenseFile(ActivationCodeEncrytion.getEmailString(""), ReadWriteFileSingleton.preferences.licensekey, ReadWriteFileSingleton.getLicenseExpirationDate());
					}								
				} catch (Exception e1) {							
					e1.printStackTrace();
				}							
				
				
				//PopUp message
				MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_WORKING | SWT.OK);
				messageBox.setText("Activation Successful");
				if(ps.requiresRestart){
					ps.showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License, \nPlease close all application windows and manually restart (Close and Start) for the new license to take effect", messageBox, false,ps.codeStatusLabel);
					ps.activateLicenseButton.setVisible(false);
				}else{
					ps.showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License", messageBox, false, ps.codeStatusLabel);								
					ps.activateLicenseButton.setVisible(false);
				}
				
				// Closes the license dialog only on Windows, ignoring any error while closing it.
				if(AdvLdapMainApp.licenseDialog != null && ps.windowsPlatform){
					try {
						AdvLdapMainApp.licenseDialog.close();	
						
					} catch (Exception e3) {}
				}
				
				
			}else{
				MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
				messageBox.setText("Unable to activate this license");
				String errorMessage = "Activation code is incorrect";
				ps.showMessageOnLabel(errorMessage, messageBox, true,ps.codeStatusLabel);
				
			}
			
		} catch (Exception e2) {
			// Any exception, from the comparison or from saving, is reported to the user with the
			// same message as a wrong code.
			MessageBox messageBox = new MessageBox(ps.getWizard().getContainer().getShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("Unable to activate this license");
			String errorMessage = "Activation code is incorrect";
			ps.showMessageOnLabel(errorMessage, messageBox, true,ps.codeStatusLabel);
		}
	}
}
