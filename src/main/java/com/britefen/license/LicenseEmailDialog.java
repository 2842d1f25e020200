/*
 * Shows read-only text in a resizable title-area dialog so the user can copy it into an email. The
 * constructor stores the body and the window title; createDialogArea sets the banner title and
 * message and fills a wrapping, read-only Text with the body; the only button closes the dialog.
 */
package com.britefen.license;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LicenseEmailDialog extends TitleAreaDialog {

	private Text emailBodyText;
	/**
	 * Must be non-null when the dialog opens, since SWT rejects a null argument to Text.setText.
	 */
	private String emailBody;
	private String dialogTitle="";
	
	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public LicenseEmailDialog(Shell parentShell,String emailBodyArg,String dialogTitleArg) {
		super(parentShell);
		this.emailBody=emailBodyArg;
		this.dialogTitle=dialogTitleArg;
	}
	
	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		setMessage("Please compose an email using the following information");
		setTitle("Compose Email");
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		
	    // READ_ONLY still lets the user select and copy the text, while WRAP fits long lines to
	    // the dialog width.
	    emailBodyText = new Text(container, SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);
		emailBodyText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		emailBodyText.setText(emailBody);
		
		
		return area;
	}

	/**
	 * Create contents of the button bar.
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// The only button uses the Cancel id, so however the dialog is closed, open returns the
		// Cancel code.
		createButton(parent, IDialogConstants.CANCEL_ID, "Close",
				false);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels, set taller than it is wide to suit a multi-line email
		// body.
		return new Point(450, 527);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(dialogTitle);
	}

}
