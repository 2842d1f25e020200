package com.britefen;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Keeps the text field filling its container, with the margin left on every side.
 */
class AdvLdapBrowserRenameEditBoxResizeListener implements Listener {
   private final Composite container;
   private final Text text;
   private final int margin;

   AdvLdapBrowserRenameEditBoxResizeListener(AdvLdapBrowser browser, Composite container, Text text, int margin) {
      this.container = container;
      this.text = text;
      this.margin = margin;
   }

   public void handleEvent(Event e) {
      Rectangle rect = this.container.getClientArea();
      // The margin is doubled with a shift: margin 3 in a 100x40 area gives bounds (3,3,94,34).
      this.text.setBounds(rect.x + this.margin, rect.y + this.margin, rect.width - (this.margin << 1), rect.height - (this.margin << 1));
   }
}
