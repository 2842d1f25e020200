package com.britefen.groups;

import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the name column alphabetically, ignoring case.
 */
class SpecifyGroupContainersDialogNameSorter extends ColumnViewerSorter {
   SpecifyGroupContainersDialogNameSorter(SpecifyGroupContainersDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object e1, Object e2) {
      MembersDO o1 = (MembersDO)e1;
      MembersDO o2 = (MembersDO)e2;
      // A null name would throw here.
      return o1.name.compareToIgnoreCase(o2.name);
   }
}
