package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler for the one-path button; hides duplicate rows and shows the count without them.
 */
class ShowNestedMemberOfListDialogOnePathListener extends SelectionAdapter
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogOnePathListener(ShowNestedMemberOfListDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) 
	{
		// Selection events also fire when a radio button is deselected, so act only when it is now
		// selected.
		if (dialog.onePathButton.getSelection())
		{
			dialog.mainTableViewer.addFilter(dialog.memberFilter);
			// For example, 12 rows with 3 duplicates show "Count:  (9)  ".
			dialog.statusLabel.setText("Count:  (" + (dialog.entryCount - dialog.duplicateCount) + ")  ");
		}
	}
}
