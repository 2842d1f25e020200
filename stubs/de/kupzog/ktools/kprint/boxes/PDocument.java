/*
 * Stand-in for de.kupzog.ktools.kprint (KPrint print layout library): a printable document with
 * page size and margins in cm, a content scale, a first-page header and footer (optionally on all
 * pages) and a body of boxes broken into pages.
 */
package de.kupzog.ktools.kprint.boxes;

import java.util.ArrayList;
import java.util.List;

public class PDocument extends PContainer {

	private double pageWidth;
	private double pageHeight;
	private double marginTop;
	private double marginRight;
	private double marginBottom;
	private double marginLeft;
	private double scale;
	private String title;
	private PContainer header = new PContainer();
	private PContainer footer = new PContainer();
	private boolean allHeaders;
	private boolean allFooters;

	public PDocument(double pageWidth, double pageHeight, double marginTop, double marginRight,
			double marginBottom, double marginLeft, double scale, String title) {
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.marginTop = marginTop;
		this.marginRight = marginRight;
		this.marginBottom = marginBottom;
		this.marginLeft = marginLeft;
		this.scale = scale > 0 ? scale : 1.0;
		this.title = title;
	}

	public PContainer getFirstHeader() {
		return header;
	}

	public PContainer getFirstFooter() {
		return footer;
	}

	public void setAllHeadersLikeFirst() {
		allHeaders = true;
	}

	public void setAllFootersLikeFirst() {
		allFooters = true;
	}

	public String getTitle() {
		return title;
	}

	public double getPageWidth() {
		return pageWidth;
	}

	public double getPageHeight() {
		return pageHeight;
	}

	public double getScale() {
		return scale;
	}

	/** The body strips of each page. */
	public List<List<Strip>> paginate(PRenderContext rc) {
		int width = contentWidth(rc);
		int headerHeight = header.height(rc, width);
		int footerHeight = footer.height(rc, width);
		int bodyHeight = rc.cm((pageHeight - marginTop - marginBottom) / scale);
		List<List<Strip>> pages = new ArrayList<List<Strip>>();
		List<Strip> page = new ArrayList<Strip>();
		int used = 0;
		int available = bodyHeight - headerHeight - (allFooters ? footerHeight : 0);
		Strip tableHeader = null;
		for (Strip strip : layout(rc, width)) {
			if (strip.table != null && strip.tableRow < 0) {
				tableHeader = strip;
			} else if (strip.table == null) {
				tableHeader = null;
			}
			if (used + strip.height > available && !page.isEmpty()) {
				pages.add(page);
				page = new ArrayList<Strip>();
				used = 0;
				available = bodyHeight - (allHeaders ? headerHeight : 0) - (allFooters ? footerHeight : 0);
				if (tableHeader != null && strip != tableHeader) {
					page.add(tableHeader);
					used += tableHeader.height;
				}
			}
			page.add(strip);
			used += strip.height;
		}
		pages.add(page);
		return pages;
	}

	private int contentWidth(PRenderContext rc) {
		return rc.cm((pageWidth - marginLeft - marginRight) / scale);
	}

	/**
	 * Draws page pageIndex (0-based) with the page's top left corner at (x, y) of rc's device.
	 * rc must measure with the document scale applied (see createContext).
	 */
	public void drawPage(PRenderContext rc, List<List<Strip>> pages, int pageIndex, int x, int y) {
		int width = contentWidth(rc);
		rc.pageNumber = pageIndex + 1;
		rc.pageCount = pages.size();
		int left = x + rc.cm(marginLeft / scale);
		int top = y + rc.cm(marginTop / scale);
		int cy = top;
		if (pageIndex == 0 || allHeaders) {
			for (Strip s : header.layout(rc, width)) {
				s.draw(rc, left, cy);
				cy += s.height;
			}
		}
		for (Strip s : pages.get(pageIndex)) {
			s.draw(rc, left, cy);
			cy += s.height;
		}
		if (pageIndex == 0 || allFooters) {
			List<Strip> footerStrips = footer.layout(rc, width);
			int fy = y + rc.cm((pageHeight - marginBottom) / scale) - footer.height(rc, width);
			for (Strip s : footerStrips) {
				s.draw(rc, left, fy);
				fy += s.height;
			}
		}
	}

	/**
	 * A context drawing this document on a device whose output has the given pixels per cm; the
	 * document scale shrinks or grows everything on the page, zoom only the preview.
	 */
	public PRenderContext createContext(org.eclipse.swt.graphics.GC gc, org.eclipse.swt.graphics.Device device,
			double pixelsPerCm, double zoom) {
		return new PRenderContext(gc, device, pixelsPerCm * scale, zoom * scale);
	}
}
