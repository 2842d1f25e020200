/*
 * Stand-in for de.kupzog.ktools.kprint: draws the cells of a printed table (header cells bold on
 * grey, body cells plain), each with a thin frame.
 */
package de.kupzog.ktools.kprint.boxes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;

public class PTableBoxProvider {

	public int fontSize = 8;

	public int rowHeight(PRenderContext rc, boolean header) {
		rc.useFont(rc.gc, fontSize, header);
		return rc.gc.getFontMetrics().getHeight() + rc.cm(0.1);
	}

	public void drawCell(PRenderContext rc, String text, int x, int y, int width, int height, boolean header) {
		GC gc = rc.gc;
		rc.useFont(gc, fontSize, header);
		if (header) {
			gc.setBackground(rc.device.getSystemColor(SWT.COLOR_GRAY));
			gc.fillRectangle(x, y, width, height);
		}
		gc.setForeground(rc.device.getSystemColor(SWT.COLOR_BLACK));
		gc.drawRectangle(x, y, width, height);
		int pad = rc.cm(0.05);
		String s = text == null ? "" : text.replace('\n', ' ');
		// cut the text to the cell width
		while (s.length() > 0 && gc.textExtent(s).x > width - 2 * pad) {
			s = s.substring(0, s.length() - 1);
		}
		gc.setClipping(x, y, width, height);
		gc.drawText(s, x + pad, y + pad / 2, true);
		gc.setClipping((org.eclipse.swt.graphics.Rectangle) null);
	}
}
