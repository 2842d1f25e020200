package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Locate an attribute in the schema view, browse the schema view; the attribute's and the entries' properties. */
public class SchemaPropertiesTest {

	@Test
	public void schemaAndProperties() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
				TreeItem people = Browse.child(tree.getItem(0), "ou=People");
				TreeItem jsmith = Browse.expandTo(people, "uid=jsmith");
				Browse.select(jsmith);
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "mail") != null, 10000));

				// attribute properties of mail
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "mail")));
				List<String> attributeTexts = new ArrayList<>();
				Browse.readAndPress(attributeTexts, "Close");
				ProgramRun.choose(viewer.getTable().getMenu(), "Properties");
				assertTrue(attributeTexts.toString(), attributeTexts.contains("1.3.6.1.4.1.1466.115.121.1.26{256}"));
				assertTrue(attributeTexts.toString(), attributeTexts.contains("USER_APPLICATIONS"));

				// entry properties of ou=People: its three loaded children are counted, and its required attributes
				Browse.select(people);
				List<String> entryTexts = new ArrayList<>();
				Browse.readAndPress(entryTexts, "Close");
				browser.viewPropertiesTreeOperation();
				assertEquals(entryTexts.toString(), "3", entryTexts.get(entryTexts.indexOf("Subentries:") + 1));
				assertEquals(entryTexts.toString(), "2", entryTexts.get(entryTexts.indexOf("No. of Req. Attributes:") + 1));
				// and its times, the server's value with the readable date after it
				String created = entryTexts.get(entryTexts.indexOf("Create Timestamp:") + 1);
				assertTrue(entryTexts.toString(), created.matches("[0-9]{14}Z \\(.+\\)"));

				// entry properties of the base entry, whose item the tree makes itself: its two children
				Browse.select(tree.getItem(0));
				List<String> baseTexts = new ArrayList<>();
				Browse.readAndPress(baseTexts, "Close");
				browser.viewPropertiesTreeOperation();
				assertEquals(baseTexts.toString(), "2", baseTexts.get(baseTexts.indexOf("Subentries:") + 1));

				// locate mail in the schema view
				Browse.select(jsmith);
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "mail") != null, 10000));
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "mail")));
				ProgramRun.choose(viewer.getTable().getMenu(), "Locate Attribute in Schema Tree");
				assertTrue(browser.tabFolder.getSelection().getText().contains("Schema"));
				TreeItem located = browser.tabFolder.getSelection().getControl() instanceof org.eclipse.swt.widgets.Composite
						? schemaSelection((org.eclipse.swt.widgets.Composite) browser.tabFolder.getSelection().getControl()) : null;
				assertEquals("mail", located.getText());

				// the schema view: open objectClasses and pick inetOrgPerson; the schema table lists it
				Tree schemaTree = located.getParent();
				TreeItem objectClasses = Browse.child(schemaTree.getItem(0), "objectClasses");
				TreeItem inetOrgPerson = Browse.expandTo(objectClasses, "inetOrgPerson");
				Browse.select(inetOrgPerson);
				TableViewer schemaTable = (TableViewer) schemaTree.getData("schemaTableVeiwer");
				assertTrue(ProgramRun.waitFor(() -> schemaTable.getTable().getItemCount() > 0, 5000));
				List<String> schemaTexts = new ArrayList<>();
				Browse.collect(schemaTable.getTable().getParent(), schemaTexts);
				assertTrue(schemaTexts.toString(), schemaTexts.toString().contains("2.16.840.1.113730.3.2.2"));
			});
		} finally {
			server.shutDown(true);
		}
	}

	static TreeItem schemaSelection(org.eclipse.swt.widgets.Composite parent) {
		for (org.eclipse.swt.widgets.Control control : parent.getChildren()) {
			if (control instanceof Tree && ((Tree) control).getSelectionCount() > 0) {
				return ((Tree) control).getSelection()[0];
			}
			if (control instanceof org.eclipse.swt.widgets.Composite) {
				TreeItem found = schemaSelection((org.eclipse.swt.widgets.Composite) control);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
