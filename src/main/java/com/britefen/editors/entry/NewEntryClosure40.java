/*
 * Turns each selected object class name into an objectclass attribute, in list order, then moves
 * the wizard to its next page and relays out the page area.
 */
package com.britefen.editors.entry;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Class that implements a listener that builds the objectclass attributes
 * from the selected classes and moves on to the next wizard page.
 *
 */
class NewEntryClosure40 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure40(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent arg0) {
        this.editor.lastNonDefaultFlag = true;
        this.editor.attributeArray = null;
        // The array is rebuilt on every click with one slot per selected name, so an empty
        // selection yields a zero-length array.
        this.editor.attributeArray = new AdvLdapAttribute[this.editor.selectedClassNames.size()];
        for (int l = 0; l < this.editor.selectedClassNames.size(); l++) {
            String objectClassName = this.editor.selectedClassNames.get(l).toString();
            // The value length passed is the class name's length, e.g. 6 for "person".
            this.editor.attributeArray[l] = new AdvLdapAttribute("objectclass", objectClassName, true, this.editor.currentAdvLdapBrowser
                    .getAttributeType("objectClass"), null, objectClassName.length());
        }
        this.editor.newUserPageOrSecondPage();
        this.editor.pageComposite.getParent().layout();
    }
}
