/*
 * Switches the progress display to its last phase, in which the fetched results are rendered into
 * the table.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure10
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure10(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    try
    {
      // Does nothing once the monitor is closed and its bar disposed.
      if(progress.progressBar.isDisposed())
        return;
      // Selection 1 of maximum 2 shows the bar half full while the table renders.
      progress.progressBar.setSelection(1);
      progress.progressBar.setMaximum(2);
      progress.progressLabel.setText("Rendering Table, Please wait ... it may take a few minutes depending on rows and columns");
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
}
