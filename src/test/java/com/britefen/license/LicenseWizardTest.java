package com.britefen.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.mainwindow.Fork;
import com.britefen.singletons.ReadWriteFileSingleton;

/** The licence wizard in the trial: a made-up key is refused; online activation ends in the code's failure message. */
public class LicenseWizardTest {
	@Test
	public void madeUpKeyIsRefusedAndOnlineActivationFails() throws Exception {
		Fork.run(0, LicenseWizardTest.class);
	}

	public static void main(String[] args) {
		Fork.exit(() -> ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			String[] error = new String[1];
			boolean[] next = new boolean[1];
			ProgramRun.whenShell("Registration And Activation", shell -> {
				WizardDialog dialog = (WizardDialog) shell.getData();
				List<Text> fields = texts(shell, new ArrayList<>());
				fields.get(0).setText("someone@example.com");
				fields.get(1).setText("0000-1111-2222-3333");
				error[0] = ((LicenseWizardPage1) dialog.getCurrentPage()).getErrorMessage();
				next[0] = ProgramRun.button(shell, "Next >").isEnabled();
				ProgramRun.press(shell, "Cancel");
			});
			ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Registration And Activation");
			assertEquals("Information Entered is not valid", error[0]);
			assertFalse(next[0]);
			assertTrue(ReadWriteFileSingleton.preferences.trialVersion);
			assertNull(ReadWriteFileSingleton.preferences.licensekey);

			// the activation page, as the splash opens it when activation is due; the licence
			// service is a closed port of this machine, as unreachable as the real one is here
			try (ServerSocket free = new ServerSocket(0)) {
				VerifyLicenseWeb.licenseActivationUrl = "http://127.0.0.1:" + free.getLocalPort() + "/VerifyLicenseToolsWeb";
			}
			ReadWriteFileSingleton.preferences.licensekey = "serial-never-registered";
			LicenseWizard wizard = new LicenseWizard("", false, true, true);
			WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			LicenseWizardPage2 page = (LicenseWizardPage2) wizard.getPage("page2");
			page.webButton.notifyListeners(SWT.Selection, new Event());
			page.activateButton.notifyListeners(SWT.Selection, new Event());
			assertTrue(page.getMessage(), page.getMessage().startsWith("Unable to process request at this time"));
			assertFalse(page.canFinish);
			assertFalse(ReadWriteFileSingleton.getActivationObject().licenseActivated);
			dialog.close();
		}));
	}

	private static List<Text> texts(Composite parent, List<Text> found) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Text && (control.getStyle() & SWT.READ_ONLY) == 0) {
				found.add((Text) control);
			} else if (control instanceof Composite) {
				texts((Composite) control, found);
			}
		}
		return found;
	}
}
