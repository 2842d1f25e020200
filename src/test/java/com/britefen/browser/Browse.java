package com.britefen.browser;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/** What the browser tests reach beyond ProgramRun: the browser's tree, its attribute table, dialog texts. */
final class Browse {

	/**
	 * Connects as the connection dialog does for a plain LDAP connection, with its "Connected to"
	 * line in the log console.
	 */
	static AdvLdapBrowser connect(ConnectionDO connectionDO) throws Exception {
		// the New Connection wizard the main window opens at start would block the connect
		ProgramRun.closeStartupWizard();
		AdvLdapBrowser browser = ProgramRun.connect(connectionDO);
		browser.logListener.publishMessage(LogListener.getPrefixString() + "Connected to " + connectionDO.getHostName() + ":" + connectionDO.getPort());
		return browser;
	}

	/** The tree of the browser's "Table View" tab. */
	static Tree tree(AdvLdapBrowser browser) {
		CTabItem tab = browser.tabFolder.getItem(0);
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	/** Connects and waits until the base entry shows its first level. */
	static Tree connectAndLoad(ConnectionDO connectionDO) throws Exception {
		Tree tree = tree(connect(connectionDO));
		if (!ProgramRun.waitFor(() -> tree.getItemCount() > 0 && tree.getItem(0).getItemCount() > 0, 10000)) {
			throw new AssertionError("the base entry shows no children");
		}
		// the tree code sets the cursor of the active shell
		ProgramRun.activate(AdvLdapMainApp.shell);
		return tree;
	}

	static TreeItem child(TreeItem parent, String text) {
		for (TreeItem item : parent.getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	/** Opens the item as a click on its arrow does and waits for the named child. */
	static TreeItem expandTo(TreeItem item, String childText) {
		item.setExpanded(true);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Expand, event);
		if (!ProgramRun.waitFor(() -> child(item, childText) != null, 10000)) {
			throw new AssertionError(item.getText() + " shows no " + childText);
		}
		return child(item, childText);
	}

	/** Selects the item as a click does. */
	static void select(TreeItem item) {
		if (Display.getCurrent().getActiveShell() == null) {
			ProgramRun.activate(AdvLdapMainApp.shell);
		}
		item.getParent().setSelection(item);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Selection, event);
	}

	/**
	 * Once a dialog other than the main window opens with a button of this text (within 5 s),
	 * collects its title and the texts of its labels, text fields and table cells into the list,
	 * then presses the button. (The attribute properties dialog has no title to find it by.)
	 */
	static void readAndPress(java.util.List<String> texts, String button) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 5000;
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!shell.isDisposed() && shell.isVisible() && shell != AdvLdapMainApp.shell && ProgramRun.button(shell, button) != null) {
						texts.add(shell.getText());
						collect(shell, texts);
						ProgramRun.press(shell, button);
						return;
					}
				}
				if (System.currentTimeMillis() < end) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/** The texts of the labels, text fields and table cells under the parent, depth first. */
	static void collect(Composite parent, java.util.List<String> texts) {
		for (Control control : ProgramRun.all(parent, Control.class)) {
			if (control instanceof org.eclipse.swt.widgets.Label) {
				texts.add(((org.eclipse.swt.widgets.Label) control).getText());
			} else if (control instanceof org.eclipse.swt.widgets.Text) {
				texts.add(((org.eclipse.swt.widgets.Text) control).getText());
			} else if (control instanceof Table) {
				Table table = (Table) control;
				for (TableItem item : table.getItems()) {
					for (int i = 0; i < Math.max(1, table.getColumnCount()); i++) {
						texts.add(item.getText(i));
					}
				}
			}
		}
	}

	/** The attribute table's row of the attribute that holds a value. */
	static AdvLdapAttribute attribute(TableViewer viewer, String name) {
		for (Object element : (Object[]) viewer.getInput()) {
			AdvLdapAttribute attribute = (AdvLdapAttribute) element;
			if (name.equalsIgnoreCase(attribute.attribute) && attribute.value != null && attribute.value.length() > 0) {
				return attribute;
			}
		}
		return null;
	}

	/** The attribute table's shown row of the attribute (after its filters), or null. */
	static TableItem row(TableViewer viewer, String attribute) {
		for (TableItem item : viewer.getTable().getItems()) {
			if (attribute.equalsIgnoreCase(item.getText(0))) {
				return item;
			}
		}
		return null;
	}

	/** The first text field under the parent: an in-place editor of the tree or the table. */
	static org.eclipse.swt.widgets.Text editor(Composite parent) {
		java.util.List<org.eclipse.swt.widgets.Text> texts = ProgramRun.all(parent, org.eclipse.swt.widgets.Text.class);
		return texts.isEmpty() ? null : texts.get(0);
	}

	static Object clipboard() {
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		try {
			return clipboard.getContents(TextTransfer.getInstance());
		} finally {
			clipboard.dispose();
		}
	}

	static Entry entry(InMemoryDirectoryServer server, String dn) {
		try {
			return server.getEntry(dn);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
