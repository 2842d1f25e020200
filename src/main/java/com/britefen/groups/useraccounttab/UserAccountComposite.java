/*
 * Shows and edits an Active Directory user's account settings, which are held in the
 * userAccountControl, pwdLastSet and lockoutTime attributes. The constructor stores those
 * attribute values and decodes the userAccountControl integer into one boolean per bit.
 * createComposite then builds SWT checkboxes seeded from those booleans, and the checkboxes with
 * inline listeners copy their selection into the matching boolean when clicked. Apply reads the
 * lock-out and must-change-password checkboxes, re-encodes the booleans into an integer and sends
 * the queued changes through LdapModificationProgress. The two reset hooks hand their work to the
 * UI thread through syncExec.
 */
package com.britefen.groups.useraccounttab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.ADTimestamp;

import java.util.ArrayList;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TreeItem;

public class UserAccountComposite extends PropertiesSuper{
	
	/**
	 * Distinguished name of the entry being edited; passed to LdapModificationProgress on Apply.
	 */
	String userDn;
	/**
	 * Checkbox references are assigned in createScrollableComposite and createBottomPane, so they
	 * stay null until createComposite has run and any method touching them must come after it.
	 */
	Button encryptedPwdButton;
	Button normalAccountButton;
	Button passwdNotReqdButton;
	Button dontExpirePwdButton; 
	Button smartCardButton; 
	Button homeDirButton; 

	
	Button trustedForDelegationButton; 
	Button notDelegatedButton; 
	Button useDesKeyButton; 
	Button noPreauthButton; 

	Button passwordExpiredButton;
	Button accountDisabledButton;
	
	/**
	 * Parent of the six lower checkboxes; createScrollableComposite creates it, so it must exist
	 * before createBottomPane or disposeBottomPane is called.
	 */
	private Composite bottomPane;
	
	/**
	 * One boolean per userAccountControl bit. The private ones with no checkbox (scriptFlag,
	 * lockoutFlag, passwdCantChange, the trust-account flags and others) change only in
	 * setAccountFlags, so generateLdapAccountInt writes their loaded values back unchanged.
	 */
	private boolean scriptFlag;
	boolean accountDisabled;
	boolean homeDirRequired;
	private boolean lockoutFlag;
	boolean passwdNotRequired;
	private boolean passwdCantChange;
	boolean encryptedTextPwdAllowed;
	private boolean tempDuplicateAccount;
	boolean normalAccount;
	private boolean interdomainTrustAccount;
	private boolean workstationTrustAccount;
	private boolean serverTrustAccount;
	boolean dontExpirePassword;
	private boolean mnsLogonAccount;
	boolean smartCardRequired;
	boolean trustedForDelegation;
	boolean notDelegated;
	boolean useDesKeyOnly;
	boolean dontRequirePreauth;
	boolean passwordExpired;
	private boolean trustedToAuthForDelegation;
	/**
	 * Not userAccountControl bits: setUserMustChangePassword derives accountLockedOut from
	 * lockoutTime and mustChangePassword from pwdLastSet, and setStringValues overwrites both from
	 * their checkboxes on Apply.
	 */
	private boolean accountLockedOut;
	private boolean mustChangePassword;
    
    /**
     * Each constant is one bit of userAccountControl. The gaps 0x0004, 0x0400, 0x4000 and 0x8000
     * have no constant, so knownFlagsMask leaves them out and they are neither decoded nor
     * cleared. A new constant must go into knownFlagsMask, into generateLdapAccountInt, and into
     * setAccountFlags at its descending position.
     */
    public static int SCRIPT_INT                 			 = 0X0001;
    public static int ACCOUNTDISABLE_INT          			 = 0X0002; 
    public static int HOMEDIR_REQUIRED_INT                   = 0X0008; 
    public static int LOCKOUT_INT                  			 = 0X0010; 
    public static int PASSWD_NOTREQD_INT                     = 0X0020;
    public static int PASSWD_CANT_CHANGE_INT                 = 0X0040;//The user can't change the password
    public static int ENCRYPTED_TEXT_PWD_ALLOWED_INT         = 0X0080;
    public static int TEMP_DUPLICATE_ACCOUNT_INT             = 0X0100;
    public static int NORMAL_ACCOUNT_INT                     = 0X0200;
    public static int INTERDOMAIN_TRUST_ACCOUNT_INT          = 0X0800;
    public static int WORKSTATION_TRUST_ACCOUNT_INT          = 0X1000; 
    public static int SERVER_TRUST_ACCOUNT_INT               = 0X2000;
    public static int DONT_EXPIRE_PASSWORD_INT               = 0X10000;
    public static int MNS_LOGON_ACCOUNT_INT                  = 0X20000;
    public static int SMARTCARD_REQUIRED_INT                 = 0X40000;
    
