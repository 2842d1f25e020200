/*
 * Applies the edited filter and closes the dialog. The combo is refilled with the filters stored
 * for the browser's connection and set to the current filter text. That text and the table's save
 * string are then stored under connectionKey.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class FilterDialogClosure6 extends SelectionAdapter {
	private FilterDialog dialog;
	private final AdvLdapBrowser browser;
	private final Table table;

	FilterDialogClosure6(FilterDialog dialog, AdvLdapBrowser browser,
			Table table) {
		this.dialog = dialog;
		this.browser = browser;
		this.table = table;
	}

	public void widgetSelected(SelectionEvent e) {
		if (ReadWriteFileSingleton.getConnectionFilter(browser.connectionName) != null) {
			dialog.filterCombo.setItems(ReadWriteFileSingleton
					.getConnectionFilter(browser.connectionName));
		}
		dialog.filterCombo.setText(dialog.filterText.getText());
		ReadWriteFileSingleton.saveConnectionFilter(dialog.connectionKey, dialog.filterText.getText(),
				dialog.createSaveAsString(table));
		
		// Dispose follows close so the shell's resources are released and it is not kept around
		// hidden.
		dialog.childShell.close();
		dialog.childShell.dispose();
	}
}
