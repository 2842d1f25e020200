package com.britefen.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.NativeDialogs;
import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The SQL export wizard of the SQL tab, once to each format. */
public class SqlExportTest {
	static final String[] FORMATS = {"Excel Format", " CSV Format", "LDIF Format", "PDF Fromat", "Update Statements", "Insert Statements", "Delete Statements"};

	/** what each format's file holds: the file type's mark, or the entries found */
	static final String[] EXPECTED = {"\u00d0\u00cf\u0011\u00e0", "cn,sn\nAnna Jones,Jones\nBob Brown,Brown\nJohn Smith,Smith", "dn: uid=jsmith,ou=People,dc=example,dc=com\ncn: John Smith\nsn: Smith",
			"%PDF-", "uid=jsmith,ou=People,dc=example,dc=com", "uid=jsmith,ou=People,dc=example,dc=com", "uid=jsmith,ou=People,dc=example,dc=com"};

	static void collect(Control control, List<Control> all) {
		all.add(control);
		if (control instanceof Composite) for (Control child : ((Composite) control).getChildren()) collect(child, all);
	}

	@Test(timeout = 120000)
	public void exportToEachFormat() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = SqlTabTest.open(directory, "export");
			browser.showSQLTab();
			browser.styledText_1.setText("SELECT cn, sn FROM ou=People,dc=example,dc=com WHERE objectClass=person");
			NativeDialogs ok = NativeDialogs.answer(SWT.OK);
			for (int run = 0; run <= FORMATS.length; run++) {
				// last, the LDIF export again from the root DSE, written in lower case; the browser has read
				// its naming contexts, as it does for a connection without a base DN
				if (run == FORMATS.length) {
					browser.ChildListForRootDSE();
					browser.styledText_1.setText("SELECT cn, sn FROM rootdse WHERE uid=jsmith");
				}
				String format = FORMATS[run == FORMATS.length ? 2 : run];
				File file = new File(ProgramRun.home, run + format.trim().replace(' ', '-') + ".out");
								Display.getCurrent().timerExec(300, new Runnable() {
					public void run() {
						Shell wizard = ProgramRun.shell("SQL Export");
						if (wizard == null) {
							Display.getCurrent().timerExec(100, this);
							return;
						}
						List<Control> all = new ArrayList<>();
						collect(wizard, all);
						for (Control c : all) {
							if (c instanceof Button && (c.getStyle() & SWT.RADIO) != 0 && java.util.Arrays.asList(FORMATS).contains(((Button) c).getText())) {
								((Button) c).setSelection(((Button) c).getText().equals(format));
							}
						}
						for (Control c : all) {
							if (c instanceof Button && !c.isDisposed() && ((Button) c).getText().equals(format)) {
								c.notifyListeners(SWT.Selection, new Event());
								break;
							}
						}
						all.clear();
						collect(wizard, all);
						for (Control c : all) {
							if (c instanceof Button && ((Button) c).getText().equals("Replace File if Exists")) ((Button) c).setSelection(true);
						}
						for (Control c : all) {
							if (c instanceof Combo && c.isVisible()) {
								((Combo) c).setText(file.getPath());
								break;
							}
						}
						ProgramRun.press(wizard, "Finish");
					}
				});
				ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
				browser.openSQLExportDialog(null);
				// the CSV export writes its rows, then the file again with its header row: wait for the finished file
				String expected = EXPECTED[java.util.Arrays.asList(FORMATS).indexOf(format)];
				ProgramRun.waitFor(() -> { try { return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains(expected); } catch (java.io.IOException e) { return false; } }, 10000);
				assertTrue(format, ProgramRun.waitFor(() -> file.isFile() && file.length() > 0, 10000));
				String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
				assertTrue(format + ": " + text, text.contains(expected));
			}
			// the Delete Statements format offers the files of earlier delete exports, not those of insert exports (each saved twice: a first save only makes the list)
			for (int i = 0; i < 2; i++) {
				ReadWriteFileSingleton.saveInsertStatementFileName("export", "insert.sql");
				ReadWriteFileSingleton.saveDeleteStatementFileName("export", "delete.sql");
			}
			String[] offered = new String[1];
			ProgramRun.whenShell("SQL Export", wizard -> {
				Button delete = ProgramRun.button(wizard, "Delete Statements");
				for (Control c : delete.getParent().getChildren()) {
					if (c instanceof Button && (c.getStyle() & SWT.RADIO) != 0) ((Button) c).setSelection(c == delete);
				}
				delete.notifyListeners(SWT.Selection, new Event());
				for (Combo c : ProgramRun.all(wizard, Combo.class)) {
					if (c.isVisible()) {
						offered[0] = java.util.Arrays.toString(c.getItems());
						break;
					}
				}
				wizard.close();
			});
			ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
			browser.openSQLExportDialog(null);
			assertEquals("[delete.sql]", offered[0]);
			// the Excel format's New Line Delimiter is remembered for the connection, as the pipe is
			ProgramRun.whenShell("SQL Export", wizard -> {
				ProgramRun.press(wizard, "Excel Format");
				ProgramRun.press(wizard, "New Line Delimiter");
				wizard.close();
			});
			ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
			browser.openSQLExportDialog(null);
			assertTrue(ReadWriteFileSingleton.getExcelSeprateByNewLine("export") && !ReadWriteFileSingleton.getExcelSeprateByTab("export"));
			ok.stop();
		});
		directory.shutDown(true);
	}
}
