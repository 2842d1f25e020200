package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.britefen.wizards.ConnectionWizardPage1;
import com.britefen.wizards.ConnectionWizardPage2;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * New connection wizard from the main menu: fetch base DNs, test the connection, check credentials
 * (a wrong password reported), save, and connect now, which opens the browser tab.
 */
public class ConnectionWizardTest {
	@Test
	public void newConnectionWizardSavesAndConnects() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Ui.closeStartupWizard();
				String[] seen = new String[5];
				int closedPort;
				try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
					closedPort = socket.getLocalPort();
				}
				Ui.whenShell("New Ldap Connection", shell -> {
					ConnectionWizardPage1 first = Ui.page(shell);
					first.getConnectionName().setText("Wizard");
					first.getHostName().setText("127.0.0.1");
					// a port other than 389 without SSL shows the SSL tip once
					Ui.whenShell("Tip", Shell::close);
					// nothing listens on a just-freed port: the test fails and says so
					first.getPort().setText(String.valueOf(closedPort));
					Ui.press(shell, "Test Connection");
					seen[4] = first.getPort().getText() + ":" + (Ui.button(shell, "Failed - Retry?") != null);
					first.getPort().setText(String.valueOf(directory.getListenPort("LDAP")));
					Ui.press(shell, "Fetch Base DNs");
					seen[0] = String.join(";", first.getBaseDn().getItems()) + "|" + first.getBaseDn().getText();
					Ui.press(shell, "Test Connection");
					seen[1] = Ui.button(shell, "Successfull") != null ? "Successfull" : "?";
					Ui.press(shell, "Next >");
					ConnectionWizardPage2 second = Ui.page(shell);
					Ui.press(second.getSimpleAuthenticationButton().getParent(), "Simple Authentication");
					second.getBindDN().setText(LocalDirectory.ADMIN_DN);
					second.getPassword().setText("wrong");
					Ui.press(shell, "Check Credentials");
					seen[2] = second.getCheckCredentialsButton().getText();
					second.getPassword().setText(LocalDirectory.ADMIN_PASSWORD);
					Ui.press(shell, "Check Credentials");
					seen[3] = second.getCheckCredentialsButton().getText();
					Ui.press(shell, "Next >");
					// aliases dereferenced while searching; referrals followed by binding
					Ui.press(shell, "Searching");
					Ui.press(shell, "Bind");
					Ui.press(shell, "Finish");
				});
				MenuItem newConnection = Ui.menuItem(AdvLdapMainApp.shell.getMenuBar(), "New Connection");
				assertNotNull(newConnection);
				Ui.select(newConnection);
				Ui.rethrow();
				assertEquals("dc=example,dc=com|dc=example,dc=com", seen[0]);
				assertEquals(closedPort + ":true", seen[4]);
				assertEquals("Successfull", seen[1]);
				assertEquals("Invalid Credentials - Retry?", seen[2]);
				assertEquals("Valid Credentials", seen[3]);
				// connect now opened the browser tab of the new connection
				assertTrue(ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 5000));
				assertEquals("Wizard", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				assertTrue(ProgramRun.waitFor(() -> Ui.browserTree() != null && Ui.browserTree().getItemCount() > 0, 5000));
				assertEquals("dc=example,dc=com", Ui.browserTree().getItem(0).getText());
				// the alias and referral choices reach the connection's search constraints
				com.novell.ldap.LDAPSearchConstraints constraints = AdvLdapMainApp.currentAdvLdapBrowser.conn.getSearchConstraints();
				assertEquals(com.novell.ldap.LDAPSearchConstraints.DEREF_SEARCHING, constraints.getDereference());
				// the connection was saved
				ConnectionDO saved = (ConnectionDO) ReadWriteFileSingleton.preferences.connectionsVector.lastElement();
				assertEquals(Arrays.asList("Wizard", LocalDirectory.ADMIN_DN, "dc=example,dc=com", "BIND"),
						Arrays.asList(saved.getConnectionName(), saved.getBindDN(), saved.getBaseDn(), saved.getReferral()));
			});
		} finally {
			directory.shutDown(true);
		}
	}
}
