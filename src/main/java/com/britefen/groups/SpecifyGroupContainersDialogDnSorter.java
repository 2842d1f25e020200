package com.britefen.groups;

import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the DN column alphabetically, ignoring case.
 */
class SpecifyGroupContainersDialogDnSorter extends ColumnViewerSorter {
   SpecifyGroupContainersDialogDnSorter(SpecifyGroupContainersDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object e1, Object e2) {
      MembersDO o1 = (MembersDO)e1;
      MembersDO o2 = (MembersDO)e2;
      return o1.dn.compareToIgnoreCase(o2.dn);
   }
}
