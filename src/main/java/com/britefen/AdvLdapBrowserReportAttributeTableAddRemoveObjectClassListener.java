package com.britefen;

import com.britefen.editors.add.AddRemoveObjectClassesDialog;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that opens the object class dialog after recording which table the menu belongs to.
 */
class AdvLdapBrowserReportAttributeTableAddRemoveObjectClassListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserReportAttributeTableAddRemoveObjectClassListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      MenuItem item = (MenuItem)event.widget;
      Menu menu = item.getParent();
      // Must be set before the dialog opens, because the browser's current edit table is updated
      // from the menu's "tableviewer" data.
      this.browser.currentEditTableViewer = (TableViewer)menu.getData("tableviewer");
      new AddRemoveObjectClassesDialog(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn);
   }
}
