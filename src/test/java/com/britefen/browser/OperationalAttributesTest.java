package com.britefen.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.List;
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
				assertTrue(ProgramRun.waitFor(() -> Browse.row(viewer, "entryUUID") != null, 10000));
				assertTrue(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("entryUUID"));

				// in the dialog: select entryUUID on the selected list, "<<", OK
				ProgramRun.whenShell(TITLE, shell -> {
					ProgramRun.all(shell, List.class).get(1).setSelection(new String[] {"entryUUID"});
					ProgramRun.press(shell, "<<");
					ProgramRun.press(shell, "OK");
				});
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "entryUUID")));
				ProgramRun.choose(viewer.getTable().getMenu(), TITLE);

				assertFalse(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("entryUUID"));
				assertTrue(Arrays.asList(ReadWriteFileSingleton.getAllUserAttr("local")).contains("createTimestamp"));
				Browse.select(people);
				Browse.select(jsmith);
				assertTrue(ProgramRun.waitFor(() -> Browse.row(viewer, "createTimestamp") != null, 10000));
				assertNull(Browse.row(viewer, "entryUUID"));
			});
		} finally {
			server.shutDown(true);
		}
	}
}
