/*
 * Puts a collapsed placeholder child under the paste item when its "HasEmptyChilds" data is false,
 * so the item shows an expand marker and is flagged as not yet expanded.
 */
package com.britefen.progressmonitor;

import com.britefen.statics.StaticText;

import org.eclipse.swt.widgets.TreeItem;

class LdapMoveCPEntryProgressClosure18 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure18(LdapMoveCPEntryProgress prog){

        progress = prog;
    }

    @Override
    public void run() {

       try {
			// Any other value leaves the item as it is; if the data is missing, equals is called
			// on null and the catch below only prints the exception.
			if (!progress.pasteItem.getData("HasEmptyChilds").equals(new Boolean(false))) return;

            new TreeItem(progress.pasteItem, 0);
			progress.pasteItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
			progress.pasteItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
			progress.pasteItem.setExpanded( false );
        }
		catch(Exception ex) {
			ex.printStackTrace();
		}
    }
}
