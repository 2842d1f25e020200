/*
 * Sorts attribute table rows by attribute type, ignoring case, for the ColumnViewerSorter base
 * class. Types that differ only in case, such as "String" and "string", compare as equal.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses1Closure16 extends ColumnViewerSorter {
    AddRemoveObjectClasses1Closure16(ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
        final AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
        return p1.attributeType.compareToIgnoreCase(p2.attributeType);
    }
}
