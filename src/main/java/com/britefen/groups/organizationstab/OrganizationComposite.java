/*
 * Shows and edits the title, department, company and manager attributes of one directory entry in
 * a properties tab. The constructor copies matching attributes into four string fields, and
 * createComposite builds the widgets and fills them from those strings. Apply copies the widget
 * text back into the strings, then compares them with the stored attribute array and passes any
 * changes, with this object, to LdapModificationProgress. resetValuesAfterApply reloads the entry
 * into the array and the widgets, while resetValuesAfterException restores the widgets from the
 * array already held.
 */
package com.britefen.groups.organizationstab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.EntryPropertiesDialog;
import com.britefen.properties.PropertiesSuper;
import com.britefen.search.BrowseSearchBase;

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

public class OrganizationComposite extends PropertiesSuper{
	private Text entryDnText;
	Combo managerCombo;
	private Text companyText;
	private Text departmentText;
	private Text titleText;
	String entryDn;
	/**
	 * These hold the working values. A null means the attribute was not in the array, and after
	 * Apply each holds the widget text, which is "" for an empty field.
	 */
	private String manager,company,department,title; 
	/**
	 * Baseline that modifyReplaceValues compares against; only resetValuesAfterApply replaces it.
	 */
	AdvLdapAttribute[] attributes;
	
	public OrganizationComposite(String  entryDn,AdvLdapAttribute[] attributes){
		this.entryDn=entryDn;
		// SetValues reads the parameter before the field is assigned, and a null array fails in
		// its loop.
		SetValues(attributes);
		this.attributes=attributes;
	}
	
