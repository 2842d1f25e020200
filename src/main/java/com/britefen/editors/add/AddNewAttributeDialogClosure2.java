/*
 * Re-filters the given list of available attributes whenever the available filter text changes. It
 * draws candidates from the schema's full attribute list rather than from what the list currently
 * shows.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.List;

/**
 * @category Listener
 */
class AddNewAttributeDialogClosure2 implements ModifyListener {
	private AddNewAttributeDialog dialog;
	private final List list;

	AddNewAttributeDialogClosure2(AddNewAttributeDialog dialog, List list) {
		this.dialog = dialog;
		this.list = list;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		dialog.filterList(list, dialog.currentAdvLdapBrowser.schemaSingleton.getAttributeList(), dialog.availableFilterText.getText());
	}
}
