/*
 * Stand-in for de.kupzog.ktools.kprint: a list of boxes laid out in rows (header, footer, body).
 */
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

public class PContainer {

	protected List<PBox> children = new ArrayList<PBox>();

	void add(PBox box) {
		children.add(box);
	}

	/**
	 * One horizontal strip of output: a row of boxes at one line index, or one table row.
	 */
	public static class Strip {
		List<PBox> boxes;
		int[] widths;
		int line;
		int height;
		SWTPTable table;
		int tableRow;

		void draw(PRenderContext rc, int x, int y) {
			if (table != null) {
				table.drawRow(rc, tableRow, x, y);
				return;
			}
			int cx = x;
			for (int i = 0; i < boxes.size(); i++) {
				PBox box = boxes.get(i);
				if (line < box.lineCount(rc, widths[i])) {
					box.drawLine(rc, line, cx, y, widths[i]);
				}
				cx += widths[i];
			}
		}
	}

	/**
	 * Lays the boxes out in rows across the given width and cuts each row into line strips.
	 */
	public List<Strip> layout(PRenderContext rc, int width) {
		List<List<PBox>> rows = new ArrayList<List<PBox>>();
		for (PBox box : children) {
			if (rows.isEmpty() || (box.style & PBox.ROW_ALIGN) == 0 || box.fullRow()
					|| rows.get(rows.size() - 1).get(0).fullRow()) {
				rows.add(new ArrayList<PBox>());
			}
			rows.get(rows.size() - 1).add(box);
		}
		List<Strip> strips = new ArrayList<Strip>();
		for (List<PBox> row : rows) {
			if (row.get(0).isTable()) {
				((SWTPTable) row.get(0)).addStrips(rc, width, strips);
				continue;
			}
			int[] widths = new int[row.size()];
			int fixed = 0;
			int grabbing = 0;
			for (int i = 0; i < row.size(); i++) {
				if (row.get(i).grabs()) {
					grabbing++;
				} else {
					widths[i] = row.get(i).naturalWidth(rc);
					fixed += widths[i];
				}
			}
			int rest = Math.max(0, width - fixed);
			if (grabbing == 0 && row.size() > 0) {
				// nothing grabs: the last box moves to the right edge
				widths[row.size() - 1] += rest;
			}
			for (int i = 0; i < row.size(); i++) {
				if (row.get(i).grabs()) {
					widths[i] = rest / grabbing;
				}
			}
			int lines = 1;
			int height = 0;
			for (int i = 0; i < row.size(); i++) {
				lines = Math.max(lines, row.get(i).lineCount(rc, widths[i]));
				height = Math.max(height, row.get(i).lineHeight(rc));
			}
			for (int line = 0; line < lines; line++) {
				Strip strip = new Strip();
				strip.boxes = row;
				strip.widths = widths;
				strip.line = line;
				strip.height = height;
				strips.add(strip);
			}
		}
		return strips;
	}

	int height(PRenderContext rc, int width) {
		int h = 0;
		for (Strip s : layout(rc, width)) {
			h += s.height;
		}
		return h;
	}
}
