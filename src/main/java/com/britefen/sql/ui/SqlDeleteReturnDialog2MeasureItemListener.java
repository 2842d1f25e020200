package com.britefen.sql.ui;

import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

// row height
class SqlDeleteReturnDialog2MeasureItemListener implements Listener {

	SqlDeleteReturnDialog2MeasureItemListener(SqlDeleteReturnDialog2 dialog) {
	}

	@Override
	public void handleEvent(Event event) {
		FontMetrics fontMetrics = event.gc.getFontMetrics();
		// Row height is four thirds of the font height, e.g. a 12-pixel font gives 16-pixel rows.
		event.height = 8 * fontMetrics.getHeight() / 6;
	}
}
