/*
 * Shows a JFace error dialog about a closed LDAP connection with Reconnect and Close buttons;
 * choosing Reconnect asks AdvLdapMainApp to refresh the connection before the dialog closes.
 */
package com.britefen.util;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ReconnectDialog extends Dialog {

	public ReconnectDialog(Shell parentShell) {
		super(parentShell);
		// Replaces the inherited shell style bits with SWT.CLOSE alone.
		setShellStyle(SWT.CLOSE);
	}

	protected Control createDialogArea(Composite parent) {
		final Composite comp = (Composite)super.createDialogArea(parent);
		
		final Composite container = new Composite (comp, SWT.NONE);		
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true,true);  
		container.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// Two columns put the error icon to the left of the message text.
		layout.numColumns = 2;
		container.setLayout(layout);

		Label icon = new Label (container, SWT.NONE);
		icon.setImage(parent.getDisplay().getSystemImage(SWT.ICON_ERROR));
		
		Label errorMsg = new Label (container, SWT.NONE);
		errorMsg.setText ("Connect Error \nLDAPException: Connection closed by the application");
		
		return comp;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK carries the Reconnect label and is the default button, so Enter triggers a reconnect.
		createButton(parent, Dialog.OK, "Reconnect",	true);
		createButton(parent, Dialog.CANCEL, "Close", false);
	}

	protected Point getInitialSize() {
		return new Point (458, 190);
	}

	protected void buttonPressed(int buttonId) 
	{
		if (buttonId == OK) 
		{ 
			// The refresh runs before super.buttonPressed, which sets the return code and closes
			// the dialog.
			AdvLdapMainApp.forceRefreshConnection();
		} 
		super.buttonPressed(buttonId);
	}	

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Connect Error");
	}
}
