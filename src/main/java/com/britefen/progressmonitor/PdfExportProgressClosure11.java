/*
 * Shuts the export down: clears any paged-results cookie, resets the browser's connection
 * constraint, drops the control, closes everything, refreshes the connection and closes the
 * dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class PdfExportProgressClosure11
  implements Runnable
{
  private PdfExportProgress progress;

  PdfExportProgressClosure11(PdfExportProgress progress)
  {
    this.progress = progress;
  }

  public void run() {
    if (this.progress.pagedControl != null) {
      this.progress.pagedControl.setCookie(null);
    }
    this.progress.advLdapBrowser.setConnectionConstraint();
    this.progress.pagedControl = null;
    this.progress.closeAll();
    // A refresh failure is only printed, so the dialog still closes.
    try {
      AdvLdapConnection.RefreshConnection();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.progress.close();
  }
}
