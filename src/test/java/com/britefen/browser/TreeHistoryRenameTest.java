package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The tree menu: back and forward, up, copy entry as LDIF, expand, refresh, rename in place. (The program keeps its state in statics: one run per class.) */
public class TreeHistoryRenameTest {
	static final String PEOPLE = TreeOperationsTest.PEOPLE;

	@Test
	public void renameInPlaceUpAndHistory() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				TreeItem people = Browse.child(tree.getItem(0), "ou=People");
				Browse.select(people);
				TreeItem ajones = Browse.expandTo(people, "uid=ajones");
				Browse.select(ajones);

				// back returns to ou=People, forward to uid=ajones
				AdvLdapMainApp.backwardAction.run();
				assertEquals(people, tree.getSelection()[0]);
				AdvLdapMainApp.forwardAction.run();
				assertEquals(ajones, tree.getSelection()[0]);
				// the first entry of the forward drop-down goes forward as Forward does
				AdvLdapMainApp.backwardAction.run();
				org.eclipse.swt.widgets.Menu forwardMenu = AdvLdapMainApp.forwardAction.getMenu(tree);
				forwardMenu.notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
				forwardMenu.getItem(0).notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
				assertEquals(ajones, tree.getSelection()[0]);
				assertTrue(AdvLdapMainApp.forwardList.toString(), AdvLdapMainApp.forwardList.isEmpty());

				// up selects the parent
				browser.upTreeOperation();
				assertEquals(people, tree.getSelection()[0]);

				// the tree menu: copy entry as LDIF
				Browse.select(ajones);
				ProgramRun.choose(tree.getMenu(), "Copy Entry as Ldif");
				String ldif = (String) Browse.clipboard();
				assertTrue(ldif, ldif.contains("dn: uid=ajones," + PEOPLE) && ldif.contains("sn: Jones"));

				// Expand opens ou=Groups; Refresh of ou=People shows an entry added meanwhile
				TreeItem groups = Browse.child(tree.getItem(0), "ou=Groups");
				Browse.select(groups);
				ProgramRun.choose(tree.getMenu(), "Expand");
				assertTrue(ProgramRun.waitFor(() -> Browse.child(groups, "cn=Admins") != null, 10000));
				server.add("dn: uid=cdavis," + PEOPLE, "objectClass: inetOrgPerson", "uid: cdavis", "cn: Carl Davis", "sn: Davis");
				Browse.select(people);
				ProgramRun.choose(tree.getMenu(), "Refresh");
				assertTrue(ProgramRun.waitFor(() -> Browse.child(people, "uid=cdavis") != null, 10000));
				TreeItem ajonesNow = Browse.child(people, "uid=ajones");

				// rename uid=ajones in place: type the new RDN and press Enter
				Browse.select(ajonesNow);
				browser.renameTreeOperation();
				org.eclipse.swt.widgets.Text editor = Browse.editor(tree);
				editor.setText("uid=annaj");
				org.eclipse.swt.widgets.Event enter = new org.eclipse.swt.widgets.Event();
				enter.detail = org.eclipse.swt.SWT.TRAVERSE_RETURN;
				editor.notifyListeners(org.eclipse.swt.SWT.Traverse, enter);
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, "uid=annaj," + PEOPLE) != null, 10000));
				assertNull(Browse.entry(server, "uid=ajones," + PEOPLE));
				assertTrue(ProgramRun.waitFor(() -> "uid=annaj".equals(ajonesNow.getText()), 5000));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
