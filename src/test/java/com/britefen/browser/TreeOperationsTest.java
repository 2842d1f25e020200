package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The tree menu: a new entry on the base entry, copy DN, copy and paste, cut and paste (group members
 * follow), delete with confirm, copy and paste of a subtree; the main window's Edit menu Cut and Paste after a copy.
 */
public class TreeOperationsTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";
	static final String GROUPS = "ou=Groups,dc=example,dc=com";

	@Test
	public void copyPasteCutPasteAndDelete() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				TreeItem root = tree.getItem(0);
				TreeItem people = Browse.child(root, "ou=People");
				TreeItem groups = Browse.child(root, "ou=Groups");
				TreeItem ajones = Browse.expandTo(people, "uid=ajones");

				// New Organizational Unit on the base entry: created, shown under the base entry and selected
				Browse.select(root);
				ProgramRun.choose(tree.getMenu(), "New Organizational Unit");
				Shell wizard = ProgramRun.shell("Create Organization Unit Object");
				ProgramRun.all(wizard, Text.class).stream().filter(Text::getEditable).findFirst().get().setText("Sales");
				ProgramRun.press(wizard, "   Next >   ");
				ProgramRun.press(wizard, "   Finish   ");
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "ou=Sales,dc=example,dc=com") != null, 10000));
				assertTrue(ProgramRun.waitFor(() -> Browse.child(root, "ou=Sales") != null, 10000));
				assertTrue(ProgramRun.waitFor(() -> tree.getSelectionCount() == 1 && tree.getSelection()[0] == Browse.child(root, "ou=Sales"), 5000));

				// copy DN
				Browse.select(ajones);
				browser.copyDnOperation();
				assertEquals("uid=ajones," + PEOPLE, Browse.clipboard());

				// copy uid=ajones and paste it into ou=Groups: the copy joins the groups of the original
				browser.copyFromTreeOperation();
				Browse.select(groups);
				browser.pasteFromTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=ajones," + GROUPS) != null, 10000));
				assertTrue(Browse.entry(server, "uid=ajones," + PEOPLE) != null);
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "cn=Staff," + GROUPS).hasAttributeValue("uniqueMember", "uid=ajones," + GROUPS), 5000));

				// cut uid=bbrown and paste it into ou=Groups: moved, and cn=Everyone lists the new DN only
				TreeItem bbrown = Browse.child(people, "uid=bbrown");
				Browse.select(bbrown);
				browser.cutFromTreeOperation();
				Browse.select(groups);
				browser.pasteFromTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=bbrown," + GROUPS) != null, 10000));
				assertNull(Browse.entry(server, "uid=bbrown," + PEOPLE));
				assertTrue(ProgramRun.waitFor(() -> !Browse.entry(server, "cn=Everyone," + GROUPS).hasAttributeValue("member", "uid=bbrown," + PEOPLE), 5000));
				assertTrue(Browse.entry(server, "cn=Everyone," + GROUPS).hasAttributeValue("member", "uid=bbrown," + GROUPS));

				// delete uid=jsmith, confirmed with Yes
				ProgramRun.activate(AdvLdapMainApp.shell);
				TreeItem jsmith = Browse.child(people, "uid=jsmith");
				Browse.select(jsmith);
				ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Yes"));
				browser.deleteTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=jsmith," + PEOPLE) == null, 10000));
				assertTrue(ProgramRun.waitFor(() -> jsmith.isDisposed(), 5000));

				// copy the subtree ou=Groups and paste it into ou=People: the entries below come along
				Browse.select(groups);
				browser.copyFromTreeOperation();
				Browse.select(people);
				browser.pasteFromTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "cn=Everyone,ou=Groups," + PEOPLE) != null, 10000));
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=bbrown,ou=Groups," + PEOPLE) != null, 10000));
				assertTrue(ProgramRun.waitFor(() -> Browse.child(people, "ou=Groups") != null, 5000));

				// tree menu Copy on uid=ajones, then Edit > Cut on uid=bbrown and Edit > Paste on ou=Sales: bbrown moves
				Menu edit = ProgramRun.menuItem(AdvLdapMainApp.shell.getMenuBar(), "Edit").getMenu();
				Browse.select(Browse.child(people, "uid=ajones"));
				ProgramRun.choose(tree.getMenu(), "Copy");
				Browse.select(Browse.expandTo(groups, "uid=bbrown"));
				ProgramRun.choose(edit, "Cut");
				Browse.select(Browse.child(root, "ou=Sales"));
				ProgramRun.choose(edit, "Paste");
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=bbrown,ou=Sales,dc=example,dc=com") != null, 10000));
				assertTrue(ProgramRun.waitFor(() -> ProgramRun.shell("Move Entry") == null, 10000));
				assertNull(Browse.entry(server, "uid=bbrown," + GROUPS));
				assertNull(Browse.entry(server, "uid=ajones,ou=Sales,dc=example,dc=com"));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
