package com.britefen;

import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that deletes the selected attribute, asking first only when the confirm-delete
 * preference is on.
 */
class AdvLdapBrowserReportAttributeTableDeleteListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserReportAttributeTableDeleteListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      MenuItem item = (MenuItem)event.widget;
      Menu menu = item.getParent();
      TableViewer viewer = (TableViewer)menu.getData("tableviewer");
      boolean confirmDelete = ReadWriteFileSingleton.getConfirmAttributeDelete();
      CopyCutDeleteConfirmDialog dialog;
      // Short-circuit: with confirmation off, no dialog is built; with it on, deletion goes ahead
      // only when open() returns OK.
      if (!confirmDelete || (dialog = new CopyCutDeleteConfirmDialog(this.browser.shell, "Are you sure you want to delete the selected attribute?")).open() == Window.OK) {
         this.browser.deleteAttribute(event, true, viewer);
      }

   }
}
