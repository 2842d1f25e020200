/*
 * Sets an event's height to eight sixths of the current font height.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class NewEntryClosure38 implements Listener {

    NewEntryClosure38(NewEntry editor) {}

    public void handleEvent(Event event) {
        GC gc = event.gc;
        FontMetrics fontMetrics = gc.getFontMetrics();
        // Integer arithmetic truncates: a font height of 12 gives 96 / 6 = 16, and 13 gives 104 /
        // 6 = 17.
        event.height = (fontMetrics.getHeight() << 3) / 6;

    }
}
