package com.britefen.statics;

import com.britefen.StaticVersion;

/**
 * Fixed texts shared by the screens: combo items, default print header/footer placeholders,
 * paper names and the flags stored as boolean item data.
 */
public class StaticText {

	public static final Boolean trueBoolean = Boolean.TRUE;
	public static final Boolean falseBoolean = Boolean.FALSE;

	/** the default returning-attribute choices, the same list the export wizards show */
	public static String[] attributeReturnArray = StaticVersion.attributeReturnArray;

	/** attributes read for the children of a container that is copied or deleted (DCEUtil.isContainer reads the container hints) */
	public static String[] attrs = { "hasSubordinates", "objectclass", "entryFlags" };

	/** rows shown in the SQL result dialogs: all, those in "Error", those "Working" */
	public static String[] selectArray = { "All", "Error", "Working" };

	/** header left, header right, footer left, footer right placeholders of the print layout */
	public static String[] header_footer_default = { "[ConnectionName]", "[TabName]", "[Date]", "[PageNum]" };

	/** header left, header right, footer left, footer middle, footer right of the PDF layout */
	public static String[] header_footer_default_pdf = { "[ConnectionName]", "[Date]", "[BriteFenImage]", "Confidential", "[PageNum]" };

	public static String[] print_formatNames = { "A5", "A4", "A3", "Letter", "Legal", "11x17" };

	/** names of the iText page sizes, in the order CommonUtil.getPDFPageSize maps them */
	public static String[] print_formatNames_pdf = { "_11X17", "LETTER", "NOTE", "LEGAL", "TABLOID", "EXECUTIVE",
			"POSTCARD", "A0", "A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "B0", "B1", "B2", "B3",
			"B4", "B5", "B6" };
}
