package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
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

/**
 * The exports the SQL export page starts when the statement asks for a pseudo control, against the
 * Active Directory local directory: nested members (a row per group with its members through nested
 * groups) and values from all domain controllers.
 */
public class NestedMembersExportTest {
	static {
		ProgramRun.resolveDomainControllersHere();
	}

	static Object results(AdvLdapBrowser browser) throws Exception {
		return results(browser, "ou=Groups,dc=example,dc=com", "SELECT cn,description,member FROM ou=Groups,dc=example,dc=com WHERE cn=Everyone");
	}

	static Object results(AdvLdapBrowser browser, String base, String sql) throws Exception {
		JndiLdapConnection jc = browser.createConnection(base, 1000);
		JdbcLdapSelect select = new JdbcLdapSelect();
		select.initForExport(jc, sql, false, browser.connectionName);
		return select.executeQueryExport(2, 1000);
	}

	static ConnectionDO settings(File file) {
		ConnectionDO cdo = new ConnectionDO();
		cdo.setEntryCountLimit("1000");
		cdo.setExportFileName(file.getPath());
		cdo.setExportDN(true);
		return cdo;
	}

	@Test
	public void nestedMembersExports() throws Throwable {
		// a second domain controller, so the multi-DC export searches each controller and merges
		InMemoryDirectoryServer server = ProgramRun.directoryWithTwoDomainControllers();
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				// as SQLExportPage.finishPressed: the statement's search, then the settings for the progress
				boolean dates = ReadWriteFileSingleton.formatDates();
				server.modify("cn=Everyone,ou=Groups,dc=example,dc=com", new Modification(ModificationType.REPLACE, "description", "All \"staff\""));
				File csv = new File(ProgramRun.home, "nested.csv");
				new CsvExportProgressNestedMembers(results(browser), settings(csv), AdvLdapMainApp.shell, browser, dates,
						",", true, new String[0], false, 1000, true, false, false);
				Ops.finish("nested members CSV export");
				String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
				// Everyone holds Admins, which holds jsmith: the nested member is listed
				assertTrue(text, text.contains("uid=jsmith,ou=People,dc=example,dc=com") && text.contains("uid=bbrown,ou=People,dc=example,dc=com"));
				assertTrue(text, text.contains(",Everyone,\"All \"\"staff\"\"\","));

				File xls = new File(ProgramRun.home, "nested.xls");
				new ExcelExportProgressNestedMembers(results(browser), settings(xls), AdvLdapMainApp.shell, browser, dates, new String[0], false,
						1000, true, false, false);
				Ops.finish("nested members Excel export");
				try (FileInputStream in = new FileInputStream(xls)) {
					HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
					assertTrue(sheet.getLastRowNum() >= 1);
				}

				File pdf = new File(ProgramRun.home, "nested.pdf");
				new PdfExportProgressNestedMembers(results(browser), settings(pdf), AdvLdapMainApp.shell, browser, dates, new String[0], false,
						1000, true, false, false);
				Ops.finish("nested members PDF export");
				text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
				assertTrue(text, text.contains("jsmith"));

				// values from all domain controllers (the page's multi-DN control): a connection to each DC, the values merged
				server.modify("cn=Ada Admin,cn=Users,dc=example,dc=com", new Modification(ModificationType.REPLACE, "description", "Says \"hi\""));
				File multi = new File(ProgramRun.home, "multi.csv");
				CsvExportProgressMultiDN export = new CsvExportProgressMultiDN(results(browser, "cn=Users,dc=example,dc=com",
						"SELECT cn,whenCreated,pwdLastSet,description FROM cn=Users,dc=example,dc=com"), settings(multi), AdvLdapMainApp.shell, browser, dates, ",",
						true, new String[0], true, 1000, false, false, false, false, false, false, false, false);
				// the dialog names each controller as it connects to it
				Set<String> connecting = new TreeSet<>();
				ProgramRun.waitFor(() -> {
					if (!export.label_2.isDisposed() && ("" + export.label_2.getText()).startsWith("Connecting to: ")) {
						connecting.add(export.label_2.getText());
					}
					return Ops.closeButton() != null;
				}, 20000);
				Ops.finish("multi-DC CSV export");
				text = new String(Files.readAllBytes(multi.toPath()), "UTF-8");
				assertEquals("[]", AdvLdapMainApp.dcsNotRespondingList.toString());
				assertEquals("[Connecting to: dc2.example.com...., Connecting to: localhost.example.com....]", connecting.toString());
				assertTrue(browser.conn.isConnected());
				assertTrue(text, text.startsWith("dn,cn,whencreated,pwdlastset"));
				// each entry once, though both controllers returned it
				assertEquals(text, 1, text.split("cn=Ada Admin,").length - 1);
				// a value holding quotes keeps them, doubled in its quoted field
				assertTrue(text, text.matches("(?s).*\n\"cn=Ada Admin,cn=Users,dc=example,dc=com\",Ada Admin,Thu Jan 01 2026 [^,]*,133000000000000000,\"Says \"\"hi\"\"\"\n.*"));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
