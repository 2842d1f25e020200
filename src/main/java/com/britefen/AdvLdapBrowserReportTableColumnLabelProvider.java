package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/** This class implements the Label Provider for a column. */
class AdvLdapBrowserReportTableColumnLabelProvider extends ColumnLabelProvider {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserReportTableColumnLabelProvider(AdvLdapBrowser advLdapBrowser,
			String reportingAttribute, TableViewerColumn tableViewerColumn) {
		this.advLdapBrowser=advLdapBrowser;
		this.name=reportingAttribute;
		this.column=tableViewerColumn;
	}

	private final String name;
	private final TableViewerColumn column;
	
	/**
	 * Text for one report column. "AAAAentry" has no text because it shows an icon, "AAAB#" shows
	 * the row number, and any other name shows the attribute whose reportingAttribute matches.
	 */
	public String getText(final Object element) {
		if (name.equals("AAAAentry"))
			return null;
		if (name.equals("AAAB#"))
			return Integer
					.toString(((ReportsDO) element).getNumber());

		final AdvLdapAttribute[] advLdapAttributeArray = ((ReportsDO) element)
				.getAdvLdapAttributeArray();
		for (int i = 0; i < advLdapAttributeArray.length; i++) {
			if (advLdapAttributeArray[i].reportingAttribute.equals(name)) {
				String valueEditorName = advLdapBrowser.getValueEditors(
						advLdapAttributeArray[i].attribute, advLdapBrowser.connectionName);

				// Time-type attributes with non-empty binary data are decoded from the bytes as
				// UTF-8. All other attributes use the string value.
				if (advLdapAttributeArray[i].binaryValue != null
						&& ((byte[]) advLdapAttributeArray[i].binaryValue).length > 0
						&& (valueEditorName
								.equals("Generalized Time Editor")
								|| valueEditorName.equals("AD Time Editor")
								|| valueEditorName.equals("Unix Time Editor")
								|| valueEditorName.equals("Nano 100 Editor")
								|| advLdapAttributeArray[i].attribute
										.equalsIgnoreCase("createTimeStamp") || advLdapAttributeArray[i].attribute
									.equalsIgnoreCase("modifyTimeStamp"))) {
					// If decoding throws, the empty string is returned.
					String value = "";
					try {
						value = new String(
								(byte[]) advLdapAttributeArray[i].binaryValue,
								"UTF-8");
						return value;
					} catch (final Exception exp) {
						exp.printStackTrace();
					}
					return value;
				} else {
					return advLdapAttributeArray[i].value; // defaultEditor
				}
			}
		}
		// Returns an empty string when the row has no attribute for this column.
		return "";
	}

	/**
	 * Only the "AAAAentry" column has an image, chosen by the row's entry type.
	 */
	public Image getImage(final Object element) {
		if (!name.equals("AAAAentry"))
			return null;
		return advLdapBrowser.getImageForReports(((ReportsDO) element).getEntryType());
	}

	/**
	 * The colour is looked up by the column header text, not the attribute name.
	 */
	public Color getForeground(final Object element) {
		return ReadWriteFileSingleton.getAttributeColor(column.getColumn().getText(),
				false, false, advLdapBrowser.connectionName);
	}
}
