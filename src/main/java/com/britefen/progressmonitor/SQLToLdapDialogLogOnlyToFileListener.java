package com.britefen.progressmonitor;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

class SQLToLdapDialogLogOnlyToFileListener
  extends SelectionAdapter
{
  private SQLToLdapDialog dialog;
  private final Composite parent;

  SQLToLdapDialogLogOnlyToFileListener(SQLToLdapDialog dialog, Composite parent)
  {
    this.dialog = dialog;
    this.parent = parent;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    // When selected, the split pane is disposed and the shell shrinks to 238 pixels high. When
    // cleared, the pane is rebuilt and the shell grows to 740 pixels high.
    if (this.dialog.logOnlyToFileButton.getSelection())
    {
      this.dialog.tableArea.dispose();
      
      this.parent.getShell().setSize(800, 238);
    }
    else
    {
      this.dialog.createSplitPane(this.dialog.formArea);
      this.dialog.setStart();
      
      // The file name is read before startLoadingFile so the load uses the current text field
      // value.
      this.dialog.fileName = this.dialog.fileNameCombo.getText();
      // Earlier rows are cleared so the new parse does not append to them.
      this.dialog.tableViewer.getTable().removeAll();
      
      this.dialog.setMessage("Parsing SQL File, please wait...", IMessageProvider.INFORMATION);
      this.dialog.startLoadingFile();
      
      this.parent.getShell().setSize(800, 740);
    }
    this.dialog.importRunning = this.dialog.logOnlyToFileButton.getSelection();
    
    this.dialog.skipAllErrors = true;
  }
}
