package com.britefen.operationalattributes;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reloads the available list with every attribute in the schema when All becomes selected. Names
 * already in the selected list are left out.
 */
class OperationalAttributesDialogAllAttributesListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAllAttributesListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (dialog.allAttributesButton.getSelection()) {
			dialog.availableViewer.setInput(
					dialog.compareListAndRemoveFromSecond(AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeList(), (String[]) dialog.selectedViewer.getInput()));
		}

	}
}
