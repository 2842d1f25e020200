package com.britefen.connection;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Sets the table row height on measure events.
 */
class ConnectionDialogMeasureItemListener implements Listener {
   ConnectionDialogMeasureItemListener(ConnectionDialog dialog) {
   }

   public void handleEvent(Event event) {
      // row height is 8/6 of the font height
      event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
   }
}
