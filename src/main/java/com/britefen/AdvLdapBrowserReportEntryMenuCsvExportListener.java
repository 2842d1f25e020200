package com.britefen;

import com.britefen.reports.ReportsDO;
import com.britefen.wizards.CsvExportWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Submenu action that exports data from the first selected report entry in CSV format.
 */
class AdvLdapBrowserReportEntryMenuCsvExportListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuCsvExportListener(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		Menu tableMenu = item.getParent();
		// The table viewer is stored on the parent menu of this submenu, so it is looked up one
		// level up.
		Menu mainMenu = tableMenu.getParentMenu();
		TableViewer reportTableViewer = (TableViewer) mainMenu
				.getData("TableViewer");
		IStructuredSelection selection = (IStructuredSelection) reportTableViewer
				.getSelection();
		ReportsDO rdo = (ReportsDO) selection.getFirstElement();
		if (rdo == null) {
			return;
		}

		browser.currentReportsDO = rdo;
		browser.currentReportTableViewer = reportTableViewer;
		// The export reads its start point from the current browser's DN, so the DN must be set
		// before the wizard is built.
		AdvLdapMainApp.currentAdvLdapBrowser.currentDn = browser.currentReportsDO
				.getDn();
		CsvExportWizard wizard = new CsvExportWizard(browser.shell,
				browser.parentBrowser, true);
		WizardDialog dialog = new AdvLdapBrowserReportEntryMenuCsvExportWizardDialog(this,
				browser.shell, wizard);
		// An empty selection returns early, before this title is set or the dialog
		// opens.
		wizard.setWindowTitle("Export Data in Csv format");
		dialog.open();

	}

	private AdvLdapBrowser browser;
}
