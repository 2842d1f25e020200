/*
 * Stand-in for de.kupzog.ktools.kprint: prints the columns and rows of an SWT Table (in the
 * table's column order, widths scaled down to the page when wider); the header row is repeated
 * on each page.
 */
package de.kupzog.ktools.kprint.boxes;

import java.util.List;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SWTPTable extends PBox {

	private String[] headers = new String[0];
	private int[] columnWidths = new int[0];
	private String[][] rows = new String[0][];
	private PTableBoxProvider boxProvider = new PTableBoxProvider();
	private int[] scaled;

	public SWTPTable(PContainer parent) {
		super(parent, POS_BELOW | GRAB);
	}

	/** Takes a copy of the table's texts now, so the preview does not depend on the widget. */
	public void setTable(Table table) {
		int[] order = table.getColumnOrder();
		int count = table.getColumnCount();
		headers = new String[count];
		columnWidths = new int[count];
		for (int i = 0; i < count; i++) {
			TableColumn column = table.getColumn(order[i]);
			headers[i] = column.getText();
			columnWidths[i] = column.getWidth();
		}
		TableItem[] items = table.getItems();
		rows = new String[items.length][];
		for (int r = 0; r < items.length; r++) {
			rows[r] = new String[count];
			for (int i = 0; i < count; i++) {
				rows[r][i] = items[r].getText(order[i]);
			}
		}
	}

	public void setBoxProvider(PTableBoxProvider boxProvider) {
		this.boxProvider = boxProvider;
	}

	boolean isTable() {
		return true;
	}

	int lineHeight(PRenderContext rc) {
		return boxProvider.rowHeight(rc, false);
	}

	void drawLine(PRenderContext rc, int line, int x, int y, int width) {
	}

	/** One strip per row; row -1 is the header. */
	void addStrips(PRenderContext rc, int width, List<PContainer.Strip> strips) {
		scaled = new int[columnWidths.length];
		double total = 0;
		for (int w : columnWidths) {
			total += w;
		}
		// screen pixels to output pixels at 96 dpi, shrunk to the page width when wider
		double factor = rc.pixelsPerCm / (96 / 2.54);
		if (total * factor > width) {
			factor = width / total;
		}
		for (int i = 0; i < columnWidths.length; i++) {
			scaled[i] = (int) (columnWidths[i] * factor);
		}
		for (int r = -1; r < rows.length; r++) {
			PContainer.Strip strip = new PContainer.Strip();
			strip.table = this;
			strip.tableRow = r;
			strip.height = boxProvider.rowHeight(rc, r < 0);
			strips.add(strip);
		}
	}

	void drawRow(PRenderContext rc, int row, int x, int y) {
		int height = boxProvider.rowHeight(rc, row < 0);
		int cx = x;
		for (int i = 0; i < scaled.length; i++) {
			if (scaled[i] <= 0) {
				continue;
			}
			boxProvider.drawCell(rc, row < 0 ? headers[i] : rows[row][i], cx, y, scaled[i], height, row < 0);
			cx += scaled[i];
		}
	}
}