    public static int TRUSTED_FOR_DELEGATION_INT             = 0X80000; 
    public static int NOT_DELEGATED_INT                      = 0X100000;
    public static int USE_DES_KEY_ONLY_INT                   =0X00200000; 
    public static int DONT_REQ_PREAUTH_INT                   = 0X400000; 
    public static int PASSWORD_EXPIRED_INT                   = 0X00800000; 
    public static int TRUSTED_TO_AUTH_FOR_DELEGATION_INT     =0X01000000; 
    
    
    public int value = 0;
    /**
     * Last integer parsed from userAccountControl; it stays 0 if the attribute is absent or cannot
     * be parsed. generateLdapAccountInt keeps the bits of it that have no constant.
     */
    public int userAccountControl = 0;
    /**
     * Raw pwdLastSet and lockoutTime strings as loaded, or null when the attribute is missing;
     * modifyReplaceValues compares them with "0" to pick which value to write.
     */
    public String pwdLastSet;
    public String lockOutTime;
    private Button lockedOutButton;
    private Button mustChangePwdButton;
    /**
     * Array passed to the constructor; modifyReplaceValues walks it, so only attributes present in
     * it can be modified.
     */
    AdvLdapAttribute[] attributes;
    public TreeItem treeItem;
	/**
	 * SetValues runs before the array is stored and reads only its argument; a null array throws
	 * NullPointerException there.
	 */
	public UserAccountComposite(String userDn, AdvLdapAttribute[] attributes, TreeItem treeItem)
	{
		this.userDn = userDn;

		SetValues(attributes);
		this.attributes = attributes;
		this.treeItem = treeItem;

	}
	
