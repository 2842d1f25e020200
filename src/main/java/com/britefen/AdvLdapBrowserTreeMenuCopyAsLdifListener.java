package com.britefen;

import com.britefen.progressmonitor.LdifCopyProgress;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuCopyAsLdifListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuCopyAsLdifListener(AdvLdapBrowser browser){
	}

	/**
	 * Starts an LDIF copy of the first selected entry's DN; an empty selection or missing
	 * "childDn" throws.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem treeItemSelection = tree.getSelection()[0];
		LdifCopyProgress ldif = new LdifCopyProgress(treeItemSelection.getData("childDn").toString());
	}
}
