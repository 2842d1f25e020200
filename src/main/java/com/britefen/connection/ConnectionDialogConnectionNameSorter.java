package com.britefen.connection;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the connection table by connection name, ignoring case, so "Prod" and "prod" sort
 * together.
 */
class ConnectionDialogConnectionNameSorter extends ColumnViewerSorter {
   ConnectionDialogConnectionNameSorter(ConnectionDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object first, Object second) {
      ConnectionDO secondConnection = (ConnectionDO)second;
      ConnectionDO firstConnection = (ConnectionDO)first;
      // A null connectionName on the first element throws NullPointerException, as does a null on
      // the second.
      return firstConnection.connectionName.compareToIgnoreCase(secondConnection.connectionName);
   }
}
