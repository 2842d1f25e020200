package com.britefen;

import com.britefen.progressmonitor.LdifCopyProgress;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that starts an LDIF copy of the first selected report entry.
 */
class AdvLdapBrowserReportEntryMenuCopyAsLdifListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuCopyAsLdifListener(AdvLdapBrowser browser) {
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
		// An empty selection returns above before any copy starts.
		browser.currentDn = browser.currentReportsDO.getDn();
		// Building the progress object is the whole action; the local variable itself is never
		// read.
		LdifCopyProgress progress = new LdifCopyProgress(browser.currentDn);
	}

	private AdvLdapBrowser browser;
}
