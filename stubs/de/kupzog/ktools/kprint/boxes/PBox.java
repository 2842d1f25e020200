/*
 * Stand-in for de.kupzog.ktools.kprint (KPrint print layout library): a box of a print document.
 * Written from the calls of AdvLdapMainApp.showPrintPreview; only those members exist.
 * Style bits: POS_BELOW starts a new row, ROW_ALIGN puts the box in the row of the box before it,
 * GRAB lets the box share the width left in its row (else it takes its natural width).
 */
package de.kupzog.ktools.kprint.boxes;

import org.eclipse.swt.graphics.GC;

public abstract class PBox {

	public static final int POS_BELOW = 1;
	public static final int ROW_ALIGN = 2;
	public static final int GRAB = 4;

	protected int style;

	protected PBox(PContainer parent, int style) {
		this.style = style;
		if (parent != null) {
			parent.add(this);
		}
	}

	boolean grabs() {
		return (style & GRAB) != 0;
	}

	/** Natural width in pixels (used when the box does not grab). */
	int naturalWidth(PRenderContext rc) {
		return 0;
	}

	/** Number of line strips this box needs at the given width. */
	int lineCount(PRenderContext rc, int width) {
		return 1;
	}

	/** Height in pixels of one line strip. */
	abstract int lineHeight(PRenderContext rc);

	/** Draws line strip number line into the given cell. */
	abstract void drawLine(PRenderContext rc, int line, int x, int y, int width);

	/** Lines and vertical spaces fill a row of their own. */
	boolean fullRow() {
		return isTable();
	}

	/** Splits the box into separately placed strips (only tables do). */
	boolean isTable() {
		return false;
	}

	static void setFont(PRenderContext rc, GC gc, int fontSize, boolean bold) {
		rc.useFont(gc, fontSize, bold);
	}
}
