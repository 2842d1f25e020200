package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stores the chosen paper size by its displayed combo text, not by its index, when the selection
 * changes.
 */
class PageSetupDialogPaperSizeListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogPaperSizeListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.pageSize = this.dialog.paperSizeCombo.getText();
    }
}
