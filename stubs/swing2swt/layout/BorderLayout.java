/*
 * Stand-in for the swing2swt BorderLayout (not available from a package registry): an SWT layout that
 * places children by their layout data NORTH, SOUTH, EAST, WEST or CENTER (the default), with gaps.
 */
package swing2swt.layout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class BorderLayout extends Layout {
	public static final String NORTH = "North";
	public static final String SOUTH = "South";
	public static final String EAST = "East";
	public static final String WEST = "West";
	public static final String CENTER = "Center";

	private final int hgap;
	private final int vgap;

	public BorderLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}

	private static Control find(Composite composite, String region) {
		for (Control child : composite.getChildren()) {
			Object data = child.getLayoutData();
			if (region.equals(data) || (CENTER.equals(region) && !(data instanceof String))) {
				return child;
			}
		}
		return null;
	}

	private static Point size(Control control, int wHint, int hHint, boolean flush) {
		return control == null ? new Point(0, 0) : control.computeSize(wHint, hHint, flush);
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Point n = size(find(composite, NORTH), wHint, SWT.DEFAULT, flushCache);
		Point s = size(find(composite, SOUTH), wHint, SWT.DEFAULT, flushCache);
		Point e = size(find(composite, EAST), SWT.DEFAULT, SWT.DEFAULT, flushCache);
		Point w = size(find(composite, WEST), SWT.DEFAULT, SWT.DEFAULT, flushCache);
		Point c = size(find(composite, CENTER), SWT.DEFAULT, SWT.DEFAULT, flushCache);
		int width = Math.max(Math.max(n.x, s.x), w.x + c.x + e.x + 2 * hgap);
		int height = n.y + s.y + Math.max(c.y, Math.max(w.y, e.y)) + 2 * vgap;
		return new Point(wHint == SWT.DEFAULT ? width : wHint, hHint == SWT.DEFAULT ? height : hHint);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		int top = area.y;
		int bottom = area.y + area.height;
		int left = area.x;
		int right = area.x + area.width;
		Control north = find(composite, NORTH);
		if (north != null) {
			int h = size(north, area.width, SWT.DEFAULT, flushCache).y;
			north.setBounds(left, top, area.width, h);
			top += h + vgap;
		}
		Control south = find(composite, SOUTH);
		if (south != null) {
			int h = size(south, area.width, SWT.DEFAULT, flushCache).y;
			south.setBounds(left, bottom - h, area.width, h);
			bottom -= h + vgap;
		}
		Control west = find(composite, WEST);
		if (west != null) {
			int w = size(west, SWT.DEFAULT, bottom - top, flushCache).x;
			west.setBounds(left, top, w, bottom - top);
			left += w + hgap;
		}
		Control east = find(composite, EAST);
		if (east != null) {
			int w = size(east, SWT.DEFAULT, bottom - top, flushCache).x;
			east.setBounds(right - w, top, w, bottom - top);
			right -= w + hgap;
		}
		Control center = find(composite, CENTER);
		if (center != null) {
			center.setBounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
		}
	}
}
