/*
 * Appends the result count to the monitor's button text unless counts are hidden, e.g. text
 * "Users" with 5 results becomes "  Users (5)  ".
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure8
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure8(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    if(progress.button != null && !progress.hideCount)
      progress.button.setText((new StringBuilder("  ")).append(progress.button.getText()).append(" (").append(progress.results.length).append(")  ").toString());
  }

  private InitializeTreeEntryReportsProgress progress;
}
