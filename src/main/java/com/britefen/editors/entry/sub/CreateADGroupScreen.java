/*
 * Builds the form for a directory group entry and turns the chosen scope and type into one integer
 * groupType value. loadGroupAttributes runs first: it takes the group name and the default
 * pre-Windows 2000 name from cn, and adds an empty sAMAccountName attribute if none exists. The
 * radio buttons write into static fields, so selections are shared by every instance and outlive a
 * rebuild; initializeUserFields and setButtons push them onto new buttons. When the current
 * browser's adamDirectoryFlag is set, only the group name is built, and later methods check that
 * flag or a null field first. copyUserAttributeToLatestAttribute writes the name, sAMAccountName
 * and generateLdapAccountInt's result into latestAttributeArray.
 */
package com.britefen.editors.entry.sub;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateADGroupScreen {
    
	//------------------------------Group name---------------------------------
	
	private Text preWin2000NameText;
	/**
	 * Disabled in the form, so it only ever shows the loaded cn value.
	 */
	private Text groupNameText;
	/**
	 * Both names start null; loadGroupAttributes fills both from the same cn value.
	 */
	private String groupName=null;
    private String samAccountName=null;
    Button globalButton;
    Button domainLocalButton;
    Button universalButton;
    Button securityButton;
    Button distributionButton ;

    private Label messageLabel;
    private Button finishButton;
    private Label statusLabel;
    private NewEntry entry;
    
    
    
    //--------------------------Flags for account flag in ldap-----------------    
    
      	 private static int globalFlag=2;
      	 private static int domainLocalFlag=4;
      	 private static int universalFlag=8;
      	 private static int accountFlag=1;
      	 /**
      	  * Equals Integer.MIN_VALUE, the sign bit, so every value that includes it is negative:
      	  * security plus global gives -2147483648 + 2 = -2147483646.
      	  */
      	 private static int securityFlag=-2147483648;
      	 /**
      	  * Static, so the type and scope choice is shared by all instances and kept between forms.
      	  * The defaults describe a global security group.
      	  */
      	 static boolean securityType=true;
      	 
      	 /**
      	  * Only setAccountFlags sets this to true; when set, generateLdapAccountInt adds 1.
      	  */
      	 private static boolean accountSelected=false;
      	 static boolean globalSelected=true;
      	 static boolean domainLocalSelected=false;
      	 static boolean universalSelected=false;
      	
         public CreateADGroupScreen(NewEntry controller, Label messsageLabel, Button finishButton, Label statusLabel, Composite parent, boolean inEditMode) {
            super();  
            this.entry=controller;
            this.messageLabel=messsageLabel;
            this.finishButton=finishButton;
            this.statusLabel=statusLabel;
            // Runs before the build so that initializeUserFields can show the cn value, and so
            // that a sAMAccountName slot exists for copyUserAttributeToLatestAttribute.
            loadGroupAttributes();

            createUserComposite(parent);           
        }

        public void createComposite(Composite parent, Button finishButton) {
        	// The build runs before the button is stored; only userDialogChanged and showMessage
        	// use the button, and the build calls neither.
        	createUserComposite(parent);
        
        	this.finishButton=finishButton;
        }
    	
        public void createUserComposite(Composite parent) {
            Composite container = new Composite(parent, SWT.NONE);
            GridData userData=new GridData(GridData.FILL_BOTH);
            userData.grabExcessHorizontalSpace=true;
            userData.grabExcessVerticalSpace=true;
            container.setLayoutData(userData);
        	
            GridLayout layout = new GridLayout();
            // Two columns: each label and text field spans both, while the scope and type groups
            // sit side by side.
            layout.numColumns=2;            
            layout.horizontalSpacing=7;
            layout.marginWidth=10;
            layout.verticalSpacing=7;
            container.setLayout(layout);
            
          //--------------- Group Name---------------------  
            
            
            if (preWin2000NameText!=null && !preWin2000NameText.isDisposed()) {
            	// Disposes widgets left from an earlier build and clears the fields, so each field
            	// refers only to the newest form.
            	preWin2000NameText.dispose();  	
            }
            preWin2000NameText=null;
            
            if (groupNameText!=null && !groupNameText.isDisposed()) {
            	groupNameText.dispose();
            }
            groupNameText=null;
            
            if (securityButton!=null && !securityButton.isDisposed()) {
            	securityButton.dispose();
            }
            securityButton=null;
            
            if (domainLocalButton!=null && !domainLocalButton.isDisposed()) {
            	domainLocalButton.dispose();
            }
            domainLocalButton=null;
            
            if (universalButton!=null && !universalButton.isDisposed()) {
            	universalButton.dispose();
            }
            universalButton=null;
            
            if (securityButton!=null && !securityButton.isDisposed()) {
            	securityButton.dispose();
            }
            securityButton=null;

            if (distributionButton!=null && !distributionButton.isDisposed()) {
            	distributionButton.dispose();
            }
            distributionButton=null;
            
            Label groupNameLabel=new Label(container, SWT.NONE);
            groupNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
            groupNameLabel.setText("Group name:");
            groupNameText= new Text(container, SWT.BORDER);
            // Disabled, so the group name cannot be edited and always reflects the loaded cn
            // value.
            groupNameText.setEnabled(false);
            GridData firstNameData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
            firstNameData.grabExcessHorizontalSpace=true;
            firstNameData.horizontalSpan=2;
            groupNameText.setLayoutData(firstNameData);
            
            // For ADAM directories only the group name is built. The pre-Windows 2000 field and
            // all radio buttons stay null, and later methods guard against that.
            if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag) {
            	Label preWin2000Label=new Label(container, SWT.NONE);
            	preWin2000Label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
            	preWin2000Label.setText("Group name (pre-Windows 2000) (max 19 chars): ");
            	preWin2000NameText= new Text(container, SWT.BORDER);
            	// Stops typing at 19 characters, matching the limit shown in the label.
            	preWin2000NameText.setTextLimit(19);
            	GridData firstNameData2=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
            	firstNameData2.grabExcessHorizontalSpace=true;
            	firstNameData2.horizontalSpan=2;
            	preWin2000NameText.setLayoutData(firstNameData2);
            	
           
   	    
            	// Two empty labels fill one two-column row before the scope and type groups.
            	new Label(container, SWT.NONE);
            	new Label(container, SWT.NONE);
            	
             Group scopeGroup=new Group(container, SWT.NONE);
             scopeGroup.setText("Group scope");
             GridData scopeGroupData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
             scopeGroupData.heightHint=90;

             scopeGroup.setLayoutData(scopeGroupData);
             
             GridLayout scopeLayout = new GridLayout();
             scopeLayout.marginHeight=15;
            scopeGroup.setLayout(scopeLayout);
            
             domainLocalButton=new Button(scopeGroup, SWT.RADIO);
             // SWT sends a selection event to the radio button being cleared as well as to the one
             // chosen, so each listener keeps its own static flag in step with its button.
             domainLocalButton.addSelectionListener(new SelectionAdapter() {
             	public void widgetSelected(SelectionEvent e) {
             		domainLocalSelected=domainLocalButton.getSelection();

                 }
             });
             GridData domainLocalButtonData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
             domainLocalButton.setLayoutData(domainLocalButtonData);
             domainLocalButton.setText("Domain local");
             
             globalButton=new Button(scopeGroup, SWT.RADIO);
             globalButton.addSelectionListener(new SelectionAdapter() {
             public void widgetSelected(SelectionEvent e) {
            		 globalSelected=globalButton.getSelection();
                 
                 }
             });
             globalButton.setText("Global");
             
            universalButton =new Button(scopeGroup, SWT.RADIO);
            universalButton.addSelectionListener(new SelectionAdapter() {
            	public void widgetSelected(SelectionEvent e) {
            		universalSelected=universalButton.getSelection();
                  }
            });
            universalButton.setText("Universal");
             
         Group typeGroup=new Group(container, SWT.NONE);
             typeGroup.setText("Group type");
             GridData typeGroupData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
             typeGroupData.heightHint=90;
             
             typeGroup.setLayoutData(typeGroupData);
             GridLayout typeLayout = new GridLayout();
             typeLayout.marginHeight=15;
             typeGroup.setLayout(typeLayout);
             
          
             securityButton=new Button(typeGroup, SWT.RADIO);
             securityButton.addSelectionListener(new SelectionAdapter() {
             	public void widgetSelected(SelectionEvent e) {
                    	// securityType follows the Security button. The Distribution listener sets
                    	// it to the opposite of its own selection, so both buttons drive the same
                    	// single flag.
                    	securityType=securityButton.getSelection();
            }
             });
             GridData securityButtonData=new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_CENTER);
             securityButton.setLayoutData(securityButtonData);
             securityButton.setText("Security");
             
            distributionButton =new Button(typeGroup, SWT.RADIO);
            distributionButton.addSelectionListener(new SelectionAdapter() {
            	public void widgetSelected(SelectionEvent e) {
            		securityType=!distributionButton.getSelection();
                    
                  }
            });
            distributionButton.setText("Distribution");
           		
            }
            messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");
            initializeUserFields();
        }
    	
        
        
        
        
        
    /**
     * Each cn match sets both names, so the last cn in the array wins. The sAMAccountName check
     * ignores case and only records whether the attribute is present.
     */
    private void loadGroupAttributes() {
    	boolean samNameFound=false;
    	
    	for (int i=0; i<entry.latestAttributeArray.length; i++) {
			if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn")) {
				this.groupName=entry.latestAttributeArray[i].value;            
				this.samAccountName=entry.latestAttributeArray[i].value;
			}
			
		  if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName")) {
    			samNameFound=true;
    		}
		}
    	
	   //Add to the attributes if sAMAccountName not found
    if (!samNameFound) {
		 // Rebuilds the array one element longer, with a sAMAccountName entry whose value is null,
		 // so copyUserAttributeToLatestAttribute has a slot to fill. The controller's field now
		 // refers to the new array.
		 List<Object> attrList=new ArrayList<Object>(Arrays.asList(entry.latestAttributeArray));	
			attrList.add(new AdvLdapAttribute("sAMAccountName",null, false));
			entry.latestAttributeArray=null;
			entry.latestAttributeArray=new AdvLdapAttribute[attrList.size()];
			attrList.toArray(entry.latestAttributeArray);  					
	  }
	}
    
	    public void userDialogChanged() {
	      // The group name is checked first; the pre-Windows 2000 name is checked only when that
	      // field was built. The first empty field shows its message and stops further checks.
	      if (groupNameText.getText().length()==0) {
          this.showMessage("Please provide Group name",true);
          return;
      }
  
      if (preWin2000NameText!=null && preWin2000NameText.getText().length()==0) {
      this.showMessage("Please provide Group name (pre-Windows 2000)",true);
      return;
  }
      this.showMessage("Click Finish to create an entry",false);
	  }
    
	    /**
	     * Both paths reset the message color. An error disables Finish and leaves the status label
	     * untouched; success resets the status label color and enables Finish.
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
		 * Names match ignoring case, and each attribute takes at most one branch. Outside ADAM it
		 * also fills sAMAccountName from the pre-Windows 2000 field and recomputes groupType from
		 * the static flags. It only fills attributes already in the array; no groupType entry is
		 * added here.
		 */
		public void copyUserAttributeToLatestAttribute() {
			for (int i=0; i<entry.latestAttributeArray.length; i++) {
        	  	
        		if (entry.latestAttributeArray[i].attribute.equalsIgnoreCase("group")) {
        			entry.latestAttributeArray[i].value=this.groupNameText.getText();
        		}
        		else if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag  && entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName")) {
        			entry.latestAttributeArray[i].value=this.preWin2000NameText.getText();
        		
        		}
	    	
        		else if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag  && entry.latestAttributeArray[i].attribute.equalsIgnoreCase("groupType")) {
        			entry.latestAttributeArray[i].value=Integer.toString(generateLdapAccountInt());
        		}

			}
		}
		
		 /**
		  * Maps a stored groupType value back onto the static selection flags. Only exact matches
		  * of one scope with or without the security bit are recognised; any other value leaves
		  * the flags as they were. It sets the matched scope flag and clears the other scope flags.
		  */
		 public void setAccountFlags(int accountFlag) {
			   		  
			   // The parameter shadows the static accountFlag, so this.accountFlag reaches the
			   // constant 1 while the bare name is the value being matched. Checks run in order
			   // and stop at the first exact match; for example, -2147483644 matches security plus
			   // domain local.
			   if ((securityFlag+this.accountFlag)==accountFlag) {
				   securityType=true;
				   accountSelected=true;
				   return;
			   }
			
			   if ((securityFlag+this.globalFlag)==accountFlag) {
				   securityType=true;
				   globalSelected=true;
				   domainLocalSelected=false;
				   universalSelected=false;
				   return;
			   }
			   

			   if ((securityFlag+this.domainLocalFlag)==accountFlag) {
				   securityType=true;
				   domainLocalSelected=true;
				   globalSelected=false;
				   universalSelected=false;
				   return;
			   }
			   
			   if ((securityFlag+this.universalFlag)==accountFlag) {
				   securityType=true;
				   universalSelected=true;
				   globalSelected=false;
				   domainLocalSelected=false;
				   return;
			   }
			   
			   // These checks cover distribution groups: they set the scope flag and set
			   // securityType to false.
			   if (universalFlag==accountFlag) {
				   securityType=false;
				   universalSelected=true;
				   globalSelected=false;
				   domainLocalSelected=false;
				   return;
			   }
			   
			   if (domainLocalFlag==accountFlag) {
				   securityType=false;
				   domainLocalSelected=true;
				   globalSelected=false;
				   universalSelected=false;
				   return;
			   }
			   
			   if (globalFlag==accountFlag) {
				   securityType=false;
				   globalSelected=true;
				   domainLocalSelected=false;
				   universalSelected=false;
				   return;
			   }
			   
			   if (this.accountFlag==accountFlag) {
				   accountSelected=true;
				   return;
			   }
			   
		   }
		   
		   
		   /**
		    * Applies the same radio update as initializeUserFields without touching the text
		    * fields. Call it after setAccountFlags on a built form, and only outside ADAM, where
		    * the buttons exist.
		    */
		   public void setButtons() {
			   if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag) {
				  domainLocalButton.setSelection(domainLocalSelected);
				  globalButton.setSelection(globalSelected);
				  universalButton.setSelection(universalSelected);
				  securityButton.setSelection(securityType);
				  distributionButton.setSelection(!securityType);
			}
		   }
		
	
		   
		   /**
		    * Starts at zero and adds each selected flag. Distribution with universal gives 8;
		    * security with domain local gives -2147483648 + 4 = -2147483644. If two scope flags
		    * are set, both are added.
		    */
		   public int generateLdapAccountInt() {
	                     			   
			   int accountFlagInt=0;
			   if (securityType) {
				   accountFlagInt+=securityFlag;
			   }
			   if (accountSelected) {
				   accountFlagInt+=accountFlag;
			   }
			   
			   if (globalSelected) {
				   accountFlagInt+=globalFlag;   
			   }
			   
			   
			   if (domainLocalSelected) {
				   accountFlagInt+=domainLocalFlag;   
			   }
			   
			   
			   if (universalSelected) {
				   accountFlagInt+=universalFlag;   
			   }
			   
		   
	       
			   return accountFlagInt;
		   }
		   
	
        public void initializeUserFields() {
        	// A null name leaves its field empty. The radio states come from the static flags, so
        	// a new form shows the last choice made in any instance.
        	if (groupName!=null) {
        		this.groupNameText.setText(groupName);
        	}
        	if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag) {
        		if (this.samAccountName!=null) {
	    		this.preWin2000NameText.setText(samAccountName);
	    		}
        		
        		this.globalButton.setSelection(this.globalSelected);
        		this.domainLocalButton.setSelection(this.domainLocalSelected);
        		this.universalButton.setSelection(this.universalSelected);
        		this.securityButton.setSelection(this.securityType);
        		this.distributionButton.setSelection(!this.securityType);
        	}
        }
        
        /**
         * Call before a rebuild so that initializeUserFields restores the typed text. In ADAM mode
         * the field is null and samAccountName keeps its cn value.
         */
        public void setUserFields() {
        	this.groupName=groupNameText.getText();
        	if (preWin2000NameText!=null) {
        		this.samAccountName=preWin2000NameText.getText();
        	}
        }	    
}
