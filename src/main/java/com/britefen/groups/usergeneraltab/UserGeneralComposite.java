/*
 * Shows a user entry's general directory attributes (names, description, office, phones, mail, web
 * page, url) as text fields and writes edits back. Data moves through the public string fields in
 * three steps. SetValues copies attribute values into the strings, and setFieldValues copies the
 * strings into the widgets. On Apply, setStringValues copies widget text back into the strings,
 * and modifyReplaceValues builds a modification list from them. Because the strings are shared by
 * all these steps, call order matters. The two reset methods refresh the view on the UI thread
 * through syncExec.
 */
package com.britefen.groups.usergeneraltab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UserGeneralComposite extends PropertiesSuper {

    private Text urlText;

    private Text webPageText;

    private Text emailText;

    private Text otherTelephoneText;

    private Text telephoneText;

    private Text officeText;

    private Text descriptionText;

    private Text displayNameText;

    private Text lastNameText;

    private Text initialsText;

    private Text firstNameText;

    private Text entryDnText;

    /**
     * Package-visible so RefreshAfterApplyTask can re-query the entry by this name.
     */
    String entryDn;

    /**
     * Each of these strings holds the single value of one attribute. It stays null until SetValues
     * sees that attribute, or until setStringValues fills it from a widget.
     */
    public String firstNameString;

    public String initialsString;

    public String lastNameString;

    public String displayNameString;

    public String descriptionAttributeString;

    public String officeString;

    public String telephoneNumberString;

    public String mailString;

    public String wWWHomePageString;

    public String urlAttributeString;

    public String otherTelephoneString;

    /**
     * The attribute snapshot that edits are compared against. It is replaced only when
     * RefreshAfterApplyTask gets a fresh copy.
     */
    AdvLdapAttribute[] attributes;

    /**
     * The strings are filled here, before any widget exists, so that createComposite can show them
     * at its end.
     */
    public UserGeneralComposite(String entryDn, AdvLdapAttribute[] attributes) {
        this.entryDn = entryDn;
        this.attributes = attributes;
        this.SetValues(attributes);
    }
    
    /**
     * Walks the snapshot in attributes and, for each of the eleven handled names, passes the
     * edited string, the stored value and a copy of the attribute to CreateAttributeList. An
     * attribute that is not in the snapshot produces no entry, even if its field has text. Names
     * are compared ignoring case, so "SN" and "sn" both map to the last-name field.
     */
    public void modifyReplaceValues() {
        
        ArrayList modList = new ArrayList();
        AdvLdapAttribute currentEntry;
        AdvLdapAttribute curObj;
        
        for (int i=0; i< this.attributes.length; i++) {
            currentEntry = this.attributes[i];
            // Each entry is cloned, so the object handed to CreateAttributeList is never the one
            // kept in the attributes array.
            curObj = (AdvLdapAttribute) currentEntry.clone();
            if (curObj.attribute.equalsIgnoreCase("givenName")) {
                CreateAttributeList.createModifyArrayList(modList, this.firstNameString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("initials")) {
                CreateAttributeList.createModifyArrayList(modList, this.initialsString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("sn")) {
                CreateAttributeList.createModifyArrayList(modList, this.lastNameString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("displayName")) {
                CreateAttributeList.createModifyArrayList(modList, this.displayNameString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("description")) {
                CreateAttributeList.createModifyArrayList(modList, this.descriptionAttributeString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("physicalDeliveryOfficeName")) {
                 CreateAttributeList.createModifyArrayList(modList, this.officeString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("telephoneNumber")) {
                 CreateAttributeList.createModifyArrayList(modList, this.telephoneNumberString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("mail")) {
                 CreateAttributeList.createModifyArrayList(modList, this.mailString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("wWWHomePage")) {
                 CreateAttributeList.createModifyArrayList(modList, this.wWWHomePageString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("url")) {
                  CreateAttributeList.createModifyArrayList(modList, this.urlAttributeString, curObj.value, curObj);
            } else if (curObj.attribute.equalsIgnoreCase("otherTelephone")) {
                   CreateAttributeList.createModifyArrayList(modList, this.otherTelephoneString, curObj.value, curObj);
            }

        }
        // If the helper added nothing, no progress dialog is opened and nothing is sent.
        if (modList.size()>0) {
            // Display.getCurrent() is null off the UI thread, so this method must be called from
            // it, as ApplyListener does. The composite itself and entryDn are passed along with
            // the list and the dialog messages.
            LdapModificationProgress modifyProgress = new LdapModificationProgress(Display.getCurrent().getActiveShell(), modList, AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute","Modifying Attribute, please wait....","Error occured while modifying attribute(s)", 
                    null, false, null, this, entryDn, false);
            }
     }

    /**
     * Matching ignores case. If a name appears more than once, the last value wins. A name that is
     * missing leaves its string as it was, not null. The array must not be null.
     */
    public void SetValues(AdvLdapAttribute[] attributes) {
        for (int i = 0; i < attributes.length; i++) {
            AdvLdapAttribute obj = attributes[i];
            if (obj.attribute.equalsIgnoreCase("givenName"))
                firstNameString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("initials"))
                initialsString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("sn"))
                lastNameString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("displayName"))
                displayNameString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("description"))
                descriptionAttributeString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("physicalDeliveryOfficeName"))
                officeString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("telephoneNumber"))
                telephoneNumberString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("mail"))
                mailString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("wWWHomePage"))
                wWWHomePageString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("url"))
                urlAttributeString = obj.value;
            else if (obj.attribute.equalsIgnoreCase("otherTelephone"))
                otherTelephoneString = obj.value;
        }
    }

    /**
     * Builds a two-column grid: labels on the left, values on the right. Sections that span both
     * columns hold inner four-column grids. The method ends by filling the fields, so SetValues
     * must have run before it, and setFieldValues cannot run before it because the widgets would
     * not exist yet.
     */
    public void createComposite(Composite sashForm) {

        Composite scompositeSash = new Composite(sashForm, SWT.NONE);
        GridLayout glSash = new GridLayout();
        glSash.verticalSpacing = 10;

        scompositeSash.setLayout(glSash);

        Composite composite = new Composite(scompositeSash, SWT.NONE);

        composite.setLayoutData(
            new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 7;
        layout.verticalSpacing = 15;
        layout.marginHeight = 8;
        composite.setLayout(layout);

        Label entryDn = new Label(composite, SWT.NONE);

        entryDn.setText("Entry DN:");

        // The DN is shown read-only. Neither setStringValues nor modifyReplaceValues touches it.
        entryDnText = new Text(composite, SWT.READ_ONLY);
        GridData tablePropData = new GridData(SWT.FILL, SWT.CENTER, true, false);

        entryDnText.setLayoutData(tablePropData);

        Label sep1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        sep1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        Composite managerComp = new Composite(composite, SWT.NONE);

        managerComp.setLayoutData(
            new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));

        GridLayout rlayout = new GridLayout();
        rlayout.marginWidth = 0;
        rlayout.marginHeight = 7;
        rlayout.verticalSpacing = 7;
        rlayout.horizontalSpacing = 10;
        // With four columns, a label (one cell) plus a text with horizontalSpan 3 fills exactly
        // one row. First name and initials share a row as four separate one-cell items.
        rlayout.numColumns = 4;
        managerComp.setLayout(rlayout);

        Label firstNameLabel = new Label(managerComp, SWT.NONE);

        firstNameLabel.setText("First name:");

        firstNameText = new Text(managerComp, SWT.BORDER);
        GridData manProp = new GridData(SWT.FILL, SWT.CENTER, true, false);

        firstNameText.setLayoutData(manProp);

        Label initialsLabel = new Label(managerComp, SWT.NONE);

        initialsLabel.setText("Initials:");

        initialsText = new Text(managerComp, SWT.BORDER);
        GridData locationProp = new GridData(SWT.FILL, SWT.CENTER, false, false);
        // Only initials gets a fixed width hint of 40 pixels and does not grab extra space, so the
        // first-name text takes the rest of that row.
        locationProp.widthHint = 40;

        initialsText.setLayoutData(locationProp);

        Label lastNameLabel = new Label(managerComp, SWT.NONE);

        lastNameLabel.setText("Last name:");

        lastNameText = new Text(managerComp, SWT.BORDER);
        GridData textProp1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        lastNameText.setLayoutData(textProp1);

        Label d = new Label(managerComp, SWT.NONE);
        GridData text2 = new GridData();
        text2.horizontalSpan = 1;
        d.setLayoutData(text2);

        d.setText("Display name:");

        displayNameText = new Text(managerComp, SWT.BORDER);
        GridData textProp2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        displayNameText.setLayoutData(textProp2);

        Label desc = new Label(managerComp, SWT.NONE);
        GridData labelProp2 = new GridData();

        labelProp2.horizontalSpan = 1;

        desc.setLayoutData(labelProp2);

        desc.setText("Description:");

        descriptionText = new Text(managerComp, SWT.BORDER);

        GridData text3 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        descriptionText.setLayoutData(text3);

        Label office = new Label(managerComp, SWT.NONE);
        GridData labelProp3 = new GridData();

        labelProp3.horizontalSpan = 1;

        office.setLayoutData(labelProp3);

        office.setText("Office:");

        officeText = new Text(managerComp, SWT.BORDER);

        GridData text4 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
        text4.horizontalSpan = 3;

        officeText.setLayoutData(text4);

        Label sep2 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        sep2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        Composite contactComp = new Composite(composite, SWT.NONE);

        contactComp.setLayoutData(
            new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));

        GridLayout clayout = new GridLayout();
        clayout.horizontalSpacing = 7;
        clayout.marginWidth = 0;
        clayout.marginHeight = 7;
        clayout.verticalSpacing = 7;
        // Same four-column rule as the name section: both telephone pairs share one row, and
        // email, web page and url each take a row through a span of 3.
        clayout.numColumns = 4;
        contactComp.setLayout(clayout);

        Label telNumLabel = new Label(contactComp, SWT.NONE);

        telNumLabel.setText("Telephone #:  ");

        telephoneText = new Text(contactComp, SWT.BORDER);

        GridData text5 = new GridData(SWT.FILL, SWT.CENTER, true, false);

        telephoneText.setLayoutData(text5);

        Label otherTelephoneLabel = new Label(contactComp, SWT.NONE);

        otherTelephoneLabel.setText("Other Telephone:");

        otherTelephoneText = new Text(contactComp, SWT.BORDER);
        GridData other = new GridData(SWT.FILL, SWT.CENTER, true, false);

        other.horizontalSpan = 1;
        otherTelephoneText.setLayoutData(other);

        Label emailLabel = new Label(contactComp, SWT.NONE);

        emailLabel.setText("Email:");

        emailText = new Text(contactComp, SWT.BORDER);
        GridData textLabel6 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        emailText.setLayoutData(textLabel6);

        Label webPageLabel = new Label(contactComp, SWT.NONE);
        GridData textLabel7 = new GridData();

        textLabel7.horizontalSpan = 1;

        webPageLabel.setLayoutData(textLabel7);

        webPageLabel.setText("Web page:");

        webPageText = new Text(contactComp, SWT.BORDER);
        GridData text7 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        webPageText.setLayoutData(text7);

        Label urlLabel = new Label(contactComp, SWT.NONE);
        GridData textLabel8 = new GridData();

        textLabel8.horizontalSpan = 1;

        urlLabel.setLayoutData(textLabel8);

        urlLabel.setText("Url:");

        urlText = new Text(contactComp, SWT.BORDER);

        GridData text8 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);

        urlText.setLayoutData(text8);

        //Button
        Label emptyCol = new Label(composite, SWT.NONE);

        // The empty label before it fills the left column, so the Apply button lands in the right
        // column, right-aligned.
        final Button getIDButton = new Button(composite, SWT.NONE);

        getIDButton.addSelectionListener(new ApplyListener(this));

        GridData btnProp = new GridData(SWT.RIGHT, SWT.CENTER, false, false);

        getIDButton.setLayoutData(btnProp);

        getIDButton.setText("   Apply   ");

        // Runs last so every Text widget referenced in setFieldValues already exists.
        setFieldValues();
    }

    /**
     * syncExec blocks the calling thread until RefreshAfterApplyTask has finished on the UI
     * thread.
     */
    @Override
    public void resetValuesAfterApply() {
        Display.getDefault().syncExec(new RefreshAfterApplyTask(this));
    }

    /**
     * Uses the old snapshot and does not re-query, so the fields go back to the stored values for
     * the attributes it holds.
     */
    @Override
    public void resetValuesAfterException() {
        Display.getDefault().syncExec(new RefreshAfterExceptionTask(this));
    }

    /**
     * A null string leaves its widget's text untouched rather than clearing it. Example: if mail
     * was never seen, the email box keeps whatever it showed before.
     */
    public void setFieldValues() {

        if (this.urlAttributeString != null)
            this.urlText.setText(this.urlAttributeString);
        if (this.wWWHomePageString != null)
            this.webPageText.setText(this.wWWHomePageString);
        if (this.mailString != null)
            this.emailText.setText(this.mailString);
        if (this.otherTelephoneString != null)
            this.otherTelephoneText.setText(this.otherTelephoneString);
        if (this.telephoneNumberString != null)
            this.telephoneText.setText(this.telephoneNumberString);
        if (this.officeString != null)
            this.officeText.setText(this.officeString);
        if (this.descriptionAttributeString != null)
            this.descriptionText.setText(this.descriptionAttributeString);
        if (this.displayNameString != null)
            this.displayNameText.setText(this.displayNameString);
        if (this.lastNameString != null)
            this.lastNameText.setText(this.lastNameString);
        if (this.initialsString != null)
            this.initialsText.setText(this.initialsString);
        if (this.firstNameString != null)
            this.firstNameText.setText(this.firstNameString);
        if (this.entryDn != null)
            this.entryDnText.setText(this.entryDn);
    }

    /**
     * Overwrites all eleven strings with the current widget text; an empty box gives "" and never
     * null. The DN is not read back.
     */
    public void setStringValues() {
        this.urlAttributeString = this.urlText.getText();
        this.wWWHomePageString = this.webPageText.getText();
        this.mailString = this.emailText.getText();
        this.otherTelephoneString = this.otherTelephoneText.getText();
        this.telephoneNumberString = this.telephoneText.getText();
        this.officeString = this.officeText.getText();
        this.descriptionAttributeString = this.descriptionText.getText();
        this.displayNameString = this.displayNameText.getText();
        this.lastNameString = this.lastNameText.getText();
        this.initialsString = this.initialsText.getText();
        this.firstNameString = this.firstNameText.getText();
    }
}
