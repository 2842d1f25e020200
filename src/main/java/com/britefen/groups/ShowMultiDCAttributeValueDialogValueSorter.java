package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts by the value field, ignoring case. Time-valued rows are ordered by this field, not by the
 * decoded text shown in the cell.
 */
class ShowMultiDCAttributeValueDialogValueSorter extends ColumnViewerSorter {
	ShowMultiDCAttributeValueDialogValueSorter(ShowMultiDCAttributeValueDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object first, Object second) {
		AdvLdapAttribute firstAttribute = (AdvLdapAttribute)first;
		AdvLdapAttribute secondAttribute = (AdvLdapAttribute)second;
		// valueEditors is looked up here but has no effect on the order.
		String valueEditors = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(firstAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		// Throws if either value is null.
		return firstAttribute.value.compareToIgnoreCase(secondAttribute.value);
	}
}
