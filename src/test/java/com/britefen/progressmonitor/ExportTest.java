package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

/** The exports an export wizard's Finish starts, each over a paged subtree search of the local directory. */
public class ExportTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";
	static final String PERSON = "(objectClass=person)";

	@Test
	public void exports() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				File dir = Files.createTempDirectory("export").toFile();
				boolean dates = ReadWriteFileSingleton.formatDates();

				// CSV: header row from the attributes seen, one row per entry
				File csv = new File(dir, "people.csv");
				ConnectionDO c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,sn,mail", csv.getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				Ops.finish("CSV export");
				List<String> lines = Files.readAllLines(csv.toPath());
				assertEquals(lines.toString(), 4, lines.size());
				assertEquals("dn,cn,sn,mail", lines.get(0));
				// a value holding the separator is quoted; a missing value leaves its column empty
				assertTrue(lines.toString(), lines.contains("\"uid=bbrown,ou=People,dc=example,dc=com\",Bob Brown,Brown,"));
				assertTrue(lines.toString(), lines.contains("\"uid=jsmith,ou=People,dc=example,dc=com\",John Smith,Smith,jsmith@example.com"));

				// rows written before a column first shows up are padded to the header's width
				File padded = new File(dir, "phones.csv");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,telephoneNumber", padded.getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ";", true, null, false);
				Ops.finish("CSV export with late column");
				lines = Files.readAllLines(padded.toPath());
				assertEquals("dn;cn;telephonenumber", lines.get(0));
				assertTrue(lines.toString(), lines.contains("uid=ajones,ou=People,dc=example,dc=com;Anna Jones;"));
				assertTrue(lines.toString(), lines.contains("uid=jsmith,ou=People,dc=example,dc=com;John Smith;+1 555 0100"));

				// a value holding a line break stays one quoted field of its row; one holding quotes keeps them, doubled in its quoted field
				server.modify("uid=bbrown," + PEOPLE, new Modification(ModificationType.REPLACE, "description", "first line\nsecond line"));
				server.modify("uid=jsmith," + PEOPLE, new Modification(ModificationType.REPLACE, "description", "He said \"hi\""));
				File lineBreak = new File(dir, "lines.csv");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,description", lineBreak.getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				Ops.finish("CSV export of a value with a line break");
				String csvText = new String(Files.readAllBytes(lineBreak.toPath()), "UTF-8");
				assertTrue(csvText, csvText.contains(",Bob Brown,\"first line\nsecond line\"\n"));
				assertTrue(csvText, csvText.contains(",John Smith,\"He said \"\"hi\"\"\"\n"));

				// a base that does not exist ends the search quietly: the file holds the header of the asked attributes alone
				File none = new File(dir, "none.csv");
				c = Ops.exportSettings(browser, "ou=Nowhere,dc=example,dc=com", PERSON, "cn", none.getPath());
				new CsvExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null, false);
				Ops.finish("CSV export of a missing base");
				assertEquals(Arrays.asList("dn,cn"), Files.readAllLines(none.toPath()));

				// Excel
				File xls = new File(dir, "people.xls");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,sn,mail", xls.getPath());
				new ExcelExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, null, false);
				Ops.finish("Excel export");
				try (FileInputStream in = new FileInputStream(xls)) {
					HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
					assertEquals(3, sheet.getLastRowNum());
					assertEquals("dn", sheet.getRow(0).getCell(0).getStringCellValue());
				}

				// PDF
				File pdf = new File(dir, "people.pdf");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,sn,mail", pdf.getPath());
				new PdfExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, null, false);
				Ops.finish("PDF export");
				PdfReader reader = new PdfReader(pdf.getPath());
				String text = new PdfTextExtractor(reader).getTextFromPage(1);
				assertTrue(text, text.contains("Anna Jones"));
				// the SQL export page's values-from-all-controllers PDF, one directory: every value of a multi-valued attribute
				File staff = new File(dir, "staff.pdf");
				browser.ChildListForRootDSE(); // the naming contexts, which the dialog's progress setup reads from the browser
				new PdfExportProgressMultiDN(NestedMembersExportTest.results(browser, "ou=Groups,dc=example,dc=com",
						"SELECT cn,uniqueMember FROM ou=Groups,dc=example,dc=com WHERE cn=Staff"), NestedMembersExportTest.settings(staff),
						AdvLdapMainApp.shell, browser, dates, new String[0], true, 1000, false, false, false, false, false, false, false, false, false);
				Ops.finish("values-from-all-controllers PDF export");
				text = new PdfTextExtractor(new PdfReader(staff.getPath())).getTextFromPage(1);
				assertTrue(text, text.contains("ajones") && text.contains("bbrown"));

				// LDIF
				File ldif = new File(dir, "people.ldif");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "*", ldif.getPath());
				c.setAllUserAttributes(true);
				new LdifExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, null);
				// Close is offered once the file is written whole
				assertTrue(ProgramRun.waitFor(() -> ProgramRun.shell("Ldif Export") != null
						&& ProgramRun.button(ProgramRun.shell("Ldif Export"), "Close") != null, 20000));
				String ldifText = new String(Files.readAllBytes(ldif.toPath()), "UTF-8");
				Ops.finish("LDIF export");
				assertTrue(ldifText, ldifText.contains("dn: uid=bbrown,ou=People,dc=example,dc=com"));
				assertTrue(ldifText, ldifText.contains("cn: Anna Jones"));

				// SQL insert / update / delete
				File ins = new File(dir, "insert.sql");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,sn", ins.getPath());
				new SQLInsertExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null);
				Ops.finish("SQL insert export");
				String sql = new String(Files.readAllBytes(ins.toPath()), "UTF-8");
				assertTrue(sql, sql.toLowerCase().contains("insert into"));
				assertTrue(sql, sql.contains("Bob Brown"));

				// a value holding an apostrophe is written Base64-encoded, so its quote cannot end the literal
				server.modify("uid=bbrown," + PEOPLE, new Modification(ModificationType.REPLACE, "sn", "O'Brien"));
				File upd = new File(dir, "update.sql");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn,sn", upd.getPath());
				new SQLUpdateExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null);
				Ops.finish("SQL update export");
				sql = new String(Files.readAllBytes(upd.toPath()), "UTF-8");
				assertTrue(sql, sql.toLowerCase().contains("update"));
				assertTrue(sql, sql.contains("uid=ajones,ou=People,dc=example,dc=com"));
				assertTrue(sql, sql.contains("sn=Base64Encoded('TydCcmllbg==')"));

				File del = new File(dir, "delete.sql");
				c = Ops.exportSettings(browser, PEOPLE, PERSON, "cn", del.getPath());
				new SQLDeleteExportProgress(c, AdvLdapMainApp.shell, null, null, null, browser, dates, ",", true, null);
				Ops.finish("SQL delete export");
				sql = new String(Files.readAllBytes(del.toPath()), "UTF-8");
				assertTrue(sql, sql.toLowerCase().contains("delete"));
				assertTrue(sql, sql.contains("uid=jsmith,ou=People,dc=example,dc=com"));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
