/*
 * Writes a given text into the main window's status label and colours it with a system colour of
 * the current display, which needs the display thread.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class InitializeTreeEntryReportsProgressClosure16
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure16(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, String s)
  {
    text = s;
  }

  @Override
  public void run()
  {
    AdvLdapMainApp.leftLabel.setText(text);
    AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
  }

  private final String text;
}
