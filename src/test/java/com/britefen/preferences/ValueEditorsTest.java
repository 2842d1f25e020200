package com.britefen.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Options > Preferences > Value Editors: Add, Edit and Remove of attribute and syntax mappings
 * change the editor the program picks for a value (ReadWriteFileSingleton.getValueEditor); OK
 * keeps them, Cancel puts back the mappings the window opened with.
 */
public class ValueEditorsTest {
	private static final String STRING_SYNTAX = "1.3.6.1.4.1.1466.115.121.1.15";

	/** The n-th button of the page with this label (the attribute table's come before the syntax table's). */
	private static Button nth(Shell shell, String text, int n) {
		List<Button> found = new ArrayList<Button>();
		for (Button button : ProgramRun.all(shell, Button.class)) {
			if (button.getText().equals(text) && button.getListeners(SWT.Selection).length > 0) {
				found.add(button);
			}
		}
		return found.get(n);
	}

	private static Shell open() {
		Ui.menu("Options", "Preferences");
		Shell shell = ProgramRun.shell("Preferences");
		Tree tree = ProgramRun.all(shell, Tree.class).get(0);
		TreeItem item = tree.getItem(0);
		assertEquals("Value Editors", item.getText());
		tree.setSelection(item);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(SWT.Selection, event);
		return shell;
	}

	/** Presses the button, fills the Add/Edit dialog it opens and presses its OK. */
	private static void dialog(Button button, String title, String name, String editor) {
		Ui.click(button);
		Shell dialog = ProgramRun.shell(title);
		assertNotNull(title, dialog);
		List<Combo> combos = ProgramRun.all(dialog, Combo.class);
		if (name != null) {
			if (combos.size() == 2) {
				combos.get(0).setText(name);
			} else {
				ProgramRun.all(dialog, Text.class).get(0).setText(name);
			}
		}
		combos.get(combos.size() - 1).setText(editor);
		ProgramRun.press(dialog, "OK");
		assertTrue(title + " closed", dialog.isDisposed());
	}

	/** Selects the table's row of the attribute or syntax; returns its mapping. */
	private static EditorDescription select(Table table, String syntax) {
		for (int i = 0; i < table.getItemCount(); i++) {
			EditorDescription row = (EditorDescription) table.getItem(i).getData();
			if (row.syntax.equals(syntax)) {
				table.setSelection(i);
				return row;
			}
		}
		throw new AssertionError("no row " + syntax);
	}

	private static String editor(String syntax, String attribute) {
		return ReadWriteFileSingleton.getValueEditor(syntax, attribute, "local");
	}

	@Test
	public void addEditRemoveMappings() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Ui.connect(ProgramRun.connectionTo(directory, "local"));
				String bySyntax = editor(STRING_SYNTAX, "roomNumber");
				assertNotEquals("Integer Editor", bySyntax);

				Shell shell = open();
				Table attributes = ProgramRun.all(shell, Table.class).get(0);
				Table syntaxes = ProgramRun.all(shell, Table.class).get(1);
				int rows = attributes.getItemCount();

				// an attribute mapping overrides its syntax's editor
				dialog(nth(shell, "Add", 0), "Add", "roomNumber", "Integer Editor");
				assertEquals(rows + 1, attributes.getItemCount());
				assertEquals("Integer Editor", editor(STRING_SYNTAX, "roomNumber"));
				select(attributes, "roomNumber");
				dialog(nth(shell, "Edit", 0), "Edit Value Editor", null, "Boolean Editor");
				assertEquals("Boolean Editor", editor(STRING_SYNTAX, "roomNumber"));
				assertEquals("Boolean Editor", select(attributes, "roomNumber").valueEditors);
				// removed, the syntax's editor applies again
				Ui.click(nth(shell, "Remove", 0));
				assertEquals(rows, attributes.getItemCount());
				assertEquals(bySyntax, editor(STRING_SYNTAX, "roomNumber"));

				// a syntax mapping
				dialog(nth(shell, "Add", 1), "Add", "1.2.3.4", "Text Editor");
				assertEquals("Text Editor", editor("1.2.3.4", "anything"));
				select(syntaxes, "1.2.3.4");
				dialog(nth(shell, "Edit", 1), "Edit Value Editor", null, "DN Editor");
				assertEquals("DN Editor", editor("1.2.3.4", "anything"));
				ProgramRun.press(shell, "   OK   ");
				assertTrue(shell.isDisposed());
				assertEquals("DN Editor", editor("1.2.3.4", "anything"));

				// Cancel drops what was done since the window opened
				shell = open();
				syntaxes = ProgramRun.all(shell, Table.class).get(1);
				select(syntaxes, "1.2.3.4");
				Ui.click(nth(shell, "Remove", 1));
				assertEquals("", editor("1.2.3.4", "anything"));
				ProgramRun.press(shell, "   Cancel   ");
				assertEquals("DN Editor", editor("1.2.3.4", "anything"));
				assertFalse(ReadWriteFileSingleton.preferences.attributeEditors.containsKey("roomnumber"));
			});
		} finally {
			directory.shutDown(true);
		}
	}
}
