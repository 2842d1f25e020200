/*
 * Stand-in for de.kupzog.ktools.kprint: a text box showing the number of the page it is drawn on.
 */
package de.kupzog.ktools.kprint.boxes;

public class PPageNumber extends PTextBox {

	public PPageNumber(PContainer parent, int style) {
		super(parent, style);
	}

	protected String getText(PRenderContext rc) {
		return "Page " + rc.pageNumber + " of " + rc.pageCount;
	}
}
