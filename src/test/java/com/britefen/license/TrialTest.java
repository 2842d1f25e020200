package com.britefen.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.mainwindow.Fork;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.VerifyLicense;

/** The trial a fresh home starts by itself, and its end: the 100th launch or an expired date. Each launch has a JVM of its own. */
public class TrialTest {
	@Test
	public void freshHomeStartsTheTrialWithItsDaysCounted() throws Exception {
		Fork.run(0, TrialTest.class, "fresh");
	}

	@Test
	public void hundredthLaunchEndsTheTrialInTheExpiryWizard() throws Exception {
		Fork.run(0, TrialTest.class, "hundredth");
	}

	@Test
	public void expiredDateEndsTheTrialInTheExpiryWizard() throws Exception {
		Fork.run(0, TrialTest.class, "expired");
	}

	@Test
	public void advLdapMainAppEndsAnExpiredTrialInTheExpiryWizard() throws Exception {
		Fork.run(0, TrialTest.class, "expired-main");
	}

	public static void main(String[] args) {
		Fork.exit(() -> {
			if (args[0].equals("fresh")) {
				ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
					assertTrue(ReadWriteFileSingleton.preferences.trialVersion);
					assertFalse(ReadWriteFileSingleton.preferences.trialVersionExpired);
					// one launch counted; all the trial's days are left on the day of installation
					assertEquals("2", ReadWriteFileSingleton.preferences.string_variable_6);
					assertEquals("BriteFen LDAP Admin Tool - " + VerifyLicense.allowedTrialDays + " Day(s) Remaining", AdvLdapMainApp.shell.getText());
				});
				return;
			}
			// the settings of a home in its trial: the 100th launch, or installed longer ago than the trial lasts
			ReadWriteFileSingleton.instance();
			ReadWriteFileSingleton.preferences.trialVersion = true;
			if (args[0].equals("hundredth")) {
				ReadWriteFileSingleton.preferences.installedTimeStamp = System.currentTimeMillis();
				ReadWriteFileSingleton.preferences.string_variable_6 = "100";
			} else {
				ReadWriteFileSingleton.preferences.installedTimeStamp = System.currentTimeMillis() - (VerifyLicense.allowedTrialDays + 1) * 86400000L;
				ReadWriteFileSingleton.preferences.string_variable_6 = "5";
			}
			String[] title = new String[1];
			ProgramRun.whenShell("Trial Period is Expired", shell -> {
				title[0] = shell.getText();
				ProgramRun.press(shell, "Cancel");
			});
			// Cancel on the expiry wizard ends the program without a main window
			if (args[0].equals("expired-main")) {
				ProgramRun.whenShell("BriteFen", shell -> shell.dispose()); // a main window would fail the check below, not block it
				AdvLdapMainApp.main(new String[0]);
			} else {
				LdapAdminSplashWindowJava.main(new String[0]);
			}
			assertEquals("Trial Period is Expired, Please Register Ldap Admin Tool", title[0]);
			assertNull("no main window", AdvLdapMainApp.shell);
			assertTrue(ReadWriteFileSingleton.preferences.trialVersionExpired);
			if (args[0].equals("expired")) {
				// the expiry is saved, so the next launch ends the same way
				File settings = new File(StaticVersion.userHome, StaticVersion.advLdap + "/connections.dat");
				assertTrue(ReadWriteFileSingleton.loadConnectionFromFile(settings).trialVersionExpired);
			}
		});
	}
}
