package com.britefen.search;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Table;

class SearchDialogOpenFilterListener extends SelectionAdapter {
	private SearchDialog dialog;
	private final SchemaSingleton singleton;
	private final Table table;

	SearchDialogOpenFilterListener(SearchDialog dialog, SchemaSingleton singleton, Table table) {
		this.dialog = dialog;
		this.singleton = singleton;
		this.table = table;
	}

	/**
	 * Asks for a filter file and loads it into the table; if the dialog is cancelled, open returns
	 * null and nothing is loaded.
	 */
	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog;
		(fileDialog = new FileDialog(dialog.childShell, SWT.OPEN)).setText("Open");
		// Opens in the folder kept in preferences.saveDialog, which the save action also writes.
		fileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		fileDialog.setFilterExtensions(new String[] { "*.txt", "*.*" });
		String fileName;

		if ((fileName = fileDialog.open()) != null) {
			SearchDialog.access$400(dialog, singleton, table, new File(fileName));
		}
	}
}
