package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Button;

/**
 * Fills the table with the attribute across domain controllers, then hides the progress indicator
 * and button.
 */
class ShowMultiDCAttributeValueDialogLoadValuesRunnable implements Runnable {
	private ShowMultiDCAttributeValueDialog dialog;
	private final Button button;

	ShowMultiDCAttributeValueDialogLoadValuesRunnable(ShowMultiDCAttributeValueDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	public void run() {
		try {
			String filter= "(objectclass=*)";
			// Only the dialog's single attribute is requested, for entries under the current DN
			// that match any object class.
			String[] atts = {dialog.attributeName};
			Object[] list = dialog.createListForMultiDCNullParent(AdvLdapMainApp.currentDn,0,filter,atts,false);;
			dialog.mainTableViewer.setInput(list);
			if(dialog.composite_8 !=null && dialog.composite_8.isDisposed() == false)
				dialog.composite_8.layout();
		} catch (Exception e) {
			// These are hidden here and again after the catch, so the UI ends in the same state
			// whether or not the listing fails.
			dialog.progressBar.setVisible(false);
			button.setVisible(false);
			e.printStackTrace();
			AdvLdapMainApp.currentAdvLdapBrowser.displayError(e, "Error Occured while listing groups", "Error");
		}
		dialog.progressBar.setSelection(2);
		dialog.progressBar.setVisible(false);
		button.setVisible(false);
		// Unlike the layout above, this has no disposed check, so it throws if composite_8 is null
		// or disposed.
		dialog.composite_8.layout();
		dialog.composite_8.getParent().layout();
	}
}
