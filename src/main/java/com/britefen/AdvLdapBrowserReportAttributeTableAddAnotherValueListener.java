package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that adds one empty value row per selected attribute, placed directly after the
 * focused row, then selects and highlights the new rows.
 */
class AdvLdapBrowserReportAttributeTableAddAnotherValueListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserReportAttributeTableAddAnotherValueListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      MenuItem item = (MenuItem)event.widget;
      Menu menu = item.getParent();
      TableViewer viewer = (TableViewer)menu.getData("tableviewer");
      Iterator iterator = ((IStructuredSelection)viewer.getSelection()).iterator();
      // New rows go after the row with focus; with nothing selected the index is -1, so insertion
      // starts at 0.
      int insertIndex = viewer.getTable().getSelectionIndex() + 1;
      // Sized by the table's selection count, which must match the number of elements the iterator
      // yields or the array overflows or keeps null slots.
      AdvLdapAttribute[] insertedAttributes = new AdvLdapAttribute[viewer.getTable().getSelectionCount()];
      int count = 0;

      // insert an empty value row after the selection for each selected attribute
      while(iterator.hasNext()) {
         AdvLdapAttribute selected = (AdvLdapAttribute)iterator.next();
         // The new row copies the name, required flag and type of the source row and starts with
         // an empty value.
         AdvLdapAttribute newValue = new AdvLdapAttribute(selected.attribute, "", selected.required, selected.attributeType, null, 0, true, true);
         // Incrementing keeps the inserted rows in selection order instead of each one landing
         // before the previous.
         viewer.insert(newValue, insertIndex++);
         insertedAttributes[count++] = newValue;
      }

      viewer.setSelection(new StructuredSelection(insertedAttributes), true);

      // Clears any earlier highlight on every row before the first selected row is highlighted.
      for(int i = 0; i < viewer.getTable().getItemCount(); ++i) {
         viewer.getTable().getItem(i).setBackground(viewer.getTable().getBackground());
      }

      // Only the first selected table item gets the system colour.
      if (viewer != null && viewer.getTable() != null && viewer.getTable().getSelection() != null && viewer.getTable().getSelection().length > 0 && viewer.getTable().getSelection()[0] != null) {
         viewer.getTable().getSelection()[0].setBackground(this.browser.shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
      }

   }
}
