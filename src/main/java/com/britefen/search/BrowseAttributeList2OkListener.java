package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class BrowseAttributeList2OkListener extends SelectionAdapter {
	
	private final AdvLdapBrowser	browser;
	private final Combo	combo;
	private BrowseAttributeList2 browseList;
	private final StyledText styledText;
	

	BrowseAttributeList2OkListener(BrowseAttributeList2 pbrowseList, StyledText pstyledText, AdvLdapBrowser pbrowser, Combo pcombo) {
		this.browseList = pbrowseList;
		this.styledText = pstyledText;
		this.browser = pbrowser;
		this.combo = pcombo;
	}

	/**
	 * The selection is read before the viewer refresh and before the shell is closed.
	 */
	public void widgetSelected(SelectionEvent e) {
		String str = BrowseAttributeList2.access$000(browseList);

		browseList.attributeViewer.refresh();	
		
		if (styledText == null) {
			
			// Loads the saved returning attributes of this connection into the combo first.
			// setText then puts the new selection on top.
			if (ReadWriteFileSingleton.getReturningAttributes(browser.connectionName) != null ) {
    			combo.setItems(ReadWriteFileSingleton.getReturningAttributes(browser.connectionName));
    		}
			
			combo.setText(str);
			// Saves the new selection under the connection name.
			ReadWriteFileSingleton.saveReturningAttributes(browser.connectionName, str);	
    		browseList.closeAll();
		}	
		else {
			styledText.append(str);
			browseList.closeAll();
		}	
	}
}
