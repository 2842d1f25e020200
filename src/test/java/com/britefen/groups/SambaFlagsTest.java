package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.schema.Schema;

import localdirectory.LocalDirectory;

/**
 * The Samba account flags tab of the entry properties. The local directory has no Samba schema, so
 * this test serves one Samba account from its own in-memory directory with the two schema elements
 * the tab needs.
 */
public class SambaFlagsTest {
	static final String USER = "uid=smb,dc=example,dc=com";

	static InMemoryDirectoryServer sambaDirectory() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(LocalDirectory.BASE_DN);
		config.addAdditionalBindCredentials(LocalDirectory.ADMIN_DN, LocalDirectory.ADMIN_PASSWORD);
		Entry samba = new Entry("dn: cn=schema", "objectClass: top", "objectClass: subschema",
				"attributeTypes: ( 1.3.6.1.4.1.7165.2.1.26 NAME 'sambaAcctFlags' EQUALITY caseIgnoreIA5Match SYNTAX 1.3.6.1.4.1.1466.115.121.1.26{16} SINGLE-VALUE )",
				"objectClasses: ( 1.3.6.1.4.1.7165.2.2.6 NAME 'sambaSamAccount' SUP top AUXILIARY MAY sambaAcctFlags )");
		config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(), new Schema(samba)));
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("LDAP", InetAddress.getByName("127.0.0.1"), 0, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.add("dn: dc=example,dc=com", "objectClass: top", "objectClass: domain", "dc: example");
		server.add("dn: " + USER, "objectClass: top", "objectClass: account", "objectClass: sambaSamAccount", "uid: smb",
				"sambaAcctFlags: [U          ]");
		server.startListening();
		return server;
	}

	@Test
	public void applyWritesTheFlags() throws Throwable {
		InMemoryDirectoryServer server = sambaDirectory();
		boolean[] tab = new boolean[1];
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "samba"));
			Ui.select(browser, USER);
			ProgramRun.whenShell("Entry Properties - " + USER, properties -> {
				Button disabled = ProgramRun.button(properties, "Account is Disabled [D]");
				tab[0] = disabled != null && ProgramRun.button(properties, "Normal User Account [U]").getSelection();
				disabled.setSelection(true);
				disabled.notifyListeners(SWT.Selection, new Event());
				for (Button apply : ProgramRun.all(properties, Button.class)) {
					if (apply.getText().equals("   Apply   ") && apply.getParent() == disabled.getParent().getParent().getParent()) {
						apply.notifyListeners(SWT.Selection, new Event());
					}
				}
				ProgramRun.waitFor(() -> flags(server).contains("D"), 10000);
				ProgramRun.waitFor(() -> false, 1000);
				properties.close();
			});
			Ui.treeMenu(browser, "Properties");
		});
		server.shutDown(true);
		assertTrue(tab[0]);
		// the tab writes the letters without the padding Samba itself adds
		assertEquals("[DU]", flags(server));
	}

	static String flags(InMemoryDirectoryServer server) {
		try {
			return server.getEntry(USER).getAttributeValue("sambaAcctFlags");
		} catch (Exception e) {
			return "";
		}
	}
}
