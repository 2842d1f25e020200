/*
 * Shows an integer bit mask of account control flags as checkboxes in a JFace dialog and rebuilds
 * the integer when the user presses Submit. The constructor parses the incoming string into value.
 * createDialogArea decodes value into one boolean field per known bit through setAccountFlags,
 * then ticks eight always-visible checkboxes from those fields. Twelve further checkboxes live in
 * bottomPane; createBottomPane builds them and disposeBottomPane removes them, and both read or
 * replace the same fields. On Submit, buttonPressed calls generateLdapAccountInt to turn the
 * fields, plus any bits the dialog does not model, back into value, where the result is left.
 */
package com.britefen.thirdparty.dialog;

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

public class UserAccountControlDialog extends Dialog {
	/**
	 * Captions for the expand/collapse button, which createDialogArea starts on moreOptionsLabel;
	 * being static and non-final, they are shared by every instance of the dialog.
	 */
	static String moreOptionsLabel = "More Options >>"; 
	static String lessOptionsLabel = "<< Less Options";

	/**
	 * Checkboxes for the extended options. They stay null until createBottomPane builds them
	 * inside bottomPane, and disposeBottomPane disposes them without resetting the fields, so the
	 * references point at disposed widgets afterwards.
	 */
	Button encryptedTextPasswordButton;
	Button tempDuplicateAccountButton;
	Button normalAccountButton;
	Button interdomainTrustButton;
	Button workstationTrustButton;
	Button serverTrustButton;
	Button mnsLogonButton;
	Button trustedForDelegationButton;
	Button notDelegatedButton;
	Button useDesKeyOnlyButton;
	Button dontRequirePreauthButton;
	Button trustedToAuthButton;
	
	/**
	 * Created empty by createDialogArea, sitting between the main checkbox pane and the toggle
	 * area, so extended checkboxes added later appear above the toggle button.
	 */
	private Composite bottomPane;

	/**
	 * One field per known bit. Each starts false, setAccountFlags only ever sets some to true, and
	 * generateLdapAccountInt reads every one back when building the result.
	 */
	boolean logonScriptFlag;
	boolean accountDisabledFlag;
	boolean homeDirRequiredFlag;
	boolean lockedOutFlag;
	boolean passwordNotRequiredFlag;
	/**
	 * Private and with no checkbox in this dialog, so within this class only setAccountFlags
	 * writes it; bit 64 is therefore written back exactly as it was decoded.
	 */
	private boolean passwordCantChangeFlag;
	boolean encryptedTextPasswordAllowedFlag;
	boolean tempDuplicateAccountFlag;
	boolean normalAccountFlag;
	boolean interdomainTrustAccountFlag;
	boolean workstationTrustAccountFlag;
	boolean serverTrustAccountFlag;
	boolean dontExpirePasswordFlag;
	boolean mnsLogonAccountFlag;
	boolean smartCardRequiredFlag;
	boolean trustedForDelegationFlag;
	boolean notDelegatedFlag;
	boolean useDesKeyOnlyFlag;
	boolean dontRequirePreauthFlag;
	boolean passwordExpiredFlag;
	boolean trustedToAuthForDelegationFlag;

