package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Column sorter for the size column, sorting by value size.
 */
class AdvLdapBrowserMainTableSizeSorter extends ColumnViewerSorter {

	AdvLdapBrowserMainTableSizeSorter(AdvLdapBrowser advldapbrowser, ColumnViewer columnviewer, TableViewerColumn tableviewercolumn) {
		super(columnviewer, tableviewercolumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute advldapattribute = (AdvLdapAttribute) e1;
		AdvLdapAttribute advldapattribute1 = (AdvLdapAttribute) e2;
		return new Integer(advldapattribute.size).compareTo(new Integer(advldapattribute1.size));
	}
}
