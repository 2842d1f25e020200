package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the operational-attributes dialog.
 */
class AdvLdapBrowserAttributeTableOperationalAttributesListener extends SelectionAdapter {
    AdvLdapBrowserAttributeTableOperationalAttributesListener(AdvLdapBrowser browser) {}

    public void widgetSelected(SelectionEvent e) {
        // The dialog is parented to the currently active shell, not to the browser's shell.
        OperationalAttributesDialog dialog = new SizedOperationalAttributesDialog(this, Display.getCurrent().getActiveShell());
        dialog.open();
    }
}
