package com.britefen.wizards;

import com.britefen.progressmonitor.TestConnectionOperation;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Tests the connection with the current fields. It then remembers the host name for later sessions
 * if the combo does not already list it.
 */
class ConnectionWizardPage1TestConnectionListener extends SelectionAdapter
{
    private ConnectionWizardPage1 page;

    ConnectionWizardPage1TestConnectionListener(ConnectionWizardPage1 page)
    {
        this.page = page;
    }

    public void widgetSelected(SelectionEvent e)
    {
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
        r.setTimeout("20");
        // A test needs only one entry, so the limit is 1.
        r.setEntryCountLimit("1");
        try
        {
            // TestConnectionOperation receives this button, and the host, port and protocol
            // listeners restore its caption.
            this.page.testConnectionButton.setText("Testing, Please wait..");
            if ((this.page.getHostName().getText() != null) && (!this.page.getHostName().getText().equals("")))
            {
                this.page.getContainer().run(
                        false,
                        false,
                        new TestConnectionOperation(r, this.page.display, this.page.testConnectionButton,
                                this.page.display.getActiveShell()));
                // Remember the host name if it is not in the list yet
                String[] hostNames = this.page.hostName.getItems();
                boolean alreadyListed = false;
                for (int i = 0; i < hostNames.length; i++)
                {
                    if (hostNames[i].equals(this.page.getHostName().getText()))
                    {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed)
                {
                    this.page.hostName.add(this.page.getHostName().getText());
                    // Persists the host so the Hostname combo in later wizards offers it.
                    ReadWriteFileSingleton.sethostNames(this.page.getHostName().getText());
                }
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }
}
