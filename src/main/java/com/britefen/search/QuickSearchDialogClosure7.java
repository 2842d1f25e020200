/*
 * Opens a file. It shows an open dialog on the child shell, starting in the folder stored in
 * preferences.saveDialog and filtered to .txt or all files. The chosen file is passed with the
 * schema and table to access$500.
 */
package com.britefen.search;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure7 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final SchemaSingleton schema;
    private final Table table;
    
    QuickSearchDialogClosure7(QuickSearchDialog dialog, SchemaSingleton schema, Table table) {
        this.dialog = dialog;
        this.schema = schema;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        FileDialog fileSelection = new FileDialog(dialog.childShell, SWT.OPEN);
        fileSelection.setText("   Open File   ");
        fileSelection.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        // The first extension is the default filter, and "*.*" lets the user pick any file.
        String[] filterExt = { "*.txt", "*.*" };
        fileSelection.setFilterExtensions(filterExt);
        String selected = fileSelection.open();

        // FileDialog.open returns null when the user cancels, and then nothing is loaded.
        if (selected != null) {
            QuickSearchDialog.access$500(dialog, schema, table, new File(selected));
        }
    }
}
