/*
 * Runnable that marks the owner's tree item as loaded but without children, gives it one
 * placeholder child, collapses it, then resets the active shell's cursor.
 */
package com.britefen.progressmonitor;

import com.britefen.statics.StaticText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;

class SearchEntryProgressClosure2x1 implements Runnable {
	private SearchEntryProgressClosure2 owner;

	SearchEntryProgressClosure2x1(SearchEntryProgressClosure2 pwnr) {
		owner = pwnr;
	}

	@Override
	public void run() {

		owner.progress.childrenLoaded = true;
		owner.progress.treeItem.setData("AlreadyExpanded",
				Boolean.valueOf(StaticText.falseBoolean));
		owner.progress.treeItem.setData("HasEmptyChilds",
				Boolean.valueOf(StaticText.trueBoolean));
		// An empty child keeps SWT drawing the expand indicator on the item.
		new TreeItem(owner.progress.treeItem, SWT.NULL);
		owner.progress.treeItem.setExpanded(false);
		try {
			// getActiveShell can return null when no shell is active; any exception here is
			// swallowed so the cursor reset never breaks the run.
			owner.progress.parentShell.getDisplay().getActiveShell().setCursor(
					owner.progress.advLdapBrowser.iconCache.stockCursors[0]);
		} catch (Exception ex) {

		}
	}
}
