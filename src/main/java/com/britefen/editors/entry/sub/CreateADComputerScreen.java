/*
 * Builds the SWT form for a new computer entry and writes its values back into the NewEntry
 * attribute array. The constructor first scans entry.latestAttributeArray, seeding both name
 * fields from cn and appending a sAMAccountName attribute if none exists, and only then builds the
 * widgets. The saved* strings carry field text across rebuilds: setUserFields copies the widgets
 * into them and createGroupComposite restores them through initializeUserFields.
 * copyUserAttributeToLatestAttribute pushes the pre-2000 name and the account-control value into
 * the shared array.
 */
package com.britefen.editors.entry.sub;

import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateADComputerScreen
{
	private Text pre2000NameField;
	private Text computerNameField;
	private String savedComputerName = null;
	private String savedPre2000Name = null;
	
	/**
	 * copyUserAttributeToLatestAttribute writes this string verbatim as the userAccountControl
	 * value. It is public and static but not final, so any code can change it for all instances.
	 */
	public static String WORKSTATION_TRUST_ACCOUNT = "4096";//AD
	
	private Label messageLabel = null;
	private Button finishButton;
	private Label statusLabel;
	
	private NewEntry entry;
	
	/**
	 * prepareAccountAttributes must run before createGroupComposite, since the widgets are filled
	 * from the names it saves.
	 */
	public CreateADComputerScreen(NewEntry entry, Label messageLabel, Button finishButton, Label statusLabel, Composite container, boolean writePermission) 
	{		
		this.entry = entry;
		this.messageLabel = messageLabel;
		this.finishButton = finishButton;
		this.statusLabel = statusLabel;
		prepareAccountAttributes();
		createGroupComposite(container);
	}
	
	public void createComposite(Composite parent, Button finishButton)
	{
		createGroupComposite(parent);
		this.finishButton = finishButton;
	}
	

	public void createGroupComposite(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 7;
		layout.marginWidth = 10;
		layout.verticalSpacing = 7;
		container.setLayout(layout);
		
		// Disposes the widgets from an earlier build so a second call does not leave stale fields;
		// typed values survive only if setUserFields ran first.
		if(pre2000NameField != null)
		{
			pre2000NameField.dispose();
		}
		pre2000NameField = null;
		if(computerNameField != null)
		{
			computerNameField.dispose();
		}
		computerNameField = null;
				
		Label nameLabel = new Label(container, SWT.NULL);
		GridData lgddata = new GridData();
		nameLabel.setLayoutData(lgddata);
		nameLabel.setText("Computer Name:");

		computerNameField = new Text(container, SWT.BORDER);
		// The field is disabled, so the computer name stays the cn value read by
		// prepareAccountAttributes and the user can edit only the pre-2000 name.
		computerNameField.setEnabled(false);
		GridData data1ag = new GridData(GridData.FILL, GridData.CENTER, true, false);
		computerNameField.setLayoutData(data1ag);
		
		Label name2000Label = new Label(container, SWT.NULL);
		GridData lgddata2 = new GridData();
		name2000Label.setLayoutData(lgddata2);
		name2000Label.setText("Computer name (pre-Windows 2000) (max 19 chars): ");
		
		pre2000NameField = new Text(container, SWT.BORDER);
		pre2000NameField.setTextLimit(19);
		GridData data2ag = new GridData(GridData.FILL, GridData.CENTER, true, false);
		pre2000NameField.setLayoutData(data2ag);
		
		Label space = new Label(container, SWT.NULL);
		
		messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");

		initializeUserFields();
	}
	
	private void prepareAccountAttributes()
	{
		boolean isSamAccountNameFound = false;
		// If several cn attributes exist the last one wins; a cn with a null value leaves both
		// fields blank.
		for(int i=0;i<entry.latestAttributeArray.length;i++)
		{
			if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn"))
			{
				this.savedComputerName = entry.latestAttributeArray[i].value;
				this.savedPre2000Name = entry.latestAttributeArray[i].value;//sAMAccountName is populated with the same CN value
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName"))
			{
				isSamAccountNameFound = true;
			}
		}
		
		// Arrays have a fixed length, so the array is copied into a list, extended by one
		// sAMAccountName attribute and copied into a new array of the new size. This guarantees
		// copyUserAttributeToLatestAttribute has a slot for the pre-2000 name.
		if(!isSamAccountNameFound)
		{
			List<AdvLdapAttribute> tempList = new ArrayList<AdvLdapAttribute>(Arrays.asList(entry.latestAttributeArray));
			tempList.add(new AdvLdapAttribute("sAMAccountName", null, false));
			
			entry.latestAttributeArray = null;
			entry.latestAttributeArray = new AdvLdapAttribute[tempList.size()];
			tempList.toArray(entry.latestAttributeArray);
		}
	}
	public void userDialogChanged() 
	{
		String groupName = this.computerNameField.getText();
		String preGroupName = this.pre2000NameField.getText();

		// The checks run in order and stop at the first empty field; Finish is enabled only when
		// both fields have text.
		if(groupName.length() == 0) 
		{
			updateStatus("Please provide Group name", true);
			return;
		}
		else if(preGroupName.length() == 0) 
		{
			updateStatus("Please provide Group name (pre-Windows 2000)", true);
			return;
		}
		
		updateStatus("Click Finish to create an entry", false);
	}

	private void updateStatus(String message, boolean isError) 
	{
		messageLabel.setText(message);
		messageLabel.setForeground(null);
		
		// An error disables Finish; success enables it and also resets statusLabel to its default
		// colour. A null or disposed button is skipped.
		if(isError)
		{
			if(finishButton!=null && !finishButton.isDisposed())
			{
				finishButton.setEnabled(false);
			}
		}
		else
		{
			statusLabel.setForeground(null);
			if(finishButton!=null && !finishButton.isDisposed())
			{
				finishButton.setEnabled(true);
			}
		}
	}
	
	public void printAttributes()
	{
		for(int i=0;i<entry.latestAttributeArray.length;i++)
		{
			if(entry.latestAttributeArray[i].value != null)
			{
				System.out.println(("Attribute Name: "+entry.latestAttributeArray[i].attribute+" Value is: "+entry.latestAttributeArray[i].value));
			}
		}
	}
	
	public void copyUserAttributeToLatestAttribute()
	{
		for(int i=0;i<entry.latestAttributeArray.length;i++)
		{
			// Only attributes already in the array are updated. userAccountControl is set only if
			// the entry already lists it, while sAMAccountName is always present because
			// prepareAccountAttributes added it.
			if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName"))
			{
				entry.latestAttributeArray[i].value = this.pre2000NameField.getText();
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("userAccountControl"))
			{
				entry.latestAttributeArray[i].value=WORKSTATION_TRUST_ACCOUNT;
			}
		}
	}
	
	public void initializeUserFields()
	{
		if(savedComputerName!=null)
		{
			this.computerNameField.setText(savedComputerName);
		}
		if(savedPre2000Name!=null)
		{
			this.pre2000NameField.setText(savedPre2000Name);
		}
	}
	
	public void setUserFields()
	{
		this.savedComputerName = this.computerNameField.getText();
		this.savedPre2000Name = this.pre2000NameField.getText();
	}
}
