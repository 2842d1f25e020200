package com.britefen;

import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.VerifyLicense;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Checks the license once the splash's event loop runs, then opens the main window.
 */
class LdapAdminAndReportingSplashWindowJavaClosure4 implements Runnable {
	LdapAdminAndReportingSplashWindowJavaClosure4(LdapAdminAndReportingSplashWindowJava outer) {
	}

	public void run() {
		LdapAdminAndReportingSplashWindowJava.splashProgressBar.setSelection(2);
		ReadWriteFileSingleton.instance();
		if (ReadWriteFileSingleton.getActivationObject().licenseDeactivated) {
			LdapAdminAndReportingSplashWindowJava.splashWindow.close();
			LdapAdminAndReportingSplashWindowJava.splashWindow.dispose();
		}
		long days = VerifyLicense.verifyLic(LdapAdminAndReportingSplashWindowJava.browserFlag);

		if (days <= 0 && days != -33333333L) {
			LicenseWizard wizard = new LicenseWizard(LicenseWizardPage1.TRIAL_PERIOD_OVER, false, false, false);
			AdvLdapMainApp.licenseDialog = createDialog(wizard);
			wizard.setWindowTitle("Trial Period is Expired, Please Register "
					+ StaticVersion.ldapAdminToolSpecificString);
			int wizardResult = AdvLdapMainApp.licenseDialog.open();
			if (wizardResult == WizardDialog.CANCEL && !AdvLdapMainApp.licenseDialogPage2) {
				LdapAdminAndReportingSplashWindowJava.splashWindow.close();
				LdapAdminAndReportingSplashWindowJava.splashWindow.dispose();
			}

			ReadWriteFileSingleton.instance();
			// The main window opens only once the preferences no longer mark a trial version.
			if (!ReadWriteFileSingleton.preferences.trialVersion) {
				long licenseDays = VerifyLicense.verifyLic(LdapAdminAndReportingSplashWindowJava.browserFlag);
				days = LdapAdminAndReportingSplashWindowJava.getLicenseActivationDate(licenseDays);
				openMainWindow(licenseDays, days != -33333333L, days);
			}
		} else {
			long activationDays = LdapAdminAndReportingSplashWindowJava.getLicenseActivationDate(days);
			boolean actFlag = activationDays != -33333333L;

			// A counted activation period that has run out needs the activation wizard first.
			if (activationDays <= 0 && activationDays != -33333333L) {
				LicenseWizard wizard = new LicenseWizard("", false, true, true);
				AdvLdapMainApp.licenseDialog = createDialog(wizard);
				wizard.setWindowTitle("Activation Period is Expired, Please activate "
						+ StaticVersion.ldapAdminToolSpecificString + " License");
				int wizardResult = AdvLdapMainApp.licenseDialog.open();
				if (wizardResult == WizardDialog.CANCEL) {
					LdapAdminAndReportingSplashWindowJava.splashWindow.close();
					LdapAdminAndReportingSplashWindowJava.splashWindow.dispose();
					return;
				}
				if (ReadWriteFileSingleton.getActivationObject().licenseActivated == false) {
					return;
				}
				days = VerifyLicense.verifyLic(LdapAdminAndReportingSplashWindowJava.browserFlag);
				openMainWindow(days, false, -33333333L);
				return;
			}
			openMainWindow(days, actFlag, activationDays);
		}
	}

	private WizardDialog createDialog(LicenseWizard wizard) {
		return new WizardDialog(LdapAdminAndReportingSplashWindowJava.splashWindow, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}

			protected Point getInitialSize() {
				if (AdvLdapMainApp.windowsPlatform) {
					return new Point(720, 780);
				} else {
					return new Point(760, 830);
				}
			}
		};
	}

	private void openMainWindow(long days, boolean actFlag, long activationDays) {
		AdvLdapMainApp mApp = new AdvLdapMainApp(LdapAdminAndReportingSplashWindowJava.splashWindow,
				LdapAdminAndReportingSplashWindowJava.browserFlag, days, actFlag, activationDays,
				LdapAdminAndReportingSplashWindowJava.region, LdapAdminAndReportingSplashWindowJava.image,
				"Acme LDAP Admin & Reporting Tool");
		mApp.setBlockOnOpen(true);
		LdapAdminAndReportingSplashWindowJava.splashProgressBar.setSelection(3);
		mApp.open();
		// open() returns once the main window closes; the display is then torn down.
		Display.getCurrent().dispose();
	}
}
