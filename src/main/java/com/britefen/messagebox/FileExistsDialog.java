/*
 * Shows a modal confirmation with a question icon, the caller's message and a fixed red note about
 * overwriting child entries. It offers Yes, No, Yes To All, No To All and Cancel. The caller sets
 * labelText before opening, because createDialogArea copies it into the label only once, when the
 * dialog area is built. Each button press stores that button's id as the return code and closes
 * the window, so the value returned by open() tells the caller which choice was made.
 */
package com.britefen.messagebox;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Label;

public class FileExistsDialog extends org.eclipse.jface.dialogs.Dialog{
	public org.eclipse.swt.widgets.Button yesButton;
	public org.eclipse.swt.widgets.Button noButton;
	public org.eclipse.swt.widgets.Button yesToAllButton;
	public org.eclipse.swt.widgets.Button noToAllButton;
	public org.eclipse.swt.widgets.Button cancelButton;
	public String labelText = "";

	public FileExistsDialog(org.eclipse.swt.widgets.Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Uses a two-column grid: the icon sits in the first cell and the wrapping message in the
	 * second, while the note spans both columns on the next row. The width hints make wrapped text
	 * break lines instead of stretching the dialog.
	 */
	protected org.eclipse.swt.widgets.Control createDialogArea(
			org.eclipse.swt.widgets.Composite parent) {
		org.eclipse.swt.widgets.Composite container = (org.eclipse.swt.widgets.Composite) super
				.createDialogArea(parent);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 20;
		gridLayout.verticalSpacing = 20;
		gridLayout.marginHeight = 8;
		gridLayout.marginWidth = 15;
		
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);

		Label warningLabel = new Label(container, SWT.NONE);
		GridData messageGrid = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		warningLabel.setLayoutData(messageGrid);
		Image im = parent.getDisplay().getSystemImage(SWT.ICON_QUESTION);
		warningLabel.setImage(im);

		Label msgLabel = new Label(container, SWT.WRAP);
		GridData messageGrid1 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		messageGrid1.widthHint = 380;
		msgLabel.setLayoutData(messageGrid1);
		msgLabel.setText(labelText);
		
		Label noteLabel = new Label(container, SWT.WRAP);
		noteLabel.setText("Note: Please make the selection very carefully because overwrite will remove all the child entries " +
							" under this (Destination) entry (if any) and will create new (if any).");
		noteLabel.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_RED));
		GridData noteGrid = new GridData(SWT.LEFT, SWT.CENTER, false, true, 2, 1);
		noteGrid.widthHint = 430;
		noteLabel.setLayoutData(noteGrid);
		return container;
	} // end of method createDialogArea

	protected void createButtonsForButtonBar(
			org.eclipse.swt.widgets.Composite parent) {
		// custom button ids, each one is passed on as the dialog's return code
		yesButton = createButton(parent, 9998, "Yes", false);
		// No is the only button created as the default, so pressing Enter selects it.
		noButton = createButton(parent, 9996, "No", true);
		yesToAllButton = createButton(parent, 9997, "Yes To All", false);
		noToAllButton = createButton(parent, 9995, "No To All", false);
		cancelButton = createButton(parent, Dialog.CANCEL, "Cancel", false);
	}

	protected void configureShell(org.eclipse.swt.widgets.Shell shell) {
		super.configureShell(shell);
		shell.setText("Confirm");		
	} // end of configShell

	/**
	 * Each branch records the pressed id and closes. The base Dialog does not know the custom ids,
	 * so these branches are what set the code that open() returns for them.
	 */
	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.CANCEL_ID) {			
			setReturnCode(CANCEL);
			close();
		}
		
		if (buttonId == 9995) {			
			setReturnCode(9995);
			close();
		}
		
		if (buttonId == 9997) {			
			setReturnCode(9997);
			close();
		}
		
		if (buttonId == 9996) {			
			setReturnCode(9996);
			close();
		}
		
		if (buttonId == 9998) {			
			setReturnCode(9998);
			close();
		}
		
		super.buttonPressed(buttonId);
	} // end of buttonPressed

	public boolean close() {
		return super.close();
	} // end of close

} // end of class
