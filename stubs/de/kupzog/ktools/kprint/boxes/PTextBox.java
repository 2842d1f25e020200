/*
 * Stand-in for de.kupzog.ktools.kprint: a box of text, wrapped at its width and at line breaks.
 */
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.GC;

public class PTextBox extends PBox {

	protected String text = "";
	protected PTextStyle textStyle = new PTextStyle();

	public PTextBox(PContainer parent, int style) {
		super(parent, style);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public PTextStyle getTextStyle() {
		return textStyle;
	}

	protected String getText(PRenderContext rc) {
		return text;
	}

	int naturalWidth(PRenderContext rc) {
		setFont(rc, rc.gc, textStyle.fontSize, textStyle.bold);
		int w = 0;
		for (String l : getText(rc).split("\r?\n", -1)) {
			w = Math.max(w, rc.gc.textExtent(l).x);
		}
		return w;
	}

	List<String> lines(PRenderContext rc, int width) {
		GC gc = rc.gc;
		setFont(rc, gc, textStyle.fontSize, textStyle.bold);
		List<String> out = new ArrayList<String>();
		for (String para : getText(rc).split("\r?\n", -1)) {
			String line = "";
			for (String word : para.split("(?<= )")) {
				String tryLine = line + word;
				if (line.length() > 0 && gc.textExtent(tryLine).x > width) {
					out.add(line);
					line = word;
				} else {
					line = tryLine;
				}
			}
			out.add(line);
		}
		return out;
	}

	int lineCount(PRenderContext rc, int width) {
		return lines(rc, width).size();
	}

	int lineHeight(PRenderContext rc) {
		setFont(rc, rc.gc, textStyle.fontSize, textStyle.bold);
		return rc.gc.getFontMetrics().getHeight();
	}

	void drawLine(PRenderContext rc, int line, int x, int y, int width) {
		String s = lines(rc, width).get(line);
		int w = rc.gc.textExtent(s).x;
		int dx = 0;
		if (textStyle.textAlign == PTextStyle.ALIGN_CENTER) {
			dx = (width - w) / 2;
		} else if (textStyle.textAlign == PTextStyle.ALIGN_RIGHT) {
			dx = width - w;
		}
		rc.gc.drawText(s, x + Math.max(0, dx), y, true);
	}
}
