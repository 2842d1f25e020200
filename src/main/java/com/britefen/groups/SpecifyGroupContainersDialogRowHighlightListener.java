package com.britefen.groups;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;

/**
 * Paints the selected row's background, first clearing every row back to the table background.
 */
class SpecifyGroupContainersDialogRowHighlightListener extends SelectionAdapter {
   private final Table table;
   private final TableViewer viewer;
   
   SpecifyGroupContainersDialogRowHighlightListener(SpecifyGroupContainersDialog dialog, Table table, TableViewer viewer) {
      this.table = table;
      this.viewer = viewer;
   }

   public void widgetSelected(SelectionEvent event) {
      for(int i = 0; i < this.table.getItemCount(); ++i) {
         this.table.getItem(i).setBackground(this.table.getBackground());
      }

      // getSelection() returns an empty array when nothing is selected, so indexing [0] assumes a
      // selection exists when the event fires.
      if(this.viewer != null && this.viewer.getTable() != null && this.viewer.getTable().getSelection() != null && this.viewer.getTable().getSelection()[0] != null) {
         this.viewer.getTable().getSelection()[0].setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
      }

   }
}
