/*
 * Collects an old password and a new password typed twice. Each of the three password fields has a
 * modify listener that calls validateInput. validateInput checks the fields in a fixed order and,
 * through updateStatus, shows one message in a white banner. OK is enabled only when all three
 * fields are filled and the two new entries match. Pressing OK copies the new and old texts into
 * public string fields before the base class closes the dialog, so callers read the results from
 * those fields afterwards.
 */
package com.britefen.cert.ui;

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
import org.eclipse.swt.widgets.Text;

public class PasswordChangeDialog extends Dialog {
	private Label messageLabel;
	private Text retypePassword ;
	private Text newPassword ;
	public Text oldPassword ;
	/**
	 * newPasswordString and oldPasswordString stay null unless OK was pressed, because only the
	 * OK_ID branch of buttonPressed assigns them.
	 */
	public String newPasswordString;
	public String oldPasswordString;

	/**
	 * Kept so that validateInput can get the Display for the red system color.
	 */
	public Shell parentShell;
	/**
	 * Null until createButtonsForButtonBar runs; updateStatus dereferences it.
	 */
	private Button okButton;

	public PasswordChangeDialog(Shell parentShell) {
		super(parentShell);
		this.parentShell = parentShell;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Zeroing the margins and spacing of the base container lets the white banner and the
		// separators reach the dialog's edges.
		Composite container = (Composite) super.createDialogArea(parent);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		container.setLayout(gridLayout);

		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setBackground(parent.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_composite = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		// A fixed preferred height keeps the banner the same size whichever message the label
		// shows.
		gd_composite.heightHint = 34;
		composite.setLayoutData(gd_composite);

		messageLabel = new Label(composite, SWT.NONE);
		messageLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		messageLabel.setBackground(parent.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));

		final Label label_1 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);

		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		label_1.setLayoutData(gridData);
		label_1.setText("");

		Composite composite_1 = new Composite(container, SWT.NONE);
		GridData gd_composite_1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_1.setLayoutData(gd_composite_1);
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginBottom = 4;
		gridLayout_1.marginHeight = 8;
		gridLayout_1.marginTop = 5;
		gridLayout_1.marginWidth = 10;
		gridLayout_1.verticalSpacing = 10;
		// Two columns pair each caption label with its text field, so the creation order of the
		// pairs sets the row order.
		gridLayout_1.numColumns = 2;
		composite_1.setLayout(gridLayout_1);

		Label label_2 = new Label(composite_1, SWT.NONE);
		label_2.setLayoutData(new GridData());
		label_2.setText("Old Password:");

		oldPassword = new Text(composite_1, SWT.BORDER | SWT.PASSWORD);
		oldPassword.addModifyListener(new OldPasswordListener(this));
		oldPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		Label label = new Label(composite_1, SWT.NONE);
		label.setText("New Password:");

		newPassword = new Text(composite_1, SWT.BORDER | SWT.PASSWORD);
		newPassword.addModifyListener(new NewPasswordListener(this));
		gd_composite = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// All three text fields sit in the same fill column, so this width hint sets that column's
		// preferred width for all of them.
		gd_composite.widthHint = 157;
		newPassword.setLayoutData(gd_composite);

		Label label_4 = new Label(composite_1, SWT.NONE);
		label_4.setLayoutData(new GridData());
		label_4.setText("Retype New Password:");

		retypePassword = new Text(composite_1, SWT.BORDER | SWT.PASSWORD);
		retypePassword.addModifyListener(new RetypePasswordListener(this));
		gd_composite = new GridData(SWT.FILL, SWT.CENTER, true, false);
		retypePassword.setLayoutData(gd_composite);
		
		// Separates the input rows from the button bar.
		Label label_5 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		return container;
	}

	/**
	 * Buttons use OK_ID and CANCEL_ID, which buttonPressed checks; validateInput runs only after okButton
	 * exists, so it must not be called earlier.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Passing true makes OK the default button, so Enter triggers it whenever it is enabled.
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// All fields are empty at this point, so the first check fires: the banner shows "Please
		// provide old password" and OK starts disabled.
		validateInput();
	}

	public void setErrorLabel() {
	}

	public void setNormalLabel() {
	}


	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Change Keystore Password");
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// The texts are copied before super closes the dialog and disposes
		// the widgets.
		if (buttonId == IDialogConstants.OK_ID) {
			newPasswordString = newPassword.getText();
			oldPasswordString = oldPassword.getText();
		}
		// The base class sets the return code and closes the dialog for OK or Cancel.
		super.buttonPressed(buttonId);
	}

	/**
	 * The first failing check wins. For example, old "a", new "x" and retype "" give "Please
	 * retype password" with OK disabled. New "abc" and retype "abd" give the red mismatch message.
	 */
	final void validateInput() {

		if (oldPassword.getText().length() == 0) {
			updateStatus("Please provide old password", true);
			return;
		}
		if (newPassword.getText().length() == 0) {
			updateStatus("Please provide password", true);
			return;
		}
		if (retypePassword.getText().length() == 0) {
			updateStatus("Please retype password", true);
			return;
		}
		// Reached only when all three fields are non-empty. String.equals is exact and
		// case-sensitive.
		if (newPassword.getText().length() > 0
				&& retypePassword.getText().length() > 0
				&& !newPassword.getText().equals(retypePassword.getText())) {
			updateStatus("New Password and retypePassword must match", true);
			// This must follow updateStatus, because updateStatus resets the foreground to the
			// default color. In the other order the mismatch text would not appear red.
			messageLabel.setForeground(parentShell.getDisplay().getSystemColor(
					SWT.COLOR_RED));
			return;
		}

		updateStatus("Click OK to change password", false);
	}

	/**
	 * Every call resets the label to the default color and sets OK's enabled state to the opposite
	 * of error.
	 */
	private void updateStatus(String message, boolean error) {
		messageLabel.setText(message);
		messageLabel.setForeground(null);
		if (error) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
	}

	@Override
	public boolean close() {
		return super.close();
	}
}
