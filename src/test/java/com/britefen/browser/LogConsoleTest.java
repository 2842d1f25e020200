package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The log console shows the connection and the modifications; its menu selects all and copies. */
public class LogConsoleTest {

	@Test
	public void consoleShowsModificationsAndCopies() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				AdvLdapBrowser.showHideConsoleToolItem.notifyListeners(SWT.Selection, new Event());
				StyledText console = (StyledText) browser.tabFolder_1.getSelection().getControl();
				assertTrue(ProgramRun.waitFor(() -> console.getText().contains("Connected to 127.0.0.1"), 5000));

				Browse.select(Browse.expandTo(Browse.child(tree.getItem(0), "ou=People"), "uid=jsmith"));
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "telephoneNumber") != null, 10000));
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "telephoneNumber")));
				ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Yes"));
				ProgramRun.choose(viewer.getTable().getMenu(), "Delete This Value");
				assertTrue(ProgramRun.waitFor(() -> console.getText().contains("Deleted : ") && console.getText().contains("telephoneNumber"), 10000));

				ProgramRun.choose(console.getMenu(), "Select All");
				ProgramRun.choose(console.getMenu(), "Copy");
				assertEquals(console.getText(), Browse.clipboard());
			});
		} finally {
			server.shutDown(true);
		}
	}
}
