/*
 * When a combo in a table row is selected, copies its text into column 1 of the table item stored
 * under the combo's "Item" data key.
 */
package com.britefen.editors.add;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class AddNewAttributeDialogClosure18 extends SelectionAdapter {
	AddNewAttributeDialogClosure18(AddNewAttributeDialog dialog) {}

	/**
	 * @category Listener
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		CCombo combo = (CCombo) e.widget;
		// Passing null restores the combo's default foreground colour.
		combo.setForeground(null);
		TableItem tableItem = (TableItem) combo.getData("Item");
		tableItem.setText(1, combo.getText());
	}
}