	/**
	 * Each constant is a single distinct power of two, which the subtract-in-descending-order
	 * decoding and the add-to-encode step both rely on. They are not final, but KNOWN_FLAGS_INT is
	 * computed once at class initialisation from their values at that moment.
	 */
	public static int SCRIPT_INT  =                             0x0001;  // 1
	public static int ACCOUNTDISABLE_INT  =                     0x0002;  // 2
	public static int HOMEDIR_REQUIRED_INT =                    0x0008;  // 8
	public static int LOCKOUT_INT  =                            0x0010;  // 16
	public static int PASSWD_NOTREQD_INT  =                     0x0020;  // 32
	public static int PASSWD_CANT_CHANGE_INT =                  0x0040;  // 64
	public static int ENCRYPTED_TEXT_PWD_ALLOWED_INT =          0x0080;  // 128
	public static int TEMP_DUPLICATE_ACCOUNT_INT  =             0x0100;  // 256
	public static int NORMAL_ACCOUNT_INT =                      0x0200;  // 512
	public static int INTERDOMAIN_TRUST_ACCOUNT_INT =           0x0800;  // 2048
	public static int WORKSTATION_TRUST_ACCOUNT_INT =           0x1000;  // 4096
	public static int SERVER_TRUST_ACCOUNT_INT =                0x2000;  // 8192
	public static int DONT_EXPIRE_PASSWORD_INT  =               0x10000; // 65536
	public static int MNS_LOGON_ACCOUNT_INT  =                  0x20000; // 131072
	public static int SMARTCARD_REQUIRED_INT =                  0x40000; // 262144
	public static int TRUSTED_FOR_DELEGATION_INT  =             0x80000; // 524288
	public static int NOT_DELEGATED_INT  =                      0x100000; // 1048576
	public static int USE_DES_KEY_ONLY_INT  =                   0x200000; // 2097152
	public static int DONT_REQ_PREAUTH_INT  =                   0x400000; // 4194304
	public static int PASSWORD_EXPIRED_INT =                    0x800000; // 8388608
	public static int TRUSTED_TO_AUTH_FOR_DELEGATION_INT =      0x1000000; // 16777216
	// Every bit above; other bits (0x4, 0x400, 0x8000, ...) are left out of the decoding.
	private static int KNOWN_FLAGS_INT = SCRIPT_INT | ACCOUNTDISABLE_INT | HOMEDIR_REQUIRED_INT | LOCKOUT_INT
			| PASSWD_NOTREQD_INT | PASSWD_CANT_CHANGE_INT | ENCRYPTED_TEXT_PWD_ALLOWED_INT | TEMP_DUPLICATE_ACCOUNT_INT
			| NORMAL_ACCOUNT_INT | INTERDOMAIN_TRUST_ACCOUNT_INT | WORKSTATION_TRUST_ACCOUNT_INT | SERVER_TRUST_ACCOUNT_INT
			| DONT_EXPIRE_PASSWORD_INT | MNS_LOGON_ACCOUNT_INT | SMARTCARD_REQUIRED_INT | TRUSTED_FOR_DELEGATION_INT
			| NOT_DELEGATED_INT | USE_DES_KEY_ONLY_INT | DONT_REQ_PREAUTH_INT | PASSWORD_EXPIRED_INT
			| TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
	
