package com.britefen.editors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.junit.Test;

import com.britefen.ADAdminSplashWindowJava;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.util.SidGuidConverter;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.SelfSignedCertificateGenerator;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.util.ObjectPair;

/**
 * The file-backed value editors of the attribute table (image, certificate, hex, GUID, SID): the
 * "..." button opens the editor's dialog, Load From File reads the file a user picks in the file
 * chooser, Save to File writes the value out, and OK writes the loaded value to the directory.
 */
public class BinaryValueEditorsTest {
	private static final String JSMITH = "uid=jsmith,ou=People,dc=example,dc=com";
	private static final String ADA = "cn=Ada Admin,cn=Users,dc=example,dc=com";

	@Test
	public void loadAndSaveThroughEachBinaryEditor() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(true);
		File folder = Files.createTempDirectory("values").toFile();
		try {
			// Values the entries start with, so that each attribute has its row in the table.
			server.modify(JSMITH, new Modification(ModificationType.REPLACE, "x500UniqueIdentifier", "'01'B"),
					new Modification(ModificationType.REPLACE, "userCertificate", new byte[] { 4, 5 }));
			server.modify(ADA, new Modification(ModificationType.REPLACE, "objectGUID", new byte[16]),
					new Modification(ModificationType.REPLACE, "objectSid", new byte[] { 1, 1, 0, 0, 0, 0, 0, 5, 18, 0, 0, 0 }));
			ProgramRun.run(ADAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				ProgramRun.connect(ProgramRun.connectionTo(server, "ad"));
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				select(browser, JSMITH);
				loadAndSave(server, folder, JSMITH, "jpegPhoto", "Image Editor", png(folder));
				byte[] der = certificate();
				File pem = new File(folder, "user.pem");
				Files.write(pem.toPath(), ("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(der)
						+ "\n-----END CERTIFICATE-----\n").getBytes("US-ASCII"));
				// a PEM file is stored as its DER bytes
				loadAndSave(server, folder, JSMITH, "userCertificate", "Certificate Editor", pem, der);
				// the ;binary option asked for on two edits of the value is added once
				for (String name : new String[] { "userCertificate", "userCertificate;binary" }) {
					Ui.editValue(name, "Certificate Editor", "OK", dialog -> Ui.press(dialog, "Add the ;binary option to the attribute name"));
				}
				assertEquals("userCertificate;binary", row(browser, "userCertificate;binary").attribute);
				// a bit string (the hex editor's syntax), in the form the directory checks
				loadAndSave(server, folder, JSMITH, "x500UniqueIdentifier", "File/Hex Dialog", file(folder, "id.bin", "'0110'B".getBytes()));
				// a mandatory-label SID: its identifier authority 16 is hex 10 in the bytes
				server.modify(ADA, new Modification(ModificationType.REPLACE, "objectSid", new byte[] { 1, 1, 0, 0, 0, 0, 0, 16, 0, 48, 0, 0 }));
				select(browser, ADA);
				assertEquals("S-1-16-12288", row(browser, "objectSid").value);
				byte[] guid = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
				loadAndSave(server, folder, ADA, "objectGUID", "GUID Dialog", file(folder, "guid.bin", guid));
				assertEquals(SidGuidConverter.guidToString(guid, true), row(browser, "objectGUID").value);
				byte[] sid = { 1, 2, 0, 0, 0, 0, 0, 5, 21, 0, 0, 0, 7, 0, 0, 0 };
				loadAndSave(server, folder, ADA, "objectSid", "GUID Dialog", file(folder, "sid.bin", sid));
				assertEquals(SidGuidConverter.getSIDasStringOfBytes(sid), row(browser, "objectSid").value);
			});
		} finally {
			server.shutDown(true);
		}
	}

	private static void loadAndSave(InMemoryDirectoryServer server, File folder, String dn, String attribute, String dialogTitle, File load)
			throws Exception {
		loadAndSave(server, folder, dn, attribute, dialogTitle, load, Files.readAllBytes(load.toPath()));
	}

	/** Loads the file in the editor's dialog, saves the loaded value to a new file, then OK. */
	private static void loadAndSave(InMemoryDirectoryServer server, File folder, String dn, String attribute, String dialogTitle, File load,
			byte[] stored) throws Exception {
		File saved = new File(folder, attribute + ".saved");
		Ui.editValue(attribute, dialogTitle, "OK", dialog -> {
			NativeDialogs.open(load.getPath());
			Ui.press(dialog, "Load From File..");
			NativeDialogs.saveAs(saved.getPath());
			Ui.press(dialog, "Save to File..");
		});
		ProgramRun.waitFor(() -> java.util.Arrays.equals(stored, NewEntryWizardTest.entry(server, dn).getAttributeValueBytes(attribute)), 5000);
		assertArrayEquals(attribute, stored, NewEntryWizardTest.entry(server, dn).getAttributeValueBytes(attribute));
		assertArrayEquals(attribute, stored, Files.readAllBytes(saved.toPath()));
	}

	private static void select(AdvLdapBrowser browser, String dn) {
		browser.currentDn = dn;
		browser.setInputToMainTable(dn);
	}

	private static com.britefen.maintable.AdvLdapAttribute row(AdvLdapBrowser browser, String attribute) {
		ProgramRun.waitFor(() -> false, 1000);
		org.eclipse.swt.widgets.Table table = Ui.field(browser, "attributeTable");
		for (org.eclipse.swt.widgets.TableItem item : table.getItems()) {
			com.britefen.maintable.AdvLdapAttribute row = (com.britefen.maintable.AdvLdapAttribute) item.getData();
			if (row.attribute.equalsIgnoreCase(attribute)) {
				return row;
			}
		}
		throw new AssertionError("no row " + attribute);
	}

	private static File file(File folder, String name, byte[] bytes) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), bytes);
		return file;
	}

	private static File png(File folder) {
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { new ImageData(2, 2, 24, new PaletteData(0xff0000, 0xff00, 0xff)) };
		File file = new File(folder, "photo.png");
		loader.save(file.getPath(), SWT.IMAGE_PNG);
		return file;
	}

	private static byte[] certificate() throws Exception {
		ObjectPair<File, char[]> store = SelfSignedCertificateGenerator.generateTemporarySelfSignedCertificate("user", "JKS");
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(store.getFirst())) {
			keyStore.load(in, store.getSecond());
		}
		return ((X509Certificate) keyStore.getCertificate(keyStore.aliases().nextElement())).getEncoded();
	}
}
