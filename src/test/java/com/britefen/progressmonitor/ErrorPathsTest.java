package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * How the export progress dialogs end a run that cannot go on: a file that can't be written shows
 * the error and closes the dialog; Cancel mid-run closes it with the file unfinished and the
 * connection still serving; a lost connection closes it and offers to reconnect.
 */
public class ErrorPathsTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";
	static final String PERSON = "(objectClass=person)";

	/** The texts of the dialog's labels. */
	static String texts(Shell shell) {
		StringBuilder b = new StringBuilder();
		ProgramRun.all(shell, Label.class).forEach(l -> b.append(l.getText()).append('|'));
		ProgramRun.all(shell, CLabel.class).forEach(l -> b.append(l.getText()).append('|'));
		return b.toString();
	}

	/** Records the next dialog with this title and closes it, as a user reading it and pressing OK. */
	static void answer(String title, List<String> seen) {
		ProgramRun.whenShell(title, shell -> {
			seen.add(texts(shell));
			shell.close();
		});
	}

	static void ended(String title, List<String> seen, int dialogs) {
		assertTrue(title + " still open or no dialog: " + seen + Ops.shells(),
				ProgramRun.waitFor(() -> ProgramRun.shell(title) == null && seen.size() == dialogs, 15000));
	}

	@Test
	public void exportErrorPaths() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				boolean dates = ReadWriteFileSingleton.formatDates();
				List<String> errors = new ArrayList<>();

				// a folder that does not exist: the error names the file, the progress dialog closes
				File missing = new File(ProgramRun.home, "missing");
				answer("Error Occured", errors);
				ConnectionDO c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn", new File(missing, "out.csv").getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				ended("CSV Export", errors, 1);
				answer("Error Occured", errors);
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "*", new File(missing, "out.ldif").getPath());
				new LdifExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, null);
				ended("Ldif Export", errors, 2);
				assertTrue(errors.toString(), errors.get(0).contains("out.csv") && errors.get(1).contains("out.ldif"));
				List<String> unwritable = new ArrayList<>();
				answer("Error Occured", unwritable);
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn", new File(missing, "out.pdf").getPath());
				new PdfExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, null, false);
				ended("Pdf Export", unwritable, 1);
				assertTrue(unwritable.toString(), unwritable.get(0).contains("out.pdf"));
				assertFalse(missing.exists());

				// a filter with a missing parenthesis, refused by the search: the error is shown and the dialog closes
				List<String> refused = new ArrayList<>();
				answer("Error Occured", refused);
				c = Ops.exportSettings(browser, PEOPLE, "(cn=Anna", "*", new File(ProgramRun.home, "typo.ldif").getPath());
				new LdifExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, null);
				ended("Ldif Export", refused, 1);
				assertTrue(refused.toString(), refused.get(0).contains("Filter Error"));
				// the SQL delete and update exports show it too, and end with Close
				answer("Error Occured", refused);
				c = Ops.exportSettings(browser, PEOPLE, "(cn=Anna", "cn", new File(ProgramRun.home, "typo.sql").getPath());
				new SQLDeleteExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null);
				assertTrue(refused.toString(), ProgramRun.waitFor(() -> refused.size() == 2, 15000));
				Ops.finish("SQL delete export of a refused filter");
				answer("Error Occured", refused);
				new SQLUpdateExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null);
				assertTrue(refused.toString(), ProgramRun.waitFor(() -> refused.size() == 3, 15000));
				Ops.finish("SQL update export of a refused filter");
				assertTrue(refused.toString(), refused.get(1).contains("Filter Error") && refused.get(2).contains("Filter Error"));
				// the CSV and Excel exports show it as well, and end with Close
				answer("Error Occured", refused);
				c = Ops.exportSettings(browser, PEOPLE, "(cn=Anna", "cn", new File(ProgramRun.home, "typo.csv").getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				assertTrue(refused.toString(), ProgramRun.waitFor(() -> refused.size() == 4, 15000));
				Ops.finish("CSV export of a refused filter");
				answer("Error Occured", refused);
				c = Ops.exportSettings(browser, PEOPLE, "(cn=Anna", "cn", new File(ProgramRun.home, "typo.xls").getPath());
				new ExcelExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, null, false);
				assertTrue(refused.toString(), ProgramRun.waitFor(() -> refused.size() == 5, 15000));
				Ops.finish("Excel export of a refused filter");
				assertTrue(refused.toString(), refused.get(3).contains("Filter Error") && refused.get(4).contains("Filter Error"));

				// Cancel pressed while the search runs: the dialog closes, the file is left unfinished
				for (int i = 0; i < 1500; i++) {
					server.add("dn: uid=u" + i + "," + PEOPLE, "objectClass: inetOrgPerson", "uid: u" + i, "cn: U " + i, "sn: U");
				}
				File csv = new File(ProgramRun.home, "cancel.csv");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn", csv.getPath());
				c.setEntryCountLimit("5000");
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				ProgramRun.press(ProgramRun.shell("CSV Export"), "   Cancel   ");
				ended("CSV Export", errors, 2);
				assertTrue(Files.readAllLines(csv.toPath()).size() < 1500);
				File ldif = new File(ProgramRun.home, "cancel.ldif");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "*", ldif.getPath());
				c.setEntryCountLimit("5000");
				new LdifExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, null);
				ProgramRun.press(ProgramRun.shell("Ldif Export"), "   Cancel   ");
				ended("Ldif Export", errors, 2);
				String partial = new String(Files.readAllBytes(ldif.toPath()), "UTF-8");
				assertFalse(partial.contains("uid=u1499,"));
				// the connection still serves the next export to its end
				File groups = new File(ProgramRun.home, "groups.csv");
				c = Ops.exportSettings(browser, "ou=Groups,dc=example,dc=com", "(cn=*)", "cn", groups.getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				Ops.finish("CSV export after a cancel");
				assertTrue(Files.readAllLines(groups.toPath()).contains("\"cn=Admins,ou=Groups,dc=example,dc=com\",Admins"));

				// a RootDSE Excel and CSV export whose dialog is closed at once: its later progress setup leaves the closed bar alone
				browser.ChildListForRootDSE(); // the naming contexts, which the setup reads from the browser
				c = Ops.exportSettings(browser, "RootDSE", PERSON, "cn", new File(ProgramRun.home, "closed.xls").getPath());
				new ExcelExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, null, false);
				ProgramRun.shell("Excel Export").close();
				Ops.settle();
				c = Ops.exportSettings(browser, "RootDSE", PERSON, "cn", new File(ProgramRun.home, "closed.csv").getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				ProgramRun.shell("CSV Export").close();
				Ops.settle();

				// the directory gone: the dialog closes and the reconnect dialog opens
				server.shutDown(true);
				List<String> reconnect = new ArrayList<>();
				answer("Connect Error", reconnect);
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "*", new File(ProgramRun.home, "lost.ldif").getPath());
				new LdifExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, null);
				ended("Ldif Export", reconnect, 1);
				assertTrue(reconnect.toString(), reconnect.get(0).contains("Connect Error"));
				assertEquals(2, errors.size());
			});
		} finally {
			server.shutDown(true);
		}
	}
}
