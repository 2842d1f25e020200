package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

/**
 * Loads the saved containers of the current connection into the table, showing any error to the
 * user.
 */
class SpecifyGroupContainersDialogLoadContainersRunnable implements Runnable {
   private SpecifyGroupContainersDialog dialog;
   
   SpecifyGroupContainersDialogLoadContainersRunnable(SpecifyGroupContainersDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void run() {
      try {
         Object[] entries = AdvLdapMainApp.currentAdvLdapBrowser.specificContinerList();
         this.dialog.tableViewer.setInput(entries);
      } catch (Exception ex) {
         ex.printStackTrace();
         AdvLdapMainApp.currentAdvLdapBrowser.displayError(ex, "Error", "Error");
      }

   }
}
