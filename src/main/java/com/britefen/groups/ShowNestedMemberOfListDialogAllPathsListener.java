package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the all-paths button; removes the duplicate filter and shows the full row count.
 */
class ShowNestedMemberOfListDialogAllPathsListener extends SelectionAdapter
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogAllPathsListener(ShowNestedMemberOfListDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) 
	{
		// Act only on the button becoming selected, not on it being deselected.
		if (dialog.allPathsButton.getSelection())
		{
			dialog.mainTableViewer.removeFilter(dialog.memberFilter);
			dialog.statusLabel.setText("Count:  (" + dialog.entryCount + ")  ");
		}
	}
}
