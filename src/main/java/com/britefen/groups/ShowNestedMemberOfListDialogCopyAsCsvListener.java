package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Passes "," as the separator to access$200.
 */
class ShowNestedMemberOfListDialogCopyAsCsvListener extends SelectionAdapter
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogCopyAsCsvListener(ShowNestedMemberOfListDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) 
	{
		ShowNestedMemberOfListDialog.access$200(dialog, ",");
	}
}
