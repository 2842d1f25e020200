package com.britefen;

import com.britefen.reports.ReportsDO;
import com.britefen.wizards.LdifExportWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Submenu action that exports the first selected report entry as LDIF.
 */
class AdvLdapBrowserReportEntryMenuLdifExportListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuLdifExportListener(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		Menu tableMenu = item.getParent();
		// This item sits in a submenu, so the table viewer is stored on the parent menu, not on
		// the item's own menu.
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
		// An empty selection returns above before the wizard opens.
		AdvLdapMainApp.currentAdvLdapBrowser.currentDn = browser.currentReportsDO
				.getDn();
		LdifExportWizard wizard = new LdifExportWizard(browser.shell,
				browser.parentBrowser, true);
		WizardDialog dialog = new AdvLdapBrowserReportEntryMenuLdifExportWizardDialog(this,
				browser.shell, wizard);
		// The title is set before open() so it appears on the wizard window.
		wizard.setWindowTitle("Ldif Export");
		dialog.open();
	}

	private AdvLdapBrowser browser;
}
