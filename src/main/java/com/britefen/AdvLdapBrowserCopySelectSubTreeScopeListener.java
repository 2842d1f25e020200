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
 * Copies subtree-scope "SELECT FROM <dn>" statements for the selected items of the menu's tree to
 * the clipboard.
 */
class AdvLdapBrowserCopySelectSubTreeScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopySelectSubTreeScopeListener(final AdvLdapBrowser advLdapBrowser) {
		this.browser = advLdapBrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;

		final Tree tableTree = (Tree) item.getParent().getData("Tree");

		final TreeItem treeItem[] = tableTree.getSelection();

		String filter = "";

		for (int i = 0; i < treeItem.length; i++) {

			if (this.browser.attributes != null) {
				filter = filter + "SELECT FROM "
						+ treeItem[i].getData("childDn");
				filter = filter + "\nsubtreescope\n\n";
			}

			// Each item overwrites the clipboard with all text so far, and the last write holds
			// every block. Nothing is copied when the selection is empty.
			final Clipboard clipboard = new Clipboard(this.browser.shell
					.getDisplay());
			final TextTransfer textTransfer = TextTransfer.getInstance();
			clipboard.setContents(new Object[] { filter },
					new Transfer[] { textTransfer });
			clipboard.dispose();
		}
	}
}
