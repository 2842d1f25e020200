/*
 * Runnable that, while the paste target's "HasEmptyChilds" data equals StaticText.falseBoolean,
 * adds one empty child under it and flips its "HasEmptyChilds" and "AlreadyExpanded" markers,
 * printing any exception.
 */
package com.britefen.progressmonitor;

import com.britefen.statics.StaticText;

import org.eclipse.swt.widgets.TreeItem;

class LdapCopyPasteEntryProgressClosure14 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	LdapCopyPasteEntryProgressClosure14( LdapCopyPasteEntryProgress progress )
	{
		this.progress = progress;
	}
	
	@Override
	public void run()
	{
		try
		{
			// If the key was never set, getData returns null, the equals call throws, and the
			// catch prints it.
			if(! this.progress.pasteItem.getData("HasEmptyChilds").equals( StaticText.falseBoolean ) )
			{
				return;
			}
			// placeholder child so the paste target shows as expandable
			new TreeItem( this.progress.pasteItem, 0 );
			this.progress.pasteItem.setData( "HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean) );
			this.progress.pasteItem.setData( "AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean) );
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
}
