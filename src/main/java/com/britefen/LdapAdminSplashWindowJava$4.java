/*
 * Runs the startup license check on the UI thread once the splash window's event loop is running,
 * then shows a license wizard or launches AdvLdapMainApp. It reads the activation state from
 * ReadWriteFileSingleton, gets a day count from VerifyLicense.verifyLic, and passes that count
 * through getLicenseActivationDate to choose one of three paths: trial over, activation over, or
 * normal start. A path that opens the main window blocks in mApp.open() and then disposes the
 * current Display. Cancelling a wizard closes the splash window, which ends the event loop in
 * main.
 */
package com.britefen;

import com.britefen.license.ActivationObject;
import com.britefen.license.LicenseWizard;
import com.britefen.license.LicenseWizardPage1;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.VerifyLicense;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

class LdapAdminSplashWindowJava$4 implements Runnable {
	LdapAdminSplashWindowJava$4(LdapAdminSplashWindowJava outer) {
	}

	public void run() {
		// The progress bar's maximum is 3, so this moves it to step 2 of 3.
		LdapAdminSplashWindowJava.progressBar.setSelection(2);
		ReadWriteFileSingleton.instance();
		ActivationObject ao = ReadWriteFileSingleton.getActivationObject();
		// A deactivated license closes and disposes the splash window, but the method does not
		// return here and goes on to the license check.
		if (ao.licenseDeactivated) {
			LdapAdminSplashWindowJava.splashWindow.close();
			LdapAdminSplashWindowJava.splashWindow.dispose();
		}
		long days = VerifyLicense.verifyLic(LdapAdminSplashWindowJava.browserFlag);

		String textForWizard = LicenseWizardPage1.TRIAL_PERIOD_OVER;

		// This is the trial path, taken for zero or fewer days other than the sentinel -33333333.
		// For example, days of 0 or -5 show the trial-over wizard, while 12 or the sentinel go to
		// the else branch.
		if (days <= 0 && days != -33333333L) {

			LicenseWizard wizard = new LicenseWizard(textForWizard, false,
					false, false);

			AdvLdapMainApp.licenseDialog = new LdapAdminSplashWindowJava$4$1(
					this, LdapAdminSplashWindowJava.splashWindow, wizard);

			wizard.setWindowTitle("Trial Period is Expired, Please Register "
					+ StaticVersion.ldapAdminToolSpecificString);
			// open() blocks until the wizard closes. Cancel closes the splash window only if the
			// wizard has not set AdvLdapMainApp.licenseDialogPage2.
			int wizardResult = AdvLdapMainApp.licenseDialog.open();
			if (wizardResult == WizardDialog.CANCEL
					&& !AdvLdapMainApp.licenseDialogPage2) {
				LdapAdminSplashWindowJava.splashWindow.close();
				LdapAdminSplashWindowJava.splashWindow.dispose();
			}

			ReadWriteFileSingleton.instance();
			// If preferences are still in trial mode after the wizard, nothing more happens and
			// the method ends without opening the main window.
			if (!ReadWriteFileSingleton.preferences.trialVersion) {
				long licenseDays = VerifyLicense
						.verifyLic(LdapAdminSplashWindowJava.browserFlag);
				// getLicenseActivationDate returns the sentinel unless licenseDays is itself the
				// sentinel, so actFlag is true only when a real activation count was computed.
				days = LdapAdminSplashWindowJava.getLicenseActivationDate(licenseDays);
				boolean actFlag = false;
				if (days != -33333333L) {
					actFlag = true;
				}

				AdvLdapMainApp mApp = new AdvLdapMainApp(
						LdapAdminSplashWindowJava.splashWindow,
						LdapAdminSplashWindowJava.browserFlag, licenseDays,
						actFlag, days, LdapAdminSplashWindowJava.region,
						LdapAdminSplashWindowJava.image, "Acme LDAP Admin Tool");
				mApp.setBlockOnOpen(true);
				LdapAdminSplashWindowJava.progressBar.setSelection(3);
				// This call blocks until the main window closes, and the Display is disposed after
				// it.
				mApp.open();
				Display.getCurrent().dispose();
				return;
			}
		} else {
			// Here days is positive or the sentinel. A positive count gives back the sentinel, so
			// actFlag stays false. Only the sentinel with an unactivated license yields a count
			// from the stored start date.
			long activationDays = LdapAdminSplashWindowJava.getLicenseActivationDate(days);
			boolean actFlag = false;

			if (activationDays != -33333333L) {
				actFlag = true;
			}

			// This is the activation-expired path, for a computed count of zero or below, for
			// example 0 or -2 from getTrialDays.
			if (activationDays <= 0 && activationDays != -33333333L) {

				LicenseWizard wizard = new LicenseWizard("", false, true,
						true);

				AdvLdapMainApp.licenseDialog = new LdapAdminSplashWindowJava$4$2(
						this, LdapAdminSplashWindowJava.splashWindow, wizard);

				wizard
						.setWindowTitle("Activation Period is Expired, Please activate "
								+ StaticVersion.ldapAdminToolSpecificString + " License");
				int wizardResult = AdvLdapMainApp.licenseDialog.open();
				System.out.println("What pressed: " + wizardResult);
				// Cancel closes the splash window and ends the run without starting the
				// application.
				if (wizardResult == WizardDialog.CANCEL) {
					LdapAdminSplashWindowJava.splashWindow.close();
					LdapAdminSplashWindowJava.splashWindow.dispose();
					return;
				}

				// A non-cancel result without an activated license returns here, and the splash
				// window stays open.
				if (ReadWriteFileSingleton.getActivationObject()
						.licenseActivated == false) {
					return;
				}

				// The license is re-verified after activation. The main window then gets actFlag
				// false and the sentinel as its activation days.
				days = VerifyLicense.verifyLic(LdapAdminSplashWindowJava.browserFlag);

				AdvLdapMainApp mApp = new AdvLdapMainApp(
						LdapAdminSplashWindowJava.splashWindow,
						LdapAdminSplashWindowJava.browserFlag, days, false,
						-33333333L, LdapAdminSplashWindowJava.region,
						LdapAdminSplashWindowJava.image, "Acme LDAP Admin Tool");
				mApp.setBlockOnOpen(true);
				LdapAdminSplashWindowJava.progressBar.setSelection(3);
				mApp.open();
				Display.getCurrent().dispose();
				return;
			}

			// This is the normal start, for a positive license count or an activation count above
			// zero.
			AdvLdapMainApp mApp = new AdvLdapMainApp(
					LdapAdminSplashWindowJava.splashWindow,
					LdapAdminSplashWindowJava.browserFlag, days, actFlag,
					activationDays, LdapAdminSplashWindowJava.region,
					LdapAdminSplashWindowJava.image, "Acme LDAP Admin Tool");
			mApp.setBlockOnOpen(true);
			LdapAdminSplashWindowJava.progressBar.setSelection(3);
			mApp.open();
			Display.getCurrent().dispose();
			return;
		}

	}
}
