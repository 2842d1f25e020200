package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuCopyDnListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuCopyDnListener(AdvLdapBrowser browser){
	}

	/**
	 * Copies the DN of the first selected item to the clipboard; needs a non-empty selection and a
	 * "childDn" value.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem)event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree)menu.getData("Tree");
		TreeItem treeItemSelection = tree.getSelection()[0];
		AdvLdapMainApp.copyToClipBoard(
				treeItemSelection.getData("childDn").toString());
	}
}
