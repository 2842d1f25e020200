/*
 * Shows an SWT dialog that decodes an account's userAccountControl bit mask into one boolean per
 * flag, shows those flags as checkboxes, and can turn them back into an integer. The constructor
 * pulls pwdLastSet, userAccountControl and lockouttime out of the supplied attribute array.
 * createDialogArea then decodes the integer with setAccountFlags before it builds any widget,
 * because every checkbox takes its first tick from those booleans. The widgets sit in one tab with
 * three groups: locked-out, must-change-password, and a scrolled list of account options. The last
 * twelve option checkboxes live in a separate bottom pane that can be disposed and filled again.
 * Checkbox handlers write the user's ticks back into the booleans, and generateLdapAccountInt adds
 * up the constants of every true boolean to rebuild the value.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Extends JFace Dialog, whose open() builds the shell and then calls the overridden
 * configureShell, createDialogArea, createButtonsForButtonBar and getInitialSize. The flag fields
 * must therefore be filled before open() runs, and the constructor and createDialogArea see to
 * that.
 */
public class UserAccountTest extends Dialog {

	/**
	 * Parent shell from the constructor. createTabItem overwrites it with the shell it receives,
	 * and createDialogArea passes this same field to it.
	 */
	private org.eclipse.swt.widgets.Shell shell;

	/**
	 * Kept so close() can dispose it before the base class tears down the shell. It is null after
	 * close().
	 */
	private org.eclipse.swt.widgets.TabFolder tabFolder;

	//** Account Option Buttons
	Button encryptedTextPwdButton;
	/**
	 * Together with encryptedTextPwdButton, these hold the twelve bottom-pane checkboxes as fields
	 * rather than locals, so that disposeBottomPane can reach them. Each createBottomPane call
	 * assigns all of them again.
	 */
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
	Button trustedToAuthForDelegationButton;
	
	/**
	 * Holds the twelve bottom-pane checkboxes. createScrollableComposite assigns a new one each
	 * time it runs, and createBottomPane and disposeBottomPane both act on whichever pane was
	 * assigned last.
	 */
	private Composite bottomPane;
	
	/**
	 * There is one flag per constant below, and all start false. setAccountFlags only ever sets
	 * them to true, checkbox handlers copy the user's ticks into them, and generateLdapAccountInt
	 * reads them back.
	 */
	boolean logonScript=false;
	boolean accountDisabled=false;
	boolean homeDirRequired=false;
	/**
	 * Private, and no checkbox in this class writes it. It only changes through setAccountFlags
	 * and goes unchanged into generateLdapAccountInt.
	 */
	private boolean lockedOut=false;
	boolean passwdNotRequired=false;
	/**
	 * Like lockedOut, this has no checkbox, so its bit comes back out of generateLdapAccountInt
	 * exactly as it was decoded.
	 */
	private boolean passwdCantChange=false;
	boolean encryptedTextPwdAllowed=false;
	boolean tempDuplicateAccount=false;
	boolean normalAccount=false;
	boolean interdomainTrustAccount=false;
	boolean workstationTrustAccount=false;
	boolean serverTrustAccount=false;
	boolean passwordNeverExpires=false;
	boolean mnsLogonAccount=false;
	boolean smartCardRequired=false;
	boolean trustedForDelegation=false;
	boolean notDelegated=false;
	boolean useDesKeyOnly=false;
	boolean dontRequirePreauth=false;
	boolean passwordExpired=false;
	boolean trustedToAuthForDelegation=false;
	
	/**
	 * Single-bit masks for userAccountControl, each a distinct power of two. setAccountFlags masks
	 * with their union and tests them from largest to smallest, and generateLdapAccountInt adds
	 * them up. A new constant must therefore be a fresh bit, and it must go into both methods at
	 * its place in the descending order.
	 */
	public static int SCRIPT_INT=0x1;
	public static int ACCOUNTDISABLE_INT=0x2;
	public static int HOMEDIR_REQUIRED_INT=0x8;
	public static int LOCKOUT_INT=0x10;
	public static int PASSWD_NOTREQD_INT=0x20;
	public static int PASSWD_CANT_CHANGE_INT=0x40;
	public static int ENCRYPTED_TEXT_PWD_ALLOWED_INT=0x80;
	public static int TEMP_DUPLICATE_ACCOUNT_INT=0x100;
	public static int NORMAL_ACCOUNT_INT=0x200;
	public static int INTERDOMAIN_TRUST_ACCOUNT_INT=0x800;
	public static int WORKSTATION_TRUST_ACCOUNT_INT=0x1000;
	public static int SERVER_TRUST_ACCOUNT_INT=0x2000;
	public static int DONT_EXPIRE_PASSWORD_INT=0x10000;
	public static int MNS_LOGON_ACCOUNT_INT=0x20000;
	public static int SMARTCARD_REQUIRED_INT=0x40000;
	public static int TRUSTED_FOR_DELEGATION_INT=0x80000;
	public static int NOT_DELEGATED_INT=0x100000;
	public static int USE_DES_KEY_ONLY_INT=0x200000;
	public static int DONT_REQ_PREAUTH_INT=0x400000;
	public static int PASSWORD_EXPIRED_INT=0x800000;
	public static int TRUSTED_TO_AUTH_FOR_DELEGATION_INT=0x1000000;
	public int value=0;
	/**
	 * Raw integer parsed from the userAccountControl attribute. It stays 0 if that attribute is
	 * absent or fails to parse, and 0 decodes to every flag false.
	 */
	public int userAccountControl=0;
	/**
	 * Text of pwdLastSet as received, or null when absent. Only the exact string 0 has an effect,
	 * in setUserMustChangePassword.
	 */
	public String pwdLastSet;
	/**
	 * Text of the lockouttime attribute, matched without regard to case, or null when absent.
	 * setUserMustChangePassword only reacts to the exact string 0.
	 */
	public String lockOutTime; 

