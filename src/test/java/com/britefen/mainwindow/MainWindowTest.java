package com.britefen.mainwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPConnection;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The main window's own screens: started directly, Welcome, About, Check for Updates, Help, Exit. Each run has a JVM of its own. */
public class MainWindowTest {
	@Test
	public void mainStartsTheWindowDirectly() throws Exception {
		Fork.run(0, MainWindowTest.class, "main");
	}

	@Test
	public void helpMenuShowsWelcomeAboutAndRefusesUpdatesInTheTrial() throws Exception {
		Fork.run(0, MainWindowTest.class, "help");
	}

	/** Help opens the help URL through the desktop: here a handler for web addresses that only writes down what it is given. */
	@Test
	public void helpOpensTheHelpUrlThroughTheDesktop() throws Exception {
		Path desktop = Files.createTempDirectory("desktop");
		Path launched = desktop.resolve("launched.txt");
		Files.createDirectories(desktop.resolve("data/applications"));
		Files.createDirectories(desktop.resolve("config"));
		Files.write(desktop.resolve("data/applications/recorder.desktop"), ("[Desktop Entry]\nType=Application\nName=Recorder\n"
				+ "Exec=sh -c 'echo \"$1\" > " + launched + "' sh %u\nMimeType=x-scheme-handler/http;\n").getBytes());
		Files.write(desktop.resolve("config/mimeapps.list"), "[Default Applications]\nx-scheme-handler/http=recorder.desktop\n".getBytes());
		Map<String, String> env = new HashMap<>();
		env.put("XDG_DATA_HOME", desktop.resolve("data").toString());
		env.put("XDG_CONFIG_HOME", desktop.resolve("config").toString());
		Fork.run(env, 0, MainWindowTest.class, "help-url", launched.toString());
	}

	@Test
	public void exitAsksForConfirmationAndSavesTheSettings() throws Exception {
		Fork.run(0, MainWindowTest.class, "exit");
	}

	/** Right after the first connection, the main Edit menu and Navigate > Refresh act on the selected entry. */
	@Test
	public void editMenuActsOnTheFirstConnection() throws Exception {
		Fork.run(0, MainWindowTest.class, "first-connection");
	}

	public static void main(String[] args) {
		Fork.exit(() -> {
			if (args[0].equals("main")) {
				ProgramRun.run(AdvLdapMainApp.class, new String[0], mainWindow -> {
					// started through the LDAP Admin splash, with the trial's days counted
					assertEquals("BriteFen LDAP Admin Tool - " + com.britefen.util.VerifyLicense.allowedTrialDays + " Day(s) Remaining", AdvLdapMainApp.shell.getText());
					List<String> menus = new ArrayList<>();
					for (MenuItem item : AdvLdapMainApp.shell.getMenuBar().getItems()) {
						menus.add(item.getText());
					}
					assertTrue(menus.toString(), menus.contains("File") && menus.contains("Help"));
				});
			} else if (args[0].equals("help")) {
				ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
					ProgramRun.closeStartupWizard();
					ProgramRun.choose(Ui.menu("Help"), "Welcome");
					assertSame(AdvLdapMainApp.welcomeTabItem, AdvLdapMainApp.tabFolder_2.getSelection());
					// the test-connection links name a local server on a fresh home
					String links = links((Composite) AdvLdapMainApp.welcomeTabItem.getControl());
					assertTrue(links, links.contains("(127.0.0.1:389)") && links.contains("(127.0.0.1:636)"));

					List<String> about = Ui.answeringMessageBoxes(SWT.OK, () -> ProgramRun.choose(Ui.menu("Help"), "About"));
					assertEquals(1, about.size());
					assertTrue(about.get(0), about.get(0).startsWith("About: " + AdvLdapMainApp.shellHeading + "\n\nVersion: " + StaticVersion.versionNumber));

					List<String> updates = Ui.answeringMessageBoxes(SWT.OK, () -> ProgramRun.choose(Ui.menu("Help"), "Check for Updates.."));
					assertEquals(1, updates.size());
					assertTrue(updates.get(0), updates.get(0).startsWith("Check for Updates: Updates and Upgrades are not available during Trial"));
					assertNull("no update dialog", ProgramRun.shell("Check for Updates"));
				});
			} else if (args[0].equals("help-url")) {
				ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
					ProgramRun.closeStartupWizard();
					ProgramRun.choose(Ui.menu("Help"), "Help");
					File launched = new File(args[1]);
					assertTrue("nothing launched", ProgramRun.waitFor(() -> launched.length() > 0, 10000));
					assertEquals(StaticVersion.helpPrefixDirect + "index.html", new String(Files.readAllBytes(launched.toPath())).trim());
				});
			} else if (args[0].equals("first-connection")) {
				InMemoryDirectoryServer directory = ProgramRun.directory(false);
				ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
					ProgramRun.closeStartupWizard();
					// uid=bbrown selected as a click on the entry does
					Tree tree = com.britefen.groups.Ui.select(ProgramRun.connect(ProgramRun.connectionTo(directory, "local")),
							"uid=bbrown,ou=People,dc=example,dc=com").getParent();
					for (String label : new String[] { "Copy DN", "Copy", "Paste", "Rename", "Delete", "Properties" }) {
						assertTrue("Edit > " + label, ProgramRun.menuItem(Ui.menu("Edit"), label).isEnabled());
					}
					assertTrue("Navigate > Refresh", ProgramRun.menuItem(Ui.menu("Navigate"), "Refresh").isEnabled());
					ProgramRun.choose(Ui.menu("Edit"), "Copy DN");
					Clipboard clipboard = new Clipboard(tree.getDisplay());
					assertEquals("uid=bbrown,ou=People,dc=example,dc=com", clipboard.getContents(TextTransfer.getInstance()));
					clipboard.dispose();
				});
				directory.shutDown(true);
			} else {
				InMemoryDirectoryServer directory = ProgramRun.directory(false);
				ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
					ProgramRun.closeStartupWizard();
					LDAPConnection ldap = ProgramRun.connect(ProgramRun.connectionTo(directory, "local")).conn;
					assertEquals(1, AdvLdapMainApp.browserList.size());
					ReadWriteFileSingleton.preferences.saveDialog = "kept";
					// Cancel on the confirmation keeps the window and its connection open
					ProgramRun.whenShell("Confirm Exit", shell -> ProgramRun.press(shell, "Cancel"));
					ProgramRun.choose(Ui.menu("File"), "Exit");
					assertFalse(AdvLdapMainApp.shell.isDisposed());
					assertTrue(ldap.isConnected());
					ProgramRun.whenShell("Confirm Exit", shell -> ProgramRun.press(shell, "OK"));
					ProgramRun.choose(Ui.menu("File"), "Exit");
					assertTrue(AdvLdapMainApp.shell.isDisposed());
					assertFalse(ldap.isConnected());
					File settings = new File(StaticVersion.userHome, StaticVersion.advLdap + "/connections.dat");
					assertEquals("kept", ReadWriteFileSingleton.loadConnectionFromFile(settings).saveDialog);
				});
				directory.shutDown(true);
			}
		});
	}

	private static String links(Composite parent) {
		StringBuilder text = new StringBuilder();
		for (Control control : parent.getChildren()) {
			if (control instanceof Link) {
				text.append(((Link) control).getText()).append('\n');
			} else if (control instanceof Composite) {
				text.append(links((Composite) control));
			}
		}
		return text.toString();
	}
}
