/*
 * Edits an entry's msNPAllowDialin attribute through three radio buttons: allow, deny, or control
 * by policy. The constructor maps the attribute value onto three boolean flags, and
 * createComposite builds the buttons and selects one according to those flags. The Apply button
 * copies the selection back into the flags and submits a change for that attribute through an
 * LdapModificationProgress dialog. The PropertiesSuper callbacks re-read either freshly fetched or
 * stored attributes and reselect the buttons on the UI thread.
 */
package com.britefen.groups.dialintab;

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

public class DialInComposite extends PropertiesSuper {
    String dn;

    private Button denyButton;

    private Button allowButton;

    private Button policyButton;

    private boolean allowAccess;

    private boolean denyAccess;

    /**
     * Defaults to true, so when the attribute is missing or empty SetValues leaves this flag set
     * and the policy button is selected.
     */
    private boolean controlByPolicy = true;
    /**
     * Last attribute array parsed; modifyReplaceValues takes the old value from it, and
     * resetValuesAfterException restores the buttons from it.
     */
    AdvLdapAttribute[] attributes;

    /**
     * @param dn
     * @param attributes
     */
    public DialInComposite(String dn, AdvLdapAttribute[] attributes) {
        this.dn = dn;
        // Parses before storing the array, so a null array throws here.
        SetValues(attributes);
        this.attributes = attributes;
    }

