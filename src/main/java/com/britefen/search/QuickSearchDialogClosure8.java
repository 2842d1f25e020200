/*
 * Saves the filter. It asks for a target file in a save dialog on the child shell, then writes the
 * createSaveAsString text for the table to that file. The suggested name is the search-base text,
 * or searchFilter.txt if that is empty. The dialog starts in the folder given by
 * preferences.saveDialog.
 */
package com.britefen.search;

import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure8 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure8(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(final SelectionEvent e) {
        final FileDialog fileDialog = new FileDialog(dialog.childShell, SWT.SAVE);

        fileDialog.setText("Save");  //$NON-NLS-1$
        final String[] filterExt = { "*.txt", "*.*" };  //$NON-NLS-1$  //$NON-NLS-2$
        fileDialog.setFilterExtensions(filterExt);
        fileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        if (dialog.searchBaseCombo.getText().equals("")) { //$NON-NLS-1$
            fileDialog.setFileName("searchFilter.txt"); //$NON-NLS-1$
        } else {
            fileDialog.setFileName(dialog.searchBaseCombo.getText());
        }
        final String selected = fileDialog.open();

        // The selected path is stored before the null check, so cancelling stores null in
        // preferences.saveDialog.
        ReadWriteFileSingleton.preferences.saveDialog = selected;
        BufferedWriter output;

        if (selected != null) {

            dialog.createSaveAsString(table);
            output = null;
            try {
                output = new BufferedWriter(new FileWriter(selected));

                output.write(dialog.createSaveAsString(table));
                // Output is closed and set to null here, so the finally block closes it again only
                // if opening or writing failed part way through.
                output.close();
                output = null;
            } catch (final IOException ex) {
                // An I/O error is printed to the stack trace; it is neither shown to the user nor
                // rethrown.
                ex.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
