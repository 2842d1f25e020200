/*
 * Help button handler that opens the complexsearch.html page through AdvLdapMainApp.openHelpUrl.
 * It keeps no reference to the dialog passed in.
 */
package com.britefen.search;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickSearchDialogClosure9 extends SelectionAdapter {
    QuickSearchDialogClosure9(QuickSearchDialog dialog) {
    }

    public void widgetSelected(SelectionEvent e) {
        AdvLdapMainApp.openHelpUrl("complexsearch.html");
    }
}
