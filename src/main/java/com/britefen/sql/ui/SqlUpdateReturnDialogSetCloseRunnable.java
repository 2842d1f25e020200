package com.britefen.sql.ui;

import org.eclipse.jface.dialogs.IMessageProvider;

// turns Cancel into Close and shows the final count, e.g. "10 item(s) are updated - 2 error(s)"
class SqlUpdateReturnDialogSetCloseRunnable implements Runnable {
	private SqlUpdateReturnDialog dialog;

	SqlUpdateReturnDialogSetCloseRunnable(SqlUpdateReturnDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		// Cancel may already have disposed the dialog while a worker was still running.
		if (dialog.skipButton.isDisposed()) return;
		if (dialog.skipButton.getVisible())
			dialog.skipButton.setEnabled(false);
		if (dialog.skipAllButton.getVisible())
			dialog.skipAllButton.setEnabled(false);
		dialog.cancelButton.setEnabled(true);
		dialog.cancelButton.setText("Close");
		if (dialog.update.errorsCount == 0)
			dialog.setMessage(dialog.update.count + " item(s) are updated", IMessageProvider.INFORMATION);
		else
			dialog.setMessage(dialog.update.count + " item(s) are updated" + " -" + " " + dialog.update.errorsCount + " error(s)",
				IMessageProvider.INFORMATION);
		dialog.setTitle("Item(s) Updated");
	}
}
