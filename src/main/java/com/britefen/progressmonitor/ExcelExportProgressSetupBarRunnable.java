package com.britefen.progressmonitor;

class ExcelExportProgressSetupBarRunnable implements Runnable {
   private ExcelExportProgressExportRunnable outer;

   ExcelExportProgressSetupBarRunnable(ExcelExportProgressExportRunnable o) {
      this.outer = o;
   }

   public void run() {
      // This runs later on the UI thread, so the dialog may already be gone by then.
      if (this.outer.progress.progressBar.isDisposed()) {
         return;
      }
      // Only a RootDSE export adds one step per root entry to the bar maximum. A null, empty or
      // "RootDSE" base counts as RootDSE, and the base comes from the connection or the search,
      // depending on usePageObject.
      if (!this.outer.progress.usePageObject && (this.outer.progress.connectionDO.getBaseDn() == null || this.outer.progress.connectionDO.getBaseDn().equals("RootDSE") || this.outer.progress.connectionDO.getBaseDn().equals(""))) {
         this.outer.progress.progressBar.setMaximum(this.outer.progress.maxEntries + this.outer.progress.advLdapBrowser.rootDSEList.length);
      } else if (this.outer.progress.usePageObject && (this.outer.progress.pageObject.getSearchBase() == null || this.outer.progress.pageObject.getSearchBase().equals("RootDSE") || this.outer.progress.pageObject.getSearchBase().equals(""))) {
         this.outer.progress.progressBar.setMaximum(this.outer.progress.maxEntries + this.outer.progress.advLdapBrowser.rootDSEList.length);
      }

      try {
         this.outer.progress.progressBar.setSelection(2);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
