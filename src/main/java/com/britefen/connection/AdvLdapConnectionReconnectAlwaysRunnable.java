package com.britefen.connection;

import org.eclipse.swt.widgets.Shell;

/**
 * Runnable that builds the connection from ConnectionDialog.currentDO using the options captured
 * at construction.
 */
class AdvLdapConnectionReconnectAlwaysRunnable implements Runnable
{
  private AdvLdapConnection ldapConnection;
  private final boolean connectOnly;
  private final Shell parentShell;
  private final boolean promptOnFailure;
  private final boolean retainConnection;
  
  AdvLdapConnectionReconnectAlwaysRunnable(AdvLdapConnection conn, boolean connectOnly, Shell parentShell, boolean promptOnFailure, boolean retainConnection)
  {
    this.ldapConnection = conn;
    this.connectOnly = connectOnly;
    this.parentShell = parentShell;
    this.promptOnFailure = promptOnFailure;
    this.retainConnection = retainConnection;
  }
  
  public void run()
  {
    try
    {
      // currentDO is read when run() executes, not when the closure is created, so a later change
      // to it is picked up.
      this.ldapConnection.CreateLdapConnection(ConnectionDialog.currentDO, this.connectOnly, this.parentShell, this.promptOnFailure, this.retainConnection);
    } catch (Exception ex) {
      // Failures are only printed; the caller gets no signal that the connection was not made.
      ex.printStackTrace();
    }
  }
}
