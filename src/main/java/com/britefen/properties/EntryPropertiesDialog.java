/*
 * Shows a read-only properties dialog for one directory entry. createDialogArea first scans the
 * attribute array to sum attribute sizes and pick out creation and modification metadata into an
 * EntryPropertiesDO. It then turns the subentry count code into text, copies attribute counts from
 * the browser, and builds an LDAP URL from the connection's host and port. Next it lays out a
 * General tab filled from that object and appends further tabs chosen by
 * AdvLdapMainApp.browserFlag, the browser's activeDirectoryFlag and the entryType string. The
 * button bar offers just a Close button, and configureShell puts the DN in the window title.
 */
package com.britefen.properties;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.GroupMemberShipTabItem;
import com.britefen.groups.UserGroupMemberShipTabItem;
import com.britefen.groups.addresstab.UserAddressTabItem;
import com.britefen.groups.computertab.OperatingSystemTabItem;
import com.britefen.groups.dialintab.DialInTabItem;
import com.britefen.groups.grouptab.GroupMainTabItem;
import com.britefen.groups.lockoutdurationtab.LockOutPolicyTabItem;
import com.britefen.groups.organizationstab.OrganizationsTabItem;
import com.britefen.groups.passwordagetab.PaswordAgeTabItem;
import com.britefen.groups.passwordlengthtab.PasswordLengthTabItem;
import com.britefen.groups.profilestab.UserProfileTabItem;
import com.britefen.groups.pwdproperties.PwdPropertiesTabItem;
import com.britefen.groups.sambaacctflagstab.SambaAccountFlagsTabItem;
import com.britefen.groups.telephonetab.UserTelephoneTabItem;
import com.britefen.groups.useraccountexpirestab.UserAccountExpiresTabItem;
import com.britefen.groups.useraccounttab.UserAccountTabItem;
import com.britefen.groups.usergeneraltab.UserGeneralTabItem;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.properties.util.EntryPropertiesDO;
import com.britefen.util.DateConverter;
import com.novell.ldap.LDAPUrl;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

/**
 * EntryPropertiesDialog displays properties of a selected entry
 */
public class EntryPropertiesDialog extends Dialog {
	/**
	 * Widgets of the General tab; each is created and filled in createDialogArea, so they stay
	 * null until the dialog area has been built.
	 */
	private Text urlText;
	private Text totalAttributesText;
	private Text optionalAttributesText;
	private Text requiredAttributesText;
	private Text subentriesText;
	private Text entrySizeText;
	private Text modifiersNameText;
	private Text modifyTimestampText;
	private Text creatorsNameText;
	private Text createTimestampText;
	private Text dnText;
	/**
	 * Attributes of the entry; createDialogArea reads the name, value and size of each and hands
	 * the whole array to most extra tabs, so it must not be null.
	 */
	private AdvLdapAttribute[] attributes;
	private String dn;
	/**
	 * Parent shell passed in by the caller, kept so it can be handed to the tab item classes; it
	 * is not the dialog's own shell.
	 */
	private Shell shell;
	private AdvLdapBrowser browser;
	/**
	 * Type tag compared against values such as "user", "contact", "group" or "computer" and their
	 * Disabled or LockedOut forms to choose the extra tabs; it must not be null when
	 * AdvLdapMainApp.browserFlag is true, since that branch calls equals on it.
	 */
	private String entryType;
	/**
	 * Encoded count: 0 is shown as "Not Checked", -1 as "0", -2 as "unknown", and any other value
	 * as the number itself.
	 */
	private int subentryCount;
	/**
	 * Holds the text values shown on the General tab; a new instance is built each time
	 * createDialogArea runs.
	 */
	private EntryPropertiesDO propertiesDO;
	private String connectionName;
	/**
	 * Tree node of the entry, used only by UserAccountTabItem; it stays null when the
	 * seven-argument constructor is used.
	 */
	private TreeItem treeItem;
	
