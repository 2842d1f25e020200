package com.britefen.schedulerjobs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Refreshes wizard buttons only; unlike its siblings it does not mark page 3 stale.
 */
class ScheduleJobsPage2FromEmailListener implements ModifyListener {
   private ScheduleJobsPage2 page2;

    public void modifyText(ModifyEvent event) {
      this.page2.getContainer().updateButtons();
   }

   ScheduleJobsPage2FromEmailListener(ScheduleJobsPage2 page2) {
      this.page2 = page2;
   }
}
