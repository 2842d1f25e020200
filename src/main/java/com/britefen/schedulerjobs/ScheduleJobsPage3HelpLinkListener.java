package com.britefen.schedulerjobs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

/**
 * Opens the vendor's scheduler help page in the system browser; the page argument is not kept.
 */
class ScheduleJobsPage3HelpLinkListener extends SelectionAdapter {
   public void widgetSelected(SelectionEvent e) {
     Program.launch("http://www.vendor.example/windowsscheduler.html");
   }

   ScheduleJobsPage3HelpLinkListener(ScheduleJobsPage3 page) {
   }
}
