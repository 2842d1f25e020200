/*
 * Fills the available-class attribute list from the schema whenever the available-classes
 * selection changes. For each selected class, its required attribute names are added first and
 * then its optional ones, in selection order. Nothing removes duplicates, so an attribute returned
 * for two selected classes is listed once per class.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        // Without this clear, each new selection would be appended to the attributes of the
        // previous one.
        dialog.availableClassAttributes.removeAll();
        String[] selection = dialog.availableClasses.getSelection();
        for (int i = 0; i < selection.length; i++) {
            Object[] objectClassAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selection[i], "Required");
            for (int i1 = 0; i1 < objectClassAttributes.length; i1++) {
                dialog.availableClassAttributes.add(objectClassAttributes[i1].toString());
            }
            objectClassAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(selection[i], "Optional");
            for (int i1 = 0; i1 < objectClassAttributes.length; i1++) {
                dialog.availableClassAttributes.add(objectClassAttributes[i1].toString());
            }
        }
    }
}
