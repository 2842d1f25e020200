package com.britefen;

import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.progressmonitor.ReportDeleteEntryProgress;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that deletes the first selected report entry and all its contents, asking
 * first when the setting says so.
 */
class AdvLdapBrowserReportEntryMenuDeleteEntryListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuDeleteEntryListener(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		Menu tableMenu = item.getParent();
		TableViewer reportTableViewer = (TableViewer) tableMenu
				.getData("TableViewer");

		IStructuredSelection selection = (IStructuredSelection) reportTableViewer
				.getSelection();
		ReportsDO rdo = (ReportsDO) selection.getFirstElement();
		if (rdo == null) {
			return;
		}
		browser.currentReportsDO = rdo;
		browser.currentReportTableViewer = reportTableViewer;
		// The DN and source connection are set on the main app's current browser, not the one
		// passed in, because the delete progress runs against that browser.
		AdvLdapMainApp.currentAdvLdapBrowser.currentDn = browser.currentReportsDO
				.getDn();
		AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO
				.getConnectionName();
		// When the confirm-delete setting is off, the delete starts straight away with no prompt.
		if (ReadWriteFileSingleton.getConfirmElementDelete()) {
			CopyCutDeleteConfirmDialog dialog = new CopyCutDeleteConfirmDialog(
					browser.shell,
					"Are you sure you want to delete the selected entry(ies) and all its contents? ");
			// Any result other than OK, such as closing the dialog, cancels the delete.
			if (dialog.open() == Window.OK) {
				// The delete starts in the constructor; the progress object is never used after it
				// is built.
				ReportDeleteEntryProgress prog = new ReportDeleteEntryProgress(
						browser.shell, AdvLdapMainApp.currentAdvLdapBrowser,
						"Delete Entry",
						"Delete Operation in progress, please wait...",
						"Error occured while deleting entry(es)",
						AdvLdapMainApp.currentAdvLdapBrowser.currentDn);
			}
		} else {
			ReportDeleteEntryProgress prog = new ReportDeleteEntryProgress(
					browser.shell, AdvLdapMainApp.currentAdvLdapBrowser,
					"Delete Entry",
					"Delete Operation in progress, please wait...",
					"Error occured while deleting entry(es)",
					AdvLdapMainApp.currentAdvLdapBrowser.currentDn);
		}
	}

	private AdvLdapBrowser browser;
}
