/*
 * Handles the OK button of the object-class dialog by branching on the button's current label.
 * When it reads "Submit", each class queued in objectClassesToRemove is removed and the changes
 * are committed. Otherwise the next flag is set and the content's parent is re-laid out. Any
 * exception is printed and shown in an error dialog.
 */
package com.britefen.editors.add;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AddRemoveObjectClasses1Closure6 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure6(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        try {
            // Any other label, such as "Next >>", takes the else branch.
            if (dialog.okButton.getText().equals("Submit")) {
                for (int y = 0; y < dialog.objectClassesToRemove.size(); y++) {
                    dialog.removeObjectClass(dialog.objectClassesToRemove.get(y).toString());
                }
                dialog.commitChanges(true);
            } else {
                dialog.next = true;
                dialog.contentComposite.getParent().layout();
            }
        } catch (Exception myException) {
            myException.printStackTrace();
            Status errStatus = new Status(IStatus.ERROR, "Plug12", 0, "Status Error Message", myException);
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error:", myException.getLocalizedMessage(), errStatus);
        }
    }
}
