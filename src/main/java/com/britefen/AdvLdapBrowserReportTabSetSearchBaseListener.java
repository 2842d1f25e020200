package com.britefen;

import com.britefen.dos.SQLQueryDO;
import com.britefen.prequery.PrequeryBaseDNDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.bribetec.jdbcLdap.jndi.PageObject;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Report base-DN handler: after the base DN dialog is confirmed, it reruns the report when the
 * stored search base differs from the page object's base.
 */
class AdvLdapBrowserReportTabSetSearchBaseListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    private final PageObject pageObject;
    private final Composite composite;
    private final CTabItem tabItem;
    private final String sqlText;
    
    AdvLdapBrowserReportTabSetSearchBaseListener(final AdvLdapBrowser browser, final PageObject pageObject, final Composite composite, final CTabItem tabItem, final String sqlText) {
        this.browser = browser;
        this.pageObject = pageObject;
        this.composite = composite;
        this.tabItem = tabItem;
        this.sqlText = sqlText;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final PrequeryBaseDNDialog dialog = new PrequeryBaseDNDialog(Display.getCurrent().getActiveShell(), true);
        // The old search base is compared with the saved report base for the current connection;
        // an equal base leaves the table as it is.
        if (dialog.open() == Window.OK && !this.pageObject.getSearchBase().equals(ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName))) {
            final TableViewer viewer = (TableViewer)this.composite.getData("tableviewer");
            // The page object takes the new base before the rebuild, so a later run compares
            // against it.
            this.pageObject.setSearchBase(ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
            // The old table is disposed before a new viewer is built in the same composite.
            viewer.getTable().dispose();
            final CTabItem selectedItem = this.browser.tabFolder.getSelection();
            final SQLQueryDO sqlQueryDO = (SQLQueryDO)selectedItem.getData("SqlQueryDO");
            GC gc = null;
            try {
                try {
                    final TableViewer viewer2 = new TableViewer(this.composite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
                    this.browser.mainTable = viewer2.getTable();
                    this.browser.mainTable.setHeaderVisible(true);
                    this.browser.mainTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
                    // The composite now points at the new viewer, so later lookups by
                    // "tableviewer" find it.
                    this.composite.setData("tableviewer", (Object)viewer2);
                    // The GC is passed to initializeTree and released in the finally block, even
                    // on failure.
                    gc = new GC(viewer2.getTable().getShell());
                    AdvLdapMainApp.leftLabel.setForeground(null);
                    AdvLdapMainApp.leftLabel.setText("");
                    // The export query text is rebuilt so export matches the rerun.
                    this.tabItem.setData(StaticVersion.sqlForExport, (Object)AdvLdapMainApp.returnStringForQuery(this.sqlText, sqlQueryDO));
                    // The entry limit text must parse as an int; otherwise the exception is
                    // printed and the table stays empty.
                    this.browser.initializeTree(this.tabItem, ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName), this.pageObject.getSearchScope(), this.pageObject.getFilter(), ReadWriteFileSingleton.getReportAttributeArray(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQueryDO.tabName), true, viewer2, true, Integer.parseInt(this.browser.connectionDO.getEntryCountLimit()), AdvLdapMainApp.returnStringForQuery(this.sqlText, sqlQueryDO), true, this.sqlText, this.composite, gc, true, (String[])this.tabItem.getData("AdditionalControls"));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            finally {
                if (gc != null && !gc.isDisposed()) {
                    gc.dispose();
                }
            }
        }
    }
}
