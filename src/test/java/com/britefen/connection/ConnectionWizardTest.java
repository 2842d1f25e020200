package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.britefen.wizards.ConnectionWizardPage1;
import com.britefen.wizards.ConnectionWizardPage2;
import com.britefen.wizards.ConnectionWizardPage3;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * New connection wizard from the main menu: fetch base DNs, test the connection, the switch back to
 * anonymous bind (asked first), check credentials (a wrong password reported), limits, save (the password
 * only with Save Password checked), and connect now, which opens the browser tab.
 */
public class ConnectionWizardTest {
	@Test
	public void newConnectionWizardSavesAndConnects() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				String[] seen = new String[7];
				int closedPort;
				try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
					closedPort = socket.getLocalPort();
				}
				ProgramRun.whenShell("New Ldap Connection", shell -> {
					ConnectionWizardPage1 first = Ui.page(shell);
					first.getConnectionName().setText("Wizard");
					first.getHostName().setText("127.0.0.1");
					// a port other than 389 without SSL shows the SSL tip once
					ProgramRun.whenShell("Tip", Shell::close);
					// nothing listens on a just-freed port: the test fails and says so
					first.getPort().setText(String.valueOf(closedPort));
					ProgramRun.press(shell, "Test Connection");
					seen[4] = first.getPort().getText() + ":" + (ProgramRun.button(shell, "Failed - Retry?") != null);
					first.getPort().setText(String.valueOf(directory.getListenPort("LDAP")));
					ProgramRun.press(shell, "Fetch Base DNs");
					seen[0] = String.join(";", first.getBaseDn().getItems()) + "|" + first.getBaseDn().getText();
					ProgramRun.press(shell, "Test Connection");
					seen[1] = ProgramRun.button(shell, "Successfull") != null ? "Successfull" : "?";
					ProgramRun.press(shell, "Next >");
					ConnectionWizardPage2 second = Ui.page(shell);
					ProgramRun.press(second.getSimpleAuthenticationButton().getParent(), "Simple Authentication");
					second.getBindDN().setText(LocalDirectory.ADMIN_DN);
					// back to anonymous asks first: No keeps the simple bind and its DN, Yes clears them
					ProgramRun.activate(shell);
					NativeDialogs no = NativeDialogs.answer(SWT.NO);
					ProgramRun.press(shell, "Anonymous Authentication");
					no.stop();
					seen[5] = (no.answered > 0) + ":" + second.getSimpleAuthenticationButton().getSelection() + ":" + second.getBindDN().getText();
					NativeDialogs yes = NativeDialogs.answer(SWT.YES);
					ProgramRun.press(shell, "Anonymous Authentication");
					yes.stop();
					seen[6] = (yes.answered > 0) + ":" + second.getAnonymousAuthenticationButton().getSelection() + ":"
							+ second.getBindDN().getText() + ":" + second.getSavePasswordButton().getEnabled();
					ProgramRun.press(second.getSimpleAuthenticationButton().getParent(), "Simple Authentication");
					second.getBindDN().setText(LocalDirectory.ADMIN_DN);
					second.getPassword().setText("wrong");
					ProgramRun.press(shell, "Check Credentials");
					seen[2] = second.getCheckCredentialsButton().getText();
					second.getPassword().setText(LocalDirectory.ADMIN_PASSWORD);
					ProgramRun.press(shell, "Check Credentials");
					seen[3] = second.getCheckCredentialsButton().getText();
					ProgramRun.press(shell, "Next >");
					ConnectionWizardPage3 third = Ui.page(shell);
					third.getEntryCountLimit().setText("500");
					// aliases dereferenced while searching; referrals followed by binding
					ProgramRun.press(shell, "Searching");
					ProgramRun.press(shell, "Bind");
					ProgramRun.press(shell, "Finish");
				});
				ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "New Connection");
				assertEquals("dc=example,dc=com|dc=example,dc=com", seen[0]);
				assertEquals(closedPort + ":true", seen[4]);
				assertEquals("Successfull", seen[1]);
				assertEquals("Invalid Credentials - Retry?", seen[2]);
				assertEquals("Valid Credentials", seen[3]);
				assertEquals("true:true:" + LocalDirectory.ADMIN_DN, seen[5]);
				assertEquals("true:true::false", seen[6]);
				// connect now opened the browser tab of the new connection
				assertTrue(ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 5000));
				assertEquals("Wizard", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				assertTrue(ProgramRun.waitFor(() -> Ui.browserTree() != null && Ui.browserTree().getItemCount() > 0, 5000));
				assertEquals("dc=example,dc=com", Ui.browserTree().getItem(0).getText());
				// the alias and referral choices reach the connection's search constraints
				com.novell.ldap.LDAPSearchConstraints constraints = AdvLdapMainApp.currentAdvLdapBrowser.conn.getSearchConstraints();
				assertEquals(com.novell.ldap.LDAPSearchConstraints.DEREF_SEARCHING, constraints.getDereference());
				assertEquals(500, constraints.getMaxResults());
				// the connection was saved
				ConnectionDO saved = (ConnectionDO) ReadWriteFileSingleton.preferences.connectionsVector.lastElement();
				assertEquals(Arrays.asList("Wizard", LocalDirectory.ADMIN_DN, "dc=example,dc=com", "BIND"),
						Arrays.asList(saved.getConnectionName(), saved.getBindDN(), saved.getBaseDn(), saved.getReferral()));
				// Save Password was left unchecked: the settings file holds no password; once checked, it does
				assertEquals(LocalDirectory.ADMIN_PASSWORD, saved.getPassword());
				ReadWriteFileSingleton.serializePreferences();
				assertNull(stored("Wizard").getPassword());
				saved.setSavePassword(true);
				ReadWriteFileSingleton.serializePreferences();
				// (read again while the browser's own settings writes may have the file open)
				assertTrue(ProgramRun.waitFor(() -> LocalDirectory.ADMIN_PASSWORD.equals(stored("Wizard").getPassword()), 3000));
			});
		} finally {
			directory.shutDown(true);
		}
	}

	/** The connection as the settings file holds it. */
	static ConnectionDO stored(String name) {
		for (Object o : ReadWriteFileSingleton.loadConnectionFromFile(new File(ProgramRun.home, ".advLdap/connections.dat")).connectionsVector) {
			if (((ConnectionDO) o).getConnectionName().equals(name)) {
				return (ConnectionDO) o;
			}
		}
		throw new AssertionError(name + " not saved");
	}
}
