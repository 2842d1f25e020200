package com.britefen.schedulerjobs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the saved-tasks dialog on the active shell; the page reference passed in is unused.
 */
class ScheduleJobsPage3SavedTasksLinkListener extends SelectionAdapter {
   public void widgetSelected(SelectionEvent e) {
      new SavedJobsDialog(Display.getCurrent().getActiveShell()).open();
   }

   ScheduleJobsPage3SavedTasksLinkListener(ScheduleJobsPage3 page) {
   }
}
