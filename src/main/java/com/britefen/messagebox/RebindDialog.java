/*
 * Asks for a user DN and password and rebinds an existing LDAPConnection with them, reporting LDAP
 * failures in an error dialog. The fields are pre-filled from the initial DN and password given to
 * the longer constructor. When no initial DN was given, they come from the ConnectionDO's bind DN
 * and saved password instead. OK is enabled only while the password field is non-empty. On OK the
 * credentials may be written back into the ConnectionDO, the bind is attempted, and on success the
 * schema is reloaded and the main window's DN label is updated. The dialog closes after OK whether
 * or not the bind succeeded.
 */
package com.britefen.messagebox;

import com.britefen.AdvLdapMainApp;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RebindDialog extends org.eclipse.jface.dialogs.Dialog {
	public org.eclipse.swt.widgets.Button yesButton;
	public org.eclipse.swt.widgets.Button cancelButton;
	public String labelText = "";
	public String userName = "";
	public ConnectionDO connectionDO;
	private Button saveCheckButton;
	private LDAPConnection ldapConnection;
	private String initialBindDn;
	private String initialPassword;

	/**
	 * Leaves initialBindDn null, so the fields are filled from connectionDO.
	 */
	public RebindDialog(Shell parentShell, ConnectionDO connectionDO, LDAPConnection ldapConnection) {
		super(parentShell);
		this.connectionDO = connectionDO;
		this.ldapConnection = ldapConnection;
	}
	
	/**
	 * A non-null initialBindDn takes precedence over the ConnectionDO values when the fields are
	 * filled.
	 */
	public RebindDialog(Shell parentShell, ConnectionDO connectionDO, LDAPConnection ldapConnection, String initialBindDn, String initialPassword) {
		super(parentShell);
		this.connectionDO = connectionDO;
		this.ldapConnection = ldapConnection;	
		this.initialBindDn = initialBindDn;
		this.initialPassword = initialPassword;
	}

	protected Control createDialogArea(org.eclipse.swt.widgets.Composite parent) {
		org.eclipse.swt.widgets.Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout());

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 15;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 15;
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);

		Label msgLabel = new Label(composite, SWT.WRAP);
		GridData messageGrid1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		messageGrid1.widthHint = 280;
		msgLabel.setLayoutData(messageGrid1);
		String msgString = "Please provide UserDN and Password for Rebind";		
		msgLabel.setText(msgString);

		Label label5 = new Label(composite, SWT.NONE);
		label5.setText("UserDN:");
		
		dnText = new Text(composite, SWT.BORDER);
		GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData1.widthHint = 280;
		dnText.setLayoutData(gridData1);
		
		Label label2 = new Label(composite, SWT.NONE);
		label2.setText("Password:");
		
		passwordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
		// Enables OK whenever the password has at least one character and disables it when the
		// field becomes empty. This listener touches yesButton, so it must not fire before
		// createButtonsForButtonBar has created the button.
		passwordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (passwordText.getText().length() > 0) {
					yesButton.setEnabled(true);
				}
				else {
					yesButton.setEnabled(false);
				}
			}
		});		
		GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData2.widthHint = 280;
		passwordText.setLayoutData(gridData2);
		
		saveCheckButton = new Button(composite, SWT.CHECK);
		GridData gridData8 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		saveCheckButton.setLayoutData(gridData8);
		saveCheckButton.setText("Save userDN and Password");
		
		// empty filler label
		new Label(composite, SWT.NONE);

		return container;
	} // end of method createDialogArea

	/**
	 * Fields are filled here rather than in createDialogArea because setText fires the password
	 * listener, which needs yesButton. Disabling OK first and then setting the text leaves OK
	 * enabled exactly when a non-empty password was filled in.
	 */
	protected void createButtonsForButtonBar(org.eclipse.swt.widgets.Composite parent) {
		yesButton = createButton(parent, Dialog.OK, "OK", false);
		cancelButton = createButton(parent, Dialog.CANCEL, "Cancel", false);
		yesButton.setEnabled(false);
		if (initialBindDn != null) {
			dnText.setText(initialBindDn);
			passwordText.setText(initialPassword);
		} else {
			dnText.setText(connectionDO.getBindDN());
			if (connectionDO.getSavedPassword() != null) {
				passwordText.setText(connectionDO.getSavedPassword());
			}
		}
	}

	Text passwordText;
	private Text dnText;

	protected void configureShell(org.eclipse.swt.widgets.Shell shell) {
		super.configureShell(shell);
		shell.setText("Rebind");		
		Image im = SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Bind_16x16.gif");
		shell.setImage(im);		
	} // end of configShell

	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.CANCEL_ID) {			
			setReturnCode(CANCEL);
			close();
		}

		if (buttonId == IDialogConstants.OK_ID) {			
			setReturnCode(OK);
			// Saving happens only when the box is ticked; it then stores the typed DN, the
			// password and the save flag in the ConnectionDO.
			if (saveCheckButton.getSelection()) {
				connectionDO.setBindDN(dnText.getText());
				connectionDO.setSavePassword(saveCheckButton.getSelection());
				connectionDO.setPassword(passwordText.getText());				
			}
			// A protocol of "LDAP v2" binds with version 2; "LDAP v3" and any other value bind
			// with version 3.
			int ver = 3;
			try {
				if (connectionDO.protocol.equals("LDAP v3")) {
					ver = 3;
				} else if (connectionDO.protocol.equals("LDAP v2")) {
					ver = 2;
				}
				
				// The bind uses the typed DN and password whether or not they were saved. The
				// schema reload and the label update run only if bind returns without throwing.
				ldapConnection.bind(ver, dnText.getText(),
						passwordText.getText());
				AdvLdapMainApp.currentAdvLdapBrowser.reloadSchema();
				// shows the newly bound user DN in the main window
				AdvLdapMainApp.middleLeft.setText(dnText.getText());
			} catch (LDAPException e) {
				displayError(e, "Rebind Error");
			}
			close();
		}		

		super.buttonPressed(buttonId);
	} // end of buttonPressed
	
	/**
	 * Prints the stack trace, then opens an ErrorDialog on the current display's active shell,
	 * with the exception message as text and its localized message in the status. syncExec runs
	 * the dialog on the UI thread and waits until it is dismissed, so the rebind dialog closes
	 * only after the user closes the error.
	 */
	public void displayError(final LDAPException e ,final String title ) {
		e.printStackTrace();
		 org.eclipse.swt.widgets.Display.getCurrent().syncExec(
                 new Runnable() {
         public void run() {
     		String message = e.getMessage();
     		Status status = new Status(IStatus.ERROR, "Plug12", 0,
     				e.getLocalizedMessage(), new Exception(e.toString()));
     		ErrorDialog.openError(Display.getCurrent().getActiveShell(),
     				"Error occured during rebind operation", message, status);
         }
		 });
	} // end of displayError

	public boolean close() {
		return super.close();
	} // end of close

} // end of class
