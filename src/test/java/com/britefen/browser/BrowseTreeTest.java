package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Connect opens a tab; the tree expands one level at a time; the attribute table shows the entry with
 * its colours and fonts; the table menu filters it and shows grid lines.
 */
public class BrowseTreeTest {

	/** Picks the menu item as a click does. */
	static void choose(org.eclipse.swt.widgets.MenuItem item) {
		item.setSelection(!item.getSelection());
		item.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	static org.eclipse.swt.widgets.TableItem row(TableViewer viewer, String attribute) {
		for (org.eclipse.swt.widgets.TableItem item : viewer.getTable().getItems()) {
			if (attribute.equalsIgnoreCase(item.getText(0))) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void connectExpandAndShowEntry() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				// paged results on, two entries a page (as the preferences window sets them)
				ReadWriteFileSingleton.preferences.variable_5 = true;
				ReadWriteFileSingleton.preferences.string_variable_4 = "2";
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				assertEquals("local", AdvLdapMainApp.tabFolder_2.getSelection().getText());
				TreeItem root = tree.getItem(0);
				TreeItem people = Browse.child(root, "ou=People");
				assertTrue(people != null);
				TreeItem jsmith = Browse.expandTo(people, "uid=jsmith");
				assertTrue(ProgramRun.waitFor(() -> people.getItemCount() == 3, 5000));
				Browse.select(jsmith);
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> row(viewer, "sn") != null, 10000));
				// operational attributes in their own colour, required ones in another font than optional ones
				org.eclipse.swt.graphics.RGB operational = ReadWriteFileSingleton.preferences.attributeColorArray[3];
				assertEquals(operational, row(viewer, "createTimestamp").getForeground(0).getRGB());
				assertTrue(!operational.equals(row(viewer, "mail").getForeground(0).getRGB()));
				assertTrue(!row(viewer, "sn").getFont(0).equals(row(viewer, "mail").getFont(0)));
				int all = viewer.getTable().getItemCount();
				assertTrue(row(viewer, "carLicense") != null);

				// the table menu's filters: required only, with values only, all
				choose(Browse.menuItem(AdvLdapMainApp.shell, "Show Required Attributes"));
				assertTrue(row(viewer, "sn") != null && row(viewer, "mail") == null);
				choose(Browse.menuItem(AdvLdapMainApp.shell, "Show Attributes with values"));
				assertTrue(row(viewer, "mail") != null && row(viewer, "carLicense") == null);
				choose(Browse.menuItem(AdvLdapMainApp.shell, "Show All"));
				assertEquals(all, viewer.getTable().getItemCount());
				assertTrue(ReadWriteFileSingleton.preferences.showAllAttributes);

				// the table menu's grid lines
				org.eclipse.swt.widgets.Table table = viewer.getTable();
				boolean lines = table.getLinesVisible();
				choose(AdvLdapMainApp.currentAdvLdapBrowser.showTableGrids);
				assertEquals(!lines, table.getLinesVisible());
			});
		} finally {
			server.shutDown(true);
		}
	}
}
