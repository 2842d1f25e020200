package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The attribute table's menu: copy name, value and text, edit with a chosen editor and restore the default,
 * add another value, edit a value, delete a value.
 */
public class AttributeMenuTest {
	static final String JSMITH = "uid=jsmith,ou=People,dc=example,dc=com";

	@Test
	public void copyChooseEditorAndDeleteValue() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Tree tree = Browse.connectAndLoad(ProgramRun.connectionTo(server, "local"));
				Browse.select(Browse.expandTo(Browse.child(tree.getItem(0), "ou=People"), "uid=jsmith"));
				TableViewer viewer = (TableViewer) tree.getData("tableviewer");
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "mail") != null, 10000));
				Menu menu = viewer.getTable().getMenu();

				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "mail")));
				ProgramRun.choose(menu, "Copy Attribute Name");
				assertEquals("mail", Browse.clipboard());
				ProgramRun.choose(menu, "Copy Value");
				assertEquals("jsmith@example.com", Browse.clipboard());
				ProgramRun.choose(menu, "Copy Text");
				assertEquals("mail\tjsmith@example.com", Browse.clipboard());

				// the editor chosen for the attribute is kept; Restore Default Editor drops it
				ProgramRun.choose(menu, "Text Editor");
				EditorDescription chosen = (EditorDescription) ReadWriteFileSingleton.preferences.attributeEditors.get("mail");
				assertEquals("Text Editor", chosen.valueEditors);
				viewer.cancelEditing();
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "mail")));
				ProgramRun.choose(menu, "Restore Default Editor");
				assertFalse(ReadWriteFileSingleton.preferences.attributeEditors.containsKey("mail"));
				// objectClass, in the server's casing, gets its built-in editor back
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "objectClass")));
				ProgramRun.choose(menu, "Restore Default Editor");
				EditorDescription restored = (EditorDescription) ReadWriteFileSingleton.preferences.attributeEditors.get("objectclass");
				assertEquals("Text Editor", restored == null ? null : restored.valueEditors);

				// add another mail value, and edit the telephone number, typed into the cell editor
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "mail")));
				ProgramRun.choose(menu, "Add Another Value");
				ProgramRun.choose(menu, "Edit");
				type(viewer, "j2@example.com");
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, JSMITH).hasAttributeValue("mail", "j2@example.com"), 10000));
				assertTrue(Browse.entry(server, JSMITH).hasAttributeValue("mail", "jsmith@example.com"));
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "telephoneNumber") != null, 10000));
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "telephoneNumber")));
				ProgramRun.choose(menu, "Edit");
				type(viewer, "+1 555 0199");
				assertTrue(ProgramRun.waitFor(() -> Browse.entry(server, JSMITH).hasAttributeValue("telephoneNumber", "+1 555 0199"), 10000));
				assertTrue(ProgramRun.waitFor(() -> Browse.attribute(viewer, "telephoneNumber") != null
						&& "+1 555 0199".equals(Browse.attribute(viewer, "telephoneNumber").value), 10000));

				// delete the telephone number, confirmed with Yes
				ProgramRun.activate(AdvLdapMainApp.shell);
				viewer.setSelection(new StructuredSelection(Browse.attribute(viewer, "telephoneNumber")));
				ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Yes"));
				ProgramRun.choose(menu, "Delete This Value");
				assertTrue(ProgramRun.waitFor(() -> !Browse.entry(server, JSMITH).hasAttribute("telephoneNumber"), 10000));
			});
		} finally {
			server.shutDown(true);
		}
	}

	/** Types the text into the open cell editor and presses Enter. */
	static void type(TableViewer viewer, String text) {
		org.eclipse.swt.widgets.Text editor = Browse.editor(viewer.getTable());
		if (editor == null) {
			throw new AssertionError("no cell editor open");
		}
		editor.setText(text);
		editor.notifyListeners(SWT.DefaultSelection, new Event());
	}
}
