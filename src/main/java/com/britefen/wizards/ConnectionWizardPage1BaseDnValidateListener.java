package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Re-validates the page when the base DN text changes.
 */
class ConnectionWizardPage1BaseDnValidateListener
        implements ModifyListener
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1BaseDnValidateListener(ConnectionWizardPage1 page)
    {
        this.page = page;
    }

    public void modifyText(ModifyEvent arg0)
    {
        this.page.validatePage();
    }
}
