package com.britefen;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Forwards resize events to the browser so that it can re-lay out this table inside its composite.
 */
class AdvLdapBrowserTableColumnWidthResizeListener extends ControlAdapter {
   private AdvLdapBrowser browser;
   private final Composite composite;
   private final Table table;

   AdvLdapBrowserTableColumnWidthResizeListener(AdvLdapBrowser browser, Composite composite, Table table) {
      this.browser = browser;
      this.composite = composite;
      this.table = table;
   }

   public void controlResized(ControlEvent e) {
      this.browser.controlResized2(this.composite, this.table);
   }
}
