/*
 * Shows and edits the maxPwdAge and minPwdAge values of one directory entry on a tab page, then
 * writes changes back over LDAP. The constructor copies the matching values out of the attribute
 * array with SetValues. createComposite builds read-only fields with "..." buttons and fills them
 * through setFieldValues, and each button's dialog replaces the stored raw number. Apply turns the
 * raw numbers into modifications in modifyReplaceValues and hands them to
 * LdapModificationProgress. resetValuesAfterApply or resetValuesAfterException then reload the
 * fields on the UI thread, which only works after createComposite has created the text fields.
 */
package com.britefen.groups.passwordagetab;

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

import com.novell.ldap.LDAPModification;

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
import org.eclipse.swt.widgets.Text;

public class PasswordAgeComposite extends PropertiesSuper {

	Text minPwdAgeText;
	Text maxPwdAgeText;
	String dn;
		
	/**
	 * Raw fallback values, kept when the attribute array has no maxPwdAge or minPwdAge entry; they
	 * also seed the edit dialogs.
	 */
	String maxPwdAge	= "-36288000000000";
	String minPwdAge	= "-4320000000000";
	AdvLdapAttribute[] attributes;
	// save original values
	private String originalMinPwdAge = null;
	/**
	 * These stay null when the attribute is absent; setFieldValues displays these loaded values
	 * rather than the edited ones.
	 */
	private String originalMaxPwdAge = null;
	
	/**
	 * SetValues reads its parameter, so it can run before the attributes field is assigned.
	 */
	public PasswordAgeComposite(String dn,AdvLdapAttribute[] attribute)
	{
		this.dn = dn;
		SetValues(attribute);
		attributes = attribute;
	}
	
	/**
	 * Names match ignoring case, and a later duplicate entry overwrites an earlier one. Both the
	 * editable and the original copies are set, so calling this again discards edits not yet
	 * applied. A missing attribute leaves the previous value in place.
	 */
	public void SetValues(AdvLdapAttribute[] attributes)
	{
		for(int i = 0;i<attributes.length;i++)
		{
			AdvLdapAttribute attr = attributes[i];
			
			if(attr.attribute.equalsIgnoreCase("minPwdAge"))
			{
				minPwdAge 			= attr.value;
				originalMinPwdAge 	= attr.value;
			}
			else if(attr.attribute.equalsIgnoreCase("maxPwdAge"))
			{
				maxPwdAge 			= attr.value;
				originalMaxPwdAge	= attr.value;
			} 
		}
	}
	
