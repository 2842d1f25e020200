/*
 * Shows an entry's operating system name, version and service pack, read from an LDAP attribute
 * array, in a read-only two-column form headed by the entry's DN. The constructor parses the
 * attributes into string fields with SetValues. createComposite builds the widgets and then copies
 * the fields into them with setFieldValues, so the widgets exist only after createComposite has
 * run. The two PropertiesSuper callbacks repeat that parse-then-fill step on the UI thread, using
 * either attributes fetched again for the DN or the last stored array.
 */
package com.britefen.groups.computertab;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.properties.PropertiesSuper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OperatingSystemComposite extends PropertiesSuper{
  
    String dn;

    private String osName;

    private String osVersion;

    private String servicePack;

    private Text nameText;

    private Text versionText;

    private Text servicePackText;

    private Text dnText;
    /**
     * Last attribute array parsed, kept so resetValuesAfterException can restore the form from it.
     */
    AdvLdapAttribute[] attributes;
    /**
     * @param dn
     * @param attributes
     */
    public OperatingSystemComposite(String dn, AdvLdapAttribute[] attributes) {                
        this.dn = dn;
        // SetValues runs before the array is stored and reads the parameter directly, so a null
        // array throws here.
        SetValues(attributes);
        this.attributes = attributes;
    }
    
    /**
     * @param parent is the parent composite 
     */
    public void createComposite(Composite parent) {                      
        final Composite userPropertiesComposite = new Composite(parent, SWT.NONE);
        final GridLayout compositeLayout = new GridLayout();
        compositeLayout.marginHeight = 10;
        compositeLayout.verticalSpacing = 10;
        userPropertiesComposite.setLayout(compositeLayout);
        
        final Composite generalComposite = new Composite(
                userPropertiesComposite, SWT.NONE);
        generalComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, 
                true));
        final GridLayout compositeLayout_1 = new GridLayout();
        compositeLayout_1.marginHeight = 8;
        compositeLayout_1.verticalSpacing = 10;
        // Two columns, where each row is a caption label followed by its text field.
        compositeLayout_1.numColumns = 2;
        generalComposite.setLayout(compositeLayout_1);
        
        Label dnLabel = new Label(generalComposite, SWT.NONE);
        dnLabel.setText("Entry DN:");
        
        dnText = new Text(generalComposite,SWT.READ_ONLY);                
       
        dnText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
       
                
        Label separatorLabel = new Label(generalComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
        final GridData labelLayoutData_1 = new GridData(SWT.FILL, SWT.CENTER, 
                true, false);
        // Spans both columns so the separator takes a whole row and the next caption starts in
        // column one.
        labelLayoutData_1.horizontalSpan = 2;
        separatorLabel.setLayoutData(labelLayoutData_1);
        separatorLabel.setText("Label");
        
        Label nameLabel = new Label(generalComposite, SWT.NONE);
        nameLabel.setLayoutData(new GridData());
        nameLabel.setText("Name:");
        
        nameText = new Text(generalComposite, SWT.BORDER);
        nameText.setEditable(false);
        final GridData textLayoutData = new GridData(SWT.FILL, SWT.CENTER, 
                true, false);
       
        nameText.setLayoutData(textLayoutData);
        
        Label versionLabel = new Label(generalComposite, SWT.NONE);
        versionLabel.setLayoutData(new GridData());
        versionLabel.setText("Version:");
        
        versionText = new Text(generalComposite, SWT.BORDER);
        versionText.setEditable(false);
        final GridData textLayoutData_1 = new GridData(SWT.FILL, SWT.CENTER,
                true, false);
       
        versionText.setLayoutData(textLayoutData_1);
        
        Label servicePackLabel = new Label(generalComposite, SWT.NONE);
        servicePackLabel.setText("Service pack:   ");
        
        servicePackText = new Text(generalComposite, SWT.BORDER);
        servicePackText.setEditable(false);
        final GridData textLayoutData_2 = new GridData(SWT.FILL, SWT.CENTER,
                true, false);
        
        servicePackText.setLayoutData(textLayoutData_2);           
        // Filled only after every text widget exists, because setFieldValues uses each of them.
        setFieldValues();                    
    }     
    
    /**
     * Copies each non-null parsed value into its widget; a null value leaves that widget's text as
     * it was. It throws if createComposite has not run yet.
     */
    public void setFieldValues() {
        if (osName != null) {
            nameText.setText(osName);
        }
        if (osVersion != null) {
            versionText.setText(osVersion);
        }
        if (servicePack != null) {
            servicePackText.setText(servicePack);
        }
        if (dn != null) {
            dnText.setText(dn);
        }
    }
    
    /**
     * Reverse of setFieldValues: reads the current widget text back into the string fields, so it
     * also needs the widgets from createComposite.
     */
    public void setStringValues () {
        osName = nameText.getText();
        osVersion = versionText.getText();
        servicePack = servicePackText.getText();
    }
    
    /**
     * Matches attribute names case-insensitively and assigns the values; for example, an array
     * holding operatingSystem but no service pack attribute changes only osName. A later duplicate
     * overwrites an earlier one, and fields with no matching attribute keep their prior values.
     */
    public void SetValues(AdvLdapAttribute[] attributes) {

        for (int i = 0; i < attributes.length; i++) {
            AdvLdapAttribute attribute = attributes[i];

            if (attribute.attribute.equalsIgnoreCase("operatingSystem")) {
                osName = attribute.value;
            } else if (attribute.attribute.equalsIgnoreCase(
                    "operatingSystemVersion")) {
                osVersion = attribute.value;
            } else if (attribute.attribute.equalsIgnoreCase(
                    "operatingSystemServicePack")) {
                servicePack = attribute.value;
            }
        }
    }
   
    /*
     * (non-Javadoc)
     *
     * @see
     * com.britefen.properties.PropertiesSuper#resetValuesAfterApply()
     */
    @Override
    public void resetValuesAfterApply() {
        
        // syncExec runs the refresh on the UI thread and blocks the caller until it finishes,
        // since the widgets may only be touched on that thread.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                
                try {    
                    // Fetches the entry again by DN and replaces the stored array, so a later
                    // exception reset restores these refreshed values.
                    attributes = (AdvLdapAttribute[])
                        AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
                    
                    SetValues(attributes);
                    setFieldValues();
                } catch (Exception ex) {

                    // Failures are only printed to the error stream, not shown to the user.
                    ex.printStackTrace();
                }
            }
        });
    }
    
    /*
     * (non-Javadoc)
     *
     * @see
     * com.britefen.properties.PropertiesSuper#resetValuesAfterException()
     */
    @Override
    public void resetValuesAfterException() {
        
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                
                try {    
                    
                    // Re-parses the stored array instead of fetching again, which puts the widgets
                    // back to the last values known for the entry.
                    SetValues(attributes);
                    setFieldValues();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });
        
    }
}
