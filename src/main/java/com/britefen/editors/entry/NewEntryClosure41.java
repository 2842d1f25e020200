/*
 * Selection listener whose handler does nothing and which ignores the editor given to it.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure41 extends SelectionAdapter {

    NewEntryClosure41(NewEntry editor) {}

    public void widgetSelected(SelectionEvent arg0) {}
}
