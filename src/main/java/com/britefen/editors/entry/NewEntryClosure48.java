/*
 * Shows the attributes of the highlighted available classes: the attribute list is cleared, then
 * for each class, in selection order, its required attributes and then its optional ones are
 * appended as read from the schema.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 *
 * Class that implements a listener to handle a new available object class being
 * clicked on.
 *
 */
class NewEntryClosure48 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure48(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent event) {
        this.editor.availableAttributeList.removeAll();
        String[] selectedArray = this.editor.availableClassList.getSelection();
        for (int k = 0; k < selectedArray.length; k++) {
            Object[] requiredAttributes = this.editor.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(
                    selectedArray[k], "Required");
            // There is no duplicate check, so an attribute shared by two highlighted classes
            // appears once per class; an empty selection leaves the list empty.
            for (int m = 0; m < requiredAttributes.length; m++) {
                this.editor.availableAttributeList.add(requiredAttributes[m].toString());
            }

            Object[] optionalAttributes = this.editor.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(
                    selectedArray[k], "Optional");
            for (int m = 0; m < optionalAttributes.length; m++) {
                this.editor.availableAttributeList.add(optionalAttributes[m].toString());
            }
        }
    }
}
