package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;

/**
 * Dialog to edit an integer value with a spinner. getInteger returns the value taken on OK.
 */
public class IntegerDialog extends Dialog {

    private int value;
    private Spinner spinner;

    public IntegerDialog(Shell parent, int value) {
	super(parent);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
	this.value = value;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Composite container = (Composite) super.createDialogArea(parent);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	container.setLayout(gridLayout);
	Label label = new Label(container, SWT.NONE);
	label.setText("Value:");
	spinner = new Spinner(container, SWT.BORDER);
	spinner.setValues(value, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 1, 10);
	spinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	return container;
    }

    @Override
    protected void buttonPressed(int buttonId) {
	if (buttonId == IDialogConstants.OK_ID) {
	    value = spinner.getSelection();
	}
	super.buttonPressed(buttonId);
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Integer Editor");
    }

    public Integer getInteger() {
	return Integer.valueOf(value);
    }
}