	/**
	 * Walks the loaded attributes, queues at most one modification per matching entry into mods,
	 * and starts the LDAP update only when something was queued. Each modification passes the new
	 * value together with the attribute's loaded value.
	 */
	public void modifyReplaceValues()
	{
		AdvLdapAttribute advAttribute;
		ArrayList mods = new ArrayList();
	
		
		for(int i=0 ; i<attributes.length ; i++)
		{
			advAttribute = attributes[i];
		    // Names are compared case-insensitively, so any casing returned by the server matches.
		    if(advAttribute.attribute.equalsIgnoreCase("pwdLastSet"))
			{
				// Checked: always write "0", even if it already is "0". Unchecked and pwdLastSet
				// was "0": write "-1". Unchecked with any other value or null: nothing is queued,
				// so an existing timestamp stays.
				if(this.mustChangePassword)
				{
					CreateAttributeList.createModifyArrayList(mods, "0", 
				    			advAttribute.value,advAttribute);

				}
				else
				{
					if(pwdLastSet!=null)
					{
						if( pwdLastSet.equals("0"))
						{
							CreateAttributeList.createModifyArrayList(mods, "-1", 
			    			advAttribute.value,advAttribute);
						}
						
					}					
				}
				
			}
		    
		    // Locked out with lockoutTime "0" queues "-1"; locked out with any other value or null
		    // queues nothing. Not locked out always queues "0", even when the stored value is
		    // already "0".
		    if(advAttribute.attribute.equalsIgnoreCase("lockouttime")) {
		    	if(this.accountLockedOut)
		    	{
					if(lockOutTime!=null)
					{
						if( lockOutTime.equals("0"))
						{
							CreateAttributeList.createModifyArrayList(mods, "-1", 
			    			advAttribute.value,advAttribute);
						}
						
					}				

		    	}
		    	else
		    	{
		    		CreateAttributeList.createModifyArrayList(mods, "0", 
			    			advAttribute.value,advAttribute);
		    	}
		    	
		    	
		    }
		    
		    if(advAttribute.attribute.equalsIgnoreCase("userAccountControl"))
			{
				
				// Re-encodes every flag, e.g. normalAccount plus accountDisabled gives 512 + 2 =
				// 514, and queues it whether or not it differs from the loaded value.
				CreateAttributeList.createModifyArrayList(mods, Integer.toString(this.generateLdapAccountInt()), 
		    			advAttribute.value,advAttribute);
		    	
			}

			
		}
		// An empty list, e.g. when none of the three attributes is in the array, sends nothing.
		if(mods.size()>0)
		{

			// Display.getCurrent() is not null here because this runs from the Apply button
			// listener on the UI thread.
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),mods,AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute", "Modifying Attribute, please wait....",
					"Error occured while modifying attribute(s)", null, false, null,
					this, this.userDn, this.treeItem, false); 		
		}
		
		
		
		
	}
	
	

	
	/**
	 * Copies the three attribute values into fields; if a name appears twice, the later entry
	 * wins. A userAccountControl that fails to parse prints a stack trace and keeps the previous
	 * integer, which is 0 on first use. Flag decoding and the lock and password derivation must
	 * come after the loop, since both read the fields it sets.
	 */
	public void SetValues(AdvLdapAttribute[] attributes)
	{
		AdvLdapAttribute advAttribute;
		for(int i=0 ; i<attributes.length ; i++)
		{
			advAttribute = attributes[i];
			if(advAttribute.attribute.equalsIgnoreCase("pwdLastSet"))
			{
				pwdLastSet = advAttribute.value;
			}
			else
				if(advAttribute.attribute.equalsIgnoreCase("userAccountControl"))
				{
					try {
						userAccountControl = Integer.parseInt(advAttribute.value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else
					if(advAttribute.attribute.equalsIgnoreCase("lockouttime"))
					{
						lockOutTime = advAttribute.value;
					}
		}
		this.setAccountFlags(userAccountControl);
		setUserMustChangePassword();
	
	}
	
	
	/**
	 * Builds the panel from top to bottom: lock-out group, password group, scrolled account
	 * options, then Apply. lockedOutButton and mustChangePwdButton must exist before
	 * createScrollableComposite runs, because that method sets their selection.
	 */
	public void createComposite(Composite parent)
	{
		
		Composite mainComposite = new Composite(parent, SWT.NULL);
		GridLayout gridlayout = new GridLayout();
		gridlayout.verticalSpacing = 10;
		mainComposite.setLayout(gridlayout);
		
		Group lockedOutGroup = new Group(mainComposite, SWT.NULL);
		lockedOutGroup.setText("Account Locked Out");
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);		
		lockedOutGroup.setLayoutData(gridData);	
		gridlayout = new GridLayout();
		gridlayout.marginHeight = 8;
		lockedOutGroup.setLayout(gridlayout);
		lockedOutButton = new Button(lockedOutGroup, SWT.CHECK);
		lockedOutButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// the selection is read when Apply is pressed
			}			
		});
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);		
		lockedOutButton.setLayoutData(gridData);
		lockedOutButton.setText("Account is locked out");
	
		Group passwordGroup = new Group(mainComposite, SWT.NULL);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		passwordGroup.setLayoutData(gridData);
		gridlayout = new GridLayout();
		gridlayout.marginHeight = 8;
		passwordGroup.setLayout(gridlayout);
		passwordGroup.setText("Must Change Password");
		
		mustChangePwdButton = new Button(passwordGroup, SWT.CHECK);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);		
		mustChangePwdButton.setLayoutData(gridData);
		mustChangePwdButton.setText("User must Change password at next logon");		
		
		Group accountGroup = new Group(mainComposite, SWT.NULL);
		accountGroup.setText("Account Options");
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		accountGroup.setLayoutData(gridData);
		gridlayout = new GridLayout();
		gridlayout.verticalSpacing = 10;
		gridlayout.marginHeight = 8;
		
		accountGroup.setLayout(gridlayout);
		
		
		ScrolledComposite scrolledComposite = new ScrolledComposite(accountGroup, SWT.H_SCROLL | SWT.V_SCROLL |
		        SWT.BORDER);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		scrolledComposite.setLayoutData(gridData);
		createScrollableComposite(scrolledComposite);

		final Composite scrollableComposite = new Composite(scrolledComposite, SWT.NULL);
		scrollableComposite.setLayout(new GridLayout());
		
		// A ScrolledComposite does not size its content itself, so the content gets a fixed size;
		// scroll bars appear when the visible area is smaller than 458 by 525.
		scrollableComposite.setSize(458, 525);
		// Each call creates fresh widgets and reassigns the button fields, so after this line the
		// fields point at the checkboxes inside scrollableComposite, the content shown by the
		// scrolled composite.
		createScrollableComposite(scrollableComposite);
		scrolledComposite.setContent(scrollableComposite);
		
		
		Button applyButton = new Button(mainComposite, SWT.NULL);
		gridData = new GridData(SWT.END, SWT.CENTER, true, false);

		applyButton.setLayoutData(gridData);
		applyButton.setText("   Apply   ");
		
		// The two checkboxes without live listeners are copied into their fields first; building
		// the changes before that would send stale lock and password states.
		applyButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				setStringValues();
				modifyReplaceValues();
			}
			
		});
		ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		

	}

	/**
	 * Only these two checkboxes are read here; the others copy their selection into their booleans
	 * through listeners as they are clicked.
	 */
	public void setStringValues()
	{
		this.accountLockedOut = lockedOutButton.getSelection();
		this.mustChangePassword = mustChangePwdButton.getSelection();
	}
	
	/**
	 * Pushes every flag back into its checkbox, e.g. after a reset. All widgets must exist and be
	 * undisposed; after disposeBottomPane this throws on the disposed checkboxes until
	 * createBottomPane rebuilds them.
	 */
	public void setFieldValues()
	{
		lockedOutButton.setSelection(this.accountLockedOut);
		mustChangePwdButton.setSelection(this.mustChangePassword);
		
		encryptedPwdButton.setSelection(this.encryptedTextPwdAllowed);
		normalAccountButton.setSelection(this.normalAccount);
		trustedForDelegationButton.setSelection(this.trustedForDelegation);
		notDelegatedButton.setSelection(this.notDelegated);
		useDesKeyButton.setSelection(this.useDesKeyOnly);
		noPreauthButton.setSelection(this.dontRequirePreauth);
		
		accountDisabledButton.setSelection(accountDisabled);
		passwdNotReqdButton.setSelection(passwdNotRequired);						                          
		passwordExpiredButton.setSelection(this.passwordExpired);			                        
		dontExpirePwdButton.setSelection(this.dontExpirePassword);		                 
		smartCardButton.setSelection(this.smartCardRequired);
		homeDirButton.setSelection(this.homeDirRequired);
		lockedOutButton.setSelection(this.accountLockedOut);
		mustChangePwdButton.setSelection(this.mustChangePassword);
	}
	
	@Override
	public void resetValuesAfterApply()
	{
		// syncExec runs the runnable on the UI thread and blocks the caller until it finishes, so
		// this can be called from a background thread that must not touch widgets directly.
		Display.getDefault().syncExec(new UserAccountCompositeResetValuesAfterApplyRunnable(this));
		
	}
	
	@Override
	public void resetValuesAfterException()
	{
		// Same hand-off to the UI thread, for the failure path.
		Display.getDefault().syncExec(new UserAccountCompositeResetValuesAfterExceptionRunnable(this));
		
	}

		/**
		 * Adds the upper option checkboxes, then bottomPane and a spacer below it, then fills
		 * bottomPane.
		 */
		public void createScrollableComposite(Composite scrollableComposite)
	{
		Composite compositeUp = new Composite(scrollableComposite, SWT.NULL);
		GridData gridData1 = new GridData(SWT.FILL, SWT.FILL, true, false);
		compositeUp.setLayoutData(gridData1);
		GridLayout gridlayout1 = new GridLayout();
		gridlayout1.verticalSpacing = 10;
		compositeUp.setLayout(gridlayout1);
		
		
		accountDisabledButton = new Button(compositeUp, SWT.CHECK);
		accountDisabledButton.addSelectionListener(new UserAccountCompositeAccountDisabledListener(this));
		accountDisabledButton.setToolTipText("When this flag is set, the user account is disabled.");
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		accountDisabledButton.setLayoutData(gridData);
		accountDisabledButton.setText("Account is disabled (ACCOUNTDISABLE)");
		
		
		passwdNotReqdButton = new Button(compositeUp,SWT.CHECK);
		passwdNotReqdButton.addSelectionListener(new UserAccountCompositePasswdNotRequiredListener(this));
		passwdNotReqdButton.setToolTipText("When this flag is set, no password is required.");
		passwdNotReqdButton.setText("No Password is required (PASSWD_NOTREQD)");
		
		passwordExpiredButton = new Button(compositeUp, SWT.CHECK);
		// Disabled, so the user cannot toggle the expired state from here; its loaded value still
		// goes back through generateLdapAccountInt.
		passwordExpiredButton.setEnabled(false);
		passwordExpiredButton.addSelectionListener(new UserAccountCompositePasswordExpiredListener(this));
		passwordExpiredButton.setToolTipText("(Windows 2000/Windows Server 2003) When this flag is set, the user's password has expired.");
		passwordExpiredButton.setText("Password is expired (PASSWORD_EXPIRED)");
		
		dontExpirePwdButton = new Button(compositeUp, SWT.CHECK);
		dontExpirePwdButton.addSelectionListener(new UserAccountCompositeDontExpirePasswordListener(this));
		dontExpirePwdButton.setToolTipText("Represents the password, which should never expire on the account. ");
		dontExpirePwdButton.setText("Password never expires (DONT_EXPIRE_PASSWD)");
		
		smartCardButton = new Button(compositeUp, SWT.CHECK);
		smartCardButton.addSelectionListener(new UserAccountCompositeSmartCardListener(this));
		smartCardButton.setToolTipText("When this flag is set, it forces the user to log on by using a smart card. ");
		smartCardButton.setText("Smart Card is required for interactive login (SMARTCARD_REQUIRED)");
		
		homeDirButton = new Button(compositeUp, SWT.CHECK);
		homeDirButton.addSelectionListener(new SelectionAdapter(){
						public void widgetSelected(SelectionEvent e) {
							homeDirRequired = homeDirButton.getSelection();
						}			
					});
		homeDirButton.setToolTipText("When this flag is set, the home folder is required.");
		homeDirButton.setText("Home Folder is required (HOMEDIR_REQUIRED)");
		
		// Seeds the checkboxes from the decoded flags; the last two lines need the lock and
		// password checkboxes that createComposite builds first.
		accountDisabledButton.setSelection(this.accountDisabled);
		passwdNotReqdButton.setSelection(this.passwdNotRequired);						                          
		passwordExpiredButton.setSelection(this.passwordExpired);			                        
		dontExpirePwdButton.setSelection(this.dontExpirePassword);		                 
		smartCardButton.setSelection(this.smartCardRequired);
		homeDirButton.setSelection(this.homeDirRequired);
		lockedOutButton.setSelection(this.accountLockedOut);
		mustChangePwdButton.setSelection(this.mustChangePassword);
		
		bottomPane = new Composite(scrollableComposite, SWT.NULL);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		bottomPane.setLayoutData(gridData);
		GridLayout gridlayout = new GridLayout();
		gridlayout.verticalSpacing = 10;
		bottomPane.setLayout(gridlayout);
		
		// Empty composite whose 15-pixel margin adds vertical space below bottomPane.
		Composite horizontalSpacing = new Composite(scrollableComposite, SWT.NULL);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		horizontalSpacing.setLayoutData(gridData);
		gridlayout = new GridLayout();
		gridlayout.marginHeight = 15;
		horizontalSpacing.setLayout(gridlayout);
		
		// createBottomPane fills bottomPane, so bottomPane must be assigned above this call.
		createBottomPane(scrollableComposite);
	
	}
	
	/**
	 * Adds the six lower checkboxes to bottomPane, each copying its selection into its boolean on
	 * click, then seeds them and lays them out. It can run again after disposeBottomPane to
	 * rebuild them, since bottomPane itself stays.
	 */
	public void createBottomPane(Composite scrolledComposite)
	{
		encryptedPwdButton = new Button(bottomPane, SWT.CHECK);
		encryptedPwdButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				encryptedTextPwdAllowed = encryptedPwdButton.getSelection();

			}			
		});
		encryptedPwdButton.setToolTipText("When this flag is set, the user can send an encrypted password. ");
		encryptedPwdButton.setText("Store password using reversible encryption (ENCRYPTED_TEXT_PASSWORD_ALLOWED)");
		
		normalAccountButton = new Button(bottomPane, SWT.CHECK);
		normalAccountButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				normalAccount = normalAccountButton.getSelection();
			}			
		});
		normalAccountButton.setToolTipText("When this flag is set, this is a default account type that represents a typical user. ");
		normalAccountButton.setText("Typical User Account (NORMAL_ACCOUNT)");
		
		trustedForDelegationButton = new Button(bottomPane, SWT.CHECK);
		trustedForDelegationButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				trustedForDelegation = trustedForDelegationButton.getSelection();
			}			
		});
		trustedForDelegationButton.setToolTipText("When this flag is set, the service account (the user or computer account) \nunder which a service runs is trusted for Kerberos delegation. Any such service \ncan impersonate a client requesting the service. To enable a service for \nKerberos delegation, you must set this flag on the \n userAccountControl property of the service account. ");
		trustedForDelegationButton.setText("Account is trusted for delegation (TRUSTED_FOR_DELEGATION)");
		
		notDelegatedButton = new Button(bottomPane, SWT.CHECK);
		notDelegatedButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				notDelegated = notDelegatedButton.getSelection();
			}			
		});
		notDelegatedButton.setToolTipText("When this flag is set, the security context of the user is not delegated \nto a service even if the service account is set as trusted for Kerberos delegation.");
		notDelegatedButton.setText("Account is sensitive and cannot be delegated (NOT_DELEGATED)");
		
		useDesKeyButton = new Button(bottomPane, SWT.CHECK);
		useDesKeyButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				useDesKeyOnly = useDesKeyButton.getSelection();
			}			
		});
		useDesKeyButton.setToolTipText(" (Windows 2000/Windows Server 2003) Restrict this principal to use only Data Encryption Standard (DES) encryption types for keys. ");
		useDesKeyButton.setText("Use DES encryption types for this account (USE_DES_KEY_ONLY)");
		
		noPreauthButton = new Button(bottomPane, SWT.CHECK);
		noPreauthButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				dontRequirePreauth = noPreauthButton.getSelection();
			}			
		});	
		noPreauthButton.setToolTipText("(Windows 2000/Windows Server 2003) \nWhen this flag is set, this account  \ndoes not require Kerberos pre-authentication  \nfor logging on.");
		noPreauthButton.setText("Don't require Kerberos preauthentication (DONT_REQUIRE_PREAUTH)");		
			
		
		
	//		 Here update the fields with data read
		encryptedPwdButton.setSelection(this.encryptedTextPwdAllowed);
		normalAccountButton.setSelection(this.normalAccount);
		trustedForDelegationButton.setSelection(this.trustedForDelegation);
		notDelegatedButton.setSelection(this.notDelegated);
		useDesKeyButton.setSelection(this.useDesKeyOnly);
		noPreauthButton.setSelection(this.dontRequirePreauth);
		// The lock-out checkbox is enabled only while the account is locked, so the user can clear
		// it but not set it by hand.
		lockedOutButton.setEnabled(this.accountLockedOut);				                  
		 
		// Lays out bottomPane and its parent so the newly added children get sized and placed.
		bottomPane.layout();
		bottomPane.getParent().layout();
	}
		/**
		 * Disposes the six lower checkboxes but keeps bottomPane. Their fields keep pointing at
		 * disposed widgets until createBottomPane reassigns them.
		 */
		public void disposeBottomPane()
	{
		
		encryptedPwdButton.dispose();
		normalAccountButton.dispose();
		trustedForDelegationButton.dispose();
		notDelegatedButton.dispose();
		useDesKeyButton.dispose();
		noPreauthButton.dispose();

		bottomPane.layout();
		bottomPane.getParent().layout();
	}
		
	/**
	 * Decodes a userAccountControl value into the boolean flags by subtracting each flag's value
	 * from the highest down to the lowest. This matches a bitwise test only because every flag is
	 * a distinct power of two and is tried in descending order. Reordering these blocks, or adding
	 * a flag out of order, makes a lower flag absorb a higher one's bit. Example: 66048 (0x10200)
	 * sets dontExpirePassword (65536) and leaves 512, which then sets normalAccount. Flags are
	 * only ever set to true here, never cleared, so calling this twice keeps flags from the
	 * earlier value. Bits with no constant, such as 0x0400 or 0x8000, are masked off before
	 * decoding, and generateLdapAccountInt carries them over from userAccountControl.
	 */
	public void setAccountFlags(int attributeValue)
	{
		int currentMax;
		int currentMax1;
		int currentValue = attributeValue ;   

		
		// Without this mask, a bit with no constant would be taken for a lower flag: 0x0600 would
		// set normalAccount at 0x200 and leave 0x400, and then 0x400 - 0x100 >= 0 would set
		// tempDuplicateAccount.
		currentValue = currentValue & knownFlagsMask();
		// Trace for 514: every check above 512 goes negative, normalAccount takes 512 and leaves
		// 2, accountDisabled takes 2 and leaves 0, and scriptFlag's 0 - 1 is negative.
		currentMax = TRUSTED_TO_AUTH_FOR_DELEGATION_INT ;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.trustedToAuthForDelegation = true;
			currentValue = currentMax1;
		}

		currentMax = PASSWORD_EXPIRED_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.passwordExpired = true;
			currentValue = currentMax1;
		}
		
		currentMax = DONT_REQ_PREAUTH_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.dontRequirePreauth = true;
			currentValue = currentMax1;
		}
		
		currentMax = USE_DES_KEY_ONLY_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.useDesKeyOnly = true;
			currentValue = currentMax1;
		}
		
		
		currentMax = NOT_DELEGATED_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.notDelegated = true;
			currentValue = currentMax1;
		}
		
		currentMax = TRUSTED_FOR_DELEGATION_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			this.trustedForDelegation = true;
			currentValue = currentMax1;
		}
		
		
		currentMax = SMARTCARD_REQUIRED_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			smartCardRequired = true;
			currentValue = currentMax1;
		}
		
		
		currentMax = MNS_LOGON_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			mnsLogonAccount = true;
			currentValue = currentMax1;
		}
		
		
		currentMax = DONT_EXPIRE_PASSWORD_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			dontExpirePassword = true;
			currentValue = currentMax1;
		}
		
		currentMax = SERVER_TRUST_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			serverTrustAccount = true;
			currentValue = currentMax1;
		}
		
	
		
		currentMax = WORKSTATION_TRUST_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			workstationTrustAccount = true;
			currentValue = currentMax1;
		}	
		
		
		currentMax = INTERDOMAIN_TRUST_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			interdomainTrustAccount = true;
			currentValue = currentMax1;
		}	
		
	
		
		currentMax = NORMAL_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			normalAccount = true;
			currentValue = currentMax1;
		}	
		
		currentMax = TEMP_DUPLICATE_ACCOUNT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			tempDuplicateAccount = true;
			currentValue = currentMax1;
		}	
		
		currentMax = ENCRYPTED_TEXT_PWD_ALLOWED_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			encryptedTextPwdAllowed = true;
			currentValue = currentMax1;
		}	

		currentMax = PASSWD_CANT_CHANGE_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			passwdCantChange = true;
			currentValue = currentMax1;
		}	
		
		
		currentMax = PASSWD_NOTREQD_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			passwdNotRequired = true;
			currentValue = currentMax1;
		}	
		
		
		currentMax = LOCKOUT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			lockoutFlag = true;
			currentValue = currentMax1;
		}	
	
		currentMax = HOMEDIR_REQUIRED_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			homeDirRequired = true;
			currentValue = currentMax1;
		}	
		
			
		currentMax = ACCOUNTDISABLE_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			accountDisabled = true;
			currentValue = currentMax1;
		}	
		
	
		// SCRIPT is the lowest bit and is checked last, so a masked value always ends at 0 here.
		currentMax = SCRIPT_INT;
		currentMax1 = currentValue - currentMax;
		if(currentMax1>=0)
		{
			scriptFlag = true;
			currentValue = currentMax1;
		}	
	}
	
	/**
	 * ORs all 21 flag constants; exactly these bits are decoded by setAccountFlags and rebuilt by
	 * generateLdapAccountInt. The highest bit is 0x01000000, so a masked value is never negative.
	 */
	private static int knownFlagsMask()
	{
		return SCRIPT_INT | ACCOUNTDISABLE_INT | HOMEDIR_REQUIRED_INT | LOCKOUT_INT | PASSWD_NOTREQD_INT
				| PASSWD_CANT_CHANGE_INT | ENCRYPTED_TEXT_PWD_ALLOWED_INT | TEMP_DUPLICATE_ACCOUNT_INT
				| NORMAL_ACCOUNT_INT | INTERDOMAIN_TRUST_ACCOUNT_INT | WORKSTATION_TRUST_ACCOUNT_INT
				| SERVER_TRUST_ACCOUNT_INT | DONT_EXPIRE_PASSWORD_INT | MNS_LOGON_ACCOUNT_INT
				| SMARTCARD_REQUIRED_INT | TRUSTED_FOR_DELEGATION_INT | NOT_DELEGATED_INT
				| USE_DES_KEY_ONLY_INT | DONT_REQ_PREAUTH_INT | PASSWORD_EXPIRED_INT
				| TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
	}

	/**
	 * Rebuilds userAccountControl from every flag field, including the ones with no checkbox, so
	 * those values go back unchanged. Adding works as a bitwise OR only because each flag is a
	 * distinct power of two and each is added at most once. Example: normalAccount plus
	 * dontExpirePassword gives 512 + 65536 = 66048. Bits with no constant are kept from
	 * userAccountControl.
	 */
	public int generateLdapAccountInt()
	{
		// Starts from the loaded bits outside the mask, e.g. a loaded 0x8200 keeps 0x8000, then
		// adds each set flag. With normalAccount set, the result is 0x8200 again.
		int userAccountControlInt = userAccountControl & ~knownFlagsMask();
		if(this.trustedToAuthForDelegation == true)
		{
			userAccountControlInt += this.TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
		}
		
		if(this.passwordExpired==true)
		{
			userAccountControlInt += this.PASSWORD_EXPIRED_INT;
		}
	
		
		if(this.dontRequirePreauth == true)
		{
			userAccountControlInt += this.DONT_REQ_PREAUTH_INT;
		}
		
		
		if(this.useDesKeyOnly == true)
		{
			userAccountControlInt += this.USE_DES_KEY_ONLY_INT;
		}
		
		
		if(this.notDelegated == true)
		{
			userAccountControlInt += this.NOT_DELEGATED_INT;
		}
		
	
		
		if(this.trustedForDelegation == true)
		{
			userAccountControlInt += this.TRUSTED_FOR_DELEGATION_INT;
		}
		
		if(this.smartCardRequired == true)
		{
			userAccountControlInt += this.SMARTCARD_REQUIRED_INT;
		}
		
		if(this.mnsLogonAccount == true)
		{
			userAccountControlInt += this.MNS_LOGON_ACCOUNT_INT;
		}
		
		if(this.dontExpirePassword == true)
		{
			userAccountControlInt += this.DONT_EXPIRE_PASSWORD_INT;
		}

		if(this.serverTrustAccount == true)
		{
			userAccountControlInt += this.SERVER_TRUST_ACCOUNT_INT;
		}
		
	
		
		if(this.workstationTrustAccount == true)
		{
			userAccountControlInt += this.WORKSTATION_TRUST_ACCOUNT_INT;
		}	
		
		
		if(this.interdomainTrustAccount == true)
		{
			userAccountControlInt += this.INTERDOMAIN_TRUST_ACCOUNT_INT;
		}
		
		if(this.normalAccount == true)
		{
			userAccountControlInt += this.NORMAL_ACCOUNT_INT;
		}
		
		
		if(this.tempDuplicateAccount == true)
		{
			userAccountControlInt += this.TEMP_DUPLICATE_ACCOUNT_INT;
		}
		
	
		
		if(this.encryptedTextPwdAllowed == true)
		{
			userAccountControlInt += this.ENCRYPTED_TEXT_PWD_ALLOWED_INT;
		}
		
		if(this.passwdCantChange == true)
		{
			userAccountControlInt += this.PASSWD_CANT_CHANGE_INT;
		}
		
		
		if(this.passwdNotRequired == true)
		{
			userAccountControlInt += this.PASSWD_NOTREQD_INT;
		}
	
		
		if(this.lockoutFlag == true)
		{
			userAccountControlInt += this.LOCKOUT_INT;
		}
	
		
		if(this.homeDirRequired == true)
		{
			userAccountControlInt += this.HOMEDIR_REQUIRED_INT;
		}	
		
		
		if(this.accountDisabled == true)
		{
			userAccountControlInt += this.ACCOUNTDISABLE_INT;
		}
	
		
		if(this.scriptFlag == true)
		{
			userAccountControlInt += this.SCRIPT_INT;
		}		

		
		return userAccountControlInt;
	}

	public void setLockedOutFlag()
	{
	}

	/**
	 * pwdLastSet "0" sets mustChangePassword, and no value ever clears it here. lockoutTime "0"
	 * clears accountLockedOut and any other non-empty value sets it. Null or an empty string
	 * leaves it as it was.
	 */
	public void setUserMustChangePassword()
	{
		if(pwdLastSet!=null)
		{
			if(pwdLastSet.equals("0"))
			{
				this.mustChangePassword = true;
			}
		}
		
		if(lockOutTime!=null)
		{
			if(lockOutTime.equals("0"))
			{
				this.accountLockedOut = false;
			}
			else if(!lockOutTime.equals(""))
			{
				this.accountLockedOut = true;
			}
		
		}

	
	}
	
	/**
	 * Converts the current time with ADTimestamp.asTimestamp and returns the long as a decimal
	 * string. Any exception from the conversion yields null, so callers must handle null.
	 */
	public static String getCurrentADTime()
	{
		try {
			
			Date currentDate = new Date(System.currentTimeMillis());
			return Long.toString(ADTimestamp.asTimestamp(currentDate));
			
			
		} catch (Exception ex) {
			

			return null;
		}		
	}

}
