/*
 * Runs an Excel export's LDAP search off the UI thread, reading and writing the fields of a shared
 * ExcelExportProgress directly. It calls beforeOperations, queues progress-bar setup on the
 * dialog's display, then searches either every RootDSE entry or one base DN taken from the page
 * object or the connection settings. Afterwards it finishes with doAfter, or, if cancelled,
 * abandons the pending results and closes the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class ExcelExportProgressExportRunnable
  implements Runnable
{
  ExcelExportProgress progress;

  ExcelExportProgressExportRunnable(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void run() {
    this.progress.beforeOperations();
    // asyncExec returns at once, so the bar setup may run after the search has already begun.
    this.progress.dialogShell.getDisplay().asyncExec(new ExcelExportProgressSetupBarRunnable(this));
    try
    {
      this.progress.connection = AdvLdapMainApp.getCurrentConnection();
      
      // A null, empty or "RootDSE" base means no single base was chosen, so each root entry listed
      // by the browser is searched in turn.
      if ((!this.progress.usePageObject) && ((this.progress.connectionDO.getBaseDn() == null) || (this.progress.connectionDO.getBaseDn().equals("RootDSE")) || 
        (this.progress.connectionDO.getBaseDn().equals("")))) {
        Object[] rootDSEList = this.progress.advLdapBrowser.rootDSEList;
        for (int i = 0; i < rootDSEList.length; i++) {
          LdapItem ldapItemDO = (LdapItem)rootDSEList[i];
          this.progress.search(ldapItemDO.getDn());
        }
      }
      else if ((this.progress.usePageObject) && ((this.progress.pageObject.getSearchBase() == null) || (this.progress.pageObject.getSearchBase().equals("RootDSE")) || 
        (this.progress.pageObject.getSearchBase().equals("")))) {
        Object[] rootDSEList = this.progress.advLdapBrowser.rootDSEList;
        for (int i = 0; i < rootDSEList.length; i++) {
          LdapItem ldapItemDO = (LdapItem)rootDSEList[i];
          this.progress.search(ldapItemDO.getDn());
        }
      }
      else if (!this.progress.usePageObject) {
        this.progress.search(this.progress.connectionDO.getBaseDn());
      }
      else {
        this.progress.search(this.progress.pageObject.getSearchBase());
      }
      
    }
    catch (LDAPException e)
    {
      if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
        // A size-limit stop is reported only when fewer entries than the configured limit were
        // collected, so reaching the limit itself is not shown as a problem.
        if (this.progress.entryCount < Integer.parseInt(this.progress.connectionDO.getEntryCountLimit()))
        {
          this.progress.pendingMessage = e.getLocalizedMessage();
        }
      } else {
        this.progress.pendingMessage = e.getLocalizedMessage();
        this.progress.displayErrorNoClose(e, "Error Occured");
      }
    }
    catch (Exception e) {
      this.progress.pendingMessage = e.getLocalizedMessage();
      this.progress.displayErrorNoClose(e, "Error Occured");
    }
    
    // Finishing runs even after a search error, unless the user cancelled.
    if (!this.progress.cancelled) {
      try {
        this.progress.doAfter();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        this.progress.displayErrorNoClose(e, "Error Occured");
      }
    } else {
      try {
        this.progress.connection.abandon(this.progress.searchResults);
      } catch (Exception e) {
        e.printStackTrace();
      }
      
      this.progress.closeForCancelled();
    }
    // Cleared on both paths so no search results stay attached to the progress object.
    this.progress.searchResults = null;
  }
}
