/*
 * Drives one export for an ExcelExportProgressOld and posts UI work through the display's
 * asyncExec. It calls beforeOperations and queues the init step, then either searches LDAP from
 * one or more bases or builds a spreadsheet-layout worksheet from the child list. Failures are
 * stored in errorMessage rather than rethrown, so the finishing step still runs. Afterwards it
 * calls doAfter, or on cancellation abandons the pending search and closes. In both cases
 * searchResults is cleared last.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class ExcelExportProgressOldClosure implements Runnable {
   ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void run() {
      this.outer.beforeOperations();
      // asyncExec returns at once, so the init runnable may run after the search below has
      // started.
      this.outer.shell.getDisplay().asyncExec(new ExcelExportProgressInitRunnable(this));

      try {
         // The connection is read again on each run, so the export uses whichever connection is
         // current at that moment.
         this.outer.connection = AdvLdapMainApp.getCurrentConnection();
         if (!this.outer.spreadsheetLayout) {
            // A null, empty or RootDSE base means there is no single base, so each root DSE
            // entry's DN is searched in turn. fromSearch decides whether the base comes from the
            // connection or from the search parameters.
            if (!this.outer.fromSearch && (this.outer.connectionDO.getBaseDn() == null || this.outer.connectionDO.getBaseDn().equals("RootDSE") || this.outer.connectionDO.getBaseDn().equals(""))) {
               Object[] rootDSEList = this.outer.advLdapBrowser.rootDSEList;

               for(int i = 0; i < rootDSEList.length; ++i) {
                  LdapItem item = (LdapItem)rootDSEList[i];
                  this.outer.search(item.getDn());
               }
            } else if (this.outer.fromSearch && (this.outer.searchParameters.getSearchBase() == null || this.outer.searchParameters.getSearchBase().equals("RootDSE") || this.outer.searchParameters.getSearchBase().equals(""))) {
               Object[] rootDSEList = this.outer.advLdapBrowser.rootDSEList;

               for(int i = 0; i < rootDSEList.length; ++i) {
                  LdapItem item = (LdapItem)rootDSEList[i];
                  this.outer.search(item.getDn());
               }
            } else if (!this.outer.fromSearch) {
               // With a real base, a single search runs from the connection's base DN, or from the
               // search parameters' base when fromSearch is set.
               this.outer.search(this.outer.connectionDO.getBaseDn());
            } else {
               this.outer.search(this.outer.searchParameters.getSearchBase());
            }
         } else {
            // Spreadsheet layout skips every search path above and writes all columns for the
            // child list.
            this.outer.createExcelWorksheetForAllColumns(this.outer.getChildListForSpreadSheetLayout());
         }
      } catch (LDAPException e) {
         // result code 4: size limit exceeded
         if (e.getResultCode() == 4) {
            // A size-limit hit is only reported when fewer records than the configured limit were
            // read. Reaching the limit is the expected stop, not an error. A getEntryCountLimit
            // that does not parse as an int counts as not reached, so the message is reported.
            try {
               if (this.outer.recordCount < Integer.parseInt(this.outer.connectionDO.getEntryCountLimit())) {
                  this.outer.errorMessage = e.getLocalizedMessage();
               }
            } catch (NumberFormatException nfe) {
               this.outer.errorMessage = e.getLocalizedMessage();
            }
         } else {
            // Any other LDAP error is both recorded and shown, and the window is not closed.
            this.outer.errorMessage = e.getLocalizedMessage();
            this.outer.displayErrorNoClose(e, "Error Occured");
         }
      } catch (Exception e1) {
         this.outer.errorMessage = e1.getLocalizedMessage();
         this.outer.displayErrorNoClose(e1, "Error Occured");
      }

      // doAfter runs whether or not an error was recorded; its own exceptions are only printed.
      if (!this.outer.cancelled) {
         try {
            this.outer.doAfter();
         } catch (Exception e1) {
            e1.printStackTrace();
         }
      } else {
         try {
            // Abandoning the pending results ends the search after a cancel. A failure here is
            // only printed, so closeForCancelled still runs.
            this.outer.connection.abandon(this.outer.searchResults);
         } catch (Exception e1) {
            e1.printStackTrace();
         }

         this.outer.closeForCancelled();
      }

      this.outer.searchResults = null;
   }
}
