/*
 * Context-menu handler that, when its item is selected, copies the dialog's member list to the
 * clipboard as comma-separated text through access$200.
 */
package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CopyAsCsvMenuListener extends SelectionAdapter {

	private ShowNestedMembersListDialog dialog;

	CopyAsCsvMenuListener(ShowNestedMembersListDialog dialog) {
		
		super();
		this.dialog = dialog;
		
	}

	public void widgetSelected(SelectionEvent event) {
		
		ShowNestedMembersListDialog.access$200(dialog, ",");
		
	}

}
