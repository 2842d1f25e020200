package com.britefen.groups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import com.britefen.AdvLdapBrowser;
import com.britefen.ProgramRun;

/** What the group and certificate tests add to ProgramRun: the browser tree, its context menu, table rows, links. */
public final class Ui {
	private Ui() {
	}

	public static Tree tree(AdvLdapBrowser browser) {
		CTabItem tab = browser.tabFolder.getSelection();
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	/** Expands the tree down to dn and selects it, as a click on the entry does. */
	public static TreeItem select(AdvLdapBrowser browser, String dn) {
		return select(tree(browser), dn);
	}

	/** Expands a directory tree down to dn and selects it, as a click on the entry does. */
	public static TreeItem select(Tree tree, String dn) {
		ProgramRun.activate(tree.getShell());
		TreeItem[] items = tree.getItems();
		TreeItem found = null;
		while (found == null) {
			TreeItem next = null;
			for (TreeItem item : items) {
				Object childDn = item.getData("childDn");
				if (childDn == null) {
					continue;
				}
				String d = childDn.toString().toLowerCase();
				if (d.equals(dn.toLowerCase())) {
					found = item;
				} else if (dn.toLowerCase().endsWith("," + d) || d.isEmpty()) {
					next = item;
				}
			}
			if (found != null) {
				break;
			}
			if (next == null) {
				throw new AssertionError("no tree entry on the way to " + dn);
			}
			TreeItem parent = next;
			if (!parent.getExpanded()) {
				Event e = new Event();
				e.item = parent;
				tree.notifyListeners(SWT.Expand, e);
				parent.setExpanded(true);
				// the entries are read behind a progress window (shown only if slow), disposed once they are in
				ProgramRun.waitFor(() -> parent.getItemCount() > 0 && parent.getItem(0).getData("childDn") != null
						&& !Arrays.stream(tree.getDisplay().getShells()).anyMatch(s -> s.getText().equals("Reading Entries..")), 10000);
			}
			items = parent.getItems();
		}
		tree.setSelection(found);
		Event e = new Event();
		e.item = found;
		tree.notifyListeners(SWT.Selection, e);
		return found;
	}

	/** Opens the tree's context menu and presses the item with this label. */
	public static void treeMenu(AdvLdapBrowser browser, String label) {
		ProgramRun.activate(tree(browser).getShell());
		ProgramRun.choose(tree(browser).getMenu(), label);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) {
				return (T) c;
			}
			if (c instanceof Composite) {
				T t = find((Composite) c, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Every row of every table in the shell, cells joined by "|". */
	public static List<String> rows(Composite parent) {
		List<String> rows = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (c instanceof Table) {
				Table t = (Table) c;
				for (TableItem item : t.getItems()) {
					StringBuilder b = new StringBuilder();
					for (int i = 0; i < Math.max(1, t.getColumnCount()); i++) {
						b.append(i == 0 ? "" : "|").append(item.getText(i));
					}
					rows.add(b.toString());
				}
			} else if (c instanceof Composite) {
				rows.addAll(rows((Composite) c));
			}
		}
		return rows;
	}

	/** Waits until some row of the shell's tables contains text; returns all rows. */
	public static List<String> rowsOnceShown(Shell shell, String text) {
		ProgramRun.waitFor(() -> rows(shell).stream().anyMatch(r -> r.contains(text)), 10000);
		return rows(shell);
	}

	/**
	 * In a nested membership dialog: Show Inheritance from All Paths, two refreshes in a row (as
	 * two group changes make), then a refresh and close while that load runs. Gives the rows shown
	 * after the two refreshes, and the title of any error box that follows the close.
	 */
	public static List<String> allPathsThroughRefreshes(Shell shell, String shown, Runnable refresh) {
		List<String> found = new ArrayList<>();
		ProgramRun.press(shell, "Show Inheritance from All Paths");
		rowsOnceShown(shell, shown);
		refresh.run();
		refresh.run();
		ProgramRun.waitFor(() -> false, 1500);
		found.addAll(rows(shell));
		ProgramRun.whenShell("Error", error -> { found.add(error.getText()); error.close(); });
		refresh.run();
		shell.close();
		return found;
	}

	/**
	 * As ProgramRun.whenShell, for the shell with this title that holds a button with this label,
	 * where another shell has the same title (a warning over the window it warns for).
	 */
	public static void whenShellWith(String title, String buttonLabel, java.util.function.Consumer<Shell> handler) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 20000;
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (shell.isVisible() && shell.getText().equals(title) && ProgramRun.button(shell, buttonLabel) != null) {
						handler.accept(shell);
						return;
					}
				}
				if (System.currentTimeMillis() < end) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/** Clicks the cell (a check box editor) of the table's row whose first cell has this text, as a user's click does. */
	public static void clickCell(Table table, String firstCell, int column) {
		ProgramRun.activate(table.getShell());
		ColumnViewer viewer = ((ViewerColumn) table.getColumn(column).getData("org.eclipse.jface.columnViewer")).getViewer();
		for (TableItem item : table.getItems()) {
			if (item.getText(0).equals(firstCell)) {
				viewer.editElement(item.getData(), column);
				return;
			}
		}
		throw new AssertionError("no row " + firstCell);
	}

	/** Clicks the link whose text contains this text. */
	public static void link(Composite parent, String text) {
		for (Link link : ProgramRun.all(parent, Link.class)) {
			if (link.getText().contains(text)) {
				link.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no link " + text);
	}
}
