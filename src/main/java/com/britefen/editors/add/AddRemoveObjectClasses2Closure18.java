/*
 * Column sorter ordering AdvLdapAttribute rows by their required flag.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses2Closure18 extends ColumnViewerSorter {

	 protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
	  AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
	  AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
	  // Boolean.compareTo places false before true, so in ascending order optional attributes come
	  // first and required ones after them.
	  return new Boolean(p1.required).compareTo(new Boolean(p2.required));
	 }

	AddRemoveObjectClasses2Closure18(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}
}
