package com.britefen.connection;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the table by host name, ignoring case; a null hostName throws NullPointerException.
 */
class ConnectionDialogHostnameSorter extends ColumnViewerSorter {
   ConnectionDialogHostnameSorter(ConnectionDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object first, Object second) {
      ConnectionDO secondConnection = (ConnectionDO)second;
      ConnectionDO firstConnection = (ConnectionDO)first;
      return firstConnection.hostName.compareToIgnoreCase(secondConnection.hostName);
   }
}
