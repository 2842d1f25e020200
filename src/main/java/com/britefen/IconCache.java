package com.britefen;

import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * Holds the stock images of the tree and table items and the stock cursors, loaded once per
 * display. The index constants are Integers so that callers can store them as item data.
 */
public class IconCache {

	private static IconCache iconCache = null;

	// Stock images
	public static final Integer iconClosedFolder = Integer.valueOf(0);
	public static final Integer iconOpenFolder = Integer.valueOf(1);
	public static final Integer iconClosedFolderEmpty = Integer.valueOf(2);
	public static final Integer iconOpenFolderEmpty = Integer.valueOf(3);
	public static final Integer usergold = Integer.valueOf(4);
	public static final Integer userDisabled = Integer.valueOf(5);
	public static final Integer userLockedOut = Integer.valueOf(6);
	public static final Integer groupgold = Integer.valueOf(7);
	public static final Integer grouplong = Integer.valueOf(8);
	public static final Integer groupDisabled = Integer.valueOf(9);
	public static final Integer groupinherited = Integer.valueOf(10);
	public static final Integer printer = Integer.valueOf(11);
	public static final Integer printerDisabled = Integer.valueOf(12);
	public static final Integer print_Server = Integer.valueOf(13);
	public static final Integer server = Integer.valueOf(14);
	public static final Integer contact = Integer.valueOf(15);
	public static final Integer contactDisabled = Integer.valueOf(16);
	public static final Integer sharedFolder = Integer.valueOf(17);
	public static final Integer sharedFolderDisabled = Integer.valueOf(18);
	public static final Integer computer = Integer.valueOf(19);
	public static final Integer computerDisabled = Integer.valueOf(20);
	public static final Integer domain = Integer.valueOf(21);
	public static final Integer alias = Integer.valueOf(22);
	public static final Integer x509userCertificate = Integer.valueOf(23);
	public static final Integer attributes = Integer.valueOf(24);
	public static final Integer objectType = Integer.valueOf(25);
	public static final Integer checked = Integer.valueOf(26);
	public static final Integer unchecked = Integer.valueOf(27);
	public static final Integer checked_2 = Integer.valueOf(28);
	public static final Integer unchecked_2 = Integer.valueOf(29);
	public static final Integer addToEntry = Integer.valueOf(30);
	public static final Integer removeFromEntry = Integer.valueOf(31);

	/** Image of each index above, relative to this class's package. */
	public final String[] stockImageLocations = {
		"images/Icon_ClosedFolder_16x16.gif",
		"images/Icon_OpenFolder_16x16.gif",
		"images/Icon_ClosedFolderEmpty_16x16.gif",
		"images/Icon_OpenFolderEmpty_16x16.gif",
		"images/User_16x16.gif",
		"images/User_Disabled_16x16.gif",
		"images/User_LockedOut_16x16.gif",
		"images/Group_16x16.gif",
		"images/GroupLong_16x16.gif",
		"images/Group_Disabled_16x16.gif",
		"images/GroupInherited_16x16.gif",
		"images/Printer_16x16.gif",
		"images/PrinterDisabled_16x16.gif",
		"images/PrintServer_16x16.gif",
		"images/Server_16x16.gif",
		"images/Contact_16x16.gif",
		"images/Contact_Disabled_16x16.gif",
		"images/Shared_Folder_16x16.gif",
		"images/Shared_Folder_Disabled_16x16.gif",
		"images/Computer_16x16.gif",
		"images/Computer_Disabled_16x16.gif",
		"images/Domain_16x16.gif",
		"images/Alias_16x16.gif",
		"images/Certificate_16x16.gif",
		"images/Attributes_16x16.gif",
		"images/ObjectType_16x16.gif",
		"images/Checked_16x16.gif",
		"images/Unchecked_16x16.gif",
		"images/Checked_2_16x16.gif",
		"images/Unchecked_2_16x16.gif",
		"images/Add_9x9.gif",
		"images/Minus_8x8.gif"
	};
	public Image stockImages[];

	// Stock cursors: 0 the default cursor, 1 the wait cursor
	public final int cursorDefault = 0, cursorWait = 1;
	public Cursor stockCursors[];

	public static IconCache instance() {
		if (iconCache == null) {
			iconCache = new IconCache();
		}
		return iconCache;
	}

	/**
	 * Loads the stock images and cursors for the display; a second call keeps those already
	 * loaded.
	 */
	public void initResources(Display display) {
		if (stockImages == null) {
			stockImages = new Image[stockImageLocations.length];
			for (int i = 0; i < stockImageLocations.length; ++i) {
				stockImages[i] = createStockImage(display, stockImageLocations[i]);
			}
		}
		if (stockCursors == null) {
			stockCursors = new Cursor[] {
				null,
				new Cursor(display, SWT.CURSOR_WAIT)
			};
		}
	}

	/**
	 * Disposes the stock images and cursors.
	 */
	public void freeResources() {
		if (stockImages != null) {
			for (int i = 0; i < stockImages.length; ++i) {
				final Image image = stockImages[i];
				if (image != null) image.dispose();
			}
			stockImages = null;
		}
		if (stockCursors != null) {
			for (int i = 0; i < stockCursors.length; ++i) {
				final Cursor cursor = stockCursors[i];
				if (cursor != null) cursor.dispose();
			}
			stockCursors = null;
		}
	}

	private Image createStockImage(Display display, String path) {
		InputStream stream = IconCache.class.getResourceAsStream(path);
		try {
			ImageData imageData = new ImageData(stream);
			ImageData mask = imageData.getTransparencyMask();
			return new Image(display, imageData, mask);
		} finally {
			try {
				stream.close();
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
	}
}
