package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuUpListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuUpListener(AdvLdapBrowser browser){
	}

	/**
	 * Moves the selection up to the parent item; for a top-level item getParentItem is null.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem treeItemSelection = tree.getSelection()[0];
		TreeItem parentTreeItem = treeItemSelection.getParentItem();
		if (parentTreeItem == null) {
			return;
		}
		Tree parentTree = treeItemSelection.getParent();
		parentTree.setSelection(parentTreeItem);
	}
}
