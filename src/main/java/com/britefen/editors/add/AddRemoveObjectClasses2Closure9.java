/*
 * Column sorter ordering AdvLdapAttribute rows by attribute name, ignoring case.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses2Closure9 extends ColumnViewerSorter {

	 protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
	  AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
	  AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
	  // For example "mail" against "CN" gives a positive result, so CN sorts first. Both names
	  // must be non-null.
	  return p1.attribute.compareToIgnoreCase(p2.attribute);
	 }

	AddRemoveObjectClasses2Closure9(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}
}
