/*
 * Sorter for the required column. Boolean comparison places false before true, so in ascending
 * order optional attributes come before required ones.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClassesDialogClosure24 extends ColumnViewerSorter {
	AddRemoveObjectClassesDialogClosure24(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		final AdvLdapAttribute attribute1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute attribute2 = (AdvLdapAttribute) e2;
		return new Boolean(attribute1.required).compareTo(new Boolean(attribute2.required));									  
	}
}
