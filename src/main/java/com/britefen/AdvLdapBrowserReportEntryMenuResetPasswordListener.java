package com.britefen;

import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that resets the password of the first selected report entry.
 */
class AdvLdapBrowserReportEntryMenuResetPasswordListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuResetPasswordListener(AdvLdapBrowser browser) {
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
		// A menu click with no row selected returns above without changing the browser state.
		browser.currentDn = browser.currentReportsDO.getDn();
		browser.activeDirectoryResetPassword();
	}

	private AdvLdapBrowser browser;
}
