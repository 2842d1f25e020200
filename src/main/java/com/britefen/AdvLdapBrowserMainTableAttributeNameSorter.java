package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts attribute table rows by attribute name, ignoring case; the browser argument is accepted
 * but not kept.
 */
class AdvLdapBrowserMainTableAttributeNameSorter extends ColumnViewerSorter {
   AdvLdapBrowserMainTableAttributeNameSorter(AdvLdapBrowser browser, ColumnViewer columnViewer, TableViewerColumn column) {
      super(columnViewer, column);
   }

   @Override
   protected int doCompare(Viewer viewer, Object first, Object second) {
      AdvLdapAttribute firstAttribute = (AdvLdapAttribute)first;
      AdvLdapAttribute secondAttribute = (AdvLdapAttribute)second;
      // Assumes both rows are AdvLdapAttribute with non-null names, otherwise the cast or compare
      // throws.
      return firstAttribute.attribute.compareToIgnoreCase(secondAttribute.attribute);
   }
}
