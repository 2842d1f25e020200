package com.britefen;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Double-click on an attribute table row hands that table to the browser's access$400.
 */
class AdvLdapBrowserAttributeTableDoubleClickListener implements IDoubleClickListener
{
	private AdvLdapBrowser browser;
	
	AdvLdapBrowserAttributeTableDoubleClickListener(final AdvLdapBrowser browser) {
		this.browser=browser;
	}
	
	@Override
	public void doubleClick(final DoubleClickEvent doubleClickEvent) {
		// The viewer is taken from the event, so one listener instance can serve any table viewer
		// it is attached to.
		final TableViewer tableViewer=(TableViewer)doubleClickEvent.getViewer();
		AdvLdapBrowser.access$400(browser,tableViewer);
	}
}
