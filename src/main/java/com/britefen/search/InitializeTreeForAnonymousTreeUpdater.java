/*
 * Adds one child under the examiner's root tree item per search result, labelled by full or
 * shortened DN and tagged with data keys, giving most of them an empty placeholder child so they
 * show an expand arrow. It then expands the root, clears the full-DN flag and resets the shell
 * cursor.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.misc.LdapItem;
import com.britefen.statics.StaticText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;

//updates tree by expanding first level entries.
class InitializeTreeForAnonymousTreeUpdater implements Runnable{
	
	private InitializeTreeForAnonymous examinerObj;
	
	InitializeTreeForAnonymousTreeUpdater(InitializeTreeForAnonymous obj){
		this.examinerObj = obj;
	}
	
		public void run() {
			examinerObj.populated = true;
			// Every element of results must be an LdapItem, or the casts below throw
			// ClassCastException.
			for(int i=0;i<examinerObj.results.length;i++){
				TreeItem tmp1 = new TreeItem(examinerObj.rootItem,SWT.NONE);
				if(examinerObj.showFullDn)
					tmp1.setText(((LdapItem)examinerObj.results[i]).getDn());
				else
					tmp1.setText(AdvLdapBrowser.subStringDn(((LdapItem)examinerObj.results[i]).getDn()));
				tmp1.setData("childDn",((LdapItem)examinerObj.results[i]).getDn());	 //$NON-NLS-1$
				tmp1.setData("parentDn",((LdapItem)examinerObj.results[i]).getParentDn()); //$NON-NLS-1$
				// The two image keys below record which icon index to use when the item is
				// expanded or collapsed.
				tmp1.setData("AlreadyExpanded",Boolean.valueOf(StaticText.falseBoolean)); //$NON-NLS-1$
				tmp1.setData("WhatItem","Attribute"); //$NON-NLS-1$ //$NON-NLS-2$
				tmp1.setData("SearchFlag","false"); //$NON-NLS-1$ //$NON-NLS-2$
				tmp1.setImage(examinerObj.iconCache.stockImages[IconCache.iconClosedFolder]);
				tmp1.setData(InitializeTreeForAnonymous.TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
				tmp1.setData(InitializeTreeForAnonymous.TREEITEMDATA_IMAGECOLLAPSED, IconCache.iconClosedFolder);
				tmp1.setData("HasEmptyChilds",Boolean.valueOf(StaticText.trueBoolean)); //$NON-NLS-1$
			    tmp1.setData("ItemType","container"); //$NON-NLS-1$ //$NON-NLS-2$
								
				// A hasChild of "TRUE" in any case, or null as handled next, adds one empty
				// placeholder child; any other value leaves a leaf, though HasEmptyChilds stays
				// true.
				if(((LdapItem)examinerObj.results[i]).getHasChild() != null){ 
					if(((LdapItem)examinerObj.results[i]).getHasChild().equalsIgnoreCase("TRUE")){
						tmp1.setData("HasEmptyChilds",Boolean.valueOf(StaticText.trueBoolean)); //$NON-NLS-1$
						new TreeItem(tmp1,SWT.NONE);
					}
				}
				
				if(((LdapItem)examinerObj.results[i]).getHasChild() == null){
					tmp1.setData("HasEmptyChilds",Boolean.valueOf(StaticText.trueBoolean)); //$NON-NLS-1$
					new TreeItem(tmp1,SWT.NONE);
			    }
			}
			examinerObj.rootItem.setExpanded(true);
			// After this reset, later runs show shortened DNs unless the flag is set again.
			examinerObj.showFullDn = false;
			try{
				examinerObj.shell.setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
			}catch(Exception ex){}
		}
	
}
