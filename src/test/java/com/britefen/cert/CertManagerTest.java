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
		List<Boolean> overwritten = new ArrayList<>();
		List<String> deleted = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			// the default keystores are made at start
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			try (FileInputStream in = new FileInputStream(StaticVersion.servercacert)) {
				store.load(in, "changeit".toCharArray());
			}
			assertTrue(store.containsAlias("test certificate"));
			assertTrue(new File(StaticVersion.clientcacert).exists());

			ProgramRun.whenShell("Keystore and Certificates Management Utility", manager -> {
				ProgramRun.whenShell("Manage Certificates - ", certificates -> {
					aliases.addAll(Ui.rowsOnceShown(certificates, "ertificate"));
					Ui.find(certificates, Table.class).setSelection(0);
					ProgramRun.whenShell("Certificate", viewer -> {
						details.addAll(Ui.rows(viewer));
						NativeDialogs saved = NativeDialogs.answer(SWT.OK);
						NativeDialogs.saveAs(copy.getPath());
						ProgramRun.press(viewer, "Copy to File");
						saved.stop();
						// copied onto an existing file: No keeps the file, Yes overwrites it
						for (int answer : new int[] {SWT.NO, SWT.YES}) {
							try {
								Files.write(copy.toPath(), "old".getBytes());
							} catch (Exception e) {
								throw new RuntimeException(e);
							}
							NativeDialogs boxes = NativeDialogs.answer(answer);
							NativeDialogs.saveAs(copy.getPath());
							ProgramRun.press(viewer, "Copy to File");
							boxes.stop();
							overwritten.add(content(copy).startsWith("-----BEGIN CERTIFICATE-----"));
						}
						viewer.close();
					});
					ProgramRun.press(certificates, "View");
					// Delete asks first: No keeps the certificate, Yes deletes it from the store
					for (int answer : new int[] {SWT.NO, SWT.YES}) {
						Ui.find(certificates, Table.class).setSelection(0);
						NativeDialogs boxes = NativeDialogs.answer(answer);
						ProgramRun.press(certificates, "Delete");
						boxes.stop();
						deleted.add(Ui.rows(certificates).size() + ":" + trusted());
					}
					certificates.close();
				});
				Ui.link(manager, "Manage Trusted Server Certificates");
				manager.close();
			});
			// the manager window does not block its opener
			ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Manage Keystores And Certificates");
			ProgramRun.waitFor(() -> ProgramRun.shell("Keystore and Certificates Management Utility") == null && !details.isEmpty(), 20000);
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
		assertEquals("[false, true]", overwritten.toString());
		assertEquals("[1:1, 0:0]", deleted.toString());
	}

	static String content(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (Exception e) {
			return "";
		}
	}

	/** The number of entries in the trusted server certificates' store as the program wrote it. */
	static int trusted() {
		try (FileInputStream in = new FileInputStream(StaticVersion.servercacert)) {
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			store.load(in, "changeit".toCharArray());
			return store.size();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
