package com.britefen.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The attribute table's menu: copy name and value, edit with a chosen editor and restore the default,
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
				assertTrue(ProgramRun.waitFor(() -> attribute(viewer, "mail") != null, 10000));
				Menu menu = viewer.getTable().getMenu();

				viewer.setSelection(new StructuredSelection(attribute(viewer, "mail")));
				choose(menu, "Copy Attribute Name");
				assertEquals("mail", clipboard());
				choose(menu, "Copy Value");
				assertEquals("jsmith@example.com", clipboard());

				// the editor chosen for the attribute is kept; Restore Default Editor drops it
				choose(menu, "Text Editor");
				EditorDescription chosen = (EditorDescription) ReadWriteFileSingleton.preferences.attributeEditors.get("mail");
				assertEquals("Text Editor", chosen.valueEditors);
				viewer.cancelEditing();
				viewer.setSelection(new StructuredSelection(attribute(viewer, "mail")));
				choose(menu, "Restore Default Editor");
				assertFalse(ReadWriteFileSingleton.preferences.attributeEditors.containsKey("mail"));

				// add another mail value, and edit the telephone number, typed into the cell editor
				viewer.setSelection(new StructuredSelection(attribute(viewer, "mail")));
				choose(menu, "Add Another Value");
				choose(menu, "Edit");
				type(viewer, "j2@example.com");
				assertTrue(ProgramRun.waitFor(() -> TreeOperationsTest.entry(server, JSMITH).hasAttributeValue("mail", "j2@example.com"), 10000));
				assertTrue(TreeOperationsTest.entry(server, JSMITH).hasAttributeValue("mail", "jsmith@example.com"));
				assertTrue(ProgramRun.waitFor(() -> attribute(viewer, "telephoneNumber") != null, 10000));
				viewer.setSelection(new StructuredSelection(attribute(viewer, "telephoneNumber")));
				choose(menu, "Edit");
				type(viewer, "+1 555 0199");
				assertTrue(ProgramRun.waitFor(() -> TreeOperationsTest.entry(server, JSMITH).hasAttributeValue("telephoneNumber", "+1 555 0199"), 10000));
				assertTrue(ProgramRun.waitFor(() -> attribute(viewer, "telephoneNumber") != null
						&& "+1 555 0199".equals(attribute(viewer, "telephoneNumber").value), 10000));

				// delete the telephone number, confirmed with Yes
				Browse.focus();
				viewer.setSelection(new StructuredSelection(attribute(viewer, "telephoneNumber")));
				Browse.pressWhenOpen("Are you sure?", "Yes");
				choose(menu, "Delete This Value");
				assertTrue(ProgramRun.waitFor(() -> !TreeOperationsTest.entry(server, JSMITH).hasAttribute("telephoneNumber"), 10000));
			});
		} finally {
			server.shutDown(true);
		}
	}

	/** Types the text into the open cell editor and presses Enter. */
	static void type(TableViewer viewer, String text) {
		org.eclipse.swt.widgets.Text editor = TreeHistoryRenameTest.text(viewer.getTable());
		if (editor == null) {
			throw new AssertionError("no cell editor open");
		}
		editor.setText(text);
		editor.notifyListeners(SWT.DefaultSelection, new Event());
	}

	static AdvLdapAttribute attribute(TableViewer viewer, String name) {
		for (Object element : (Object[]) viewer.getInput()) {
			AdvLdapAttribute attribute = (AdvLdapAttribute) element;
			if (name.equalsIgnoreCase(attribute.attribute) && attribute.value != null && attribute.value.length() > 0) {
				return attribute;
			}
		}
		return null;
	}

	/** Picks the item of the menu (or of its cascades) as a click does. */
	static void choose(Menu menu, String text) {
		MenuItem item = find(menu, text);
		if (item == null) {
			throw new AssertionError("no menu item " + text);
		}
		item.notifyListeners(SWT.Selection, new Event());
	}

	static MenuItem find(Menu menu, String text) {
		for (MenuItem item : menu.getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
			if (item.getMenu() != null && find(item.getMenu(), text) != null) {
				return find(item.getMenu(), text);
			}
		}
		return null;
	}

	static Object clipboard() {
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		try {
			return clipboard.getContents(TextTransfer.getInstance());
		} finally {
			clipboard.dispose();
		}
	}
}
