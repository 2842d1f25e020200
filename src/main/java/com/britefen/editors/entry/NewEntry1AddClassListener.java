package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

class NewEntry1AddClassListener extends SelectionAdapter {
    private NewEntry1 owner;
    private final Button selectButton;
    private final Label availableLabel;
    private final Label selectedLabel;

    NewEntry1AddClassListener(final NewEntry1 owner, final Button selectButton, final Label availableLabel, final Label selectedLabel) {
        super();
        this.owner = owner;
        this.selectButton = selectButton;
        this.availableLabel = availableLabel;
        this.selectedLabel = selectedLabel;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Moves every highlighted class from the available side to the selected side, updating
        // both widgets and their backing lists.
        final String[] itemList = this.owner.availableClassList.getSelection();
        for (int i = 0; i < itemList.length; ++i) {
            final String objectClass = itemList[i];
            this.owner.availableClassList.remove(objectClass);
            this.owner.allObjectClasses.remove(objectClass);
            this.owner.selectedClassList.add(objectClass);
            this.owner.selectedObjectClasses.add(objectClass);
        }
        // The button stays enabled only while at least one class is selected.
        if (this.owner.selectedObjectClasses.size() > 0) {
            this.selectButton.setEnabled(true);
        }
        else {
            this.selectButton.setEnabled(false);
        }
        // "top" is always kept at the head of the selected classes
        boolean topFound = false;
        final String[] selectedClasses = this.owner.selectedClassList.getItems();
        for (int j = 0; j < selectedClasses.length; ++j) {
            if (selectedClasses[j].equalsIgnoreCase("top")) {
                topFound = true;
                break;
            }
        }
        // Adding "top" when missing ensures the class list always includes it after any add, and
        // takes it off the available side.
        if (!topFound) {
            this.owner.selectedClassList.add("top", 0);
            this.owner.selectedObjectClasses.add("top");
            if (this.owner.availableClassList.indexOf("top") != -1)
                this.owner.availableClassList.remove("top");
            this.owner.allObjectClasses.remove("top");
        }
        // The labels show the counts taken after the move.
        this.availableLabel.setText("Available Classes (" + this.owner.availableClassList.getItemCount() + ") :");
        this.selectedLabel.setText("Selected Classes (" + this.owner.selectedClassList.getItemCount() + ") :");
    }
}
