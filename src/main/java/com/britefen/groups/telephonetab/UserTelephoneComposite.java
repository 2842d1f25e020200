/*
 * Shows and edits the telephone-number and notes attributes of one directory entry. The
 * constructor copies the eleven recognised attribute values from the array into string fields, and
 * createComposite builds the text boxes and fills them from those fields. The Apply button copies
 * the box text back into the fields, compares each field with the stored attribute value, and
 * starts an LdapModificationProgress for the entry's dn if anything was collected. Both reset
 * methods run on the UI thread and re-copy attributes into fields and fields into boxes. One
 * reloads the attributes first; the other uses the array already held.
 */
package com.britefen.groups.telephonetab;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UserTelephoneComposite extends PropertiesSuper {

    /**
     * Text boxes for the eleven values. Only createComposite creates them, so they are null until
     * it has run, and setFieldValues and setStringValues must not be called before then.
     */
    private Text notesText;
    private Text ipPhoneOtherText;
    private Text ipPhoneText;
    private Text faxOtherText;
    private Text faxText;
    private Text mobileOtherText;
    private Text mobileText;
    private Text pagerOtherText;
    private Text homePhoneOtherText;
    private Text pagerText;
    private Text homePhoneText;
	
	/**
	 * Entry name, used both as the target of the modification and as the key when the attributes
	 * are reloaded.
	 */
	String dn;
	
    /**
     * Working copies of the attribute values. SetValues fills them from the attributes,
     * setStringValues overwrites them with box text, and modifyReplaceValues compares them with
     * the stored values. Each one stays null while its attribute is absent and no box text has
     * been read.
     */
    private String info;
	private String otherIpPhone;
	private String ipPhone;
	private String otherFax;
	private String fax;
	private String otherMobile;
	private String mobile;
	private String otherPager;
	private String otherHomePhone;
	private String pager;
	private String homePhone;
	
	/**
	 * Last attribute array received. The constructor sets it, resetValuesAfterApply replaces it,
	 * and modifyReplaceValues compares the edited fields against it.
	 */
	AdvLdapAttribute attributes[];
	
	
	public UserTelephoneComposite(String dn, AdvLdapAttribute attributes[]){
		this.dn = dn;
		
		SetValues(attributes);
		this.attributes = attributes;
	}



	/**
	 * Matches attribute names case-insensitively and ignores names it does not recognise. A field
	 * whose attribute is not in the array keeps its previous value. If a name appears twice, the
	 * later entry wins: two "mobile" entries "1" then "2" leave mobile = "2".
	 */
	public void SetValues(AdvLdapAttribute attributes[]){
    	for(int i = 0; i<attributes.length; i++){
    		AdvLdapAttribute tmpAttrib = attributes[i];
    		
    		if(tmpAttrib.attribute.equalsIgnoreCase("homePhone")){
    			this.homePhone = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherHomePhone")){
    			this.otherHomePhone = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("pager")){
    			this.pager = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherPager")){
    			this.otherPager = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("mobile")){
    			this.mobile = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherMobile")){
    			this.otherMobile = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("facsimileTelephoneNumber")){
    			this.fax = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherFacsimileTelephoneNumber")){
    			this.otherFax = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("ipPhone")){
    			this.ipPhone = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherIpPhone")){
    			this.otherIpPhone = tmpAttrib.value;
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("info")){
    			this.info = tmpAttrib.value;
    		}
    	}
	}
	
	/**
	 * Walks the stored attributes again and, for each recognised one, hands the edited field and
	 * the stored value to CreateAttributeList to collect into modifyAttributeList.
	 */
	public void modifyReplaceValues(){
		ArrayList modifyAttributeList = new ArrayList();
		
		// Only attributes present in the array are visited, so text typed for an attribute the
		// entry does not have is not passed on.
		for(int i = 0; i<attributes.length; i++){
    		AdvLdapAttribute tmpAttrib = attributes[i];
			
    		if(tmpAttrib.attribute.equalsIgnoreCase("homePhone")){
    			// Arguments are the list to fill, the edited value, the currently stored value,
    			// and the attribute itself.
    			CreateAttributeList.createModifyArrayList(modifyAttributeList, homePhone, tmpAttrib.value, tmpAttrib);
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherHomePhone")){
    			CreateAttributeList.createModifyArrayList(modifyAttributeList, otherHomePhone, tmpAttrib.value, tmpAttrib);
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("pager")){
    			CreateAttributeList.createModifyArrayList(modifyAttributeList, pager, tmpAttrib.value, tmpAttrib);
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("otherPager")){
    			CreateAttributeList.createModifyArrayList(modifyAttributeList, otherPager, tmpAttrib.value, tmpAttrib);
    		}
    		else if(tmpAttrib.attribute.equalsIgnoreCase("mobile")){
    			CreateAttributeList.createModifyArrayList(modifyAttributeList, mobile, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("otherMobile")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, otherMobile, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("facsimileTelephoneNumber")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, fax, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("otherFacsimileTelephoneNumber")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, otherFax, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("ipPhone")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, ipPhone, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("otherIpPhone")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, otherIpPhone, tmpAttrib.value, tmpAttrib);
			}
			else if(tmpAttrib.attribute.equalsIgnoreCase("info")){
				CreateAttributeList.createModifyArrayList(modifyAttributeList, info, tmpAttrib.value, tmpAttrib);
			}
		}
		
		// An empty list means no attribute was collected, so no progress dialog is opened.
		if(modifyAttributeList.size() > 0){
			// Display.getCurrent() returns a display only on the UI thread; the Apply button
			// listener calls this method there.
			new LdapModificationProgress(Display.getCurrent().getActiveShell(), 
					modifyAttributeList, 
					AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute", "Modifying Attribute, please wait....", "Error occured while modifying attribute(s)", null, false, null, this, dn, false);
		}
	}
	
	/**
	 * The null checks are needed because SWT's Text.setText rejects null. When a field is null,
	 * its box keeps whatever text it already shows.
	 */
	public void setFieldValues(){
		if(this.info != null)
			notesText.setText(this.info);
		
		if(this.otherIpPhone != null)
			ipPhoneOtherText.setText(this.otherIpPhone);

		if(this.ipPhone != null)
			ipPhoneText.setText(this.ipPhone);


		if(this.otherFax != null)
			faxOtherText.setText(this.otherFax);

		if(this.fax != null)
			faxText.setText(this.fax);

		
		if(this.otherMobile != null)
			mobileOtherText.setText(this.otherMobile);

		if(this.mobile != null)
			mobileText.setText(this.mobile);


		if(this.otherPager != null)
			pagerOtherText.setText(this.otherPager);

		if(this.otherHomePhone != null)
			homePhoneOtherText.setText(this.otherHomePhone);

		if(this.pager!= null)
			pagerText.setText(this.pager);

		if(this.homePhone!= null)
			homePhoneText.setText(this.homePhone);
	}
	
	public void resetValuesAfterApply(){
		// syncExec runs the block on the UI thread and blocks the calling thread until it
		// finishes, so this method can be called from a non-UI thread.
		Display.getDefault().syncExec(new Runnable() {
    		public void run() {
                try{
                	// If the reload or the cast throws, the exception is printed, the assignment
                	// is skipped, and the array, fields and boxes stay as they were.
                	Object objData[] = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
                	attributes = (AdvLdapAttribute[])objData;
        			
        			SetValues(attributes);
        			setFieldValues();
                }
                catch(Exception e){
                	e.printStackTrace();
                }
	       }
    	});	
	}
	
	/**
	 * Re-copies the held array into the fields and boxes without reloading, so each attribute
	 * present in it shows its stored value again.
	 */
	public void resetValuesAfterException(){
		Display.getDefault().syncExec(new Runnable() {
    		public void run() {
                try{
                	SetValues(attributes);
        			setFieldValues();
                }
                catch(Exception e){
                	e.printStackTrace();
                }
	       }
    	});	
	}
	
	/**
	 * Must run before modifyReplaceValues so the comparison sees the edited text. getText never
	 * returns null, so afterwards every field is non-null, and a blank box gives an empty string.
	 */
	public void setStringValues(){
		this.info = notesText.getText();
		this.otherIpPhone = ipPhoneOtherText.getText();
		this.ipPhone = ipPhoneText.getText();
		this.fax = faxText.getText();
		this.otherFax = faxOtherText.getText();
		this.otherMobile = mobileOtherText.getText();
		this.mobile = mobileText.getText();
		this.otherPager = pagerOtherText.getText();
		this.otherHomePhone = homePhoneOtherText.getText();
		this.pager = pagerText.getText();
		this.homePhone = homePhoneText.getText();
	}
	
	public void createComposite(Composite parentComposite){


		// The outer grid has one column, so the group, the notes label, the notes box and the
		// button stack vertically in the order they are created.
		Composite myComposite = new Composite(parentComposite, SWT.NULL);
	    GridLayout gridLayout = new GridLayout();
	    gridLayout.verticalSpacing = 10;
		myComposite.setLayout(gridLayout);

	    // Create telephone group
	    Group telephoneGroup = new Group(myComposite, SWT.NONE);
	    telephoneGroup.setText("Telephone numbers");
	    telephoneGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    gridLayout = new GridLayout();
	    gridLayout.horizontalSpacing = 10;
	    gridLayout.marginWidth = 8;
	    // Four columns hold two label/box pairs per row. Placement follows creation order, so each
	    // label must be created directly before its box.
	    gridLayout.numColumns = 4;
	    gridLayout.verticalSpacing = 8;
	    gridLayout.marginHeight = 15;
	    telephoneGroup.setLayout(gridLayout);
	    
	    // homePhone and Other home label and text
	    Label homePhoneLabel = new Label(telephoneGroup, SWT.NONE);
	    homePhoneLabel.setText("Home:");

        this.homePhoneText = new Text(telephoneGroup, SWT.BORDER);
        GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.homePhoneText.setLayoutData(gridData);

        
	    
	    Label otherHomePhoneLabel = new Label(telephoneGroup, SWT.NONE);
	    otherHomePhoneLabel.setText("Home Other:");

        this.homePhoneOtherText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.homePhoneOtherText.setLayoutData(gridData);
	    

	    // Pager and Other Pager 
	    Label pagerLabel = new Label(telephoneGroup, SWT.NONE);
	    pagerLabel.setText("Pager:");

        this.pagerText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.pagerText.setLayoutData(gridData);


        Label otherPagerLabel = new Label(telephoneGroup, SWT.NONE);
	    otherPagerLabel.setText("Pager Other:");

        this.pagerOtherText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.pagerOtherText.setLayoutData(gridData);

        
        // mobile and Other mobile
        Label mobileLabel = new Label(telephoneGroup, SWT.NONE);
	    mobileLabel.setText("Mobile:");

        this.mobileText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.mobileText.setLayoutData(gridData);


        Label otherMobileLabel = new Label(telephoneGroup, SWT.NONE);
        otherMobileLabel.setText("Mobile Other:");

        this.mobileOtherText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.mobileOtherText.setLayoutData(gridData);
        
        
        // fax and Other fax
        Label faxLabel = new Label(telephoneGroup, SWT.NONE);
        faxLabel.setText("Fax:");

        this.faxText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.faxText.setLayoutData(gridData);


        Label faxOtherLabel = new Label(telephoneGroup, SWT.NONE);
        faxOtherLabel.setText("Fax Other:");

        this.faxOtherText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.faxOtherText.setLayoutData(gridData);
        
        
        // ipPhone and Other ipPhone
        Label ipPhoneLabel = new Label(telephoneGroup, SWT.NONE);
        ipPhoneLabel.setText("IP Phone:");

        this.ipPhoneText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.ipPhoneText.setLayoutData(gridData);


        Label ipPhoneOtherLabel = new Label(telephoneGroup, SWT.NONE);
        ipPhoneOtherLabel.setText("IP Phone Other:");

        this.ipPhoneOtherText = new Text(telephoneGroup, SWT.BORDER);
        gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        this.ipPhoneOtherText.setLayoutData(gridData);
        
        // Create label and text for notes
        Label notesLabel = new Label(myComposite, SWT.NONE);
	    notesLabel.setText("Notes:");

        // The notes box is read-only, but setStringValues still copies its text into info, which
        // is then compared like the other values.
        this.notesText = new Text(myComposite, SWT.V_SCROLL | SWT.BORDER);
        this.notesText.setEditable(false);
        // Fills and grabs both directions, so the notes box takes the height left over by the
        // group and the button.
        gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
        this.notesText.setLayoutData(gridData);

        
	   // Apply button 
	   final Button resizeButton = new Button(myComposite, SWT.NONE);
       // setStringValues runs first so that modifyReplaceValues compares the box text rather than
       // the values loaded at construction.
       resizeButton.addSelectionListener(new SelectionAdapter() {
       public void widgetSelected(SelectionEvent event) {
    	  setStringValues();
    	  modifyReplaceValues();
       	};
       });

       resizeButton.setLayoutData(new GridData (SWT.RIGHT, SWT.CENTER, false, false));
       resizeButton.setText("   Apply   ");
	   
       // Runs last, because the boxes it writes into exist only after the code above.
       this.setFieldValues();
	}
}
