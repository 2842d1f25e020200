package com.britefen;

import com.britefen.dos.SQLQueryDO;
import com.britefen.reports.AddRemoveColumnsDialog;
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
 * Report column handler: after the column dialog is confirmed with changes, it throws away the
 * result table and builds a new one by running the report query again with the chosen columns.
 */
class AdvLdapBrowserReportTabAddRemoveColumnsListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    private final Composite composite;
    private final CTabItem tabItem;
    private final String sqlText;
    private final PageObject pageObject;
    
    AdvLdapBrowserReportTabAddRemoveColumnsListener(final AdvLdapBrowser browser, final Composite composite, final CTabItem tabItem, final String sqlText, final PageObject pageObject) {
        this.browser = browser;
        this.composite = composite;
        this.tabItem = tabItem;
        this.sqlText = sqlText;
        this.pageObject = pageObject;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final CTabItem selectedItem = this.browser.tabFolder.getSelection();
        // The selected tab must carry its query object under "SqlQueryDO".
        final SQLQueryDO sqlQueryDO = (SQLQueryDO)selectedItem.getData("SqlQueryDO");
        final AddRemoveColumnsDialog dialog = new AddRemoveColumnsDialog(Display.getCurrent().getActiveShell(), sqlQueryDO);
        // The table is rebuilt only on OK, and only when isdirty shows the columns
        // changed.
        if (dialog.open() == Window.OK && dialog.isdirty) {
            final TableViewer viewer = (TableViewer)this.composite.getData("tableviewer");
            // The filter text stored on the old viewer is saved before its table is disposed, then
            // put on the new viewer.
            final Object saved_type_filter = viewer.getData("--Type Here to Filter DN values --");
            viewer.getData("Menu");
            viewer.getTable().dispose();
            GC gc = null;
            try {
                // The style bits are fixed and the same as in the base-DN handler.
                final TableViewer viewer2 = new TableViewer(this.composite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
                this.browser.mainTable = viewer2.getTable();
                this.browser.mainTable.setHeaderVisible(true);
                this.browser.mainTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
                // The composite now points at the new viewer, so later lookups by "tableviewer"
                // find it.
                this.composite.setData("tableviewer", (Object)viewer2);
                // The GC is passed to initializeTree and released in the finally block, even on
                // failure.
                gc = new GC(viewer2.getTable().getShell());
                AdvLdapMainApp.leftLabel.setForeground(null);
                AdvLdapMainApp.leftLabel.setText("");
                viewer2.setData("--Type Here to Filter DN values --", saved_type_filter);
                // The export query text is rebuilt so export matches the new columns.
                this.tabItem.setData(StaticVersion.sqlForExport, (Object)AdvLdapMainApp.returnStringForQuery(this.sqlText, sqlQueryDO));
                // The entry limit text must parse as an int; otherwise the exception is printed
                // and the table stays empty.
                this.browser.initializeTree(this.tabItem, this.pageObject.getSearchBase(), this.pageObject.getSearchScope(), this.pageObject.getFilter(), ReadWriteFileSingleton.getReportAttributeArray(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQueryDO.tabName), true, viewer2, true, Integer.parseInt(this.browser.connectionDO.getEntryCountLimit()), AdvLdapMainApp.returnStringForQuery(this.sqlText, sqlQueryDO), true, this.sqlText, this.composite, gc, true, (String[])this.tabItem.getData("AdditionalControls"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                if (gc != null && !gc.isDisposed()) {
                    gc.dispose();
                }
            }
        }
    }
}
