/*
 * Stand-in for de.kupzog.ktools.kprint: drawing state shared by the boxes while a page is laid out
 * or drawn on a device (printer or preview image) with a given resolution.
 */
package de.kupzog.ktools.kprint.boxes;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;

public class PRenderContext {

	public final GC gc;
	public final Device device;
	/** pixels per centimetre of the output */
	public final double pixelsPerCm;
	/** points to font height factor (zoom and document scale) */
	public final double fontFactor;
	public int pageNumber;
	public int pageCount;
	private final Map<String, Font> fonts = new HashMap<String, Font>();

	public PRenderContext(GC gc, Device device, double pixelsPerCm, double fontFactor) {
		this.gc = gc;
		this.device = device;
		this.pixelsPerCm = pixelsPerCm;
		this.fontFactor = fontFactor;
	}

	public int cm(double cm) {
		return (int) Math.round(cm * pixelsPerCm);
	}

	void useFont(GC gc, int size, boolean bold) {
		String key = size + "/" + bold;
		Font font = fonts.get(key);
		if (font == null) {
			FontData fd = device.getSystemFont().getFontData()[0];
			int height = Math.max(1, (int) Math.round(size * fontFactor));
			font = new Font(device, fd.getName(), height, bold ? SWT.BOLD : SWT.NORMAL);
			fonts.put(key, font);
		}
		gc.setFont(font);
	}

	public void dispose() {
		for (Font font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
