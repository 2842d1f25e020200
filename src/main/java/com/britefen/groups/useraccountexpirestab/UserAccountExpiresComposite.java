/*
 * Shows and edits the accountExpires value of one entry, given its DN and attribute array. The
 * constructor reads the stored value into currentValue and expiresValue and decides neverExpires.
 * createComposite then builds the Never and End of radio buttons, a read-only date field and a
 * picker button, and fills them through setFieldValues. Apply copies the radio choice into
 * neverExpires and passes a replace of accountExpires to LdapModificationProgress. Both reset
 * methods run on the UI thread and refresh the widgets, one after reloading from the server and
 * one from the held array.
 */
package com.britefen.groups.useraccountexpirestab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;
import com.britefen.thirdparty.dialog.CDateTimeDialog;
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
import org.eclipse.swt.widgets.Text;

public class UserAccountExpiresComposite extends PropertiesSuper {
	Text dateText;
	String dn;
	/**
	 * Value that Apply writes when the account does expire; it starts at NEVER_VALUE and is
	 * replaced by the stored attribute and by each date picked in the dialog.
	 */
	String expiresValue = NEVER_VALUE;
	/**
	 * Long.MAX_VALUE as a decimal string; together with "0" it is read as no expiry.
	 */
	private static String NEVER_VALUE ="9223372036854775807";
	/**
	 * Defaults to the current time as an AD timestamp when no accountExpires attribute is present,
	 * or to null if that conversion throws.
	 */
	private String currentValue=getCurrentADTime();
	/**
	 * Set only in the constructor and in setStringValues; SetValues does not recompute it after a
	 * refresh.
	 */
	private boolean neverExpires=false;
	private Button endOfButton;
	private Button neverButton;

	AdvLdapAttribute[] attributes;


