package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

/**
 * Clears the paging state and constraints, refreshes the connection and closes the dialog after a
 * cancel.
 */
class ExcelExportProgressCloseForCancelledRunnable
  implements Runnable
{
  private ExcelExportProgress progress;

  ExcelExportProgressCloseForCancelledRunnable(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void run()
  {
    if (this.progress.pagedResultsControl != null) {
      // The cookie is cleared before the control is dropped, so a later paged search does not
      // resume from this one.
      this.progress.pagedResultsControl.setCookie(null);
    }
    this.progress.advLdapBrowser.setConnectionConstraint();
    this.progress.pagedResultsControl = null;
    this.progress.closeAll();
    try {
      // A failed refresh is only printed so that the dialog still closes.
      AdvLdapConnection.RefreshConnection();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.progress.close();
  }
}
