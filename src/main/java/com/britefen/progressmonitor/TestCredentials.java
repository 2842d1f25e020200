/*
 * Runs a connection test as a JFace runnable with progress. It advances the monitor three times by
 * 100 of 400 units, 100 ms apart, then builds a test LDAP connection through AdvLdapConnection.
 * After that it queues a UI task that polls the shared static AdvLdapMainApp.sslTestBind for the
 * bind outcome and shows it on the test button. Exceptions from building the connection are shown
 * on the button through updateTestButton. Both that connection and the one in
 * AdvLdapMainApp.currentConnectionForException are closed once a result is shown or an exception
 * is caught. A cancelled monitor is reported after the work by throwing InterruptedException.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.swtdesigner.SWTResourceManager;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TestCredentials implements IRunnableWithProgress {
	private ConnectionDO connectionInfo;
	/**
	 * The connection objects are fields so that both the queued UI runnable and the catch blocks
	 * can close them.
	 */
	AdvLdapConnection advConnection = null;
	/**
	 * Text shown on the button when no bind result arrives; the LDAPException branch can replace
	 * it with the exception's own message.
	 */
	private String failureMessage = "Connection Failed - Retry?";
	LDAPConnection ldapConnection = null;
	Button testButton;
	private Shell shell;

	/**
	 * Keeps the connection details to test, the button showing the result
	 * and the shell used for the connection.
	 * 
	 * @param aDO
	 *            - Connection DO
	 */
	public TestCredentials(ConnectionDO aDO, Display display, Button a_TestButton, Shell a_Shell) {
		this.connectionInfo = aDO;
		this.testButton = a_TestButton;
		this.shell = a_Shell;
	}

	/**
	 * Tests the connection while reporting progress to the given monitor.
	 */
	public void run(final IProgressMonitor progressMontior) throws InterruptedException {
		// Of the 400 units, the loop below reports 300; done() in the queued runnable completes
		// the task.
		progressMontior.beginTask("Testing Connection", 400);
		try {
			if (!progressMontior.isCanceled()) {
				// With j at 0, 100 and 200, the loop runs three times, sleeping 100 ms and adding
				// 100 units each time; a cancelled monitor ends it early.
				for (int j = 0; j < 300; j += 100) {
					if (progressMontior.isCanceled())
						break;
					Thread.sleep(100);
					progressMontior.worked(100);
				}
				
				/* Creating connectionobject */
				advConnection = new AdvLdapConnection();
				/* Create LDAPConnection object for the connection test */
				ldapConnection = advConnection.CreateLdapConnection(
						this.connectionInfo, true, this.shell, true, false);

				// Reached only when CreateLdapConnection returned without throwing; the bind
				// outcome arrives separately through AdvLdapMainApp.sslTestBind.
				progressMontior.setTaskName("Connection Successfull");
				this.testButton.setText("Binding, Please wait..");

				// asyncExec queues the runnable on the UI thread and returns at once, so run can
				// finish before the bind result is shown.
				Display.getCurrent().asyncExec(new Runnable() {
					public void run() {
						// wait up to ten seconds for the bind result
						if (AdvLdapMainApp.sslTestBind == null) {
							// 100 checks at 100 ms each, stopping at the first non-null value.
							for (int i=0;i<100;i++) {
								try {
									Thread.sleep(100);
								}
								catch (Exception ex) {
								}
								if (AdvLdapMainApp.sslTestBind != null)
									break;
							}
						}
						// A null result leaves the button image unchanged, and the button text is
						// then set to the failure message.
						if (AdvLdapMainApp.sslTestBind != null && AdvLdapMainApp.sslTestBind.equals("Valid Credentials"))
							testButton.setImage(SWTResourceManager
									.getImage(AdvLdapMainApp.class,
											"images/TickMark_14x14.gif"));
						else if (AdvLdapMainApp.sslTestBind != null)
							testButton.setImage(SWTResourceManager.getImage(
									AdvLdapMainApp.class,
									"images/Error_14x14.gif"));
						// For example, "Valid Credentials" gives the tick image with that text;
						// any other non-null string gives the error image and is shown as the
						// text.
						testButton.setText(AdvLdapMainApp.sslTestBind != null ? AdvLdapMainApp.sslTestBind : failureMessage);
						// Both the connection kept by AdvLdapMainApp for exception handling and
						// the test connection are closed before the monitor is finished.
						advConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
						advConnection.closeConnection(ldapConnection);
						advConnection = null;
						progressMontior.done();
					}
				});
			}
		} catch (EOFException e) {
			// These three catches show the exception's localized message with the error image and
			// keep the default failure text.
			updateTestButton (e.getLocalizedMessage());
			failureMessage = "Connection Failed - Retry?";
			advConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConnection.closeConnection(ldapConnection);
			advConnection = null;
		} catch (NamingException e) {
			updateTestButton (e.getLocalizedMessage());
			failureMessage = "Connection Failed - Retry?";
			advConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConnection.closeConnection(ldapConnection);
			advConnection = null;
		} catch (UnsupportedEncodingException e) {
			failureMessage = "Connection Failed - Retry?";
			updateTestButton (e.getLocalizedMessage());
			advConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConnection.closeConnection(ldapConnection);
			advConnection = null;
		} catch (LDAPException e) {
			// Wrong credentials or a missing entry keep the generic retry text; any other result
			// code shows the exception's localized message.
			if (e.getResultCode() == LDAPException.INVALID_CREDENTIALS || e.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				failureMessage = "Connection Failed - Retry?";
			else 
				failureMessage = e.getLocalizedMessage();
			e.printStackTrace();
			progressMontior.setTaskName("Unable to Connect due to: " + e.getMessage());
			updateTestButton(failureMessage);
			advConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			advConnection.closeConnection(ldapConnection);
			advConnection = null;
		}
		// Checked after all work, so a cancelled run is signalled to the JFace runner even when no
		// exception occurred.
		if (progressMontior.isCanceled())
			throw new InterruptedException("Operation Cancelled");
	}
	
	public void updateTestButton (final String message) {
		// syncExec makes the caller wait until the UI thread has set the error image and the
		// message.
		Display.getDefault().syncExec(new Runnable() {
			public void run () {
				testButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif"));
				testButton.setText(message);
			}
		});
	}
}
