/*
 * Sorts attribute table rows by their integer size, in ascending numeric order, for the
 * ColumnViewerSorter base class.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses1Closure18 extends ColumnViewerSorter {
    AddRemoveObjectClasses1Closure18(ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
        final AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

        final Integer size1 = new Integer(p1.size);
        final Integer size2 = new Integer(p2.size);
        // Comparing as Integer keeps numeric order, so size 9 sorts before size 10; comparing the
        // text would put "10" before "9".
        return size1.compareTo(size2);
    }
}
