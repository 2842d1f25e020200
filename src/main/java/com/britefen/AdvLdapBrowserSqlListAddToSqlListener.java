package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that joins the selected list entries into one comma-separated line and
 * passes it to the browser's styled text. When built with quoted=true, each entry is wrapped in
 * single quotes.
 */
class AdvLdapBrowserSqlListAddToSqlListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlListAddToSqlListener(final AdvLdapBrowser advLdapBrowser, final boolean quoted) {
		this.browser = advLdapBrowser;
		this.quoted = quoted;
	}

	private final boolean quoted;

	public void widgetSelected(final SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		final List attList = (List) item.getParent().getData("List");

		String osAttributes = "";

		final String attrListValue[] = attList.getSelection();

		// Example: a, b become "'a', 'b' " when quoted and "a, b " when not. Only the last entry
		// ends with a space instead of ", ". An empty selection yields "".
		for (int i = 0; i < attrListValue.length; i++) {
			if (this.quoted) {
				if (i == attrListValue.length - 1) {
					osAttributes = osAttributes + "'" + attrListValue[i] + "' ";
				} else {
					osAttributes = osAttributes + "'" + attrListValue[i] + "', ";
				}
			}
			else {
				if (i == attrListValue.length - 1) {
					osAttributes = osAttributes + attrListValue[i] + " ";
				} else {
					osAttributes = osAttributes + attrListValue[i] + ", ";
				}
			}

		}

		this.browser.setTextOnStyleText(osAttributes);
	}

}
