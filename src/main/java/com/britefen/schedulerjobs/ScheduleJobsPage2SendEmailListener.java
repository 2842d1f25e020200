package com.britefen.schedulerjobs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reacts to the send-email toggle: marks page 3 stale and enables the email fields to match the
 * checkbox.
 */
class ScheduleJobsPage2SendEmailListener extends SelectionAdapter {
   private ScheduleJobsPage2 page2;

   public void widgetSelected(SelectionEvent e) {
      this.page2.setPage3Dirty();
      this.page2.disableEnable(this.page2.sendEmailButton.getSelection());
      this.page2.getContainer().updateButtons();
   }

   ScheduleJobsPage2SendEmailListener(ScheduleJobsPage2 page2) {
      this.page2 = page2;
   }
}
