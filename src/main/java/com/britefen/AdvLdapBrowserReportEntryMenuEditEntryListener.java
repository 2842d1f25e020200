package com.britefen;

import com.britefen.reports.EditEntryInTableViewDialog;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action on a report table that opens the edit dialog for the first selected row.
 */
class AdvLdapBrowserReportEntryMenuEditEntryListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuEditEntryListener(AdvLdapBrowser browser, final String[] attributes) {
		this.browser = browser;
		this.attributes = attributes;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		Menu tableMenu = item.getParent();
		// The menu carries its table viewer under the "TableViewer" data key; without it this cast
		// gets null and the next call fails.
		TableViewer reportTableViewer = (TableViewer) tableMenu
				.getData("TableViewer");

		IStructuredSelection selection = (IStructuredSelection) reportTableViewer
				.getSelection();
		ReportsDO rdo = (ReportsDO) selection.getFirstElement();
		// The report row and viewer are stored even when nothing is selected, so they may be left
		// null.
		browser.currentReportsDO = rdo;
		browser.currentReportTableViewer = reportTableViewer;
		// With an empty selection no dialog opens.
		if (rdo != null) {
			browser.currentDn = browser.currentReportsDO.getDn();
			AdvLdapMainApp.currentAdvLdapBrowser.currentDn = rdo.getDn();
			// The viewer must also hold "SearchFilter" and "Attributes" data, or toString() and
			// the cast fail.
			EditEntryInTableViewDialog dialog = new EditEntryInTableViewDialog(
					Display.getCurrent().getActiveShell(), reportTableViewer
							.getData("SearchFilter").toString(),
					(String[]) reportTableViewer.getData("Attributes"),
					browser.currentReportsDO, attributes);

			dialog.open();

		}
	}

	private AdvLdapBrowser browser;

	private final String[] attributes;
}
