package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

/** Finds and presses the widgets of the screens under test, as a user would. */
final class Ui {
	private Ui() {
	}

	/**
	 * Connects as the connection dialog's Connect button does (bind, then the browser tab);
	 * ProgramRun.connect only binds. Returns the new browser.
	 */
	static AdvLdapBrowser connect(ConnectionDO connection) throws Exception {
		// A fresh home shows the New Connection wizard at start; the user closes it first.
		boolean[] closed = { false };
		Display.getCurrent().timerExec(50, new Runnable() {
			public void run() {
				Shell wizard = shell("New Ldap Connection");
				if (wizard != null) {
					wizard.close();
					closed[0] = true;
				} else if (!closed[0]) {
					Display.getCurrent().timerExec(50, this);
				}
			}
		});
		ProgramRun.waitFor(() -> closed[0], 5000);
		closed[0] = true;
		LDAPConnection ldap = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false, AdvLdapMainApp.shell, false, false);
		new AdvLdapBrowser(AdvLdapMainApp.shell, connection, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, ldap, false, false);
		return AdvLdapMainApp.currentAdvLdapBrowser;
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

	/** Every control of the given type under the composite that matches, in creation order. */
	static <T extends Control> List<T> all(Composite parent, Class<T> type, Predicate<T> match) {
		List<T> found = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child) && match.test(type.cast(child))) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(all((Composite) child, type, match));
			}
		}
		return found;
	}

	static Button button(Composite parent, String text) {
		List<Button> buttons = all(parent, Button.class, b -> !b.isDisposed() && b.getText().trim().equals(text));
		if (buttons.isEmpty()) {
			throw new AssertionError("no button " + text);
		}
		return buttons.get(buttons.size() - 1);
	}

	/** Presses the button the way a click does (radio and check buttons change their state first). */
	static void click(Button button) {
		if ((button.getStyle() & SWT.RADIO) != 0) {
			for (Control sibling : button.getParent().getChildren()) {
				// The radio that loses the selection gets its Selection event too, as on a click.
				if (sibling != button && sibling instanceof Button && (sibling.getStyle() & SWT.RADIO) != 0
						&& ((Button) sibling).getSelection()) {
					((Button) sibling).setSelection(false);
					sibling.notifyListeners(SWT.Selection, new Event());
				}
			}
			button.setSelection(true);
		} else if ((button.getStyle() & SWT.CHECK) != 0) {
			button.setSelection(!button.getSelection());
		}
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** The newest visible shell with the given title, or null. */
	static Shell shell(String title) {
		Shell[] shells = Display.getCurrent().getShells();
		for (int i = shells.length - 1; i >= 0; i--) {
			if (!shells[i].isDisposed() && title.equals(shells[i].getText())) {
				return shells[i];
			}
		}
		return null;
	}

	/**
	 * Closes (as Escape does) every native GTK message box that opens while the action runs, and
	 * returns how many there were. SWT's MessageBox is no Shell, so only GTK lists it.
	 */
	static int closingMessageBoxes(Runnable action) {
		int[] closed = { 0 };
		boolean[] done = { false };
		Display display = Display.getCurrent();
		Runnable closer = new Runnable() {
			public void run() {
				if (done[0]) {
					return;
				}
				long list = GTK.gtk_window_list_toplevels();
				for (int i = 0; i < OS.g_list_length(list); i++) {
					long window = OS.g_list_nth_data(list, i);
					if ("GtkMessageDialog".equals(typeName(window)) && GTK.gtk_widget_get_visible(window)) {
						OS.g_signal_emit_by_name(window, "close\0".getBytes());
						closed[0]++;
					}
				}
				OS.g_list_free(list);
				display.timerExec(100, this);
			}
		};
		display.timerExec(100, closer);
		try {
			action.run();
		} finally {
			done[0] = true;
		}
		return closed[0];
	}

	private static String typeName(long object) {
		long name = OS.G_OBJECT_TYPE_NAME(object);
		int length = org.eclipse.swt.internal.C.strlen(name);
		byte[] bytes = new byte[length];
		org.eclipse.swt.internal.C.memmove(bytes, name, length);
		return new String(bytes);
	}

	/**
	 * Starts editing the value cell of the attribute's row, presses the editor's "..." button,
	 * lets inDialog fill the dialog that opens (found by its title) and presses its OK button.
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
		Display.getCurrent().timerExec(100, new Runnable() {
			public void run() {
				Shell dialog = shell(dialogTitle);
				if (dialog == null) {
					if (!seen[0]) {
						Display.getCurrent().timerExec(100, this);
					}
					return;
				}
				seen[0] = true;
				try {
					inDialog.accept(dialog);
				} finally {
					click(button(dialog, ok));
				}
			}
		});
		java.util.List<Button> dots = all(table, Button.class, b -> b.getText().equals("...") && b.isVisible());
		assertEquals(attribute, 1, dots.size());
		click(dots.get(0));
		assertTrue(dialogTitle, seen[0]);
		seen[0] = true;
	}
}
