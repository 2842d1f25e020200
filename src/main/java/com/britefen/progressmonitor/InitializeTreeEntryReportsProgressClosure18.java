/*
 * Same entry-progress update as the numbered variant, but the label always reports entry number 0.
 */
package com.britefen.progressmonitor;

class InitializeTreeEntryReportsProgressClosure18
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure18(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i, String s)
  {
    progress = initializetreeentryreportsprogress;
    selection = i;
    dn = s;
  }

  @Override
  public void run()
  {
    try
    {
      // A disposed bar or a cancelled search means nothing is updated.
      if(progress.progressBar.isDisposed() || progress.cancelled)
        return;
      progress.progressBar.setSelection(selection);
      // A null DN moves only the bar; DN "cn=a" shows "Reading Entry #: 0 DN:cn=a".
      if(dn == null)
        return;
      progress.progressLabel.setText((new StringBuilder("Reading Entry #: ")).append(0).append(" DN:").append(dn).toString());
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private InitializeTreeEntryReportsProgress progress;
  private final int selection;
  private final String dn;
}
