/*
 * Runnable that moves the monitor's bar to a given position and, when a name is given, says which
 * nested search is running for it.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure11
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure11(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i, String s)
  {
    progress = initializetreeentryreportsprogress;
    selection = i;
    name = s;
  }

  @Override
  public void run()
  {
    try
    {
      if(progress.progressBar.isDisposed())
        return;
      progress.progressBar.setSelection(selection);
      // A null name moves only the bar and leaves the label as it was.
      if(name == null)
        return;
      // The nestedGroups flag picks the group wording, otherwise the member wording; e.g. name
      // "Admins" without it gives "Searching for Nested Members of : Admins".
      if(progress.nestedGroups)
        progress.progressLabel.setText((new StringBuilder("Searching for Nested Groups of : ")).append(name).toString());
      else
        progress.progressLabel.setText((new StringBuilder("Searching for Nested Members of : ")).append(name).toString());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
  private final int selection;
  private final String name;

}
