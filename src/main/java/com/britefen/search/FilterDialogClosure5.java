/*
 * Lets the user pick a file to open, starting in the saved folder and offering *.txt or all files,
 * and then hands the chosen File, the schema and the table to access$400.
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

class FilterDialogClosure5 extends SelectionAdapter {
	private FilterDialog dialog;
	private final SchemaSingleton schema;
	private final Table table;
	
	FilterDialogClosure5(FilterDialog dialog, SchemaSingleton schema, Table table) {
		this.dialog = dialog;
		this.schema = schema;
		this.table = table;
	}
	
	public void widgetSelected(SelectionEvent e) {
		FileDialog fd = new FileDialog(dialog.childShell, SWT.OPEN);
		fd.setText("Open");
		fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		String[] filterExt = { "*.txt", "*.*" };
		fd.setFilterExtensions(filterExt);
		String openPath = fd.open();
		
		// A cancelled dialog returns null, so nothing is passed on and no load call is made.
		if (openPath != null)
		{
			FilterDialog.access$400(dialog, schema, table, new File(openPath));
		}		
	}
		}
