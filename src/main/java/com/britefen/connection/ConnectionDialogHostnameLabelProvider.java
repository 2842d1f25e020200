package com.britefen.connection;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Supplies the host name column text for each ConnectionDO row in the table.
 */
class ConnectionDialogHostnameLabelProvider extends ColumnLabelProvider {
   ConnectionDialogHostnameLabelProvider(ConnectionDialog dialog) {
   }

   public String getText(Object element) {
      ConnectionDO connection = (ConnectionDO)element;
      return connection.hostName;
   }
}
