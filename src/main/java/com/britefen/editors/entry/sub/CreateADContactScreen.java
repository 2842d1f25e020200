/*
 * Builds the SWT form for a new contact entry with first name, initials, last name and display
 * name, and copies their text into the NewEntry attribute array. The constructor seeds
 * savedFirstName from cn before building the widgets, so the first-name field starts out holding
 * the common name. The saved* strings hold field text between rebuilds: setUserFields and
 * setFieldsForSameEntry fill them, and initializeUserFields pushes them into the widgets. No field
 * is validated, so Finish is enabled whenever userDialogChanged runs.
 */
package com.britefen.editors.entry.sub;

import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateADContactScreen
{
	private Text displayNameField;
	private Text lastNameField;
	private Text initialsField; 
	private Text firstNameField;
	
	private String savedDisplayName = null;
	private String savedLastName = null; 
	private String savedInitials = null;
	private String savedFirstName = null;
	
	private Label messageLabel = null;
	private Button finishButton;
	private Label statusLabel;
	
	private NewEntry entry;
	
	public CreateADContactScreen(NewEntry entry, Label messageLabel, Button finishButton, Label statusLabel, Composite container, boolean writePermission) 
	{		
		this.entry = entry;
		this.messageLabel = messageLabel;
		this.finishButton = finishButton;
		this.statusLabel = statusLabel;
		// The order matters: loadCommonName sets savedFirstName, which createGroupComposite then
		// shows through initializeUserFields.
		loadCommonName();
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
		
		
		Composite middle = new Composite(container, SWT.NULL);
		middle.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout mlayout = new GridLayout();
		mlayout.marginWidth = 8;
		mlayout.marginHeight = 10;
		mlayout.verticalSpacing = 9;
		// Four columns put two label-field pairs on the first row; the last-name and display-name
		// fields span three columns, filling their rows after a single label.
		mlayout.numColumns = 4;
		middle.setLayout(mlayout);

		Label firstNameLabel = new Label(middle, SWT.NULL);
		firstNameLabel.setText("First Name:");

		firstNameField = new Text(middle, SWT.BORDER);
		GridData dfnfg = new GridData(GridData.FILL, GridData.CENTER, true, false);
		firstNameField.setLayoutData(dfnfg);
		
		Label initialsLabel = new Label(middle, SWT.NULL);
		initialsLabel.setText("Initials:");

		initialsField = new Text(middle, SWT.BORDER);
		GridData disdata = new GridData(GridData.FILL, GridData.CENTER, false, false);
		initialsField.setLayoutData(disdata);
		
		Label lastNameLabel = new Label(middle, SWT.NULL);
		lastNameLabel.setText("Last Name:");

		lastNameField = new Text(middle, SWT.BORDER);
		GridData ldata = new GridData(GridData.FILL, GridData.CENTER, true, false);
	    ldata.horizontalSpan = 3;
		lastNameField.setLayoutData(ldata);
		
		Label displNameLabel = new Label(middle, SWT.NULL);
		displNameLabel.setText("Display Name:");

		displayNameField = new Text(middle, SWT.BORDER);
		GridData data123 = new GridData(GridData.FILL, GridData.CENTER, true, false);
	    data123.horizontalSpan = 3;
	    displayNameField.setLayoutData(data123);
	    
		Label space1 = new Label(middle, SWT.NULL);
	    
		Label space = new Label(middle, SWT.NULL);
		
		messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");
		
		// The fields are built above, so the saved values can be written into them here.
		initializeUserFields();
	}
	
	
	private void loadCommonName()
	{
		for(int i=0;i<entry.latestAttributeArray.length;i++)
		{
			if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn"))
			{
				// The common name goes into the first-name slot, and with several cn attributes
				// the last one wins. Example: cn "Jane Doe" makes the first-name field show "Jane
				// Doe" until the user edits it.
				this.savedFirstName = entry.latestAttributeArray[i].value;
			}
		}
	}
	
	public void userDialogChanged() 
	{
		// No required fields are checked, so this always enables Finish.
		String message = "Click Finish to create an entry";
		updateStatus(message, false);
	}

	private void updateStatus(String message, boolean isError) 
	{
		messageLabel.setText(message);
		messageLabel.setForeground(null);
		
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
			// Each field overwrites its attribute only if the array already has one by that name;
			// missing attributes are not added.
			if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("givenName"))
			{
				entry.latestAttributeArray[i].value = this.firstNameField.getText();
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sn"))
			{
				entry.latestAttributeArray[i].value = this.lastNameField.getText();
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("initials"))
			{
				entry.latestAttributeArray[i].value = this.initialsField.getText();
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("displayName"))
			{
				entry.latestAttributeArray[i].value = this.displayNameField.getText();
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("Name:"))
			{
				// Name: gets savedFirstName, not the field text. With cn "Jane Doe" and the field
				// edited to "Jane", the value stays "Jane Doe" unless setUserFields or
				// setFieldsForSameEntry ran after the edit.
				entry.latestAttributeArray[i].value = this.savedFirstName;
			}
		}
	}
	
	public void setFieldsForSameEntry()
	{
		// Reads the current attribute values back into the saved strings and refreshes the
		// widgets. A null attribute value makes the saved string null, so that field keeps its old
		// text.
		for(int i=0;i<entry.latestAttributeArray.length;i++)
		{
			if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("givenName"))
			{
				this.savedFirstName = entry.latestAttributeArray[i].value;
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sn"))
			{
				this.savedLastName = entry.latestAttributeArray[i].value;
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("initials"))
			{
				this.savedInitials = entry.latestAttributeArray[i].value;
			}
			else if(entry.latestAttributeArray[i].attribute.equalsIgnoreCase("displayName"))
			{
				this.savedDisplayName = entry.latestAttributeArray[i].value;
			}
		}
		initializeUserFields();
	}
	public void initializeUserFields()
	{
		// The null checks skip unset values, so those fields keep their text; the widgets must
		// already exist, which createGroupComposite ensures.
		if(savedFirstName!=null)
		{
			this.firstNameField.setText(savedFirstName);
		}
		if(savedLastName!=null)
		{
			this.lastNameField.setText(savedLastName);
		}
		if(savedInitials!=null)
		{
			this.initialsField.setText(savedInitials);
		}
		if(savedDisplayName!=null)
		{
			this.displayNameField.setText(savedDisplayName);
		}
	}
	
	public void setUserFields()
	{
		// A later createGroupComposite restores these values. Because savedFirstName changes here,
		// this also changes the Name: value that copyUserAttributeToLatestAttribute writes.
		this.savedFirstName = this.firstNameField.getText();
		this.savedLastName = this.lastNameField.getText();
		this.savedInitials = this.initialsField.getText();
		this.savedDisplayName = this.displayNameField.getText();
	}
}
