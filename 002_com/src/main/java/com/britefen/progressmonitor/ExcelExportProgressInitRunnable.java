package com.britefen.progressmonitor;

class ExcelExportProgressInitRunnable implements Runnable {
   private ExcelExportProgressOldClosure outer;

   ExcelExportProgressInitRunnable(ExcelExportProgressOldClosure o) {
      this.outer = o;
   }

   public void run() {
      // Only a RootDSE export adds one step per root entry to the bar maximum. A null, empty or
      // "RootDSE" base counts as RootDSE, and the base comes from the connection or the search,
      // depending on fromSearch.
      if (!this.outer.outer.fromSearch && (this.outer.outer.connectionDO.getBaseDn() == null || this.outer.outer.connectionDO.getBaseDn().equals("RootDSE") || this.outer.outer.connectionDO.getBaseDn().equals(""))) {
         this.outer.outer.progressBar.setMaximum(this.outer.outer.progressBase + this.outer.outer.advLdapBrowser.rootDSEList.length);
      } else if (this.outer.outer.fromSearch && (this.outer.outer.searchParameters.getSearchBase() == null || this.outer.outer.searchParameters.getSearchBase().equals("RootDSE") || this.outer.outer.searchParameters.getSearchBase().equals(""))) {
         this.outer.outer.progressBar.setMaximum(this.outer.outer.progressBase + this.outer.outer.advLdapBrowser.rootDSEList.length);
      }

      try {
         // This runs later on the UI thread, so the dialog may already be gone by then.
         if (this.outer.outer.progressBar.isDisposed()) {
            return;
         }

         this.outer.outer.progressBar.setSelection(2);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
