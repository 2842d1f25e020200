/*
 * Before moving on, passes previewString and the browser's connection to
 * CreateAttributeList.confirmEntryInDirectory. A true result is reported in an error box as an
 * entry that already exists, and the handler returns without leaving the page. Otherwise it calls
 * prepareForUserPageBack, sets pageChanged, builds the attribute or third page, and lays out the
 * parent again.
 */
package com.britefen.editors.entry;

import com.britefen.editors.add.util.CreateAttributeList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

class NewEntryClosure23 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure23(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        boolean done = CreateAttributeList
                .confirmEntryInDirectory(owner.previewString,
                        owner.currentAdvLdapBrowser.conn, false,
                        null);
        if (done) {
            MessageBox vFailure = new MessageBox(owner.childShell, SWT.ERROR | SWT.OK);
            vFailure.setMessage("Entry: " + owner.previewString
                    + "\nalready exists, please modify the RDN and try again");
            vFailure.setText("Entry already exists");
            vFailure.open();
            return;
        }

        owner.prepareForUserPageBack();
        owner.pageChanged = true;
        owner.attributePageOrThirdPage();
        owner.mainComposite.getParent().layout();
    }
}