	public UserAccountExpiresComposite(String dn, AdvLdapAttribute[] attributes){
		this.dn=dn;
		// SetValues must run before the check below so it sees the stored value rather than the
		// current-time default; for example, a stored "0" makes neverExpires true and selects
		// Never.
		SetValues(attributes);
		if(currentValue.equals(NEVER_VALUE) || currentValue.equals("0")){
			neverExpires=true;
		}
		this.attributes=attributes;
	}
	/**
	 * The attribute name is matched case-insensitively, and the last accountExpires entry wins; an
	 * array without one leaves both values unchanged.
	 */
	public void SetValues(AdvLdapAttribute[] attributes){
		for (int i=0; i<attributes.length;i++){
			AdvLdapAttribute attribute = attributes[i];
			
			if(attribute.attribute.equalsIgnoreCase("accountExpires")){
				currentValue=attribute.value;
				expiresValue=attribute.value;
			}
		}
	}
	public void createComposite(Composite parent) {
		Composite outerComposite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing=10;
		outerComposite.setLayout(gridLayout);
		Group accountExpiresGroup = new Group (outerComposite, SWT.NONE);
		accountExpiresGroup.setText("Account Expires");
		accountExpiresGroup.setLayoutData(new GridData (SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing=8;
		gridLayout2.numColumns=3;
		gridLayout2.marginHeight=15;
		accountExpiresGroup.setLayout(gridLayout2);
		neverButton = new Button(accountExpiresGroup, SWT.RADIO);
		neverButton.setText("Never");
		// The two empty labels fill the second and third columns of the three-column row, so End
		// of: starts the next row beside the date field and the "..." button.
		new Label(accountExpiresGroup, SWT.NONE);
		new Label(accountExpiresGroup, SWT.NONE);
		endOfButton = new Button(accountExpiresGroup, SWT.RADIO);
		endOfButton.setText("End of:");
		dateText =new Text(accountExpiresGroup, SWT.BORDER|SWT.READ_ONLY);
		GridData dateTextData = new GridData (SWT.FILL, SWT.CENTER, true, false);
		dateText.setLayoutData(dateTextData);
		Button dateSelectionButton = new Button (accountExpiresGroup, SWT.NONE);
		dateSelectionButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// The dialog opens at the date decoded from expiresValue, or with null if that
				// value is not a number.
				CDateTimeDialog dateTimeDialog=new CDateTimeDialog(Display.getCurrent().getActiveShell(), getDisplayValue(expiresValue), true);
				int rval=dateTimeDialog.open();
				// Only a return of 0 stores the picked date as an AD timestamp string and shows
				// it; picking a date does not switch the radio to End of.
				if(rval==0){
					expiresValue=getFormattedString(dateTimeDialog.getCdtDateTime());
					dateText.setText(DateConverter.convertDates("accountExpires", expiresValue, false,false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
				}
			}
		});
		dateSelectionButton.setText("...");
		Button applyButton = new Button (outerComposite, SWT.NONE);
		applyButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// setStringValues must come first so modifyReplaceValues sees the radio choice
				// made on screen.
				setStringValues();
				modifyReplaceValues();
			}
		});
		applyButton.setLayoutData(new GridData (SWT.RIGHT, SWT.BOTTOM, true, true));
		applyButton.setText("   Apply   ");
		// Runs last because it needs the buttons and the date field created above.
		setFieldValues();
	}

	/**
	 * For each accountExpires attribute, pairs the new value (NEVER_VALUE when neverExpires is
	 * set, otherwise expiresValue) with the attribute's old value; with no such attribute the list
	 * stays empty and no modification is started.
	 */
	public void modifyReplaceValues(){
		ArrayList modifiedAttributesList=new ArrayList();

		for (int i =0; i<attributes.length;i++){
			AdvLdapAttribute attribute = attributes[i];
			if(attribute.attribute.equalsIgnoreCase("accountExpires")){
				if(neverExpires){
					CreateAttributeList.createModifyArrayList(modifiedAttributesList, NEVER_VALUE, attribute.value, attribute);
				} else {
					CreateAttributeList.createModifyArrayList(modifiedAttributesList, expiresValue, attribute.value, attribute);
				}
			}
		}
		if(modifiedAttributesList.size()>0){
			LdapModificationProgress modifyTest=new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					modifiedAttributesList,AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute", 	"Modifying Attribute, please wait....", 
					"Error occured while modifying attribute(s)",
					null, false, null, this, dn,false);
		}
	}
	public void setStringValues(){
		neverExpires=neverButton.getSelection();
	}

	public void setFieldValues(){
		neverButton.setSelection(neverExpires);
		endOfButton.setSelection(!neverExpires);
		// Shows currentValue, the last stored value, not a date that was only picked in the
		// dialog; a null result from the converter leaves the field text as it was.
		String displayDate=DateConverter.convertDates("accountExpires", currentValue, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		if(displayDate!=null){
			dateText.setText(displayDate);
		}
	}
	public  String getFormattedString(Date date) {
		return String.valueOf(ADTimestamp.asTimestamp(date)); 
	}
	@Override
	public void resetValuesAfterApply() {
		// syncExec runs the block on the UI thread and blocks the caller until it finishes; a
		// failed refresh or cast is printed and leaves the widgets unchanged.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					Object[] tempAttributes=AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
					attributes=(AdvLdapAttribute[])tempAttributes;
					SetValues(attributes);
					setFieldValues();	
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void resetValuesAfterException() { Display.getDefault().syncExec(new Runnable() {
		public void run() {
			try {
				SetValues(attributes);
				setFieldValues();

			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
	}	
	/**
	 * Returns null when the timestamp conversion throws.
	 */
	public static String getCurrentADTime() {
		try {
			Date currentTime=new Date(System.currentTimeMillis());
			return Long.toString(ADTimestamp.asTimestamp(currentTime));
		} catch(Exception e) {
			return null;
		}
	}
	/**
	 * Long.parseLong throws for null or non-numeric text, and that exception is turned into a null
	 * return.
	 */
	public Date getDisplayValue(String rawValue)
	{
		try{
			long carValue=Long.parseLong(rawValue);
			Date retDate = ADTimestamp.getDate(carValue);
			return retDate;

		}
		catch (Exception e) {
			return null;
		}
	}
}
