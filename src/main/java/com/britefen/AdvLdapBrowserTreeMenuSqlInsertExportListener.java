package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.SQLInsertExportWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Insert-statement export action; it picks among the LDAP, saved-search and SQL export wizards.
 */
class AdvLdapBrowserTreeMenuSqlInsertExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuSqlInsertExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        // The menu must hold its tree in the "Tree" data slot, and something must be selected, or
        // this throws.
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        TreeItem item = tree.getSelection()[0];
        // Branch order matters. SQL-flagged searches are excluded first, then plain entries are
        // split from LDAP searches. A search item must carry sqlFlag.
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                SQLInsertExportWizard wizard = new SQLInsertExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Export Data as Insert Statements");
                dialog.open();
            } else {
                // Re-runs the stored search settings for export. A missing scope or maxCount
                // causes an unboxing failure.
                SQLInsertExportWizard wizard2 = new SQLInsertExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Export Data as Insert Statements");
                dialog2.open();
            }
        } else {
            // SQL results export from the original query with the stored, possibly null, limit.
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export as Insert Statements",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            // Depends on a current display with an active shell to own the dialog.
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                // 660 by 780 on Windows, 760 by 860 elsewhere.
                protected Point getInitialSize() {
                    if (AdvLdapMainApp.windowsPlatform) {
                        return new Point(660, 780);
                    }
                    return new Point(760, 860);
                }
            };
            wizard3.setWindowTitle("SQL Export");
            dialog3.open();
        }
    }
}
