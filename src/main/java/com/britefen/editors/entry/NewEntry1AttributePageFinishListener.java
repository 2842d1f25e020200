package com.britefen.editors.entry;

import com.britefen.editors.add.util.CreateAttributeList;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Builds the entry list from the table input and the editor's current fields.
 */
class NewEntry1AttributePageFinishListener extends SelectionAdapter {
    final private NewEntry1 editor;

    NewEntry1AttributePageFinishListener(final NewEntry1 editor) {
        this.editor = editor;
    }

    @Override
    public void widgetSelected(final SelectionEvent e) {
        try {
            // A null text keeps the earlier entryCount; text that won't parse as an integer falls
            // back to 1.
            if (this.editor.countText != null) {
                try {
                    this.editor.entryCount = Integer.parseInt(this.editor.countText);
                } catch (final NumberFormatException e2) {
                    this.editor.entryCount = 1;
                }
            }
            // Uses the entry count settled above, so the parse must come first.
            CreateAttributeList.createEntryList(this.editor.tableViewer.getInput(), this.editor.parent, this.editor.previewString, this.editor.entryCount, this.editor.prefixValue,this.editor.rdnAttributes,this.editor.rdnValues,this.editor.parentDnValue, this.editor.newEntry,false);
        } catch (final LDAPException ex) {
            ex.printStackTrace();
            // The LDAP result code becomes the status code.
            final Status status = new Status(IStatus.ERROR, "Plug12", ex.getResultCode(), ex.getLocalizedMessage(), new Exception(ex.toString()));
            // The dialog is parented to the active shell at the moment of selection.
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", 
            		ex.toString(), status);
        }
    }
}
