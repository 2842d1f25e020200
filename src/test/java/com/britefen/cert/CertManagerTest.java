package com.britefen.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

import com.britefen.NativeDialogs;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.groups.Ui;

/** The keystore and certificate manager, opened from the main window's menu. */
public class CertManagerTest {
	@Test
	public void manageAndViewTrustedCertificates() throws Throwable {
		List<String> aliases = new ArrayList<>();
		List<String> details = new ArrayList<>();
		File copy = new File(Files.createTempDirectory("cert").toFile(), "test.pem");
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			Ui.closeStartWizard();
			// the default keystores are made at start
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			try (FileInputStream in = new FileInputStream(StaticVersion.servercacert)) {
				store.load(in, "changeit".toCharArray());
			}
			assertTrue(store.containsAlias("test certificate"));
			assertTrue(new File(StaticVersion.clientcacert).exists());

			Ui.onShell("Keystore and Certificates Management Utility", manager -> {
				Ui.onShellStarting("Manage Certificates - ", certificates -> {
					aliases.addAll(Ui.rowsOnceShown(certificates, "ertificate"));
					Ui.find(certificates, Table.class).setSelection(0);
					Ui.onShell("Certificate", viewer -> {
						details.addAll(Ui.rows(viewer));
						NativeDialogs saved = NativeDialogs.answer(SWT.OK);
						NativeDialogs.saveAs(copy.getPath());
						Ui.click(Ui.button(viewer, "Copy to File"));
						saved.stop();
						viewer.close();
					});
					Ui.click(Ui.button(certificates, "View"));
					certificates.close();
				});
				for (Link link : Ui.all(manager, Link.class)) {
					if (link.getText().contains("Manage Trusted Server Certificates")) {
						link.notifyListeners(SWT.Selection, new Event());
					}
				}
				manager.close();
			});
			// the manager window does not block its opener
			assertTrue(Ui.pressInMenuBar(AdvLdapMainApp.shell.getMenuBar(), "Manage Keystores And Certificates"));
			ProgramRun.waitFor(() -> Ui.shell("Keystore and Certificates Management Utility") == null && !details.isEmpty(), 20000);
		});
		// the keystore type is the first one the providers list, which may prefix the alias
		assertEquals(1, aliases.size());
		assertTrue(aliases.toString(), aliases.get(0).toLowerCase().endsWith("test certificate"));
		assertTrue(details.toString(), details.stream().anyMatch(r -> r.startsWith("Version|")));
		assertTrue(details.toString(), details.stream().anyMatch(r -> r.startsWith("Serial")));
		String pem = new String(Files.readAllBytes(copy.toPath()));
		assertTrue(pem, pem.startsWith("-----BEGIN CERTIFICATE-----"));
		try (FileInputStream in = new FileInputStream(copy)) {
			CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}
}
