package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Collections;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.cert.ui.CertManager;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * LDAPS to the local directory from the Open Connection dialog: its self-signed certificate brings
 * up the unknown-certificate prompt; End Connection disconnects, Always saves the certificate to
 * the trust store and opens the browser tab.
 */
public class LdapsTest {
	/** The local directory names itself in its self-signed certificate. */
	static final String SUBJECT = "LocalDirectory";

	@Test
	public void unknownCertificatePrompt() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				ConnectionDO secure = ProgramRun.connectionTo(directory, "Secure");
				secure.setPort(String.valueOf(directory.getListenPort("LDAPS")));
				secure.setSsl(true);
				secure.setSavePassword(true);
				ReadWriteFileSingleton.saveConnectionToFile(secure);
				ProgramRun.waitFor(() -> ReadWriteFileSingleton.preferences.connectionsVector.contains(secure), 3000);

				// a test connection (as the wizard's Test Connection makes it) asks about the certificate too
				boolean[] asked = new boolean[1];
				ProgramRun.whenShell("Certificate Warning", shell -> {
					asked[0] = true;
					ProgramRun.press(shell, "End Connection");
				});
				try {
					new AdvLdapConnection().CreateLdapConnection(secure, true, AdvLdapMainApp.shell, true, false);
				} catch (Exception refused) {
				}
				assertTrue("certificate prompt for a test connection", ProgramRun.waitFor(() -> asked[0], 10000));

				// End Connection: no browser, the connection is dropped
				connect("End Connection");
				assertTrue(ProgramRun.waitFor(() -> ConnectionDialog.currenConnection == null, 5000));
				assertNull(AdvLdapMainApp.currentAdvLdapBrowser);

				// Always: the certificate goes to the trust store and the browser tab opens
				connect("Always");
				assertTrue("connected", ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 10000));
				assertEquals("Secure", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				KeyStore store = KeyStore.getInstance(CertManager.getDefaultKey());
				try (FileInputStream in = new FileInputStream(StaticVersion.servercacert)) {
					store.load(in, ReadWriteFileSingleton.getServerKeyStorePassword().toCharArray());
				}
				boolean saved = false;
				for (String alias : Collections.list(store.aliases())) {
					saved |= store.isCertificateEntry(alias) && alias.toLowerCase().contains(SUBJECT.toLowerCase());
				}
				assertTrue(Collections.list(store.aliases()).toString(), saved);
			});
		} finally {
			directory.shutDown(true);
		}
	}

	/** Connects to the saved connection from the Open Connection dialog, answering the certificate prompt. */
	static void connect(String answer) throws Exception {
		Shell dialog = ProgramRun.shell("Open Connection");
		if (dialog == null) {
			ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Open Connection");
			dialog = ProgramRun.shell("Open Connection");
		}
		assertNotNull(dialog);
		Table table = ProgramRun.all(dialog, Table.class).get(0);
		table.setSelection(0);
		Ui.select(table);
		boolean[] prompted = new boolean[1];
		ProgramRun.whenShell("Certificate Warning", shell -> {
			prompted[0] = true;
			ProgramRun.press(shell, answer);
		});
		ProgramRun.press(dialog, "Connect");
		assertTrue("certificate prompt", ProgramRun.waitFor(() -> prompted[0], 10000));
	}
}
