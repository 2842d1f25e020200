/*
 * Moves the highlighted classes from the selected list back to the available list, updating both
 * widgets, their name collections and the count labels, then enables the button only if any class
 * is still selected. Nothing here restores "top" if it is moved back.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;

/**
 *
 * Class that implements a listener that moves the chosen object classes
 * from the selected list back to the available list
 *
 */
class NewEntryClosure47 extends SelectionAdapter {
    private NewEntry editor;
    private final Label availableLabel;
    private final Label selectedLabel;
    private final Button button;

    NewEntryClosure47(NewEntry editor, Label availableLabel, Label selectedLabel, Button button) {
        this.editor = editor;
        this.availableLabel = availableLabel;
        this.selectedLabel = selectedLabel;
        this.button = button;
    }

    public void widgetSelected(SelectionEvent event) {
        String[] selectedArray = this.editor.selectedClassList.getSelection();
        for (int k = 0; k < selectedArray.length; k++) {
            String selectedObjectClass = selectedArray[k];
            this.editor.availableClassList.add(selectedObjectClass);
            this.editor.availableClassNames.add(selectedObjectClass);
            this.editor.selectedClassList.remove(selectedObjectClass);
            this.editor.selectedClassNames.remove(selectedObjectClass);

            // The labels are rewritten on each pass, so they end with the final counts; with no
            // selection they are left untouched.
            this.availableLabel.setText("Available Classes (" + this.editor.availableClassList.getItemCount() + ") :");
            this.selectedLabel.setText("Selected Classes (" + this.editor.selectedClassList.getItemCount() + ") :");
        }

        // Removing every selected class, e.g. the last two of two, leaves the collection empty and
        // disables the button.
        if (this.editor.selectedClassNames.size() > 0) {
            this.button.setEnabled(true);
        }
        else {
            this.button.setEnabled(false);
        }
    }
}
