/*
 * Saves the current filter to a text file. A save dialog opens in the last used folder, offers
 * *.txt or all files and proposes ldapfilter.txt. The chosen path gets the string that
 * createSaveAsString builds from the table.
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

class FilterDialogClosure4 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure4(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		FileDialog fd = new FileDialog(dialog.childShell, SWT.SAVE);
		fd.setText("Save");
		String[] filterExt = { "*.txt", "*.*" };
		fd.setFilterExtensions(filterExt);
		fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		String filterName = "ldapfilter.txt";
		fd.setFileName(filterName);
		String savePath = fd.open();
		ReadWriteFileSingleton.preferences.saveDialog = savePath;
		if (savePath != null) {
			dialog.createSaveAsString(table);
			BufferedWriter bw = null;
			try {
			bw = new BufferedWriter(
					new FileWriter(savePath));
			bw.write(dialog.createSaveAsString(table));
			// Closing here and then clearing bw stops the finally block from closing the writer a
			// second time; if write throws, bw stays set and finally closes it, and any error from
			// that close is only printed.
			bw.close();
			bw = null;
			}
			catch (IOException io) {
				io.printStackTrace();
			}
			finally {
				if (bw != null) {
					try {
						bw.close();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
		}
