package com.britefen;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Copies subtree-scope "DELETE FROM <dn>" statements for the selected items of the menu's tree
 * to the clipboard.
 */
class AdvLdapBrowserCopyDeleteSubTreeScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopyDeleteSubTreeScopeListener(final AdvLdapBrowser advLdapBrowser) {
		this.browser = advLdapBrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;

		final Tree tableTree = (Tree) item.getParent().getData("Tree");

		final TreeItem treeItem[] = tableTree.getSelection();

		String filter = "";
		for (int i = 0; i < treeItem.length; i++) {
			if (this.browser.attributes != null) {
				filter = filter + "DELETE FROM "
						+ treeItem[i].getData("childDn");
				filter = filter + "\nsubtreescope\n\n";
			}

			// Runs inside the loop, so each pass replaces the clipboard text with the longer
			// accumulated text. An empty selection leaves the clipboard unchanged.
			final Clipboard clipboard = new Clipboard(this.browser.shell
					.getDisplay());
			final TextTransfer textTransfer = TextTransfer.getInstance();
			clipboard.setContents(new Object[] { filter },
					new Transfer[] { textTransfer });
			clipboard.dispose();
		}
	}
}
