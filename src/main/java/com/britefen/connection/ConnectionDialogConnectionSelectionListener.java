package com.britefen.connection;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Keeps the form fields and the stored connection name in step with the table selection.
 */
class ConnectionDialogConnectionSelectionListener implements ISelectionChangedListener {
   private ConnectionDialog dialog;

   ConnectionDialogConnectionSelectionListener(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void selectionChanged(SelectionChangedEvent event) {
      // Fields are cleared first so an empty selection leaves them blank instead of showing the
      // previous connection.
      this.dialog.resetFields();
      event.getSource();
      IStructuredSelection selection = (IStructuredSelection)this.dialog.tableviewer.getSelection();
      ConnectionDO connection = (ConnectionDO)selection.getFirstElement();
      // getFirstElement returns null when nothing is selected; the name is stored only for a real
      // row.
      if(connection != null) {
         this.dialog.setConnectionValues(connection);
         this.dialog.selectedName = connection.getConnectionName();
         String name = this.dialog.selectedName;
         ReadWriteFileSingleton.setConnectionNamae(name);
      }
   }
}