    /**
     * @param parent is the parent composite 
     */
    public void createComposite(Composite parent) {                
        final Composite userPropertiesComposite = 
                new Composite(parent, SWT.NONE);
        final GridLayout compositeLayout = new GridLayout();
        compositeLayout.marginHeight = 10;
        compositeLayout.verticalSpacing = 10;
        userPropertiesComposite.setLayout(compositeLayout);
        
        final Composite generalComposite = new Composite(
                userPropertiesComposite, SWT.NONE);
        generalComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, 
                true, true));
        generalComposite.setLayout(new GridLayout());
        
        final Group generalGroup = new Group(generalComposite, SWT.NONE);
        generalGroup.setText("Remote Access Permission (Dial-in or VPN)");
        generalGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, 
                true));
        final GridLayout generalGroupLayout = new GridLayout();
        final GridLayout compositeLayout_2 = generalGroupLayout;
        compositeLayout_2.verticalSpacing = 8;
        compositeLayout_2.marginHeight = 10;
        generalGroup.setLayout(generalGroupLayout);
        
        // All three buttons share one group, so SWT radio behaviour keeps at most one selected
        // when the user clicks.
        allowButton = new Button(generalGroup, SWT.RADIO);
        allowButton.setText("Allow access");
        
        denyButton = new Button(generalGroup, SWT.RADIO);
        denyButton.setText("Deny access");
        
        policyButton = new Button(generalGroup, SWT.RADIO);
        final GridData buttonLayoutData_2 = new GridData(SWT.LEFT, SWT.CENTER, 
                true, false);
        policyButton.setLayoutData(buttonLayoutData_2);
        policyButton.setText("Control access through Remote Access Policy");
        
        final Button applyButton = new Button(userPropertiesComposite, SWT.NONE);
        applyButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(final SelectionEvent arg0) {
                // The flags must be refreshed from the buttons first, because modifyReplaceValues
                // reads only the flags.
                setStringValues();
                modifyReplaceValues();
            }
        });
        final GridData buttonLayoutData_3 = new GridData(SWT.RIGHT, SWT.CENTER,
                true, false);
        applyButton.setLayoutData(buttonLayoutData_3);
        applyButton.setText("   Apply   ");
        setFieldValues();
    }
    
    /**
     * Builds a modification only for an msNPAllowDialin entry present in the attribute array; if
     * the array has none, the list stays empty and nothing is submitted. When more than one flag
     * is set, allow wins over deny and deny wins over policy.
     */
    public void modifyReplaceValues() {
        
        ArrayList modifyReplaceArrayList = new ArrayList();
        
        for (int i = 0; i < attributes.length; i++) {
            AdvLdapAttribute attribute = attributes[i];

            if (attribute.attribute.equalsIgnoreCase("msNPAllowDialin")) {                
                if (allowAccess) {                    
                    // Passes the new value, the old value from the array and the attribute itself;
                    // for example, allow selected over a stored FALSE gives new TRUE and old
                    // FALSE.
                    CreateAttributeList.createModifyArrayList(
                            modifyReplaceArrayList, "TRUE", attribute.value,
                            attribute);
                } else if (denyAccess) {                    
                    CreateAttributeList.createModifyArrayList(
                            modifyReplaceArrayList, "FALSE", attribute.value, 
                            attribute);
                } else if (controlByPolicy) {                    
                    // Policy control is written as an empty new value rather than as a boolean.
                    CreateAttributeList.createModifyArrayList(
                            modifyReplaceArrayList, "", attribute.value, 
                            attribute);
                }
            }
        }
        
        // Display.getCurrent needs this code to run on the UI thread to find the active shell,
        // which holds when the call comes from the Apply listener.
        if (modifyReplaceArrayList.size() > 0) {        
            // create modify progress dialog
            new LdapModificationProgress(
                    Display.getCurrent().getActiveShell(), 
                    modifyReplaceArrayList, 
                    AdvLdapMainApp.currentAdvLdapBrowser, 
                    "Modifying Attribute", 
                    "Modifying Attribute, please wait....", 
                    "Error occured while modifying attribute(s)", 
                    null, false, null, this, dn, false);
        
        }
    }
    public void setStringValues() {                
        allowAccess = allowButton.getSelection();
        denyAccess = denyButton.getSelection();
        controlByPolicy = policyButton.getSelection();
    }
    
    /**
     * Sets each button directly from its flag; setSelection does not clear the other radio
     * buttons, so exactly one flag should be true. It needs createComposite to have run.
     */
    public void setFieldValues() {        
        allowButton.setSelection(allowAccess);
        denyButton.setSelection(denyAccess);
        policyButton.setSelection(controlByPolicy);
    }
    
    /*
     * (non-Javadoc)
     *
     * @see
     * com.britefen.properties.PropertiesSuper#resetValuesAfterApply()
     */
    @Override
    public void resetValuesAfterApply() {
        
        // syncExec runs the refresh on the UI thread and waits for it; the entry is fetched again
        // by DN and replaces the stored array before the buttons are reselected.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {
                
                try {    
                    attributes = (AdvLdapAttribute[])
                        AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
                    
                    SetValues(attributes);
                    setFieldValues();
                } catch (Exception ex) {

                    // Failures are only printed to the error stream.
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
                    
                    // Restores the selection from the stored array without contacting the server.
                    SetValues(attributes);
                    setFieldValues();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });
        
    }
    
    /**
     * @param attributes is an AdvLdapAttribute array
     */
    public void SetValues(AdvLdapAttribute[] attributes) {

        for (int i = 0; i < attributes.length; i++) {
            AdvLdapAttribute attribute = attributes[i];

            if (attribute.attribute.equalsIgnoreCase("msNPAllowDialin")) {
                String value = attribute.value;
                
                if (value != null && !value.equals("")) {
                    // new Boolean(value) is true only for "true" in any letter case, so "TRUE"
                    // selects allow while "FALSE", "0" or any other non-empty text selects deny. A
                    // null or empty value changes no flag, leaving the defaults or the earlier
                    // state in place.
                    Boolean booleanValue = new Boolean(value);
                    
                    if (booleanValue.booleanValue()) {
                        allowAccess = true;
                        denyAccess = false;
                        controlByPolicy = false;
                    } else {
                        allowAccess = false;
                        denyAccess = true;
                        controlByPolicy = false;
                    }
                }
            }
        }
    }
}
