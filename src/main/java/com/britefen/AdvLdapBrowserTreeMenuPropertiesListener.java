package com.britefen;

import com.britefen.properties.EntryPropertiesDialog;
import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Opens the entry properties dialog for the first selected tree item.
 */
class AdvLdapBrowserTreeMenuPropertiesListener extends SelectionAdapter
{
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserTreeMenuPropertiesListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        final MenuItem widget = (MenuItem)event.widget;
        final Menu parent = widget.getParent();
        final Tree tree = (Tree)parent.getData("Tree");
        // Only the first selected item is used; an empty selection throws.
        final TreeItem[] selection = tree.getSelection();
        final String text = (String)selection[0].getData("ItemType");
        // 0 by default, -1 when the item is known to have no empty children, and the child count
        // once the item has been expanded; the expanded check runs last and wins.
        int switchFlag = 0;
        if (selection[0].getData("HasEmptyChilds") != null && selection[0].getData("HasEmptyChilds").equals(StaticText.falseBoolean)) {
            switchFlag = -1;
        }
        // "AlreadyExpanded" must be set on every item, or this throws.
        if (selection[0].getData("AlreadyExpanded").equals(StaticText.trueBoolean)) {
            switchFlag = selection[0].getItemCount();
        }
        final EntryPropertiesDialog entryPropertiesDialog = new EntryPropertiesDialog(this.browser.shell, this.browser.currentDn, this.browser.attributeArray, this.browser.parentBrowser, text, switchFlag, this.browser.getPrimaryGroupId(), selection[0]);
        entryPropertiesDialog.open();
    }
}
