package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.PdfExportWizard;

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
 * PDF export menu action; the export mode follows the selected tree item's data flags.
 */
class AdvLdapBrowserTreeMenuPdfExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuPdfExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        // Relies on the menu's parent carrying the tree under "Tree" and on at least one item
        // being selected.
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        TreeItem item = tree.getSelection()[0];
        // SQL-flagged search results use SQL export. Other searches and ordinary entries use the
        // PDF wizard, and sqlFlag must exist on any search item.
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                PdfExportWizard wizard = new PdfExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Export Data as PDF File");
                dialog.open();
            } else {
                // Search items must carry baseDn, scope, filter, attributes and maxCount. The
                // Integer values are unboxed, so null throws.
                PdfExportWizard wizard2 = new PdfExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Export Data as Pdf File");
                dialog2.open();
            }
        } else {
            // Exports from the stored SQL text; the empty argument and boxed limit are passed
            // unchanged.
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export in PDF Format",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            // Uses the active shell as parent, which needs a current display on this thread.
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                // Initial size depends on the platform: 660 by 780 on Windows, otherwise 760 by
                // 860.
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
