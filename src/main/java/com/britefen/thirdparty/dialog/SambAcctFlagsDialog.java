/*
 * Lets the user edit a Samba account-flags string by ticking one checkbox per flag letter. The
 * constructor stores the incoming string in value. createDialogArea parses it into eleven boolean
 * fields, builds the checkboxes, and each checkbox's listener copies its state back into its
 * field. Pressing Submit rebuilds value from those fields as a bracketed letter string, and the
 * caller reads value after the dialog closes. Cancel leaves value as it was passed in.
 */
package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SambAcctFlagsDialog extends Dialog
{
	/**
	 * Each flag field mirrors one checkbox; it is set by setAccountFlags and the listeners, and
	 * read by generateLdapAccountInt.
	 */
	boolean accountDisabled;
	boolean homeDirRequired;
	boolean interDomainTrust;
	boolean autoLocked;
	boolean mnsLogon;
	boolean passwordNotRequired;
	boolean serverTrust;
	boolean tempDuplicate;
	boolean normalUser;
	boolean workstationTrust;
	boolean passwordNoExpire;
	
	/**
	 * Holds the input flags string until Submit, then the rebuilt bracketed string.
	 */
	public String value = "";

	public SambAcctFlagsDialog(Shell parentShell, String uid)
	{
		super(parentShell);
		// The second argument is only stored here; it is parsed as a flags string when the dialog
		// area is built.
		this.value = uid;
		this.setShellStyle(SWT.RESIZE | SWT.CLOSE | SWT.BORDER | SWT.TITLE);
	}
	
	@Override
	protected Control createDialogArea(Composite parent)
	{
		// Parsing has to run before the widgets exist, so that the setSelection calls at the end
		// of this method show the incoming flags; it only turns fields on, so for a fresh dialog
		// any letter absent from value stays false.
		setAccountFlags(value);
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		container.setLayout(gridLayout);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		composite.setLayout(gridLayout);
		
		final Composite composite_2 = new Composite(composite, SWT.NONE);
		GridData gd_composite_2 = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		// Fixed height for the checkbox column, which holds eleven checkboxes spaced 10 pixels
		// apart.
		gd_composite_2.heightHint = 314;
		composite_2.setLayoutData(gd_composite_2);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 10;
		composite_2.setLayout(gridLayout_2);
		
		final Button accountDisabledButton = new Button(composite_2, SWT.CHECK);
		accountDisabledButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Every checkbox follows this pattern: the field, not the widget, is what
				// generateLdapAccountInt reads when the result is built.
				accountDisabled=accountDisabledButton.getSelection();
			}
		});
		accountDisabledButton.setText("Account is Disabled [D]");
		accountDisabledButton.setToolTipText("When this flag is set, the account is disabled");
		
		final Button homeDirButton = new Button(composite_2, SWT.CHECK);
		homeDirButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				homeDirRequired=homeDirButton.getSelection();
			}
		});
		homeDirButton.setToolTipText("When this flag is set, home directory is required");
		homeDirButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		homeDirButton.setText("A home directory is required [H]");
		
		final Button interDomainButton = new Button(composite_2, SWT.CHECK);
		interDomainButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				interDomainTrust=interDomainButton.getSelection();
			}
		});
		interDomainButton.setToolTipText("When this flag is set, this is an inter-domain trust account");
		interDomainButton.setText("An inter-domain trust account [I]");
		
		final Button autoLockedButton = new Button(composite_2, SWT.CHECK);
		autoLockedButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				autoLocked=autoLockedButton.getSelection();
			}
		});
		autoLockedButton.setToolTipText("When this flag is set, account has been auto-locked");
		autoLockedButton.setText("Account has been auto-locked [L]");
		
		final Button mnsLogonButton = new Button(composite_2, SWT.CHECK);
		mnsLogonButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				mnsLogon=mnsLogonButton.getSelection();
			}
		});
		mnsLogonButton.setToolTipText("When this flag is set, it is a microsft network service logon account");
		mnsLogonButton.setText("An MNS (Microsoft network service) logon account [M]");
		
		final Button passwordNotRequiredButton = new Button(composite_2, SWT.CHECK);
		passwordNotRequiredButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				passwordNotRequired=passwordNotRequiredButton.getSelection();
			}
		});
		passwordNotRequiredButton.setToolTipText("When this flag is set, password is not requied");
		passwordNotRequiredButton.setText("Password not required [N]");
		
		final Button serverTrustButton = new Button(composite_2, SWT.CHECK);
		serverTrustButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				serverTrust=serverTrustButton.getSelection();
			}
		});
		serverTrustButton.setToolTipText("When this flag is set, this is a server trust account");
		serverTrustButton.setText("A server trust account [S]");
		
		final Button tempDuplicateButton = new Button(composite_2, SWT.CHECK);
		tempDuplicateButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				tempDuplicate=tempDuplicateButton.getSelection();
			}
		});
		tempDuplicateButton.setToolTipText("When this flag is set, this is a temporary duplicate account entry");
		tempDuplicateButton.setText("Temporary duplicate account entry [T]");
		
		final Button normalUserButton = new Button(composite_2, SWT.CHECK);
		normalUserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				normalUser=normalUserButton.getSelection();
			}
		});
		normalUserButton.setToolTipText("When this flag is set, this is a normal user account");
		normalUserButton.setText("Normal User Account [U]");
		
		final Button workstationButton = new Button(composite_2, SWT.CHECK);
		workstationButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				workstationTrust=workstationButton.getSelection();
			}
		});
		workstationButton.setToolTipText("When this flag is set, this is a workstation trust account");
		workstationButton.setText("A workstation trust account [W]");
		
		final Button passwordNoExpireButton = new Button(composite_2, SWT.CHECK);
		passwordNoExpireButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				passwordNoExpire=passwordNoExpireButton.getSelection();
			}
		});
		passwordNoExpireButton.setToolTipText("When this flag is set, password does not expire");
		passwordNoExpireButton.setText("Password does not expire [X]");
		
		final Label separator = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// Selections are pushed from the fields after all checkboxes exist; programmatic
		// setSelection does not fire SWT selection events, so the listeners do not run here.
		accountDisabledButton.setSelection(accountDisabled);
		homeDirButton.setSelection(homeDirRequired);
		interDomainButton.setSelection(interDomainTrust);
		autoLockedButton.setSelection(autoLocked);
		mnsLogonButton.setSelection(mnsLogon);
		passwordNotRequiredButton.setSelection(passwordNotRequired);
		serverTrustButton.setSelection(serverTrust);
		tempDuplicateButton.setSelection(tempDuplicate);
		normalUserButton.setSelection(normalUser);
		workstationButton.setSelection(workstationTrust);
		passwordNoExpireButton.setSelection(passwordNoExpire);

		return container;
	}
		
	public void setButtonValues(){
	}
	
	/**
	 * Each letter is matched case-sensitively anywhere in the string, so brackets, spaces and
	 * order are ignored, e.g. "[U          ]" sets only normalUser and "XU" sets normalUser and
	 * passwordNoExpire; a lowercase "u" matches nothing. A null or empty string leaves every field
	 * unchanged.
	 */
	public void setAccountFlags(String flags){
		if(flags!=null && !flags.equals(""))
		{
			if(flags.contains("D")) this.accountDisabled = true;
			if(flags.contains("H")) this.homeDirRequired = true;
			if(flags.contains("I")) this.interDomainTrust = true;
			if(flags.contains("L")) this.autoLocked = true;
			if(flags.contains("M")) this.mnsLogon = true;
			if(flags.contains("N")) this.passwordNotRequired = true;
			if(flags.contains("S")) this.serverTrust = true;
			if(flags.contains("T")) this.tempDuplicate = true;
			if(flags.contains("U")) this.normalUser = true;
			if(flags.contains("W")) this.workstationTrust = true;
			if(flags.contains("X")) this.passwordNoExpire = true;
		}
	}
	
	/**
	 * Letters are always emitted in the fixed order D H I L M N S T U W X, whatever order they
	 * came in, with no padding inside the brackets. With normalUser and passwordNoExpire set the
	 * result is "[UX]"; with no field set it is "[]".
	 */
	public String generateLdapAccountInt(){
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		if(this.accountDisabled) sb.append("D");
		if(this.homeDirRequired) sb.append("H");
		if(this.interDomainTrust) sb.append("I");
		if(this.autoLocked) sb.append("L");
		if(this.mnsLogon) sb.append("M");
		if(this.passwordNotRequired) sb.append("N");
		if(this.serverTrust) sb.append("S");
		if(this.tempDuplicate) sb.append("T");
		if(this.normalUser) sb.append("U");
		if(this.workstationTrust) sb.append("W");
		if(this.passwordNoExpire) sb.append("X");
		sb.append("]");
		return sb.toString();
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		// Submit uses the OK id, so buttonPressed treats it as confirmation, and it is the default
		// button.
		createButton(parent, OK, "Submit", true);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize()
	{
		// Fixed initial pixel size of the window.
		return new Point(512, 464);
	}

	@Override
	protected void buttonPressed(int buttonId)
	{
		// value is rebuilt before super.buttonPressed closes the dialog, and only for OK, so
		// Cancel returns the constructor's string unchanged.
		if(buttonId==OK) this.value = generateLdapAccountInt();
		super.buttonPressed(buttonId);
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText("sambaAcctFlags");
	}
}
