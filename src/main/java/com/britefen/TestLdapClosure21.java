/*
 * Selection listener that looks up the table item under the event's x and y through
 * Table.getItem(Point), which yields null where no row lies.
 */
package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;

class TestLdapClosure21 extends SelectionAdapter {
    private final TableViewer tableViewer;
    
    TestLdapClosure21(final TestLdap ldap, final TableViewer tableViewer) {
    	this.tableViewer = tableViewer;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        this.tableViewer.getTable().getItem(new Point(event.x, event.y));
    }
}
