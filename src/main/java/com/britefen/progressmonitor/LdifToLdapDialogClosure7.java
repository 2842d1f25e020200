package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class LdifToLdapDialogClosure7 implements Listener {
  LdifToLdapDialogClosure7(LdifToLdapDialog dialog) {}

  public void handleEvent(final Event event) {
    // Sets each table item's height to four thirds of the font height; for example, 12 pixels give
    // (12<<3)/6 = 16.
    event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
  }
}
