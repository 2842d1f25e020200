package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Re-validates the page when the connection name changes.
 */
class ConnectionWizardPage1ConnectionNameValidateListener
        implements ModifyListener
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1ConnectionNameValidateListener(ConnectionWizardPage1 page)
    {
        this.page = page;
    }

    public void modifyText(ModifyEvent e)
    {
        this.page.validatePage();
    }
}
