package com.britefen;

import com.britefen.statics.StaticText;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree selection handler for SQL result trees: shows the child count of expanded selected entries
 * and fills the table, in SQL mode when the viewer has SQL attributes.
 */
class AdvLdapBrowserSqlResultTabTreeSelectionListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    private final TableViewer viewer;
    
    AdvLdapBrowserSqlResultTabTreeSelectionListener(final AdvLdapBrowser browser, final TableViewer viewer) {
        this.browser = browser;
        this.viewer = viewer;
    }
    
    @Override
    public void widgetDefaultSelected(final SelectionEvent e) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final TreeItem item = (TreeItem)e.item;
        if (item.getParent() != null) {
            // Every selected item must carry "AlreadyExpanded" data; for example, expanded items
            // with 1 and 0 children give "1 Item".
            final TreeItem[] si = item.getParent().getSelection();
            int k = 0;
            for (int i = 0; i < si.length; ++i) {
                if (si[i].getData("AlreadyExpanded").equals(StaticText.trueBoolean)) {
                    k += si[i].getItemCount();
                }
            }
            if (k != 0) {
                String text = "";
                if (k == 1) {
                    text = String.valueOf(k) + " Item";
                }
                else {
                    text = String.valueOf(k) + " Items";
                }
                AdvLdapMainApp.rightLabel.setText(text);
            }
            else {
                // A zero count clears the label.
                AdvLdapMainApp.rightLabel.setText("");
            }
        }
        this.browser.addTreeItemToHistory(item, this.viewer);
        final int stackInProgress = item.getParent().getSelectionCount();
        // Viewers holding "sqlAttributes" data are filled in SQL mode.
        if (this.viewer.getData("sqlAttributes") != null) {
            this.browser.setTableViewerInput(this.viewer, item, stackInProgress, true);
        }
        else {
            this.browser.setTableViewerInput(this.viewer, item, stackInProgress, false);
        }
        final Shell active_shell = this.browser.shell.getDisplay().getActiveShell();
        final Cursor arrow_cursor = this.browser.iconCache.stockCursors[0];
        this.browser.iconCache.getClass();
        // Resets the active shell's cursor to the arrow.
        active_shell.setCursor(arrow_cursor);
    }
}
