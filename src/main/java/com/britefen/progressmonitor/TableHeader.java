package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Page event handler to add a header and a footer.
 */
class TableHeader extends PdfPageEventHelper {

	/** Template that receives the total page count. */
	private PdfTemplate template;

	/**
	 * Height in points of the total-page-count template; text drawn into it that rises above this
	 * height is clipped.
	 */
	private static int templateHeight = 17;
	/** The header text. */
	static String headerText = "";

	/**
	 * Does nothing; the centre header always comes from the static headerText, shared by every
	 * instance.
	 */
	public void setHeader(String header) {
	}

	/**
	 * Initialize the template for the total page count.
	 * 
	 * @see com.lowagie.text.pdf.PdfPageEventHelper#onOpenDocument(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		// The template starts empty and is filled only in onCloseDocument, once the page count is
		// known, so every page shows the same total.
		template = writer.getDirectContent().createTemplate(30, templateHeight);
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(com.lowagie.text.pdf.PdfWriter,
	 *      com.lowagie.text.Document)
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		// Preferences are read again for each page, so every header and footer follows the
		// settings current when that page ends.
		Font regularFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.NORMAL);
		Color pdfColor = new Color(155, 155, 155);
		Font headerFont = FontFactory.getFont(FontFactory.COURIER, 12, Font.BOLD, new Color(57, 140, 182));

		// 0 means no border, so the colour and width set on the header cells do not show.
		int border = 0;

		/* Create two tables to store data on header and data on footer */
		PdfPTable tableHeader = new PdfPTable(3);
		PdfPTable childTable = null;

