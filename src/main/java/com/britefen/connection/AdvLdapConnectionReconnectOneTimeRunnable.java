package com.britefen.connection;

import org.eclipse.swt.widgets.Shell;

/**
 * Runnable that builds the connection from ConnectionDialog.currentDO and, unless connectOnly is
 * set, then passes the bind name, password, host and base DN to AdvLdapConnection.access$000.
 */
class AdvLdapConnectionReconnectOneTimeRunnable implements Runnable
{
  private AdvLdapConnection ldapConnection;
  private final boolean connectOnly;
  private final Shell parentShell;
  private final boolean promptOnFailure;
  private final boolean retainConnection;
  private final String bindName;
  private final char[] password;
  private final String hostName;
  private final String baseDn;
  
  AdvLdapConnectionReconnectOneTimeRunnable(AdvLdapConnection conn, boolean connectOnly, Shell parentShell, boolean promptOnFailure, boolean retainConnection, String bindName, char[] password, String hostName, String baseDn)
  {
    this.ldapConnection = conn;
    this.connectOnly = connectOnly;
    this.parentShell = parentShell;
    this.promptOnFailure = promptOnFailure;
    this.retainConnection = retainConnection;
    this.bindName = bindName;
    // The password array is stored as given, so changes the caller makes to it before run() are
    // seen here.
    this.password = password;
    this.hostName = hostName;
    this.baseDn = baseDn;
  }
  
  public void run()
  {
    try
    {
      this.ldapConnection.CreateLdapConnection(ConnectionDialog.currentDO, this.connectOnly, this.parentShell, this.promptOnFailure, this.retainConnection);
      if (!this.connectOnly)
      {
        // Runs only after CreateLdapConnection returns normally; if that throws, this step is
        // skipped.
        AdvLdapConnection.access$000(this.bindName, this.password, this.hostName, this.baseDn);
      }
    } catch (Exception ex) {
      // Any failure in either step is only printed and not passed back to the caller.
      ex.printStackTrace();
    }
  }
}
