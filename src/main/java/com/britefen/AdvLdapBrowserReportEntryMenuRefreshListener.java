package com.britefen;

import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that reloads the current entry from the server and refreshes its row in the
 * report table.
 */
class AdvLdapBrowserReportEntryMenuRefreshListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuRefreshListener(AdvLdapBrowser browser, final String[] attributes) {
		this.browser = browser;
		this.attributes = attributes;
	}

	public void widgetSelected(final SelectionEvent e) {
		final MenuItem item = (MenuItem) e.widget;
		final Menu tableMenu = item.getParent();
		final TableViewer reportTableViewer = (TableViewer) tableMenu
				.getData("TableViewer");

		try {

			final IStructuredSelection selection = (IStructuredSelection) reportTableViewer
					.getSelection();
			final ReportsDO rdo = (ReportsDO) selection.getFirstElement();

			browser.currentReportsDO = rdo;
			browser.currentReportTableViewer = reportTableViewer;
			// The reload uses the current browser's DN, not the selected row, with the table's
			// stored filter and attributes.
			final ReportsDO[] rdos = (ReportsDO[]) AdvLdapMainApp.currentAdvLdapBrowser
					.RefreshEntryForReports(
							AdvLdapMainApp.currentAdvLdapBrowser.currentDn, 0,
							reportTableViewer.getData("SearchFilter")
									.toString(),
							(String[]) reportTableViewer.getData("Attributes"),
							false, attributes);

			// Only the first returned entry is used; an empty result throws on this index.
			AdvLdapMainApp.currentAdvLdapBrowser.currentReportsDO = rdos[0];
			AdvLdapMainApp.currentAdvLdapBrowser.currentDn = rdos[0].getDn();
			AdvLdapMainApp.currentAdvLdapBrowser.currentReportTableViewer
					.refresh(AdvLdapMainApp.currentAdvLdapBrowser.currentReportsDO);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	private AdvLdapBrowser browser;

	private final String[] attributes;
}
