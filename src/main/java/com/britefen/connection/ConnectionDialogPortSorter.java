package com.britefen.connection;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Compares ports as text, so "10389" sorts before "389"; a null port throws NullPointerException.
 */
class ConnectionDialogPortSorter extends ColumnViewerSorter {
   ConnectionDialogPortSorter(ConnectionDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object first, Object second) {
      ConnectionDO secondConnection = (ConnectionDO)second;
      ConnectionDO firstConnection = (ConnectionDO)first;
      return firstConnection.port.compareToIgnoreCase(secondConnection.port);
   }
}
