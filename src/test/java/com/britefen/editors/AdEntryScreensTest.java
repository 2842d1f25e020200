package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ADAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.editors.entry.NewEntry;
import com.britefen.editors.entry.sub.ADPasswordDialog;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.PrimaryGroupIdDialog;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The Active Directory screens against the local directory started with its AD schema, over plain
 * LDAP: new user and group screens, a copy of a user, password reset. Without LDAPS the code
 * refuses to write users and passwords with its own message, which is checked too.
 */
public class AdEntryScreensTest {
	private static final String USERS = "cn=Users,dc=example,dc=com";
	private static final String ADA = "cn=Ada Admin," + USERS;

	@Test
	public void activeDirectoryJobs() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(true);
		try {
			ProgramRun.run(ADAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "ad"));
				assertTrue(browser.activeDirectoryFlag);
				entryTypes();
				newUserScreen(server);
				newGroupScreen(server);
				copyOfUser();
				resetPassword(browser, server);
				accountAndGroupTypeEditors(browser, server);
			});
		} finally {
			server.shutDown(true);
		}
	}

	/** The entry type that picks the AD screen of a copied entry, from objectClass and the account flags. */
	private void entryTypes() {
		AdvLdapAttribute[] user = { new AdvLdapAttribute("objectClass", "top", true), new AdvLdapAttribute("objectClass", "user", true),
				new AdvLdapAttribute("userAccountControl", "512", false) };
		assertEquals("user", CreateAttributeList.getEntryTypeFromAttributeArray(user));
		user[2].value = "514";
		assertEquals("userDisabled", CreateAttributeList.getEntryTypeFromAttributeArray(user));
		AdvLdapAttribute[] group = { new AdvLdapAttribute("objectClass", "group", true), new AdvLdapAttribute("cn", "", false) };
		assertEquals("group", CreateAttributeList.getEntryTypeFromAttributeArray(group));
		AdvLdapAttribute[] computer = { new AdvLdapAttribute("objectClass", "user", true), new AdvLdapAttribute("objectClass", "computer", true),
				new AdvLdapAttribute("userAccountControl", "4096", false) };
		assertEquals("computer", CreateAttributeList.getEntryTypeFromAttributeArray(computer));
	}

	/** User screen: names, logon name (sAMAccountName, userPrincipalName) and account flags. */
	private void newUserScreen(InMemoryDirectoryServer server) {
		NewEntry wizard = NewEntryWizardTest.open(NewEntry.user_screen, USERS);
		NewEntryWizardTest.rdn(wizard, 0).setText("Nina New");
		NewEntryWizardTest.next(wizard);
		Object screen = Ui.field(wizard, "createADUserScreen");
		Button finish = Ui.button(wizard.childShell, "Finish");
		assertFalse(finish.getEnabled());
		((Text) Ui.field(screen, "firstNameText")).setText("Nina");
		((Text) Ui.field(screen, "lastNameText")).setText("New");
		((Text) Ui.field(screen, "logonNameText")).setText("nnew");
		// (the domain's length policy is AdLdapsPasswordTest's)
		((Text) Ui.field(screen, "passwordText")).setText("Secret123");
		((Text) Ui.field(screen, "confirmPasswordText")).setText("Secret124");
		assertFalse("passwords that differ", finish.getEnabled());
		((Text) Ui.field(screen, "passwordText")).setText("Secret123");
		((Text) Ui.field(screen, "confirmPasswordText")).setText("Secret123");
		assertEquals("Nina New", ((Text) Ui.field(screen, "samAccountNameText")).getText());
		((Text) Ui.field(screen, "samAccountNameText")).setText("nnew");
		assertTrue(finish.getEnabled());
		Ui.press((Button) Ui.field(screen, "accountDisabledButton"));
		String domain = ((Combo) Ui.field(screen, "domainCombo")).getText();
		AdvLdapAttribute[][] sent = new AdvLdapAttribute[1][];
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		Ui.press(wizard.childShell, "Finish");
		sent[0] = wizard.latestAttributeArray;
		ProgramRun.waitFor(() -> wizard.childShell == null || wizard.childShell.isDisposed(), 5000);
		boxes.stop();
		assertEquals(1, boxes.answered);
		assertEquals("nnew", value(sent[0], "sAMAccountName"));
		assertEquals("nnew" + domain, value(sent[0], "userPrincipalName"));
		assertEquals("514", value(sent[0], "userAccountControl"));
		assertEquals("New", value(sent[0], "sn"));
		assertNull("no AD user is written without LDAPS", NewEntryWizardTest.entry(server, "cn=Nina New," + USERS));
		closeAll();
	}

	/** Group screen: scope and type give groupType, the pre-Windows 2000 name sAMAccountName. */
	private void newGroupScreen(InMemoryDirectoryServer server) {
		NewEntry wizard = NewEntryWizardTest.open(NewEntry.group_screen, USERS);
		NewEntryWizardTest.rdn(wizard, 0).setText("Ops");
		NewEntryWizardTest.next(wizard);
		Object screen = Ui.field(wizard, "createADGroupScreen");
		assertEquals("Ops", ((Text) Ui.field(screen, "preWin2000NameText")).getText());
		Ui.press((Button) Ui.field(screen, "universalButton"));
		Ui.press((Button) Ui.field(screen, "securityButton"));
		AdvLdapAttribute[][] sent = new AdvLdapAttribute[1][];
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		NewEntryWizardTest.finish(wizard);
		sent[0] = wizard.latestAttributeArray;
		ProgramRun.waitFor(() -> wizard.childShell == null || wizard.childShell.isDisposed(), 5000);
		boxes.stop();
		assertEquals("Ops", value(sent[0], "sAMAccountName"));
		assertEquals(String.valueOf(0x80000000 | 8), value(sent[0], "groupType"));
		closeAll();
	}

	/** Paste of a copied AD user opens the wizard on that user, under the paste target. */
	private void copyOfUser() throws Exception {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		AdvLdapAttribute[] attributes = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(ADA);
		NewEntry wizard = new NewEntry(AdvLdapMainApp.shell, browser, attributes, ADA, USERS, NewEntry.existing_screen, true);
		assertEquals("copy of Ada Admin", NewEntryWizardTest.rdn(wizard, 0).getText());
		NewEntryWizardTest.rdn(wizard, 0).setText("Ada Copy");
		NewEntryWizardTest.next(wizard);
		Object screen = Ui.field(wizard, "createADUserScreen");
		assertEquals("Admin", ((Text) Ui.field(screen, "lastNameText")).getText());
		assertEquals("Ada", ((Text) Ui.field(screen, "firstNameText")).getText());
		closeAll();
	}

	/** Reset password: the dialog's policy check, and the code's refusal without LDAPS. */
	private void resetPassword(AdvLdapBrowser browser, InMemoryDirectoryServer server) throws Exception {
		boolean[] checked = { false };
		// The dialog checks that both entries match (the domain's length policy: AdLdapsPasswordTest).
		ProgramRun.whenShell("Set/Reset Password", shell -> {
			Text[] texts = ProgramRun.all(shell, Text.class).stream().filter(t -> (t.getStyle() & org.eclipse.swt.SWT.PASSWORD) != 0).toArray(Text[]::new);
			Button ok = Ui.button(shell, "OK");
			assertFalse(ok.getEnabled());
			texts[0].setText("Secret123");
			texts[1].setText("Secret124");
			assertFalse(ok.getEnabled());
			texts[1].setText("Secret123");
			checked[0] = ok.getEnabled();
			Ui.press(shell, "Cancel");
		});
		ADPasswordDialog dialog = new ADPasswordDialog(AdvLdapMainApp.shell, ADA);
		assertEquals(1, dialog.open());
		assertTrue(checked[0]);
		browser.currentDn = ADA;
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		browser.activeDirectoryResetPassword();
		boxes.stop();
		assertEquals(1, boxes.answered);
		assertEquals("aadmin-pw", NewEntryWizardTest.entry(server, ADA).getAttributeValue("userPassword"));
	}

	/** The userAccountControl and groupType value editors of the attribute table write their flags. */
	private void accountAndGroupTypeEditors(AdvLdapBrowser browser, InMemoryDirectoryServer server) {
		String dan = "cn=Dan Disabled," + USERS;
		browser.currentDn = dan;
		browser.setInputToMainTable(dan);
		Ui.editValue("userAccountControl", "userAccountControl Editor", "Submit",
				dialog -> Ui.press(dialog, "Account is disabled (ACCOUNTDISABLE)"));
		assertTrue(ProgramRun.waitFor(() -> "512".equals(NewEntryWizardTest.entry(server, dan).getAttributeValue("userAccountControl")), 5000));
		String admins = "cn=Domain Admins," + USERS;
		browser.currentDn = admins;
		browser.setInputToMainTable(admins);
		Ui.editValue("groupType", "groupType Editor", "Submit", dialog -> Ui.press(dialog, "Universal"));
		assertTrue(ProgramRun.waitFor(() -> String.valueOf(0x80000000 | 8)
				.equals(NewEntryWizardTest.entry(server, admins).getAttributeValue("groupType")), 5000));
		// Submit of one primary group dialog while a second one is open keeps its own choice
		browser.currentDn = ADA;
		browser.setInputToMainTable(ADA);
		Ui.editValue("primaryGroupID", "Primary Group Id Editor", "Submit", dialog -> {
			PrimaryGroupIdDialog other = new PrimaryGroupIdDialog(AdvLdapMainApp.shell, "515");
			other.create();
			Ui.press(dialog, "Domain Controllers");
			other.close();
		});
		assertTrue(ProgramRun.waitFor(() -> "516".equals(NewEntryWizardTest.entry(server, ADA).getAttributeValue("primaryGroupID")), 5000));
		// the domain's negative maxPwdAge stays negative through OK with no spinner changed
		browser.currentDn = "dc=example,dc=com";
		browser.setInputToMainTable("dc=example,dc=com");
		Ui.editValue("maxPwdAge", "100-nanosecond Editor", "OK", dialog -> {
		});
		ProgramRun.waitFor(() -> !"-36288000000000".equals(NewEntryWizardTest.entry(server, "dc=example,dc=com").getAttributeValue("maxPwdAge")), 3000);
		assertEquals("-36288000000000", NewEntryWizardTest.entry(server, "dc=example,dc=com").getAttributeValue("maxPwdAge"));
	}

	private static String value(AdvLdapAttribute[] rows, String name) {
		for (AdvLdapAttribute row : rows) {
			if (row.attribute.equalsIgnoreCase(name)) {
				return row.value;
			}
		}
		return null;
	}

	private static void closeAll() {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (shell != AdvLdapMainApp.shell && !shell.isDisposed()) {
				shell.dispose();
			}
		}
	}
}
