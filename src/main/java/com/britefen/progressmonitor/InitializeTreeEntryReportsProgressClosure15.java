/*
 * Shows a size-limit notice in the main window's status label when a search stopped at the size
 * limit; other result codes leave the label alone.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.novell.ldap.LDAPException;

import org.eclipse.swt.widgets.Display;

class InitializeTreeEntryReportsProgressClosure15
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure15(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, LDAPException ldapexception, int i)
  {
    exception = ldapexception;
    count = i;
  }

  @Override
  public void run()
  {
    // 4: size limit exceeded
    if(exception.getResultCode() == 4)
    {
      // For a count of 500 the text reads "Displaying first 500 Items - Size Limit Exceeded".
      String message = (new StringBuilder("Displaying first ")).append(count).append(" Items - Size Limit Exceeded").toString();
      AdvLdapMainApp.leftLabel.setText(message);
      AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
    }
  }

  private final LDAPException exception;
  private final int count;
}
