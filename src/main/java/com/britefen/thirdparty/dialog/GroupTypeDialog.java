/*
 * Edits an LDAP groupType value. The decimal string passed in is parsed to an int and decoded into
 * scope and security flags, which are shown as two radio groups. When Submit is pressed, the flags
 * are encoded again into the public value field. The flags are static, so all instances share them
 * and the last decode or click wins. setAccountFlags must run before setButtons, and both only
 * after createDialogArea has made the buttons. On Submit the original value is decoded again so
 * that the built-in local bit, which has no button, carries over, and the radio states then
 * replace the other flags.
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class GroupTypeDialog extends Dialog {
	// Group scope bit flags:
	// DLG	004H	DOMAIN_LOCAL_SCOPE	The group is a domain local group.
	// GLOB	002H	GLOBAL_SCOPE		The group is a global group.
	// UNIV	008H	UNIVERSAL_SCOPE		The group is a universal group.
	
	// Group type:
	// BYLT	001H	BUILTIN_LOCAL_SCOPE	The group is a built-in local group.
	// SCTY    80000000H	SECURITY		The group is a security group.
	 
	private static int GLOBAL_SCOPE = 0x00000002;
	/**
	 * SECURITY_FLAG is the int sign bit, so any value holding it is negative: 0x80000000 is
	 * -2147483648, and adding GLOBAL_SCOPE gives -2147483646.
	 */
	private static int DOMAIN_LOCAL_SCOPE = 0x00000004;
	private static int UNIVERSAL_SCOPE = 0x00000008;	
	private static int BUILTIN_LOCAL_SCOPE = 0x00000001;
	private static int SECURITY_FLAG = 0x80000000;	
	
	/**
	 * Static, so these flags are shared by every instance and link decoding to encoding;
	 * builtinLocalEnabled has no button and is set only by setAccountFlags.
	 */
	static boolean securityEnabled = false;
	private static boolean builtinLocalEnabled = false;
	static boolean globalEnabled = false;
	static boolean domainLocalEnabled = false;
	static boolean universalEnabled = false;
	
	Button domainLocalButton;
	Button globalButton;
	Button universalButton;
	
	Button securityButton;
	Button distributionButton;
	
	/**
	 * Holds the parsed input until Submit, then the encoded result; it stays 0 when parsing fails.
	 */
	public int value = 0;

	public GroupTypeDialog(Shell parentShell, String value) {
		super(parentShell);
		// Replaces the inherited shell style with exactly dialog trim plus resize, rather than
		// adding resize to it.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
		
		try {
			// Expects the signed decimal form, e.g. "-2147483646" for a global security group; a
			// null or non-numeric string is swallowed and leaves value at 0.
			this.value = Integer.parseInt(value);
		} catch (Exception e) { }
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		container.setLayout(gridLayout);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		gridLayout_1.marginHeight = 8;
		composite.setLayout(gridLayout_1);
		
		Group grpGroupScope = new Group(composite, SWT.NONE);
		grpGroupScope.setText("Group scope");
		GridData gd_grpGroupScope = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_grpGroupScope.heightHint = 101;
		grpGroupScope.setLayoutData(gd_grpGroupScope);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginHeight = 10;
		grpGroupScope.setLayout(gridLayout_2);
		
		domainLocalButton = new Button(grpGroupScope, SWT.RADIO);
		domainLocalButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// In one SWT group, radio buttons fire selection events both on the button newly
				// chosen and on the one it deselects, so each listener simply mirrors its own
				// button's state into the matching static flag.
				GroupTypeDialog.domainLocalEnabled = domainLocalButton.getSelection();
			}
		});
		GridData gd_btnRadioButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
		domainLocalButton.setLayoutData(gd_btnRadioButton);
		domainLocalButton.setText("Domain local");
		
		globalButton = new Button(grpGroupScope, SWT.RADIO);
		globalButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				GroupTypeDialog.globalEnabled = globalButton.getSelection();

			}
		});
		globalButton.setText("Global");
		
		universalButton = new Button(grpGroupScope, SWT.RADIO);
		universalButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				GroupTypeDialog.universalEnabled = universalButton.getSelection();

			}
		});
		universalButton.setText("Universal");
		
		Group grpGroupType = new Group(composite, SWT.NONE);
		GridData gd_grpGroupType = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_grpGroupType.heightHint = 101;
		grpGroupType.setLayoutData(gd_grpGroupType);
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.marginHeight = 10;
		grpGroupType.setLayout(gridLayout_5);
		grpGroupType.setText("Group type");
		
		securityButton = new Button(grpGroupType, SWT.RADIO);
		securityButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				GroupTypeDialog.securityEnabled = securityButton.getSelection();
			}
		});
		GridData gd_securityButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
		securityButton.setLayoutData(gd_securityButton);
		securityButton.setText("Security");
		
		distributionButton = new Button(grpGroupType, SWT.RADIO);
		distributionButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Security and Distribution share one flag: choosing Distribution clears it, while
				// choosing Security sets it through the listener above.
				GroupTypeDialog.securityEnabled = !distributionButton.getSelection();
			}
		});
		distributionButton.setText("Distribution");
		
		Label label = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		// Decoding comes first because setButtons reads the flags, and it dereferences the buttons
		// created just above.
		setAccountFlags(this.value);
		setButtons();

		return container;
	}
	
	/**
	 * Clears every flag, then compares the whole value against each supported combination by exact
	 * equality and sets the flags of the first match. A value with any other bit pattern, such as
	 * 0 or a scope bit combined with an unlisted bit, matches nothing and leaves all flags false.
	 */
	public void setAccountFlags(int accountFlags) {
		securityEnabled = false;
		builtinLocalEnabled = false;
		globalEnabled = false;
		domainLocalEnabled = false;
		universalEnabled = false;
		
		// Security group, builtin local
		if ((SECURITY_FLAG + BUILTIN_LOCAL_SCOPE) == accountFlags) {
			securityEnabled = true;
			builtinLocalEnabled = true;	
			return;
		}
		
		// Security group, builtin local and domain local, as built-in groups hold
		if ((SECURITY_FLAG + BUILTIN_LOCAL_SCOPE + DOMAIN_LOCAL_SCOPE) == accountFlags) {
			securityEnabled = true;
			builtinLocalEnabled = true;
			domainLocalEnabled = true;
			return;
		}
		
		// Security group, global
		if ((SECURITY_FLAG + GLOBAL_SCOPE) == accountFlags) {
			securityEnabled = true;
			globalEnabled = true;	
			return;
		}
					
		// Security group, domain local
		if ((SECURITY_FLAG + DOMAIN_LOCAL_SCOPE) == accountFlags) {
			securityEnabled = true;
			domainLocalEnabled = true;	
			return;
		}
		
		// Security group, universal
		if ((SECURITY_FLAG + UNIVERSAL_SCOPE) == accountFlags) {
			securityEnabled = true;
			universalEnabled = true;	
			return;
		}

		// Distribution group, universal
		if ((UNIVERSAL_SCOPE) == accountFlags) {
			universalEnabled = true;	
			return;
		}
		
		// Distribution group, domain local
		if ((DOMAIN_LOCAL_SCOPE) == accountFlags) {
			domainLocalEnabled = true;	
			return;
		}
		
		// Distribution group, global
		if ((GLOBAL_SCOPE) == accountFlags) {
			globalEnabled = true;
			return;
		}
		
		// Distribution group, builtin local
		if ((BUILTIN_LOCAL_SCOPE) == accountFlags) {
			builtinLocalEnabled = true;	
		}
	}
	
	/**
	 * With no flag set, no scope radio is selected and Distribution is, since it always shows the
	 * inverse of securityEnabled.
	 */
	public void setButtons() {
		domainLocalButton.setSelection(GroupTypeDialog.domainLocalEnabled);
		globalButton.setSelection(GroupTypeDialog.globalEnabled);
		universalButton.setSelection(GroupTypeDialog.universalEnabled);
		securityButton.setSelection(GroupTypeDialog.securityEnabled);
		distributionButton.setSelection(!GroupTypeDialog.securityEnabled);
	}
	
	/**
	 * Adds the bit of each enabled flag; the bits never overlap, so the sum equals a bitwise OR.
	 * For example, security plus universal gives 0x80000008, which is -2147483640.
	 */
	public int generateLdapAccountInt() {
		int result = 0;
		
		if (GroupTypeDialog.securityEnabled == true) {
			result += SECURITY_FLAG;	
		}
		
		if (GroupTypeDialog.builtinLocalEnabled == true) {
			result += BUILTIN_LOCAL_SCOPE;	
		}
		
		if (GroupTypeDialog.globalEnabled == true) {
			result += GLOBAL_SCOPE;	
		}
		
		if (GroupTypeDialog.domainLocalEnabled == true) {
			result += DOMAIN_LOCAL_SCOPE;	
		}
		
		if (GroupTypeDialog.universalEnabled == true) {
			result += UNIVERSAL_SCOPE;	
		}
				
		return result;
	}


	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, "Submit", true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	// This method traps the pressing of the submit button:
	@Override
	protected void buttonPressed (int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// Decoding the starting value again restores builtinLocalEnabled before the four
			// visible flags are overwritten from the buttons. For example, starting from
			// 0x80000005 and choosing Global yields security + builtin + global = 0x80000003,
			// which is -2147483645.
			setAccountFlags(value);
			// The buttons are read here, before super.buttonPressed closes the dialog and disposes
			// them.
			securityEnabled = securityButton.getSelection();
			globalEnabled = globalButton.getSelection();
			domainLocalEnabled = domainLocalButton.getSelection();
			universalEnabled = universalButton.getSelection();
			value = generateLdapAccountInt();
		}
		// On Cancel, value is left as parsed from the input string.
		super.buttonPressed(buttonId);
	}
	
	@Override
	protected Point getInitialSize() {
		return new Point(382, 222);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("groupType Editor");
	}
}
