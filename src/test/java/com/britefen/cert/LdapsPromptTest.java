package com.britefen.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.groups.Ui;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** LDAPS to the local directory's self-signed certificate asks the user; "Always" keeps it, and the server certificates window lists it. */
public class LdapsPromptTest {
	@Test
	public void unknownCertificateAcceptedAlways() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		String[] prompt = new String[1];
		int[] trusted = new int[2];
		List<String> aliases = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			trusted[0] = load().size();
			ConnectionDO connection = ProgramRun.connectionTo(server, "ldaps");
			connection.setSsl(true);
			connection.setPort(String.valueOf(server.getListenPort("LDAPS")));
			ProgramRun.whenShell("Certificate Warning", warning -> {
				prompt[0] = warning.getText();
				ProgramRun.press(warning, "Always");
			});
			new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false, AdvLdapMainApp.shell, false, false);
			ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 15000);
			trusted[1] = load().size();
			// Security > Manage Server Certificates on this fresh home lists the certificate accepted
			ProgramRun.whenShell("Error opening certificate keystore", Shell::close);
			ProgramRun.whenShell("Manage Certificates - ", certificates -> {
				aliases.addAll(Ui.rowsOnceShown(certificates, "ocaldirectory"));
				certificates.close();
			});
			ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Manage Server Certificates");
		});
		server.shutDown(true);
		assertTrue(aliases.toString(), aliases.stream().anyMatch(a -> a.toLowerCase().contains("localdirectory")));
		assertNotNull(prompt[0]);
		assertNotNull(AdvLdapMainApp.currentAdvLdapBrowser);
		assertEquals(trusted[0] + 1, trusted[1]);
	}

	static KeyStore load() throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(StaticVersion.servercacert)) {
			store.load(in, "changeit".toCharArray());
		}
		return store;
	}
}
