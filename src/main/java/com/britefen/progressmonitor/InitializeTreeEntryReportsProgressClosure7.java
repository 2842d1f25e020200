/*
 * Resets the cursor of the active shell to the first stock cursor of the browser's icon cache,
 * then opens the monitor's shell if it still exists.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure7
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure7(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    try
    {
      // No shell may be active and the browser may be absent; the cursor is then left alone, but
      // the shell still opens.
      if(progress.parentShell != null && progress.parentShell.getDisplay().getActiveShell() != null && progress.advLdapBrowser != null)
        progress.parentShell.getDisplay().getActiveShell().setCursor(progress.advLdapBrowser.iconCache.stockCursors[0]);
      if(progress.shell == null || progress.shell.isDisposed())
        return;
      progress.shell.open();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
}
