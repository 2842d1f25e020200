/*
 * Edits a domain's lockout duration, lockout observation window and lockout threshold attributes.
 * The two durations appear as read-only text converted by DateConverter; each "..." button opens a
 * Nano100NumberDialog seeded with the current raw value and stores the chosen number as the string
 * that Apply will send. The threshold comes from a spinner and is read on Apply.
 * modifyReplaceValues compares the three raw strings with the cached attribute values and hands
 * any changes to LdapModificationProgress. The reset methods reload values on the UI thread, as in
 * the group tab.
 */
package com.britefen.groups.lockoutdurationtab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;
import com.britefen.thirdparty.dialog.Nano100NumberDialog;
import com.britefen.util.ADTimestamp;
import com.britefen.util.DateConverter;

import java.util.ArrayList;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class LockOutPolicyComposite extends PropertiesSuper{

	Text observationWindowText;
	Text lockoutDurationText;
	String dn;
	
	/**
	 * Raw values sent on Apply and used to seed the dialogs; these defaults remain only if the
	 * attribute is missing. Per the tooltip, -216000000000 is 216000000000 intervals of 100 ns,
	 * which is 21600 seconds.
	 */
	String lockoutDurationString = "-216000000000";
	String observationWindowString = "-126000000000";
	
	
	AdvLdapAttribute[] attributes;
	
	/**
	 * Server values, used only for the displayed text; the dialog handlers change the *String
	 * fields instead, so these keep the last-read value.
	 */
	private String lockoutDurationValue = null;
	private String observationWindowValue = null;
	
	private Spinner thresholdSpinner;
	/**
	 * Holds the server value until setStringValues replaces it with the spinner selection.
	 */
	private String lockoutThresholdValue;
	

	public LockOutPolicyComposite(String dn,AdvLdapAttribute[] attributes)
	{
		this.dn = dn;
		SetValues(attributes);
		this.attributes = attributes;
	}
	

	/**
	 * Also overwrites the two raw strings, so any refresh or exception reset discards values
	 * picked in the dialogs. Missing attributes leave the previous or default values.
	 */
	public void SetValues(AdvLdapAttribute[] attributes){

		for(int i=0; i<attributes.length; i++){

			AdvLdapAttribute attribute = attributes[i];

			//get all values from array of AdvLdapAttribute
			if(attribute.attribute.equalsIgnoreCase("lockoutDuration")){

				lockoutDurationValue =  attribute.value;
				lockoutDurationString = attribute.value;
			}
			else if(attribute.attribute.equalsIgnoreCase("lockOutObservationWindow")){
				
				observationWindowValue = attribute.value;
				observationWindowString = attribute.value;
				
			}
			else if(attribute.attribute.equalsIgnoreCase("lockoutThreshold")){
				
				
				lockoutThresholdValue = attribute.value;
			}
		}
		
	}
	
	/**
	 * Stacks the duration, observation-window and threshold groups above the Apply button, then
	 * fills the widgets.
	 */
	public void createComposite(Composite parent)
	{
		Composite composite = new Composite(parent,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		composite.setLayout(gridLayout);
		Group lockOutDurationGroup = new Group(composite,SWT.NONE);
		lockOutDurationGroup.setToolTipText("This attribute specifies the maximum amount of time that a password is valid. ");
		lockOutDurationGroup.setText("Account Lockout Duration");
		lockOutDurationGroup.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));

		final GridLayout fillGridLayout = new GridLayout();
		fillGridLayout.verticalSpacing = 8;
		fillGridLayout.numColumns = 3;
		fillGridLayout.marginHeight = 15;
		lockOutDurationGroup.setLayout(fillGridLayout);

	
	
		 Label lockOutDurationLbl= new Label(lockOutDurationGroup,SWT.NONE);
		 lockOutDurationLbl.setToolTipText("This attribute specifies the amount of time an account is locked due to the Lockout-Threshold being exceeded. \n This value is stored as a large integer. It represents the negative of the number of 100 nanosecond intervals that \nmust elapse, from the time the Lockout-Threshold is exceeded, before the account is unlocked.");
		lockOutDurationLbl.setText("lockoutDuration:");
		   

		// Read-only, so the value can change only through the "..." dialog.
		lockoutDurationText = new Text(lockOutDurationGroup,SWT.BORDER | SWT.READ_ONLY);
		lockoutDurationText.setToolTipText("This attribute specifies the amount of time an account is locked due to the Lockout-Threshold being exceeded. \n This value is stored as a large integer. It represents the negative of the number of 100 nanosecond intervals that \nmust elapse, from the time the Lockout-Threshold is exceeded, before the account is unlocked.");
		GridData lockOutDurationTextData = new GridData(SWT.FILL,SWT.CENTER,true,false);
		lockoutDurationText.setLayoutData(lockOutDurationTextData);
		
		  
		 Button lockButton = new Button(lockOutDurationGroup,SWT.NONE);
		 lockButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				 Nano100NumberDialog durationDialog = new Nano100NumberDialog(Display.getCurrent().getActiveShell(),lockoutDurationString);
				 
				 int returnValue = durationDialog.open();
				 
				 // A return of 0 is taken as acceptance; any other result leaves both the raw
				 // string and the text unchanged.
				 if(returnValue==0)
				 {
					 lockoutDurationString = Long.toString(durationDialog.value);
					 // If conversion returns null, the field is cleared but the new raw string is
					 // kept, so Apply still sends it.
					 String durationValue = DateConverter.convertDates("lockoutDuration",lockoutDurationString,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					 if(durationValue==null)
					 {
						 lockoutDurationText.setText("");
						 return;
					 }
					 lockoutDurationText.setText(durationValue);
				 }
			}
		});
		 lockButton.setText("...");
		 
		
		Group observationWindowGroup = new Group(composite,SWT.NONE);
		observationWindowGroup.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		final GridLayout observationWindowLayout = new GridLayout();
		observationWindowLayout.verticalSpacing = 8;
		observationWindowLayout.numColumns = 3;
		observationWindowLayout.marginHeight = 15;
		observationWindowGroup.setLayout(observationWindowLayout);
		observationWindowGroup.setText("Lockout Observation Window");
		
		Label observationLbl= new Label(observationWindowGroup,SWT.NONE);
		observationLbl.setToolTipText("This attribute specifies the window of time in which the system increments the bad logon count.");
		observationLbl.setText("lockOutObservationWindow:");
		
		observationWindowText = new Text(observationWindowGroup,SWT.BORDER | SWT.READ_ONLY);
		observationWindowText.setToolTipText("This attribute specifies the window of time in which the system increments the bad logon count.");
		final GridData observationWindowTextData = new GridData(SWT.FILL,SWT.CENTER,true,false);
		observationWindowText.setLayoutData(observationWindowTextData);
		
		Button observationWindowbutton = new Button(observationWindowGroup,SWT.NONE);
		observationWindowbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				 Nano100NumberDialog durationDialog = new Nano100NumberDialog(Display.getCurrent().getActiveShell(),observationWindowString);
				 
				 int returnValue = durationDialog.open();
				 
				 if(returnValue==0)
				 {
					 // The accepted value replaces the raw string before conversion, so it is sent
					 // on Apply even if the text below ends up empty.
					 observationWindowString = Long.toString(durationDialog.value);
					 String obsTime = DateConverter.convertDates("lockOutObservationWindow",observationWindowString,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					 
					 if(obsTime==null)
					 {
						 observationWindowText.setText("");
						 return;
					 }
					 observationWindowText.setText(obsTime);
				 }
			}
		});
		
		observationWindowbutton.setText("...");
		
		Group lockoutThresholdGrp = new Group(composite,SWT.NONE);
		lockoutThresholdGrp.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		final GridLayout thresholdGridLayout = new GridLayout();
		thresholdGridLayout.numColumns = 2;
		thresholdGridLayout.verticalSpacing = 8;
		thresholdGridLayout.marginHeight = 15;
		lockoutThresholdGrp.setLayout(thresholdGridLayout);
		lockoutThresholdGrp.setText("Invalid logon attempts that are permitted ");
		
		  
		 
		Label thresholdLabel= new Label(lockoutThresholdGrp,SWT.NONE);
		thresholdLabel.setToolTipText("This attribute specifies the number of invalid logon attempts that are permitted before the account is locked out.");
		thresholdLabel.setText("lockoutThreshold:");
		   

		 thresholdSpinner = new Spinner(lockoutThresholdGrp,SWT.BORDER);
		 thresholdSpinner.setToolTipText("This attribute specifies the number of invalid logon attempts that are permitted before the account is locked out.");
		 thresholdSpinner.setPageIncrement(1);
		 // With no minimum set, the spinner keeps SWT's default minimum of 0.
		 thresholdSpinner.setMaximum(1000);

		final Button applyButton = new Button(composite,SWT.NONE);
		applyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setStringValues();
				modifyReplaceValues();
			}
		});
		// Grabs the remaining space so the button sits at the bottom right.
		applyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true));
		applyButton.setText("   Apply   ");

		
		setFieldValues();
	
	}

	
	/**
	 * Uses separate ifs rather than else-if, but the three names differ, so at most one branch
	 * matches each attribute. Attributes missing from the array are never added.
	 */
	public void modifyReplaceValues(){

		ArrayList changedAttributes = new ArrayList();

		
		for(int i=0; i<attributes.length; i++){

			AdvLdapAttribute attribute = attributes[i];

			if(attribute.attribute.equalsIgnoreCase("lockoutDuration")){
				CreateAttributeList.createModifyArrayList(changedAttributes,lockoutDurationString,attribute.value,attribute);
			}
			if(attribute.attribute.equalsIgnoreCase("lockOutObservationWindow")){
				CreateAttributeList.createModifyArrayList(changedAttributes,observationWindowString,attribute.value,attribute);
			}
			if(attribute.attribute.equalsIgnoreCase("lockoutThreshold")){
				CreateAttributeList.createModifyArrayList(changedAttributes,lockoutThresholdValue,attribute.value,attribute);
			}

		}

		if(changedAttributes.size()>0){
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					changedAttributes,
					AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute","Modifying Attribute, please wait....",
					"Error occured while modifying attribute(s)",
					null,false,null,this,dn,false);
		}

	}
	
	/**
	 * Only the threshold is read here; the durations were already stored by the dialog handlers.
	 */
	public void setStringValues()
	{
		lockoutThresholdValue = Integer.toString(thresholdSpinner.getSelection());
	}	
	
	/**
	 * A null conversion leaves the text field as it was. A non-numeric threshold is printed and
	 * leaves the spinner unchanged.
	 */
	public void setFieldValues(){

		String duration = getDisplayValue(lockoutDurationValue,"minPwdAge");
		String observationWindow = getDisplayValue(observationWindowValue,"maxPwdAge");
		
		if(duration!=null){
			lockoutDurationText.setText(duration);
		}

		if(observationWindow!=null){
			observationWindowText.setText(observationWindow);
		}
		
		if(lockoutThresholdValue!=null)
		{
			try
			{
				thresholdSpinner.setSelection(Integer.parseInt(lockoutThresholdValue));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Returns the date's ADTimestamp value as decimal text.
	 */
	public String getFormattedString(Date d){

		return String.valueOf(ADTimestamp.asTimestamp(d));
	}

	@Override
	public void resetValuesAfterApply()
	{
		Display.getDefault().syncExec((new Runnable()
		{
			public void run()
			{
				try
				{
					 // Replacing the snapshot means the next Apply compares against what the
					 // server now holds.
					 attributes = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
					SetValues(attributes);
					setFieldValues();
				
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}));

	}

	
	@Override
	public void resetValuesAfterException()
	{
		// Restores the raw strings and display from the cached snapshot on the UI thread, dropping
		// unsent edits.
		Display.getDefault().syncExec((new Runnable()
		{
			public void run()
			{
				try
				{

					SetValues(attributes);
					setFieldValues();

				}
				catch (Exception e)
				{

					e.printStackTrace();

				}
			}
		}));
	}
	

	/**
	 * Returns the current time as decimal ADTimestamp text, or null if the conversion throws.
	 */
	public static String getCurrentADTime() {

		    try
			{
		   java.util.Date d = new java.util.Date(System.currentTimeMillis());
		   return Long.toString(ADTimestamp.asTimestamp(d));
			}
		    catch(Exception e)
		    {
		    	return null;
		    }
	}


	/**
	 * Passes the same false/false/null options used by the dialog handlers, along with the current
	 * browser's connection name.
	 */
	public String getDisplayValue(String value,String attr)
	{
		return DateConverter.convertDates(attr,value,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	}
	
}
