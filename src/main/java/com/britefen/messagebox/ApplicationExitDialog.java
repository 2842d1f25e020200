/*
 * Asks the user to confirm exiting the application. The dialog shows a question icon, a message,
 * and a checkbox that turns off future prompts. The product named in the message depends on
 * whether the application runs in browser mode. JFace calls configureShell, createDialogArea and
 * createButtonsForButtonBar while the dialog opens. buttonPressed then records OK or CANCEL as the
 * return code, and on OK with the box ticked it clears the showConfirmExit preference held by
 * ReadWriteFileSingleton.
 */
package com.britefen.messagebox;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialog for exiting the application
 */
public class ApplicationExitDialog extends Dialog { 
	public Button yesButton;
	public Button cancelButton;
	public String labelText = "";
	
	public Button dontShowThisButton;
	
	public ApplicationExitDialog(Shell shell) {
		super(shell);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 20;
		gridLayout.marginWidth = 15;
		// Three columns: the icon takes the first and the message label spans the other two.
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);
		Label imageLabel = new Label(composite, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, SWT.FILL, false, true);
		imageLabel.setLayoutData(gridData);
		imageLabel.setImage(parent.getDisplay().getSystemImage(SWT.ICON_QUESTION));
		Label messageLabel = new Label(composite, SWT.WRAP);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 2, 1);
		// A fixed width hint makes long text wrap at 331 pixels instead of widening the dialog.
		gridData.widthHint = 331;
		messageLabel.setLayoutData(gridData);		
		
		// browserFlag decides which product name ends the question.
		if(AdvLdapMainApp.browserFlag == false)
			messageLabel.setText("Are you sure you want to close all connections and exit "+
				StaticVersion.ldapAdminToolSpecificString);
		else
			messageLabel.setText("Are you sure you want to close all connections and exit "+
				"Ldap Browser?");
		dontShowThisButton = new Button(composite, SWT.CHECK);
		dontShowThisButton.setText("Always exit without prompt");
		// The checkbox sits on its own row below the icon and message.
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 4, 1);
		dontShowThisButton.setLayoutData(gridData);
			
		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// Both buttons pass false for the default flag, so neither one is the default button.
		yesButton = createButton(parent, IDialogConstants.OK_ID, "OK", false);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, "Cancel", false);
		
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Confirm Exit");
	}
	
	protected void buttonPressed(int buttonId) {
		
		if (buttonId == IDialogConstants.CANCEL_ID) {
			setReturnCode(CANCEL);
			close();
		}
		
		if (buttonId == IDialogConstants.OK_ID) {
			setReturnCode(OK);
			// The preference is only cleared on OK, so a ticked box followed by Cancel keeps the
			// prompt enabled.
			if(dontShowThisButton.getSelection()) {
				ReadWriteFileSingleton.preferences.showConfirmExit = false;
			}
			close();
		}
		
		super.buttonPressed(buttonId);
	}
	
	public boolean close() {
		boolean result = false;
		
		result = super.close();
		return result;
	}
	
}
