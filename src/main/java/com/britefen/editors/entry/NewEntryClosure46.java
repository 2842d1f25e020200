/*
 * Moves the highlighted classes from the available list to the selected list, keeping each list
 * widget and its names collection in step. It then sets the button's enabled state, ensures "top"
 * heads the selected classes, and refreshes both count labels.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

/**
 *
 * Class that implements a listener that moves the chosen object classes
 * from the available list to the selected list
 *
 */
class NewEntryClosure46 extends SelectionAdapter {
    private NewEntry editor;
    private final Button button;
    private final Label availableLabel;
    private final Label selectedLabel;

    NewEntryClosure46(NewEntry editor, Button button, Label availableLabel, Label selectedLabel) {
        this.editor = editor;
        this.button = button;
        this.availableLabel = availableLabel;
        this.selectedLabel = selectedLabel;
    }

    public void widgetSelected(SelectionEvent event) {
        String[] selectedArray = this.editor.availableClassList.getSelection();
        // Each moved name is removed from and added to both the widget and the collection, so they
        // stay matched item for item.
        for (int k = 0; k < selectedArray.length; k++) {
            String selectedObjectClass = selectedArray[k];
            this.editor.availableClassList.remove(selectedObjectClass);
            this.editor.availableClassNames.remove(selectedObjectClass);
            this.editor.selectedClassList.add(selectedObjectClass);
            this.editor.selectedClassNames.add(selectedObjectClass);
        }

        // The button is enabled only while at least one class name is selected; this is decided
        // before "top" may be added below.
        if (this.editor.selectedClassNames.size() > 0) {
            this.button.setEnabled(true);
        }
        else {
            this.button.setEnabled(false);
        }

        // make sure "top" is always among the selected classes
        boolean topFlag = false;
        String[] selectedItems = this.editor.selectedClassList.getItems();
        for (int l = 0; l < selectedItems.length; l++) {
            if (selectedItems[l].equalsIgnoreCase("top")) {
                topFlag = true;
                break;
            }
        }

        if (!topFlag) {
            // Inserting at index 0 keeps "top" first in the selected list.
            this.editor.selectedClassList.add("top", 0);
            this.editor.selectedClassNames.add("top");
            // The availability check avoids SWT's IllegalArgumentException, which
            // List.remove(String) throws for an item it does not hold.
            if (this.editor.availableClassList.indexOf("top") != -1)
                this.editor.availableClassList.remove("top");
            this.editor.availableClassNames.remove("top");
        }

        // With 5 available and 2 selected classes the labels read "Available Classes (5) :" and
        // "Selected Classes (2) :".
        this.availableLabel.setText("Available Classes (" + this.editor.availableClassList.getItemCount() + ") :");
        this.selectedLabel.setText("Selected Classes (" + this.editor.selectedClassList.getItemCount() + ") :");
    }
}
