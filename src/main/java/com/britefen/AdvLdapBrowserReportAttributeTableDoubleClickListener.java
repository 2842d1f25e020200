package com.britefen;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;

	/**
	 * Forwards a double-click to the browser, passing along the table viewer it happened in.
	 */
	class AdvLdapBrowserReportAttributeTableDoubleClickListener implements IDoubleClickListener {
		private AdvLdapBrowser browser;

		AdvLdapBrowserReportAttributeTableDoubleClickListener(AdvLdapBrowser browser) {
			this.browser = browser;
		}

		public void doubleClick(DoubleClickEvent event) {

			TableViewer viewer = (TableViewer) event.getViewer();
			AdvLdapBrowser.access$500(browser, viewer);
		}
	}
