package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.messagebox.RebindDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the rebind dialog for the current entry, prefilled with its userPassword value if one is
 * loaded.
 */
class AdvLdapBrowserTreeMenuRebindListener extends SelectionAdapter
{
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserTreeMenuRebindListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // Stays empty when the entry has no attributes loaded or no userPassword.
        String password = "";
        if (this.browser.attributeArray != null) {
            for (int i = 0; i < this.browser.attributeArray.length; ++i) {
                final AdvLdapAttribute advLdapAttribute = this.browser.attributeArray[i];
                // Attribute names are matched case-insensitively; only the first match is used.
                if (advLdapAttribute.attribute.equalsIgnoreCase("userPassword")) {
                    password = advLdapAttribute.value;
                    break;
                }
            }
        }
        final RebindDialog rebindDialog = new RebindDialog(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, this.browser.conn, this.browser.currentDn, password);
        rebindDialog.open();
    }
}
