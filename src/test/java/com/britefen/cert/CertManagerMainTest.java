package com.britefen.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.cert.ui.CertManager;
import com.britefen.groups.Ui;
import com.britefen.singletons.ReadWriteFileSingleton;

/** The keystore manager started from its own main: create a keystore, change a store password, open the own keys. */
public class CertManagerMainTest {
	static List<Text> texts(Shell shell) {
		return ProgramRun.all(shell, Text.class).stream().filter(t -> !(t.getParent() instanceof CCombo)).collect(Collectors.toList());
	}

	static KeyStore load(File file, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(file)) {
			store.load(in, password.toCharArray());
		}
		return store;
	}

	/** Which of the test's passwords opens the keystore file. */
	static String opens(File file) {
		for (String password : new String[] {"secret1", "secret2"}) {
			try {
				load(file, password);
				return password;
			} catch (Exception e) {
				// not this one
			}
		}
		return "none";
	}

	@Test
	public void createKeystoreAndChangePassword() throws Throwable {
		ProgramRun.freshHome();
		File folder = Files.createTempDirectory("stores").toFile();
		Display.getDefault();
		String[] errors = new String[2];
		List<String> created = new ArrayList<>();
		ProgramRun.whenShell("Keystore and Certificates Management Utility", manager -> {
			// a new keystore in a folder not there yet: No to creating the folder creates nothing, Yes
			// creates both; again over the existing store: No keeps it, Yes writes the new one
			File location = new File(folder, "new");
			int[] answers = {SWT.NO, SWT.YES, SWT.NO, SWT.YES};
			for (int i = 0; i < answers.length; i++) {
				String password = i < 2 ? "secret1" : "secret2";
				NativeDialogs boxes = NativeDialogs.answer(answers[i]);
				ProgramRun.whenShell("Create New Keystore", create -> {
					List<Text> t = texts(create);
					t.get(0).setText("mystore");
					t.get(1).setText(password);
					t.get(2).setText(password);
					t.get(3).setText(location.getPath());
					ProgramRun.press(create, "OK");
				});
				ProgramRun.choose(manager.getMenuBar(), "New Keystore..");
				boxes.stop();
				created.add(location.exists() + ":" + opens(new File(location, "mystore")));
			}
			NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
			ProgramRun.whenShell("Change Keystore Password", change -> {
				List<Text> t = texts(change);
				t.get(0).setText("changeit");
				t.get(1).setText("newpass1");
				t.get(2).setText("newpass1");
				ProgramRun.press(change, "OK");
			});
			Ui.link(manager, "Set Keystore password");
			// the stored password no longer opens the store: an error instead of the certificates
			ProgramRun.whenShell("Error opening certificate keystore", error -> {
				errors[0] = error.getText();
				error.close();
			});
			Ui.link(manager, "Manage Trusted Server Certificates");
			errors[1] = ProgramRun.shell("Manage Certificates - " + StaticVersion.servercacert) == null ? "" : "opened";
			boxes.stop();
			manager.close();
		});
		CertManager.main(new String[0]);
		assertEquals("[false:none, true:secret1, true:secret1, true:secret2]", created.toString());
		assertTrue(load(new File(StaticVersion.servercacert), "newpass1").containsAlias("test certificate"));
		assertEquals("Error opening certificate keystore", errors[0]);
		assertEquals("", errors[1]);
	}

	@Test
	public void ownKeysOpenWithTheStoredClientPassword() throws Throwable {
		ProgramRun.freshHome();
		Display.getDefault();
		String[] opened = {"nothing"};
		ProgramRun.whenShell("Keystore and Certificates Management Utility", manager -> {
			// the client keystore under the user's own password, which the settings hold
			ReadWriteFileSingleton.setClientKeyStorePassword("secret1");
			try {
				KeyStore store = load(new File(StaticVersion.clientcacert), "passphrase");
				try (FileOutputStream out = new FileOutputStream(StaticVersion.clientcacert)) {
					store.store(out, "secret1".toCharArray());
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			ProgramRun.whenShell("Manage Certificates - ", certificates -> {
				opened[0] = certificates.getText();
				certificates.close();
			});
			ProgramRun.whenShell("Error opening certificate keystore", error -> {
				opened[0] = error.getText();
				error.close();
			});
			Ui.link(manager, "Manage Your Own Private Keys and Certificates");
			manager.close();
		});
		CertManager.main(new String[0]);
		assertEquals("Manage Certificates - " + StaticVersion.clientcacert, opened[0]);
	}

	@Test
	public void failedCreationKeepsTheManagerOpen() throws Throwable {
		ProgramRun.freshHome();
		File notAFolder = File.createTempFile("file", ".txt");
		Display.getDefault();
		String[] shown = new String[2];
		ProgramRun.whenShell("Keystore and Certificates Management Utility", manager -> {
			ProgramRun.whenShell("Create New Keystore", create -> {
				List<Text> t = texts(create);
				t.get(0).setText("mystore");
				t.get(1).setText("secret1");
				t.get(2).setText("secret1");
				t.get(3).setText(notAFolder.getPath());
				ProgramRun.press(create, "OK");
			});
			ProgramRun.whenShell("Error occured while creating keystore", error -> {
				shown[0] = error.getText();
				error.close();
			});
			ProgramRun.choose(manager.getMenuBar(), "New Keystore..");
			shown[1] = manager.isDisposed() ? "closed" : "open";
			if (!manager.isDisposed()) manager.close();
		});
		CertManager.main(new String[0]);
		assertEquals("[Error occured while creating keystore, open]", Arrays.toString(shown));
	}
}
