package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1AvailableClassSelectionListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1AvailableClassSelectionListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Clears the list, then shows the required attributes and then the optional ones for each
        // highlighted available class; an attribute shared by two classes is listed twice.
        this.owner.selectionAttributeList.removeAll();
        final String[] selectedClasses = this.owner.availableClassList.getSelection();
        for (int i = 0; i < selectedClasses.length; ++i) {
            Object[] attributes = this.owner.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selectedClasses[i], "Required");
            for (int j = 0; j < attributes.length; ++j) {
                this.owner.selectionAttributeList.add(attributes[j].toString());
            }
            attributes = this.owner.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selectedClasses[i], "Optional");
            for (int j = 0; j < attributes.length; ++j) {
                this.owner.selectionAttributeList.add(attributes[j].toString());
            }
        }
    }
}
