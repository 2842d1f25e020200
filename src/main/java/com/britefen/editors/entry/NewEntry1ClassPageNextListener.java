package com.britefen.editors.entry;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1ClassPageNextListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1ClassPageNextListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Builds one objectclass attribute per chosen class, in list order; for example, three
        // chosen classes give an array of length 3.
        this.owner.classesLoaded = true;
        this.owner.attributeArray = null;
        this.owner.attributeArray = new AdvLdapAttribute[this.owner.selectedObjectClasses.size()];
        for (int i = 0; i < this.owner.selectedObjectClasses.size(); ++i) {
            final String objectClassName = this.owner.selectedObjectClasses.get(i).toString();
            // The last argument is the length of the class name, so "person" gives 6.
            this.owner.attributeArray[i] = new AdvLdapAttribute("objectclass", objectClassName, true, this.owner.currentAdvLdapBrowser.getAttributeType("objectClass"), null, objectClassName.length());
        }
        this.owner.newUserPageOrSecondPage();
        this.owner.pageComposite.getParent().layout();
    }
}
