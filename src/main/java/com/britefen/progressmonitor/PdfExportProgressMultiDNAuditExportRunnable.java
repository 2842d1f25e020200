/*
 * Runs one audit export pass. It first waits for the export dialog's shared lock, then uses
 * syncExec to update the progress widgets on the UI thread. Next it searches the directory with
 * the page object's base, scope, filter and attributes, can narrow the results by last-login age,
 * and passes each entry through the audit's attribute and row methods. Cancellation is checked
 * while waiting for the lock, before entries are processed and before finishing; a cancelled pass
 * abandons the search and closes the audit. The static currentCount on AuditExportDialogPdf is
 * shared across passes.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.reports.ReportsDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

import java.util.concurrent.TimeUnit;

class PdfExportProgressMultiDNAuditExportRunnable
  implements Runnable
{
  PdfExportProgressMultiDNAudit audit;

  PdfExportProgressMultiDNAuditExportRunnable(PdfExportProgressMultiDNAudit audit) {
    this.audit = audit;
  }
  
  public void run()
  {
    // Records whether the lock was obtained, so that an early exit unlocks only when it actually
    // holds the lock.
    boolean acquiredLock = false;
    // Wait for the export lock, giving up once the worker is cancelled
    while ((!acquiredLock) && (!this.audit.exportDialog.workerCancelled))
    {
      try
      {
        // The ten-second timeout means the cancel flag is rechecked at least that often while
        // waiting; an interrupt or any other exception counts as not acquired and the loop tries
        // again.
        acquiredLock = this.audit.exportDialog.lock.tryLock(10L, TimeUnit.SECONDS);

      }
      catch (Exception ex)
      {
        acquiredLock = false;
      }
    }
    if (this.audit.exportDialog.workerCancelled)
    {
      this.audit.closeForCancelled();
      this.audit.searchResults = null;
      // Cancellation can arrive after the lock was obtained but before the check above, so the
      // lock may or may not be held here.
      if (acquiredLock) {
        this.audit.exportDialog.lock.unlock();
      }
      return;
    }
    try
    {
    this.audit.beforeOperations();
    
    // syncExec blocks this worker until the UI thread has run the block, so the progress maxima
    // are set before the search starts.
    this.audit.shell.getDisplay().syncExec(new Runnable()
    {
      public void run() {
        // The dialog may already be closed when this runs.
        if (audit.parentProgressBar.isDisposed()) {
          return;
        }
        audit.progressLabel.setText(
          "Processing: " + audit.windowTitle);
        
        AuditExportDialogPdf.currentCount++;
        
        audit.updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
        
        audit.parentProgressBar.setSelection(0);
        audit.childProgressBar.setMaximum(AuditExportDialogPdf.totalCount);
        // A null, "RootDSE" or empty base sets the maximum to countLimit plus the number of
        // rootDSEList entries, so 100 and 3 give 103. The connection's base is checked when search
        // is off and the page object's base when it is on; any other base keeps the old maximum.
        if ((!audit.searchEnabled) && ((audit.connectionDO.getBaseDn() == null) || (audit.connectionDO.getBaseDn().equals("RootDSE")) || (audit.connectionDO.getBaseDn().equals(""))))
        {

          audit.parentProgressBar.setMaximum(audit.countLimit + 
            audit.advLdapBrowser.rootDSEList.length);
        }
        else if ((audit.searchEnabled) && ((audit.pageObject.getSearchBase() == null) || (audit.pageObject.getSearchBase().equals("RootDSE")) || (audit.pageObject.getSearchBase().equals(""))))
        {

          audit.parentProgressBar.setMaximum(audit.countLimit + 
            audit.advLdapBrowser.rootDSEList.length);
        }
        try
        {
          if (audit.parentProgressBar.isDisposed()) {
            return;
          }
          audit.parentProgressBar.setSelection(2);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
    try
    {
      this.audit.connection = AdvLdapMainApp.getCurrentConnection();
      // This choice looks only at the page object's search base, whatever searchEnabled says.
      if ((this.audit.pageObject.getSearchBase() == null) || (this.audit.pageObject.getSearchBase().equals("RootDSE")) || (this.audit.pageObject.getSearchBase().equals("")))
      {

        this.audit.cachedItems = this.audit.createListForMultiDCNullParent(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false);
      }
      else
      {
        this.audit.cachedItems = this.audit.createListForReports(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false);
      }
      if ((this.audit.notLoggedIn7Days) || (this.audit.notLoggedIn30Days) || (this.audit.notLoggedIn60Days) || (this.audit.notLoggedIn90Days) || (this.audit.notLoggedIn120Days) || (this.audit.notLoggedIn150Days) || (this.audit.notLoggedIn180Days) || (this.audit.neverLoggedOn))
      {

        // Only the first flag that is set applies, shortest period first: with both 30 and 90 set,
        // only filterDays(-30) runs. neverLoggedOn is used only when no day flag is set.
        if (this.audit.notLoggedIn7Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -7);
        }
        else if (this.audit.notLoggedIn30Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -30);
        }
        else if (this.audit.notLoggedIn60Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -60);
        }
        else if (this.audit.notLoggedIn90Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -90);
        }
        else if (this.audit.notLoggedIn120Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -120);
        }
        else if (this.audit.notLoggedIn150Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -150);
        }
        else if (this.audit.notLoggedIn180Days)
        {
          this.audit.cachedItems = CommonUtil.filterDays(this.audit.cachedItems, -180);
        }
        else if (this.audit.neverLoggedOn)
        {
          this.audit.cachedItems = CommonUtil.filterDaysNotLoggedIn(this.audit.cachedItems);
        }
      }
      if (!this.audit.exportDialog.workerCancelled)
      {
        // generateAttributeList runs on every entry before createHeaderRow, so the header is built
        // only after all entries have been seen.
        for (int attribCount = 0; attribCount < this.audit.cachedItems.length; attribCount++) {
          this.audit.generateAttributeList((ReportsDO)this.audit.cachedItems[attribCount]);
        }
        this.audit.createHeaderRow();
        for (int attribCount = 0; attribCount < this.audit.cachedItems.length; attribCount++) {
          try
          {
            this.audit.processForAllAtributes((ReportsDO)this.audit.cachedItems[attribCount]);
          }
          catch (Exception e)
          {
            // Retry the entry once before giving up
            try
            {
              e.printStackTrace();
              this.audit.processForAllAtributes((ReportsDO)this.audit.cachedItems[attribCount]);
            }
            catch (Exception e1)
            {
              e1.printStackTrace();
              // When the retry also fails, the first exception is rethrown and ends the loop in
              // the catch blocks below.
              throw e;
            }
          }
        }
      }
    }
    catch (LDAPException e)
    {
      // A size-limit result is never shown as an error. Its message is kept only when fewer
      // entries were processed than the connection's limit, so with a limit of 500 and 500
      // processed it is dropped.
      if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
      {
        if (this.audit.processedCount < Integer.parseInt(this.audit.connectionDO.getEntryCountLimit())) {
          this.audit.searchFilter = e.getLocalizedMessage();
        }
      }
      else
      {
        this.audit.searchFilter = e.getLocalizedMessage();
        this.audit.displayErrorNoClose(e, "Error Occured");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.audit.searchFilter = e.getLocalizedMessage();
      this.audit.displayErrorNoClose(e, "Error Occured");
    }
    if (!this.audit.exportDialog.workerCancelled)
    {
      this.audit.doAfter();
    }
    else
    {
      try
      {
        // Abandons the outstanding search on the connection before the audit is closed.
        this.audit.connection.abandon(this.audit.searchResults);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.audit.closeForCancelled();
    }
    this.audit.searchResults = null;
    // The cookie is cleared before the control is dropped, so no paging state is carried forward.
    if (this.audit.pagedResultsControl != null) {
      this.audit.pagedResultsControl.setCookie(null);
    }
    this.audit.pagedResultsControl = null;
    // The count is read while the lock is held: once it is released, the next pass raises it.
    this.audit.updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
    }
    finally
    {
      // The lock is always held here, since the cancelled path returned earlier and the wait loop
      // otherwise exits only after tryLock succeeds.
      this.audit.exportDialog.lock.unlock();
    }
    // This runs only after a normal finish: the early cancelled return skips it, and so does an
    // exception escaping the try.
    this.audit.advLdapBrowser.setConnectionConstraint();
  }
}
