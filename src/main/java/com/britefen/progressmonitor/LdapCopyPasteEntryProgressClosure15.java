/*
 * Runnable that builds one child TreeItem under the paste target for a copied LdapItem, tags it
 * with its DN, parent DN and marker data, sets its image, and records it in treeItemArray and
 * lastTreeItem.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.misc.LdapItem;
import com.britefen.statics.StaticText;

import org.eclipse.swt.widgets.TreeItem;

class LdapCopyPasteEntryProgressClosure15 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final LdapItem item;
	private final int index;
	
	LdapCopyPasteEntryProgressClosure15( LdapCopyPasteEntryProgress progress, LdapItem item, int index )
	{
		this.progress = progress;
		this.item = item;
		this.index = index;
	}
	
	@Override
	public void run()
	{
		try
		{
			// The second argument is the SWT style, not an index, so the child is added after any
			// existing children.
			TreeItem treeChild = new TreeItem( this.progress.pasteItem, 0 );
			treeChild.setText( AdvLdapBrowser.subStringDn( this.item.getDn() ) );
			treeChild.setData( "childDn", this.item.getDn() );
			treeChild.setData( "parentDn", this.item.getParentDn() );
			treeChild.setData( "AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean) );
			treeChild.setData( "WhatItem", "Attribute" );
			this.progress.browser.setItemImage( treeChild, this.item, false );
			// treeItemArray must be at least index+1 long; lastTreeItem is what Closure5 later
			// reads to refresh the properties table.
			this.progress.treeItemArray[index] = treeChild;
			this.progress.lastTreeItem = treeChild;
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
}
