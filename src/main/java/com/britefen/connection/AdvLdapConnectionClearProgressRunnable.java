package com.britefen.connection;

class AdvLdapConnectionClearProgressRunnable implements Runnable
{
  AdvLdapConnectionClearProgressRunnable(AdvLdapConnection advLdapConnection) {}
  
  /**
   * No disposal check here, unlike the error path, so the dialog must still be open when this
   * runs.
   */
  public void run()
  {
    ConnectionDialog.connectionDialogProgressBar.setVisible(false);
    ConnectionDialog.progressBarLabel.setText("");
  }
}
