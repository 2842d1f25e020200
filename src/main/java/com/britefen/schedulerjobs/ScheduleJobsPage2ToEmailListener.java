package com.britefen.schedulerjobs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Marks page 3 stale, then refreshes buttons so completeness is re-evaluated.
 */
class ScheduleJobsPage2ToEmailListener implements ModifyListener {
   private ScheduleJobsPage2 page2;

    public void modifyText(ModifyEvent event) {
      this.page2.setPage3Dirty();
      this.page2.getContainer().updateButtons();
   }

   ScheduleJobsPage2ToEmailListener(ScheduleJobsPage2 page2) {
      this.page2 = page2;
   }
}
