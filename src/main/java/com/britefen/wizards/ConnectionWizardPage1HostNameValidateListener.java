package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Host changes re-validate the page and reset both button captions, since an earlier test or fetch
 * result no longer applies.
 */
class ConnectionWizardPage1HostNameValidateListener
        implements ModifyListener
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1HostNameValidateListener(ConnectionWizardPage1 page)
    {
        this.page = page;
    }

    public void modifyText(ModifyEvent e)
    {
        this.page.validatePage();
        this.page.testConnectionButton.setText("Test Connection");
        this.page.fetchBaseDnsButton.setText("Fetch Base DNs");
    }
}