	/**
	 * Must run before setFieldValues or setStringValues, because the widget fields stay null until
	 * it creates them.
	 */
	public void createComposite(Composite composite2){
		Composite composite=new Composite(composite2, SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginHeight = 10;
		gl_composite.verticalSpacing = 10;
		composite.setLayout(gl_composite);
		
		
		Composite composite1_1=new Composite(composite, SWT.NONE);
		
		GridData gd_shell2=new GridData(SWT.FILL,SWT.FILL,true,true);
		composite1_1.setLayoutData(gd_shell2);
		GridLayout gl_composite1 = new GridLayout();
		gl_composite1.marginHeight = 8;
		gl_composite1.verticalSpacing = 10;
		gl_composite1.numColumns=2;
		composite1_1.setLayout(gl_composite1);
		
		Label dnOfEntry=new Label(composite1_1, SWT.NONE);
		dnOfEntry.setText("Entry DN:");
		
		entryDnText = new Text(composite1_1, SWT.READ_ONLY);
		GridData gd_entrydnText = new GridData(SWT.FILL,SWT.CENTER, true,false);
		entryDnText.setLayoutData(gd_entrydnText);
		
		Label separator2=new Label(composite1_1,SWT.SEPARATOR|SWT.HORIZONTAL);
		separator2.setLayoutData(new GridData(SWT.FILL,SWT.CENTER, true,false,2,1));
		separator2.setText("Label");
		
		Label titleLabel=new Label(composite1_1, SWT.NONE);
		titleLabel.setLayoutData(new GridData());
		titleLabel.setText("Title:");
		
		titleText = new Text(composite1_1, SWT.BORDER);
		GridData gd_titleText = new GridData(SWT.FILL,SWT.CENTER, true,false);
		titleText.setLayoutData(gd_titleText);
		
		Label departmentLabel=new Label(composite1_1, SWT.NONE);
		departmentLabel.setLayoutData(new GridData());
		departmentLabel.setText("Department:");
		
		departmentText = new Text(composite1_1, SWT.BORDER);
		GridData gd_departmentText = new GridData(SWT.FILL,SWT.CENTER, true,false);
		departmentText.setLayoutData(gd_departmentText);
		
		Label companyLabel=new Label(composite1_1, SWT.NONE);
		companyLabel.setLayoutData(new GridData());
		companyLabel.setText("Company:");
		
		companyText = new Text(composite1_1, SWT.BORDER);
		GridData gd_companyText = new GridData(SWT.FILL,SWT.CENTER, true,false);
		companyText.setLayoutData(gd_companyText);
		
		Group managerGroup=new Group(composite1_1, SWT.NONE);
		managerGroup.setText("Manager");
		GridData gd_managerGroup=new GridData(SWT.FILL,SWT.CENTER, true,false,2,1);
		managerGroup.setLayoutData(gd_managerGroup);
		GridLayout gl_managerGroup = new GridLayout();
		gl_managerGroup.marginHeight = 10;
		gl_managerGroup.verticalSpacing = 10;
		gl_managerGroup.numColumns=2;
		managerGroup.setLayout(gl_managerGroup);
		
		Label nameLabel=new Label(managerGroup, SWT.NONE);
		nameLabel.setText("Name:       ");
		managerCombo = new Combo(managerGroup, SWT.NONE);
		GridData gd_combo = new GridData(SWT.FILL,SWT.CENTER, true,false);
		managerCombo.setLayoutData(gd_combo);
		
		// Empty label fills the first grid column, so the button row lines up under the combo
		// rather than under "Name:".
		new Label(managerGroup, SWT.NONE);
		Composite compositeForBtn=new Composite(managerGroup, SWT.NONE);
		compositeForBtn.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		GridLayout gl_compositeForBtn=new GridLayout();
		gl_compositeForBtn.numColumns=3;
		compositeForBtn.setLayout(gl_compositeForBtn);
		
		Button changeBtn =new Button(compositeForBtn,SWT.NONE);
		changeBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The browse dialog is given the combo widget itself, not its text, together with
				// the current browser.
				BrowseSearchBase b=new BrowseSearchBase(managerCombo, Display.getCurrent().getActiveShell(),AdvLdapMainApp.currentAdvLdapBrowser);
				b.open();
			}
		});
		changeBtn.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		changeBtn.setText("Change..");
		
		Button propertiesBtn=new Button(compositeForBtn,SWT.NONE);
		propertiesBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// With an empty combo nothing is fetched and no dialog opens.
				if(!managerCombo.getText().equals("")){
					try{
						// Loads the manager entry's attributes through the current browser, using
						// the combo text as the DN.
						AdvLdapAttribute[] attributes = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(managerCombo.getText());
						String entryType=CreateAttributeList.getEntryTypeFromAttributeArray(attributes);
						// The properties dialog opens only when at least one attribute came back.
						if(attributes != null && attributes.length > 0){
							int primaryGroupId=CreateAttributeList.getPrimaryGroupId(attributes);
							EntryPropertiesDialog dialog= new EntryPropertiesDialog(Display.getCurrent().getActiveShell(),managerCombo.getText(), attributes, AdvLdapMainApp.currentAdvLdapBrowser,entryType,-2, String.valueOf(primaryGroupId));
							dialog.open();
						}		
					}catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
		});
		propertiesBtn.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		propertiesBtn.setText("Properties");
		
		Button clearBtn=new Button(compositeForBtn,SWT.NONE);
		clearBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only empties the combo; the directory changes only when Apply is pressed.
				managerCombo.setText("");
			}
		});
		clearBtn.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		clearBtn.setText("Clear");
		
		Button applyBtn=new Button(composite,SWT.NONE);
		applyBtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The strings must be refreshed first so that modifyReplaceValues compares the
				// current widget text, not the values loaded at construction.
				setStringValues();
				modifyReplaceValues();
			}
		});
		applyBtn.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		applyBtn.setText("   Apply   ");
		
		// Fills the new widgets from the values parsed in the constructor.
		setFieldValues();
	}
	
	public void setFieldValues(){ 
		// A null value leaves its widget untouched, so an attribute missing from the entry shows
		// as an empty field.
		if(manager!=null){ 
			managerCombo.setText(manager);
		} 
		if(company!=null){ 
			companyText.setText(company);
		} 
		if(department!=null){ 
			departmentText.setText(department);
		} 
		if(title!=null){ 
			titleText.setText(title);
		} 
		if(entryDn!=null){ 
			entryDnText.setText(entryDn);
		} 
	}
		
	public void setStringValues(){
		manager = managerCombo.getText();
		company= companyText.getText();
		department=departmentText.getText();
		title=titleText.getText();
		
	}
		
	/**
	 * Names match case-insensitively and other attributes are ignored, so for
	 * [{Title,"Lead"},{mail,"x"}] only title becomes "Lead". A field with no match keeps its
	 * previous value and is not reset to null, and a repeated attribute leaves its last value.
	 */
	public void SetValues(AdvLdapAttribute attr[]){
		for(int i=0; i<attr.length; i++){
			AdvLdapAttribute attribute = attr[i];
			
			if (attribute.attribute.equalsIgnoreCase("manager")){
				manager=attribute.value;
			}
			else if(attribute.attribute.equalsIgnoreCase("company")){
            	this.company=attribute.value;
            }
            else if (attribute.attribute.equalsIgnoreCase("department")){
            	department=attribute.value;
            }
            else if (attribute.attribute.equalsIgnoreCase("title")){
            	title=attribute.value;
            }
		}
	}
	
	@Override
	public void resetValuesAfterApply() {
		// syncExec runs the block on the SWT UI thread and waits for it, because widgets may only
		// be touched from that thread.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					// refresh values now
					attributes = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(entryDn);
					SetValues(attributes);
					// set the values to field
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
					// Reusing the stored array puts the strings back to their pre-Apply values,
					// and the widgets follow.
					SetValues(attributes);
					setFieldValues();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	
	}
	
	/**
	 * The loop covers only attributes in the stored array, so a field whose attribute was absent
	 * from the entry adds nothing to mods, whatever the widget holds. For each match,
	 * createModifyArrayList gets the new string, the stored value and the attribute.
	 */
	public void modifyReplaceValues(){
		ArrayList mods = new ArrayList();
			
		for(int i=0; i<attributes.length; i++){
			AdvLdapAttribute attribute = attributes[i];
			if(attribute.attribute.equalsIgnoreCase("manager")){
				CreateAttributeList.createModifyArrayList(mods,manager,attribute.value,attribute);
			}
			else if(attribute.attribute.equalsIgnoreCase("company")){
            	CreateAttributeList.createModifyArrayList(mods,company,attribute.value,attribute);
            }
            else if (attribute.attribute.equalsIgnoreCase("department")){
            	CreateAttributeList.createModifyArrayList(mods,department,attribute.value,attribute);
            }	
            else if (attribute.attribute.equalsIgnoreCase("title")){
            	CreateAttributeList.createModifyArrayList(mods,title,attribute.value,attribute);
            }	
		} 
		/**
		 * Its time to modify the attribute value of user
		 * if there is anything to modify.
		 */
		if(mods.size()>0){
			// The list, browser, dialog texts, this composite and entryDn go to
			// LdapModificationProgress; the created object is not kept.
			new LdapModificationProgress(Display.getCurrent().getActiveShell(), mods, AdvLdapMainApp.currentAdvLdapBrowser,"Modifying Attribute","Modifying Attribute, please wait....","Error occured while modifying attribute(s)",null,false,null,this,entryDn,false);
		}
		
	}
}
