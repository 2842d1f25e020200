package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that passes the table bound to the popup menu, under the "tableviewer" key, to the
 * browser's access$400.
 */
class AdvLdapBrowserReportAttributeTableEditListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserReportAttributeTableEditListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      MenuItem item = (MenuItem)event.widget;
      Menu menu = item.getParent();
      TableViewer viewer = (TableViewer)menu.getData("tableviewer");
      AdvLdapBrowser.access$400(this.browser, viewer);
   }
}
