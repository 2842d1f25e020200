package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

/**
 * Runs on the UI thread to set the table input, redo the layout and apply the current path mode.
 */
class ShowNestedMemberOfListDialogSetTableInputRunnable implements Runnable
{
	private ShowNestedMemberOfListDialog dialog;
	private final MemberOfDO[] modos;

	ShowNestedMemberOfListDialogSetTableInputRunnable(ShowNestedMemberOfListDialog dialog, MemberOfDO[] modos)
	{
		this.dialog = dialog;
		this.modos = modos;
	}

	@Override
	public void run() 
	{
		if (dialog.mainTableViewer.getControl().isDisposed())
		{
			return;
		}
		dialog.mainTableViewer.setInput(modos); 
		// The composite may already be disposed if the dialog closed while loading was still
		// running.
		if (dialog.composite_8 != null && !dialog.composite_8.isDisposed()) {
			dialog.composite_8.layout();
			dialog.composite_8.getParent().layout();
		}
		// The filter is applied again here because the input was just replaced; the count matches
		// the mode that is selected.
		if (dialog.onePathButton.getSelection())
		{
			dialog.mainTableViewer.addFilter(dialog.memberFilter);
			dialog.statusLabel.setText("Count:  (" + (dialog.entryCount - dialog.duplicateCount) + ")  ");
		} else
			if (dialog.allPathsButton.getSelection())
			{
				dialog.mainTableViewer.removeFilter(dialog.memberFilter);
				dialog.statusLabel.setText("Count:  (" + (dialog.entryCount) + ")  ");
			}

		dialog.progressBar.setVisible(false);
		dialog.stopButton.setVisible(false);

		dialog.stopButton.setVisible(false);
	}
}
