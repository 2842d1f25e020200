/*
 * Title-area dialog with an empty content panel that stretches to fill the area and OK and Cancel
 * buttons, opening at 500 by 375 pixels.
 */
package com.britefen;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TestTitleDialog extends TitleAreaDialog {

	public TestTitleDialog(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(composite, SWT.NONE);
		// Grabbing and filling in both directions makes the container stretch with the dialog
		// area.
		container.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		return composite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Window.OK and Window.CANCEL have the same values as IDialogConstants.OK_ID and
		// CANCEL_ID, so the inherited button handling treats these as OK and Cancel; OK is the
		// default button.
		createButton(parent, Window.OK, IDialogConstants.OK_LABEL, true);
		createButton(parent, Window.CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize() {
		return new Point(500, 375);
	}

}
