/*
 * Shows a modal JFace dialog with a label and progress bar while an LDAP connection is opened; on
 * success it opens an AdvLdapBrowser for the connection and closes itself.
 * createButtonsForButtonBar adds the Cancel button and then starts createConnection.
 * createConnection queues the work with asyncExec and hands the bar, label and this dialog to
 * AdvLdapConnection. Cancel sets the cancelled flag and disconnects any live connection unless
 * connected is already set. Errors show an ErrorDialog and then close this dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.log.LogListener;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class CreateConnectionBottomProgress extends Dialog {
    ProgressBar progressBar;
    Label connectingLabel;
    /**
     * The queued runnable and processCancel both read these flags: connected makes a later cancel
     * a no-op, and cancelled stops the runnable from connecting or opening the browser.
     */
    transient boolean connected = false;
    transient boolean cancelled = false;
    LDAPConnection ldapConnection;
    Shell shell;
    AdvLdapConnection connection;
    /**
     * Self reference so the anonymous runnable can pass this dialog to AdvLdapConnection.
     */
    CreateConnectionBottomProgress dialog;
    ConnectionDO connectionData;

    public CreateConnectionBottomProgress(Shell parent, ConnectionDO connectionData) {
        super(parent);
        this.shell = parent;
        dialog = this;
        this.connectionData = connectionData;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite1 = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.marginBottom = 6;
        layout.marginWidth = 8;
        layout.marginHeight = 10;
        layout.marginTop = 6;
        layout.verticalSpacing = 15;
        composite1.setLayout(layout);
        this.connectingLabel = new Label(composite1, SWT.WRAP);
        GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // Fixes the wrapping width of the label at 405 pixels, close to the bar's 406 below.
        gridData1.widthHint = 405;
        connectingLabel.setLayoutData(gridData1);
        connectingLabel.setText("Connecting, please wait..");
        progressBar = new ProgressBar(composite1, SWT.NONE);
        GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gridData.widthHint = 406;
        progressBar.setLayoutData(gridData);
        return composite1;
    }


    public void createConnection() {
        progressBar.setVisible(true);
        progressBar.setVisible(true);
        connectingLabel.setText("Connecting, please wait..");
        // asyncExec defers the connect until the current UI work finishes, so the dialog opens
        // before the connection is attempted.
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                try {
                    connection = new AdvLdapConnection(progressBar, connectingLabel, dialog);
                    // A cancel before this point skips the connect; connected is still set, and
                    // the method then returns before opening the browser.
                    if(!cancelled)
                        ldapConnection = connection.CreateLdapConnection(connectionData, false, shell, true, false);
                    connected = true;
                    if(cancelled)
                        return;
                    AdvLdapBrowser browser = new AdvLdapBrowser(AdvLdapMainApp.shell, connectionData, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd,
                            ldapConnection, false, connectionData.getConnectionName().endsWith("-IGNOREAUTODETECTION"));
                    browser.logListener.publishMessage(LogListener.getPrefixString()+"Connected to "+ connectionData.getHostName()+":"+connectionData.getPort());
                    close();
                } catch (Exception exception) { displayError(exception, "Connection Error", "Connection Error"); return;
                }
            }
        });
    }

    /**
     * A StringIndexOutOfBoundsException is shown as an invalid SQL statement. Any other exception
     * shows its localized message, with its toString as the detail. ErrorDialog.openError blocks
     * until the dialog is dismissed, and only then is this dialog closed.
     */
    public void displayError(final Exception exception, final String message, final String title) {
        exception.printStackTrace();
        Display.getCurrent().asyncExec(new Runnable() {
            public void run() {
                String caughtMessage = message;
                IStatus status;
                if (exception instanceof StringIndexOutOfBoundsException) {
                    caughtMessage = "SQL Syntax Error ";
                    status = new Status(IStatus.ERROR, "Plug12", 0, "Invalid SQL Statement", new Exception("Invalid SQL Statement"));
                } else {
                    status = new Status(IStatus.ERROR, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));
                }
                ErrorDialog.openError(shell, title, caughtMessage, status);
                close();
            }
        });
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
        // JFace builds the button bar after the dialog area, so the bar and label already exist
        // when the connect is queued here.
        createConnection();
    }

    /**
     * Does nothing once the attempt has set connected; otherwise it marks the run cancelled,
     * disconnects any open connection while ignoring errors, and drops both references.
     */
    public void processCancel() {
        if(connected)
            return;
        cancelled = true;
        if(ldapConnection != null) {
            try {
                ldapConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ldapConnection = null;
        connection = null;
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Ldap Server Connection - "+ connectionData.getConnectionName());
    }

    @Override
    protected void buttonPressed(int buttonId) {
        // Stops the connection first, then lets the base class handle Cancel and close the dialog.
        if(buttonId == IDialogConstants.CANCEL_ID)
            processCancel();
        super.buttonPressed(buttonId);
    }
}
