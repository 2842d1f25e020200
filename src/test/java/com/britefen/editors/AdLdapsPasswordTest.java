package com.britefen.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.ADAdminSplashWindowJava;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.connection.ConnectionDialog;
import com.britefen.editors.entry.NewEntry;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/**
 * Active Directory over LDAPS (the local directory's self-signed certificate accepted at the
 * program's prompt): the domain's password policy (minPwdLength 7 on the domain entry) rules the
 * reset password dialog and the new user screen, and both write unicodePwd, the quoted password
 * in UTF-16LE. The policy's own values on the domain entry have their value editor.
 */
public class AdLdapsPasswordTest {
	private static final String DOMAIN = "dc=example,dc=com";
	private static final String USERS = "cn=Users,dc=example,dc=com";
	private static final String ADA = "cn=Ada Admin," + USERS;

	@Test
	public void passwordsOverLdapsFollowTheDomainPolicy() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(true);
		try {
			ProgramRun.run(ADAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				ConnectionDO secure = ProgramRun.connectionTo(server, "ad-ssl");
				secure.setPort(String.valueOf(server.getListenPort("LDAPS")));
				secure.setSsl(true);
				boolean[] prompted = { false };
				ProgramRun.whenShell("Certificate Warning", shell -> {
					prompted[0] = true;
					Ui.press(shell, "This Session Only");
				});
				// as the Open Connection dialog's Connect does: over SSL the browser tab opens once
				// the certificate is accepted
				ConnectionDialog.currentDO = secure;
				new AdvLdapConnection().CreateLdapConnection(secure, false, AdvLdapMainApp.shell, false, false);
				assertTrue("connected", ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 10000));
				assertTrue("certificate prompt", prompted[0]);
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				assertTrue(browser.activeDirectoryFlag);
				resetPassword(browser, server);
				newUser(server);
				passwordAgeEditor(browser, server);
			});
		} finally {
			server.shutDown(true);
		}
	}

	/** Reset password: six characters are refused, seven accepted; OK writes unicodePwd. */
	private void resetPassword(AdvLdapBrowser browser, InMemoryDirectoryServer server) throws Exception {
		boolean[] checked = { false };
		ProgramRun.whenShell("Set/Reset Password", shell -> {
			Text[] texts = ProgramRun.all(shell, Text.class).stream().filter(t -> (t.getStyle() & SWT.PASSWORD) != 0).toArray(Text[]::new);
			Button ok = Ui.button(shell, "OK");
			texts[0].setText("Short1");
			texts[1].setText("Short1");
			assertFalse("shorter than the domain's minPwdLength", ok.getEnabled());
			texts[0].setText("Secret1");
			texts[1].setText("Secret1");
			assertTrue(ok.getEnabled());
			checked[0] = true;
			Ui.press(shell, "OK");
		});
		browser.currentDn = ADA;
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		browser.activeDirectoryResetPassword();
		boxes.stop();
		assertTrue(checked[0]);
		assertEquals("password changed message", 1, boxes.answered);
		assertArrayEquals("\"Secret1\"".getBytes("UTF-16LE"), NewEntryWizardTest.entry(server, ADA).getAttributeValueBytes("unicodePwd"));
	}

	/** The domain's maximum password age in its 100-nanosecond editor: 30 days are written as -30 days in ticks. */
	private void passwordAgeEditor(AdvLdapBrowser browser, InMemoryDirectoryServer server) {
		browser.currentDn = DOMAIN;
		browser.setInputToMainTable(DOMAIN);
		NativeDialogs errors = NativeDialogs.answer(SWT.OK);
		Ui.editValue("maxPwdAge", "100-nanosecond Editor", "OK", dialog -> {
			Spinner days = ProgramRun.all(dialog, Spinner.class).get(0);
			assertEquals("42 days", 42, days.getSelection());
			days.setSelection(30);
			days.notifyListeners(SWT.Selection, new Event());
		});
		String written = String.valueOf(-30L * 86400 * 10000000);
		assertTrue(ProgramRun.waitFor(() -> written.equals(NewEntryWizardTest.entry(server, DOMAIN).getAttributeValue("maxPwdAge")), 5000));
		errors.stop();
		assertEquals("error messages", 0, errors.answered);
	}

	/** New user: the same policy on the user screen; Finish creates the user with its password. */
	private void newUser(InMemoryDirectoryServer server) throws Exception {
		NewEntry wizard = NewEntryWizardTest.open(NewEntry.user_screen, USERS);
		NewEntryWizardTest.rdn(wizard, 0).setText("Lena Ldaps");
		NewEntryWizardTest.next(wizard);
		Object screen = Ui.field(wizard, "createADUserScreen");
		Button finish = Ui.button(wizard.childShell, "Finish");
		((Text) Ui.field(screen, "firstNameText")).setText("Lena");
		((Text) Ui.field(screen, "lastNameText")).setText("Ldaps");
		((Text) Ui.field(screen, "logonNameText")).setText("lldaps");
		((Text) Ui.field(screen, "samAccountNameText")).setText("lldaps");
		((Text) Ui.field(screen, "passwordText")).setText("Short1");
		((Text) Ui.field(screen, "confirmPasswordText")).setText("Short1");
		assertFalse("shorter than the domain's minPwdLength", finish.getEnabled());
		((Text) Ui.field(screen, "passwordText")).setText("Secret1");
		((Text) Ui.field(screen, "confirmPasswordText")).setText("Secret1");
		assertTrue(finish.getEnabled());
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		Ui.press(finish);
		String dn = "cn=Lena Ldaps," + USERS;
		assertTrue(dn, ProgramRun.waitFor(() -> NewEntryWizardTest.entry(server, dn) != null, 10000));
		ProgramRun.waitFor(() -> wizard.childShell == null || wizard.childShell.isDisposed(), 5000);
		boxes.stop();
		Entry user = NewEntryWizardTest.entry(server, dn);
		assertEquals("lldaps", user.getAttributeValue("sAMAccountName"));
		assertArrayEquals("\"Secret1\"".getBytes("UTF-16LE"), user.getAttributeValueBytes("unicodePwd"));
		assertEquals("512", user.getAttributeValue("userAccountControl"));
	}
}
