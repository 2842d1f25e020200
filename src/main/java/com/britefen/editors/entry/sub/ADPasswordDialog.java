/*
 * Collects a new password twice in a title-area dialog and keeps OK enabled only while the entry
 * passes the length, complexity and match checks. The constructor and createDialogArea set the
 * policy fields. Both password boxes send every edit to userDialogChanged, which picks one message
 * and calls updateStatus to enable or disable OK. When OK is pressed, buttonPressed copies the
 * password into passwordTextString before the dialog closes, so callers read that field after open
 * returns.
 */
package com.britefen.editors.entry.sub;

import com.britefen.AdvLdapMainApp;
import com.britefen.util.PasswordComplexityChecker;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ADPasswordDialog extends TitleAreaDialog {

    private Text readOnlyText;
    private Text confirmText;
    private Text passwordText;
    /**
     * Holds the accepted password; it is set only when OK is pressed and stays null after Cancel.
     */
    public String passwordTextString;
    private Button okButton;
    private String initialText;
    /**
     * Minimum length and whether complexity is enforced; the defaults of 8 and true are relaxed or
     * replaced depending on the browser's directory flags.
     */
    public int passwordRequiredLength = 8;
    public boolean passwordComplex = true;
    
    public ADPasswordDialog(Shell parentShell, String initialText) {
        super(parentShell);
        this.initialText = initialText;
        
        // With the ADAM flag set, the policy drops to 4 characters with no complexity rule;
        // createDialogArea runs later and overwrites these values if the Active Directory flag is
        // also set.
        if(AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag){
            passwordRequiredLength = 4;
            passwordComplex = false;
        }
        
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Create contents of the dialog
     * @param parent
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = 10;
        gridLayout.marginHeight = 10;
        gridLayout.numColumns = 2;
        container.setLayout(gridLayout);

        // A read-only text spanning both columns shows the caller's initialText as the
        // description.
        readOnlyText = new Text(container, SWT.READ_ONLY);
        final GridData gd_lblDescription = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        readOnlyText.setLayoutData(gd_lblDescription);
        
        final Label lblPassword = new Label(container, SWT.NONE);
        lblPassword.setLayoutData(new GridData());
        lblPassword.setText("Password:");

        passwordText = new Text(container, SWT.BORDER | SWT.PASSWORD);
        passwordText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                userDialogChanged();
            }
        });
        passwordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        final Label lblRetypePassword = new Label(container, SWT.NONE);
        lblRetypePassword.setLayoutData(new GridData());
        lblRetypePassword.setText("Confirm Password:");

        confirmText = new Text(container, SWT.BORDER | SWT.PASSWORD);
        confirmText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                userDialogChanged();
            }
        });
        confirmText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
       
        setTitleImage(SWTResourceManager.getImage(ADPasswordDialog.class, "/com/britefen/images/password32x32.png"));
        
        // Active Directory connections take length and complexity from the browser, so the rules
        // shown and checked match the directory's policy. This runs before the message text is
        // built, so the message uses the final values.
        if(AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag){
            passwordRequiredLength = AdvLdapMainApp.currentAdvLdapBrowser.getADPasswordLength();
            passwordComplex = AdvLdapMainApp.currentAdvLdapBrowser.getADPasswordComplex();
        }
        
        String titleDesc = "Password must be atleast " + passwordRequiredLength + " characters long" + "\n";
        setMessage("Password must be " + passwordRequiredLength + "character long");
        
        if(passwordComplex){
            titleDesc = titleDesc + "Passwords must have a mix of character types from uppercase, lowercase or digit ";
        }
        
        // The full requirement text replaces the shorter message set just above. For example, it
        // reads "Password must be atleast 8 characters long", plus the character-mix line when
        // complexity is on.
        setMessage(titleDesc, IMessageProvider.INFORMATION);

        readOnlyText.setText(initialText);
        
        passwordText.setFocus();
        
        return area;
    }

    /**
     * validates the user entered values... it disables the OK button if required info is not entered by user, otherwise it enables it    
     */
    public void userDialogChanged()
    {
    	// Checks run in a fixed order and stop at the first failure, so only one message shows:
    	// empty, too short, not complex, confirmation empty, then mismatch. With a required length
    	// of 8, typing "abc" stops at the length check even if the confirmation is empty.
    	if((passwordText.getText()).length() == 0)
    	{
    		updateStatus("Please enter password", true);
    		return;
    	}
    	else if(passwordText.getText().length() < passwordRequiredLength){
    	    
    	    String errorMessage = "Password must be atleast" + passwordRequiredLength + " character long" + "\n";
    	        
    	    // A password that is both too short and rejected by the complexity checker gets both
    	    // requirements in one message.
    	    if(passwordComplex && !PasswordComplexityChecker.checkPasswordComplex(passwordText.getText())){
    	        errorMessage = errorMessage + "Passwords must have a mix of character types from uppercase, lowercase and digit ";
    	    }
            updateStatus(errorMessage, true);
            return;
        }
    	else if(passwordComplex && !(PasswordComplexityChecker.checkPasswordComplex(passwordText.getText()))){
    	    updateStatus("Passwords must have a mix of character types from uppercase, lowercase and digit", true);
            return;
    	}
    	else if((confirmText.getText()).length() == 0)
    	{
    		updateStatus("Please confirm password", true);
    		return;
    	}
    	
    	else if (((passwordText.getText()).length() > 0) &&
    			((confirmText.getText()).length() > 0) &&
    			!((passwordText.getText()).equals(confirmText.getText())))
    	{
    		updateStatus("New Password and retypePassword must match", true);
    		return;
    	}
    	updateStatus("Click Finish to create an entry", false);	
    }

    /**
     * When error is true, shows the message as an error and disables OK; otherwise clears the
     * error, shows a fixed instruction and enables OK.
     */
    private void updateStatus(String message, boolean error)
    {
    	if(error)
    	{
    		setErrorMessage(message);
    		
    		// The null and disposed checks cover edits that arrive before
    		// createButtonsForButtonBar has made the button or after the dialog is disposed.
    		if (okButton != null && !okButton.isDisposed())
				okButton.setEnabled(false);
    		return;
    	}
    	
    	setErrorMessage(null);
    	setMessage("Please click OK to reset Password", IMessageProvider.INFORMATION);
    	
    	if (okButton != null && !okButton.isDisposed())
			okButton.setEnabled(true);
    }
    
    @Override
	protected void createButtonsForButtonBar(Composite parent)
	{
    	// OK is the default button but starts disabled, so an empty form cannot be submitted until
    	// userDialogChanged passes every check.
    	okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,true);
    	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,false);
		okButton.setEnabled(false);
	}
    
    /**
     * Return the initial size of the dialog
     */
    @Override
    protected Point getInitialSize() {
        return new Point(510, 279);
    }
    
    @Override
	protected void buttonPressed(int buttonId)
	{
    	// The text is copied before super.buttonPressed closes the dialog and disposes the
    	// widgets; after that, passwordText can no longer be read.
    	if(buttonId == IDialogConstants.OK_ID)
    	    passwordTextString = passwordText.getText();

    	super.buttonPressed(buttonId);
	}
    
    /**
     * Configure the shell
     * @param newShell
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Set/Reset Password");
    }
}
