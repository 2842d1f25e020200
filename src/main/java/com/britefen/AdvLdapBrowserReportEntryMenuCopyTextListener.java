package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Copies one tab-separated line to the clipboard: the DN, then each attribute value of the first
 * selected row.
 */
class AdvLdapBrowserReportEntryMenuCopyTextListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuCopyTextListener(AdvLdapBrowser browser) {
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
		// An empty selection returns above before anything is copied.
		browser.currentDn = browser.currentReportsDO.getDn();

		AdvLdapAttribute[] attArray = rdo.getAdvLdapAttributeArray();
		String attrString = rdo.getDn() + "\t";

		// Tabs go only between values, never after the last. For example, DN "cn=a" with values x
		// and y gives "cn=a\tx\ty".
		for (int i = 0; i < attArray.length; i++) {
			attrString = attrString + attArray[i].value;
			if (i < attArray.length - 1) {
				attrString = attrString + "\t";
			}
		}

		AdvLdapMainApp.copyToClipBoard(attrString);

	}

	private AdvLdapBrowser browser;
}
