/*
 * Shows the attributes of the highlighted selected classes: the attribute list is cleared, then
 * for each class, in selection order, its required attributes and then its optional ones are
 * appended as read from the schema.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 *
 * Class that implements a listener to handle a new selected object class being
 * clicked on.
 *
 */
class NewEntryClosure49 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure49(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent arg0) {
        this.editor.selectedAttributeList.removeAll();
        String[] selectedArray = this.editor.selectedClassList.getSelection();
        for (int k = 0; k < selectedArray.length; k++) {
            Object[] requiredAttributes = this.editor.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(
                    selectedArray[k], "Required");
            // Attributes common to several highlighted classes are listed again for each, and
            // clearing first keeps earlier selections from piling up.
            for (int m = 0; m < requiredAttributes.length; m++) {
                this.editor.selectedAttributeList.add(requiredAttributes[m].toString());
            }

            Object[] optionalAttributes = this.editor.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(
                    selectedArray[k], "Optional");
            for (int m = 0; m < optionalAttributes.length; m++) {
                this.editor.selectedAttributeList.add(optionalAttributes[m].toString());
            }
        }
    }
}
