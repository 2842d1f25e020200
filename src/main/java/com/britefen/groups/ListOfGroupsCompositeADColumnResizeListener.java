package com.britefen.groups;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Resize listener that keeps the column widths in step with the composite's size.
 */
class ListOfGroupsCompositeADColumnResizeListener extends ControlAdapter
{
    private ListOfGroupsCompositeAD owner;

    ListOfGroupsCompositeADColumnResizeListener(ListOfGroupsCompositeAD owner2, final Composite composite, final Table table, final boolean wideColumn)
    {
        super();
        owner = owner2;
        // It holds the table it was given; after a refresh the old listener still points at the
        // disposed table, and controlResized2 skips any table that is disposed.
        this.composite = composite;
        this.table = table;
        this.wideColumn = wideColumn;
    }

    private final Composite composite;
    private final Table table;
    private final boolean wideColumn;

    public void controlResized(ControlEvent e)
    {
        owner.controlResized2(composite,table, wideColumn);
    }
}
