/*
 * Opens the progress monitor's shell after a short pause, unless the shell is missing or already
 * disposed.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure3
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure3(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    try
    {
      // An interrupt during this 100 ms sleep is caught below, and the shell then stays unopened.
      Thread.sleep(100L);
      if(progress.shell == null ||progress.shell.isDisposed())
        return;
      progress.openShell();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
}
