/*
 * Shows a modal JFace dialog that asks for a certificate alias and keeps OK enabled only while the
 * text box is non-empty. The constructor flag picks either a plain prompt or a red message saying
 * the name is already taken. createDialogArea builds the text field, then
 * createButtonsForButtonBar pre-fills it and sets OK's state. From then on, each edit copies
 * non-empty text into the public certNameString field.
 */
package com.britefen.cert.ui;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CertNameDialog extends Dialog {
	
	// ======================================================================
	// Fields
	// ======================================================================
	
	public String certNameString;
	/**
	 * Chosen by the caller and read only once, when the label is built.
	 */
	private boolean nameExists;
	private Text nameText;
	private Button okButton;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	public CertNameDialog(Shell parentShell, boolean existName, String originalName  ) 
	{
		super(parentShell);
		nameExists = existName;
		certNameString = originalName;
	}
	
	// ======================================================================
	// Methods
	// ======================================================================
	
	public boolean close()
	{
		return super.close();
	}

	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setLayout(new GridLayout());

		Label label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		if (!nameExists) {
	        // A null colour restores the label's default foreground.
	        label.setForeground(null);
			label.setText("Please enter a unique name for this certificate:");
		} else {
	        label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			label.setText("Name already exist, please enter a different Name:");
		}
		
		nameText = new Text(composite, SWT.BORDER);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setOKButton();
			}
		});
		GridData layoutData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		layoutData.widthHint = 334;
		nameText.setLayoutData(layoutData);
		
		return container;
	}
	
    protected void createButtonsForButtonBar ( Composite parent )
    {
        okButton = createButton ( parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true );
        createButton ( parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false );
        
        // This must follow the OK button's creation. setText fires the modify listener, and the
        // listener calls setOKButton, which uses okButton.
        if (certNameString != null) nameText.setText(certNameString);
        setOKButton();
    }
    
    protected void setOKButton() {
		// Empty text leaves certNameString at its last non-empty value. For example, typing "ab"
		// and then deleting both characters leaves "a" stored while OK is disabled.
		if (nameText.getText().equals("")) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
			certNameString = nameText.getText();
		}

    }

 	protected Point getInitialSize()
	{
		// The fixed size depends only on the platform flag.
		if ( AdvLdapMainApp.windowsPlatform ) return new Point(368,168);
		
		return new Point(423,236);
	}
 	
 	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		// Sets the window title.
		newShell.setText("Enter Certificate Alias");
		
	}
}
