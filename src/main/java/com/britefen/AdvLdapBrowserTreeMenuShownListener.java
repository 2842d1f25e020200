package com.britefen;

import com.britefen.statics.StaticText;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Runs each time the tree context menu opens: syncs the current DN with the selection and enables
 * or disables items by their label text.
 */
class AdvLdapBrowserTreeMenuShownListener extends MenuAdapter
{
    AdvLdapBrowser browser;
    /**
     * Separate item enabled only when the selection has empty children; may be null or already
     * disposed.
     */
    private final MenuItem menuItem;
    
    AdvLdapBrowserTreeMenuShownListener(final AdvLdapBrowser browser, final MenuItem menuItem) {
        this.browser = browser;
        this.menuItem = menuItem;
    }
    
    @Override
    public void menuShown(final MenuEvent event) {
        final Menu menu = (Menu)event.widget;
        final Tree tree = (Tree)menu.getData("Tree");
        final TreeItem[] selection = tree.getSelection();
        // The application-wide and per-browser current DN are both switched to the selected node's
        // "childDn".
        if (selection.length > 0) {
            boolean dnChanged = false;
            // Seeds the browser's DN from the application's so the comparison below cannot hit
            // null.
            if (this.browser.currentDn == null) {
                this.browser.currentDn = AdvLdapMainApp.currentDn;
            }
            // Attributes are reloaded only when the DN really changes, which avoids a directory
            // read on every menu open.
            if (!this.browser.currentDn.equals(selection[0].getData("childDn").toString())) {
                dnChanged = true;
            }
            AdvLdapMainApp.currentDn = selection[0].getData("childDn").toString();
            this.browser.currentDn = selection[0].getData("childDn").toString();
            if (dnChanged) {
                // syncExec blocks until the reload finishes, so the enabling below sees fresh
                // attributes.
                this.browser.shell.getDisplay().syncExec(new AdvLdapBrowserPropertiesRefresher(this));
            }
            // RootDSE and search-result nodes are not real entries, so editing, navigation and
            // export items are disabled.
            if (selection.length > 0 && selection != null && selection[0] != null && (selection[0].getText().equals("RootDSE") || (selection[0].getData(StaticVersion.searchResults) != null && selection[0].getData(StaticVersion.searchResults).equals(StaticVersion.searchResults)))) {
                final MenuItem[] items = menu.getItems();
                for (int i = 0; i < items.length; ++i) {
                    if (items[i].getText().equals("View/Edit Members")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals(StaticVersion.showNestedMemberList)) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Delete")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Rename")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Expand")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Up")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Copy DN")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Paste")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("&Copy")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Cut")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Prop&erties")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Rebind using this Entry")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("LDIF Import")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("LDIF Export")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("View/Edit Group Membership")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals(StaticVersion.showNestedMemberOfList)) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Excel Export")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Pdf Export")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Search")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Copy Entry as Ldif")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("New Entry")) {
                        items[i].setEnabled(false);
                    }
                    // Refresh is disabled only for search-result nodes; RootDSE keeps its current
                    // state.
                    if (selection != null && selection[0] != null && selection[0].getData(StaticVersion.searchResults) != null && selection[0].getData(StaticVersion.searchResults).equals(StaticVersion.searchResults) && items[i].getText().equals("Refresh")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("View/Edit Member Of")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("View/Edit Members")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals(StaticVersion.showNestedMemberList)) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Advanced")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Show in Spreadsheet Layout  ")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Edit Password..")) {
                        items[i].setEnabled(false);
                    }
                    if (items[i].getText().equals("Reset Password..")) {
                        items[i].setEnabled(false);
                    }
                }
            }
            else {
                final MenuItem[] items = menu.getItems();
                for (int i = 0; i < items.length; ++i) {
                    if (items[i].getText().equals("Delete")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Rename")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Expand")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Up")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Copy DN")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Paste")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("&Copy")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Cut")) {
                        // Outside Active Directory and ADAM, Cut is always enabled; with them it
                        // is enabled only on Windows.
                        if (!this.browser.activeDirectoryFlag && !this.browser.adamDirectoryFlag) {
                            items[i].setEnabled(true);
                        }
                        else if (AdvLdapMainApp.windowsPlatform) {
                            items[i].setEnabled(true);
                        }
                        else {
                            items[i].setEnabled(false);
                        }
                    }
                    if (items[i].getText().equals("Search")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Copy Entry as Ldif")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("New Entry")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Prop&erties")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Rebind using this Entry")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("LDIF Import")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("LDIF Export")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Import")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Excel Export")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Pdf Export")) {
                        items[i].setEnabled(true);
                    }
                    // Refresh is skipped for nodes whose label begins with "Search Results".
                    if (selection != null && selection[0] != null && !selection[0].getText().startsWith("Search Results") && items[i].getText().equals("Refresh")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("View/Edit Member Of")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("View/Edit Members")) {
                        // Member lists only make sense for group entries.
                        if (selection != null && selection.length > 0 && selection[0] != null && selection[0].getData("ItemType") != null && selection[0].getData("ItemType").equals("group")) {
                            items[i].setEnabled(true);
                        }
                        else {
                            items[i].setEnabled(false);
                        }
                    }
                    if (items[i].getText().equals(StaticVersion.showNestedMemberList)) {
                        if (selection != null && selection.length > 0 && selection[0] != null && selection[0].getData("ItemType") != null && selection[0].getData("ItemType").equals("group")) {
                            items[i].setEnabled(true);
                        }
                        else {
                            items[i].setEnabled(false);
                        }
                    }
                    if (items[i].getText().equals("Export")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Edit Password..") || items[i].getText().equals("Reset Password..") || items[i].getText().equals("Edit LDAP userPassword..")) {
                        // Password items apply only to user entries, including locked-out and
                        // disabled users.
                        if (selection != null && selection.length > 0 && selection[0].getData("ItemType") != null && (selection[0].getData("ItemType").equals("user") || selection[0].getData("ItemType").equals("userLockedOut") || selection[0].getData("ItemType").equals("userDisabled"))) {
                            items[i].setEnabled(true);
                        }
                        else {
                            items[i].setEnabled(false);
                        }
                    }
                    if (items[i].getText().equals("Advanced")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Show in Spreadsheet Layout  ")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("CSV Export")) {
                        items[i].setEnabled(true);
                    }
                    if (items[i].getText().equals("Export")) {
                        items[i].setEnabled(true);
                    }
                }
                // Returning early when the extra item is gone keeps a disposed widget from being
                // touched.
                if (selection != null && selection[0] != null && selection[0].getData("HasEmptyChilds") != null && selection[0].getData("HasEmptyChilds").equals(StaticText.trueBoolean)) {
                    if (this.menuItem == null || this.menuItem.isDisposed()) {
                        return;
                    }
                    this.menuItem.setEnabled(true);
                }
                else {
                    if (this.menuItem == null || this.menuItem.isDisposed()) {
                        return;
                    }
                    this.menuItem.setEnabled(false);
                }
            }
            return;
        }
        // With nothing selected, every item is disabled.
        if (selection.length == 0) {
            final MenuItem[] items = menu.getItems();
            for (int i = 0; i < items.length; ++i) {
                items[i].setEnabled(false);
            }
        }
    }
}
