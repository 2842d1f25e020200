package com.britefen.connection;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Supplies the port column text, kept as a String on ConnectionDO.
 */
class ConnectionDialogPortLabelProvider extends ColumnLabelProvider {
   ConnectionDialogPortLabelProvider(ConnectionDialog dialog) {
   }

   public String getText(Object element) {
      ConnectionDO connection = (ConnectionDO)element;
      return connection.port;
   }
}
