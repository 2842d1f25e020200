package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

class NewEntry1RemoveClassListener extends SelectionAdapter {
    private NewEntry1 owner;
    private final Label availableLabel;
    private final Label selectedLabel;
    private final Button removeButton;

    NewEntry1RemoveClassListener(final NewEntry1 owner, final Label availableLabel, final Label selectedLabel, final Button removeButton) {
        super();
        this.owner = owner;
        this.availableLabel = availableLabel;
        this.selectedLabel = selectedLabel;
        this.removeButton = removeButton;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Moves the highlighted classes back to the available side; "top" is not protected here
        // and can be removed.
        final String[] itemList = this.owner.selectedClassList.getSelection();
        for (int i = 0; i < itemList.length; ++i) {
            final String objectClass = itemList[i];
            this.owner.availableClassList.add(objectClass);
            this.owner.allObjectClasses.add(objectClass);
            this.owner.selectedClassList.remove(objectClass);
            this.owner.selectedObjectClasses.remove(objectClass);
            this.availableLabel.setText("Available Classes (" + this.owner.availableClassList.getItemCount() + ") :");
            this.selectedLabel.setText("Selected Classes (" + this.owner.selectedClassList.getItemCount() + ") :");
        }
        // The button is disabled once no classes remain selected.
        if (this.owner.selectedObjectClasses.size() > 0) {
            this.removeButton.setEnabled(true);
        }
        else {
            this.removeButton.setEnabled(false);
        }
    }
}
