package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.widgets.Combo;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.sql.table.AttributeDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** LDIF import, opened as the Import menu opens it: add, modify, delete and modrdn records, a bad record reported; an import logged only to file. */
public class LdifImportTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";

	@Test
	public void ldifImport() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				File ldif = File.createTempFile("import", ".ldif");
				Files.write(ldif.toPath(), ("version: 1\n\n"
						+ "dn: uid=new1," + PEOPLE + "\nchangetype: add\nobjectClass: inetOrgPerson\nuid: new1\ncn: New One\nsn: One\n\n"
						+ "dn: uid=jsmith," + PEOPLE + "\nchangetype: modify\nreplace: mail\nmail: john@example.com\n-\n\n"
						+ "dn: uid=nobody," + PEOPLE + "\nchangetype: modify\nreplace: mail\nmail: x@example.com\n-\n\n"
						+ "dn: uid=bbrown," + PEOPLE + "\nchangetype: delete\n\n"
						+ "dn: uid=ajones," + PEOPLE + "\nchangetype: modrdn\nnewrdn: uid=anna\ndeleteoldrdn: 1\n").getBytes("UTF-8"));

				LdifToLdapDialog dialog = new LdifToLdapDialog(AdvLdapMainApp.shell, browser.conn);
				dialog.setBlockOnOpen(false);
				dialog.open();
				ProgramRun.all(dialog.getShell(), Combo.class).get(0).setText(ldif.getPath());
				Ops.pressWhenShown("OK"); // the warning before an import without validation
				ProgramRun.press(dialog.getShell(), "Start Importing...");

				// the bad record stops the import and is reported in the results table
				assertTrue(ProgramRun.waitFor(() -> dialog.skipButton.isVisible(), 10000));
				Ops.settle(); // the worker leaves its loop after the row shows the error
				assertEquals(3, dialog.tableViewer.getTable().getItemCount());
				AttributeDO bad = (AttributeDO) dialog.tableViewer.getElementAt(2);
				assertEquals("Error", bad.status);
				assertTrue(bad.getAttributeName(), bad.getAttributeName().startsWith("uid=nobody"));
				assertNotNull(server.getEntry("uid=new1," + PEOPLE));
				assertEquals("john@example.com", server.getEntry("uid=jsmith," + PEOPLE).getAttributeValue("mail"));

				ProgramRun.press(dialog.getShell(), "Skip");
				assertTrue(ProgramRun.waitFor(() -> dialog.startImportingButton.getText().equals("LDIF Import Finished"), 10000));
				assertEquals(5, dialog.tableViewer.getTable().getItemCount());
				assertNull(server.getEntry("uid=bbrown," + PEOPLE));
				assertNull(server.getEntry("uid=ajones," + PEOPLE));
				assertNotNull(server.getEntry("uid=anna," + PEOPLE));
				dialog.close();

				// logged only to file: the totals count the last records, and Close ends the dialog
				Files.write(ldif.toPath(), ("version: 1\n\n"
						+ "dn: uid=new2," + PEOPLE + "\nchangetype: add\nobjectClass: inetOrgPerson\nuid: new2\ncn: New Two\nsn: Two\n").getBytes("UTF-8"));
				LdifToLdapDialog fileOnly = new LdifToLdapDialog(AdvLdapMainApp.shell, browser.conn);
				fileOnly.setBlockOnOpen(false);
				fileOnly.open();
				ProgramRun.all(fileOnly.getShell(), Combo.class).get(0).setText(ldif.getPath());
				ProgramRun.press(fileOnly.getShell(), "Log only to file (Recommended for more than 10,000 records)");
				Ops.pressWhenShown("OK");
				ProgramRun.press(fileOnly.getShell(), "Start Importing...");
				assertTrue(ProgramRun.waitFor(() -> fileOnly.startImportingButton.getText().equals("LDIF Import Finished"), 10000));
				ProgramRun.waitFor(() -> fileOnly.getMessage().startsWith("Import Completed"), 5000);
				assertEquals("Import Completed: 1 successfull - 0 error(s)", fileOnly.getMessage());
				assertNotNull(server.getEntry("uid=new2," + PEOPLE));
				ProgramRun.press(fileOnly.getShell(), "Close");
				assertNull(fileOnly.getShell());
			});
		} finally {
			server.shutDown(true);
		}
	}
}
