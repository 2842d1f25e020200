/*
 * Column sorter ordering AdvLdapAttribute rows by size, smallest first in ascending order.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses2Closure16 extends ColumnViewerSorter {

	 protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
	  AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
	  AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
	  // Integer.compareTo compares the two sizes directly rather than subtracting them, so sizes
	  // far apart such as Integer.MIN_VALUE and 1 still order correctly.
	  return new Integer(p1.size).compareTo(new Integer(p2.size));
	 }

	AddRemoveObjectClasses2Closure16(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}
}
