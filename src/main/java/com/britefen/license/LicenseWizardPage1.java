/*
 * Builds the first page of the license wizard, where the user enters an email or serial key and a
 * registration key, and checks that pair. The $1 and $2 listeners on the two text fields clear
 * pristine and call updateButtons. JFace then calls isPageComplete, which checks the pair with the
 * routines for the product named by StaticVersion.appName. On a match it records the activation
 * and saves preferences before enabling Next. pristine stays true until a listener fires, so
 * validation reads the fields only after createControl has made them.
 */
package com.britefen.license;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.CreateRegistry;
import com.britefen.util.EncryptDecryptWithDate;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class LicenseWizardPage1 extends WizardPage {
	private Text emailOrSerialText;
	private Text registrationKeyText;
	private Text maintenanceText;
	/**
	 * Stays true until the first edit in either text field. While it is true, isPageComplete only
	 * shows guidance and returns false, so no error appears before the user types.
	 */
	boolean pristine=true;
	private String licenseMessage;
	/**
	 * The constructor compares the incoming message with this text by equals, so callers must pass
	 * this exact constant to get the trial-ended title and error.
	 */
	public static final String TRIAL_PERIOD_OVER = StaticVersion.ldapAdminToolSpecificString + " Trial Period is Over. "+
	"If you already have a serial and activation key, please enter them here or visit our website http://www.vendor.example/purchase.html to purchase license";
	public static final String NO_STATUS = "";
	/**
	 * When true, the prompt on an untouched page appends restartText to pressOkText.
	 */
	public boolean restart =true;
	
	public static final String pressOkText = "Please enter your Email or Serial key and activation code below and click 'Next'";
	public static final String restartText = " to complete activation process";
	public int count=0;
	/**
	 * One-shot flag: the first isPageComplete call that sees it set shows page2 and clears it.
	 */
	public boolean skipThisPage; 
	/**
	 * Set to true when isPageComplete forwards to page2 through skipThisPage.
	 */
	public boolean secondPageStart=false;
	/**
	 * Kept so isPageComplete can reach the wizard's container and look up page2 by name.
	 */
	private LicenseWizard wizard;
	
	/**
	 * Create the wizard
	 */
	public LicenseWizardPage1(String message, boolean restart, LicenseWizard wizard, boolean skipThisPage) {
		// Registers the page as "page1". The message set just below is replaced by isPageComplete
		// once the wizard evaluates the page.
		super("page1");
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class,"images/EnterLicenseKey.png"));		
		setMessage(StaticVersion.toregisterTool);
		setTitle("Register " + StaticVersion.ldapAdminToolSpecificString);
		setDescription("Register " + StaticVersion.ldapAdminToolSpecificString);
		this.wizard = wizard;

		licenseMessage = message;
		// message must not be null here, because equals is called on it directly. An exact match
		// replaces the title and sets the text as an error, which JFace shows in place of the
		// normal message.
		if(licenseMessage.equals(TRIAL_PERIOD_OVER)){
			setTitle(StaticVersion.ldapAdminToolSpecificString + " Trial Period is Over");
			setErrorMessage(TRIAL_PERIOD_OVER);
		}
		this.restart = restart;
		this.skipThisPage = skipThisPage;
	}

	/**
	 * Create contents of the wizard
	 * @param parent
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);		
		setControl(container);
		// A single column stacks the key group, the maintenance row and the deactivation link
		// vertically.
		final GridLayout gridLayout = new GridLayout(1,false);
		gridLayout.verticalSpacing = 8;

		container.setLayout(gridLayout);
		
		final Group group = new Group(container, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		// Two columns put each label beside its text field.
		group.setLayout(new GridLayout(2, false));
		
		final Label label = new Label(group, SWT.NONE);
		label.setText("Email or Serial Key:  ");
        
		emailOrSerialText = new Text(group, SWT.BORDER);
		// Every keystroke fires this listener, which re-runs isPageComplete through updateButtons,
		// so validation happens on each edit.
		emailOrSerialText.addModifyListener(new LicenseWizardPage1$1(this));
		emailOrSerialText.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));

		final Label label_1 = new Label(group, SWT.NONE);
		label_1.setText("Registration Key:");

		registrationKeyText = new Text(group, SWT.BORDER | SWT.WRAP| SWT.V_SCROLL);
		registrationKeyText.addModifyListener(new LicenseWizardPage1$2(this));
		// Grabs spare space both ways, so the multi-line key field takes up the rest of the group.
		registrationKeyText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));


		
		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
		composite.setLayout(new GridLayout(2, false));

		// Read-only, wrapping text with the widget background, so it reads like a label. It stays
		// empty unless the expiration date block below fills it.
		maintenanceText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
		maintenanceText.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false, 1, 1));
		maintenanceText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		
		// The license information link is added only for non-trial installs; otherwise the row
		// holds just the maintenance text.
		if(!ReadWriteFileSingleton.instance().preferences.trialVersion){
			final Link maintLink = new Link(composite, SWT.NONE);
			maintLink.addSelectionListener(new LicenseWizardPage1$3(this));
			maintLink.setText("<a>License Information (Opens in Browser)</a>");			
		}
		
		final Link deactivationLink = new Link(container, SWT.NONE);
		deactivationLink.addSelectionListener(new LicenseWizardPage1$4(this));
		deactivationLink.setLayoutData(new GridData(SWT.END, GridData.CENTER, true, false, 1, 1));
		deactivationLink.setText("<a>Deactivate This License</a>");
		
		// The deactivation link is always created but is visible only when the stored activation
		// object reports an activated license.
		if(ReadWriteFileSingleton.getActivationObject().licenseActivated){
			deactivationLink.setVisible(true);
		}else{
			deactivationLink.setVisible(false);
		}
		String date = ReadWriteFileSingleton.getLicenseExpirationDate();
		// The maintenance end date is shown only after a registration, detected by that phrase in
		// the wizard message, and only when a non-empty expiration date is stored.
		if(licenseMessage!=null && !licenseMessage.equals("") && licenseMessage.contains("Thank you for registering") &&date != null && !date.equals("")){
			maintenanceText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLUE));
			try{
				String exp = null;
				if(date != null && !date.equals("")){					
					// The doubled quote is an escaped literal apostrophe, so the year prints as
					// two digits after it, for example '25.
					SimpleDateFormat dateformat = new SimpleDateFormat("EEE, MMM d, ''yy");
					// stored as day/month/year
					String[] props = date.split("/");
					Calendar cal =Calendar.getInstance();
					// Calendar months start at 0, so a stored month of 3 becomes index 2 (March).
					// The day and year are used as stored, and the time of day is left at the
					// current time, which the format does not print.
					cal.set(cal.MONTH, Integer.parseInt(props[1])-1);					
					cal.set(cal.DATE, Integer.parseInt(props[0]));
					cal.set(cal.YEAR,Integer.parseInt(props[2]));
					exp = dateformat.format(cal.getTime());
					maintenanceText.setText("Maintenance Plan ends on: "+exp);
				}

			}catch(Exception e){
				// If the date has fewer than three parts or a non-numeric part, parsing throws.
				// The trace is printed and the maintenance text stays empty.
				e.printStackTrace();
			}				
		}		
	}

	/**
	 * Decides whether the Next button in the Wizard should be enabled.
	 */
	public boolean isPageComplete() {
		// JFace calls this whenever buttons are updated, so besides its result it has side
		// effects: it may switch pages, and on valid input it writes the activation to the
		// registry and preferences. The jump to page2 happens once because the flag is cleared
		// right after.
		if(skipThisPage){
			wizard.getContainer().showPage(wizard.getPage("page2"));
			skipThisPage=false;
			secondPageStart=true;
		}
		// Before any edit the page only gives guidance. A supplied license message wins; otherwise
		// pressOkText is shown, with restartText added when restart is set.
		if(pristine){
			if(licenseMessage!=null && !licenseMessage.equals("")){
				setMessage(licenseMessage, IMessageProvider.INFORMATION);
			}else {
				if(restart){
					setMessage(pressOkText + restartText, IMessageProvider.INFORMATION);
				}else{
					setMessage(pressOkText, IMessageProvider.INFORMATION);
				}
			}
			return false;
		}


		// Emptiness is checked on the raw text, so input made only of spaces passes here and is
		// trimmed only when it is read for validation.
		if(emailOrSerialText != null && emailOrSerialText.getText().length() == 0){
			setMessage("Please enter Email or Serial Key", IMessageProvider.INFORMATION);
			return false;
		}

		if(registrationKeyText != null && registrationKeyText.getText().length() == 0){
			setMessage("Please enter Registration Key", IMessageProvider.INFORMATION);
			return false;
		}

		// Both inputs are trimmed before use. Each product branch below repeats the same three
		// steps: decrypt and compare, check the date in the key, then record the activation.
		try{			
			String regKey =registrationKeyText.getText().trim();
			String serialKey = 	emailOrSerialText.getText().trim();
			// appName picks which product-specific decrypt and encrypt routines apply, so a key is
			// checked only with the routine of the running product.
			if(StaticVersion.appName.equals("AdminToolHelpDeskTool")){
				try {				
					// Step one: the registration key must decrypt to exactly the trimmed serial or
					// email. A mismatch and a decrypt that throws both end with the same invalid
					// message.
					if(EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDate(regKey).equals(serialKey)){
						// Step two: the date carried in the key is checked against the expiration
						// rule in CommonUtil. Failing it gives a distinct message from a key that
						// does not match the serial.
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							// The serial is encrypted, then wrapped by the dated routine with a
							// null second argument. The result is stored as the activation key
							// next to the raw registration key.
							String activationKey = EncryptDecryptWithDate.encryptPasswordHelpDeskToolWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							// Windows is detected by an os.name value that starts with "win" in
							// any letter case, for example a value beginning "Windows". The flag
							// is passed on to CreateRegistry.
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							// Marks the install as licensed and keeps the raw key, which the $3
							// link sends to the browser. In this branch the expiration date is set
							// before the preferences are serialized.
							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= true;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDateReturnDate(regKey));
							ReadWriteFileSingleton.serializePreferences();
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
							
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}

				}catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}
			}else if(StaticVersion.appName.equals("LdapAdminReportingTool")){
				try {				
					if(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDate(regKey).equals(serialKey)){
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							String activationKey = EncryptDecryptWithDate.encryptPasswordLDAPReportingToolWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= true;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDateReturnDate(regKey));
							ReadWriteFileSingleton.serializePreferences();
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
							
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}

				}catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}
			}
			else if(StaticVersion.appName.equals("AdAdminTool")){
				try {				
					if(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDate(regKey).equals(serialKey)){
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							String activationKey = EncryptDecryptWithDate.encryptPasswordAdAdminToolWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							ReadWriteFileSingleton.preferences.trialVersion = false;
							// This product branch sets licensedFeatureEnabled to false, where
							// every other branch sets it to true.
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= false;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							// Here the preferences are serialized before the expiration date is
							// set, the reverse of the first two branches.
							ReadWriteFileSingleton.serializePreferences();
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDateReturnDate(regKey));
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}

				}catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}
			}
			else if(StaticVersion.appName.equals("AdAdminReportingTool")){
				try {				
					// Same three steps, using the routines named for the combined admin and
					// reporting product.
					if(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDate(regKey).equals(serialKey)){
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							String activationKey = EncryptDecryptWithDate.encryptPasswordAdAdminAndReportingToolWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= true;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							ReadWriteFileSingleton.serializePreferences();
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDateReturnDate(regKey));
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}

				}catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}
			}
			else if(StaticVersion.appName.equals("LdapAdminProfessionalTool")){				
				try {				
					// Same three steps, using the enterprise routines.
					if(EncryptDecryptWithDate.decryptPasswordEnterpriseWithDate(regKey).equals(serialKey)){
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordEnterpriseWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							String activationKey = EncryptDecryptWithDate.encryptPasswordEnterpriseWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= true;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							ReadWriteFileSingleton.serializePreferences();
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordEnterpriseWithDateReturnDate(regKey));
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}
				}catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}
			}else if(StaticVersion.appName.equals("LdapAdminTool")){	

				try {
					// Same three steps, using the routines without a product name in them.
					if(EncryptDecryptWithDate.decryptPasswordWithDate(regKey).equals(serialKey)){
						if(CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordWithDateReturnDate(regKey))){
							String enc=EncryptDecrypt.encryptPassword(serialKey);						
							String activationKey = EncryptDecryptWithDate.encryptPasswordWithDate(enc, null);
							String os = System.getProperty("os.name");
							boolean win = false;
							if(os.toLowerCase().startsWith("win")){
								win = true;
							}
							CreateRegistry.setRegistrationKey(activationKey,regKey,false,win);
							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.licensedFeatureEnabled= true;
							ReadWriteFileSingleton.preferences.licensekey=regKey;
							ReadWriteFileSingleton.serializePreferences();
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordWithDateReturnDate(regKey));
						}else{
							setErrorMessage("License key not valid for this release");
							return false;
						}
					}else{
						setErrorMessage("Information Entered is not valid");
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					setErrorMessage("Information Entered is not valid");
					return false;
				}

			}
		}catch (Exception e) {
			// Any exception not handled inside a product branch lands here and gets the same
			// invalid message.
			e.printStackTrace();
			e.printStackTrace();
			setErrorMessage("Information Entered is not valid");
			return false;
		}

		// Reached only when no check has returned false. The error is cleared after the message is
		// set because JFace shows an error in place of the normal message.
		String msg ="License key is Valid, Thank you for Purchasing "+StaticVersion.ldapAdminToolSpecificString +" License, "+
		"Please click 'Next' to activate this product.";
		setMessage(msg, IMessageProvider.INFORMATION);
		setErrorMessage(null);
		return true;
	}


}
