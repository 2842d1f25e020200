package com.britefen.sql.ui;

import com.britefen.statics.StaticText;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

// switches the table viewer's filter according to the selected combo entry
class SqlDeleteReturnDialog2SelectComboListener extends SelectionAdapter {
	private SqlDeleteReturnDialog2 dialog;

	private final ViewerFilter firstFilter;
	private final ViewerFilter secondFilter;

	SqlDeleteReturnDialog2SelectComboListener(SqlDeleteReturnDialog2 dialog, ViewerFilter f1, ViewerFilter f2) {
		this.dialog = dialog;
		this.firstFilter = f1;
		this.secondFilter = f2;
	}
	
	@Override
	public void widgetSelected(SelectionEvent arg0) {
		Combo combo = (Combo)arg0.widget;
		// Entry 0 clears filtering; entries 1 and 2 swap in one of the two filters. A text
		// matching no entry leaves the current filter untouched.
		if (combo.getText().equals(StaticText.selectArray[0])) {
			// Only one filter is kept at a time: the previous one is removed before another is
			// added, so filters never stack.
			if (dialog.currentFilter != null) {
				dialog.tableViewer.removeFilter(dialog.currentFilter);
			}
			dialog.currentFilter = null;
		}
		if (combo.getText().equals(StaticText.selectArray[1])) {
			if (dialog.currentFilter != null) {
				dialog.tableViewer.removeFilter(dialog.currentFilter);
			}
			dialog.tableViewer.addFilter(firstFilter);
			dialog.currentFilter = firstFilter;
		}
		if (combo.getText().equals(StaticText.selectArray[2])) {
			if (dialog.currentFilter != null) {
				dialog.tableViewer.removeFilter(dialog.currentFilter);
			}
			dialog.tableViewer.addFilter(secondFilter);
			dialog.currentFilter = secondFilter;
		}
	}
}
