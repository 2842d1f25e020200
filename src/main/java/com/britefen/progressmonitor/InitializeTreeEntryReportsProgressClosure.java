/*
 * Handles a click on the monitor's button: relabels and disables it, asks the browser to abandon
 * the running search by its id, then closes the progress monitor.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class InitializeTreeEntryReportsProgressClosure
    extends SelectionAdapter
{

  InitializeTreeEntryReportsProgressClosure(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, Button button)
  {
    super();
    progress = initializetreeentryreportsprogress;
    this.button = button;
  }

  public void widgetSelected(SelectionEvent e)
  {
    button.setText("Wait..");
    button.setEnabled(false);
    // A failed abandon is only printed, so processClose below still runs.
    try
    {
      progress.advLdapBrowser.abandonSearch(progress.searchId);
    }
    catch(Exception e1)
    {
      e1.printStackTrace();
    }
    progress.processClose();
  }

  private InitializeTreeEntryReportsProgress progress;
  private final Button button;

}
