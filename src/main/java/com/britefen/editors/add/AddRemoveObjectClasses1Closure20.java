/*
 * Sorts attribute table rows by their required flag for the ColumnViewerSorter base class.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClasses1Closure20 extends ColumnViewerSorter {
    AddRemoveObjectClasses1Closure20(ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
        final AdvLdapAttribute p2 = (AdvLdapAttribute) e2;

        final Boolean bool1 = new Boolean(p1.required);
        final Boolean bool2 = new Boolean(p2.required);
        // Boolean.compareTo orders false before true, so in ascending order optional attributes
        // come before required ones, and rows with equal flags compare as 0.
        return bool1.compareTo(bool2);
    }
}
