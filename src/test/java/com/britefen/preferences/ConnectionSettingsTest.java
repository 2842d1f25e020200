package com.britefen.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * The connection tab's "Connection Properties...": fetch base DNs and test the connection against
 * the local directory, change the entry count limit; OK keeps it in the connection's settings and
 * the tool bar's maximum shows it.
 */
public class ConnectionSettingsTest {
	@Test
	public void editConnectionFetchBaseDnsAndTest() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(directory, "local"));
				ProgramRun.whenShell("local", settings -> {
					Combo baseDn = Ui.field(settings, "Base DN:", Combo.class);
					baseDn.setText("");
					ProgramRun.press(settings, "Fetch Base DNs");
					ProgramRun.waitFor(() -> baseDn.getText().length() > 0, 10000);
					assertEquals(LocalDirectory.BASE_DN, baseDn.getText());
					Button test = ProgramRun.button(settings, "Test Connection");
					ProgramRun.press(settings, "Test Connection");
					ProgramRun.waitFor(() -> !test.getText().startsWith("Testing"), 10000);
					assertTrue(test.getText(), test.getText().toLowerCase().contains("success"));
					Ui.field(settings, "Entry count limit:", Text.class).setText("250");
					ProgramRun.press(settings, "OK");
				});
				ProgramRun.choose(AdvLdapMainApp.tabFolder_2.getMenu(), "Connection Properties...");
				assertEquals("250", browser.connectionDO.getEntryCountLimit());
				assertEquals("250", AdvLdapMainApp.maxResultsText);

			});
		} finally {
			directory.shutDown(true);
		}
	}
}
