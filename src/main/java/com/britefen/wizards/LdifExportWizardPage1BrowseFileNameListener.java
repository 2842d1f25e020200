/*
 * Handles the browse button on the LDIF export page. It opens a save dialog that starts in the
 * preferred save folder and suggests a file name. If the user confirms, it refreshes the combo's
 * list from the names stored for the current connection, shows the chosen path and then stores
 * that path.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class LdifExportWizardPage1BrowseFileNameListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1BrowseFileNameListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		FileDialog dialog = new FileDialog(page.parentShell, SWT.SAVE);
		dialog.setText("Save");
		String[] filterExt= {"*.ldif","*.*"};
		dialog.setFilterNames(new String[] { "Ldif File(*.ldif)","All Files (*.*)"});
		dialog.setFilterExtensions(filterExt);
		dialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		// An empty combo suggests export.ldif, so the dialog never opens without a file name.
		if(page.ldifFileNameCombo.getText().equals(""))
		dialog.setFileName("export.ldif");
		else
			dialog.setFileName(page.ldifFileNameCombo.getText());
		String selected = dialog.open();
		if(selected!=null){
			// The list is read before the new path is saved, so the chosen path shows as the combo
			// text but joins the list only on a later browse.
			if(ReadWriteFileSingleton.getLdifFileName(page.currentBrowser.connectionName)!=null)
			page.ldifFileNameCombo.setItems(ReadWriteFileSingleton.getLdifFileName(page.currentBrowser.connectionName));
			page.ldifFileNameCombo.setText(selected);
			ReadWriteFileSingleton.saveLdifFileName(page.currentBrowser.connectionName,selected);
		}
	}

}
