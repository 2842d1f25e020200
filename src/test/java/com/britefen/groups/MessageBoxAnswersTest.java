package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.progressmonitor.LdifToLdapDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/**
 * The part's other boxes, each answered both ways: the connection wizard's SSL port tip, the
 * overwrite question of a paste onto an existing entry, the warning before an LDIF import, Rebind.
 */
public class MessageBoxAnswersTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";
	static final String GROUPS = "ou=Groups,dc=example,dc=com";

	static Entry entry(InMemoryDirectoryServer server, String dn) {
		try {
			return server.getEntry(dn);
		} catch (Exception e) {
			return null;
		}
	}

	@Test
	public void eachAnswerHasItsOutcome() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		String copy = "uid=jsmith," + GROUPS;
		String jsmith = "uid=jsmith," + PEOPLE;
		server.add("dn: " + copy, "objectClass: top", "objectClass: account", "uid: jsmith", "description: old");
		File ldif = File.createTempFile("import", ".ldif");
		Files.write(ldif.toPath(), ("version: 1\n\ndn: uid=new1," + PEOPLE
				+ "\nchangetype: add\nobjectClass: inetOrgPerson\nuid: new1\ncn: New One\nsn: One\n").getBytes("UTF-8"));
		List<String> tips = new ArrayList<>();
		List<String> pastes = new ArrayList<>();
		List<String> imports = new ArrayList<>();
		List<String> rebinds = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			// the SSL tip: on the start's wizard, then twice from the menu
			for (String answer : new String[] {"Cancel", "OK", "none"}) {
				Shell open = ProgramRun.shell("New Ldap Connection");
				if (open != null) {
					wizardPort(open, answer, tips);
				} else {
					ProgramRun.whenShell("New Ldap Connection", wizard -> wizardPort(wizard, answer, tips));
					ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "New Connection");
				}
			}

			// paste onto an existing entry: No keeps it, Yes replaces it
			AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
			Ui.select(browser, jsmith);
			Ui.treeMenu(browser, "Copy");
			for (String answer : new String[] {"No", "Yes"}) {
				Ui.select(browser, GROUPS);
				boolean[] asked = new boolean[1];
				ProgramRun.whenShell("Confirm", box -> {
					asked[0] = true;
					ProgramRun.press(box, answer);
				});
				Ui.treeMenu(browser, "Paste");
				ProgramRun.waitFor(() -> asked[0] && ProgramRun.shell("Copy Entry") == null
						&& (answer.equals("No") || entry(server, copy).hasAttribute("sn")), 10000);
				pastes.add(answer + ":" + asked[0] + ":" + entry(server, copy).getAttributeValue("description"));
			}

			// the LDIF import warning: Cancel (box ticked) stops and keeps asking; OK (box ticked) imports and stops asking
			LdifToLdapDialog dialog = new LdifToLdapDialog(AdvLdapMainApp.shell, browser.conn);
			dialog.setBlockOnOpen(false);
			dialog.open();
			ProgramRun.all(dialog.getShell(), Combo.class).get(0).setText(ldif.getPath());
			for (String answer : new String[] {"Cancel", "OK"}) {
				Ui.whenShellWith("Ldif Import", "Don't show me this again", warning -> {
					ProgramRun.press(warning, "Don't show me this again");
					ProgramRun.press(warning, answer);
				});
				ProgramRun.press(dialog.getShell(), "Start Importing...");
				ProgramRun.waitFor(() -> answer.equals("OK") && entry(server, "uid=new1," + PEOPLE) != null, answer.equals("OK") ? 10000 : 500);
				imports.add(answer + ":" + (entry(server, "uid=new1," + PEOPLE) != null) + ":" + ReadWriteFileSingleton.getShowLdifTip());
			}
			dialog.close();

			// Rebind (toolbar), "Save userDN and Password" ticked: a wrong password is reported, the right one binds
			for (String password : new String[] {"wrong", "jsmith-pw"}) {
				ProgramRun.whenShell("Rebind", rebind -> {
					List<Text> fields = ProgramRun.all(rebind, Text.class);
					fields.get(0).setText(jsmith);
					fields.get(1).setText(password);
					ProgramRun.press(rebind, "Save userDN and Password");
					ProgramRun.press(rebind, "OK");
				});
				String[] error = {""};
				ProgramRun.whenShell("Error occured during rebind operation", shell -> {
					error[0] = shell.getText();
					shell.close();
				});
				toolItem("Rebind");
				ProgramRun.waitFor(() -> password.equals("wrong") == !error[0].isEmpty(), 3000);
				rebinds.add(password + ":" + !error[0].isEmpty() + ":" + browser.conn.getAuthenticationDN() + ":"
						+ AdvLdapMainApp.middleLeft.getText() + ":" + browser.connectionDO.getBindDN());
			}
		});
		server.shutDown(true);
		assertEquals("[Cancel, true, OK, false, none, false]", tips.toString());
		assertEquals("[No:true:old, Yes:true:null]", pastes.toString());
		assertTrue(entry(server, copy).hasAttribute("sn"));
		assertEquals("[Cancel:false:true, OK:true:false]", imports.toString());
		assertEquals(rebinds.toString(), 2, rebinds.size());
		assertTrue(rebinds.get(0), rebinds.get(0).startsWith("wrong:true:"));
		assertEquals("jsmith-pw:false:" + jsmith + ":" + jsmith + ":" + jsmith, rebinds.get(1));
	}

	/** Sets a port other than 389 on the wizard's first page, answers the SSL tip if it shows, closes the wizard. */
	static void wizardPort(Shell wizard, String answer, List<String> seen) {
		boolean[] shown = new boolean[1];
		ProgramRun.whenShell("Tip", tip -> {
			shown[0] = true;
			seen.add(answer);
			ProgramRun.press(tip, "Don't show me this again");
			ProgramRun.press(tip, answer);
		});
		for (Combo combo : ProgramRun.all(wizard, Combo.class)) {
			if (combo.getText().equals("389")) {
				combo.setText("10636");
			}
		}
		if (answer.equals("none")) {
			seen.add(answer);
			ProgramRun.waitFor(() -> shown[0], 1000);
		}
		seen.add(String.valueOf(answer.equals("none") ? shown[0] : ReadWriteFileSingleton.getShowSSLTip()));
		wizard.close();
	}

	/** Clicks the main window's toolbar button with this text or tooltip. */
	static void toolItem(String label) {
		for (ToolBar bar : ProgramRun.all(AdvLdapMainApp.shell, ToolBar.class)) {
			for (ToolItem item : bar.getItems()) {
				if (label.equals(item.getText()) || item.getToolTipText() != null && item.getToolTipText().startsWith(label)) {
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
		}
		throw new AssertionError("no tool item " + label);
	}
}
