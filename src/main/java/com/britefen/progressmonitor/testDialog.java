/*
 * Shows a JFace dialog with an empty content area, a default OK button and a Cancel button,
 * opening at 500 by 375 pixels.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Empty dialog with OK and Cancel buttons.
 */
public class testDialog extends Dialog {
public testDialog(Shell parentShell) {
	super(parentShell);
}
protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		return container;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// The true flag makes OK the default button, so pressing Enter selects it.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
				true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}
	
	protected Point getInitialSize() {
		return new Point(500, 375);
	}
 }
