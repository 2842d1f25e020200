/*
 * Tears down after an export. It clears the paged-results cookie, resets the browser's connection
 * constraint and drops the paged control, then closes everything, refreshes the connection and
 * closes the window.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class ExcelExportProgressOldClosure12 implements Runnable {
   private ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure12(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void run() {
      if (this.outer.pagedControl != null) {
         this.outer.pagedControl.setCookie(null);
      }

      this.outer.advLdapBrowser.setConnectionConstraint();
      this.outer.pagedControl = null;
      this.outer.closeAll();

      try {
         // A refresh failure is only printed, so close still runs.
         AdvLdapConnection.RefreshConnection();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.outer.close();
   }
}
