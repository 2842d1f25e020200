/*
 * For each LdapItem in newItems, adds a tree item under the paste item that holds its DN, parent
 * DN and flags as widget data and shows its image.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.misc.LdapItem;
import com.britefen.statics.StaticText;

import org.eclipse.swt.widgets.TreeItem;

class LdapMoveCPEntryProgressClosure19 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure19(LdapMoveCPEntryProgress prog){

        progress = prog;
    }

    @Override
    public void run() {

       try {
            for (int x = 0; x < progress.newItems.size(); x++) {
                LdapItem ldapItem = (LdapItem) progress.newItems.get(x);
 				// The 0 is the style argument, so each new item is appended after the existing
 				// children.
 				TreeItem treeItem = new TreeItem(progress.pasteItem, 0);
			    treeItem.setText(AdvLdapBrowser.subStringDn(ldapItem.getDn()));
			    treeItem.setData("childDn", ldapItem.getDn());
			    treeItem.setData("parentDn", ldapItem.getParentDn());
			    treeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
			    treeItem.setData( "WhatItem", "Attribute" );
    	        progress.browser.setItemImage(treeItem, ldapItem, false);
 
				// getSetPosition picks the slot in treeItemArray, so every position must lie
				// inside that array; lastItem ends as the last item made, and an exception stops
				// the loop while keeping items already added.
				progress.treeItemArray[ldapItem.getSetPosition()] = treeItem;
				progress.lastItem = treeItem;
            }// end for
        }
		catch(Exception ex) {
			ex.printStackTrace();
		}
    }
}
