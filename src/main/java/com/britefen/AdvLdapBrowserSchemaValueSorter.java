package com.britefen;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Column sorter that orders schema attributes by their value, ignoring case, so "cn" and "CN"
 * compare equal.
 */
class AdvLdapBrowserSchemaValueSorter extends ColumnViewerSorter {
   AdvLdapBrowserSchemaValueSorter(AdvLdapBrowser browser, ColumnViewer viewer, TableViewerColumn column) {
      super(viewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object first, Object second) {
      SchemaAttribute firstAttribute = (SchemaAttribute)first;
      SchemaAttribute secondAttribute = (SchemaAttribute)second;
      // Throws if either value is null.
      return firstAttribute.value.compareToIgnoreCase(secondAttribute.value);
   }
}
