package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to edit the pwdProperties flags of a domain, one check box per flag. value holds the
 * flags taken on OK.
 */
public class PwdPropertiesDialog extends Dialog {

    private static final int[] FLAGS = { 1, 2, 4, 8, 16, 32 };
    private static final String[] LABELS = { "DOMAIN_PASSWORD_COMPLEX", "DOMAIN_PASSWORD_NO_ANON_CHANGE",
	    "DOMAIN_PASSWORD_NO_CLEAR_CHANGE", "DOMAIN_LOCKOUT_ADMINS", "DOMAIN_PASSWORD_STORE_CLEARTEXT",
	    "DOMAIN_REFUSE_PASSWORD_CHANGE" };

    public int value = 0;
    private Button[] buttons = new Button[FLAGS.length];

    /** Text that is not a number leaves value at 0. */
    public PwdPropertiesDialog(Shell parent, String value) {
	super(parent);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
	try {
	    this.value = Integer.parseInt(value.trim());
	} catch (Exception e) {
	}
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Composite container = (Composite) super.createDialogArea(parent);
	Group group = new Group(container, SWT.NONE);
	group.setText("Password Properties");
	group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	group.setLayout(new org.eclipse.swt.layout.GridLayout());
	for (int i = 0; i < FLAGS.length; i++) {
	    buttons[i] = new Button(group, SWT.CHECK);
	    buttons[i].setText(LABELS[i]);
	    buttons[i].setSelection((value & FLAGS[i]) != 0);
	}
	return container;
    }

    @Override
    protected void buttonPressed(int buttonId) {
	if (buttonId == IDialogConstants.OK_ID) {
	    int flags = 0;
	    for (int i = 0; i < FLAGS.length; i++)
		if (buttons[i].getSelection())
		    flags |= FLAGS[i];
	    value = flags;
	}
	super.buttonPressed(buttonId);
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Password Properties Editor");
    }
}
