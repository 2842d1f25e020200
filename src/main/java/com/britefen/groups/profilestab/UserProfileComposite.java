/*
 * Edits the profile path, logon script, home directory and home drive of one directory entry in an
 * SWT properties tab. SetValues copies matching attributes into the public string fields, and
 * setFieldValues pushes those strings into the widgets. The Apply button reads the widgets back
 * with setStringValues, then modifyReplaceValues builds a modification list against the original
 * attribute values and hands it to LdapModificationProgress. The reset methods reload the strings
 * and widgets afterward. createComposite must run before setFieldValues or modifyReplaceValues,
 * since both use widget fields it creates.
 */
package com.britefen.groups.profilestab;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UserProfileComposite extends PropertiesSuper{
	private Text homeDirectoryText2;
	private Combo homeDirectoryCombo;
	private Text homeDirectoryText;
	private Text scriptPathText;
	private Text profilePathText;
	/**
	 * DN of the entry being edited; passed to the modification run and used to reload attributes
	 * after apply.
	 */
	private String userDN;
	/**
	 * Buffer between the attribute array and the widgets; a null field means that attribute was
	 * not found in the array.
	 */
	public String profilePathString,scriptPathString,homeDirectoryString,homeDirectoryString2,homeDriveString;
	Button localPathButton, connectButton;
	/**
	 * Attribute snapshot of the entry; its values serve as the old values when modifications are
	 * built.
	 */
	AdvLdapAttribute[] attributeArray;
	

	
	/**
	 * SetValues reads its argument rather than the field, so its order against the assignment
	 * below does not matter.
	 */
	public UserProfileComposite(String browserDn, AdvLdapAttribute[] attributes ){

		userDN = browserDn;
		SetValues(attributes);
		this.attributeArray = attributes;
	}
	
	/**
	 * Names are matched case-insensitively, and unlisted names are ignored. A later duplicate
	 * overwrites an earlier value. Fields whose attribute is absent keep their prior value, so a
	 * reload does not clear them.
	 */
	public void SetValues(AdvLdapAttribute[] attributeArray){
		for(int i =0; i< attributeArray.length; i++){
			AdvLdapAttribute attributeObject = attributeArray[i];
			if(attributeObject.attribute.equalsIgnoreCase("profilePath")){
				profilePathString = attributeObject.value;
			}
			else if(attributeObject.attribute.equalsIgnoreCase("scriptPath")){
				scriptPathString = attributeObject.value;
			}
			else if(attributeObject.attribute.equalsIgnoreCase("homeDirectory")){
				homeDirectoryString = attributeObject.value;
			}
			else if(attributeObject.attribute.equalsIgnoreCase("homeDrive")){
				// homeDrive fills both the drive field and the second directory field.
				homeDriveString = attributeObject.value;
				homeDirectoryString2 = attributeObject.value;
			}
			
		}
	}
	/**
	 * Only attributes already in attributeArray are considered, so a value typed for an attribute
	 * the entry lacks produces no modification here. Each match passes the edited string, the
	 * current value and the attribute to createModifyArrayList.
	 */
	public void modifyReplaceValues(){
		ArrayList modificationList = new ArrayList();
		AdvLdapAttribute advLdapAttribute;
		for(int i =0; i< attributeArray.length; i++){
			advLdapAttribute = attributeArray[i];
			if(advLdapAttribute.attribute.equalsIgnoreCase("profilePath")){
				CreateAttributeList.createModifyArrayList(modificationList,profilePathString , advLdapAttribute.value, advLdapAttribute);
				
			}
			else if(advLdapAttribute.attribute.equalsIgnoreCase("scriptPath")){
				CreateAttributeList.createModifyArrayList(modificationList,scriptPathString , advLdapAttribute.value, advLdapAttribute);

			}
			else if(advLdapAttribute.attribute.equalsIgnoreCase("homeDirectory")){
				// With Connect selected, homeDirectory takes the "To:" text; otherwise it takes
				// the local path text.
				if(connectButton.getSelection() )
				CreateAttributeList.createModifyArrayList(modificationList,homeDirectoryString2, advLdapAttribute.value, advLdapAttribute);			
				else
					CreateAttributeList.createModifyArrayList(modificationList,homeDirectoryString, advLdapAttribute.value, advLdapAttribute);	
				
			}
			else if(advLdapAttribute.attribute.equalsIgnoreCase("homeDrive")){
				if(connectButton.getSelection() )
					CreateAttributeList.createModifyArrayList(modificationList,homeDriveString, advLdapAttribute.value, advLdapAttribute);			
					else
					{
						// Local path mode sends an empty drive, and the field also stays empty
						// after the call.
						homeDriveString ="" ;
						CreateAttributeList.createModifyArrayList(modificationList,homeDriveString, advLdapAttribute.value, advLdapAttribute);	


					}
				
			}
		}
		// Skipped when nothing was added, so no progress dialog appears. Display.getCurrent() is
		// only non-null on the UI thread, where the Apply handler runs.
		if(modificationList.size() > 0){
		new LdapModificationProgress(Display.getCurrent().getActiveShell(), modificationList, AdvLdapMainApp.currentAdvLdapBrowser,"Modifying Attribute",
		"Modifying Attribute, please wait....", "Error occured while modifying attribute(s)", null,false,null,this,userDN,false);
		}
	}
	
	/**
	 * A null string leaves its widget untouched, so earlier text stays visible.
	 */
	public void setFieldValues(){
		if(profilePathString != null){
			profilePathText.setText(profilePathString);

		}
		if(scriptPathString != null ){
			scriptPathText.setText(scriptPathString);

		}
		if(homeDirectoryString != null){
			homeDirectoryText.setText(homeDirectoryString);

		}
		if(homeDriveString != null){
			homeDirectoryCombo.setText(homeDriveString);

		}
		if(homeDirectoryString2 != null){
			homeDirectoryText2.setText(homeDirectoryString);

		}
		
		// Radio state follows the drive: a non-empty drive such as "H:" selects Connect, while
		// null or "" selects Local path.
		if(homeDriveString != null &&  !homeDriveString.equals("")){
		localPathButton.setSelection(false);
		connectButton.setSelection(true);
		}
		else {
			localPathButton.setSelection(true);
			connectButton.setSelection(false);

		}
		
	}
	
	/**
	 * Reads every widget, so empty fields become "" rather than null.
	 */
	public void setStringValues(){
		profilePathString = profilePathText.getText();
		scriptPathString = scriptPathText.getText();
		homeDirectoryString = homeDirectoryText.getText();
		homeDriveString = homeDirectoryCombo.getText();
		homeDirectoryString2 = homeDirectoryText2.getText();
	}
	
	@Override
	public void resetValuesAfterApply(){
		// syncExec runs the reload on the UI thread and blocks the caller until it finishes, since
		// setFieldValues touches widgets.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try{

				    // Fetches fresh attributes for the DN so that the next apply compares against
				    // the stored values.
				    Object[] tempArray = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(userDN);
					attributeArray = (AdvLdapAttribute[]) tempArray;
					SetValues(attributeArray);
					setFieldValues();
				}
				catch(Exception err){
			
					// Errors are only printed; strings and widgets keep their previous contents.
					err.printStackTrace();
				}
			}
			
			});
	}
	
	@Override
	public void resetValuesAfterException(){
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try{
				    // Reloads from the snapshot taken before the apply, restoring the strings and
				    // widgets to those values.
				    SetValues(attributeArray);
				    setFieldValues();
				}
				catch(Exception err){
			
					err.printStackTrace();
				}
			}
			
			});
	}
	/**
	 * Builds the widget tree under parent and ends with setFieldValues, so the widgets show the
	 * loaded values on first display.
	 */
	public void createComposite(Composite parent){
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		gl_composite.verticalSpacing = 10;
		composite.setLayout(gl_composite);
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.marginHeight = 10;
		gl_composite_1.verticalSpacing = 8;
		composite_1.setLayout(gl_composite_1);
		
		Group userProfileGroup = new Group(composite_1, SWT.NONE);
		userProfileGroup.setText("User profile");
		GridData gd_userProfileGroup = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		userProfileGroup.setLayoutData(gd_userProfileGroup);
		GridLayout gl_userProfileGroup = new GridLayout();
		gl_userProfileGroup.verticalSpacing = 8;
		gl_userProfileGroup.marginHeight = 10;
		// Two columns pair each label or radio button with its input.
		gl_userProfileGroup.numColumns = 2;
		userProfileGroup.setLayout(gl_userProfileGroup);
		
		Label profilePathLabel = new Label(userProfileGroup, SWT.NONE);
		profilePathLabel.setText("Profile path:");
		
		profilePathText = new Text(userProfileGroup, SWT.BORDER);
		GridData gd_profilePathText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		profilePathText.setLayoutData(gd_profilePathText);
		
		Label logonScriptLabel = new Label(userProfileGroup, SWT.NONE);
		logonScriptLabel.setText("Logon script:");
		
		scriptPathText = new Text(userProfileGroup, SWT.BORDER);
		GridData gd_scriptPathText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		scriptPathText.setLayoutData(gd_scriptPathText);
		
		Group homeFolderGroup = new Group(composite_1, SWT.NONE);
		homeFolderGroup.setText("Home folder");
		GridData gd_homeFolderGroup = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		homeFolderGroup.setLayoutData(gd_homeFolderGroup);
		GridLayout gl_homeFolderGroup = new GridLayout();
		gl_homeFolderGroup.verticalSpacing = 8;
		gl_homeFolderGroup.marginHeight = 10;
		gl_homeFolderGroup.numColumns = 2;
		homeFolderGroup.setLayout(gl_homeFolderGroup);
		
		localPathButton = new Button(homeFolderGroup, SWT.RADIO);
		localPathButton.setText("Local path:");
		
		homeDirectoryText = new Text(homeFolderGroup, SWT.BORDER);
		GridData gd_homeDirectoryText = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		homeDirectoryText.setLayoutData(gd_homeDirectoryText);
		
		connectButton = new Button(homeFolderGroup, SWT.RADIO);
		connectButton.setText("Connect");
		
		Composite composite_2 = new Composite(homeFolderGroup, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gl_composite_2 = new GridLayout();
		gl_composite_2.verticalSpacing = 0;
		// Three columns hold the drive combo, the "To:" label and the target path text on one row.
		gl_composite_2.numColumns = 3;
		gl_composite_2.marginWidth = 0;
		gl_composite_2.marginHeight = 0;
		composite_2.setLayout(gl_composite_2);
		
		homeDirectoryCombo = new Combo(composite_2, SWT.NONE);
		// The empty first item lets the drive be cleared. Without SWT.READ_ONLY the combo also
		// accepts typed text.
		homeDirectoryCombo.setItems(new String[] {"", "A:", "B:", "C:", "D:", "E:", "F:", "G:", "H:", "I:", "J:", "K:", "L:", "M:", "N:", "O:", "P:", "Q:", "R:", "S:", "T:", "U:", "V:", "W:", "X:", "Y:", "Z:"});
		GridData gd_homeDirectoryCombo = new GridData();
		
		homeDirectoryCombo.setLayoutData(gd_homeDirectoryCombo);
		
		Label toLabel = new Label(composite_2, SWT.NONE);
		toLabel.setText("   To:   ");
		
		homeDirectoryText2 = new Text(composite_2, SWT.BORDER);
		GridData gd_homeDirectoryText2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		homeDirectoryText2.setLayoutData(gd_homeDirectoryText2);
		Button applyButton = new Button(composite, SWT.NONE);
		applyButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Widgets must be copied into the strings first, because modifyReplaceValues reads
				// only the strings.
				setStringValues();
				modifyReplaceValues();
			}
		});
		GridData gd_applyButton = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
		applyButton.setLayoutData(gd_applyButton);
		applyButton.setText("   Apply   ");
		setFieldValues();
		
	}
	
	
	
	}
