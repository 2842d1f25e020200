package com.britefen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.britefen.ProgramRun;
import com.britefen.preferences.Preferences;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.britefen.wizarddos.ConnectionDO;

/** The settings file: connections, editors and preferences saved and read back, its .bak copy, the keystore passwords. */
public class SettingsTest {
	private static File settings;

	@BeforeClass
	public static void freshHome() throws Exception {
		settings = new File(ProgramRun.freshHome(), ".advLdap/connections.dat");
		ReadWriteFileSingleton.instance();
	}

	@Test
	public void connectionsEditorsAndPreferencesRoundTrip() throws Exception {
		ConnectionDO connection = new ConnectionDO();
		connection.setConnectionName("local");
		connection.setHostName("127.0.0.1");
		connection.setPort("10389");
		connection.setBaseDn("dc=example,dc=com");
		ReadWriteFileSingleton.saveConnectionToFile(connection);
		assertTrue(waitFor(() -> ReadWriteFileSingleton.loadConnectionFromFile(settings).connectionsVector.contains(connection)));
		ReadWriteFileSingleton.preferences.attributeEditors.put("description", new EditorDescription("description", "description", ReadWriteFileSingleton.textEditor, true));
		ReadWriteFileSingleton.preferences.showConfirmExit = false;
		ReadWriteFileSingleton.serializePreferences();

		Preferences read = ReadWriteFileSingleton.loadConnectionFromFile(settings);
		ConnectionDO readConnection = (ConnectionDO) read.connectionsVector.get(read.connectionsVector.indexOf(connection));
		assertEquals("127.0.0.1", readConnection.getHostName());
		assertEquals("10389", readConnection.getPort());
		EditorDescription editor = (EditorDescription) read.attributeEditors.get("description");
		assertEquals(ReadWriteFileSingleton.textEditor, editor.valueEditors);
		assertTrue(editor.custom);
		assertFalse(read.showConfirmExit);
	}

	@Test
	public void damagedSettingsFileFallsBackToItsBakCopy() throws Exception {
		ReadWriteFileSingleton.preferences.saveDialog = "before";
		ReadWriteFileSingleton.serializePreferences();
		ReadWriteFileSingleton.preferences.saveDialog = "after";
		ReadWriteFileSingleton.serializePreferences();
		assertEquals("after", ReadWriteFileSingleton.loadConnectionFromFile(settings).saveDialog);

		Files.write(settings.toPath(), new byte[] { 1, 2, 3 });
		assertEquals("before", ReadWriteFileSingleton.loadConnectionFromFile(settings).saveDialog);
		settings.delete();
		assertEquals("before", ReadWriteFileSingleton.loadConnectionFromFile(settings).saveDialog);
	}

	@Test
	public void keystorePasswordsAreStoredEncryptedAndReadBack() throws Exception {
		assertEquals("changeit", ReadWriteFileSingleton.getServerKeyStorePassword());
		assertEquals("passphrase", ReadWriteFileSingleton.getClientKeyStorePassword());
		ReadWriteFileSingleton.setServerKeyStorePassword("server-secret");
		ReadWriteFileSingleton.setClientKeyStorePassword("client-secret");
		ReadWriteFileSingleton.serializePreferences();
		assertFalse(new String(Files.readAllBytes(settings.toPath()), "ISO-8859-1").contains("server-secret"));

		ReadWriteFileSingleton.preferences = ReadWriteFileSingleton.loadConnectionFromFile(settings);
		assertNotEquals("server-secret", ReadWriteFileSingleton.preferences.serverKeyStorePassword);
		assertEquals("server-secret", ReadWriteFileSingleton.getServerKeyStorePassword());
		assertEquals("client-secret", ReadWriteFileSingleton.getClientKeyStorePassword());
	}

	private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}
}
