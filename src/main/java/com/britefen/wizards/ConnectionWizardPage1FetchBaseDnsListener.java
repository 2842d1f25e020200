package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.britefen.progressmonitor.BaseDNOperation;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Fetches the server's base DNs and fills the base DN combo with them, keeping the server's order.
 */
class ConnectionWizardPage1FetchBaseDnsListener extends SelectionAdapter
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1FetchBaseDnsListener(ConnectionWizardPage1 page)
    {
        this.page = page;
    }

    public void widgetSelected(SelectionEvent e)
    {
        // Nothing can be fetched without a host, so the user is told and the fetch is skipped.
        if (this.page.getHostName().getText().equals(""))
        {
            MessageBox m = new MessageBox(this.page.display.getActiveShell(), SWT.ICON_ERROR | SWT.OK);
            m.setText("Please enter Hostname (Server Name)");
            m.setMessage("Hostname (Server Name) must be specified");
            m.open();
            return;
        }
        ConnectionDO r = new ConnectionDO();
        r.setBaseDn(this.page.getBaseDn().getText());
        r.setProtocol(this.page.getProtocol().getText());
        r.setPort(this.page.getPort().getText());
        r.setHostName(this.page.getHostName().getText());
        r.setConnectionName(this.page.getConnectionName().getText());
        r.setSsl(this.page.getUseSSL().getSelection());
        // Timeout and entry limit are passed as strings. Up to 100 base DNs are requested.
        r.setTimeout("20");
        r.setEntryCountLimit("100");

        try
        {
            // Clears the shared result field and the combo first, so old results cannot show up if
            // the fetch returns nothing.
            AdvLdapMainApp.baseDNList = null;
            this.page.getBaseDn().removeAll();
            // run(false, false, ...) runs the operation in the UI thread without a cancel option.
            // The results can therefore be read from AdvLdapMainApp.baseDNList as soon as run
            // returns.
            this.page.getContainer().run(
                    false,
                    false,
                    new BaseDNOperation(r, this.page.getBaseDn(), this.page.display, this.page.display.getActiveShell(),
                            this.page.fetchBaseDnsButton));
            Object[] responses = AdvLdapMainApp.baseDNList;
            if (responses != null)
            {
                for (int i = 0; i < responses.length; i++)
                {
                    this.page.getBaseDn().add(((LdapItem) responses[i]).getDn(), i);
                }
                // Selects the first returned DN. Setting the text fires the base DN listener,
                // which re-validates the page.
                this.page.getBaseDn().setText(this.page.getBaseDn().getItem(0));
            }
        }
        catch (Exception e1)
        {
            // Failures are only printed. The combo stays as it was after being cleared.
            e1.printStackTrace();
        }
    }
}
