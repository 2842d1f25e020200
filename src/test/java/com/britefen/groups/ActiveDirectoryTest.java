package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Entry properties of a user on the Active Directory flavour of the local directory. */
public class ActiveDirectoryTest {
	static final String ADA = "cn=Ada Admin,cn=Users,dc=example,dc=com";

	@Test
	public void userPropertiesTabsAndApply() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(true);
		List<String> tabs = new ArrayList<>();
		boolean[] ad = new boolean[1];
		List<String> memberOf = new ArrayList<>();
		List<String> nested = new ArrayList<>();
		List<String> otherTabs = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(server, "ad"));
			ad[0] = browser.activeDirectoryFlag;
			Ui.select(browser, ADA);
			Ui.onShell("Entry Properties - " + ADA, properties -> {
				for (TabItem tab : Ui.find(properties, TabFolder.class).getItems()) {
					tabs.add(tab.getText());
				}
				// the General tab's first name, written by its Apply button
				for (Text text : Ui.all(properties, Text.class)) {
					if ("Ada".equals(text.getText())) {
						text.setText("Adele");
					}
				}
				Ui.click(Ui.button(properties, "   Apply   "));
				ProgramRun.waitFor(() -> "Adele".equals(given(server)), 10000);
				// the tabs refresh from the directory after Apply
				ProgramRun.waitFor(() -> false, 1000);
				properties.close();
			});
			Ui.treeMenu(browser, "Prop&erties");
			// member of (memberOf) and nested member of
			Ui.onShell("Member Of - All Groups the entry is direct member of", shell -> {
				memberOf.addAll(Ui.rowsOnceShown(shell, "Domain Admins"));
				shell.close();
			});
			Ui.treeMenu(browser, "View/Edit Member Of");
			Ui.onShellStarting("Member Of (Nested)", shell -> {
				nested.addAll(Ui.rowsOnceShown(shell, "Domain Admins"));
				shell.close();
			});
			Ui.treeMenu(browser, "Show Nested Member Of");
			// the tabs of a group, a computer and the domain
			for (String dn : new String[] {"cn=Domain Admins,cn=Users,dc=example,dc=com", "cn=WS01,cn=Users,dc=example,dc=com", "dc=example,dc=com"}) {
				Ui.select(browser, dn);
				Ui.onShell("Entry Properties - " + dn, properties -> {
					List<String> names = new ArrayList<>();
					for (TabItem tab : Ui.find(properties, TabFolder.class).getItems()) {
						names.add(tab.getText());
					}
					otherTabs.add(names.toString());
					ProgramRun.waitFor(() -> false, 1000);
					properties.close();
				});
				Ui.treeMenu(browser, "Prop&erties");
			}
		});
		server.shutDown(true);
		assertTrue(ad[0]);
		assertEquals("Adele", given(server));
		assertTrue(otherTabs.get(0), otherTabs.get(0).contains("Group, View/Edit Members"));
		assertTrue(otherTabs.get(1), otherTabs.get(1).contains("Operating System"));
		assertTrue(memberOf.toString(), memberOf.stream().anyMatch(r -> r.contains("cn=Domain Admins,cn=Users,dc=example,dc=com")));
		assertTrue(nested.toString(), nested.stream().anyMatch(r -> r.contains("cn=Domain Admins,cn=Users,dc=example,dc=com")));
		assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("General", "Address", "Account", "Telephones", "Organization", "Profile", "Remote Access", "Member of")));
	}

	static String given(InMemoryDirectoryServer server) {
		try {
			return server.getEntry(ADA).getAttributeValue("givenName");
		} catch (Exception e) {
			return null;
		}
	}
}
