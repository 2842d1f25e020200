package com.britefen;

import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapCopyPasteEntryProgress;
import com.britefen.progressmonitor.LdapMoveCPEntryProgress;
import com.novell.ldap.LDAPException;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuPasteListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuPasteListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Pastes into the first selected tree item; an empty selection throws at index zero.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem panelTreeItem = tree.getSelection()[0];
		TreeItem[] cutItems = null;
		// Empty latest operation means the last action was copy; "CUT" means move. Any other value
		// does nothing.
		if (AdvLdapMainApp.getLatestOperation().equals("")) {
			// Active Directory and ADAM copy only the first copied entry, through the new-entry
			// editor in existing mode, instead of a bulk copy.
			if (browser.activeDirectoryFlag || browser.adamDirectoryFlag) {
				try {
					// Assumes copiedItems is non-null and non-empty here; the null check below
					// only guards the bulk path.
					String currentDn = (String) AdvLdapMainApp.copiedItems[0].getData("childDn");
					AdvLdapAttribute[] attArray = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(currentDn);
					NewEntry newEntry = new NewEntry(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
														attArray, 
														(String) AdvLdapMainApp.copiedItems[0].getData("childDn"), 
														(String) panelTreeItem.getData("childDn"), 
														NewEntry.existing_screen,
														true);
				}catch(LDAPException ldapE) {
					ldapE.printStackTrace();
				}
				// Returns even after an LDAP error so the bulk copy never runs for these
				// directories.
				return;
			}
			if (AdvLdapMainApp.copiedItems != null && AdvLdapMainApp.copiedItems.length > 0) {
				LdapCopyPasteEntryProgress prog = new LdapCopyPasteEntryProgress(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
						"Copy Entry", "Copy Operation in progress, please wait...", 
						"Error occured while copying entry(es)", 
						tree, AdvLdapMainApp.copiedItems, panelTreeItem);
			}
		} else if (AdvLdapMainApp.getLatestOperation().equals("CUT")) {
			cutItems = AdvLdapMainApp.cutItems;
			if (cutItems != null && cutItems.length > 0) {
				LdapMoveCPEntryProgress move = new LdapMoveCPEntryProgress(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
						"Move Entry", "Move Operation in progress, please wait...", 
						"Error occured while copying entry(es)", 
						tree, cutItems, panelTreeItem);
				// Cleared after starting the move so a second paste cannot move the same entries
				// again; copied items stay for repeated pastes.
				AdvLdapMainApp.cutItems = null;
			}
		}
	}
}
