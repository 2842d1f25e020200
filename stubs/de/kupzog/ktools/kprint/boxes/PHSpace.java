/*
 * Stand-in for de.kupzog.ktools.kprint: empty horizontal space (width in cm) in a row.
 */
package de.kupzog.ktools.kprint.boxes;

public class PHSpace extends PBox {

	private double width;

	public PHSpace(PContainer parent, int style, double width) {
		super(parent, style & ~GRAB);
		this.width = width;
	}

	int naturalWidth(PRenderContext rc) {
		return rc.cm(width);
	}

	int lineHeight(PRenderContext rc) {
		return 0;
	}

	void drawLine(PRenderContext rc, int line, int x, int y, int width) {
	}
}
