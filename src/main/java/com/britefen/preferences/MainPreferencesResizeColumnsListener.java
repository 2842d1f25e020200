package com.britefen.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Resize listener that splits the usable table width across three columns as 35%, 40% and the
 * remainder.
 */
class MainPreferencesResizeColumnsListener extends ControlAdapter {

    MainPreferencesResizeColumnsListener(final MainPreferences preferences, final Composite composite, final Table table) {
        this.composite = composite;
        this.table = table;
    }

    public void controlResized(final ControlEvent e) {

        final Rectangle area = composite.getClientArea();

        // The results of this call and of getHeaderHeight are discarded.
        table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        // This is the client width less the table trim. For example, 500 less 4 gives 496 pixels
        // for the columns.
        final int width = area.width - table.computeTrim(0, 0, 0, 0).width;
        table.getHeaderHeight();

        final Point over = table.getSize();
        // The split is the same in both branches. The table is also resized to the client area
        // only when it is wider than the composite.
        if (over.x > area.width) {
            // horizontal bar visible
            table.getColumn(0).setWidth(width * 35 / 100);
            table.getColumn(1).setWidth(width * 40 / 100);
            // The third column takes whatever remains, so rounding loss does not leave a gap. With
            // 496 pixels the columns come to 173, 198 and 125.
            table.getColumn(2).setWidth(
                width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
            table.setSize(area.width, area.height);
            table.setSize(area.width, area.height);
        } else {
            table.getColumn(0).setWidth(width * 35 / 100);
            table.getColumn(1).setWidth(width * 40 / 100);
            table.getColumn(2).setWidth(
                width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());

        }
    }

    private final Composite composite;
    private final Table table;
}
