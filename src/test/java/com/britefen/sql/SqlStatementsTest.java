package com.britefen.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.britefen.ProgramRun;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.bribetec.jdbcLdap.sql.SqlStore;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapDelete;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapInsert;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapUpdate;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPSearchResults;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/** The JDBC-LDAP bridge's reading of the SQL tab's statements, and a SELECT run through it. */
public class SqlStatementsTest {
	static final JndiLdapConnection NONE = new JndiLdapConnection(null);

	static SqlStore select(String sql) throws SQLException {
		JdbcLdapSelect select = new JdbcLdapSelect();
		select.init(NONE, sql);
		return select.getSqlStore();
	}

	static void refused(String sql) {
		try {
			if (sql.toLowerCase().startsWith("insert")) new JdbcLdapInsert().init(NONE, sql);
			else if (sql.toLowerCase().startsWith("update")) new JdbcLdapUpdate().init(NONE, sql);
			else select(sql);
			fail("accepted: " + sql);
		} catch (SQLException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("Syntax Error"));
		}
	}

	@Test
	public void selectListBaseScopeControlsAndComments() throws Exception {
		SqlStore s = select("SELECT cn, mail FROM ou=People,dc=example,dc=com -- people\nWHERE sn='Smith' onelevelscope;");
		assertArrayEquals(new String[] {"cn", "mail"}, s.getFields());
		assertEquals("ou=People,dc=example,dc=com", s.getDistinguishedName());
		assertEquals("(sn=Smith)", s.getWhere());
		assertEquals(1, s.getScope());

		s = select("select count(*) from RootDSE add ldapcontrols('1.2.3', \"4.5\") basescope");
		assertArrayEquals(new String[] {"*"}, s.getFields());
		assertArrayEquals(new String[] {"1.2.3", "4.5"}, s.getControls());
		assertEquals(0, s.getScope());
		assertNull(s.getWhere());
	}

	@Test
	public void whereClauseBecomesLdapFilter() throws Exception {
		assertEquals("(&(objectClass=person)(|(sn=Smith)(!(mail=*))))",
				select("select * from o=x where objectClass=person and (sn='Smith' or mail is null)").getWhere());
		assertEquals("(&(cn=J*)(!(sn=Brown))(!(uid=a)))",
				select("select * from o=x where cn like 'J%' and sn <> Brown and not uid=a").getWhere());
		assertEquals("(&(uidNumber>=5)(!(uidNumber=5)))", select("select * from o=x where uidNumber > 5").getWhere());
		assertEquals("(description=it's \\28a\\29)", select("select * from o=x where description='it''s (a)'").getWhere());
		assertEquals("(|(cn=a)(cn=b))", select("select * from o=x where (|(cn=a)(cn=b))").getWhere());
		refused("select * from o=x where cn='open");
		refused("select * from o=x where (cn=a");
		refused("select * from o=x where cn a");
	}

	@Test
	public void updateAndInsertLists() throws Exception {
		JdbcLdapUpdate update = new JdbcLdapUpdate();
		update.init(NONE, "UPDATEREPLACE ou=People,dc=example,dc=com SET description='a, b' WHERE description='old'");
		assertArrayEquals(new String[] {"description"}, update.getSqlStore().getFields());
		assertArrayEquals(new String[] {"a, b"}, update.getVals());
		assertEquals("(description=old)", update.getSqlStore().getWhere());
		refused("update o=x description='a'");

		JdbcLdapInsert insert = new JdbcLdapInsert();
		insert.init(NONE, "INSERT INTO 'cn=a,o=x' (objectClass, cn, description) VALUES ('person', 'a', 'x, y')");
		assertEquals("cn=a,o=x", insert.getSqlStore().getDistinguishedName());
		assertArrayEquals(new String[] {"person", "a", "x, y"}, insert.getSqlStore().getValues());
		refused("insert into cn=a,o=x (objectClass, cn) values ('person')");
		refused("insert into cn=a,o=x (objectClass) ('person')");

		JdbcLdapDelete delete = new JdbcLdapDelete();
		delete.init(NONE, "DELETE FROM ou=People,dc=example,dc=com WHERE uid=jsmith subtreescope");
		assertEquals("ou=People,dc=example,dc=com", delete.getSqlStore().getDistinguishedName());
		assertEquals("(uid=jsmith)", delete.getSqlStore().getWhere());
		assertEquals(2, delete.getSqlStore().getScope());
	}

	@Test
	public void selectRunsOnTheDirectoryWithStatementOrConnectionScope() throws Exception {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		LDAPConnection ldap = new LDAPConnection();
		try {
			ldap.connect("127.0.0.1", directory.getListenPort("LDAP"));
			ldap.bind(3, LocalDirectory.ADMIN_DN, LocalDirectory.ADMIN_PASSWORD.getBytes("UTF-8"));
			JndiLdapConnection connection = new JndiLdapConnection(ldap);
			connection.setScope("oneLevelScope");

			JdbcLdapSelect select = new JdbcLdapSelect();
			select.init(connection, "SELECT cn FROM dc=example,dc=com WHERE objectClass=person");
			assertEquals(0, dns((LDAPSearchResults) select.executeQuery(-1, 0)).size());
			assertEquals(3, dns((LDAPSearchResults) select.executeQuery(2, 0)).size());

			select.init(connection, "SELECT cn FROM dc=example,dc=com WHERE sn like 'Sm%' or sn=Jones subtreescope");
			PageObject page = (PageObject) select.executeQueryExport(-1, 0);
			assertEquals(2, page.getSearchScope());
			List<String> found = dns(ldap.search(page.getSearchBase(), page.getSearchScope(), page.getFilter(), page.getSearchAttribs(), false, page.getConstraints()));
			assertEquals(2, found.size());
			assertTrue(found.toString(), found.contains("uid=jsmith,ou=People,dc=example,dc=com"));
		} finally {
			ldap.disconnect();
			directory.shutDown(true);
		}
	}

	static List<String> dns(LDAPSearchResults results) throws Exception {
		List<String> dns = new ArrayList<>();
		while (results.hasMore()) {
			dns.add(results.next().getDN());
		}
		return dns;
	}
}
