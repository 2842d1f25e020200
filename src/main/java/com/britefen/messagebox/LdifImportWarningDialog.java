/*
 * Warns before an LDIF import that no validation is done, and lets the user continue with OK or
 * stop with Cancel; open() returns OK or CANCEL to match. A "Don't show me this again" checkbox is
 * read only when OK is pressed, and then ReadWriteFileSingleton is told to stop showing the LDIF
 * tip. Pressing Cancel leaves that setting unchanged even if the box is ticked.
 */
package com.britefen.messagebox;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

public class LdifImportWarningDialog extends org.eclipse.jface.dialogs.Dialog{
	public org.eclipse.swt.widgets.Button yesButton;
	public org.eclipse.swt.widgets.Button cancelButton;
	public String labelText = "";
	public Button dontShowThisButton;

	public LdifImportWarningDialog(org.eclipse.swt.widgets.Shell parentShell) {
		super(parentShell);
	}

	protected org.eclipse.swt.widgets.Control createDialogArea(
			org.eclipse.swt.widgets.Composite parent) {
		org.eclipse.swt.widgets.Composite container = (org.eclipse.swt.widgets.Composite) super
				.createDialogArea(parent);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 20;
		gridLayout.verticalSpacing = 15;
		gridLayout.marginHeight = 8;
		gridLayout.marginWidth = 15;
		
		// Uses three columns: the icon takes the first, the message spans the other two, and the
		// checkbox goes on the next row. The width hint makes the message wrap instead of widening
		// the dialog.
		gridLayout.numColumns = 3;
		container.setLayout(gridLayout);

		Label warningLabel = new Label(container, SWT.NONE);
		GridData messageGrid = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		warningLabel.setLayoutData(messageGrid);
		Image im = parent.getDisplay().getSystemImage(SWT.ICON_INFORMATION);
		warningLabel.setImage(im);

		Label msgLabel = new Label(container, SWT.WRAP);
		GridData messageGrid1 = new GridData(SWT.FILL, SWT.CENTER, true, true, 2, 1);
		messageGrid1.minimumHeight = 8;
		messageGrid1.widthHint = 333;
		msgLabel.setLayoutData(messageGrid1);
		msgLabel.setText("No validations are performed during Ldif import, please validate " +
						 "the data after the import and make sure that all the fields " +
						 "are imported correctly. " +
						 "Please click 'OK' to continue or 'Cancel' to stop the import process");		
		
		dontShowThisButton = new Button(container,SWT.CHECK);
		GridData checkGrid = new GridData(SWT.FILL, SWT.CENTER, false, false, 4, 1);
		dontShowThisButton.setLayoutData(checkGrid);
		dontShowThisButton.setText("Don't show me this again");
		
		return container;
	} // end of method createDialogArea

	protected void createButtonsForButtonBar(
			org.eclipse.swt.widgets.Composite parent) {
		yesButton = createButton(parent, Dialog.OK, "OK", false);
		cancelButton = createButton(parent, Dialog.CANCEL, "Cancel", false);
	}

	protected void configureShell(org.eclipse.swt.widgets.Shell shell) {
		super.configureShell(shell);
		shell.setText("Ldif Import");		
	} // end of configShell

	/**
	 * Cancel and OK each set an explicit return code and close. The checkbox must be read before
	 * close(), because closing disposes the dialog's widgets and getSelection would then fail.
	 */
	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.CANCEL_ID) {			
			setReturnCode(CANCEL);
			close();
		}
		
		if (buttonId == IDialogConstants.OK_ID) {			
			setReturnCode(OK);
			// Only a ticked box changes the stored preference; an unticked box never turns the tip
			// back on.
			if (dontShowThisButton.getSelection()) {
				ReadWriteFileSingleton.setShowLdifTip(false);
			}
			close();
		}		
		
		super.buttonPressed(buttonId);
	} // end of buttonPressed

	public boolean close() {
		return super.close();
	} // end of close

} // end of class
