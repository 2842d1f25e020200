/*
 * Prompts for the bind DN and password of a ConnectionDO before it is used. JFace runs
 * createDialogArea first and then createButtonsForButtonBar. The second method disables OK and
 * fills the DN field from the connection. A modify listener on the password field keeps OK enabled
 * only while the password is non-empty. On OK, buttonPressed writes the DN, the save-password flag
 * and the password back into the same ConnectionDO the caller passed in, so the caller reads the
 * results from that object. Cancel and "Continue without password" write nothing to it.
 */
package com.britefen.messagebox;

import com.britefen.AdvLdapMainApp;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
* Dialog asking for the bind password of a connection
*/
public class EnterPasswordDialog extends Dialog {
	Text passwordText;
	private Text userDnText;
	public Button yesButton;
	public Button cancelButton;
	public String labelText = "";
	public String userName = "";
	public ConnectionDO connectionDO;
	private Button savePasswordButton;
		
	public EnterPasswordDialog(Shell shell, ConnectionDO connDO) {
		super(shell);
		connectionDO = connDO;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		// The outer composite has no margins, so the separator spans the full width; the padding
		// lives on the inner text panel.
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout);
		
		//The composite for Label/Text fields
		Composite textPanel = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		textPanel.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
		layout.verticalSpacing = 15;		
		layout.horizontalSpacing = 10;
		// Two columns: each label is on the left and its field on the right. The instruction label
		// and the checkbox/button row fill both columns.
		layout.numColumns = 2;
		layout.marginWidth = 15;
		
		textPanel.setLayout(layout);
		
		//Instruction label
		Label link = new Label(textPanel, SWT.WRAP);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gridData.widthHint = 193;
		link.setLayoutData(gridData);
		link.setText("Please provide password or click 'Continue without password'");
		
		// User DN label and text widget
		Label userDnLabel = new Label(textPanel, SWT.NONE);
		userDnLabel.setText("UserDN:");
		userDnText = new Text(textPanel, SWT.BORDER);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 193;
		userDnText.setLayoutData(gridData);
		
		// Password label and text widget
		Label passwordLabel = new Label(textPanel, SWT.NONE);
		passwordLabel.setText("Password:");
		passwordText = new Text(textPanel, SWT.BORDER | SWT.PASSWORD);
		// The listener uses yesButton, which is only created in createButtonsForButtonBar after
		// this method returns.
		passwordText.addModifyListener(new ModifyListener () {
			public void modifyText(ModifyEvent e) {
				// An empty field disables OK and a single typed character such as "a" enables it,
				// so OK can never submit an empty password.
				if(passwordText.getText().length() > 0) {
					yesButton.setEnabled(true);
				} else {
					yesButton.setEnabled(false);
				}
			}
		});
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 193;
		passwordText.setLayoutData(gridData);
		
		// Save Password Checkbox
		savePasswordButton = new Button(textPanel, SWT.CHECK);
		gridData = new GridData();		
		savePasswordButton.setLayoutData(gridData);
		savePasswordButton.setText("Save Password");
		
		// This button only closes the dialog; it sets no return code here and leaves connectionDO
		// unchanged.
		Button nopasswordButton = new Button(textPanel, SWT.NONE);
		nopasswordButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
		nopasswordButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		nopasswordButton.setText("Continue without password");
			
		//Separator between the fields and the buttons
		Label separator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		return composite;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		yesButton = createButton(parent, IDialogConstants.OK_ID, "OK", false);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, "Cancel", false);
		// OK starts disabled because the password field starts empty, and only the modify listener
		// enables it.
		yesButton.setEnabled(false);
		// The DN field is pre-filled from the connection, and the user may edit it before pressing
		// OK.
		userDnText.setText(connectionDO.getBindDN());
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Provide Password");
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Bind_16x16.gif"));
	}
	
	protected void buttonPressed(int buttonId) {
		
		if (buttonId == IDialogConstants.CANCEL_ID) {
			setReturnCode(CANCEL);
			close();
		}
		
		if (buttonId == IDialogConstants.OK_ID) {
			setReturnCode(OK);
			// DN, save flag and password are copied from the widgets before close() disposes them.
			// Reading the widgets after close would fail.
			connectionDO.setBindDN(userDnText.getText());
			connectionDO.setSavePassword(savePasswordButton.getSelection());
			connectionDO.setPassword(passwordText.getText());
			close();
		}
		
		super.buttonPressed(buttonId);
	}
	
	public boolean close() {
		boolean result = false;
		
		result = super.close();
		return result;
	}
	
}
