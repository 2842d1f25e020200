package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts report rows case-insensitively by the text of one column.
 */
class AdvLdapBrowserReportTableColumnSorter extends
		ColumnViewerSorter {
	
	private final String sortAttribute;

	AdvLdapBrowserReportTableColumnSorter(AdvLdapBrowser advLdapBrowser, ColumnViewer viewer, TableViewerColumn tableViewerColumn, String reportingAttribute) {
		super(viewer, tableViewerColumn);
		this.sortAttribute=reportingAttribute;
	}

	@Override
	protected int doCompare(final Viewer viewer, final Object first,
			final Object second) {
		String firstString = "";
		String secondString = "";

		AdvLdapAttribute requiredFirst = null;
		AdvLdapAttribute requiredSecond = null;
		if (sortAttribute.equals("AAAAentry")) {
			firstString = ((ReportsDO) first).getEntryType();
			secondString = ((ReportsDO) second).getEntryType();
		} else if (sortAttribute.equals("AAAB#")) {
			firstString = Integer.valueOf(((ReportsDO) first).getNumber()).toString();
			secondString = Integer.valueOf(((ReportsDO) second).getNumber()).toString();
		}else if(sortAttribute.equals("AAACdn")) {
			firstString = ((ReportsDO) first).getDn();
			secondString = ((ReportsDO) second).getDn();
		}
		else {
			final AdvLdapAttribute[] firstadvLdapAttributeArray = ((ReportsDO) first)
					.getAdvLdapAttributeArray();

			final AdvLdapAttribute[] secondadvLdapAttributeArray = ((ReportsDO) second)
					.getAdvLdapAttributeArray();

			// If more than one attribute matches, the last one wins.
			for (int i = 0; i < firstadvLdapAttributeArray.length; i++) {
				if (firstadvLdapAttributeArray[i].reportingAttribute
						.equals(sortAttribute))
					requiredFirst = firstadvLdapAttributeArray[i];
			}

			for (int i = 0; i < secondadvLdapAttributeArray.length; i++) {
				if (secondadvLdapAttributeArray[i].reportingAttribute
						.equals(sortAttribute))
					requiredSecond = secondadvLdapAttributeArray[i];
			}

			// A missing attribute or a null value counts as an empty string, so those rows sort
			// first.
			if (requiredFirst != null && requiredFirst.value != null)
				firstString = requiredFirst.value;
			else
				firstString = "";

			if (requiredSecond != null && requiredSecond.value != null)
				secondString = requiredSecond.value;
			else
				secondString = "";

		}

		// Compare strings
		return firstString.compareToIgnoreCase(secondString);
	}
}
