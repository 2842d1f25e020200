package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.maintable.AdvLdapAttribute;

/** What the editors' tests reach beyond ProgramRun: a screen's own fields and the attribute table's value editors. */
final class Ui {
	private Ui() {
	}

	/** A field the screen keeps to itself (the widget a user types into, a flag it shows). */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		return field(owner, name, owner.getClass());
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name, Class<?> declaring) {
		try {
			java.lang.reflect.Field field = declaring.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The button with this label, ignoring the blanks the screens pad their labels with; the last
	 * one, as a wizard keeps the buttons of its earlier pages.
	 */
	static Button button(Composite parent, String label) {
		List<Button> found = ProgramRun.all(parent, Button.class).stream().filter(b -> b.getText().trim().equals(label)).toList();
		if (found.isEmpty()) {
			throw new AssertionError("no button " + label + " in " + parent);
		}
		return found.get(found.size() - 1);
	}

	/** Clicks the button with this label (blanks ignored) as ProgramRun.press does. */
	static void press(Composite parent, String label) {
		press(button(parent, label));
	}

	static void press(Button button) {
		// A click on a radio button also gives the one losing the selection its Selection event,
		// which ProgramRun.press leaves out; the group type screen takes its flags off there.
		if ((button.getStyle() & SWT.RADIO) != 0) {
			for (Button sibling : ProgramRun.all(button.getParent(), Button.class)) {
				if (sibling != button && sibling.getParent() == button.getParent() && (sibling.getStyle() & SWT.RADIO) != 0
						&& sibling.getSelection()) {
					sibling.setSelection(false);
					sibling.notifyListeners(SWT.Selection, new Event());
				}
			}
		}
		ProgramRun.press(button.getParent(), button.getText().replace("&", ""));
	}

	/**
	 * Starts editing the value cell of the attribute's row, presses the editor's "..." button,
	 * lets inDialog fill the dialog that opens (found by its title) and presses its OK button;
	 * a failure in inDialog closes the dialog instead.
	 */
	static void editValue(String attribute, String dialogTitle, String ok, Consumer<Shell> inDialog) {
		// The table reloads after each write; the next edit starts once that is done.
		ProgramRun.waitFor(() -> false, 1000);
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		Table table = field(browser, "attributeTable");
		int valueColumn = -1;
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (table.getColumn(i).getText().equals("Value")) {
				valueColumn = i;
			}
		}
		ViewerColumn column = (ViewerColumn) table.getColumn(valueColumn).getData("org.eclipse.jface.columnViewer");
		ColumnViewer viewer = (TableViewer) field(column, "viewer", ViewerColumn.class);
		AdvLdapAttribute row = null;
		for (int i = 0; i < table.getItemCount(); i++) {
			AdvLdapAttribute data = (AdvLdapAttribute) table.getItem(i).getData();
			if (data.attribute.equalsIgnoreCase(attribute)) {
				row = data;
			}
		}
		assertNotNull(attribute, row);
		viewer.editElement(row, valueColumn);
		boolean[] seen = { false };
		ProgramRun.whenShell(dialogTitle, dialog -> {
			seen[0] = true;
			inDialog.accept(dialog);
			press(dialog, ok);
		});
		List<Button> dots = ProgramRun.all(table, Button.class).stream().filter(b -> b.getText().equals("...") && b.isVisible()).toList();
		assertEquals(attribute, 1, dots.size());
		dots.get(0).notifyListeners(SWT.Selection, new Event());
		assertTrue(dialogTitle, seen[0]);
	}
}
