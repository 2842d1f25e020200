/*
 * Sets the monitor's progress bar to the position given at construction; it must run on the
 * display thread while the bar exists.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure4
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure4(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i)
  {
    progress = initializetreeentryreportsprogress;
    selection = i;
  }

  @Override
  public void run()
  {
    progress.progressBar.setSelection(selection);
  }

  private InitializeTreeEntryReportsProgress progress;
  private final int selection;
}
