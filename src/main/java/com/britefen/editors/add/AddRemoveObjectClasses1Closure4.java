/*
 * Fills the selected-class attribute list from the schema for the classes chosen in the
 * selected-classes list. For each selected class, its required attribute names are added first and
 * then its optional ones, in selection order.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure4 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure4(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        // Clearing first stops attributes of classes that are no longer selected from remaining in
        // the list.
        dialog.selectedClassAttributes.removeAll();
        String[] selection = dialog.selectedClasses.getSelection();
        for (int i = 0; i < selection.length; i++) {
            Object[] objectClassAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selection[i], "Required");
            for (int i1 = 0; i1 < objectClassAttributes.length; i1++) {
                dialog.selectedClassAttributes.add(objectClassAttributes[i1].toString());
            }
            objectClassAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selection[i], "Optional");
            for (int i1 = 0; i1 < objectClassAttributes.length; i1++) {
                dialog.selectedClassAttributes.add(objectClassAttributes[i1].toString());
            }
        }
    }
}
