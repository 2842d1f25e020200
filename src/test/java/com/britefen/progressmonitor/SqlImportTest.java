package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.sql.table.AttributeDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** SQL import from a file, opened as the Import menu opens it: each statement run, Skip and Skip All. */
public class SqlImportTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";

	@Test
	public void sqlImport() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				File sql = File.createTempFile("import", ".sql");
				// statements as the SQL exports write them; the first as typed by hand, SET on its own line
				Files.write(sql.toPath(), ("// a comment line\n"
						+ "UPDATE uid=jsmith," + PEOPLE + "\nSET\ndescription='imported'\nbasescope;\n\n"
						+ "Delete from uid=nobody," + PEOPLE + " basescope;\n\n"
						+ "Delete from uid=bbrown," + PEOPLE + " basescope;\n\n"
						+ "Delete from uid=nobody2," + PEOPLE + " basescope;\n\n"
						+ "UPDATE uid=ajones," + PEOPLE + " SET \ndescription='also'\nbasescope;\n").getBytes("UTF-8"));

				SQLToLdapDialog dialog = new SQLToLdapDialog(AdvLdapMainApp.shell, browser.conn);
				dialog.setBlockOnOpen(false);
				dialog.open();
				dialog.fileNameCombo.setText(sql.getPath());
				// the reload button next to the file name parses the file
				dialog.fileNameCombo.getParent().getChildren()[3].notifyListeners(SWT.Selection, new Event());
				assertTrue(ProgramRun.waitFor(() -> dialog.startImportButton.isVisible(), 10000));
				assertEquals(5, dialog.tableViewer.getTable().getItemCount());

				ProgramRun.press(dialog.getShell(), "Start Importing...");
				// the failed delete stops the run; Skip goes on with the next statement
				assertTrue(ProgramRun.waitFor(() -> dialog.skipButton.isVisible() && dialog.skipButton.isEnabled(), 10000));
				Ops.settle(); // the worker leaves its loop after the row shows the error
				assertEquals("imported", server.getEntry("uid=jsmith," + PEOPLE).getAttributeValue("description"));
				assertEquals("Error", ((AttributeDO) dialog.tableViewer.getElementAt(1)).status);
				ProgramRun.press(dialog.getShell(), "Skip");
				assertTrue(ProgramRun.waitFor(() -> dialog.skipAllButton.isEnabled() && dialog.rowIndex == 2, 10000));
				Ops.settle();
				assertNull(server.getEntry("uid=bbrown," + PEOPLE));
				// Skip All runs the rest without stopping
				ProgramRun.press(dialog.getShell(), "Skip All Errors");
				assertTrue(ProgramRun.waitFor(() -> "Close".equals(dialog.cancelButton.getText()) && !dialog.startImportButton.isVisible(), 10000));
				assertEquals("also", server.getEntry("uid=ajones," + PEOPLE).getAttributeValue("description"));
				assertEquals(3, dialog.processedCount);
				assertFalse(dialog.skipAllButton.isEnabled());
				dialog.close();
			});
		} finally {
			server.shutDown(true);
		}
	}
}
