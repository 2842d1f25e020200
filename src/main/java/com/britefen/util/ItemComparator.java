/*
 * Orders Strings and SWT TreeItems case-insensitively, taking each TreeItem's sort key from its
 * childDn data value.
 */
package com.britefen.util;

import java.util.Comparator;

import org.eclipse.swt.widgets.TreeItem;

/**
 * CLASS ItemComparator
 * Compares strings or tree items by their child DN, ignoring case.
 *
 */

public class ItemComparator implements Comparator {
	public int compare (Object oItem1, Object oItem2) {
		String s1;
		// Non-String arguments are cast to TreeItem, so other types throw ClassCastException; a
		// missing childDn counts as the empty string and sorts first.
		if ((oItem1 instanceof String)){
			s1 = oItem1.toString();
		}
		else{
			if (((TreeItem)oItem1).getData("childDn") != null)
			{
				s1 = ((TreeItem)oItem1).getData("childDn").toString();
			}
			else
			{
				s1 = "";
			}

		}

		String s2;
		if ((oItem2 instanceof String)){
			s2 = oItem2.toString();
		}
		else
		{
			if (((TreeItem)oItem2).getData("childDn") != null)
			{
				s2 = ((TreeItem)oItem2).getData("childDn").toString();
			}
			else
			{
				s2 = "";
			}

		}
		return s1.compareToIgnoreCase(s2);
	}
}
