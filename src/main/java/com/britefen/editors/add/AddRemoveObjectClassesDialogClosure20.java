/*
 * Sorter for the type column that compares attributeType strings without regard to case, so
 * "Directory String" and "directory string" compare as equal.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClassesDialogClosure20 extends ColumnViewerSorter {
	AddRemoveObjectClassesDialogClosure20(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		final AdvLdapAttribute attribute1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute attribute2 = (AdvLdapAttribute) e2;
		return attribute1.attributeType.compareToIgnoreCase(attribute2.attributeType);									  
	}
}
