/*
 * Asks the user to confirm a move, delete or copy of entries, or the delete of an attribute, using
 * message text supplied by the caller. The exact message string selects both the window icon in
 * configureShell and the confirmation preference that buttonPressed turns off. That preference is
 * only turned off when the user answers Yes with "Don't show me this again" ticked. Any message
 * other than the three matched strings is treated as a copy. The return code is OK for Yes and
 * CANCEL for No.
 */
package com.britefen.messagebox;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class CopyCutDeleteConfirmDialog extends Dialog { 
	public Button yesButton;
	public Button cancelButton;
	public String labelText = "";
	public String message;
	
	public Button dontShowThisButton;
	
	/**
	 * message must not be null, because configureShell and buttonPressed call equals on it.
	 */
	public CopyCutDeleteConfirmDialog(Shell shell, String message) {
		super(shell);
		this.message = message;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 20;
		gridLayout.marginWidth = 15;
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);
		Label imageLabel = new Label(composite, SWT.NONE);
		GridData gridData = new GridData(SWT.LEFT, GridData.CENTER, false, true);
		imageLabel.setLayoutData(gridData);
		imageLabel.setImage(parent.getDisplay().getSystemImage(SWT.ICON_QUESTION));
		Label messageLabel = new Label(composite, SWT.WRAP);
		messageLabel.setRedraw(true);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, true, 2, 1);
		messageLabel.setLayoutData(gridData);		
		messageLabel.setText(message);
		dontShowThisButton = new Button(composite, SWT.CHECK);
		gridData = new GridData(SWT.FILL, SWT.CENTER, false, false, 4, 1);
		dontShowThisButton.setLayoutData(gridData);
		dontShowThisButton.setText("Don't show me this again");
			
		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		yesButton = createButton(parent, IDialogConstants.OK_ID, "Yes", false);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, "No", false);		
	}
	
	/**
	 * Returns a fixed size instead of the size computed from the content: 416x162 on Windows and
	 * 416x192 elsewhere.
	 */
	protected Point getInitialSize() {
		if(AdvLdapMainApp.windowsPlatform == true)
			return new Point(416, 162);
		else
			return new Point(416, 192);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Are you sure?");
		// Matching is exact, including the trailing space in the move and delete-entry texts. For
		// example, "...contents?" without the space falls through to the Copy icon.
		if(message.equals("Are you sure you want to move the selected entry(ies) and all its contents? ")) {
			newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		} else if(message.equals("Are you sure you want to delete the selected entry(ies) and all its contents? ")) {
			newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		} else if(message.equals("Are you sure you want to delete the selected attribute?")) {
			newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		} else {
			newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		} 
	}
	
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.CANCEL_ID) {
			setReturnCode(CANCEL);
		}
		
		if (buttonId == IDialogConstants.OK_ID) {
			setReturnCode(OK);
			// Only Yes with the box ticked changes a preference; No leaves every confirmation
			// setting as it was.
			if(dontShowThisButton.getSelection()) {
				if(message.equals("Are you sure you want to move the selected entry(ies) and all its contents? ")) {
					ReadWriteFileSingleton.setConfirmElementMove(false);
				} else if(message.equals("Are you sure you want to delete the selected entry(ies) and all its contents? ")) {
					ReadWriteFileSingleton.setConfirmElementDelete(false);
				} else if(message.equals("Are you sure you want to delete the selected attribute?")) {
					ReadWriteFileSingleton.setConfirmAttributeDelete(false);
				} else {
					// Every unmatched message lands here, so it turns off the copy confirmation.
					ReadWriteFileSingleton.setConfirmElementCopy(false);
				}
			}
		}
		
		// The JFace base class maps OK and CANCEL ids to okPressed and cancelPressed, which close
		// the dialog.
		super.buttonPressed(buttonId);
	}
	
	public boolean close() {
		boolean result = false;
		
		result = super.close();
		return result;
	}
	
}
