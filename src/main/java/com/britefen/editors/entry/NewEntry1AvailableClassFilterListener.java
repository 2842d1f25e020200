package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntry1AvailableClassFilterListener implements ModifyListener {
    private NewEntry1 owner;

    NewEntry1AvailableClassFilterListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void modifyText(final ModifyEvent e) {
        // Filters the available class list using the all-classes model and the current filter
        // text.
        this.owner.filterList(this.owner.availableClassList, this.owner.allObjectClasses, this.owner.availableFilterText.getText());
    }
}
