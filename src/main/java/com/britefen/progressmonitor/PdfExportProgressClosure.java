/*
 * Runs a PDF export against the PdfExportProgress it wraps, which holds all the shared state:
 * connection, search settings, gathered entries, counters and dialog widgets. run sizes the
 * progress bar through asyncExec, searches one or more bases, builds the header row, then feeds
 * each entry to processForAllAtributes while posting occasional status updates. It ends with
 * doAfter, or after a cancel by abandoning the search and closing.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

import java.util.Iterator;

class PdfExportProgressClosure implements Runnable {
  PdfExportProgress progress;

  PdfExportProgressClosure(PdfExportProgress progress)
  {
    this.progress = progress;
  }

  public void run() {
    this.progress.beforeOperations();
    // The bar's maximum grows by one step per root entry only when the whole tree under RootDSE is
    // searched; in every case the selection is set to 2.
    this.progress.shell.getDisplay().asyncExec(new Runnable() {
      public void run() {
        if ((!progress.isSearchExport) && ((progress.connectionDO.getBaseDn() == null) || (progress.connectionDO.getBaseDn().equals("RootDSE")) || (progress.connectionDO.getBaseDn().equals(""))))
        {
          progress.progressBar.setMaximum(progress.progressBarBase + progress.advLdapBrowser.rootDSEList.length);
        }
        else if ((progress.isSearchExport) && ((progress.searchDO.getSearchBase() == null) || (progress.searchDO.getSearchBase().equals("RootDSE")) || (progress.searchDO.getSearchBase().equals(""))))
        {
          progress.progressBar.setMaximum(progress.progressBarBase + progress.advLdapBrowser.rootDSEList.length);
        }
        try
        {
          // The dialog may already be closed by the time this queued task runs.
          if (progress.progressBar.isDisposed()) return;
          progress.progressBar.setSelection(2);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
    try
    {
      this.progress.connection = AdvLdapMainApp.getCurrentConnection();
      // A null, empty or "RootDSE" base (the connection base for a browse export, the search base
      // for a search export) means each entry of rootDSEList is searched in turn; otherwise the
      // single base is searched.
      if ((!this.progress.isSearchExport) && ((this.progress.connectionDO.getBaseDn() == null) || (this.progress.connectionDO.getBaseDn().equals("RootDSE")) || (this.progress.connectionDO.getBaseDn().equals(""))))
      {
        for (Object item : this.progress.advLdapBrowser.rootDSEList) {
          LdapItem ldapItem = (LdapItem)item;
          searchWithinLimit(ldapItem.getDn());
        }
      }
      else
        if ((this.progress.isSearchExport) && ((this.progress.searchDO.getSearchBase() == null) || (this.progress.searchDO.getSearchBase().equals("RootDSE")) || (this.progress.searchDO.getSearchBase().equals(""))))
        {
          for (Object item : this.progress.advLdapBrowser.rootDSEList) {
            LdapItem ldapItem = (LdapItem)item;
            searchWithinLimit(ldapItem.getDn());
          }
        }
        else if (!this.progress.isSearchExport) {
          searchWithinLimit(this.progress.connectionDO.getBaseDn());
        }
        else {
          searchWithinLimit(this.progress.searchDO.getSearchBase());
        }
      // Runs only after every search has returned; when it yields no header columns the entry loop
      // is skipped.
      this.progress.createHeaderRow();
      if (this.progress.headerColumns.size() != 0) {
        // One step per entry plus one, so 500 entries give a maximum of 501.
        this.progress.updateProgressBarSetMax(this.progress.entries.size() + 1);
        Iterator iterator = this.progress.entries.iterator();
        while (iterator.hasNext()) {
          try {
            LDAPEntry entry = (LDAPEntry) iterator.next();
            this.progress.processForAllAtributes(entry);
            this.progress.statusMessage = ("Processing Entry #" + this.progress.entryCount + " : " + entry.getDN());
            // Status is posted only when entryCount is 1, 301, 601 and so on, one queued UI task
            // per 300 entries.
            if (this.progress.entryCount % 300 == 1) {
              this.progress.shell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                  try {
                    if (progress.progressBar.isDisposed()) return;
                    progress.statusLabel.setText(progress.statusMessage);
                    progress.progressBar.setSelection(progress.entryCount);
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              });
            }
          }
          catch (Exception localException) {
          }
        }
      }
    }
    catch (LDAPException ex)
    {
      // A size-limit stop that reaches here keeps the entries already gathered; its message is
      // recorded only while entryCount is below the entry count limit, which is parsed from a
      // string.
      if (ex.getResultCode() == 4) {
        if (this.progress.entryCount < Integer.parseInt(this.progress.connectionDO.getEntryCountLimit()))
        {
          this.progress.errorMessage = ex.getLocalizedMessage();
        }
      }
      else {
        this.progress.errorMessage = ex.getLocalizedMessage();
        this.progress.displayErrorNoClose(ex, "Error Occured");
      }
    }
    catch (Exception ex)
    {
      this.progress.errorMessage = ex.getLocalizedMessage();
      this.progress.displayErrorNoClose(ex, "Error Occured");
    }

    // On normal completion doAfter runs; after a cancel the pending search is abandoned on the
    // connection and the dialog is closed instead.
    if (!this.progress.cancelled) try {
        this.progress.doAfter();
      } catch (Exception e) { e.printStackTrace(); } else {
      try {
        this.progress.connection.abandon(this.progress.searchResults);
      } catch (Exception e) {
        e.printStackTrace();
      }
      this.progress.closeForCancelled();
    }
    // Cleared on both paths so the finished or abandoned result set is not held.
    this.progress.searchResults = null;
  }

  // Result code 4 is a size-limit stop: the entries gathered so far are kept and the export goes on.
  private void searchWithinLimit(String base) throws Exception {
    try {
      this.progress.search(base);
    } catch (LDAPException ex) {
      if (ex.getResultCode() != 4) throw ex;
      if (this.progress.entryCount < Integer.parseInt(this.progress.connectionDO.getEntryCountLimit())) {
        this.progress.errorMessage = ex.getLocalizedMessage();
      }
    }
  }
}
