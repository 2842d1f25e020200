/*
 * Shows the sambaAcctFlags attribute of one LDAP entry as eleven check boxes, one per flag letter,
 * and writes the edited value back. The constructor copies the raw attribute text into
 * accountFlags. createComposite builds the boxes, whose listeners keep one boolean per letter in
 * step, and then calls setFieldValues to parse accountFlags into those booleans and tick the
 * boxes. Apply rebuilds the bracketed string from the booleans and sends the change through
 * LdapModificationProgress. The two reset overrides re-parse the stored or freshly read attributes
 * on the UI thread.
 */
package com.britefen.groups.sambaacctflagstab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class SambaAccountFlagsComposite extends PropertiesSuper {
	
	String dn;
	
	/**
	 * Raw flag text, for example "[UX]". It stays "" when no sambaAcctFlags attribute was found,
	 * and setAccountFlags then leaves every boolean unchanged.
	 */
	private String accountFlags = "";
	
	/**
	 * Attributes as last loaded. modifyReplaceValues takes the old sambaAcctFlags value from here,
	 * and resetValuesAfterApply replaces the array after a fresh read.
	 */
	AdvLdapAttribute[] attributes;
	
	/**
	 * These are assigned only in createComposite, so setFieldValues and the Apply path need that
	 * call to have run first.
	 */
	Button disabledButton;
	Button homeDirButton;
	Button interDomainButton;
	Button autoLockedButton;
	Button mnsButton;
	Button noPasswordButton;
	Button serverTrustButton;
	Button tempDuplicateButton;
	Button normalUserButton;
	Button workstationButton;
	Button noExpireButton;
	
	
	/*
	 * a true value puts the matching letter into the sambaAcctFlags attribute
	 */
	boolean disabled;				//D
	boolean homeDirRequired; 		//H
	boolean interDomainTrust;  		//I
	boolean autoLocked;				//L
	boolean mnsLogon;				//M
	boolean passwordNotRequired;	//N
	boolean serverTrust;			//S
	boolean tempDuplicate;			//T
	boolean normalUser;				//U
	boolean workstationTrust;		//W
	boolean passwordNeverExpires;	//X
	
	/**
	 * Only the raw flag string is read here. The booleans stay false until createComposite calls
	 * setFieldValues.
	 */
	public SambaAccountFlagsComposite(String dn, AdvLdapAttribute[] attributes) {
		this.dn = dn;
		SetValues(attributes);
		this.attributes = attributes;
		
		
	}
	
	/**
	 * Copies the value of the first attribute whose name matches sambaAcctFlags, ignoring case,
	 * and then stops. If none matches, accountFlags keeps its previous value rather than being
	 * cleared.
	 */
	public void SetValues(AdvLdapAttribute[] attributes) {
		
		for (int i=0; i<attributes.length; i++) {
			
			AdvLdapAttribute attribute = attributes[i];
			if (attribute.attribute.equalsIgnoreCase("sambaAcctFlags")) {
				
				this.accountFlags = attribute.value;
				break;
				
			}
		}
		
		
	}
	

	/**
	 * Builds the widgets and must run once before any other call that touches the buttons. The
	 * check box listeners only update their boolean; nothing reaches LDAP until Apply is pressed.
	 */
	public void createComposite(Composite composite) {
		
		Composite mainComposite = new Composite(composite, SWT.NONE);
		GridLayout gl_mainComposite = new GridLayout();
		gl_mainComposite.verticalSpacing = 10;
		mainComposite.setLayout(gl_mainComposite);
		
		Composite cmpAccountFlagsFcontainer = new Composite(mainComposite, SWT.NONE);
		cmpAccountFlagsFcontainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		cmpAccountFlagsFcontainer.setLayout(new GridLayout());
		
		Composite cmpAccountFlags = new Composite(cmpAccountFlagsFcontainer, SWT.NONE);
		GridData gd_cmpAccountFlags = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
		// Fixed height in pixels for the flag column. Vertical grab is false, so the column does
		// not stretch with the tab.
		gd_cmpAccountFlags.heightHint = 314;
		cmpAccountFlags.setLayoutData(gd_cmpAccountFlags);
		
		GridLayout gl_cmpAccountFlags = new GridLayout();
		gl_cmpAccountFlags.verticalSpacing = 10;
		cmpAccountFlags.setLayout(gl_cmpAccountFlags);
		
		disabledButton = new Button(cmpAccountFlags, SWT.CHECK);
		disabledButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				
				disabled = disabledButton.getSelection();	
			}
			
		});
		disabledButton.setToolTipText("When this flag is set, the account is disabled");
		disabledButton.setText("Account is Disabled [D]");
		
		homeDirButton = new Button(cmpAccountFlags, SWT.CHECK);
		homeDirButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				homeDirRequired = homeDirButton.getSelection();
			}
		});
		GridData gd_HomeDirButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		homeDirButton.setLayoutData(gd_HomeDirButton);
		homeDirButton.setToolTipText("When this flag is set, home directory is required");
		homeDirButton.setText("A home directory is required [H]");
		
		interDomainButton = new Button(cmpAccountFlags, SWT.CHECK);
		interDomainButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				interDomainTrust = interDomainButton.getSelection();
			}
		});
		interDomainButton.setToolTipText("When this flag is set, this is an inter-domain trust account");
		interDomainButton.setText("An inter-domain trust account [I]");
		
		autoLockedButton = new Button(cmpAccountFlags, SWT.CHECK);
		autoLockedButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				autoLocked = autoLockedButton.getSelection();
			}
		});
		autoLockedButton.setToolTipText("When this flag is set, account has been auto-locked");
		autoLockedButton.setText("Account has been auto-locked [L]");
		
		mnsButton = new Button(cmpAccountFlags, SWT.CHECK);
		mnsButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				mnsLogon = mnsButton.getSelection();
			}
		});
		mnsButton.setToolTipText("When this flag is set, it is a microsft network service logon account");
		mnsButton.setText("An MNS (Microsoft network service) logon account [M]");
		
		noPasswordButton = new Button(cmpAccountFlags, SWT.CHECK);
		noPasswordButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				passwordNotRequired = noPasswordButton.getSelection();
			}
		});
		noPasswordButton.setToolTipText("When this flag is set, password is not requied");
		noPasswordButton.setText("Password not required [N]");
		
		serverTrustButton = new Button(cmpAccountFlags, SWT.CHECK);
		serverTrustButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				serverTrust = serverTrustButton.getSelection();
			}
		});
		serverTrustButton.setToolTipText("When this flag is set, this is a server trust account");
		serverTrustButton.setText("A server trust account [S]");
		
		tempDuplicateButton = new Button(cmpAccountFlags, SWT.CHECK);
		tempDuplicateButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				tempDuplicate = tempDuplicateButton.getSelection();
			}
		});
		tempDuplicateButton.setToolTipText("When this flag is set, this is a temporary duplicate account entry");
		tempDuplicateButton.setText("Temporary duplicate account entry [T]");
		
		normalUserButton = new Button(cmpAccountFlags, SWT.CHECK);
		normalUserButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				normalUser = normalUserButton.getSelection();
			}
		});
		normalUserButton.setToolTipText("When this flag is set, this is a normal user account");
		normalUserButton.setText("Normal User Account [U]");
		
		workstationButton = new Button(cmpAccountFlags, SWT.CHECK);
		workstationButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				workstationTrust = workstationButton.getSelection();
			}
		});
		workstationButton.setToolTipText("When this flag is set, this is a workstation trust account");
		workstationButton.setText("A workstation trust account [W]");
		
		noExpireButton = new Button(cmpAccountFlags, SWT.CHECK);
		noExpireButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				passwordNeverExpires = noExpireButton.getSelection();
			}
		});
		noExpireButton.setToolTipText("When this flag is set, password does not expire");
		noExpireButton.setText("Password does not expire [X]");
		
		/*******	APPLY BUTTON	*******/
		Button btnApply = new Button(mainComposite, SWT.NONE);
		btnApply.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Order matters here: accountFlags must be rebuilt from the booleans before
				// modifyReplaceValues compares it with the stored attribute value.
				setStringValues();
				modifyReplaceValues();
			}
		});
		btnApply.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, false, 1, 1));
		btnApply.setText("   Apply   ");
		
		// This runs last because it sets the selection of the buttons created above. SWT's
		// setSelection sends no selection event, so the booleans come from setAccountFlags and not
		// from the listeners.
		this.setFieldValues();
		
	}
	
	/**
	 * For each attribute named sambaAcctFlags (ignoring case), passes the new accountFlags and the
	 * stored value to createModifyArrayList, which fills the list. If the entry has no such
	 * attribute, the list stays empty and nothing is sent.
	 */
	public void modifyReplaceValues(){
		
		ArrayList list = new ArrayList();
		
		for (int i=0; i<this.attributes.length; i++) {
			
			AdvLdapAttribute attribute = this.attributes[i];
			if (attribute.attribute.equalsIgnoreCase("sambaAcctFlags")){
				
				CreateAttributeList.createModifyArrayList(list, this.accountFlags, attribute.value, attribute);
				
			}

		}
		
		if (list.size() > 0) {
			
			// Display.getCurrent() is non-null only on the UI thread, which holds when this is
			// reached from the Apply listener. This composite is passed along with the DN.
			new LdapModificationProgress(Display.getCurrent().getActiveShell(), list, 
					AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute", "Modifying Attribute, please wait....", 
					"Error occured while modifying attribute(s)", null, false, null, this, dn, false);
			
		}
	}
	
	/**
	 * Each letter found anywhere in the string sets its boolean to true. A missing letter leaves
	 * its boolean as it was, since nothing here sets a boolean to false. For example, "[UX]" turns
	 * on normalUser and passwordNeverExpires. Brackets and other characters are ignored, and a
	 * null or empty string changes nothing.
	 */
	public void setAccountFlags (String sambaAcctFlags) {
		
		if(sambaAcctFlags != null && ! sambaAcctFlags.equals("")) {
			
			if (sambaAcctFlags.contains("D"))
				this.disabled = true;
			if (sambaAcctFlags.contains("H"))
				this.homeDirRequired = true;
			if (sambaAcctFlags.contains("I"))
				this.interDomainTrust = true;
			if (sambaAcctFlags.contains("L"))
				this.autoLocked = true;;
			if (sambaAcctFlags.contains("M"))
				this.mnsLogon = true;
			if (sambaAcctFlags.contains("N"))
				this.passwordNotRequired = true;
			if (sambaAcctFlags.contains("S"))
				this.serverTrust = true;
			if (sambaAcctFlags.contains("T"))
				this.tempDuplicate = true;
			if (sambaAcctFlags.contains("U"))
				this.normalUser = true;
			if (sambaAcctFlags.contains("W"))
				this.workstationTrust = true;
			if (sambaAcctFlags.contains("X"))
				this.passwordNeverExpires = true;
			
		}
		
	}
	
	/**
	 * Builds "[" followed by the letters of the true booleans, in the fixed order D H I L M N S T
	 * U W X, then "]". For example, normalUser plus passwordNeverExpires gives "[UX]", and all
	 * false gives "[]". No padding is added.
	 */
	public String generateLdapAccountInt() {
		
		StringBuffer buff = new StringBuffer();
		buff.append("[");
		
		if (this.disabled)
			buff.append("D");
		if (this.homeDirRequired) 		//H
			buff.append("H");
		if (this.interDomainTrust)  		//I
			buff.append("I");
		if (this.autoLocked)				//L
			buff.append("L");
		if (this.mnsLogon)				//M
			buff.append("M");
		if (this.passwordNotRequired)	//N
			buff.append("N");
		if (this.serverTrust)			//S
			buff.append("S");
		if (this.tempDuplicate)			//T
			buff.append("T");
		if (this.normalUser)				//U
			buff.append("U");
		if (this.workstationTrust)		//W
			buff.append("W");
		if (this.passwordNeverExpires)	//X	
			buff.append("X");
		
		buff.append("]");
		
		return buff.toString();
		
	}
	
	public void setStringValues() {
		
		this.accountFlags = generateLdapAccountInt();
		
	}
	
	/**
	 * Parses accountFlags into the booleans and then pushes all eleven to the check boxes. The
	 * buttons are null until createComposite has run.
	 */
	public void setFieldValues() {
		
		setAccountFlags(accountFlags);
		
		this.disabledButton.setSelection(disabled);
		this.homeDirButton.setSelection(homeDirRequired);
		this.interDomainButton.setSelection(interDomainTrust);
		this.autoLockedButton.setSelection(autoLocked);
		this.mnsButton.setSelection(mnsLogon);
		this.noPasswordButton.setSelection(passwordNotRequired);
		this.serverTrustButton.setSelection(serverTrust);
		this.tempDuplicateButton.setSelection(tempDuplicate);
		this.normalUserButton.setSelection(normalUser);
		this.workstationButton.setSelection(workstationTrust);
		this.noExpireButton.setSelection(passwordNeverExpires);
		
	}
	
	/**
	 * syncExec runs the refresh on the UI thread, so this may be called from another thread, and
	 * the caller blocks until the refresh is done. The attributes are re-read by DN, stored,
	 * re-parsed and shown. Any exception is printed and skips the remaining steps.
	 */
	@Override
	public void resetValuesAfterApply() {
		
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				try {
					Object[] advLdapAttributesObj = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
					// The returned array must have runtime type AdvLdapAttribute[]. Otherwise the
					// cast throws before the assignment, and the old attributes are kept.
					attributes = (AdvLdapAttribute[]) advLdapAttributesObj;
					SetValues(attributes);
					setFieldValues();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		});
		
	}
	
	@Override
	public void resetValuesAfterException() {
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				try {
					SetValues(attributes);
					setFieldValues();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}

}
