package com.britefen.connection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * Splits the table's usable width across three columns whenever the container is resized.
 */
class ConnectionDialogTableResizeListener extends ControlAdapter {
   private ConnectionDialog dialog;
   private final Composite composite;

   ConnectionDialogTableResizeListener(ConnectionDialog dialog, Composite composite) {
      this.dialog = dialog;
      this.composite = composite;
   }

   public void controlResized(ControlEvent event) {
      Rectangle clientArea = this.composite.getClientArea();
      // This asks the table for its unconstrained preferred size.
      Point preferredSize = this.dialog.table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      // Trim (borders, scroll bar) is subtracted so the columns fit without a horizontal scroll
      // bar.
      int width = clientArea.width - this.dialog.table.computeTrim(0, 0, 0, 0).width;
      int preferredHeight = preferredSize.y;
      int areaHeight = clientArea.height;
      this.dialog.table.getHeaderHeight();
      Point size = this.dialog.table.getSize();
      // When the table is wider than the client area it is also shrunk to fit; column widths are
      // set the same way in both cases.
      if (size.x > clientArea.width) {
         // first two columns take 40% each, the third gets the rest
         this.dialog.table.getColumn(0).setWidth((width << 2) / 10);
         // Example: width 500 gives 200 and 200; the third column then gets 500 - 400 = 100, so
         // rounding never loses pixels.
         this.dialog.table.getColumn(1).setWidth((width << 2) / 10);
         this.dialog.table.getColumn(2).setWidth(width - this.dialog.table.getColumn(0).getWidth() - this.dialog.table.getColumn(1).getWidth());
         this.dialog.table.setSize(clientArea.width, clientArea.height);
         this.dialog.table.setSize(clientArea.width, clientArea.height);
      } else {
         this.dialog.table.getColumn(0).setWidth((width << 2) / 10);
         this.dialog.table.getColumn(1).setWidth((width << 2) / 10);
         this.dialog.table.getColumn(2).setWidth(width - this.dialog.table.getColumn(0).getWidth() - this.dialog.table.getColumn(1).getWidth());
      }

   }
}
