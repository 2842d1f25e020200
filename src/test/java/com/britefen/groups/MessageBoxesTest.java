package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The program's own confirmation boxes: delete and exit. */
public class MessageBoxesTest {
	@Test
	public void deleteAndExitConfirmations() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		String dn = "uid=bbrown,ou=People,dc=example,dc=com";
		List<String> seen = new ArrayList<>();
		boolean[] closed = new boolean[2];
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
			Ui.select(browser, dn);
			// "No" keeps the entry
			ProgramRun.whenShell("Are you sure?", box -> {
				seen.add(box.getText());
				ProgramRun.press(box, "No");
			});
			Ui.treeMenu(browser, "Delete");
			assertNotNull(server.getEntry(dn));
			// "Yes" deletes it
			ProgramRun.whenShell("Are you sure?", box -> ProgramRun.press(box, "Yes"));
			Ui.treeMenu(browser, "Delete");
			ProgramRun.waitFor(() -> {
				try {
					return server.getEntry(dn) == null;
				} catch (Exception e) {
					return false;
				}
			}, 10000);
			assertNull(server.getEntry(dn));

			// exit with a connection open asks first; Cancel keeps the window
			// the box opens over the active shell: let the closed progress dialog go first
			ProgramRun.waitFor(() -> false, 500);
			ProgramRun.whenShell("Confirm Exit", box -> {
				seen.add(box.getText());
				ProgramRun.press(box, "Cancel");
			});
			closed[0] = mainWindow.close();
			// OK with "Always exit without prompt" ticked closes and stops asking
			ProgramRun.whenShell("Confirm Exit", box -> {
				ProgramRun.button(box, "Always exit without prompt").setSelection(true);
				ProgramRun.press(box, "OK");
			});
			closed[1] = mainWindow.close();
		});
		server.shutDown(true);
		assertEquals("[Are you sure?, Confirm Exit]", seen.toString());
		assertFalse(closed[0]);
		assertTrue(closed[1]);
		assertFalse(ReadWriteFileSingleton.preferences.showConfirmExit);
	}
}
