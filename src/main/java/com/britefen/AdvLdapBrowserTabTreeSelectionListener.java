package com.britefen;

import com.britefen.statics.StaticText;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree selection handler that shows the child count of the selected entries in the status label,
 * then fills the attribute table for the item.
 */
class AdvLdapBrowserTabTreeSelectionListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    private final TableViewer viewer;
    
    AdvLdapBrowserTabTreeSelectionListener(final AdvLdapBrowser browser, final TableViewer viewer) {
        this.browser = browser;
        this.viewer = viewer;
    }
    
    @Override
    public void widgetDefaultSelected(final SelectionEvent e) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        AdvLdapMainApp.resetLabels();
        final TreeItem item = (TreeItem)e.item;
        if (item != null && item.getParent() != null) {
            final TreeItem[] si = item.getParent().getSelection();
            // k sums the children of selected items marked "AlreadyExpanded"; every selected item
            // must carry that key. For example, two expanded items with 3 and 4 children give "7
            // Items".
            int k = 0;
            for (int i = 0; i < si.length; ++i) {
                if (si[i].getData("AlreadyExpanded").equals(StaticText.trueBoolean)) {
                    k += si[i].getItemCount();
                }
            }
            if (k != 0) {
                String text = "";
                // A count of one uses the singular, as in "1 Item".
                if (k == 1) {
                    text = String.valueOf(k) + " Item";
                }
                else {
                    text = String.valueOf(k) + " Items";
                }
                if (item.getData("Size Limit Exceeded") != null) {
                    text = String.valueOf(text) + " - Size Limit Exceeded";
                    // A size-limit flag on the clicked item appends a note and colours the label
                    // red.
                    AdvLdapMainApp.rightLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                }
                else {
                    AdvLdapMainApp.rightLabel.setForeground(null);
                }
                AdvLdapMainApp.rightLabel.setText(text);
            }
            else {
                AdvLdapMainApp.rightLabel.setForeground(null);
                AdvLdapMainApp.resetLabels();
            }
        }
        // Runs even when the item or its parent is null; a null item fails here.
        this.browser.addTreeItemToHistory(item, this.viewer);
        // The number of selected items is passed on to fill the table.
        final int stackInProgress = item.getParent().getSelectionCount();
        this.browser.setTableViewerInput(this.viewer, item, stackInProgress, false);
        final Shell active_shell = this.browser.shell.getDisplay().getActiveShell();
        final Cursor arrow_cursor = this.browser.iconCache.stockCursors[0];
        this.browser.iconCache.getClass();
        // Resets the active shell's cursor to the arrow once the table is filled.
        active_shell.setCursor(arrow_cursor);
    }
}
