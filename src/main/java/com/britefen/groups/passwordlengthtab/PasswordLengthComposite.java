/*
 * Shows and edits the minPwdLength and pwdHistoryLength values of one directory entry with two
 * spinners, and writes changes back over LDAP. SetValues takes the values from the attribute
 * array, and setFieldValues shows them once createComposite has built the spinners. When Apply is
 * pressed, setStringValues reads them back and modifyReplaceValues sends them through
 * LdapModificationProgress. resetValuesAfterApply reloads the entry, while
 * resetValuesAfterException reapplies the last loaded attributes; both run on the UI thread.
 */
package com.britefen.groups.passwordlengthtab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;
import com.britefen.util.ADTimestamp;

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
import org.eclipse.swt.widgets.Spinner;

public class PasswordLengthComposite extends PropertiesSuper {

	String dn;

	/**
	 * Holds the strings read from the attributes or from the spinners; null until a matching
	 * attribute is seen.
	 */
	private String pwdHistoryLength;
	private String minPwdLength;
	private Spinner historyLengthSpinner;
	private Spinner minLengthSpinner;
	AdvLdapAttribute[] attributes;
	
	public PasswordLengthComposite(String dn,AdvLdapAttribute[] attributes)
	{
		this.dn 					= dn;
		SetValues(attributes);
		this.attributes 			= attributes;
	}
	
	/**
	 * Names match ignoring case, later duplicates win, and an absent attribute leaves the previous
	 * value. No separate original copy is kept: the attr.value in the array serves as the baseline
	 * in modifyReplaceValues.
	 */
	public void SetValues(AdvLdapAttribute[] attributes)
	{
		for(int i = 0;i<attributes.length;i++)
		{
			AdvLdapAttribute attr = attributes[i];
			
			if(attr.attribute.equalsIgnoreCase("pwdHistoryLength"))
			{
				pwdHistoryLength = attr.value;
			}
			else if(attr.attribute.equalsIgnoreCase("minPwdLength"))
			{
				minPwdLength = attr.value;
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
		grpFunctionalLevel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_grpFunctionalLevel = new GridLayout();
		gl_grpFunctionalLevel.numColumns = 2;
		gl_grpFunctionalLevel.verticalSpacing = 8;
		gl_grpFunctionalLevel.marginHeight = 15;
		grpFunctionalLevel.setLayout(gl_grpFunctionalLevel);
		grpFunctionalLevel.setText("Minimum Password Length");
		
		Label lblLockoutthreshold = new Label(grpFunctionalLevel, SWT.NONE);
		lblLockoutthreshold.setToolTipText("This attribute specifies the number of invalid logon attempts that are permitted before the account is locked out.");
		lblLockoutthreshold.setText("minPwdLength: ");
		
		minLengthSpinner = new Spinner(grpFunctionalLevel, SWT.BORDER);
		minLengthSpinner.setToolTipText("This attribute specifies the number of invalid logon attempts that are permitted before the account is locked out.");
		minLengthSpinner.setPageIncrement(1);
		// The minimum stays at SWT's default of 0, so the range is 0 to 1000. setSelection clamps
		// larger stored values: for example, 1200 is shown as 1000, and Apply would then read back
		// 1000.
		minLengthSpinner.setMaximum(1000);
		
		Group grpLockoutcounter = new Group(composite, SWT.NONE);
		grpLockoutcounter.setToolTipText("This attribute specifies the minimum number of characters that a password must contain");
		grpLockoutcounter.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_grpLockoutcounter = new GridLayout();
		gl_grpLockoutcounter.verticalSpacing = 8;
		gl_grpLockoutcounter.numColumns = 2;
		gl_grpLockoutcounter.marginHeight = 15;
		grpLockoutcounter.setLayout(gl_grpLockoutcounter);
		grpLockoutcounter.setText("Password History Length");
		
		Label lblLockoutcounter = new Label(grpLockoutcounter, SWT.NONE);
		lblLockoutcounter.setToolTipText("This attribute specifies the number of old passwords to save.");
		lblLockoutcounter.setText("pwdHistoryLength: ");
		
		historyLengthSpinner = new Spinner(grpLockoutcounter, SWT.BORDER);
		historyLengthSpinner.setToolTipText("This attribute specifies the number of invalid logon attempts that are permitted before the account is locked out.");
		historyLengthSpinner.setPageIncrement(1);
		historyLengthSpinner.setMaximum(1000);
		
		Button btnApply = new Button(composite, SWT.NONE);
		btnApply.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				// The spinner positions are copied into the string fields before the modifications
				// are built, so the spinners alone decide what Apply sends.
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
	 * Pairs each loaded minPwdLength or pwdHistoryLength entry with its spinner value and its
	 * loaded value for CreateAttributeList. An attribute absent from the array is never written,
	 * and an empty list starts no LDAP operation.
	 */
	public void modifyReplaceValues()
	{
		ArrayList<LDAPModification> modificationArray = new ArrayList<LDAPModification>();
		
		for(int i = 0;i<attributes.length;i++)
		{
			AdvLdapAttribute attr = attributes[i];
			
			if(attr.attribute.equalsIgnoreCase("minPwdLength"))
			{
				CreateAttributeList.createModifyArrayList(modificationArray, minPwdLength, attr.value, attr);
			}
			if(attr.attribute.equalsIgnoreCase("pwdHistoryLength"))
			{
				CreateAttributeList.createModifyArrayList(modificationArray, pwdHistoryLength, attr.value, attr);
			} 
		}
		
		if(modificationArray.size() > 0)
		{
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
	
	public void setStringValues() 
	{
		// Selections become plain decimal strings, so 24 becomes "24". An untouched spinner for an
		// unloaded attribute gives "0".
		pwdHistoryLength= Integer.toString(historyLengthSpinner.getSelection());
		minPwdLength	= Integer.toString(minLengthSpinner.getSelection());
	}

	/**
	 * A null value leaves its spinner as it is. A non-numeric value throws NumberFormatException,
	 * which is printed and leaves that spinner unchanged while the other is still set.
	 */
	public void setFieldValues() 
	{
		if(pwdHistoryLength != null)
		{
			try
			{
				this.historyLengthSpinner.setSelection(Integer.parseInt(pwdHistoryLength));		
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
			
		if(minPwdLength != null)
		{
			try
			{
				this.minLengthSpinner.setSelection(Integer.parseInt(minPwdLength));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public String getFormattedString(Date date)
	{
		// Returns the ADTimestamp number for the date as a decimal string.
		return String.valueOf(ADTimestamp.asTimestamp(date));
	}

	@Override
	public void resetValuesAfterApply() 
	{
		 // Runs synchronously on the UI thread. It reloads the entry by dn, replaces attributes
		 // and updates the strings and spinners; errors, including a failed cast, are only
		 // printed.
		 Display.getDefault().syncExec(new Runnable() 
	     {
	            public void run() 
	            {
	            	try
	            	{
	            		Object[] objects = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
	        			attributes = (AdvLdapAttribute[])objects;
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
		 // Resets the strings and spinners from the last loaded attributes, dropping edits that
		 // were not written.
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
}