	/**
	 * Holds the parsed input until Submit, then the rebuilt mask; it stays 0 when the constructor
	 * cannot parse the string.
	 */
	public int value = 0;
	
	
	/**
	 * value is expected as a decimal integer string, and any parse failure leaves the mask at 0 so
	 * the dialog opens with every box unticked.
	 */
	public UserAccountControlDialog(Shell parentShell, String value) {
		super(parentShell);
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
		try {
			// parseInt throws on null, empty, non-decimal or out-of-int-range text, for example
			// "abc" or "4294967295", and the catch then keeps 0. A negative string is accepted:
			// "-1" parses to -1, which after masking in setAccountFlags ticks every known flag.
			this.value = Integer.parseInt(value);
		} catch (Exception e) { /* keep the default value */ }
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {		
		// Decoding must happen before the checkboxes are created below, since their initial
		// selections are copied from the flag fields.
		setAccountFlags(value);
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		// Zero side margins let the options pane and separator run to the dialog edges.
		layout.marginWidth = 0;
		container.setLayout(layout);
		
		// Grows in both directions so extra rows added to bottomPane have room when the dialog is
		// resized.
		Composite optionsPane = new Composite(container, SWT.NONE);
		optionsPane.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout optionsLayout = new GridLayout();
		optionsLayout.horizontalSpacing = 0;
	    optionsLayout.verticalSpacing = 0;
		optionsPane.setLayout(optionsLayout);
	    
	    Composite optionsCheckBoxPane = new Composite(optionsPane, SWT.NONE);
	    optionsCheckBoxPane.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
	    GridLayout optionsCheckBoxLayout = new GridLayout();
	    optionsCheckBoxLayout.verticalSpacing = 10;
	    optionsCheckBoxPane.setLayout(optionsCheckBoxLayout);
	    
	    // Disabled, so the user cannot toggle it; it only displays the decoded lockout bit, which
	    // generateLdapAccountInt then writes back from lockedOutFlag.
	    final Button lockedoutButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    lockedoutButton.setEnabled(false);
	    lockedoutButton.addSelectionListener(new UserAccountControlDialogLockedOutListener(this, lockedoutButton));
	    lockedoutButton.setText("Account is Locked (LOCKOUT)");
	    lockedoutButton.setToolTipText("When this flag is set, the user account is locked.");
	    final Button accountDisabledButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    accountDisabledButton.addSelectionListener(new UserAccountControlDialogAccountDisabledListener(this, accountDisabledButton));
	    accountDisabledButton.setToolTipText("When this flag is set, the user account is disabled.");
	    accountDisabledButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    accountDisabledButton.setText("Account is disabled (ACCOUNTDISABLE)");
	    
	    final Button passwordNotRequiredButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    passwordNotRequiredButton.addSelectionListener(new UserAccountControlDialogPasswordNotRequiredListener(this, passwordNotRequiredButton));
	    passwordNotRequiredButton.setToolTipText("When this flag is set, no password is required.");
	    passwordNotRequiredButton.setText("No Password is required (PASSWD_NOTREQD)");
	    final Button passwordExpiredButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    // Like the lockout box, this one is read-only in the dialog and just reports the decoded
	    // expired-password bit.
	    passwordExpiredButton.setEnabled(false);
	    passwordExpiredButton.addSelectionListener(new UserAccountControlDialogPasswordExpiredListener(this, passwordExpiredButton));
	    passwordExpiredButton.setToolTipText("(Windows 2000/Windows Server 2003) When this flag is set, the user's password has expired.");
	    passwordExpiredButton.setText("Password is expired (PASSWORD_EXPIRED)");

	    final Button passwordNeverExpiresButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    passwordNeverExpiresButton.addSelectionListener(new UserAccountControlDialogPasswordNeverExpiresListener(this, passwordNeverExpiresButton));
	    passwordNeverExpiresButton.setToolTipText("Represents the password, which should never expire on the account. ");
	    passwordNeverExpiresButton.setText("Password never expires (DONT_EXPIRE_PASSWD)");
	    
	    final Button smartCardIsRequiredButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    smartCardIsRequiredButton.addSelectionListener(new UserAccountControlDialogSmartCardRequiredListener(this, smartCardIsRequiredButton));
	    smartCardIsRequiredButton.setToolTipText("When this flag is set, it forces the user to log on by using a smart card. ");
	    smartCardIsRequiredButton.setText("Smart Card Required (SMARTCARD_REQUIRED)");
	
	    final Button homeFolderRequiredButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    homeFolderRequiredButton.addSelectionListener(new UserAccountControlDialogHomeFolderRequiredListener(this, homeFolderRequiredButton));
	    homeFolderRequiredButton.setToolTipText("When this flag is set, the home folder is required.");
	    homeFolderRequiredButton.setText("Home Folder is required (HOMEDIR_REQUIRED)");

	    final Button logonScriptButton = new Button(optionsCheckBoxPane, SWT.CHECK);
	    logonScriptButton.addSelectionListener(new UserAccountControlDialogLogonScriptListener(this, logonScriptButton));
	    logonScriptButton.setToolTipText("When this flag is set, the logon script will be run.");
	    logonScriptButton.setText("Logon script will be run (SCRIPT)");

	    // Selections are applied only after every checkbox exists. In SWT, setSelection does not
	    // send a selection event, so these calls leave the flag fields unchanged.
	    lockedoutButton.setSelection(lockedOutFlag);
	    accountDisabledButton.setSelection(accountDisabledFlag);
	    passwordNotRequiredButton.setSelection(passwordNotRequiredFlag);
	    passwordExpiredButton.setSelection(passwordExpiredFlag);
	    passwordNeverExpiresButton.setSelection(dontExpirePasswordFlag);
	    smartCardIsRequiredButton.setSelection(smartCardRequiredFlag);
	    homeFolderRequiredButton.setSelection(homeDirRequiredFlag);
	    logonScriptButton.setSelection(logonScriptFlag);

	    
	    // Left without children here, so the extended options stay hidden until createBottomPane
	    // fills this pane.
	    bottomPane = new Composite(optionsPane, SWT.NONE);
	    bottomPane.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));	    
	    GridLayout bottomPaneLayout = new GridLayout();
	    bottomPaneLayout.verticalSpacing = 10;
	    bottomPane.setLayout(bottomPaneLayout);

