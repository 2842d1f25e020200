package com.britefen.schedulerjobs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Marks page 3 stale before refreshing buttons, so a text edit here invalidates the generated
 * task.
 */
class ScheduleJobsPage2ServerNameListener implements ModifyListener {
   private ScheduleJobsPage2 page2;

    public void modifyText(ModifyEvent event) {
      this.page2.setPage3Dirty();
      this.page2.getContainer().updateButtons();
   }

   ScheduleJobsPage2ServerNameListener(ScheduleJobsPage2 page2) {
      this.page2 = page2;
   }
}