	/**
	 * Assigned in createComposite and null until then, which setUserMustChangePassword checks
	 * before ticking it.
	 */
	private Button accountLockedOutButton;

	private Button mustChangePasswordButton;
	
	/**
	 * Reads the attributes before open() can run, so the parsed fields are ready when
	 * createDialogArea decodes them. SWT.RESIZE is OR-ed into the inherited style, which keeps the
	 * other style bits and lets the user resize the dialog.
	 */
	public UserAccountTest(org.eclipse.swt.widgets.Shell parent, String selectedGroupDomainPath, AdvLdapAttribute values[]) {
		super(parent);
		shell=parent;
		
		SetValues(values);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Scans every attribute and keeps three of them by name, compared without regard to case. When
	 * a name appears twice the last one wins, because each match overwrites the field. A null
	 * array, or an entry whose attribute name is null, throws a NullPointerException here. Other
	 * attribute names are skipped.
	 */
	public void SetValues(AdvLdapAttribute[] values){
		for(int x=0; x < values.length; x++){
			AdvLdapAttribute currentAttribute=values[x];
			if(currentAttribute.attribute.equalsIgnoreCase("pwdLastSet")){
				pwdLastSet=currentAttribute.value;
			}else
				if(currentAttribute.attribute.equalsIgnoreCase("userAccountControl")){
					// Integer.parseInt rejects non-digits and text outside the int range. For
					// example, 514 sets the field to 514, while abc prints the stack trace and
					// leaves the earlier value, which is 0 on first use.
					try{
						userAccountControl=Integer.parseInt(currentAttribute.value);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}else
					if(currentAttribute.attribute.equalsIgnoreCase("lockouttime")){
						lockOutTime=currentAttribute.value;
					}
		}
		
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// Decoding must come first, because every checkbox built below copies its starting tick
		// from the booleans this call sets.
		setAccountFlags(userAccountControl);	
		// On a first open both checkboxes are still null here, so only the later call, after
		// createTabItem, can tick them.
		setUserMustChangePassword();
	      // The base Dialog supplies the padded container. A FillLayout with 5-pixel margins makes
	      // the single tab folder take up all of it.
	      Composite container = (Composite) super.createDialogArea(parent);
		FillLayout layout =new FillLayout();
	       layout.marginWidth=5;
	       layout.marginHeight=5;
		container.setLayout(layout);
		
	     tabFolder = new TabFolder(container, SWT.NONE);
	    createTabItem(tabFolder,shell);
		// Repeated now that createTabItem has built the two checkboxes this method may tick.
		setUserMustChangePassword();
		return container;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Only a Close button is added. It carries CANCEL_ID, so JFace's buttonPressed sends it to
		// cancelPressed, which calls the overridden close().
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
	}

	protected Point getInitialSize() {
		// Fixed starting size in pixels. The user can still resize the dialog, because the
		// constructor adds SWT.RESIZE.
		return new Point(531, 591);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("User Group Membership Test");
		// The icon is looked up through SWTResourceManager relative to the AdvLdapMainApp class,
		// so the image path is resolved against that class's location on the classpath.
		shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/allgroupsentrymemberof.gif"));
	}

	@Override
	public boolean close() {
		// Disposes the tab folder and every widget under it before the base close disposes the
		// shell, then clears the field.
		tabFolder.dispose();
		tabFolder=null;
		return super.close();
	}

	public void createTabItem(org.eclipse.swt.widgets.TabFolder parent, org.eclipse.swt.widgets.Shell shell) {
		Composite compMaster;
		
		// Clears the cancelled flag on the shared main-browser object through
		// setGroupWorkderCancelled(false) before any widget is built.
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		this.shell=shell;
		TabItem tabInformation = new TabItem(parent, SWT.NONE);
		tabInformation.setText("Member of");		
		// SWT requires a TabItem's control to be a direct child of the TabFolder, which is why the
		// composite is created on parent rather than on the item.
		compMaster = new Composite(parent, SWT.NONE);
		compMaster.setLayout(new FillLayout());
		createComposite(compMaster);
	    tabInformation.setControl(compMaster);
	}

	/**
	 * Stacks three groups in one grid column with 10 pixels between them. The locked-out and
	 * must-change-password groups take only extra width, while the account-options group takes
	 * extra width and height, so any spare dialog height goes to its scrolled area.
	 */
	public void createComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing=10;
        composite.setLayout(gridLayout);
		
		 Group accountLockedOutGroup=new Group(composite,SWT.NONE);
		 accountLockedOutGroup.setText("Account Locked Out");
	        	        
	       accountLockedOutGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
				GridLayout accountLockedOutGrid=new GridLayout();
				accountLockedOutGrid.marginHeight=8;
				accountLockedOutGrid.numColumns=2;

		accountLockedOutGroup.setLayout(accountLockedOutGrid);
		accountLockedOutButton=new Button(accountLockedOutGroup,SWT.CHECK);
		GridData buttonLayoutData=new GridData(SWT.FILL, SWT.CENTER, true, false);
		accountLockedOutButton.setLayoutData(buttonLayoutData);
		accountLockedOutButton.setText("Account is locked out");
							
		// Two empty labels pad the two-column grid. The checkbox fills row one, column one; the
		// first label fills row one, column two; and the second label fills row two, column one.
		// That places the Apply button in row two, column two.
		Label cantModifyButtonGrid=new Label(accountLockedOutGroup,SWT.NULL);
		Label cantModifyButtonGrid1=new Label(accountLockedOutGroup,SWT.NULL);
		
		
		Button saveAccountLockedOutButton=new Button(accountLockedOutGroup,SWT.NULL);
		saveAccountLockedOutButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    }
		});
		saveAccountLockedOutButton.setText("Apply Account Locked Out Value");
		
		 Group mustChangePasswordGroup=new Group(composite,SWT.NONE);		 
        
		 mustChangePasswordGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
					GridLayout mustChangePasswordGrid=new GridLayout();
					mustChangePasswordGrid.numColumns=2;
					mustChangePasswordGrid.marginHeight=8;

		 mustChangePasswordGroup.setLayout(mustChangePasswordGrid);

		 mustChangePasswordGroup.setText("Must Change Password");
		 mustChangePasswordButton=new Button(mustChangePasswordGroup,SWT.CHECK);
		 GridData buttonLayoutData1=new GridData(SWT.FILL, SWT.CENTER, true, false);
		 mustChangePasswordButton.setLayoutData(buttonLayoutData1);
		 mustChangePasswordButton.setText("User must Change password at next logon");
							
		 // Uses the same two-label padding as the locked-out group, so this Apply button also sits
		 // in the right column of the second row.
		 Label cantModifyButtonGrid2=new Label(mustChangePasswordGroup,SWT.NULL);
		 Label cantModifyButtonGrid3=new Label(mustChangePasswordGroup,SWT.NULL);
		 Button saveMustChangePasswordButton=new Button(mustChangePasswordGroup,SWT.NULL);
		 saveMustChangePasswordButton.addSelectionListener(new UserAccountTestSaveMustChangePasswordListener(this));
		 saveMustChangePasswordButton.setText("Apply Must Change Password Value");
		 
	        
	        Group accountOptionsGroup=new Group(composite,SWT.NONE);		 
	        accountOptionsGroup.setText("Account Options");
		 accountOptionsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));			
			GridLayout accountOptionsGrid=new GridLayout();
			accountOptionsGrid.verticalSpacing=10;
			accountOptionsGrid.marginHeight=8;

	        accountOptionsGroup.setLayout(accountOptionsGrid);
		
			// Scrolls the option checkboxes inside the group. Its grid data takes all spare space,
			// so the viewport grows with the dialog.
			ScrolledComposite compositeScroll = new ScrolledComposite(accountOptionsGroup,SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			GridData gridData=new GridData(SWT.FILL, SWT.FILL, true, true);
			compositeScroll.setLayoutData(gridData);
			// This call builds checkboxes directly inside the ScrolledComposite, and the call
			// below builds another set inside composite1. createScrollableComposite reassigns
			// bottomPane and the twelve button fields each time, so afterwards they refer to the
			// widgets inside composite1.
			createScrollableComposite(compositeScroll);  
	    
			   Composite composite1 = new Composite(compositeScroll, SWT.NONE);
			    // Unless expand is turned on, a ScrolledComposite shows its content at the
			    // content's own size. This fixed 479 by 229 size therefore decides when the scroll
			    // bars appear, and content laid out beyond it is cut off rather than scrolled.
			    composite1.setSize(479,229);
			    composite1.setLayout(new GridLayout());

			   createScrollableComposite(composite1);  
			    // Makes composite1 the child that the ScrolledComposite moves when the user
			    // scrolls.
			    compositeScroll.setContent(composite1);
			    
			    Button saveAccountOptionsButton=new Button(accountOptionsGroup,SWT.NULL);
			    saveAccountOptionsButton.addSelectionListener(new UserAccountTestSaveAccountOptionsListener(this));
	    // END alignment without grab keeps the Apply button at the right edge, below the scrolled
	    // area, at its preferred size.
	    GridData gridData1=new GridData(SWT.END, SWT.CENTER, false, false);
			    saveAccountOptionsButton.setLayoutData(gridData1);
			    saveAccountOptionsButton.setText("Apply Account Options");
			    
				ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		
		}	

	/**
	 * Builds, inside the given composite, the seven option checkboxes that are always shown, then
	 * an empty bottomPane and a spacer, and finally fills bottomPane through createBottomPane.
	 * Each checkbox is created and given its listener first, and only then gets its starting tick
	 * from the decoded booleans.
	 */
	public void createScrollableComposite(Composite composite1){
	    Composite accountOptionsComposite=new Composite(composite1,SWT.NONE);
	    accountOptionsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
	    GridLayout fillLayout=new GridLayout();
	    fillLayout.verticalSpacing=10;
	    accountOptionsComposite.setLayout(fillLayout);
	    
	    Button accountDisabledCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    accountDisabledCheckBox.addSelectionListener(new UserAccountTestAccountDisabledListener(this, accountDisabledCheckBox));
	    accountDisabledCheckBox.setToolTipText("When this flag is set, the user account is disabled.");
	    accountDisabledCheckBox.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    accountDisabledCheckBox.setText("Account is disabled (ACCOUNTDISABLE)");
	    
	    Button passwdNotRequiredCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    passwdNotRequiredCheckBox.addSelectionListener(new UserAccountTestPasswdNotRequiredListener(this, passwdNotRequiredCheckBox));	    
	    passwdNotRequiredCheckBox.setToolTipText("When this flag is set, no password is required.");
	    passwdNotRequiredCheckBox.setText("No Password is required (PASSWD_NOTREQD)");

	    Button passwordExpiredCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    // Disabled, so the user cannot click it and it only displays the decoded PASSWORD_EXPIRED
	    // state.
	    passwordExpiredCheckBox.setEnabled(false);
	    passwordExpiredCheckBox.addSelectionListener(new UserAccountTestPasswordExpiredListener(this, passwordExpiredCheckBox));	  
	    passwordExpiredCheckBox.setToolTipText("(Windows 2000/Windows Server 2003) When this flag is set, the user's password has expired.");
	    passwordExpiredCheckBox.setText("Password is expired (PASSWORD_EXPIRED)");

	    Button passwordNeverExpiresCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    passwordNeverExpiresCheckBox.addSelectionListener(new UserAccountTestPasswordNeverExpiresListener(this, passwordNeverExpiresCheckBox));	  
	    passwordNeverExpiresCheckBox.setToolTipText("Represents the password, which should never expire on the account. ");
	    passwordNeverExpiresCheckBox.setText("Password never expires (DONT_EXPIRE_PASSWD)");	    
	    
	    Button smartCardRequiredCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    smartCardRequiredCheckBox.addSelectionListener(new UserAccountTestSmartCardRequiredListener(this, smartCardRequiredCheckBox));	  
	    smartCardRequiredCheckBox.setToolTipText("When this flag is set, it forces the user to log on by using a smart card. ");
	    smartCardRequiredCheckBox.setText("Smart Card Required (SMARTCARD_REQUIRED)");	    


	    Button homeDirRequiredCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    homeDirRequiredCheckBox.addSelectionListener(new UserAccountTestHomeDirRequiredListener(this, homeDirRequiredCheckBox));	  
	    homeDirRequiredCheckBox.setToolTipText("When this flag is set, the home folder is required.");
	    homeDirRequiredCheckBox.setText("Home Folder is required (HOMEDIR_REQUIRED)");	    
	    

	    // Declared final so that the anonymous listener below can capture it.
	    final Button logonScriptCheckBox=new Button(accountOptionsComposite, SWT.CHECK);
	    logonScriptCheckBox.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    	// Copies the tick straight into the field, so generateLdapAccountInt sees it
		    	// without any separate save step.
		    	logonScript=logonScriptCheckBox.getSelection();
		    }
		});	
	    logonScriptCheckBox.setToolTipText("When this flag is set, the logon script will be run.");
	    logonScriptCheckBox.setText("Logon script will be run (SCRIPT)");	
	    
	    // SWT's setSelection sends no selection event, so setting the ticks here leaves the
	    // listeners and fields untouched. The booleans must already have been decoded by
	    // setAccountFlags.
	    accountDisabledCheckBox.setSelection(accountDisabled);
	    passwdNotRequiredCheckBox.setSelection(passwdNotRequired);
	    passwordExpiredCheckBox.setSelection(passwordExpired);
	    passwordNeverExpiresCheckBox.setSelection(passwordNeverExpires);
	    smartCardRequiredCheckBox.setSelection(smartCardRequired);
	    homeDirRequiredCheckBox.setSelection(homeDirRequired);	
	    logonScriptCheckBox.setSelection(logonScript);	
	    
	    // Created before the spacer, so in composite1's single-column grid the bottom-pane
	    // checkboxes appear above the spacer. The spacer has no children, and its height comes
	    // from its 15-pixel margins.
	    bottomPane=new Composite(composite1,SWT.NONE);
	    bottomPane.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    GridLayout bottomPaneGrid=new GridLayout();
	    bottomPaneGrid.verticalSpacing=10;

	    bottomPane.setLayout(bottomPaneGrid);

	    Composite spacer=new Composite(composite1,SWT.NONE);
	    spacer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    GridLayout spacerGrid=new GridLayout();
	    spacerGrid.marginHeight=15;
	    spacer.setLayout(spacerGrid);

	    // createBottomPane adds its checkboxes to the bottomPane field, so that field must be set
	    // before this call, as it is above.
	    createBottomPane(composite1);
	    
	}

	/**
	 * Adds the twelve remaining flag checkboxes to bottomPane, connects each to its boolean, ticks
	 * each from the decoded state, and lays the pane out again. disposeBottomPane removes exactly
	 * these twelve and leaves bottomPane in place, so calling this method again fills the same
	 * pane anew.
	 */
	public void createBottomPane(Composite composite1){
	     
	     encryptedTextPwdButton=new Button(this.bottomPane, SWT.CHECK);
	    // The first four checkboxes copy their tick straight into the matching field. The other
	    // eight pass this dialog to a separate listener class.
	    encryptedTextPwdButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    	encryptedTextPwdAllowed=encryptedTextPwdButton.getSelection();
		    }
		});	
	    encryptedTextPwdButton.setToolTipText("When this flag is set, the user can send an encrypted password. ");
	    encryptedTextPwdButton.setText("User can send an encrypted password (ENCRYPTED_TEXT_PASSWORD_ALLOWED)");	
	    
	     tempDuplicateAccountButton=new Button(this.bottomPane, SWT.CHECK);
	    tempDuplicateAccountButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    	tempDuplicateAccount=tempDuplicateAccountButton.getSelection();
		    }
		});	
	    tempDuplicateAccountButton.setToolTipText("This is an account for users whose primary account is in another domain. \nThis account provides user access to this domain, \nbut not to any domain that trusts this domain. \nThis is sometimes referred to as a local user account.");
	    tempDuplicateAccountButton.setText("Temporary duplicate Account (TEMP_DUPLICATE_ACCOUNT_FLAG)");	
	    
	     normalAccountButton=new Button(this.bottomPane, SWT.CHECK);
	    normalAccountButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    	normalAccount=normalAccountButton.getSelection();
		    }
		});	
	    normalAccountButton.setToolTipText("When this flag is set, this is a default account type that represents a typical user. ");
	    normalAccountButton.setText("Typical User Account (NORMAL_ACCOUNT)");	
	    
	     interdomainTrustButton=new Button(this.bottomPane, SWT.CHECK);
	    interdomainTrustButton.addSelectionListener(new SelectionAdapter(){
		    public void widgetSelected(SelectionEvent selectionEvent){
		    	interdomainTrustAccount=interdomainTrustButton.getSelection();
		    }
		});	
	    interdomainTrustButton.setToolTipText("When this flag is set, this is a permit to trust an account for a system domain that trusts other domains. ");
	    interdomainTrustButton.setText("Interdomain trust account  (INTERDOMAIN_TRUST_ACCOUNT)");	
	    
	    workstationTrustButton=new Button(this.bottomPane, SWT.CHECK);
	    workstationTrustButton.addSelectionListener(new UserAccountTestWorkstationTrustListener(this));	
	    workstationTrustButton.setToolTipText("When this flag is set, this is a computer account for a computer that is running Microsoft Windows NT 4.0 Workstation, \nMicrosoft Windows NT 4.0 Server, Microsoft Windows 2000 Professional, or \nWindows 2000 Server and is a member of this domain.");
	    workstationTrustButton.setText("Workstation Trust Account (WORKSTATION_TRUST_ACCOUNT )");	
	    
	    serverTrustButton=new Button(this.bottomPane, SWT.CHECK);
	    serverTrustButton.addSelectionListener(new UserAccountTestServerTrustListener(this));	
	    serverTrustButton.setToolTipText("When this flag is set, this is a computer account for a domain controller that is a member of this domain. ");
	    serverTrustButton.setText("Server Trust Account (SERVER_TRUST_ACCOUNT)");	
	    
	    mnsLogonButton=new Button(this.bottomPane, SWT.CHECK);
	    mnsLogonButton.addSelectionListener(new UserAccountTestMnsLogonListener(this));	
	    mnsLogonButton.setToolTipText("When this flag is set, this is an MNS logon account. ");
	    mnsLogonButton.setText("Mns logon account (MNS_LOGON_ACCOUNT)");	
	    
	    trustedForDelegationButton=new Button(this.bottomPane, SWT.CHECK);
	    trustedForDelegationButton.addSelectionListener(new UserAccountTestTrustedForDelegationListener(this));	
	    trustedForDelegationButton.setToolTipText("When this flag is set, the service account (the user or computer account) \nunder which a service runs is trusted for Kerberos delegation. Any such service \ncan impersonate a client requesting the service. To enable a service for \nKerberos delegation, you must set this flag on the \n userAccountControl property of the service account. ");
	    trustedForDelegationButton.setText("Trusted for Delegation (TRUSTED_FOR_DELEGATION)");	
	    
	    notDelegatedButton=new Button(this.bottomPane, SWT.CHECK);
	    notDelegatedButton.addSelectionListener(new UserAccountTestNotDelegatedListener(this));	
	    notDelegatedButton.setToolTipText("When this flag is set, the security context of the user is not delegated \nto a service even if the service account is set as trusted for Kerberos delegation.");
	    notDelegatedButton.setText("Not Delegated (NOT_DELEGATED)");	
	    
	    useDesKeyOnlyButton=new Button(this.bottomPane, SWT.CHECK);
	    useDesKeyOnlyButton.addSelectionListener(new UserAccountTestUseDesKeyOnlyListener(this));	
	    useDesKeyOnlyButton.setToolTipText(" (Windows 2000/Windows Server 2003) Restrict this principal to use only Data Encryption Standard (DES) encryption types for keys. ");
	    useDesKeyOnlyButton.setText("Use DES Key only (USE_DES_KEY_ONLY)");	
	    
	    dontRequirePreauthButton=new Button(this.bottomPane, SWT.CHECK);
	    dontRequirePreauthButton.addSelectionListener(new UserAccountTestDontRequirePreauthListener(this));	
	    dontRequirePreauthButton.setToolTipText("(Windows 2000/Windows Server 2003) \nWhen this flag is set, this account  \ndoes not require Kerberos pre-authentication  \nfor logging on.");
	    dontRequirePreauthButton.setText("Don't require preauth (DONT_REQUIRE_PREAUTH)");	
	    
	    trustedToAuthForDelegationButton=new Button(this.bottomPane, SWT.CHECK);
	    trustedToAuthForDelegationButton.addSelectionListener(new UserAccountTestTrustedToAuthForDelegationListener(this));	
	    trustedToAuthForDelegationButton.setToolTipText("(Windows 2000/Windows Server 2003) \nWhen this flag is set,the account is enabled for delegation.  \nThis is a security-sensitive setting. Accounts with this option  \nenabled should be tightly controlled. This setting allows  \na service that runs under the account to assume  \na client's identity and authenticate as that user  \nto other remote servers on the network. ");
	    trustedToAuthForDelegationButton.setText("Trusted to Auth for Delegation (TRUSTED_TO_AUTH_FOR_DELEGATION)");	
	    	    	   
	    // Ticks are set only after every listener is attached. Because setSelection raises no
	    // selection event, the fields keep their decoded values.
	    encryptedTextPwdButton.setSelection(encryptedTextPwdAllowed);
	    tempDuplicateAccountButton.setSelection(tempDuplicateAccount);
	    normalAccountButton.setSelection(normalAccount);
	    interdomainTrustButton.setSelection(interdomainTrustAccount);
	    workstationTrustButton.setSelection(workstationTrustAccount);
	    serverTrustButton.setSelection(serverTrustAccount);
	    mnsLogonButton.setSelection(mnsLogonAccount);
	    trustedForDelegationButton.setSelection(trustedForDelegation);
	    notDelegatedButton.setSelection(notDelegated);
	    useDesKeyOnlyButton.setSelection(useDesKeyOnly);
	    dontRequirePreauthButton.setSelection(dontRequirePreauth);
	    trustedToAuthForDelegationButton.setSelection(trustedToAuthForDelegation);
	    
	    // Widgets added after a parent was laid out get no size until another layout pass, so both
	    // bottomPane and its parent are laid out again.
	    bottomPane.layout();
	    bottomPane.getParent().layout();

		}
	
	/**
	 * Disposes the twelve bottom-pane checkboxes but not bottomPane itself, then lays out again so
	 * the emptied pane shrinks. The button fields still point at the disposed widgets afterwards,
	 * and most SWT calls on them throw SWTException until createBottomPane runs again.
	 */
	public void disposeBottomPane(){
	    encryptedTextPwdButton.dispose();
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
	    trustedToAuthForDelegationButton.dispose();

	    bottomPane.layout();
	    bottomPane.getParent().layout();
	}
	
	/**
	 * Turns set bits into booleans by peeling off known bits from the largest constant down. A
	 * remaining value at least as large as a constant means that bit is set, because all smaller
	 * constants together add up to less than it. For 514, the mask keeps 514; NORMAL_ACCOUNT_INT
	 * takes 512, leaving 2; and ACCOUNTDISABLE_INT takes 2, leaving 0. Only normalAccount and
	 * accountDisabled become true. Flags are only set, never cleared, so a second call adds to the
	 * earlier results.
	 */
	public void setAccountFlags(int value){
	    // The order must stay descending. A smaller constant tested first could be subtracted out
	    // of a larger flag's share of the value.
	    // Bits with no listed constant are cleared first.
	    value&=(TRUSTED_TO_AUTH_FOR_DELEGATION_INT|PASSWORD_EXPIRED_INT|DONT_REQ_PREAUTH_INT|USE_DES_KEY_ONLY_INT|NOT_DELEGATED_INT|TRUSTED_FOR_DELEGATION_INT|SMARTCARD_REQUIRED_INT|MNS_LOGON_ACCOUNT_INT|DONT_EXPIRE_PASSWORD_INT|SERVER_TRUST_ACCOUNT_INT|WORKSTATION_TRUST_ACCOUNT_INT|INTERDOMAIN_TRUST_ACCOUNT_INT|NORMAL_ACCOUNT_INT|TEMP_DUPLICATE_ACCOUNT_INT|ENCRYPTED_TEXT_PWD_ALLOWED_INT|PASSWD_CANT_CHANGE_INT|PASSWD_NOTREQD_INT|LOCKOUT_INT|HOMEDIR_REQUIRED_INT|ACCOUNTDISABLE_INT|SCRIPT_INT);
	    // Every constant lies below bit 25, so the mask also clears the sign bit and the value is
	    // never negative when these tests start. For example, 0x1000200 minus 0x1000000 gives
	    // 0x200, so trustedToAuthForDelegation is set and 0x200 is passed on to the smaller tests.
	    int subtractInt=value-TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
	    if(subtractInt>=0){
	    	trustedToAuthForDelegation=true;
	    	value=subtractInt;
	    	}
	   subtractInt=value-PASSWORD_EXPIRED_INT;
	    if(subtractInt>=0){
	    	passwordExpired=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-DONT_REQ_PREAUTH_INT;
	    if(subtractInt>=0){
	    	dontRequirePreauth=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-USE_DES_KEY_ONLY_INT;
	    if(subtractInt>=0){
	    	useDesKeyOnly=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-NOT_DELEGATED_INT;
	    if(subtractInt>=0){
	    	notDelegated=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-TRUSTED_FOR_DELEGATION_INT;
	    if(subtractInt>=0){
	    	trustedForDelegation=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-SMARTCARD_REQUIRED_INT;
	    if(subtractInt>=0){
	    	smartCardRequired=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-MNS_LOGON_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	mnsLogonAccount=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-DONT_EXPIRE_PASSWORD_INT;
	    if(subtractInt>=0){
	    	passwordNeverExpires=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-SERVER_TRUST_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	serverTrustAccount=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-WORKSTATION_TRUST_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	workstationTrustAccount=true;
	    	value=subtractInt;
	    	}	   
	    subtractInt=value-INTERDOMAIN_TRUST_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	interdomainTrustAccount=true;
	    	value=subtractInt;
	    	}	   
	   subtractInt=value-NORMAL_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	normalAccount=true;
	    	value=subtractInt;
	    	}	   
	   subtractInt=value-TEMP_DUPLICATE_ACCOUNT_INT;
	    if(subtractInt>=0){
	    	tempDuplicateAccount=true;
	    	value=subtractInt;
	    	}	   
	  subtractInt=value-ENCRYPTED_TEXT_PWD_ALLOWED_INT;
	    if(subtractInt>=0){
	    	encryptedTextPwdAllowed=true;
	    	value=subtractInt;
	    	}	   
	   subtractInt=value-PASSWD_CANT_CHANGE_INT;
	    if(subtractInt>=0){
	    	passwdCantChange=true;
	    	value=subtractInt;
	    	}	   
	  subtractInt=value-PASSWD_NOTREQD_INT;
	    if(subtractInt>=0){
	    	passwdNotRequired=true;
	    	value=subtractInt;
	    	} 	   
	  subtractInt=value-LOCKOUT_INT;
	    if(subtractInt>=0){
	    	lockedOut=true;
	    	value=subtractInt;
	    	}
	  subtractInt=value-HOMEDIR_REQUIRED_INT;
	    if(subtractInt>=0){
	    	homeDirRequired=true;
	    	value=subtractInt;
	    	}
	  subtractInt=value-ACCOUNTDISABLE_INT;
	    if(subtractInt>=0){
	    	accountDisabled=true;
	    	value=subtractInt;
	    	}
	  subtractInt=value-SCRIPT_INT;
	    if(subtractInt>=0){
	    	logonScript=true;
	    	value=subtractInt;
	    	} 
	    }
	    
	/**
	 * Re-encodes the booleans by adding each true flag's constant. Each constant is a distinct
	 * single bit, so adding works like OR-ing and no carry can occur. With normalAccount and
	 * accountDisabled true, the result is 512 + 2 = 514, the reverse of the setAccountFlags
	 * example. Bits of userAccountControl outside the listed constants are not carried over,
	 * because only the booleans are read here.
	 */
	public int generateLdapAccountInt(){
	    int currentInt=0;
	    
	    if(this.trustedToAuthForDelegation)
	    	currentInt+=TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
	    if(this.passwordExpired)
	    	currentInt+=PASSWORD_EXPIRED_INT;
	    if(this.dontRequirePreauth)
	    	currentInt+=DONT_REQ_PREAUTH_INT;
	    if(this.useDesKeyOnly)
	    	currentInt+=USE_DES_KEY_ONLY_INT;
	    if(this.notDelegated)
	    	currentInt+=NOT_DELEGATED_INT;
	    if(this.trustedForDelegation)
	    	currentInt+=TRUSTED_FOR_DELEGATION_INT;
	    if(this.smartCardRequired)
	    	currentInt+=SMARTCARD_REQUIRED_INT;
	    if(this.mnsLogonAccount)
	    	currentInt+=MNS_LOGON_ACCOUNT_INT;
	    if(this.passwordNeverExpires)
	    	currentInt+=DONT_EXPIRE_PASSWORD_INT;
	    if(this.serverTrustAccount)
	    	currentInt+=SERVER_TRUST_ACCOUNT_INT;
	    if(this.workstationTrustAccount)
	    	currentInt+=WORKSTATION_TRUST_ACCOUNT_INT;
	    if(this.interdomainTrustAccount)
	    	currentInt+=INTERDOMAIN_TRUST_ACCOUNT_INT;
	    if(this.normalAccount)
	    	currentInt+=NORMAL_ACCOUNT_INT;
	    if(this.tempDuplicateAccount)
	    	currentInt+=TEMP_DUPLICATE_ACCOUNT_INT;
	    if(this.encryptedTextPwdAllowed)
	    	currentInt+=ENCRYPTED_TEXT_PWD_ALLOWED_INT;
	    if(this.passwdCantChange)
	    	currentInt+=PASSWD_CANT_CHANGE_INT;
		    if(this.passwdNotRequired)
		    	currentInt+=PASSWD_NOTREQD_INT;
		    if(this.lockedOut)
		    	currentInt+=LOCKOUT_INT;
		    if(this.homeDirRequired)
		    	currentInt+=HOMEDIR_REQUIRED_INT;
		    if(this.accountDisabled)
		    	currentInt+=ACCOUNTDISABLE_INT;
		    if(this.logonScript)
		    	currentInt+=SCRIPT_INT;
		    return currentInt;    
		    		    
		    }
	
	public void setLockedOutFlag(){
	    
	}
	
	/**
	 * Ticks the must-change checkbox when pwdLastSet is exactly the string 0, and the locked-out
	 * checkbox when lockOutTime is exactly 0. Any other value, a null field or a null checkbox
	 * leaves the ticks alone, and nothing here ever clears a tick.
	 */
	public void setUserMustChangePassword(){
	    // The checkboxes only exist once createComposite has built them
	    if(pwdLastSet!=null)
	    	if(pwdLastSet.equals("0") && mustChangePasswordButton!=null)
	    		mustChangePasswordButton.setSelection(true);
	    
	    // The outer null test keeps equals from being called on a missing attribute. This check is
	    // independent of the pwdLastSet one, so either checkbox can be ticked without the other.
	    if(lockOutTime!=null)
	    	if(lockOutTime.equals("0") && accountLockedOutButton!=null)
	    		accountLockedOutButton.setSelection(true);

	}	
	
	
	}
