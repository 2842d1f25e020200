/*
 * Opens an LDAP connection from the connection data under a progress monitor and hands it to a new
 * AdvLdapBrowser. Any failure closes the connection and is rethrown as InterruptedException with
 * the exception's localized message. A cancel is reported only after monitor.done(), as a separate
 * InterruptedException.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class CreateConnectionOperation implements IRunnableWithProgress {

    private Shell shell;
    private ConnectionDO connectionData;
    private AdvLdapConnection connection = null;
    private LDAPConnection ldapConnection;

    public CreateConnectionOperation(ConnectionDO connectionData, Shell shell) {
        this.connectionData = connectionData;
        this.shell = shell;

    }

    @Override
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
        // The total is 400 units, and the loop below reports 300 of them in three 100-unit steps
        // with 100 ms pauses.
        monitor.beginTask("Connecting, please wait..", 4 * 100);
        try {
            if (!monitor.isCanceled()) {
                // A cancel during the pauses ends the loop, yet the connection is still created
                // afterwards.
                for (int i = 0; i < 3 * 100 && !monitor.isCanceled(); i += 100) {
                    Thread.sleep(100);
                    monitor.worked(100);
                }
                connection = new AdvLdapConnection();
                // On success the connection is left open, because the browser uses it.
                this.ldapConnection = connection.CreateLdapConnection(connectionData, false, shell, false, false);

                // the browser is opened here only for non-SSL connections
                if(!connectionData.isSsl() && !connectionData.isSsl()) {
                    new AdvLdapBrowser(AdvLdapMainApp.shell, connectionData, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd,
                            ldapConnection, false, connectionData.getConnectionName().endsWith("-IGNOREAUTODETECTION"));

                }
            }
        } catch (Exception e) {
            connection.closeConnection(ldapConnection);
            throw new InterruptedException(e.getLocalizedMessage());
        }

        monitor.done();
        // A run cancelled after its connection was made still throws here; the browser may already
        // have been opened.
        if (monitor.isCanceled()) {
            throw new InterruptedException("Create Connection Operation is cancelled");
        }
    }
}
