/*
 * Stand-in for de.kupzog.ktools.kprint.gui.PrintPreview (KPrint print preview window): shows the
 * pages of a PDocument one at a time with page and zoom buttons, and prints them through SWT's
 * Printer after a PrintDialog. Only the members AdvLdapMainApp calls exist.
 */
package de.kupzog.ktools.kprint.gui;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import de.kupzog.ktools.kprint.boxes.PContainer;
import de.kupzog.ktools.kprint.boxes.PDocument;
import de.kupzog.ktools.kprint.boxes.PRenderContext;

public class PrintPreview {

	private Shell parent;
	private String title;
	private Image icon;
	private PDocument document;
	private Shell shell;
	private Canvas canvas;
	private Label pageLabel;
	private int page;
	private int pageCount = 1;
	private double zoom = 1.0;

	public PrintPreview(Shell parent, String title, Image icon, PDocument document) {
		this.parent = parent;
		this.title = title;
		this.icon = icon;
		this.document = document;
	}

	/** Opens the preview window and returns when it is closed. */
	public void open() {
		Display display = parent != null ? parent.getDisplay() : Display.getDefault();
		shell = parent != null ? new Shell(parent, SWT.SHELL_TRIM) : new Shell(display, SWT.SHELL_TRIM);
		shell.setText(title);
		shell.setData(this);
		if (icon != null) {
			shell.setImage(icon);
		}
		shell.setLayout(new GridLayout(1, false));
		Composite bar = new Composite(shell, SWT.NONE);
		bar.setLayout(new GridLayout(6, false));
		addButton(bar, "Print", () -> onPrint());
		addButton(bar, "<", () -> showPage(page - 1));
		pageLabel = new Label(bar, SWT.CENTER);
		// reserves the width of the longest page text
		pageLabel.setText("Page 9999 / 9999");
		addButton(bar, ">", () -> showPage(page + 1));
		addButton(bar, "Zoom +", () -> { zoom *= 1.25; canvas.redraw(); });
		addButton(bar, "Zoom -", () -> { zoom /= 1.25; canvas.redraw(); });
		canvas = new Canvas(shell, SWT.BORDER | SWT.DOUBLE_BUFFERED);
		canvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		canvas.setBackground(display.getSystemColor(SWT.COLOR_DARK_GRAY));
		canvas.addPaintListener(e -> paint(e.gc));
		shell.setSize(700, 850);
		shell.layout();
		// starts with the whole page fitting the window
		double pageWidthPx = document.getPageWidth() * display.getDPI().x / 2.54;
		double pageHeightPx = document.getPageHeight() * display.getDPI().x / 2.54;
		zoom = Math.min(1.0, Math.min((canvas.getClientArea().width - 20) / pageWidthPx,
				(canvas.getClientArea().height - 20) / pageHeightPx));
		showPage(0);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

	private void addButton(Composite bar, String text, Runnable action) {
		Button button = new Button(bar, SWT.PUSH);
		button.setText(text);
		button.addListener(SWT.Selection, e -> action.run());
	}

	private void showPage(int newPage) {
		page = Math.max(0, Math.min(newPage, pageCount - 1));
		canvas.redraw();
	}

	private void paint(GC gc) {
		Display display = canvas.getDisplay();
		double ppc = display.getDPI().x / 2.54 * zoom;
		PRenderContext rc = document.createContext(gc, display, ppc, zoom);
		try {
			List<List<PContainer.Strip>> pages = document.paginate(rc);
			pageCount = pages.size();
			page = Math.min(page, pageCount - 1);
			int w = (int) Math.round(document.getPageWidth() * ppc);
			int h = (int) Math.round(document.getPageHeight() * ppc);
			Rectangle area = canvas.getClientArea();
			int x = Math.max(10, (area.width - w) / 2);
			int y = 10;
			gc.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
			gc.fillRectangle(x, y, w, h);
			gc.setForeground(display.getSystemColor(SWT.COLOR_BLACK));
			document.drawPage(rc, pages, page, x, y);
		} finally {
			rc.dispose();
		}
		if (!pageLabel.isDisposed()) {
			pageLabel.setText("Page " + (page + 1) + " / " + pageCount);
			pageLabel.getParent().layout();
		}
	}

	/** Asks for a printer and prints every page of the document. */
	public void onPrint() {
		Shell dialogParent = shell != null && !shell.isDisposed() ? shell : parent;
		Shell tempShell = dialogParent == null ? new Shell(Display.getDefault()) : null;
		PrintDialog dialog = new PrintDialog(tempShell != null ? tempShell : dialogParent, SWT.NONE);
		PrinterData data = dialog.open();
		if (tempShell != null) {
			tempShell.dispose();
		}
		if (data == null) {
			return;
		}
		// the page is laid out in the document's orientation (landscape: wider than high)
		data.orientation = document.getPageWidth() > document.getPageHeight() ? PrinterData.LANDSCAPE : PrinterData.PORTRAIT;
		Printer printer = new Printer(data);
		try {
			if (!printer.startJob(title)) {
				return;
			}
			GC gc = new GC(printer);
			Point dpi = printer.getDPI();
			Rectangle trim = printer.computeTrim(0, 0, 0, 0);
			PRenderContext rc = document.createContext(gc, printer, dpi.x / 2.54, 1.0);
			try {
				List<List<PContainer.Strip>> pages = document.paginate(rc);
				for (int i = 0; i < pages.size(); i++) {
					printer.startPage();
					gc.setForeground(printer.getSystemColor(SWT.COLOR_BLACK));
					document.drawPage(rc, pages, i, trim.x, trim.y);
					printer.endPage();
				}
			} finally {
				rc.dispose();
				gc.dispose();
			}
			printer.endJob();
		} finally {
			printer.dispose();
		}
	}

	public void close() {
		if (shell != null && !shell.isDisposed()) {
			shell.dispose();
		}
	}
}
