package com.britefen;

import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.progressmonitor.LdapDeleteEntryProgress;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuDeleteListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuDeleteListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Deletes every selected entry with its subtree, asking first only when delete confirmation is
	 * enabled.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem[] deleteItems = tree.getSelection();
		// The source connection is recorded before the dialog, so it changes even if the user
		// cancels.
		AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
		if (ReadWriteFileSingleton.getConfirmElementDelete()) {
			CopyCutDeleteConfirmDialog dialog = new CopyCutDeleteConfirmDialog(browser.shell, "Are you sure you want to delete the selected entry(ies) and all its contents? ");
			int returnval = dialog.open();
			// Only OK in the confirm dialog goes ahead with the delete.
			if (returnval == Window.OK) {
				LdapDeleteEntryProgress prog = new LdapDeleteEntryProgress(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
						"Delete Entry", 
						"Delete Operation in progress, please wait...", 
						"Error occured while deleting entry(es)", 
						tree, deleteItems);
			}
		}else {
			LdapDeleteEntryProgress prog = new LdapDeleteEntryProgress(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
					"Delete Entry", 
					"Delete Operation in progress, please wait...", 
					"Error occured while deleting entry(es)", 
					tree, deleteItems);
		}
	}
}
