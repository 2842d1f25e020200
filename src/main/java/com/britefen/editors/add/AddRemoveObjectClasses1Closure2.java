/*
 * Moves the classes selected in the available list to the selected list and keeps the parallel
 * name collections in step. It then sets the OK button to "Next >>" or "Submit" and refreshes both
 * count labels. The button reads "Next >>" only when prepareNewAttributeList returns at least one
 * entry.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure2 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure2(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        String[] selection = dialog.availableClasses.getSelection();
        if (!dialog.showNext) {
            // This early label is overwritten further down once showNext has been recomputed.
            dialog.okButton.setText("Submit");
        }
        for (int i = 0; i < selection.length; i++) {
            dialog.selectedClasses.add(selection[i]);
            dialog.selectedClassNames.add(selection[i]);
            dialog.availableClasses.remove(selection[i]);
            dialog.availableClassNames.remove(selection[i]);
            // Called once per moved class, so the button state follows each addition.
            dialog.setOKButton();
        }
        if (dialog.prepareNewAttributeList().length > 0) {
            dialog.showNext = true;
        } else {
            dialog.showNext = false;
        }
        // Toggle and set next/submit button here:
        if (dialog.showNext) {
            dialog.okButton.setText("Next >>");
        } else {
            dialog.okButton.setText("Submit");
        }
        dialog.availableClassesLabel.setText(new StringBuilder("Available Classes (").append(dialog.availableClasses.getItemCount()).append(") :").toString());
        dialog.selectedClassesLabel.setText(new StringBuilder("Selected Classes (").append(dialog.selectedClasses.getItemCount()).append(") :").toString());
    }
}
