/*
 * Puts a size-limit notice with the given count into the main window's status label and colours it
 * with a system colour of the current display.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class InitializeTreeEntryReportsProgressClosure9
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure9(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, int i)
  {
    count = i;
  }

  @Override
  public void run()
  {
    // Any failure, such as a disposed label, is only printed.
    try
    {
      String message = (new StringBuilder("Displaying first ")).append(count).append(" Items - Size Limit Exceeded").toString();
      AdvLdapMainApp.leftLabel.setText(message);
      AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private final int count;
}
