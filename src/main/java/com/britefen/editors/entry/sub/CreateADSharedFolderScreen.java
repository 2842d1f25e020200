/*
 * Builds the form for a shared-folder entry: a read-only name filled from the entry's cn
 * attribute, and an editable network path. Every edit of the path reruns userDialogChanged, which
 * keeps Finish disabled while the path is empty and enables it otherwise. setUserFields saves both
 * field values so a rebuilt form can restore them. copyUserAttributeToLatestAttribute writes the
 * live field text into the "Name:" and uNCName attributes of the controller's
 * latestAttributeArray.
 */
package com.britefen.editors.entry.sub;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateADSharedFolderScreen {           
    	private Text nameText;
    	private Text pathText;
    	private String folderName=null;
    	/**
    	 * Starts null and is set only by setUserFields, so the first build shows an empty path
    	 * with Finish disabled.
    	 */
    	private String pathValue=null;
    	
    	private Label messageLabel;    	
    	private Button finishButton;
    	private Label statusLabel;
    	private NewEntry entry;
    	    	

        public CreateADSharedFolderScreen(NewEntry controller, Label messsageLabel, Button finishButton, Label statusLabel, Composite parent, boolean inEditMode) {
            this.entry=controller;
            this.messageLabel=messsageLabel;
            this.finishButton=finishButton;
            this.statusLabel=statusLabel;
            loadFolderName();
            createGroupComposite(parent);
        }

        public void createComposite(Composite parent, Button finishButton) {
        	// The button must be stored before the build, because the build ends with
        	// userDialogChanged, which enables or disables it.
        	this.finishButton=finishButton;
        	createGroupComposite(parent);
        }
    	
        public void createGroupComposite(Composite parent) {
            Composite container = new Composite(parent, SWT.NONE);
            GridData userData=new GridData(GridData.FILL_BOTH);
            userData.grabExcessHorizontalSpace=true;
            userData.grabExcessVerticalSpace=true;
            container.setLayoutData(userData);
        	
            // numColumns keeps its default of one, so each label sits above its field.
            GridLayout userLayout = new GridLayout();
            userLayout.horizontalSpacing=7;
            userLayout.marginWidth=10;
            userLayout.verticalSpacing=7;
            container.setLayout(userLayout);
            
            // Disposes widgets left from an earlier build so that the fields point only at the
            // newest form.
            if (nameText!=null && !nameText.isDisposed()) {
            	nameText.dispose();
            }
            nameText=null;
            
            if (pathText!=null && !pathText.isDisposed()) {
            	pathText.dispose();
            }
            pathText=null;
                     
            Label nameLabel=new Label(container, SWT.NONE);
            nameLabel.setLayoutData(new GridData());
            nameLabel.setText("Name:");
             
            nameText = new Text(container, SWT.BORDER);
            // Disabled, so the name always reflects the loaded cn value.
            nameText.setEnabled(false);
            GridData nameLabelData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER );
            nameText.setLayoutData(nameLabelData);
            
            Label pathLabel=new Label(container, SWT.NONE);
            pathLabel.setLayoutData(new GridData());
            pathLabel.setText("Network path (\\\\server\\share):");
            
            pathText = new Text(container, SWT.BORDER);
            // Fires on every change, including the setText call in initializeUserFields, and keeps
            // the Finish state current as the user types.
            pathText.addModifyListener(new ModifyListener() {
        		public void modifyText(ModifyEvent e) {
       			userDialogChanged();
       			}
        		});
            // Input is limited only by the platform maximum, and this includes the leading
            // backslashes.
            pathText.setTextLimit(Text.LIMIT);
            GridData orgUnitTextData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER );

            pathText.setLayoutData(orgUnitTextData);
            
            // An empty label adds spacing after the path field.
            new Label(container, SWT.NONE);
                       
            messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");
            initializeUserFields();    
            // Sets the button state even when no saved path exists and setText was never called.
            userDialogChanged();
        }
    	
    	/**
    	 * The cn match ignores case, and the last cn in the array wins. With no cn, folderName
    	 * stays null and the field is left empty.
    	 */
    	private void loadFolderName() {
    		for (int i=0; i<entry.latestAttributeArray.length; i++) {
    			if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn")) {
    				this.folderName=entry.latestAttributeArray[i].value; 
    			}    			
    		}
    	}
        
	    /**
	     * Only the path is required; any non-empty text passes, in any format.
	     */
	    public void userDialogChanged() {
	        if (pathText.getText().length()==0) {
	            this.showMessage("Please provide network path in \\\\server\\share format",true);
	            return;
	        }
	        
	    	this.showMessage("Click Finish to create an entry", false);
	        return;
	}	
		    
		/**
		 * Both paths reset the message color. An error disables Finish; success also resets the
		 * status label color and enables Finish.
		 */
		private void showMessage(String message, boolean errorFlag) {
	    	
	    	messageLabel.setText(message); 
		        messageLabel.setForeground(null);
		        if (errorFlag) {
			        if (finishButton!=null && !finishButton.isDisposed()) {
				        finishButton.setEnabled(false);
				        }
			        return;
			        }
			       
			        else {
					       statusLabel.setForeground(null);
					       if (finishButton!=null && !finishButton.isDisposed()) {
					        finishButton.setEnabled(true);
					        }
					       
			        }
	    	
	    }	
		    
        public void printAttributes() {
        	for (int i=0; i<entry.latestAttributeArray.length; i++) {
        		if (entry.latestAttributeArray[i].value!=null) {
        			System.out.println("Attribute Name: "+entry.latestAttributeArray[i].attribute+" Value is: "+entry.latestAttributeArray[i].value);
        		}
        	}
        }    	
    	
		/**
		 * Reads the widgets directly, so it must run before they are disposed. Attribute names
		 * match ignoring case, and every match is written.
		 */
		public void copyUserAttributeToLatestAttribute() {
			for (int i=0; i<entry.latestAttributeArray.length; i++) {
        	  	
        		if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("Name:")) {
        			entry.latestAttributeArray[i].value=this.nameText.getText();
        		}
        		if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("uNCName")) {
        			entry.latestAttributeArray[i].value=this.pathText.getText();
        		}
			}	
			
		}	
	
        public void initializeUserFields() {
        	if (this.pathValue!=null) {
        		this.pathText.setText(this.pathValue);
        	}
        	
        	if (folderName!=null) {
        		this.nameText.setText(this.folderName);
        	}
        }
        
        public void setUserFields() {
        	// Call before a rebuild so that initializeUserFields can put the path and name back.
        	this.pathValue=pathText.getText();
        	this.folderName=nameText.getText();
        }	    
}
