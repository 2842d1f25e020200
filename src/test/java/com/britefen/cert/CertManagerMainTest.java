package com.britefen.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.cert.ui.CertManager;
import com.britefen.groups.Ui;

/** The keystore manager started from its own main: create a keystore, change a store password. */
public class CertManagerMainTest {
	static List<Text> texts(Shell shell) {
		return Ui.all(shell, Text.class).stream().filter(t -> !(t.getParent() instanceof CCombo)).collect(Collectors.toList());
	}

	static KeyStore load(File file, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(file)) {
			store.load(in, password.toCharArray());
		}
		return store;
	}

	@Test
	public void createKeystoreAndChangePassword() throws Throwable {
		ProgramRun.freshHome();
		File folder = Files.createTempDirectory("stores").toFile();
		Display.getDefault();
		String[] errors = new String[2];
		Ui.onShell("Keystore and Certificates Management Utility", manager -> {
			NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
			Ui.onShell("Create New Keystore", create -> {
				List<Text> t = texts(create);
				t.get(0).setText("mystore");
				t.get(1).setText("secret1");
				t.get(2).setText("secret1");
				t.get(3).setText(folder.getPath());
				Ui.click(Ui.button(create, "OK"));
			});
			assertTrue(Ui.pressInMenuBar(manager.getMenuBar(), "New Keystore.."));
			Ui.onShell("Change Keystore Password", change -> {
				List<Text> t = texts(change);
				t.get(0).setText("changeit");
				t.get(1).setText("newpass1");
				t.get(2).setText("newpass1");
				Ui.click(Ui.button(change, "OK"));
			});
			for (Link link : Ui.all(manager, Link.class)) {
				if (link.getText().contains("Set Keystore password")) {
					link.notifyListeners(SWT.Selection, new Event());
					break;
				}
			}
			// the stored password no longer opens the store: an error instead of the certificates
			Ui.onShell("Error opening certificate keystore", error -> {
				errors[0] = error.getText();
				error.close();
			});
			for (Link link : Ui.all(manager, Link.class)) {
				if (link.getText().contains("Manage Trusted Server Certificates")) {
					link.notifyListeners(SWT.Selection, new Event());
				}
			}
			errors[1] = Ui.shell("Manage Certificates - " + StaticVersion.servercacert) == null ? "" : "opened";
			boxes.stop();
			manager.close();
		});
		CertManager.main(new String[0]);
		assertTrue(load(new File(folder, "mystore"), "secret1").size() == 0);
		assertTrue(load(new File(StaticVersion.servercacert), "newpass1").containsAlias("test certificate"));
		assertEquals("Error opening certificate keystore", errors[0]);
		assertEquals("", errors[1]);
	}
}
