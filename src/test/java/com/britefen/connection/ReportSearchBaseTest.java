package com.britefen.connection;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.prequery.PrequeryBaseDNDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The report and predefined-query search bases (Customize Search Base..) are stored per
 * connection, each on its own, and start at RootDSE.
 */
public class ReportSearchBaseTest {
	@Test
	public void reportSearchBaseStoredPerConnection() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				Ui.connect(ProgramRun.connectionTo(directory, "Local"));
				// the predefined queries' search base first: the connection's settings entry now exists
				assertEquals("RootDSE", customize(false, "ou=People,dc=example,dc=com"));
				// the report search base of that entry still starts at RootDSE
				assertEquals("RootDSE", customize(true, "ou=Groups,dc=example,dc=com"));
				assertEquals("ou=Groups,dc=example,dc=com", ReadWriteFileSingleton.getSearchBaseForReports("Local"));
				assertEquals("ou=People,dc=example,dc=com", ReadWriteFileSingleton.getSearchBaseForPredefinedSearch("Local"));
				assertEquals("RootDSE", ReadWriteFileSingleton.getSearchBaseForReports("Other"));
				// shown again next time
				assertEquals("ou=Groups,dc=example,dc=com", customize(true, "ou=Groups,dc=example,dc=com"));
			});
		} finally {
			directory.shutDown(true);
		}
	}

	/** Opens the dialog as its menu action does, enters the base and presses OK; returns what it showed first. */
	static String customize(boolean forReports, String base) throws Exception {
		String[] shown = new String[1];
		ProgramRun.whenShell(forReports ? "Reports Search Base" : "Predefined Queries Search Base", shell -> {
			Combo combo = ProgramRun.all(shell, Combo.class).get(0);
			shown[0] = combo.getText();
			combo.setText(base);
			ProgramRun.press(shell, "OK");
		});
		new PrequeryBaseDNDialog(Display.getCurrent().getActiveShell(), forReports).open();
		return shown[0];
	}
}
