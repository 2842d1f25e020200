package com.britefen.schedulerjobs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Regenerates the command text on every name edit so it always quotes the current task name, and
 * updates Finish availability.
 */
class ScheduleJobsPage3JobNameListener implements ModifyListener {
   private ScheduleJobsPage3 page3;

    public void modifyText(ModifyEvent event) {
      this.page3.commandText.setText(this.page3.genereateSchedulerCommand());
      if(this.page3.jobName != null && this.page3.jobName.getText().length() == 0) {
         this.page3.canFinish = false;
      } else {
         this.page3.canFinish = true;
      }

      this.page3.getContainer().updateButtons();
   }

   ScheduleJobsPage3JobNameListener(ScheduleJobsPage3 page3) {
      this.page3 = page3;
   }
}
