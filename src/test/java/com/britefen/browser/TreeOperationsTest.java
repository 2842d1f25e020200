package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/** The tree menu: copy DN, copy and paste, cut and paste (group members follow), delete with confirm. */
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

				// copy DN
				Browse.select(ajones);
				browser.copyDnOperation();
				Clipboard clipboard = new Clipboard(Display.getCurrent());
				assertEquals("uid=ajones," + PEOPLE, clipboard.getContents(TextTransfer.getInstance()));
				clipboard.dispose();

				// copy uid=ajones and paste it into ou=Groups: the copy joins the groups of the original
				browser.copyFromTreeOperation();
				Browse.select(groups);
				browser.pasteFromTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> entry(server, "uid=ajones," + GROUPS) != null, 10000));
				assertTrue(entry(server, "uid=ajones," + PEOPLE) != null);
				assertTrue(ProgramRun.waitFor(() -> entry(server, "cn=Staff," + GROUPS).hasAttributeValue("uniqueMember", "uid=ajones," + GROUPS), 5000));

				// cut uid=bbrown and paste it into ou=Groups: moved, and cn=Everyone lists the new DN only
				TreeItem bbrown = Browse.child(people, "uid=bbrown");
				Browse.select(bbrown);
				browser.cutFromTreeOperation();
				Browse.select(groups);
				browser.pasteFromTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> entry(server, "uid=bbrown," + GROUPS) != null, 10000));
				assertNull(entry(server, "uid=bbrown," + PEOPLE));
				assertTrue(ProgramRun.waitFor(() -> !entry(server, "cn=Everyone," + GROUPS).hasAttributeValue("member", "uid=bbrown," + PEOPLE), 5000));
				assertTrue(entry(server, "cn=Everyone," + GROUPS).hasAttributeValue("member", "uid=bbrown," + GROUPS));

				// delete uid=jsmith, confirmed with Yes
				Browse.focus();
				TreeItem jsmith = Browse.child(people, "uid=jsmith");
				Browse.select(jsmith);
				Browse.pressWhenOpen("Are you sure?", "Yes");
				browser.deleteTreeOperation();
				assertTrue(ProgramRun.waitFor(() -> entry(server, "uid=jsmith," + PEOPLE) == null, 10000));
				assertTrue(ProgramRun.waitFor(() -> jsmith.isDisposed(), 5000));
			});
		} finally {
			server.shutDown(true);
		}
	}

	static Entry entry(InMemoryDirectoryServer server, String dn) {
		try {
			return server.getEntry(dn);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
