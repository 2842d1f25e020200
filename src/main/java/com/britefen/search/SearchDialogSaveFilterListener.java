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

class SearchDialogSaveFilterListener extends SelectionAdapter {
	private SearchDialog dialog;
	private final Table table;

	SearchDialogSaveFilterListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Saves the table's filter as text to a file the user picks.
	 */
	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog;
		(fileDialog = new FileDialog(dialog.childShell, SWT.SAVE)).setText("Save");
		fileDialog.setFilterExtensions(new String[] { "*.txt", "*.*" });
		fileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		fileDialog.setFileName("ldapfilter.txt");
		String saveText = fileDialog.open();
		// This is stored before the null check, so cancelling the dialog sets the saved path to
		// null.
		ReadWriteFileSingleton.preferences.saveDialog = saveText;
		if (saveText == null) {
			return;
		}

		dialog.createSaveAsString(table);
		BufferedWriter bw = null;

		try {

			try {
				bw = new BufferedWriter(new FileWriter(saveText));
				bw.write(dialog.createSaveAsString(table));
				bw.close();
				// bw is set to null after a successful close, so the finally block closes the
				// writer only when writing failed.
				bw = null;

			} catch (IOException ioEx) {
				// A write failure is only printed; the user is not told.
				ioEx.printStackTrace();
			}
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} // end try
	}
}
