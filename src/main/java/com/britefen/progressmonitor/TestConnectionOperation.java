/*
 * Tests an LDAP connection built from a ConnectionDO and reports the result as text on a status
 * button. runNoMonitor shows progress on an inline progress bar and label, while run reports
 * through an Eclipse progress monitor. Both open the connection through AdvLdapConnection, set the
 * button text on the UI thread and close the connections in a finally block.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class TestConnectionOperation implements IRunnableWithProgress {

	private ConnectionDO connectionDO;
	private Shell parentShell;
	Button statusButton;
	private ProgressBar progressBar;
	private Label statusLabel;
	
	public TestConnectionOperation(ConnectionDO connectionDO, Display display, Button statusButton, Shell parentShell)
	{
		this.connectionDO = connectionDO;
		this.statusButton = statusButton;
		this.parentShell = parentShell;
	}
	/**
	 * Only this constructor sets progressBar and statusLabel, which runNoMonitor needs.
	 */
	public TestConnectionOperation(ConnectionDO connectionDO2,
			Button statusButton2, Shell shell, ProgressBar progressbar,
			Label statusLabel2) {
		this.connectionDO = connectionDO2;
		this.statusButton = statusButton2;
		this.parentShell = shell;
		this.progressBar = progressbar;
		this.statusLabel = statusLabel2;
	}
	public void runNoMonitor() 
	{
		progressBar.setVisible(true);
		statusLabel.setVisible(true);
		// The maximum of 3 matches the selections 1, 2 and 3 set below; the bar reaches 3 whether
		// the connection succeeds or fails.
		progressBar.setMaximum(3);
		
		AdvLdapConnection advConn = null;
		LDAPConnection ldapConn = null;
		statusLabel.setText("Connecting, please wait..");
		try
		{
			advConn = new AdvLdapConnection();
			ldapConn = advConn.CreateLdapConnection(connectionDO,true, parentShell, true, false);
			progressBar.setSelection(1);
			// syncExec runs the button update on the UI thread and blocks until it is done.
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					statusButton.setText("Successfull");
				}
			}
			);
			progressBar.setSelection(2);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					statusButton.setText("Failed - Retry?");
				}
			}
			);
		}
		finally
		{
			advConn.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConn.closeConnection(ldapConn);
		}
		progressBar.setSelection(3);
		progressBar.setVisible(false);
		statusLabel.setVisible(false);
	}
	public void run(IProgressMonitor monitor) throws InterruptedException {
		// Of the 400 units, the loop reports 300 as three steps of 100, with a 100 ms sleep each;
		// the last 100 are never reported, and done() ends the task.
		monitor.beginTask("Testing Connection", 400);
		AdvLdapConnection advConn = null;
		LDAPConnection ldapConn = null;
		try 
	    {
			if(!monitor.isCanceled())
			{	
				// A cancel stops the loop early, but the connection is still attempted afterwards.
				for (int i = 0; i < 300 && !monitor.isCanceled(); i += 100) 
				{
					Thread.sleep(100);
					monitor.worked(100);
				}
				advConn = new AdvLdapConnection();
				ldapConn = advConn.CreateLdapConnection(connectionDO,true, parentShell, true, false);
				monitor.setTaskName("Connection Successfull");
				Display.getDefault().syncExec(new Runnable()
				{
					public void run()
					{
						statusButton.setText("Successfull");
					}
				}
				);
			}
	    }
		catch(Exception e)
		{
			e.printStackTrace();
			monitor.setTaskName("Unable to Connect due to: " + e.getMessage());
			monitor.done();
			
			Display.getDefault().syncExec(new Runnable()
			{
				public void run()
				{
					statusButton.setText("Failed - Retry?");
				}
			}
			);
		}
		finally{
			advConn.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConn.closeConnection(ldapConn);
		}
		monitor.done();
	    // A cancel becomes an InterruptedException only after the connections are closed.
	    if(monitor.isCanceled())
	    {
	       throw new InterruptedException("Operation Cancelled");
	    }
	}

}