		PdfPCell headerCell1 = null, headerCell2 = null, headerCell3 = null;
		PdfPCell footerCell1 = null, footerCell2 = null, footerCell3 = null, footerCell4 = null;
		try {
			/*
			 * Display the header if and only if its turned on in pdf
			 * preferences
			 */
			if (ReadWriteFileSingleton.getPdfPreferences().showHeader) {
				// Ratio 8:24:8 gives the centre text three times the width of each side, e.g. 100,
				// 300 and 100 points out of 500.
				tableHeader.setWidths(new int[] { 8, 24, 8 });
				// Page width minus both margins and 12 more points, e.g. 595 wide with 36-point
				// margins gives 511.
				tableHeader.setTotalWidth(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 12);
				// writeSelectedRows needs an absolute width, so the table must not size itself
				// from percentages.
				tableHeader.setLockedWidth(true);
					
				// Take Left Header Text from Preferences file which could be a
				// user given description or a token that will make the header
				// to
				// print the connectionName
				String headerText1 = ReadWriteFileSingleton.getPdfPreferences().print_header_left;
				// The token must match exactly, case included; any other text is printed as given.
				if (headerText1.equals("[ConnectionName]")) {
					if ((AdvLdapMainApp.currentAdvLdapBrowser) != null)
						headerCell1 = new PdfPCell(new Phrase(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, regularFont));
					else
						headerCell1 = new PdfPCell(new Phrase("", regularFont));
				} else {
					headerCell1 = new PdfPCell(new Phrase(ReadWriteFileSingleton.getPdfPreferences().print_header_left, regularFont));
				}
				headerCell1.setBorder(border);
				headerCell1.setBorderColor(pdfColor);
				headerCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
				headerCell1.setBorderWidth(2f);
				tableHeader.addCell(headerCell1);

				// Take Center Header Text
				headerCell2 = new PdfPCell(new Phrase(headerText, headerFont));
				headerCell2.setBorder(border);
				headerCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
				headerCell2.setVerticalAlignment(Element.ALIGN_TOP);
				headerCell2.setBorderColor(pdfColor);
				headerCell2.setBorderWidth(2f);
				tableHeader.addCell(headerCell2);

				// Right Header Text could be a user given text or a token that
				// makes it print the date
				String headerText2 = ReadWriteFileSingleton.getPdfPreferences().print_header_right;
				// [Date] is replaced when each page ends, in the default locale and time zone, so
				// pages of a long export can differ.
				if (headerText2.equals("[Date]")) {
					headerText2 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z").format(new Date(System.currentTimeMillis()));
				}
				headerCell3 = new PdfPCell(new Phrase(headerText2, regularFont));
				headerCell3.setBorder(border);
				headerCell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
				headerCell3.setBorderColor(pdfColor);
				headerCell3.setBorderWidth(2f);
				tableHeader.addCell(headerCell3);

				// Write the Header to the document
				tableHeader.getDefaultCell().setFixedHeight(20);
				// Rows 0 to -1 means all rows; the y value is the table's top edge, 5 points below
				// the top of the page.
				tableHeader.writeSelectedRows(0, -1, document.leftMargin(), document.getPageSize().getHeight() - 5, writer.getDirectContent());
			}

			/*
			 * Display the footer if and only if its turned on in pdf
			 * preferences
			 */
			if (!ReadWriteFileSingleton.getPdfPreferences().showFooter)
				return;
			
			childTable = new PdfPTable(4);
			// Ratio 7:3:4:1 leaves the last column 1/15 of the width, e.g. about 34 of 511 points,
			// just wider than the 30-point template.
			childTable.setWidths(new int[] { 7, 3, 4, 1 });
			childTable.setTotalWidth(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 12);
			childTable.setLockedWidth(true);

			// Footer Cell 1
			try
			{
				// Add logo image to the footer
				URL url = AdvLdapMainApp.class.getResource("/com/britefen/images/ldapsofticon.jpg");
				// Image loading errors are caught and printed rather than thrown out of the page
				// event.
				Image image = Image.getInstance(url);
				image.setAlignment(Image.MIDDLE);
				image.scalePercent(100);
				image.setAlignment(Image.TEXTWRAP);
				Paragraph paragraph = new Paragraph(5.0f);
				// The true flag lets the image set the line leading, so the 5-point leading of the
				// paragraph does not crop the icon.
				paragraph.add(new Chunk(image,0,0,true));
				paragraph.add(new Chunk(AdvLdapMainApp.shellHeading, regularFont));
				footerCell1 =new PdfPCell(paragraph);

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			footerCell1.setBorder(Rectangle.NO_BORDER);
			footerCell1.setBorderColor(pdfColor);
			footerCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
			footerCell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			footerCell1.setBorderWidth(1f);
			childTable.addCell(footerCell1);

			
			// Footer Middle cell 2
			// Take Center Footer Text
			footerCell2 = new PdfPCell(new Phrase(ReadWriteFileSingleton.getPdfPreferences().print_footer_middle, regularFont));
			footerCell2.setBorder(Rectangle.NO_BORDER);
			footerCell2.setHorizontalAlignment(Element.ALIGN_LEFT);
			footerCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			footerCell2.setBorderColor(pdfColor);
			footerCell2.setBorderWidth(0f);
			childTable.addCell(footerCell2);

			// Right Footer cell 3
			// Right Footer Text could be a user given text or a token that
			// makes it print the page number
			String footerText2 = ReadWriteFileSingleton.getPdfPreferences().print_footer_right;
			if (footerText2.equals("[PageNum]")) {
				// Yields e.g. "Page 3 of"; the total follows in the fourth cell from the template.
				footerCell3 = new PdfPCell(new Phrase(String.format("Page %d of", writer.getPageNumber()), regularFont));
			} else {
				footerCell3 = new PdfPCell(new Phrase(ReadWriteFileSingleton.getPdfPreferences().print_footer_right, regularFont));
			}
			footerCell3.setBorder(Rectangle.NO_BORDER);
			footerCell3.setBorderColor(pdfColor);
			footerCell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
			footerCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
			footerCell3.setBorderWidth(1f);
			childTable.addCell(footerCell3);

			// Footer Cell 4 - Page X of Y
			// If the footer text token is defined as [PageNum] then print the
			// pagenumber at footer cell4
			if (footerText2.equals("[PageNum]")) {
				// Wrapping the template as an image places the same object on every page, so the
				// total written at close appears everywhere.
				footerCell4 = new PdfPCell(Image.getInstance(template));
			} else {
				// An empty cell keeps the row at four cells; the table writes only complete rows.
				footerCell4 = new PdfPCell(new Phrase("", regularFont));
			}

			footerCell4.setBorder(Rectangle.NO_BORDER);
			footerCell4.setBorderColor(pdfColor);
			footerCell4.setBorderWidth(1f);
			childTable.addCell(footerCell4);

			footerCell4.setHorizontalAlignment(Element.ALIGN_LEFT);
			footerCell4.setVerticalAlignment(Element.ALIGN_MIDDLE);

			// Write the Footer to the document
			childTable.getDefaultCell().setFixedHeight(40);
			// The y value is the footer's top edge, 25 points above the bottom of the page.
			childTable.writeSelectedRows(0, -1, document.leftMargin(), 25, writer.getDirectContent());
		} catch (DocumentException de) {
			de.printStackTrace();
			// Wrapped as unchecked because page-event methods cannot declare DocumentException.
			throw new ExceptionConverter(de);
		}
	}

	/**
	 * Runs after the last page is finished, when the writer's page number is one past it: 12 pages
	 * give 13 - 1 = 12.
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
		// Uses the same font as the footer so the total matches the "Page N of" text beside it.
		Font regularFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.NORMAL);

		// Write the total page count into the template
		ColumnText.showTextAligned(template, Element.ALIGN_LEFT, new Phrase(String.valueOf(writer.getPageNumber() - 1), regularFont), 2, 2, 0);
	}
}
