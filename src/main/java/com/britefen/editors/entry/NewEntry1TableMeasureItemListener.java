package com.britefen.editors.entry;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class NewEntry1TableMeasureItemListener implements Listener {

    NewEntry1TableMeasureItemListener(final NewEntry1 editor) {
    }

    public void handleEvent(final Event event) {
        // Rows are 1.4 times the font height, truncated: a 15 pixel font gives 21, and 13 gives
        // 18.
        event.height = event.gc.getFontMetrics().getHeight() * 14 / 10;
    }
}
