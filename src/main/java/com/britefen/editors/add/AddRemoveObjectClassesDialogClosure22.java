/*
 * Sorter for the size column that compares sizes as numbers, not text. For example, 9 sorts before
 * 10, although the string "10" would sort before "9".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClassesDialogClosure22 extends ColumnViewerSorter {
	AddRemoveObjectClassesDialogClosure22(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		final AdvLdapAttribute attribute1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute attribute2 = (AdvLdapAttribute) e2;
		return new Integer(attribute1.size).compareTo(new Integer(attribute2.size)); 									  
	}
}
