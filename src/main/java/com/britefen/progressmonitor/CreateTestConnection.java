/*
 * A dialog that shows a status label and a progress bar while a test server connection is opened.
 * Building the button bar starts the connection. createConnection posts a ConnectTask to the
 * display thread. That task reads hostName, port, ssl and cancelled from this dialog and writes
 * ldapConnection, advLdapConnection and connected back. Cancel drops the connection unless
 * connected is already set. Errors are shown by a ShowConnectionErrorTask, which closes the
 * dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;
import com.novell.ldap.LDAPConnection;

import org.eclipse.jface.dialogs.Dialog;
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

public class CreateTestConnection extends Dialog {

	ProgressBar progressBar;

	Label statusLabel;

	/**
	 * This is the parent shell passed to the constructor, not the dialog's own shell. Error
	 * dialogs open over it.
	 */
	Shell shell;

	String hostName, port;

	boolean ssl;

	/**
	 * ConnectTask sets connected after its connect step, and processCancel sets cancelled, which
	 * ConnectTask checks before connecting and before opening the browser.
	 */
	transient boolean connected = false, cancelled = false;

	LDAPConnection ldapConnection;

	AdvLdapConnection advLdapConnection;

	/**
	 * This holds this dialog, and ConnectTask passes it to the AdvLdapConnection it creates.
	 */
	CreateTestConnection self;

	public CreateTestConnection(Shell parentShell, String hostName, String port, boolean ssl) {
		super(parentShell);
		this.shell = parentShell;
		this.hostName = hostName;
		this.port = port;
		this.ssl = ssl;
		self = this;
	}

	/**
	 * JFace builds the dialog area before the button bar, so statusLabel and progressBar exist by
	 * the time createButtonsForButtonBar calls createConnection.
	 */
	protected Control createDialogArea(Composite arg0) {
		Composite composite = (Composite) super.createDialogArea(arg0);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		GridLayout mainLayout = new GridLayout();
		mainLayout.marginBottom = 10;
		mainLayout.marginWidth = 8;
		mainLayout.marginHeight = 10;
		mainLayout.marginTop = 4;
		mainLayout.verticalSpacing = 15;

		composite.setLayout(mainLayout);

		statusLabel = new Label(composite, SWT.WRAP);
		GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData1.widthHint = 402;
		statusLabel.setLayoutData(gridData1);
		statusLabel.setText("Connecting, please wait..");

		progressBar = new ProgressBar(composite, SWT.NONE);
		gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData1.widthHint = 402;
		progressBar.setLayoutData(gridData1);
		return composite;
	}

	public void createConnection(final Composite composite) {
		progressBar.setVisible(true);
		progressBar.setVisible(true);
		statusLabel.setText("Connecting, please wait..");
		Runnable runnable = new ConnectTask(this, composite);
		// asyncExec defers the task until the dialog has finished building, and the task then runs
		// on the UI thread.
		shell.getDisplay().asyncExec(runnable);
	}

	public void displayError(final Exception e, final String defaultMessage, final String title) {
		e.printStackTrace();
		// Display.getCurrent is non-null only on a UI thread, which holds for ConnectTask because
		// it runs through asyncExec.
		Display.getCurrent().asyncExec(new ShowConnectionErrorTask(this, e, defaultMessage, title));
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, Dialog.CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// The button bar composite is passed on, and ConnectTask uses it only to get the shell.
		createConnection(parent);
	}

	public void processCancel() {
		// Once connected, Cancel leaves the connection open and only closes the dialog.
		if (connected)
			return;
		cancelled = true;
		if (ldapConnection != null) {
			try {
				ldapConnection.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Clearing both references keeps ConnectTask from using a connection that was torn down.
		ldapConnection = null;
		advLdapConnection = null;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Britefen test server connection");
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == Dialog.CANCEL) {
			processCancel();
		}
		// For Cancel, the JFace base class calls cancelPressed, which closes the dialog after
		// processCancel has run.
		super.buttonPressed(buttonId);
	}

}
