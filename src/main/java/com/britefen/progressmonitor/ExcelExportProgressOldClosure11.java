/*
 * Pushes one progress update to the UI: the bar position and, when a DN is given, a status line
 * with the entry number and DN.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressOldClosure11 implements Runnable {
   private ExcelExportProgressOld outer;
   private final int selection;
   private final String dn;
   private final int entryNumber;

   ExcelExportProgressOldClosure11(ExcelExportProgressOld old, int selection, String dn, int entryNumber) {
      this.outer = old;
      this.selection = selection;
      this.dn = dn;
      this.entryNumber = entryNumber;
   }

   public void run() {
      try {
         // Updates that arrive after the bar is disposed or after cancellation are dropped, so
         // late queued runnables do nothing.
         if (this.outer.progressBar.isDisposed()) {
            return;
         }

         if (this.outer.cancelled) {
            return;
         }

         this.outer.progressBar.setSelection(this.selection);
         // A null DN moves only the bar and leaves the previous status text in place.
         if (this.dn == null) {
            return;
         }

         this.outer.statusLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
      } catch (Exception e) {
         // Widget exceptions are printed and swallowed here.
         e.printStackTrace();
      }

   }
}
