/*
 * On selection, calls prepareForUserPageBack and sets pageChanged. It then rebuilds the
 * custom-class page if customClassesSelected is true, or the first page otherwise, and lays out
 * the parent composite again.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure22 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure22(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.prepareForUserPageBack();
        owner.pageChanged = true;

        if (owner.customClassesSelected) {
            owner.createCustomClasses();
        } else {
            owner.firstPage();
        }

        owner.mainComposite.getParent().layout();
    }
}
