/*
 * Stand-in for de.kupzog.ktools.kprint: empty vertical space (height in cm).
 */
package de.kupzog.ktools.kprint.boxes;

public class PVSpace extends PBox {

	private double height;

	public PVSpace(PContainer parent, double height) {
		super(parent, GRAB);
		this.height = height;
	}

	boolean fullRow() {
		return true;
	}

	int lineHeight(PRenderContext rc) {
		return rc.cm(height);
	}

	void drawLine(PRenderContext rc, int line, int x, int y, int width) {
	}
}
