/*
 * Column sorter that orders AdvLdapAttribute rows by their value text.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses2Closure12 extends ColumnViewerSorter {

	 /**
	  * Sorts by value ignoring case. Null values sort before non-null values, and two null
	  * values compare as equal.
	  */
	 protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
	  AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
	  AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
	  int rc;
	  // For example "beta" against "Alpha" gives a positive result, so Alpha sorts first. An
	  // attribute with no value against one holding "x" gives -1.
	  if (p1.value != null && p2.value != null) {
	   rc = p1.value.compareToIgnoreCase(p2.value);

	  }else if (p1.value != null) {
	   rc = 1;
	  }else if (p2.value != null) {
	   rc = -1;
	  }else {
	   rc = 0;

	  }
	  return rc;
	 }

	AddRemoveObjectClasses2Closure12(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}
}
