/*
 * Sets the bar's maximum to the item total plus two, e.g. 10 items give 12, leaving room for the
 * two steps the result display adds at the end.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure5
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure5(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i)
  {
    progress = initializetreeentryreportsprogress;
    total = i;
  }

  @Override
  public void run()
  {
    progress.progressBar.setMaximum(total + 2);
  }

  private InitializeTreeEntryReportsProgress progress;
  private final int total;
}
