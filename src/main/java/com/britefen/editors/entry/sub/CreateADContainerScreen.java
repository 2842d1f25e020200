/*
 * Builds a read-only form that shows the name of a directory container entry, taken from the
 * controller's shared latestAttributeArray. The constructor first picks the name from a cn, dc or
 * ou attribute and then builds the widgets. The last step of the build copies that name into the
 * text field. setUserFields reads the field back into containerName, and
 * copyUserAttributeToLatestAttribute writes containerName into the attribute named "Name:".
 * userDialogChanged checks nothing; it only resets the message and enables Finish.
 */
package com.britefen.editors.entry.sub;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateADContainerScreen {           
    	private Text nameText;
    	private String containerName;
    	private Label messageLabel;    	
    	private Button finishButton;
    	private Label hintLabel;
    	private NewEntry entry;
    	    	

        public CreateADContainerScreen(NewEntry controller, Label messsageLabel, Button finishButton, Label hintLabel, Composite parent, boolean inEditMode) {
            super();  
            this.entry=controller;
            this.messageLabel=messsageLabel;
            this.finishButton=finishButton;
            this.hintLabel=hintLabel;
            // Must run before createGroupComposite, because initializeUserFields at the end of the
            // build reads containerName.
            loadContainerName();
            createGroupComposite(parent);
        }

        public void createComposite(Composite parent, Button finishButton) {
        	// The build runs before the button is stored, but nothing in the build reads
        	// finishButton.
        	createGroupComposite(parent);
        	this.finishButton=finishButton;
        }
    	
        public void createGroupComposite(Composite parent) {
            Composite container = new Composite(parent, SWT.NONE);
            GridData userData=new GridData(GridData.FILL_BOTH);
            userData.grabExcessHorizontalSpace=true;
            userData.grabExcessVerticalSpace=true;
            container.setLayoutData(userData);
        	
            GridLayout layout = new GridLayout();
            layout.horizontalSpacing=7;
            layout.marginWidth=10;
            layout.verticalSpacing=7;
            container.setLayout(layout);
                     
            // The outer container has one column; this inner area has two, so each label sits
            // beside its field.
            Composite workArea= new Composite(container, SWT.NONE);
            workArea.setLayoutData(new GridData(GridData.FILL_BOTH));
            GridLayout workAreaLayout= new GridLayout();
            workAreaLayout.marginWidth=8;
            workAreaLayout.marginHeight=10;
            workAreaLayout.verticalSpacing=9;
            workAreaLayout.numColumns=2;
            workArea.setLayout(workAreaLayout);
           
            Label nameLabel=new Label(workArea, SWT.NONE);
            nameLabel.setText("Name:   ");
            
            
            nameText = new Text(workArea, SWT.BORDER);
            // The name is for display only, so setUserFields reads back the text that
            // loadContainerName supplied.
            nameText.setEditable(false);
            GridData nameLabelData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
            nameLabelData.grabExcessHorizontalSpace=true;
            nameText.setLayoutData(nameLabelData);
            
            // Two empty labels fill the next two-column row as spacing below the name field.
            new Label(workArea, SWT.NONE);
            new Label(workArea, SWT.NONE);
            
            messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");
            initializeUserFields();            
        }
    	
    	/**
    	 * Scans every attribute and takes any non-empty cn, dc or ou value, ignoring case. A later
    	 * match overwrites an earlier one, so for [cn=Sales, ou=Staff] the name becomes Staff. If
    	 * nothing matches, containerName stays null.
    	 */
    	private void loadContainerName() {
    		for (int i=0; i<entry.latestAttributeArray.length; i++) {
    			if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn")) {
    				String existingFirstName=entry.latestAttributeArray[i].value; 
    				if (existingFirstName!=null && !existingFirstName.equals("")) {
    					this.containerName=entry.latestAttributeArray[i].value;
    				}
    			}
    			if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("dc")) {
    				String existingFirstName=entry.latestAttributeArray[i].value; 
    				if (existingFirstName!=null && !existingFirstName.equals("")) {
    					this.containerName=entry.latestAttributeArray[i].value;
    				}
    			}
    			if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("ou")) {
    				String existingFirstName=entry.latestAttributeArray[i].value; 
    				if (existingFirstName!=null && !existingFirstName.equals("")) {
    					this.containerName=entry.latestAttributeArray[i].value;
    				}
    			}

    		}
    	}
        
	    /**
	     * No field is checked: it resets both label colors to the default and enables Finish if
	     * the button exists and is not disposed.
	     */
	    public void userDialogChanged() {
	    	messageLabel.setText("Click Finish to create an entry"); 
	        messageLabel.setForeground(null);
	        this.hintLabel.setForeground(null);
	        if (this.finishButton!=null && !this.finishButton.isDisposed()) {
	        	finishButton.setEnabled(true);
	         }
	}	
		    
        /**
         * Prints every attribute that has a value to standard out; attributes whose value is null
         * are skipped.
         */
        public void printAttributes() {
        	for (int i=0; i<entry.latestAttributeArray.length; i++) {
        		if (entry.latestAttributeArray[i].value!=null) {
        			System.out.println("Attribute Name: "+entry.latestAttributeArray[i].attribute+" Value is: "+entry.latestAttributeArray[i].value);
        		}
        	}
        }    	
    	
		/**
		 * Writes containerName, not the live text of the field, so setUserFields must run first to
		 * pick up the field. The "Name:" match ignores case and updates every matching entry.
		 */
		public void copyUserAttributeToLatestAttribute() {
			for (int i=0; i<entry.latestAttributeArray.length; i++) {
        	  	
        		if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("Name:")) {
        			entry.latestAttributeArray[i].value=this.containerName;
        		}
        			
        	}	
			
		}	
	
        public void initializeUserFields() {
        	// With no cn, dc or ou value found, the field is left empty.
        	if (this.containerName!=null) {
        		this.nameText.setText(this.containerName);
        	}
        }
        
        public void setUserFields() {
        	this.containerName=nameText.getText();
        }	    
}
