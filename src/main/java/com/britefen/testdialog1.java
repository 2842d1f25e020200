/*
 * Plain dialog whose content is a single row with two empty labels and a cool bar hosting a
 * toolbar with one "New Item" button, above OK and Cancel buttons; it opens at 450 by 300 pixels.
 */
package com.britefen;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.CoolItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class testdialog1 extends Dialog {

	public testdialog1(Shell parentShell) {
		super(parentShell);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(1, false));

		Composite container = new Composite(composite, SWT.NONE);
		// Three columns so the two labels and the cool bar sit side by side in one row.
		GridLayout layout = new GridLayout(3, false);
		container.setLayout(layout);
		// Filling and grabbing both directions lets the row container grow with the dialog.
		GridData dataContainer = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		container.setLayoutData(dataContainer);

		final Label label = new Label(container, SWT.NONE);

		final Label label2 = new Label(container, SWT.NONE);

		CoolBar coolBarError = new CoolBar(container, SWT.FLAT);

		CoolItem coolItemError = new CoolItem(coolBarError, SWT.NONE);
		final ToolBar toolBarError = new ToolBar(coolBarError, SWT.FLAT | SWT.RIGHT);
		// The toolbar is created with the cool bar as its parent, which setControl requires before
		// it attaches the toolbar to the cool item.
		coolItemError.setControl(toolBarError);

		ToolItem toolItemError = new ToolItem(toolBarError, SWT.NONE);

		toolItemError.setText("New Item");

		return composite;
	}

	/**
	 * OK is the default button, so Enter presses it; its IDialogConstants ids let the base Dialog
	 * route presses to okPressed and cancelPressed.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Cancel buttons by default
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		return new Point(450, 300);
	}

}
