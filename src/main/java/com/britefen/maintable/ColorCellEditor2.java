package com.britefen.maintable;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

/**
 * Dialog cell editor for RGB values. The cell shows a color swatch followed by the "(r,g,b)" text,
 * and the dialog button opens a ColorDialog.
 */
public class ColorCellEditor2 extends DialogCellEditor {

	/**
	 * The composite widget.
	 */
	private Composite swatchComposite;

	/**
	 * The label hosting the image (color swatch)
	 */
	Label swatchLabel;

	/**
	 * The label hosting text (the RGB value)
	 */
	Label valueLabel;

	/**
	 * The image displayed
	 */
	private Image swatchImage;

	/**
	 * Creates an RGB cell editor with no control
	 * 
	 * @param parent
	 *            the parent widget
	 */
	public ColorCellEditor2(Composite parent) {
		this(parent, SWT.NONE);
	}

	/**
	 * Creates an RGB cell editor with no control
	 * 
	 * @param parent
	 *            the parent widget
	 * @param style
	 *            the style bits
	 */
	public ColorCellEditor2(Composite parent, int style) {
		super(parent, style);
		// initializes the value to black so that it's not null.
		RGB rgb = new RGB(0, 0, 0);
		// The super constructor has already built the contents, so the labels exist when the value
		// is set here.
		this.doSetValue(rgb);
	}

	private static final int BORDER_SIZE = 1;

	private static final int OFFSET = 6;

	private static final int SPACING = 6;

	/**
	 * Creates the image data to use in the color swatch
	 * 
	 * @param control
	 *            the control on which the editor appears
	 * @param rgb
	 *            the rgb for the color image
	 * @return an ImageData representing the color swatch
	 */

	private static ImageData createSwatchImageData(Control control, RGB rgb) {
		// The swatch is one pixel shorter than a row so it fits inside it. Any other control gets
		// a fixed height of 16.
		int swatchHeight;
		if (control instanceof Table) {
			swatchHeight = ((Table) control).getItemHeight() - 1;
		} else if (control instanceof Tree) {
			swatchHeight = ((Tree) control).getItemHeight() - 1;
		} else {
			swatchHeight = 16;
		}

		// The GC is only needed to read the font ascent. It holds a native resource, so it is
		// disposed at once.
		GC gc = new GC(control);
		FontMetrics metrics = gc.getFontMetrics();
		int lineHeight = metrics.getAscent();
		gc.dispose();

		// The square's side is the font ascent, capped at the swatch height so the square never
		// overflows the image.
		if (lineHeight > swatchHeight)
			lineHeight = swatchHeight;

		// Example: item height 17 and ascent 12 give a swatch height of 16, a width of 12 + 6 = 18
		// and a margin of (16 - 12) / 2 = 2.
		int swatchWidth = lineHeight + OFFSET;
		int swatchMargin = (swatchHeight - lineHeight) / 2;
		RGB black = new RGB(0, 0, 0);
		// Palette index 0 is the background, 1 is the black border and 2 is the chosen color. A
		// depth of 4 bits leaves room for all three.
		PaletteData palette = new PaletteData(new RGB[] { black, black, rgb });
		ImageData swatchData = new ImageData(swatchWidth, swatchHeight, 4,
				palette);
		// Pixels left at index 0 become see-through via the mask built in updateContents.
		swatchData.transparentPixel = 0;

		// aa is the last index, so row and column 0 and aa form a one-pixel border. The square is
		// shifted right by OFFSET and down by swatchMargin.
		int aa = lineHeight - 1;
		for (int i = 0; i < lineHeight; i++) {
			for (int j = 0; j < lineHeight; j++) {
				if (j == 0 || i == 0 || j == aa || i == aa) {
					// create the border pixels
					swatchData.setPixel(j + OFFSET, i + swatchMargin, 1);
				} else {
					// All pixels which are not part of the border are colored
					// with the color representthing the color
					swatchData.setPixel(j + OFFSET, i + swatchMargin, 2);
				}
			}
		}

		return swatchData;
	}

	/*
	 * (non-Javadoc) Method declared on DialogCellEditor.
	 */
	protected Control createContents(Composite cell) {
		Color bg = cell.getBackground();
		// The composite and both labels take the cell's background so the editor matches the row.
		swatchComposite = new Composite(cell, getStyle());

		swatchComposite.setBackground(bg);
		swatchComposite.setLayout(new ColorCellLayout());

		swatchLabel = new Label(swatchComposite, SWT.LEFT);
		swatchLabel.setBackground(bg);

		valueLabel = new Label(swatchComposite, SWT.LEFT);
		valueLabel.setBackground(bg);
		valueLabel.setFont(cell.getFont());

		return swatchComposite;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	public void dispose() {
		// The swatch image is a native resource owned by this editor. It is freed before the
		// superclass disposes the controls.
		if (swatchImage != null) {
			swatchImage.dispose();
			swatchImage = null;
		}
		super.dispose();
	}

	/*
	 * (non-Javadoc) Method declared on DialogCellEditor.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		ColorDialog dialog = new ColorDialog(cellEditorWindow.getShell());
		Object value = getValue();
		if (value != null) {
			dialog.setRGB((RGB) value);
		}
		// The result of open is not checked; the value returned is whatever getRGB holds
		// afterwards.
		dialog.open();
		return dialog.getRGB();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void updateContents(Object value) {
		// A null value is drawn as black, matching the constructor.
		RGB rgb = (RGB) value;
		if (rgb == null) {
			rgb = new RGB(0, 0, 0);
		}

		// The previous swatch is disposed before it is replaced, so the editor holds at most one
		// image.
		if (swatchImage != null) {
			swatchImage.dispose();
		}

		ImageData imageData = createSwatchImageData(swatchLabel.getParent()
				.getParent(), rgb);
		// The mask comes from transparentPixel, so index-0 pixels are not painted.
		ImageData maskData = imageData.getTransparencyMask();
		swatchImage = new Image(swatchLabel.getDisplay(), imageData, maskData);

		swatchLabel.setImage(swatchImage);

		valueLabel.setText("(" + rgb.red + "," + rgb.green + "," + rgb.blue
				+ ")"); //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

	}

	/**
	 * The layout takes care of placing the color swatch label and value label.
	 */
	private class ColorCellLayout extends Layout {

		public Point computeSize(Composite editor, int wHint, int hHint,
				boolean force) {
			// When both hints are given, they are used unchanged.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
				return new Point(wHint, hHint);
			}

			Point labelSize = swatchLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT,
					force);
			Point valueSize = valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT,
					force);

			// Width is swatch + SPACING + text, and height is the taller of the two labels.
			return new Point(labelSize.x + SPACING + valueSize.x, Math.max(
					labelSize.y, valueSize.y));
		}

		public void layout(Composite editor, boolean flush) {
			Rectangle bounds = editor.getClientArea();
			Point labelSize = swatchLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT,
					flush);
			Point valueSize = valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT,
					flush);

			int valueTop = (bounds.height - valueSize.y) / 2;
			// Clamped so the text never starts above the top when the area is shorter than the
			// label.
			valueTop = (valueTop < 0) ? 0 : valueTop;

			// set the position of the label
			swatchLabel.setBounds(-BORDER_SIZE, 0, labelSize.x, labelSize.y);

			// Both labels are shifted left by BORDER_SIZE.
			valueLabel.setBounds(labelSize.x + SPACING - BORDER_SIZE, valueTop,
					bounds.width - labelSize.x - SPACING, bounds.height);
		}

	}

}
