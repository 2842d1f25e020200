/*
 * Stand-in for de.kupzog.ktools.kprint: a horizontal line across the width (thickness in cm,
 * colour as an SWT.COLOR_* constant).
 */
package de.kupzog.ktools.kprint.boxes;

import org.eclipse.swt.SWT;

public class PHLine extends PBox {

	private double thickness;
	private int color;

	public PHLine(PContainer parent) {
		this(parent, 0.01, SWT.COLOR_BLACK);
	}

	public PHLine(PContainer parent, double thickness, int color) {
		super(parent, GRAB);
		this.thickness = thickness;
		this.color = color;
	}

	boolean fullRow() {
		return true;
	}

	int lineHeight(PRenderContext rc) {
		return Math.max(1, rc.cm(thickness));
	}

	void drawLine(PRenderContext rc, int line, int x, int y, int width) {
		rc.gc.setBackground(rc.device.getSystemColor(color));
		rc.gc.fillRectangle(x, y, width, lineHeight(rc));
	}
}