	    // Created after bottomPane inside the same single-column grid, which places the toggle
	    // button below any extended options.
	    Composite toggleAreaPane = new Composite(optionsPane,  SWT.NONE);
	    toggleAreaPane.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    GridLayout toggleAreaLayout = new GridLayout();
	    toggleAreaLayout.marginHeight = 15;
	    toggleAreaPane.setLayout(toggleAreaLayout);
	    final Button toggleButton = new Button(toggleAreaPane, SWT.NONE);
	    toggleButton.setText(moreOptionsLabel);
	    // The listener receives the toggle button together with optionsPane and toggleAreaPane,
	    // the panes around bottomPane, and this dialog, whose createBottomPane and
	    // disposeBottomPane act on bottomPane.
	    toggleButton.addSelectionListener(new UserAccountControlDialogToggleOptionsListener(this, toggleButton, optionsPane, toggleAreaPane));
	    
	    // Separator drawn directly under the options pane, above the button bar that JFace adds
	    // below the dialog area.
	    Label separatingLabel = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
	    separatingLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    
		return container;
	}

	
	/**
	 * Requires createBottomPane to have run first; otherwise the button fields are null and the
	 * first dispose call throws a NullPointerException. The flag fields keep their values, so
	 * reopening the extended options shows the same ticks.
	 */
	public void disposeBottomPane() {
	    encryptedTextPasswordButton.dispose();
	    tempDuplicateAccountButton.dispose();
	    normalAccountButton.dispose();
	    interdomainTrustButton.dispose();
	    workstationTrustButton.dispose();
	    serverTrustButton.dispose();
	    mnsLogonButton.dispose();
	    trustedForDelegationButton.dispose();
	    notDelegatedButton.dispose();
	    useDesKeyOnlyButton.dispose();
	    dontRequirePreauthButton.dispose();
	    trustedToAuthButton.dispose();
	    // Relaying out both bottomPane and its parent, optionsPane, lets the space freed by the
	    // disposed checkboxes be reclaimed.
	    bottomPane.layout();
	    bottomPane.getParent().layout();
	}
	
	// splits the value into flags, starting from the highest flag
	public void setAccountFlags(int value) {
		// Masking drops unmodelled bits, including the sign bit of a negative input, so value is a
		// non-negative sum of known bits only. Example: 66048 masks to 66048 (65536 + 512).
		value &= KNOWN_FLAGS_INT;
		// Because the remaining value holds only known bits no larger than the current one, value
		// - X >= 0 holds exactly when bit X is set. The sum of all lower distinct powers of two is
		// below X. Example 66048: 65536 passes here at DONT_EXPIRE_PASSWORD, leaving 512, which
		// then passes only at NORMAL_ACCOUNT.
		if(value - TRUSTED_TO_AUTH_FOR_DELEGATION_INT >= 0) {
		      trustedToAuthForDelegationFlag = true;
		      value -= TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
		}
		if(value - PASSWORD_EXPIRED_INT >= 0) {
		      passwordExpiredFlag = true;
		      value -= PASSWORD_EXPIRED_INT;
		}
		if(value - DONT_REQ_PREAUTH_INT >= 0) {
		      dontRequirePreauthFlag = true;
		      value -= DONT_REQ_PREAUTH_INT;
		}
		if(value - USE_DES_KEY_ONLY_INT >= 0) {
		      useDesKeyOnlyFlag = true;
		      value -= USE_DES_KEY_ONLY_INT;
		}
		if(value - NOT_DELEGATED_INT >= 0) {
		      notDelegatedFlag = true;
		      value -= NOT_DELEGATED_INT;
		}
		if(value - TRUSTED_FOR_DELEGATION_INT >= 0) {
		      trustedForDelegationFlag = true;
		      value -= TRUSTED_FOR_DELEGATION_INT;
		}
		if(value - SMARTCARD_REQUIRED_INT >= 0) {
		      smartCardRequiredFlag = true;
		      value -= SMARTCARD_REQUIRED_INT;
		}
		if(value - MNS_LOGON_ACCOUNT_INT >= 0) {
		      mnsLogonAccountFlag = true;
		      value -= MNS_LOGON_ACCOUNT_INT;
		}
		if(value - DONT_EXPIRE_PASSWORD_INT >= 0) {
		      dontExpirePasswordFlag = true;
		      value -= DONT_EXPIRE_PASSWORD_INT;
		}
		if(value - SERVER_TRUST_ACCOUNT_INT >= 0) {
		      serverTrustAccountFlag = true;
		      value -= SERVER_TRUST_ACCOUNT_INT;
		}
		if(value - WORKSTATION_TRUST_ACCOUNT_INT >= 0) {
		      workstationTrustAccountFlag = true;
		      value -= WORKSTATION_TRUST_ACCOUNT_INT;
		}
		if(value - INTERDOMAIN_TRUST_ACCOUNT_INT >= 0) {
		      interdomainTrustAccountFlag = true;
		      value -= INTERDOMAIN_TRUST_ACCOUNT_INT;
		}
		if(value - NORMAL_ACCOUNT_INT >= 0) {
		      normalAccountFlag = true;
		      value -= NORMAL_ACCOUNT_INT;
		}
		if(value - TEMP_DUPLICATE_ACCOUNT_INT >= 0) {
		      tempDuplicateAccountFlag = true;
		      value -= TEMP_DUPLICATE_ACCOUNT_INT;
		}		
		if(value - ENCRYPTED_TEXT_PWD_ALLOWED_INT >= 0) {
		      encryptedTextPasswordAllowedFlag = true;
		      value -= ENCRYPTED_TEXT_PWD_ALLOWED_INT;
		}
		if(value - PASSWD_CANT_CHANGE_INT >= 0) {
		      passwordCantChangeFlag = true;
		      value -= PASSWD_CANT_CHANGE_INT;
		}
		if(value - PASSWD_NOTREQD_INT >= 0) {
		      passwordNotRequiredFlag = true;
		      value -= PASSWD_NOTREQD_INT;
		}
		if(value - LOCKOUT_INT >= 0) {
		      lockedOutFlag = true;
		      value -= LOCKOUT_INT;
		}
		if(value - HOMEDIR_REQUIRED_INT >= 0) {
		      homeDirRequiredFlag = true;
		      value -= HOMEDIR_REQUIRED_INT;
		}
		if(value - ACCOUNTDISABLE_INT >= 0) {
		      accountDisabledFlag = true;
		      value -= ACCOUNTDISABLE_INT;
		}
		// After the last step value is always 0, since every bit left by the mask has been
		// subtracted once.
		if(value - SCRIPT_INT >= 0) {
		      logonScriptFlag = true;
		      value -= SCRIPT_INT;
		}
	}

	/**
	 * Sums the set bits back into one mask, for example normal account 512 plus password never
	 * expires 65536 gives 66048. Bits the dialog has no flag for are kept from value.
	 */
	public int generateLdapAccountInt() {
		// Bits outside KNOWN_FLAGS_INT come straight from value, for example 0x400 or the sign
		// bit. Because those never overlap the known bits added below, each += acts like a bitwise
		// OR and cannot carry into another flag.
		int accountInt = value & ~KNOWN_FLAGS_INT;
		if(trustedToAuthForDelegationFlag) { accountInt += TRUSTED_TO_AUTH_FOR_DELEGATION_INT; }
		if(passwordExpiredFlag) { accountInt += PASSWORD_EXPIRED_INT; }
		if(dontRequirePreauthFlag) { accountInt += DONT_REQ_PREAUTH_INT; }
		if(useDesKeyOnlyFlag) { accountInt += USE_DES_KEY_ONLY_INT; }
		if(notDelegatedFlag) { accountInt += NOT_DELEGATED_INT; }
		if(trustedForDelegationFlag) { accountInt += TRUSTED_FOR_DELEGATION_INT; }
		if(smartCardRequiredFlag) { accountInt += SMARTCARD_REQUIRED_INT; }
		if(mnsLogonAccountFlag) { accountInt += MNS_LOGON_ACCOUNT_INT; }
		if(dontExpirePasswordFlag) { accountInt += DONT_EXPIRE_PASSWORD_INT; }
		if(serverTrustAccountFlag) { accountInt += SERVER_TRUST_ACCOUNT_INT; }
		if(workstationTrustAccountFlag) { accountInt += WORKSTATION_TRUST_ACCOUNT_INT; }
		if(interdomainTrustAccountFlag) { accountInt += INTERDOMAIN_TRUST_ACCOUNT_INT; }
		if(normalAccountFlag) { accountInt += NORMAL_ACCOUNT_INT; }
		if(tempDuplicateAccountFlag) { accountInt += TEMP_DUPLICATE_ACCOUNT_INT; }
		if(encryptedTextPasswordAllowedFlag) { accountInt += ENCRYPTED_TEXT_PWD_ALLOWED_INT; }
		if(passwordCantChangeFlag) { accountInt += PASSWD_CANT_CHANGE_INT; }
		if(passwordNotRequiredFlag) { accountInt += PASSWD_NOTREQD_INT; }
		if(lockedOutFlag) { accountInt += LOCKOUT_INT; }
		if(homeDirRequiredFlag) { accountInt += HOMEDIR_REQUIRED_INT; }
		if(accountDisabledFlag) { accountInt += ACCOUNTDISABLE_INT; }
		if(logonScriptFlag) { accountInt += SCRIPT_INT; }
		return accountInt;
	}
	
	/**
	 * Runs after createDialogArea has created bottomPane, and builds the twelve extended
	 * checkboxes in the order they are listed. The container argument is not read; everything goes
	 * into bottomPane.
	 */
	public void createBottomPane(Composite container) {
	    encryptedTextPasswordButton = new Button(bottomPane, SWT.CHECK);
	    encryptedTextPasswordButton.addSelectionListener(new UserAccountControlDialogEncryptedTextPasswordListener(this));
	    encryptedTextPasswordButton.setToolTipText("When this flag is set, the user can send an encrypted password. ");
	    encryptedTextPasswordButton.setText("User can send an encrypted password (ENCRYPTED_TEXT_PASSWORD_ALLOWED)");
	    
	    tempDuplicateAccountButton = new Button(bottomPane, SWT.CHECK);
	    tempDuplicateAccountButton.addSelectionListener(new UserAccountControlDialogTempDuplicateAccountListener(this));
	    tempDuplicateAccountButton.setToolTipText("This is an account for users whose primary account is in another domain. \n"
			+ "This account provides user access to this domain, \n"
			+ "but not to any domain that trusts this domain. \n"
			+ "This is sometimes referred to as a local user account.");
	    tempDuplicateAccountButton.setText("Temporary duplicate Account (TEMP_DUPLICATE_ACCOUNT_FLAG)");

	    normalAccountButton = new Button(bottomPane, SWT.CHECK);
	    normalAccountButton.addSelectionListener(new UserAccountControlDialogNormalAccountListener(this));
	    normalAccountButton.setToolTipText("When this flag is set, this is a default account type that represents a typical user. ");
	    normalAccountButton.setText("Typical User Account (NORMAL_ACCOUNT)");

	    interdomainTrustButton = new Button(bottomPane, SWT.CHECK);
	    interdomainTrustButton.addSelectionListener(new UserAccountControlDialogInterdomainTrustListener(this));
	    interdomainTrustButton.setToolTipText("When this flag is set, this is a permit to trust an account for a system domain that trusts other domains. ");
	    interdomainTrustButton.setText("Interdomain trust account  (INTERDOMAIN_TRUST_ACCOUNT)");

	    workstationTrustButton = new Button(bottomPane, SWT.CHECK);
	    workstationTrustButton.addSelectionListener(new UserAccountControlDialogWorkstationTrustListener(this));
	    workstationTrustButton.setToolTipText("When this flag is set, this is a computer account for a computer that is running Microsoft Windows NT 4.0 Workstation, \n"
			+ "Microsoft Windows NT 4.0 Server, Microsoft Windows 2000 Professional, or \n"
			+ "Windows 2000 Server and is a member of this domain.");
	    workstationTrustButton.setText("Workstation Trust Account (WORKSTATION_TRUST_ACCOUNT )");
	    
	    serverTrustButton = new Button(bottomPane, SWT.CHECK);
	    serverTrustButton.addSelectionListener(new UserAccountControlDialogServerTrustListener(this));
	    serverTrustButton.setToolTipText("When this flag is set, this is a computer account for a domain controller that is a member of this domain. ");
	    
	    serverTrustButton.setText("Server Trust Account (SERVER_TRUST_ACCOUNT)");

	    mnsLogonButton = new Button(bottomPane, SWT.CHECK);
	    mnsLogonButton.addSelectionListener(new UserAccountControlDialogMnsLogonListener(this));
	    mnsLogonButton.setToolTipText("When this flag is set, this is an MNS logon account. ");
	    mnsLogonButton.setText("Mns logon account (MNS_LOGON_ACCOUNT)");

	    trustedForDelegationButton = new Button(bottomPane, SWT.CHECK);
	    trustedForDelegationButton.addSelectionListener(new UserAccountControlDialogTrustedForDelegationListener(this));
	    trustedForDelegationButton.setToolTipText("When this flag is set, the service account (the user or computer account) \n"
			+ "under which a service runs is trusted for Kerberos delegation. Any such service \n"
			+ "can impersonate a client requesting the service. To enable a service for \n"
			+ "Kerberos delegation, you must set this flag on the \n"
			+ " userAccountControl property of the service account. ");
	    trustedForDelegationButton.setText("Trusted for Delegation (TRUSTED_FOR_DELEGATION)");
	 
	    notDelegatedButton = new Button(bottomPane, SWT.CHECK);
	    notDelegatedButton.addSelectionListener(new UserAccountControlDialogNotDelegatedListener(this));
	    notDelegatedButton.setToolTipText("When this flag is set, the security context of the user is not delegated \n"
			+ "to a service even if the service account is set as trusted for Kerberos delegation.");
	    notDelegatedButton.setText("Not Delegated (NOT_DELEGATED)");
	    
	    useDesKeyOnlyButton = new Button(bottomPane, SWT.CHECK);
	    useDesKeyOnlyButton.addSelectionListener(new UserAccountControlDialogUseDesKeyOnlyListener(this));
	    useDesKeyOnlyButton.setToolTipText(" (Windows 2000/Windows Server 2003) Restrict this principal to use only Data Encryption Standard (DES) encryption types for keys. ");
	    useDesKeyOnlyButton.setText("Use DES Key only (USE_DES_KEY_ONLY)");

	    dontRequirePreauthButton = new Button(bottomPane, SWT.CHECK);
	    dontRequirePreauthButton.addSelectionListener(new UserAccountControlDialogDontRequirePreauthListener(this));
	    dontRequirePreauthButton.setToolTipText("(Windows 2000/Windows Server 2003) \n"
			+ "When this flag is set, this account  \n"
			+ "does not require Kerberos pre-authentication  \n"
			+ "for logging on.");
	    dontRequirePreauthButton.setText("Don't require preauth (DONT_REQUIRE_PREAUTH)");

	    trustedToAuthButton = new Button(bottomPane, SWT.CHECK);
	    trustedToAuthButton.addSelectionListener(new UserAccountControlDialogTrustedToAuthListener(this));
	    trustedToAuthButton.setToolTipText("(Windows 2000/Windows Server 2003) \n"
			+ "When this flag is set,the account is enabled for delegation.  \n"
			+ "This is a security-sensitive setting. Accounts with this option  \n"
			+ "enabled should be tightly controlled. This setting allows  \n"
			+ "a service that runs under the account to assume  \n"
			+ "a client's identity and authenticate as that user  \n"
			+ "to other remote servers on the network. ");
	    trustedToAuthButton.setText("Trusted to Auth for Delegation (TRUSTED_TO_AUTH_FOR_DELEGATION)");
	    // Ticks are copied from the flag fields, so any edits made before the pane was last
	    // disposed are shown again.
	    encryptedTextPasswordButton.setSelection(encryptedTextPasswordAllowedFlag);
	    tempDuplicateAccountButton.setSelection(tempDuplicateAccountFlag);
	    normalAccountButton.setSelection(normalAccountFlag);
	    interdomainTrustButton.setSelection(interdomainTrustAccountFlag);
	    workstationTrustButton.setSelection(workstationTrustAccountFlag);
	    serverTrustButton.setSelection(serverTrustAccountFlag);
	    mnsLogonButton.setSelection(mnsLogonAccountFlag);
	    trustedForDelegationButton.setSelection(trustedForDelegationFlag);
	    notDelegatedButton.setSelection(notDelegatedFlag);
	    useDesKeyOnlyButton.setSelection(useDesKeyOnlyFlag);
	    dontRequirePreauthButton.setSelection(dontRequirePreauthFlag);
	    trustedToAuthButton.setSelection(trustedToAuthForDelegationFlag);
	    // Same relayout pair as in disposeBottomPane, here to make room for the new rows.
	    bottomPane.layout();
	    bottomPane.getParent().layout();
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// The OK slot is relabelled Submit and made the default button, so pressing Enter triggers
		// it.
		createButton(parent, IDialogConstants.OK_ID, "Submit", true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected org.eclipse.swt.graphics.Point getInitialSize() {
		// A fixed starting size in pixels, ignoring the computed preferred size; with RESIZE in
		// the shell style the user can still change it.
		return new Point(512, 514);
	}

	 @Override
	  protected void buttonPressed(int buttonId) {
	    // The mask is rebuilt only on Submit; after Cancel, value still holds the parsed input,
	    // although the flag fields keep any changes made.
	    if (buttonId == IDialogConstants.OK_ID) {
	    	value = generateLdapAccountInt();
	    }
	    // Called after value is set because, for OK, the JFace base class calls okPressed, which
	    // closes the dialog.
	    super.buttonPressed(buttonId);
	  }
	 
	  @Override
	  protected void configureShell(Shell shell) {
		    super.configureShell(shell);
		    // Title shown in the dialog's window bar.
		    shell.setText("userAccountControl Editor");
	  }

}
