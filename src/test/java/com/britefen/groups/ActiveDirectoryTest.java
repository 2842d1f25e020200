package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.maintable.AdvLdapAttribute;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Entry properties of a user on the Active Directory flavour of the local directory. */
public class ActiveDirectoryTest {
	static final String ADA = "cn=Ada Admin,cn=Users,dc=example,dc=com";
	static final String HELPDESK = "cn=Helpdesk,cn=Users,dc=example,dc=com";
	static final String BUILTIN = "cn=Administrators,cn=Users,dc=example,dc=com";

	static {
		ProgramRun.resolveDomainControllersHere();
	}

	@Test
	public void userPropertiesTabsAndApply() throws Throwable {
		// a second domain controller (the values from all DCs are offered from two on)
		InMemoryDirectoryServer server = ProgramRun.directoryWithTwoDomainControllers();
		server.add("dn: " + HELPDESK, "objectClass: top", "objectClass: group", "cn: Helpdesk");
		// a group in GA and GB, both members of GC
		String u = ",cn=Users,dc=example,dc=com";
		server.add("dn: cn=GC" + u, "objectClass: top", "objectClass: group", "cn: GC");
		server.add("dn: cn=GA" + u, "objectClass: top", "objectClass: group", "cn: GA", "memberOf: cn=GC" + u);
		server.add("dn: cn=GB" + u, "objectClass: top", "objectClass: group", "cn: GB", "memberOf: cn=GC" + u);
		server.add("dn: cn=GX" + u, "objectClass: top", "objectClass: group", "cn: GX", "memberOf: cn=GA" + u, "memberOf: cn=GB" + u);
		// a normal account with NO_AUTH_DATA_REQUIRED (0x2000000), a flag the Account tab has no box for
		server.modify("dn: " + ADA, "changetype: modify", "replace: userAccountControl", "userAccountControl: 33554944");
		List<String> accountControl = new ArrayList<>();
		// a built-in group's groupType: security + builtin + domain local
		server.add("dn: " + BUILTIN, "objectClass: top", "objectClass: group", "cn: Administrators", "groupType: -2147483643");
		List<String> builtin = new ArrayList<>();
		List<String> tabs = new ArrayList<>();
		boolean[] ad = new boolean[1];
		List<String> memberOf = new ArrayList<>();
		List<String> nested = new ArrayList<>();
		List<String> allPaths = new ArrayList<>();
		List<String> otherTabs = new ArrayList<>();
		List<String> policy = new ArrayList<>();
		List<String> allDcs = new ArrayList<>();
		List<String> joined = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "ad"));
			ad[0] = browser.activeDirectoryFlag;
			Ui.select(browser, ADA);
			ProgramRun.whenShell("Entry Properties - " + ADA, properties -> {
				for (TabItem tab : Ui.find(properties, TabFolder.class).getItems()) {
					tabs.add(tab.getText());
				}
				// the General tab's first name, written by its Apply button
				for (Text text : ProgramRun.all(properties, Text.class)) {
					if ("Ada".equals(text.getText())) {
						text.setText("Adele");
					}
				}
				ProgramRun.press(properties, "   Apply   ");
				ProgramRun.waitFor(() -> "Adele".equals(given(server)), 10000);
				// the tabs refresh from the directory after Apply
				ProgramRun.waitFor(() -> false, 1000);
				// the Account tab's Apply with no box changed keeps userAccountControl as it is
				for (TabItem tab : Ui.find(properties, TabFolder.class).getItems()) {
					if (tab.getText().equals("Account")) {
						ProgramRun.press((org.eclipse.swt.widgets.Composite) tab.getControl(), "   Apply   ");
					}
				}
				ProgramRun.waitFor(() -> !"33554944".equals(attribute(server, ADA, "userAccountControl")), 3000);
				accountControl.add(attribute(server, ADA, "userAccountControl"));
				properties.close();
			});
			Ui.treeMenu(browser, "Properties");
			// the attribute's values on every domain controller, read over a connection to each
			TableViewer viewer = (TableViewer) Ui.tree(browser).getData("tableviewer");
			ProgramRun.waitFor(() -> viewer.getInput() != null, 5000);
			for (Object row : (Object[]) viewer.getInput()) {
				if (((AdvLdapAttribute) row).attribute.equals("givenName")) {
					viewer.setSelection(new StructuredSelection(row));
				}
			}
			ProgramRun.whenShell("All Domain Controller Values", shell -> {
				allDcs.addAll(Ui.rowsOnceShown(shell, "localhost.example.com|"));
				shell.close();
			});
			ProgramRun.choose(viewer.getTable().getMenu(), "Show Values from All DC's");
			// the browser's own connection is back in place
			allDcs.add(browser.conn.isConnected() + " " + browser.connectionDO.getHostName() + " " + AdvLdapMainApp.dcsNotRespondingList);
			// the main window's list of domain controllers
			allDcs.add(java.util.Arrays.toString(AdvLdapMainApp.domainControllerCombo.getItems()));
			// member of (memberOf) and nested member of
			ProgramRun.whenShell("Member Of - All Groups the entry is direct member of", shell -> {
				memberOf.addAll(Ui.rowsOnceShown(shell, "Domain Admins"));
				// joined to a group picked from the available ones, then removed from it again
				ProgramRun.whenShell("Available Groups", available -> {
					Ui.rowsOnceShown(available, "cn=Helpdesk");
					Ui.clickCell(Ui.find(available, Table.class), "cn=Helpdesk", 2);
					ProgramRun.waitFor(() -> helpdesk(server).contains(ADA) && Ui.rows(shell).toString().contains(HELPDESK)
							&& ProgramRun.shell("Group Administration") == null, 10000);
					joined.add(helpdesk(server) + " " + Ui.rows(shell).toString().contains(HELPDESK) + " " + Ui.rows(available).toString().contains(HELPDESK));
					available.close();
				});
				Ui.link(shell, "Show All Available Groups");
				Ui.clickCell(Ui.find(shell, Table.class), "cn=Helpdesk", 2);
				// (the change ends behind a progress window, which closes when all is done)
				ProgramRun.waitFor(() -> helpdesk(server).isEmpty() && !Ui.rows(shell).toString().contains(HELPDESK)
						&& ProgramRun.shell("Group Administration") == null, 10000);
				joined.add(helpdesk(server) + " " + Ui.rows(shell).toString().contains(HELPDESK));
				shell.close();
			});
			Ui.treeMenu(browser, "View/Edit Member Of");
			ProgramRun.whenShell("Member Of (Nested)", shell -> {
				nested.addAll(Ui.rowsOnceShown(shell, "Domain Admins"));
				shell.close();
			});
			Ui.treeMenu(browser, "Show Nested Member Of");
			Ui.select(browser, "cn=GX" + u);
			ProgramRun.whenShell("Member Of (Nested)", shell -> {
				// the table shows the last load alone, and no error box follows a close while a load runs
				allPaths.addAll(Ui.allPathsThroughRefreshes(shell, "cn=GC", () -> browser.showNestedMemberOfListDialog.refresh()));
			});
			Ui.treeMenu(browser, "Show Nested Member Of");
			// the tabs of a group, a computer, the domain and a built-in group (its type and scope on the Group tab)
			for (String dn : new String[] {"cn=Domain Admins,cn=Users,dc=example,dc=com", "cn=WS01,cn=Users,dc=example,dc=com", "dc=example,dc=com", BUILTIN}) {
				Ui.select(browser, dn);
				ProgramRun.whenShell("Entry Properties - " + dn, properties -> {
					List<String> names = new ArrayList<>();
					for (TabItem tab : Ui.find(properties, TabFolder.class).getItems()) {
						names.add(tab.getText());
					}
					otherTabs.add(names.toString());
					if (dn.equals(BUILTIN)) {
						for (org.eclipse.swt.widgets.Button radio : ProgramRun.all(properties, org.eclipse.swt.widgets.Button.class)) {
							if ((radio.getStyle() & SWT.RADIO) != 0 && radio.getSelection()) {
								builtin.add(radio.getText());
							}
						}
					}
					if (dn.equals("dc=example,dc=com")) {
						// the domain's password policy: shown from the base entry, Apply on the length tab writes minPwdLength
						for (Spinner spinner : ProgramRun.all(properties, Spinner.class)) {
							policy.add(((Group) spinner.getParent()).getText() + "=" + spinner.getSelection());
						}
						for (Text text : ProgramRun.all(properties, Text.class)) {
							if ((text.getStyle() & SWT.READ_ONLY) != 0 && text.getParent() instanceof Group) {
								policy.add(((Group) text.getParent()).getText() + "=" + text.getText());
							}
						}
						for (Spinner spinner : ProgramRun.all(properties, Spinner.class)) {
							if (((Group) spinner.getParent()).getText().equals("Minimum Password Length")) {
								spinner.setSelection(9);
								ProgramRun.press(spinner.getParent().getParent(), "   Apply   ");
							}
						}
						ProgramRun.waitFor(() -> "9".equals(attribute(server, "dc=example,dc=com", "minPwdLength")), 10000);
					}
					ProgramRun.waitFor(() -> false, 1000);
					properties.close();
				});
				Ui.treeMenu(browser, "Properties");
			}
		});
		server.shutDown(true);
		assertTrue(ad[0]);
		assertEquals("Adele", given(server));
		assertEquals("[33554944]", accountControl.toString());
		assertEquals("[Domain Local, Security]", builtin.toString());
		assertTrue(otherTabs.get(0), otherTabs.get(0).contains("Group, View/Edit Members"));
		assertTrue(otherTabs.get(1), otherTabs.get(1).contains("Operating System"));
		assertTrue(otherTabs.get(2), otherTabs.get(2).contains("Domain Password Properties, Password Age, Lockout Policies, Password Length"));
		assertTrue(policy.toString(), policy.containsAll(java.util.Arrays.asList("Invalid logon attempts that are permitted =5", "Minimum Password Length=7",
				"Maximum Password Age=-36288000000000 (42 days)", "Account Lockout Duration=-18000000000 (30 minutes)")));
		assertEquals("9", attribute(server, "dc=example,dc=com", "minPwdLength"));
		assertEquals("[dc2.example.com|Adele, localhost.example.com|Adele, true 127.0.0.1 [], "
				+ "[--Domain Controllers--, dc2.example.com, localhost.example.com]]", allDcs.toString());
		assertTrue(memberOf.toString(), memberOf.stream().anyMatch(r -> r.contains("cn=Domain Admins,cn=Users,dc=example,dc=com")));
		assertEquals("[[" + ADA + "] true false, [] false]", joined.toString());
		// the primary group (primaryGroupID 513) heads the list, though memberOf never names it
		assertTrue(memberOf.toString(), memberOf.contains("CN=Domain Users|Primary Group|"));
		assertTrue(nested.toString(), nested.stream().anyMatch(r -> r.contains("cn=Domain Admins,cn=Users,dc=example,dc=com")));
		// GC once from each path
		assertEquals("[cn=GA|cn=GA" + u + "|, cn=GB|cn=GB" + u + "|, cn=GC|cn=GC" + u + "|cn=GA, cn=GC|cn=GC" + u + "|cn=GB]", allPaths.toString());
		assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("General", "Address", "Account", "Telephones", "Organization", "Profile", "Remote Access", "Member of")));
	}

	static List<String> helpdesk(InMemoryDirectoryServer server) {
		try {
			String[] members = server.getEntry(HELPDESK).getAttributeValues("member");
			return members == null ? new ArrayList<>() : java.util.Arrays.asList(members);
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	static String attribute(InMemoryDirectoryServer server, String dn, String name) {
		try {
			return server.getEntry(dn).getAttributeValue(name);
		} catch (Exception e) {
			return null;
		}
	}

	static String given(InMemoryDirectoryServer server) {
		try {
			return server.getEntry(ADA).getAttributeValue("givenName");
		} catch (Exception e) {
			return null;
		}
	}
}
