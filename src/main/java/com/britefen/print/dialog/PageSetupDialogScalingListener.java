package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the scaling spinner value into the shared print preferences whenever the spinner's
 * selection changes.
 */
class PageSetupDialogScalingListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogScalingListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.print_scaling = this.dialog.scalingSpinner.getSelection();
    }
}
