package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizards.CsvExportWizardPage1;
import com.britefen.wizards.ExcelExportWizardPage1;
import com.britefen.wizards.LdifExportWizardPage1;
import com.britefen.wizards.PdfExportWizardPage1;
import com.britefen.wizards.SQLDeleteExportWizardPage1;
import com.britefen.wizards.SQLInsertExportWizardPage1;
import com.britefen.wizards.SQLUpdateExportWizardPage1;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The seven export wizards of the tree menu each write their file from a subtree search with the
 * chosen filter and attributes (the file contents in depth are the progress operations' tests).
 */
public class ExportWizardsTest {
	static final String PEOPLE = "(objectclass=inetOrgPerson)";

	@Test
	public void exportWizardsWriteTheirFiles() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				Ui.connect(ProgramRun.connectionTo(directory, "Local"));
				Tree tree = Ui.browserTree();
				assertNotNull("browser tree", tree);
				assertTrue(ProgramRun.waitFor(() -> tree.getItemCount() > 0, 5000));
				selectRoot(tree);
				File home = ProgramRun.home;

				File csv = export(tree, "CSV Export", "Export Data in Csv format", new File(home, "people.csv"), shell -> {
					CsvExportWizardPage1 page = Ui.page(shell);
					fill(page.getCsvFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(csv), text(csv).contains("jsmith@example.com") && text(csv).contains("bbrown") && !text(csv).contains("Groups"));
				// the export settings are remembered per connection
				assertTrue(java.util.Arrays.asList(ReadWriteFileSingleton.getReturningAttributes("Local")).contains("uid,mail"));

				File xls = export(tree, "Excel Export", "Export Data as Excel sheet", new File(home, "people.xls"), shell -> {
					ExcelExportWizardPage1 page = Ui.page(shell);
					fill(page.getExcelFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
					ProgramRun.press(shell, "New Line Delimiter");
				});
				// the chosen separator is remembered for the connection
				assertTrue(ReadWriteFileSingleton.getExcelSeprateByNewLine("Local") && !ReadWriteFileSingleton.getExcelSeprateByTab("Local"));
				try (java.io.FileInputStream in = new java.io.FileInputStream(xls)) {
					org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0);
					assertTrue(sheet.getLastRowNum() >= 3);
				}

				File pdf = export(tree, "Pdf Export", "Export Data as PDF File", new File(home, "people.pdf"), shell -> {
					PdfExportWizardPage1 page = Ui.page(shell);
					fill(page.getPdfFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(pdf).startsWith("%PDF"));
				// a finish with operational attributes whose overwrite is declined leaves them out of the next finish
				export(tree, "Pdf Export", "Export Data as PDF File", pdf, shell -> {
					PdfExportWizardPage1 page = Ui.page(shell);
					fill(page.getPdfFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "All User Attributes with DN and Operational Attributes");
					page.getReplaceFileButton().setSelection(false);
					NativeDialogs boxes = NativeDialogs.answer(SWT.NO);
					ProgramRun.press(shell, "Finish");
					boxes.stop();
					assertTrue(boxes.answered == 1 && pdf.delete());
					page.getReturningAttributes().setText("uid,mail");
				});
				String columns = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1).toLowerCase();
				assertTrue(columns, columns.contains("jsmith") && !columns.contains("createtimestamp"));

				File ldif = export(tree, "LDIF Export", "Ldif Export", new File(home, "people.ldif"), shell -> {
					LdifExportWizardPage1 page = Ui.page(shell);
					fill(page.getLdifFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(ldif), text(ldif).contains("dn: uid=jsmith,ou=People,dc=example,dc=com"));
				assertTrue(text(ldif), text(ldif).contains("mail: jsmith@example.com"));

				File insert = export(tree, "SQL Insert Export", "Export Data as Insert Statements", new File(home, "insert.sql"), shell -> {
					SQLInsertExportWizardPage1 page = Ui.page(shell);
					fill(page.getExportFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(insert), text(insert).toLowerCase().contains("insert") && text(insert).contains("jsmith@example.com"));

				File update = export(tree, "SQL Update Export", "Export Data as Update Statements", new File(home, "update.sql"), shell -> {
					SQLUpdateExportWizardPage1 page = Ui.page(shell);
					fill(page.getExportFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(update), text(update).toLowerCase().contains("update") && text(update).contains("jsmith@example.com"));

				File delete = export(tree, "SQL Delete Export", "Export Data as Delete Statements", new File(home, "delete.sql"), shell -> {
					SQLDeleteExportWizardPage1 page = Ui.page(shell);
					fill(page.getExportFileName(), page.getSearchBase(), page.getFilterText(), page.getReturningAttributes(), "uid,mail");
				});
				assertTrue(text(delete), text(delete).toLowerCase().contains("delete") && text(delete).contains("uid=jsmith,ou=People,dc=example,dc=com"));

				// a wrong filter is reported
				File wrong = new File(home, "wrong.csv");
				String[] remembered = new String[1];
				ProgramRun.whenShell("Export Data in Csv format", shell -> {
					CsvExportWizardPage1 page = Ui.page(shell);
					remembered[0] = page.getCsvFileName().getText() + "|" + java.util.Arrays.asList(page.getReturningAttributes().getItems()).contains("uid,mail");
					page.getCsvFileName().setText(wrong.getPath());
					page.getFilterText().setText("(uid=jsmith");
					ProgramRun.press(shell, "Finish");
				});
				// the progress window reports it in an error dialog, read and closed, and in its status line
				boolean[] dialog = new boolean[1];
				ProgramRun.whenShell("Error Occured", shell -> {
					dialog[0] = Ui.showing("Filter Error");
					shell.close();
				});
				ProgramRun.choose(tree.getMenu(), "CSV Export");
				// the wizard offers the last export's file name, and its attributes in the list
				assertEquals(csv.getPath() + "|true", remembered[0]);
				assertTrue("wrong filter reported", ProgramRun.waitFor(() -> dialog[0] && Ui.showing("Filter Error"), 10000));

				// Restore Defaults puts the page's search and export settings back
				String[] restored = new String[1];
				ProgramRun.whenShell("Export Data as PDF File", shell -> {
					PdfExportWizardPage1 page = Ui.page(shell);
					page.getFilterText().setText(PEOPLE);
					page.getCountLimitText().setText("5");
					ProgramRun.press(shell, "Base");
					ProgramRun.press(shell, "Restore Defaults");
					restored[0] = page.getFilterText().getText() + "|" + page.getCountLimitText().getText() + "|"
							+ page.getSubtreeButton().getSelection() + page.getBaseButton().getSelection() + "|" + page.getPdfFileName().getText();
					shell.close();
				});
				ProgramRun.choose(tree.getMenu(), "Pdf Export");
				assertEquals("(objectclass=*)|1000|truefalse|", restored[0]);

				// a search tab's export pages show the search's attributes, also once the attribute choice has changed
				ProgramRun.choose(ProgramRun.menuItem(AdvLdapMainApp.shell.getMenuBar(), "Search").getMenu(), "Search");
				Shell search = ProgramRun.shell("Search");
				ProgramRun.activate(search);
				ProgramRun.all(search, Combo.class).get(0).setText("ou=People,dc=example,dc=com");
				TabFolder tabs = ProgramRun.all(search, TabFolder.class).get(0);
				tabs.setSelection(1);
				((Text) tabs.getItem(1).getControl()).setText(PEOPLE);
				ProgramRun.press(search, "Search");
				Tree results = null;
				for (Tree each : ProgramRun.all(AdvLdapMainApp.shell, Tree.class)) {
					if (each.getItemCount() > 0 && each.getItem(0).getText().startsWith("Search Results")) results = each;
				}
				assertNotNull("search results", results);
				Tree read = results; // its menu is added once the search has finished
				assertTrue(ProgramRun.waitFor(() -> read.getMenu() != null, 10000));
				String searched = String.join(",", (String[]) results.getItem(0).getData(StaticVersion.searchAttributes));
				ProgramRun.whenShell("Select Operational Attributes to Display", shell -> ProgramRun.press(shell, "OK"));
				ProgramRun.choose(AdvLdapMainApp.tabFolder_2.getMenu(), "Select Operational Attributes to Display");
				selectRoot(results);
				ProgramRun.shell("Ldif Export").close(); // the LDIF export's progress window, of the same title as its wizard
				for (String[] wizard : new String[][] { { "CSV Export", "Export Data in Csv format" }, { "Excel Export", "Export Data as Excel sheet" },
						{ "Pdf Export", "Export Data as Pdf File" }, { "LDIF Export", "Ldif Export" } }) {
					String[] shown = new String[1];
					ProgramRun.whenShell(wizard[1], shell -> {
						shown[0] = com.britefen.preferences.Ui.field(shell, "Returning Attributes:", Combo.class).getText();
						shell.close();
					});
					ProgramRun.choose(results.getMenu(), wizard[0]);
					assertTrue(ProgramRun.waitFor(() -> shown[0] != null, 5000));
					assertEquals(wizard[0], searched, shown[0]);
				}
			});
		} finally {
			directory.shutDown(true);
		}
	}

	static void selectRoot(Tree tree) {
		TreeItem root = tree.getItem(0);
		AdvLdapMainApp.shell.forceActive();
		ProgramRun.waitFor(() -> tree.getDisplay().getActiveShell() != null, 2000);
		tree.setSelection(root);
		Event event = new Event();
		event.item = root;
		tree.notifyListeners(SWT.Selection, event);
	}

	static void fill(Combo file, Combo base, Combo filter, Combo attributes, String attributeList) {
		file.setText(file.getData("target").toString());
		base.setText("ou=People,dc=example,dc=com");
		filter.setText(PEOPLE);
		attributes.setText(attributeList);
	}

	static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	/** Opens the export wizard from the tree's menu, fills its page, presses Finish and waits for the file. */
	static File export(Tree tree, String menuText, String title, File target, Consumer<Shell> fill) throws Exception {
		ProgramRun.whenShell(title, shell -> {
			// the page's first combo is its file name
			Combo first = ProgramRun.all(shell, Combo.class).get(0);
			first.setData("target", target.getPath());
			fill.accept(shell);
			ProgramRun.press(shell, "Finish");
		});
		ProgramRun.choose(tree.getMenu(), menuText);
		assertTrue(menuText + " wrote " + target, ProgramRun.waitFor(() -> target.length() > 0, 10000));
		// the progress window stays open (as for a user); the file is read once it stops growing
		long[] last = { -1, System.currentTimeMillis() };
		ProgramRun.waitFor(() -> {
			if (target.length() != last[0]) {
				last[0] = target.length();
				last[1] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - last[1] > 500;
		}, 10000);
		return target;
	}
}
