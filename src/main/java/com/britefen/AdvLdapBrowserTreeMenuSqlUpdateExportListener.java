package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.SQLUpdateExportWizard;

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
 * Update-statement export action; the wizard follows whether the selection is a plain entry, an
 * LDAP search or an SQL result.
 */
class AdvLdapBrowserTreeMenuSqlUpdateExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuSqlUpdateExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        // Needs the tree stored under "Tree" on the parent menu and a non-empty selection.
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        TreeItem item = tree.getSelection()[0];
        // The flags are compared as Strings against "TRUE". A search item whose sqlFlag is null
        // throws NullPointerException instead of falling back.
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                SQLUpdateExportWizard wizard = new SQLUpdateExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Export Data as Update Statements");
                dialog.open();
            } else {
                // Passes the item's saved search parameters. The scope and maxCount Integer values
                // must not be null because they are unboxed.
                SQLUpdateExportWizard wizard2 = new SQLUpdateExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Export Data as Update Statements");
                dialog2.open();
            }
        } else {
            // SQL-flagged searches go through the generic SQL export, titled as an update export.
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export as Update Statements",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            // The parent comes from Display.getCurrent(), which is null off the UI thread.
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                // Returns the platform-specific starting dialog size; there is no per-user sizing.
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
