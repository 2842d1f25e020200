/*
 * Tears down the monitor after a search ends: clears the cookie of any held search results and
 * drops them, closes and disposes the shell, releases the monitor's resources and finally passes
 * null to a static helper of the progress class.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure14
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure14(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    if(progress.searchResults != null)
    {
      progress.searchResults.setCookie(null);
      progress.searchResults = null;
    }
    if(!progress.shell.isDisposed())
      progress.shell.close();
    progress.shell.dispose();
    progress.disposeAll();
    InitializeTreeEntryReportsProgress.access$1400(progress, null);
  }

  private InitializeTreeEntryReportsProgress progress;
}
