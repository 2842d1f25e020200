package com.britefen.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.groups.util.MembersDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Group membership screens of the browser's tree menu on the local directory. */
public class MembersTest {
	static InMemoryDirectoryServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ProgramRun.directory(false);
	}

	@AfterClass
	public static void stop() {
		server.shutDown(true);
	}

	static final String JSMITH = "uid=jsmith,ou=People,dc=example,dc=com";
	static final String ADMINS = "cn=Admins,ou=Groups,dc=example,dc=com";

	static List<String> uniqueMembers() {
		try {
			return java.util.Arrays.asList(server.getEntry("cn=Staff,ou=Groups,dc=example,dc=com").getAttributeValues("uniqueMember"));
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	@Test
	public void membershipScreens() throws Throwable {
		List<String> members = new ArrayList<>();
		List<String> memberOf = new ArrayList<>();
		List<String> nested = new ArrayList<>();
		String[] csv = new String[1];
		String[] tsv = new String[1];
		List<String> containers = new ArrayList<>();
		List<String> edited = new ArrayList<>();
		List<String> allPaths = new ArrayList<>();
		// a group holding Admins and Ops, both holding jsmith
		String ops = "cn=Ops,ou=Groups,dc=example,dc=com", top = "cn=Top,ou=Groups,dc=example,dc=com";
		server.add("dn: " + ops, "objectClass: groupOfNames", "cn: Ops", "member: " + JSMITH);
		server.add("dn: " + top, "objectClass: groupOfNames", "cn: Top", "member: " + ADMINS, "member: " + ops);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
			// members of a groupOfUniqueNames
			Ui.select(browser, "cn=Staff,ou=Groups,dc=example,dc=com");
			ProgramRun.whenShell("View/Edit Members", shell -> {
				members.addAll(Ui.rowsOnceShown(shell, "bbrown"));
				// OK in the picker with nothing selected adds nothing
				ProgramRun.whenShell("Browse Directory Tree", picker -> ProgramRun.press(picker, "OK"));
				ProgramRun.press(shell, "Add");
				// add a member through the picker, then delete one through its row's link
				ProgramRun.whenShell("Browse Directory Tree", picker -> {
					Ui.select(Ui.find(picker, Tree.class), JSMITH);
					ProgramRun.press(picker, "OK");
				});
				ProgramRun.press(shell, "Add");
				edited.addAll(Ui.rowsOnceShown(shell, JSMITH));
				ProgramRun.whenShell("Browse Directory Tree", picker -> {
					Ui.select(Ui.find(picker, Tree.class), ADMINS);
					ProgramRun.press(picker, "OK");
				});
				ProgramRun.press(shell, "Add");
				Ui.rowsOnceShown(shell, ADMINS);
				Table table = Ui.find(shell, Table.class);
				for (Link delete : ProgramRun.all(table, Link.class)) {
					if (((MembersDO) delete.getData("Element")).dn.contains("bbrown")) {
						delete.notifyListeners(SWT.Selection, new Event());
					}
				}
				ProgramRun.waitFor(() -> Ui.rows(shell).size() == 3 && uniqueMembers().size() == 3, 10000);
				// then a click on the Delete link drawn beside cn=Admins, where the user sees it
				Rectangle cell = java.util.Arrays.stream(table.getItems()).filter(i -> i.getText(1).equals(ADMINS)).findFirst().get().getBounds(2);
				Point at = table.toDisplay(cell.x + 12, cell.y + cell.height / 2);
				for (int type : new int[] {SWT.MouseMove, SWT.MouseDown, SWT.MouseUp}) {
					Event click = new Event();
					click.type = type;
					click.x = at.x;
					click.y = at.y;
					click.button = 1;
					shell.getDisplay().post(click);
				}
				ProgramRun.waitFor(() -> Ui.rows(shell).size() == 2 && uniqueMembers().size() == 2, 10000);
				edited.add(Ui.rows(shell).toString());
				shell.close();
			});
			Ui.treeMenu(browser, "View/Edit Members");
			// the groups a user is a member of
			Ui.select(browser, "uid=jsmith,ou=People,dc=example,dc=com");
			ProgramRun.whenShell("Member Of - All Groups the entry is direct member of", shell -> {
				memberOf.addAll(Ui.rowsOnceShown(shell, "cn=Admins"));
				// group containers: search only ou=Groups
				ProgramRun.whenShell("Specify Group Containers", specify -> {
					Button only = ProgramRun.button(specify, "Search for groups in the following containers only");
					only.setSelection(true);
					only.notifyListeners(SWT.Selection, new Event());
					ProgramRun.whenShell("Browse Directory Tree", browse -> {
						Ui.select(Ui.find(browse, Tree.class), "ou=Groups,dc=example,dc=com");
						ProgramRun.press(browse, "OK");
					});
					ProgramRun.press(specify, "Add Group Containers");
					containers.addAll(Ui.rows(specify));
					specify.close();
				});
				Ui.link(shell, "Specify Group Containers");
				containers.add(ProgramRun.all(shell, Link.class).stream().map(Link::getText).filter(t -> t.contains("Group Container")).findFirst().orElse(""));
				shell.close();
			});
			Ui.treeMenu(browser, "View/Edit Group Membership");
			// nested members, then the table copied as CSV
			Ui.select(browser, "cn=Everyone,ou=Groups,dc=example,dc=com");
			ProgramRun.whenShell("Members (Nested) - List of All Direct Or Indirect Members", shell -> {
				nested.addAll(Ui.rowsOnceShown(shell, "jsmith"));
				Ui.link(shell, "copy as csv");
				Clipboard clipboard = new Clipboard(shell.getDisplay());
				csv[0] = (String) clipboard.getContents(TextTransfer.getInstance());
				ProgramRun.choose(Ui.find(shell, Table.class).getMenu(), "Copy all text as tab seperated values");
				tsv[0] = (String) clipboard.getContents(TextTransfer.getInstance());
				clipboard.dispose();
				shell.close();
			});
			Ui.treeMenu(browser, "Show Nested Members");
			Ui.select(browser, top);
			ProgramRun.whenShell("Members (Nested)", shell -> {
				// the table shows the last load alone, and no error box follows a close while a load runs
				allPaths.addAll(Ui.allPathsThroughRefreshes(shell, "jsmith", () -> browser.showNestedMembersListDialog.refresh()));
			});
			Ui.treeMenu(browser, "Show Nested Members");
			ProgramRun.waitFor(() -> false, 1000);
		});
		assertEquals(2, members.size());
		assertTrue(members.toString(), members.get(0).contains("uid=ajones,ou=People,dc=example,dc=com"));
		assertTrue(members.toString(), members.get(1).contains("uid=bbrown,ou=People,dc=example,dc=com"));
		assertTrue(edited.toString(), edited.stream().anyMatch(r -> r.equals("uid=jsmith|" + JSMITH + "|")));
		assertEquals(java.util.Arrays.asList("uid=ajones,ou=People,dc=example,dc=com", JSMITH), uniqueMembers());
		assertTrue(edited.toString(), !edited.get(edited.size() - 1).contains("bbrown"));
		assertTrue(memberOf.toString(), memberOf.stream().anyMatch(r -> r.contains("cn=Admins,ou=Groups,dc=example,dc=com")));
		assertTrue(nested.toString(), nested.stream().anyMatch(r -> r.contains("uid=jsmith,ou=People,dc=example,dc=com") && r.contains("Admins")));
		assertEquals(3, nested.size());
		// jsmith once from each path
		assertEquals("[cn=Admins|" + ADMINS + "|, cn=Ops|" + ops + "|, uid=jsmith|" + JSMITH + "|cn=Admins, uid=jsmith|" + JSMITH + "|cn=Ops]", allPaths.toString());
		assertTrue(containers.toString(), containers.get(0).contains("ou=Groups,dc=example,dc=com"));
		assertEquals("<a href=\"\">Group Container Search: ON</a>", containers.get(containers.size() - 1));
		assertTrue(ReadWriteFileSingleton.getSearchSpecificContainer("local"));
		assertTrue(csv[0], csv[0] != null && csv[0].contains("uid=jsmith,ou=People,dc=example,dc=com"));
		assertTrue(tsv[0], tsv[0] != null && tsv[0].contains("\t") && tsv[0].contains("uid=jsmith,ou=People,dc=example,dc=com"));
		assertTrue(csv[0], !csv[0].equals(tsv[0]));
	}
}
