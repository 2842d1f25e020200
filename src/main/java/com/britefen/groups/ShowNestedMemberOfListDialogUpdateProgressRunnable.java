package com.britefen.groups;

/**
 * Moves the progress bar to the given step on the UI thread.
 */
class ShowNestedMemberOfListDialogUpdateProgressRunnable implements Runnable
{
	private ShowNestedMemberOfListDialog dialog;
	private final int selection;

	ShowNestedMemberOfListDialogUpdateProgressRunnable(ShowNestedMemberOfListDialog dialog, int selection)
	{
		this.dialog = dialog;
		this.selection = selection;
	}

	@Override
	public void run() {
		if (dialog.progressBar.isDisposed()) {
			return;
		}
		dialog.progressBar.setSelection(selection);
	}
}
