package com.britefen.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The operational attributes chooser: an attribute taken off the selected list is saved for the connection and no longer shown. */
public class OperationalAttributesTest {
	static final String TITLE = "Select Operational Attributes to Display";

	@Test
	public void removeOneAndSave() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				TreeItem people = Browse.child(tree.getItem(0), "ou=People");
				TreeItem jsmith = Browse.expandTo(people, "uid=jsmith");
				Browse.select(jsmith);
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> BrowseTreeTest.row(viewer, "entryUUID") != null, 10000));
				assertTrue(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("entryUUID"));

				// in the dialog: select entryUUID on the selected list, "<<", OK
				Display display = Display.getCurrent();
				display.timerExec(300, new Runnable() {
					public void run() {
						for (Shell shell : display.getShells()) {
							if (!shell.isDisposed() && TITLE.equals(shell.getText())) {
								List selected = lists(shell, new java.util.ArrayList<>()).get(1);
								selected.setSelection(new String[] {"entryUUID"});
								Browse.find(shell, "<<").notifyListeners(SWT.Selection, new Event());
								Browse.find(shell, "OK").notifyListeners(SWT.Selection, new Event());
								return;
							}
						}
						display.timerExec(100, this);
					}
				});
				AttributeMenuTest.choose(viewer.getTable().getMenu(), TITLE);

				assertFalse(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("entryUUID"));
				assertTrue(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("createTimestamp"));
				Browse.select(people);
				Browse.select(jsmith);
				assertTrue(ProgramRun.waitFor(() -> BrowseTreeTest.row(viewer, "createTimestamp") != null, 10000));
				assertNull(BrowseTreeTest.row(viewer, "entryUUID"));
			});
		} finally {
			server.shutDown(true);
		}
	}

	static java.util.List<List> lists(Composite parent, java.util.List<List> found) {
		for (Control control : parent.getChildren()) {
			if (control instanceof List) {
				found.add((List) control);
			} else if (control instanceof Composite) {
				lists((Composite) control, found);
			}
		}
		return found;
	}
}
