package com.britefen;

import com.britefen.dos.SQLQueryDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.bribetec.jdbcLdap.jndi.PageObject;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;

/**
 * Rebuilds the result table of a report tab in place: the old table is thrown away and a new
 * viewer is created in the same sash form before the tree is reloaded.
 */
class AdvLdapBrowserReportTabRefreshListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final Composite composite;
   private final CTabItem item;
   private final String sqlText;
   private final PageObject pageObject;

   AdvLdapBrowserReportTabRefreshListener(AdvLdapBrowser browser, Composite composite, CTabItem item, String sqlText, PageObject pageObject) {
      this.browser = browser;
      this.composite = composite;
      this.item = item;
      this.sqlText = sqlText;
      this.pageObject = pageObject;
   }

   public void widgetSelected(SelectionEvent e) {
      TableViewer tv = (TableViewer)this.composite.getData("tableviewer");
      // The old table is disposed first so the new viewer is the only table left in the sash form.
      tv.getTable().dispose();
      GC gc = null;
      CTabItem item = this.browser.tabFolder.getSelection();
      SQLQueryDO queryDO = (SQLQueryDO)item.getData("SqlQueryDO");

      try {
         TableViewer tableviewer = new TableViewer(this.composite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
         this.browser.mainTable = tableviewer.getTable();
         this.browser.mainTable.setHeaderVisible(true);
         this.browser.mainTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
         // Storing the new viewer under "tableviewer" lets the next run of this handler find and
         // dispose it.
         this.composite.setData("tableviewer", tableviewer);
         // The GC exists only for this call and is freed in the finally block, even when
         // initializeTree throws.
         gc = new GC(tableviewer.getTable().getShell());
         AdvLdapMainApp.leftLabel.setForeground(null);
         AdvLdapMainApp.leftLabel.setText("");
         // The export query is stored on the tab so the SQL export handler can read it back later.
         this.item.setData(StaticVersion.sqlForExport, AdvLdapMainApp.returnStringForQuery(this.sqlText, queryDO));
         this.browser.initializeTree(this.item, this.pageObject.getSearchBase(), this.pageObject.getSearchScope(), this.pageObject.getFilter(), ReadWriteFileSingleton.getReportAttributeArray(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, queryDO.tabName), true, tableviewer, true, Integer.parseInt(this.browser.connectionDO.getEntryCountLimit()), AdvLdapMainApp.returnStringForQuery(this.sqlText, queryDO), true, this.sqlText, this.composite, gc, true, (String[])this.item.getData("AdditionalControls"));
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if (gc != null && !gc.isDisposed()) {
            gc.dispose();
         }

      }

   }
}
