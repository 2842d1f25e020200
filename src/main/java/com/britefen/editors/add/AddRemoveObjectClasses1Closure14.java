/*
 * Sorts attribute table rows by value, ignoring case, for the ColumnViewerSorter base class. A
 * null value compares lower than any string, including "", so attributes without a value come
 * first in ascending order.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses1Closure14 extends ColumnViewerSorter {
    AddRemoveObjectClasses1Closure14(ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
        final AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
        int rc = 0;
        // Null values sort before non-null values, and two null values are equal.
        if (p1.value != null && p2.value != null) {
            // When both values are present, "abc" against "ABD" gives a negative result, so "abc"
            // comes first.
            rc = p1.value.compareToIgnoreCase(p2.value);
        } else if (p1.value != null) {
            rc = 1;
        } else if (p2.value != null) {
            rc = -(1);
        }
        return rc;
    }
}
