/*
 * Runnable that advances the monitor's bar while entries are read and names the entry being read
 * by its number and DN.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure17
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure17(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i, String s, int j)
  {
    progress = initializetreeentryreportsprogress;
    selection = i;
    dn = s;
    entryNumber = j;
  }

  @Override
  public void run()
  {
    try
    {
      // Once the bar is disposed or the search is cancelled, late updates do nothing.
      if(progress.progressBar.isDisposed() || progress.cancelled)
        return;
      progress.progressBar.setSelection(selection);
      if(dn == null)
        return;
      // Entry 12 with DN "cn=a" shows "Reading Entry #: 12 DN:cn=a".
      progress.progressLabel.setText((new StringBuilder("Reading Entry #: ")).append(entryNumber).append(" DN:").append(dn).toString());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
  private final int selection;
  private final String dn;
  private final int entryNumber;
}
