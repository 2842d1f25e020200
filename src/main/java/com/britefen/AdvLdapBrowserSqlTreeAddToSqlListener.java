package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Context-menu action that joins the "childDn" data of the selected tree items, comma-separated,
 * and passes the result to the browser's styled text.
 */
class AdvLdapBrowserSqlTreeAddToSqlListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlTreeAddToSqlListener(final AdvLdapBrowser advLdapBrowser) {
		this.browser = advLdapBrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		final Tree tableTree = (Tree) item.getParent().getData("Tree");

		String DN = "";

		final TreeItem treeItems[] = tableTree.getSelection();

		// Example: two items give "dn1, dn2 ". An item with no "childDn" data adds "null".
		for (int i = 0; i < treeItems.length; i++) {
			if (i == treeItems.length - 1)
				DN = DN + treeItems[i].getData("childDn") + " ";
			else
				DN = DN + treeItems[i].getData("childDn") + ", ";
		}
		this.browser.setTextOnStyleText(DN);
	}
}
