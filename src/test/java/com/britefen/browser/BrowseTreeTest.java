package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.preferences.MainPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Connect opens a tab; the tree expands one level at a time; the attribute table shows the entry with
 * its colours and fonts; the table menu filters it, shows grid lines, shows or hides columns and opens
 * the value editors.
 */
public class BrowseTreeTest {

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
				// the reading window closed by its close box, as by Cancel, leaves the entry expandable again
				TreeItem groups = Browse.child(root, "ou=Groups");
				Event expand = new Event();
				expand.item = groups;
				tree.notifyListeners(SWT.Expand, expand);
				for (Shell shell : tree.getDisplay().getShells()) {
					if (shell.getText().equals("Reading Entries..")) {
						shell.close();
					}
				}
				assertTrue(groups.getItemCount() > 0);
				TreeItem people = Browse.child(root, "ou=People");
				assertTrue(people != null);
				TreeItem jsmith = Browse.expandTo(people, "uid=jsmith");
				assertTrue(ProgramRun.waitFor(() -> people.getItemCount() == 3, 5000));
				Browse.select(jsmith);
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> Browse.row(viewer, "sn") != null, 10000));
				// operational attributes in their own colour, required ones in another font than optional ones
				org.eclipse.swt.graphics.RGB operational = ReadWriteFileSingleton.preferences.attributeColorArray[3];
				assertEquals(operational, Browse.row(viewer, "createTimestamp").getForeground(0).getRGB());
				assertTrue(!operational.equals(Browse.row(viewer, "mail").getForeground(0).getRGB()));
				assertTrue(!Browse.row(viewer, "sn").getFont(0).equals(Browse.row(viewer, "mail").getFont(0)));
				int all = viewer.getTable().getItemCount();
				assertTrue(Browse.row(viewer, "carLicense") != null);

				// the table menu's filters: required only, with values only, all
				Menu tableMenu = AdvLdapBrowser.toolBar_1.getMenu();
				ProgramRun.choose(tableMenu, "Show Required Attributes");
				assertTrue(Browse.row(viewer, "sn") != null && Browse.row(viewer, "mail") == null);
				ProgramRun.choose(tableMenu, "Show Attributes with values");
				assertTrue(Browse.row(viewer, "mail") != null && Browse.row(viewer, "carLicense") == null);
				ProgramRun.choose(tableMenu, "Show All");
				assertEquals(all, viewer.getTable().getItemCount());
				assertTrue(ReadWriteFileSingleton.preferences.showAllAttributes);

				// the table menu's grid lines
				Table table = viewer.getTable();
				boolean lines = table.getLinesVisible();
				ProgramRun.choose(tableMenu, "Show Table Grid Lines");
				assertEquals(!lines, table.getLinesVisible());

				// the table menu's column toggles: Size and Type shown at start, Required hidden (in the
				// size a maximized window gets from the window manager; Xvfb has none)
				AdvLdapMainApp.shell.setSize(1200, 900);
				assertTrue(ProgramRun.waitFor(() -> table.getColumn(1).getWidth() > 0, 5000));
				assertTrue(table.getColumn(2).getWidth() > 0 && table.getColumn(3).getWidth() > 0);
				assertEquals(0, table.getColumn(4).getWidth());
				int value = table.getColumn(1).getWidth();
				ProgramRun.choose(tableMenu, "Show Size Column");
				ProgramRun.choose(tableMenu, "Show Type Column");
				ProgramRun.choose(tableMenu, "Show Required Column");
				assertEquals(0, table.getColumn(2).getWidth());
				assertEquals(0, table.getColumn(3).getWidth());
				assertTrue(table.getColumn(4).getWidth() > 0);
				assertTrue(table.getColumn(1).getWidth() > value);

				// the table menu's Show Value Editors opens the preferences window on its value editors page
				ProgramRun.choose(tableMenu, "Show Value Editors");
				Shell preferences = ProgramRun.shell("Preferences");
				assertEquals(MainPreferences.CREATE_VALUE_EDITORS_SCREEN, ReadWriteFileSingleton.preferences.lastPreferenceScreen);
				assertTrue(ProgramRun.all(preferences, Label.class).stream().anyMatch(label -> label.getText().equals("Value Editors")));
				preferences.close();
			});
		} finally {
			server.shutDown(true);
		}
	}
}
