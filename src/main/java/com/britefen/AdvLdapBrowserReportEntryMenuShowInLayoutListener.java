package com.britefen;

import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that opens the first selected report entry in a new tab and brings that tab
 * to the front.
 */
class AdvLdapBrowserReportEntryMenuShowInLayoutListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuShowInLayoutListener(AdvLdapBrowser browser, final String[] attributes) {
		this.browser = browser;
		this.attributes = attributes;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		Menu tableMenu = item.getParent();
		TableViewer reportTableViewer = (TableViewer) tableMenu
				.getData("TableViewer");

		IStructuredSelection selection = (IStructuredSelection) reportTableViewer
				.getSelection();
		ReportsDO rdo = (ReportsDO) selection.getFirstElement();
		browser.currentReportsDO = rdo;
		if (rdo != null) {
			browser.currentDn = browser.currentReportsDO.getDn();
			// The tab is created with filter "(objectclass=*)" and all user attributes stored for
			// this connection name.
			CTabItem item2 = browser.createTabItem(browser.currentDn,
					AdvLdapBrowser.subStringDn(browser.currentDn),
					0, "(objectclass=*)", ReadWriteFileSingleton.getAllUserAttr(browser.connectionName),
					0, true, attributes);
			// The tab keeps its content composite under "Composite_8"; the access call needs it to
			// fill the tab.
			Composite tabAreaComposite = (Composite) item2
					.getData("Composite_8");
			AdvLdapBrowser.access$300(browser, tabAreaComposite);

			// Selecting the tab must come after its content is built, so the user never sees an
			// empty tab.
			item2.getParent().setSelection(item2);
		}

	}

	private AdvLdapBrowser browser;

	private final String[] attributes;
}
