package com.britefen.groups;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Reapplies the 40/40/20 column split whenever the table composite is resized.
 */
class SpecifyGroupContainersDialogTableResizeListener extends ControlAdapter {
   private SpecifyGroupContainersDialog dialog;
   private final Composite composite;
   private final Table table;
   
   SpecifyGroupContainersDialogTableResizeListener(SpecifyGroupContainersDialog dialog, Composite composite, Table table) {
      this.dialog = dialog;
      this.composite = composite;
      this.table = table;
   }

   public void controlResized(ControlEvent e) {
      this.dialog.controlResized2(composite, table);
   }
}
