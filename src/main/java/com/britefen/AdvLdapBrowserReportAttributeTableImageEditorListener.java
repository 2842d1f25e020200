package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that binds the selected attribute to the "jpegPhoto" image editor, reloads the
 * table and selects the same attribute again.
 */
class AdvLdapBrowserReportAttributeTableImageEditorListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final TableViewer tableViewer;

   AdvLdapBrowserReportAttributeTableImageEditorListener(AdvLdapBrowser browser, TableViewer tableViewer) {
      this.browser = browser;
      this.tableViewer = tableViewer;
   }

   public void widgetSelected(SelectionEvent event) {
      MenuItem item = (MenuItem)event.widget;
      Menu menu = item.getParent();
      TableViewer viewer = (TableViewer)menu.getData("tableviewer");
      IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
      AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
      String attributeName = selected.attribute;
      EditorDescription description = new EditorDescription("jpegPhoto", attributeName, "Image Editor", true);
      // Remove then put replaces any earlier editor registered under the lowercased key.
      ReadWriteFileSingleton.preferences.attributeEditors.remove(description.syntax.toLowerCase());
      ReadWriteFileSingleton.preferences.attributeEditors.put(description.syntax.toLowerCase(), description);
      // Reloading builds new row objects, so the old selection no longer refers to rows in the
      // input.
      this.browser.setInputToCurrentTableForReporting(this.browser.currentDn, this.tableViewer);
      AdvLdapAttribute[] input = (AdvLdapAttribute[])viewer.getInput();

      // find the reloaded row matching the previously selected one
      int i;
      for(i = 0; i < input.length; ++i) {
         AdvLdapAttribute candidate = input[i];
         // A row counts as the same when both the name and size match; if none does, the old
         // object stays selected.
         if (candidate.attribute.equals(selected.attribute) && candidate.size == selected.size) {
            selected = candidate;
            break;
         }
      }

      viewer.setSelection(new StructuredSelection(selected));
      // Runs on the reselected row after the reload.
      AdvLdapBrowser.access$400(this.browser, viewer);
   }
}
