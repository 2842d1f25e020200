/*
 * Prompts for a keystore password in a resizable dialog with a password field and a Save Password
 * checkbox. The constructor flag chooses whether the prompt line shows a red incorrect-password
 * message or the normal request. A modify listener on the field calls setOkButton, which keeps OK
 * disabled while the field is empty. On OK, buttonPressed copies the text into the public password
 * field and, if the checkbox is ticked, passes it to
 * ReadWriteFileSingleton.setServerKeyStorePassword before the base class closes the dialog.
 */
package com.britefen.cert.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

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
import org.eclipse.swt.widgets.Text;

public class PasswordDialog extends Dialog {
	public Text text ;
	/**
	 * Stays null unless OK was pressed.
	 */
	public String password;
	public Label pleaseEnterKeystoreLabel;
	public Shell parentShell;
	/**
	 * Read only in createDialogArea, so changing it after the dialog area exists has no effect.
	 * Call setErrorLabel or setNormalLabel instead.
	 */
	public boolean errorLabel;
	/**
	 * Null until createButtonsForButtonBar runs; setOkButton dereferences it.
	 */
	private Button okButton ;
	private Button savePassword ;
	
	public PasswordDialog(Shell parentShell,boolean errorLabel) {
		super(parentShell);
		this.parentShell = parentShell;
		this.errorLabel=errorLabel;
		// Adds resizing to the base shell style.
		setShellStyle(getShellStyle()  | SWT.RESIZE);
	}
	
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		GridLayout gl_composite = new GridLayout();
		gl_composite.verticalSpacing = 15;
		gl_composite.numColumns = 2;
		composite.setLayout(gl_composite);
		
		pleaseEnterKeystoreLabel = new Label(composite, SWT.NONE);
		// Spans both columns so the prompt gets a row of its own.
		GridData gd_lblNewLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		pleaseEnterKeystoreLabel.setLayoutData(gd_lblNewLabel);
		
		// This must come after the label is created, because both methods write to
		// pleaseEnterKeystoreLabel.
		if(errorLabel){
			setErrorLabel();
		}else{
			setNormalLabel();

		}
		
		Label label = new Label(composite, SWT.NONE);
		// Width hint of 74 pixels for the caption column.
		label.setLayoutData(new GridData(74, SWT.DEFAULT));
		label.setText("Password:");
		
		text = new Text(composite,SWT.BORDER | SWT.PASSWORD);
		text.addModifyListener(new PasswordTextListener(this));
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		savePassword = new Button(composite, SWT.CHECK);
		GridData gd_btnCheckButton = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		savePassword.setLayoutData(gd_btnCheckButton);
		savePassword.setText("Save Password");
		
		// Placeholder cell in the grid row after the two-column checkbox.
		new Label(composite, SWT.NONE);

		return container;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
	     okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	   createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	     // The field is still empty here, so OK starts disabled.
	     setOkButton();
	}
	
	public void setErrorLabel()
	{
		// The foreground is set to red only here; setNormalLabel resets it to the default with
		// null.
		pleaseEnterKeystoreLabel.setForeground(parentShell.getDisplay().getSystemColor(SWT.COLOR_RED));
		pleaseEnterKeystoreLabel.setText("Incorrect Password, please try again");
	}
	public void setNormalLabel()
	{
		pleaseEnterKeystoreLabel.setText("Please enter keystore password");
		pleaseEnterKeystoreLabel.setForeground(null);
	}
	
	public void setOkButton()
	{
		// Any non-empty text enables OK, including text made only of spaces.
		if(text.getText().equals(""))
			okButton.setEnabled(false);
		else
			okButton.setEnabled(true);
		
	}
	
	/** {@inheritDoc} */
	@Override
	protected Point getInitialSize() {
		// A fixed initial size that replaces the computed preferred size; the user can still
		// resize because of SWT.RESIZE.
		return new Point(298, 200);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Keystore Password");
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		if(buttonId==IDialogConstants.OK_ID){
			
			// The text is copied while the widget still exists, before the base class closes the
			// dialog.
			password=text.getText();	
			
		    System.out.println(savePassword.getSelection());
			// The password is saved only on OK and only when the checkbox is ticked.
			if(savePassword.getSelection())
			   {
				 ReadWriteFileSingleton.setServerKeyStorePassword(password);
			   }
		}
		super.buttonPressed(buttonId);
	}

	
	@Override
	public boolean close() {
		
		return super.close();
	}
}