	/**
	 * Class Constructor
	 * @param parentShell Parent Shell
	 * @param dn Distingished Name of the entry
	 * @param attributes AdvLdapAttribute[] - Array of AdvLdapAttribute on the selected entry
	 */
	public EntryPropertiesDialog(Shell parentShell,String dn,AdvLdapAttribute[] attributes,AdvLdapBrowser browser,String entryType,int subentryCount,String connectionName) {
		// The shell style must be set before open creates the shell, so it is set here; it makes
		// the dialog resizable and maximizable.
		super(parentShell);
		this.shell = parentShell;
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX);
		this.attributes = attributes;
		this.dn = dn;
		this.entryType = entryType;
		this.subentryCount = subentryCount;
		this.connectionName = connectionName;
		this.browser = browser;
	}
	
	/**
	 * @param parentShell
	 * @param dn
	 * @param attributes
	 * @param browser
	 * @param entryType
	 * @param subentryCount
	 * @param connectionName
	 * @param treeItem
	 */
	public EntryPropertiesDialog(Shell parentShell,String dn,AdvLdapAttribute[] attributes,AdvLdapBrowser browser,String entryType,int subentryCount,String connectionName,TreeItem treeItem) {
		// Same setup as the seven-argument constructor, plus the tree item that the account tabs
		// receive.
		super(parentShell);
		this.shell = parentShell;
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX);
		this.attributes = attributes;
		this.dn = dn;
		this.entryType = entryType;
		this.subentryCount = subentryCount;
		this.connectionName = connectionName;
		this.browser = browser;
		this.treeItem = treeItem;
	}



	/**
	 * Create contents of the dialog
	 * @param parent - Composite
	 */
	protected Control createDialogArea(Composite parent) {
		// Create PropertiesDO
		propertiesDO = new EntryPropertiesDO();
		// Sum of the size field of every attribute, shown later as the entry size; for example
		// attributes of sizes 12, 40 and 8 give 60.
		int entrySize=0;
		// Iterate AdvLdapAttribute[]
		for(int i=0; i < attributes.length; i++){
			AdvLdapAttribute attribute = attributes[i];
			entrySize = entrySize + attribute.size;
			// Metadata names are matched ignoring case, so "createtimestamp" also matches; if a
			// name occurs more than once, the last value read wins.
			if(attribute.attribute.equalsIgnoreCase("createTimeStamp")){
				propertiesDO.setCreateTimestamp(attribute.value);
			}else if(attribute.attribute.equalsIgnoreCase("creatorsName")){
				propertiesDO.setCreatorsName(attribute.value);
			}else if(attribute.attribute.equalsIgnoreCase("modifyTimeStamp")){
				propertiesDO.setModifyTimestamp(attribute.value);
			}else if(attribute.attribute.equalsIgnoreCase("modifiersName")){
				propertiesDO.setModifiersName(attribute.value);
			}
			
		}
		// Zero is not read as "no subentries" but as "not counted"; a count of 3 is shown as "3",
		// while -1 is the code that produces "0".
		if(subentryCount == 0){
			propertiesDO.setSubentries("Not Checked");
		}
		else if(subentryCount == -1){
			propertiesDO.setSubentries("0");
		}
		else if(subentryCount == -2){
			propertiesDO.setSubentries("unknown");
		}
		else{
			propertiesDO.setSubentries(subentryCount+"");
		}
		
		// Set Entry Size
		propertiesDO.setEntrySize(Integer.toString(entrySize));
		// Get no of required attributes
		propertiesDO.setNoOfRequiredAttributes(browser.noOfRequiredAttributes);
		// Get no of optional attributes
		propertiesDO.setNoOfOptionalAttributes(browser.noOfOptionalAttributes);
		// Set total number of attributes
		propertiesDO.setTotalNoofAttributes(browser.totalNoOfAttributes);
		
		// set LDAP URL 
        	LDAPUrl url = new LDAPUrl(this.browser.connectionDO.getHostName(),Integer.parseInt(this.browser.connectionDO.getPort()),this.dn);
		propertiesDO.setUrl(url.toString());
		
		// Create Dialog area
		Composite container = (Composite) super.createDialogArea(parent);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		container.setLayout(fillLayout);
		// Create Tab Folder
		TabFolder tabFolder = new TabFolder(container, SWT.MULTI);
		
		// *** CREATE GENERAL TAB ITEM ***
		
		final TabItem generalTabItem = new TabItem(tabFolder, SWT.NONE);
		generalTabItem.setText("General");
		
		// Two-column grid: each row pairs a caption label with its value field, and the separators
		// span both columns.
		final Composite generalComposite = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.marginBottom = 5;
		gridLayout.numColumns = 2;
		generalComposite.setLayout(gridLayout);
		generalTabItem.setControl(generalComposite);
		
		// **** Create Image Label ****
		
		final Label label = new Label(generalComposite, SWT.NONE);
		// The icon takes the first column of the first row, beside the DN field, which is bordered
		// and not read-only, unlike the value fields below.
		label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				            "images/Entry_Properties_32x32.gif"));
		
		// --Create dnText Text widget --
		this.dnText = new Text(generalComposite, SWT.BORDER);
		GridData gd_dnText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		dnText.setLayoutData(gd_dnText);
		dnText.setText(dn);
		
		// ** Create Separator Label ***
		
		final Label separatorLabel = new Label(generalComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		// *** Create Timestamp Label ****
		 
		final Label objectClassLabel = new Label(generalComposite, SWT.NONE);
		objectClassLabel.setText("Create Timestamp:");
		
		this.createTimestampText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_createTimestampText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		createTimestampText.setLayoutData(gd_createTimestampText);
		
		String datestring = null;
		// DateConverter formats the raw timestamp using the connection name of
		// AdvLdapMainApp.currentAdvLdapBrowser, not this.browser; when it returns null the field
		// is left empty.
		if((datestring = DateConverter.convertDates("createTimeStamp",this.propertiesDO.getCreateTimestamp(),false,false,null,
				AdvLdapMainApp.currentAdvLdapBrowser.connectionName))!=null){
			createTimestampText.setText(datestring);
		}
		// **** Create Creator's Name Label
		
		final Label superiorLabel = new Label(generalComposite, SWT.NONE);
		superiorLabel.setText("Creator's Name:");
		
		this.creatorsNameText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_creatorsNameText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		creatorsNameText.setLayoutData(gd_creatorsNameText);
		
		if(this.propertiesDO.getCreatorsName() != null){
			creatorsNameText.setText(this.propertiesDO.getCreatorsName());
		}
		
		// ***** Create Modify Timestamp Label
		
		final Label structuralOcLabel = new Label(generalComposite, SWT.NONE);
		structuralOcLabel.setText("Modify Timestamp:");
		
		this.modifyTimestampText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_modifyTimestampText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		modifyTimestampText.setLayoutData(gd_modifyTimestampText);
		
		// Same conversion as for the create timestamp, reusing datestring; a null result again
		// leaves the field empty.
		if((datestring = DateConverter.convertDates("modifyTimeStamp",this.propertiesDO.getModifyTimestamp(),false,false,null,
				AdvLdapMainApp.currentAdvLdapBrowser.connectionName))!=null){
			modifyTimestampText.setText(datestring);
		}
		
		// ***** Create Modifier's Name Label
		
		final Label distanceFromRootLabel = new Label(generalComposite, SWT.NONE);
		distanceFromRootLabel.setText("Modifier's Name");
		
		this.modifiersNameText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_modifiersNameText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		modifiersNameText.setLayoutData(gd_modifiersNameText);
		
		// Name fields show the raw attribute value, with no conversion.
		if(this.propertiesDO.getModifiersName() != null){
			modifiersNameText.setText(this.propertiesDO.getModifiersName());
		}
		
		// Separates the creation and modification metadata from the size and count rows.
		final Label separatorLabel2 = new Label(generalComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		// **** Create Entry Size Label
		
		final Label entryLabel = new Label(generalComposite, SWT.NONE);
		entryLabel.setText("Entry Size:");
		
		this.entrySizeText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_entrySizeText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		entrySizeText.setLayoutData(gd_entrySizeText);
		
		if(this.propertiesDO.getEntrySize() != null){
			// A summed size of 60 is shown as "60 bytes".
			entrySizeText.setText(this.propertiesDO.getEntrySize()+" bytes");
		}
		
		// *** Create Subentries Label
		
		final Label ttlLabel = new Label(generalComposite, SWT.NONE);
		ttlLabel.setText("Subentries:");
		
		this.subentriesText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_subentriesText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		subentriesText.setLayoutData(gd_subentriesText);
		
		// Shows the text chosen from subentryCount above, such as "Not Checked" or "unknown".
		if(this.propertiesDO.getSubentries() != null){
			if(this.propertiesDO.getSubentries() != null){
				subentriesText.setText(this.propertiesDO.getSubentries()+"");
			}
		}
		
		// *** Create Required Attributes Label
		
		final Label versionLabel = new Label(generalComposite, SWT.NONE);
		versionLabel.setText("No. of Req. Attributes:");
		
		this.requiredAttributesText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_requiredAttrText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		requiredAttributesText.setLayoutData(gd_requiredAttrText);
		
		if(this.propertiesDO.getNoOfRequiredAttributes() != null){
			// The counts were copied from the browser as text, so they are shown without
			// formatting.
			requiredAttributesText.setText(this.propertiesDO.getNoOfRequiredAttributes());
		}
		
		// ** Create Optional Attributes Label
		
		final Label ldapVersionLabel = new Label(generalComposite, SWT.NONE);
		ldapVersionLabel.setText("No. of Opt. Attributes:");
		
		this.optionalAttributesText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_optionalAttrText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		optionalAttributesText.setLayoutData(gd_optionalAttrText);
		
		if(this.propertiesDO.getNoOfOptionalAttributes() != null){
			optionalAttributesText.setText(this.propertiesDO.getNoOfOptionalAttributes());
		}
		
		// ** Create Total Attributes Label
		
		final Label entryIsAliasLabel = new Label(generalComposite, SWT.NONE);
		entryIsAliasLabel.setText("Total No. of Attributes:");
		
		this.totalAttributesText = new Text(generalComposite, SWT.READ_ONLY);
		GridData gd_totalAttributes = new GridData(SWT.FILL, SWT.CENTER, true, false);
		totalAttributesText.setLayoutData(gd_totalAttributes);
		
		if(this.propertiesDO.getTotalNoofAttributes() != null){
			// Total as stored by the browser; it is not recomputed from the required and optional
			// counts.
			totalAttributesText.setText(this.propertiesDO.getTotalNoofAttributes());
		}
		
		// ** Create Separator Label
		
		final Label separatorLabel3 = new Label(generalComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		// ** Create URL text
		
		this.urlText = new Text(generalComposite, SWT.READ_ONLY);
		// The URL field spans both columns and has no caption label, so the "URL:" prefix goes
		// into the text itself.
		GridData gd_urlText = new GridData(SWT.FILL, SWT.CENTER, true, false,2,1);
		urlText.setLayoutData(gd_urlText);
		
		if(this.propertiesDO.getUrl() != null){
			urlText.setText("URL:  "+this.propertiesDO.getUrl());
		}
		// When browserFlag is false, the extra tabs depend on activeDirectoryFlag, entryType and
		// the entry's domain or Samba status; each branch creates its tabs in the order they
		// appear after General. When it is true, only membership tabs are added.
		if(!AdvLdapMainApp.browserFlag){
			// User-type entries on Active Directory get the fullest set, nine tabs from general
			// details through dial-in; the general tab is given the " User" suffix.
			if(((this.browser.activeDirectoryFlag) && (entryType!=null)) && (entryType.equals("user") || entryType.equals("userDisabled") || entryType.equals("userLockedOut"))){
			UserGeneralTabItem generalTab = new UserGeneralTabItem(this.dn,this.shell);
			generalTab.createTabItem(tabFolder,this. attributes," User");
			UserAddressTabItem addressTabItem = new UserAddressTabItem(this.dn,this.shell);
		    addressTabItem.createTabItem(tabFolder, this.attributes);
		    UserAccountTabItem accountTabItem = new UserAccountTabItem(this.dn,this.shell,this.treeItem);
		    accountTabItem.createTabItem(tabFolder, this.attributes);
		    UserAccountExpiresTabItem accountExpiresTabItem = new UserAccountExpiresTabItem(this.dn,this.shell);
		    accountExpiresTabItem.createTabItem(tabFolder,this.attributes);
		    UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	    	UserTelephoneTabItem telephoneTabItem = new UserTelephoneTabItem(this.dn,this.shell);
	    	telephoneTabItem.createTabItem(tabFolder,this.attributes);
	    	OrganizationsTabItem organizationsTabItem = new OrganizationsTabItem(this.dn,this.shell);
	    	organizationsTabItem.createTabItem(tabFolder, this.attributes);
	    	UserProfileTabItem profileTabItem = new UserProfileTabItem(this.dn,this.shell);
	    	profileTabItem.createTabItem(tabFolder,this.attributes);
	    	DialInTabItem dialInTabItem = new DialInTabItem(this.dn,this.shell);
	    	dialInTabItem.createTabItem(tabFolder,this.attributes);
		}else if((this.browser.activeDirectoryFlag) && (entryType!=null) && ((entryType.equals("contact")) || (entryType.equals("contactDisabled")))){
			UserGeneralTabItem generalTab = new UserGeneralTabItem(this.dn,this.shell);
			generalTab.createTabItem(tabFolder,this.attributes," Contact");
			UserAddressTabItem addressTabItem = new UserAddressTabItem(this.dn,this.shell);
		    addressTabItem.createTabItem(tabFolder, this.attributes);
		    UserTelephoneTabItem telephoneTabItem = new UserTelephoneTabItem(this.dn,this.shell);
	    	telephoneTabItem.createTabItem(tabFolder,this.attributes);
	    	OrganizationsTabItem organizationsTabItem = new OrganizationsTabItem(this.dn,this.shell);
	    	organizationsTabItem.createTabItem(tabFolder, this.attributes);
	    	UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	    	
		}else if((this.browser.activeDirectoryFlag) &&(entryType!=null) && ((entryType.equals("group")) || (entryType.equals("groupDisabled")))){
			GroupMainTabItem mainGroupTabItem = new GroupMainTabItem(this.dn,this.shell);
		    mainGroupTabItem.createTabItem(tabFolder,attributes);
			GroupMemberShipTabItem membershipTabItem = new GroupMemberShipTabItem(this.dn,this.shell);
		    membershipTabItem.createTabItem(tabFolder); 
		    UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	    	
		}else if((this.browser.activeDirectoryFlag) &&(entryType!=null) && ((entryType.equals("computer")) || (entryType.equals("computerDisabled")))){
			OperatingSystemTabItem operatingSystemTabItem = new OperatingSystemTabItem(this.dn,this.shell);
		    operatingSystemTabItem.createTabItem(tabFolder, attributes);
		    UserAccountTabItem accountTabItem = new UserAccountTabItem(this.dn,this.shell,this.treeItem);
		    accountTabItem.createTabItem(tabFolder, this.attributes);
		    UserAccountExpiresTabItem accountExpiresTabItem = new UserAccountExpiresTabItem(this.dn,this.shell);
		    accountExpiresTabItem.createTabItem(tabFolder,this.attributes);
		    UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
		    
		}else if("group".equals(entryType)){
		GroupMemberShipTabItem membershipTabItem = new GroupMemberShipTabItem(this.dn,this.shell);
		membershipTabItem.createTabItem(tabFolder);
		UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	}
		else if(this.browser.activeDirectoryFlag && this.browser.checkADDomain(this.dn))
	    {
	    	UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	    	PwdPropertiesTabItem pwdPropertiesTabItem = new PwdPropertiesTabItem(this.dn,this.shell);
	    	pwdPropertiesTabItem.createTabItem(tabFolder, this.attributes);
	    	PaswordAgeTabItem pwdAgeTabItem = new PaswordAgeTabItem(this.dn,this.shell);
	    	pwdAgeTabItem.createTabItem(tabFolder, this.attributes);
	    	LockOutPolicyTabItem lockOutTabItem = new LockOutPolicyTabItem(this.dn,this.shell);
	    	lockOutTabItem.createTabItem(tabFolder,this.attributes);
	    	PasswordLengthTabItem passwordLengthTabItem = new PasswordLengthTabItem(this.dn,this.shell);
	    	passwordLengthTabItem.createTabItem(tabFolder, this.attributes);
	    	
	    }else{
	    	// check if samba
	    	boolean sambaFound = false;
	    	// The Samba flags tab needs both a Samba directory and a sambaAcctFlags attribute on
	    	// the entry; this name match is case-sensitive, unlike the metadata scan above.
	    	if(this.browser.checkIfSambaDirectory()){
	    		// iterate attributes
	    		for(int i=0; i < attributes.length; i++){
	    			AdvLdapAttribute attribute = attributes[i];
	    			if(attribute.attribute.equals("sambaAcctFlags")){
	    				sambaFound= true;
	    				break;
	    			}
	    		
	    		} // for


	    	}// if ends
	    	if(sambaFound){
	    		SambaAccountFlagsTabItem sambaTabItem = new SambaAccountFlagsTabItem(this.dn,this.shell);
	    		sambaTabItem.createTabItem(tabFolder, this.attributes);
	    	}	
	    	// Every entry reaching this fallback gets the membership tab, placed after the Samba
	    	// tab when that tab is shown.
	    	UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
	    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
	    }

	}
		else{
			// With browserFlag set, a "group" entry also gets the members tab; all entries in this
			// branch get the membership tab.
			if(entryType.equals("group")){
			GroupMemberShipTabItem membershipTabItem = new GroupMemberShipTabItem(this.dn,this.shell);
			membershipTabItem.createTabItem(tabFolder);
			}	
					UserGroupMemberShipTabItem groupTabItem = new UserGroupMemberShipTabItem(this.dn,this.connectionName);
			    	groupTabItem.createTabItem(tabFolder, this.shell, attributes);
		}
		
		// The returned container holds only the tab folder; JFace places the button bar below it.
		return container;
	}

	/**
	 * Create contents of the button bar
	 * 
	 */
	protected void createButtonsForButtonBar(final Composite parent) {
		// Close is bound to CANCEL_ID, so pressing it closes the dialog with the cancel return
		// code.
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
	}


  /**
   * Initial size of the dialog
   */

  protected Point getInitialSize() {
    // Fixed starting size in pixels; the shell stays resizable afterward because of the style set
    // in the constructors.
    return new Point(703, 785);
  }
  
  /**
   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
   */
  protected void configureShell(final Shell arg0) {
  	super.configureShell(arg0);
  	// The title includes the DN when one was given, for example "Entry Properties -
  	// cn=admin,dc=example,dc=com".
  	if(this.dn != null){
  		arg0.setText("Entry Properties - "+this.dn);
  	}
  	else{
  		arg0.setText("Entry Properties");
  	}
  	
  }
  
    
}
