package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Leaves the first page by building the attribute list from the chosen source: an existing entry,
 * a user or group template, or a blank start.
 */
class NewEntry1FirstPageNextListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1FirstPageNextListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        try {
            // The template combo text becomes the entry DN; a later LDAP read of this DN may fail.
            this.owner.entryDn = this.owner.templateEntryCombo.getText();
            this.owner.stateRestored = true;
            if (this.owner.useExistingSelected) {
                this.owner.classesLoaded = false;
                // The existing entry's user attributes are read with the browser's default filter;
                // any LDAPException here skips the page change below.
                this.owner.attributeArray = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.ChildAttributeList(this.owner.entryDn, 0, AdvLdapMainApp.currentAdvLdapBrowser.defaultSearchFilter, AdvLdapBrowser.onlyUserAttr, true, false, false, null);
                this.owner.existingAttributes = this.owner.attributeArray;
            }
            if (this.owner.userSelected) {
                this.owner.classesLoaded = false;
                this.owner.attributeArray = CreateAttributeList.createSimpleUserAttributes(this.owner.currentAdvLdapBrowser);
                // The simple template list is kept in attributeArray, while existingAttributes
                // gets the list prepared from it.
                this.owner.existingAttributes = CreateAttributeList.prepareNewAttributeList(this.owner.currentAdvLdapBrowser, this.owner.attributeArray);
            }
            if (this.owner.groupSelected) {
                this.owner.classesLoaded = false;
                this.owner.attributeArray = CreateAttributeList.createSimpleGroupAttributes(this.owner.currentAdvLdapBrowser);
                this.owner.existingAttributes = CreateAttributeList.prepareNewAttributeList(this.owner.currentAdvLdapBrowser, this.owner.attributeArray);
            }
            // Starting blank moves the current array to existingAttributes and clears
            // attributeArray, then shows the class chooser instead of the next page; the return
            // skips the shared page change.
            if (this.owner.scratchSelected) {
                this.owner.existingAttributes = this.owner.attributeArray;
                this.owner.attributeArray = null;
                this.owner.createCustomClasses();
                this.owner.pageComposite.getParent().layout();
                return;
            }
            this.owner.newUserPageOrSecondPage();
            this.owner.pageComposite.getParent().layout();
        }
        catch (Exception error) {
            error.printStackTrace();
            final Status myStatus = new Status(IStatus.ERROR, "Plug12", (error instanceof LDAPException ? ((LDAPException) error).getResultCode() : 0), error.getLocalizedMessage(), new Exception(error.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", error.toString(), myStatus);
        }
    }
}