	public void createComposite(Composite composite_1) 
	{
		Composite composite = new Composite(composite_1, SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		gl_composite.verticalSpacing = 10;
		composite.setLayout(gl_composite);
		
		Group grpFunctionalLevel = new Group(composite, SWT.NONE);
		grpFunctionalLevel.setToolTipText("This attribute specifies the maximum amount of time that a password is valid. ");
		grpFunctionalLevel.setText("Maximum Password Age");
		grpFunctionalLevel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_grpFunctionalLevel = new GridLayout();
		gl_grpFunctionalLevel.verticalSpacing = 8;
		gl_grpFunctionalLevel.numColumns = 3;
		gl_grpFunctionalLevel.marginHeight = 15;
		grpFunctionalLevel.setLayout(gl_grpFunctionalLevel);
		
		Label lblFsmorole = new Label(grpFunctionalLevel, SWT.NONE);
		lblFsmorole.setToolTipText("This attribute specifies the maximum amount of time that a password can be used.");
		lblFsmorole.setText("maxPwdAge: ");
		
		// Read-only, so the value changes only through the dialog, which keeps maxPwdAge and the
		// shown text in step.
		maxPwdAgeText = new Text(grpFunctionalLevel, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_maxPwdAgeText= new GridData(SWT.FILL, SWT.CENTER, true, false);
		maxPwdAgeText.setLayoutData(gd_maxPwdAgeText);
		
		Button button_5 = new Button(grpFunctionalLevel, SWT.NONE);
		button_5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) 
			{
				Nano100NumberDialog numberDialog = new Nano100NumberDialog(Display.getCurrent().getActiveShell(),maxPwdAge);
				int val = numberDialog.open();
				String setValue = null;
				// Only a dialog result of 0 takes the new number; any other result leaves
				// maxPwdAge and the field untouched.
				if (val == 0)
				{
					// The raw value is stored before conversion. If the converter returns null and
					// the field is cleared, a later Apply still sends the new number.
					maxPwdAge	= Long.toString(numberDialog.value);
					setValue 	= DateConverter.convertDates("maxPwdAge", maxPwdAge, false, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					if(setValue == null)
					{
						maxPwdAgeText.setText("");
						return;
					}
					maxPwdAgeText.setText(setValue);
				}
			}
		});
		button_5.setText("...");
		
		Group grpFunctionalLevel_1 = new Group(composite, SWT.NONE);
		grpFunctionalLevel_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_grpFunctionalLevel_1 = new GridLayout();
		gl_grpFunctionalLevel_1.verticalSpacing = 8;
		gl_grpFunctionalLevel_1.numColumns = 3;
		gl_grpFunctionalLevel_1.marginHeight = 15;
		grpFunctionalLevel_1.setLayout(gl_grpFunctionalLevel_1);
		grpFunctionalLevel_1.setText("Minimum Password Age");
		
		Label lblFsmorole_1 = new Label(grpFunctionalLevel_1, SWT.NONE);
		lblFsmorole_1.setToolTipText("This attribute specifies the minimum amount of time that a password can be used.");
		lblFsmorole_1.setText("minPwdAge: ");
		
		minPwdAgeText = new Text(grpFunctionalLevel_1, SWT.BORDER| SWT.READ_ONLY);
		GridData gd_minPwdageText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		minPwdAgeText.setLayoutData(gd_minPwdageText);
		
		Button button_4 = new Button(grpFunctionalLevel_1, SWT.NONE);
		button_4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) 
			{
				Nano100NumberDialog numberDialog = new Nano100NumberDialog(Display.getCurrent().getActiveShell(),minPwdAge);
				int val = numberDialog.open();
				String setValue = null;
				if (val == 0)
				{
					// As with the maximum age, minPwdAge is updated before display conversion, and
					// a null conversion only blanks the field.
					minPwdAge	= Long.toString(numberDialog.value);
					setValue 	= DateConverter.convertDates("lockOutObservationWindow", minPwdAge, false, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					if(setValue == null)
					{
						minPwdAgeText.setText("");
						return;
					}
					minPwdAgeText.setText(setValue);
				}
			}
		});
		button_4.setText("...");
		
		Button btnApply = new Button(composite, SWT.NONE);
		btnApply.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				// setStringValues has nothing to copy here because the dialog handlers already
				// wrote the raw values; the call keeps the same Apply order as
				// PasswordLengthComposite.
				setStringValues();
				modifyReplaceValues();
			}
		});
		btnApply.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, true, true, 1, 1));
		btnApply.setText("   Apply   ");
		
		// set original values in fields
		setFieldValues();
	}
	
	 
	/**
	 * Pairs each loaded minPwdAge or maxPwdAge entry with its edited value and its loaded value,
	 * and leaves it to CreateAttributeList to add modifications to the list. An attribute missing
	 * from the array produces nothing, even if edited. An empty list starts no LDAP operation.
	 */
	public void modifyReplaceValues()
	{
		ArrayList<LDAPModification> modificationArray = new ArrayList<LDAPModification>();
		
		for(int i = 0;i<attributes.length;i++)
		{
			AdvLdapAttribute attr = attributes[i];
			
			if(attr.attribute.equalsIgnoreCase("minPwdAge"))
			{
				CreateAttributeList.createModifyArrayList(modificationArray, minPwdAge, attr.value, attr);
			}
			if(attr.attribute.equalsIgnoreCase("maxPwdAge"))
			{
				CreateAttributeList.createModifyArrayList(modificationArray, maxPwdAge, attr.value, attr);
			} 
		}
		
		if(modificationArray.size() > 0)
		{
			// The modifications go with this composite and dn, the current browser and the
			// progress and error texts.
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					modificationArray,
					AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute",
					"Modifying Attribute, please wait....",
					"Error occured while modifying attribute(s)",
					null,
					false,
					null,
					this,
					dn,false);
		}
	}
	
	/**
	 * Left empty because the edited values already live in minPwdAge and maxPwdAge.
	 */
	public void setStringValues() 
	{
		// nop
	}

	public void setFieldValues() 
	{
		// These locals shadow the fields. The text comes from the original loaded values, and a
		// null display string leaves that field's current text as it is.
		String minPwdAge = getDisplayValue(originalMinPwdAge, "minPwdAge");
        String maxPwdAge = getDisplayValue(originalMaxPwdAge, "maxPwdAge");
        
        if (maxPwdAge != null)
        	this.maxPwdAgeText.setText(maxPwdAge);
        	
        if (minPwdAge != null)
			this.minPwdAgeText.setText(minPwdAge);
	}
	
	/**
	 * Converts a Date to its ADTimestamp number and returns it as a decimal string.
	 */
	public String getFormattedString(Date date)
	{
		return String.valueOf(ADTimestamp.asTimestamp(date));
	}

	@Override
	public void resetValuesAfterApply() 
	{
		 // syncExec runs the block on the UI thread and blocks the caller until it ends, so
		 // widgets are touched only from that thread. The block reloads the entry by dn, replaces
		 // attributes, and refreshes both the stored and the shown values. Any failure, including
		 // a failed cast of the returned array, is only printed.
		 Display.getDefault().syncExec(new Runnable() 
	     {
	            public void run() 
	            {
	            	try
	            	{
	            		Object[] 	objects = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
	        			attributes			= (AdvLdapAttribute[])objects;  
	        			SetValues(attributes);
	        			setFieldValues();
	            	}
	            	catch (Exception e)
	            	{
	            		e.printStackTrace();
	            	}
	            }
	     });	
	}

	@Override
	public void resetValuesAfterException() 
	{
		 // Rebuilds the edited values from the last loaded attributes without asking the server,
		 // so edits that failed to apply are replaced.
		 Display.getDefault().syncExec(new Runnable() 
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
	     });	
	}
	
	/**
	 * Returns the current time as an ADTimestamp string, or null if the conversion throws.
	 */
	public static String getCurrentADTime()
	{
		try
		{
			Date d = new Date(System.currentTimeMillis());
			return Long.toString(ADTimestamp.asTimestamp(d));
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	public String getDisplayValue(String value, String attributeName)
    {
		// The attribute name tells DateConverter which attribute the raw value belongs to; the
		// current browser's connection name goes with it.
		return DateConverter.convertDates(attributeName, value, false, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
    }
}
