package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntry1SelectedClassFilterListener implements ModifyListener {
    private NewEntry1 owner;

    NewEntry1SelectedClassFilterListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void modifyText(final ModifyEvent e) {
        // Filters the selected class list using the selected-classes model and the current filter
        // text.
        this.owner.filterList(this.owner.selectedClassList, this.owner.selectedObjectClasses, this.owner.selectedFilterText.getText());
    }
}
