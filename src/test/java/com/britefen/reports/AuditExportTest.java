package com.britefen.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.swt.widgets.Combo;
import org.junit.Test;

import com.britefen.ADAdminAndReportingSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.preferences.Ui;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * Audit Exports > In PDF Format / In Excel Format (AD reporting edition, AD local directory): the
 * checked exports are written into a new folder named by date and time under the chosen folder.
 */
public class AuditExportTest {
	private static File export(String menu, String title, File folder, String base, String... reports) {
		File[] made = new File[1];
		ProgramRun.whenShell(title, dialog -> {
			Ui.field(dialog, "Export To Folder :", Combo.class).setText(folder.getPath());
			Ui.field(dialog, "Search Base :", Combo.class).setText(base);
			for (String report : reports) {
				if (!ProgramRun.button(dialog, report).getSelection()) {
					ProgramRun.press(dialog, report);
				}
			}
			String[] before = folder.list();
			ProgramRun.press(dialog, "Export");
			ProgramRun.waitFor(() -> folder.list().length > before.length, 5000);
			File[] dirs = folder.listFiles(f -> !Arrays.asList(before).contains(f.getName()));
			assertEquals(1, dirs.length);
			made[0] = dirs[0];
			ProgramRun.waitFor(() -> made[0].list().length == reports.length, 20000);
			ProgramRun.waitFor(() -> false, 1000);
			dialog.close();
		});
		Ui.menu("Audit Exports", menu);
		return made[0];
	}

	@Test
	public void auditExportsIntoDatedFolders() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(true);
		File folder = Files.createTempDirectory("audit").toFile();
		try {
			ProgramRun.run(ADAdminAndReportingSplashWindowJava.class, new String[0], mainWindow -> {
				// the naming contexts, which the multi-DC progress setup reads from the browser
				Ui.connect(ProgramRun.connectionTo(directory, "ad")).ChildListForRootDSE();
				File pdfs = export("In PDF Format", "Audit Exports in PDF Format", folder, LocalDirectory.BASE_DN, "All Users", "All Groups");
				assertTrue(pdfs.getName(), pdfs.getName().matches("\\d{4}-\\d\\d-\\d\\d-\\d{6}"));
				String[] names = pdfs.list();
				Arrays.sort(names);
				assertEquals(2, names.length);
				for (String name : names) {
					assertTrue(name, name.endsWith(".pdf"));
					PdfReader reader = new PdfReader(new File(pdfs, name).getPath());
					assertTrue(reader.getNumberOfPages() > 0);
					reader.close();
				}
				// a second export gets its own folder
				ProgramRun.waitFor(() -> false, 1100);
				File sheets = export("In Excel Format", "Audit Exports in Excel Format", folder, LocalDirectory.BASE_DN, "All Users", "All Groups");
				assertTrue(!sheets.equals(pdfs));
				for (String name : sheets.list()) {
					assertTrue(name, name.endsWith(".xls"));
					assertTrue(new File(sheets, name).length() > 0);
				}
				// a RootDSE search base searches the connection's base DN (multi-DC and nested reports)
				ProgramRun.waitFor(() -> false, 1100);
				// (the dialog keeps the reports checked before)
				File rooted = export("In PDF Format", "Audit Exports in PDF Format", folder, "RootDSE", "All Users", "All Groups",
						"All Users Last Logon", "All Groups And Their Direct And Indirect Members (Nested)");
				for (String name : new String[] { "All_Users_Last_Logon.pdf", "All_Groups_And_Their_Direct_And_Indirect_Members.pdf" }) {
					PdfReader reader = new PdfReader(new File(rooted, name).getPath());
					String text = new PdfTextExtractor(reader).getTextFromPage(1);
					reader.close();
					assertTrue(name + ": " + text, text.contains("cn=Ada Admin,cn=Users," + LocalDirectory.BASE_DN));
				}
			});
		} finally {
			directory.shutDown(true);
		}
	}
}
