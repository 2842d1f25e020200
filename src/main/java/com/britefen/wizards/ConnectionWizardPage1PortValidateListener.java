package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Port changes re-validate the page and reset both button captions, since a previous test or fetch
 * result no longer applies.
 */
class ConnectionWizardPage1PortValidateListener
        implements ModifyListener
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1PortValidateListener(ConnectionWizardPage1 page)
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
