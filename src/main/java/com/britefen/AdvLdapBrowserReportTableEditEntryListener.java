package com.britefen;

import com.britefen.reports.EditEntryInTableViewDialog;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Opens an edit dialog for the report row that was double-clicked and records it as the browser's
 * current row.
 */
class AdvLdapBrowserReportTableEditEntryListener implements IDoubleClickListener {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserReportTableEditEntryListener(AdvLdapBrowser advLdapBrowser, String[] attributes) {
		this.advLdapBrowser=advLdapBrowser;
		this.attributes=attributes;
	}

	private final String[] attributes;

	public void doubleClick(final DoubleClickEvent event) {
		final TableViewer viewer = (TableViewer) event.getSource();
		final IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		final ReportsDO RDO = (ReportsDO) selection
				.getFirstElement();
		// These are assigned before the null check, so a double-click with no selection clears the
		// current row.
		advLdapBrowser.currentReportsDO = RDO;
		advLdapBrowser.currentReportTableViewer = viewer;

		if (null != advLdapBrowser.currentReportsDO) {

			// The global current browser's DN is set, which may be a different instance from
			// advLdapBrowser.
			AdvLdapMainApp.currentAdvLdapBrowser.currentDn = advLdapBrowser.currentReportsDO
					.getDn();

			// The search filter and attribute list come from the viewer's "SearchFilter" and
			// "Attributes" data keys; a missing "SearchFilter" throws NullPointerException.
			EditEntryInTableViewDialog dialog = new EditEntryInTableViewDialog(
					Display.getCurrent().getActiveShell(), viewer
							.getData("SearchFilter").toString(),
					(String[]) viewer.getData("Attributes"),
					advLdapBrowser.currentReportsDO, attributes);
			dialog.open();
		}
	}
}
