package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

/**
 * The unattended exports a scheduled run starts (RunScheduler's exportCsv, exportExcel ...): no window,
 * a connection of its own, the export written in the constructor.
 */
public class DirectExportTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";

	/** The settings RunScheduler builds from the saved job, with a connection made the way it makes it. */
	static ConnectionDO job(InMemoryDirectoryServer server, String attributes, File file) {
		ConnectionDO c = ProgramRun.connectionTo(server, "local");
		c.setBaseDn(PEOPLE);
		c.setFilter("(objectClass=person)");
		c.setSubTreeSearch(true);
		c.setExportDN(true);
		c.setSearchAttributes(attributes.split(","));
		c.setExportFileName(file.getPath());
		return c;
	}

	static LDAPConnection connect(ConnectionDO c) throws Exception {
		return new AdvLdapConnection().CreateLdapConnection(c, false, null, false, false);
	}

	/** What an export constructor throws to the scheduled run (RunScheduler reports it as the task's error). */
	static Exception thrown(java.util.concurrent.Callable<?> export) {
		try {
			export.call();
		} catch (Exception e) {
			return e;
		}
		fail("the export reported no error");
		return null;
	}

	@Test
	public void unattendedExports() throws Throwable {
		ProgramRun.freshHome();
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			File dir = Files.createTempDirectory("direct").toFile();
			ReadWriteFileSingleton.instance(); // the scheduled run's licence check loads the settings first
			boolean dates = ReadWriteFileSingleton.formatDates();

			File csv = new File(dir, "people.csv");
			ConnectionDO c = job(server, "cn,sn", csv);
			new CsvExportProgressDirect(c, connect(c), dates, ",", false, false).closeAll();
			List<String> lines = Files.readAllLines(csv.toPath());
			assertEquals(lines.toString(), "dn,cn,sn", lines.get(0));
			assertEquals(lines.toString(), 4, lines.size());

			// a value holding a line break stays one quoted field of its row; one holding quotes keeps them, doubled in its quoted field
			server.modify("uid=bbrown," + PEOPLE, new Modification(ModificationType.REPLACE, "description", "first line\nsecond line"));
			server.modify("uid=jsmith," + PEOPLE, new Modification(ModificationType.REPLACE, "description", "He said \"hi\""));
			File lineBreak = new File(dir, "lines.csv");
			c = job(server, "cn,description", lineBreak);
			new CsvExportProgressDirect(c, connect(c), dates, ",", true, false).closeAll();
			String csvText = new String(Files.readAllBytes(lineBreak.toPath()), "UTF-8");
			assertTrue(csvText, csvText.contains(",Bob Brown,\"first line\nsecond line\"\n"));
			assertTrue(csvText, csvText.contains(",John Smith,\"He said \"\"hi\"\"\"\n"));
			// the SQL export's nested members, a row per group: quotes kept the same way
			server.modify("cn=Everyone,ou=Groups,dc=example,dc=com", new Modification(ModificationType.REPLACE, "description", "All \"staff\""));
			File nested = new File(dir, "nested.csv");
			c = job(server, "cn", nested);
			LDAPConnection con = connect(c);
			JndiLdapConnection jc = new JndiLdapConnection(con);
			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jc, "SELECT cn,description,member FROM ou=Groups,dc=example,dc=com WHERE cn=Everyone", false, "local");
			new CsvExportProgresNestedMembersDirect(select.executeQueryExport(2, 1000), c, con, dates, ",", true, new String[0], false, 1000, c, true, false, false).closeAll();
			csvText = new String(Files.readAllBytes(nested.toPath()), "UTF-8");
			assertTrue(csvText, csvText.contains(",Everyone,\"All \"\"staff\"\"\","));

			File xls = new File(dir, "people.xls");
			c = job(server, "cn,sn", xls);
			new ExcelExportProgressDirect(c, connect(c), "\n", dates, false).closeAll();
			try (FileInputStream in = new FileInputStream(xls)) {
				HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
				assertEquals(3, sheet.getLastRowNum());
			}

			File pdf = new File(dir, "people.pdf");
			c = job(server, "cn,sn", pdf);
			new PdfExportProgressDirect(c, connect(c), "\n", dates, false).closeAll();
			String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
			assertTrue(text, text.contains("Bob Brown"));

			File ldif = new File(dir, "people.ldif");
			c = job(server, "*", ldif);
			c.setAllUserAttributes(true);
			new LdifExportProgressDirect(c, connect(c));
			String ldifText = new String(Files.readAllBytes(ldif.toPath()), "UTF-8");
			assertTrue(ldifText, ldifText.contains("dn: uid=jsmith,ou=People,dc=example,dc=com"));

			File ins = new File(dir, "insert.sql");
			c = job(server, "cn,sn", ins);
			new SQLInsertExportProgressDirect(c, connect(c));
			String sql = new String(Files.readAllBytes(ins.toPath()), "UTF-8");
			assertTrue(sql, sql.toLowerCase().contains("insert into") && sql.contains("Anna Jones"));

			server.modify("uid=bbrown," + PEOPLE, new Modification(ModificationType.REPLACE, "sn", "O'Brien"));
			File upd = new File(dir, "update.sql");
			c = job(server, "cn,sn", upd);
			new SQLUpdateExportProgressDirect(c, connect(c));
			sql = new String(Files.readAllBytes(upd.toPath()), "UTF-8");
			assertTrue(sql, sql.toLowerCase().contains("update") && sql.contains("uid=bbrown,ou=People,dc=example,dc=com"));
			// a value holding an apostrophe is written Base64-encoded, so its quote cannot end the literal
			assertTrue(sql, sql.contains("sn=Base64Encoded('TydCcmllbg==')"));

			File del = new File(dir, "delete.sql");
			c = job(server, "cn", del);
			new SQLDeleteExportProgressDirect(c, connect(c));
			sql = new String(Files.readAllBytes(del.toPath()), "UTF-8");
			assertTrue(sql, sql.toLowerCase().contains("delete") && sql.contains("uid=ajones,ou=People,dc=example,dc=com"));

			// a base that does not exist, a filter the search refuses, a full disk: the scheduled run's output tells of the error
			c = job(server, "cn", new File(dir, "nowhere.sql"));
			c.setBaseDn("ou=Nowhere,dc=example,dc=com");
			ConnectionDO typo = job(server, "cn", new File(dir, "typo.csv"));
			typo.setFilter("(cn=Anna");
			for (int i = 0; i < 400; i++) {
				server.add("dn: uid=u" + i + "," + PEOPLE, "objectClass: inetOrgPerson", "uid: u" + i, "cn: U " + i, "sn: U");
			}
			ConnectionDO full = job(server, "cn,sn", new File("/dev/full"));
			java.io.PrintStream out = System.out;
			java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
			System.setOut(new java.io.PrintStream(seen, true));
			try {
				new SQLDeleteExportProgressDirect(c, connect(c));
				new CsvExportProgressDirect(typo, connect(typo), dates, ",", true, false).closeAll();
				new SQLDeleteExportProgressDirect(full, connect(full));
				new SQLInsertExportProgressDirect(full, connect(full));
				new SQLUpdateExportProgressDirect(full, connect(full));
			} finally {
				System.setOut(out);
			}
			assertTrue(seen.toString(), seen.toString().contains("Error Occured : "));
			assertTrue(seen.toString(), seen.toString().contains("Error Occured : Filter Error"));
			assertEquals(seen.toString(), 4, seen.toString().split("Error Occured : No space left on device").length);

			// a filter with a missing parenthesis: the Excel and PDF exports pass the error on
			typo.setExportFileName(new File(dir, "typo.xls").getPath());
			Exception e = thrown(() -> new ExcelExportProgressDirect(typo, connect(typo), "\n", dates, false));
			assertTrue(e.toString(), e.toString().contains("Filter Error"));
			typo.setExportFileName(new File(dir, "typo.pdf").getPath());
			e = thrown(() -> new PdfExportProgressDirect(typo, connect(typo), "\n", dates, false));
			assertTrue(e.toString(), e.toString().contains("Filter Error"));

			// the directory gone before a values-from-all-controllers export searches: its error is passed on
			ConnectionDO gone = job(server, "cn", new File(dir, "gone.xls"));
			LDAPConnection goneCon = connect(gone);
			JdbcLdapSelect goneSelect = new JdbcLdapSelect();
			goneSelect.initForExport(new JndiLdapConnection(goneCon), "SELECT cn FROM " + PEOPLE, false, gone.connectionName);
			Object results = goneSelect.executeQueryExport(2, 1000);
			server.shutDown(true);
			e = thrown(() -> new ExcelExportProgressMultiDNDirect(results, gone, goneCon, dates, "\n", false, new String[0], true, 1000, gone,
					false, false, false, false, false, false, false, false, false));
			assertTrue(e.toString(), e instanceof LDAPException);
			gone.setExportFileName(new File(dir, "gone.pdf").getPath());
			e = thrown(() -> new PdfExportProgressMultiDNDirect(results, gone, goneCon, dates, "\n", false, new String[0], true, 1000, gone,
					false, false, false, false, false, false, false, false, false));
			assertTrue(e.toString(), e instanceof LDAPException);
		} finally {
			server.shutDown(true);
		}
	}
}
