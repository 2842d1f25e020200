package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class AdvLdapBrowserDnFilterTextModifyListener implements ModifyListener {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserDnFilterTextModifyListener(AdvLdapBrowser advLdapBrowser, Text text, TableViewer viewer, ViewerFilter dnFilter) {
		this.advLdapBrowser=advLdapBrowser;
		this.text=text;
		this.viewer=viewer;
		this.dnFilter=dnFilter;
	}

	private final TableViewer viewer;
	private final ViewerFilter dnFilter;

	private final Text text;

	/**
	 * Turns the DN filter on or off to follow the field's text.
	 */
	public void modifyText(final ModifyEvent e) {
		// Empty text or the placeholder text removes the filter and resets the filter state. Any
		// other text becomes the filter value.
		if (text.getText() == null
				|| text.getText().equals("")
				|| text
						.getText()
						.equals(
								"--Type Here to Filter DN values --")) {
			// viewer is used here before the null check below, so a null viewer fails first at
			// this line.
			viewer.removeFilter(dnFilter);
			advLdapBrowser.searchText = "";
			advLdapBrowser.filterFlag = false;
			if (viewer != null && viewer.getTable() != null
					&& !viewer.getTable().isDisposed())
				viewer.refresh();
			return;
		} else {
			advLdapBrowser.searchText = text.getText();
			// addFilter refreshes the viewer already; the explicit refresh repeats that work.
			viewer.addFilter(dnFilter);
			advLdapBrowser.filterFlag = true;
			if (viewer != null && viewer.getTable() != null
					&& !viewer.getTable().isDisposed())
				viewer.refresh();
		}
	}
}
