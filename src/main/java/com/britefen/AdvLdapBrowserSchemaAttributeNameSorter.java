package com.britefen;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Column sorter that orders schema attributes by name.
 */
class AdvLdapBrowserSchemaAttributeNameSorter extends ColumnViewerSorter
{
	AdvLdapBrowserSchemaAttributeNameSorter(final AdvLdapBrowser advLdapBrowser, final ColumnViewer columnViewer, final TableViewerColumn tableViewerColumn) {
		super(columnViewer,tableViewerColumn);
	}
	
	@Override
	protected int doCompare(final Viewer viewer,final Object o,final Object o2) {
		final SchemaAttribute schemaAttribute=(SchemaAttribute)o;
		final SchemaAttribute schemaAttribute2=(SchemaAttribute)o2;
		// Case is ignored, so "cn" and "CN" compare equal and "abc" sorts before "Bcd".
		return schemaAttribute.attribute.compareToIgnoreCase(schemaAttribute2.attribute);
	}
}
