package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuRenameListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuRenameListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Renames the first selected item; an empty selection throws before the browser is called.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem treeItemSelection = tree.getSelection()[0];
		browser.renameTreeItem(tree, treeItemSelection);
	}
}
