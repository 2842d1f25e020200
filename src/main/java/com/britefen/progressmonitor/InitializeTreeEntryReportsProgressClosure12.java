/*
 * Runnable that sets the monitor's bar position and, when a server name is given, shows a
 * connecting message for it.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure12
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure12(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i, String s)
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
      // With a null name only the bar moves; otherwise a name like "ldap1" yields "Connecting to:
      // ldap1....".
      if(name == null)
        return;
      progress.progressLabel.setText((new StringBuilder("Connecting to: ")).append(name).append("....").toString());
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
