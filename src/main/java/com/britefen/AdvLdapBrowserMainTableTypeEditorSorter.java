package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Column sorter for the attribute column, sorting by attribute type.
 */
class AdvLdapBrowserMainTableTypeEditorSorter extends ColumnViewerSorter {

	AdvLdapBrowserMainTableTypeEditorSorter(AdvLdapBrowser advldapbrowser, ColumnViewer columnviewer, TableViewerColumn tableviewercolumn) {
		super(columnviewer, tableviewercolumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		// Both elements must be AdvLdapAttribute instances.
		AdvLdapAttribute advldapattribute = (AdvLdapAttribute) e1;
		AdvLdapAttribute advldapattribute1 = (AdvLdapAttribute) e2;
		// sort by attribute
		return advldapattribute.attributeType.compareToIgnoreCase(advldapattribute1.attributeType);

	}
}
