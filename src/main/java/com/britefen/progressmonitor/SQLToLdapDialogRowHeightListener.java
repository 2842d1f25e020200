package com.britefen.progressmonitor;

import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class SQLToLdapDialogRowHeightListener
  implements Listener
{
  SQLToLdapDialogRowHeightListener(SQLToLdapDialog dialog)
  {
  }
  
  public void handleEvent(Event event)
  {
    // Row height: 8/6 of the font height
    FontMetrics fontMetrics = event.gc.getFontMetrics();
    // Multiplying before dividing keeps integer precision: a font height of 15 gives 120 / 6 = 20.
    event.height = (8 * fontMetrics.getHeight() / 6);
  }
}
