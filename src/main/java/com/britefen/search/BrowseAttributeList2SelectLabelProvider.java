package com.britefen.search;

import com.britefen.IconCache;
import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Shows only a checked or unchecked icon in the Select column, with no text.
 */
class BrowseAttributeList2SelectLabelProvider extends ColumnLabelProvider {
	
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2SelectLabelProvider(BrowseAttributeList2 pbrowseList) {
		this.browseList = pbrowseList;
	}

	/**
	 * Returns null so that only the image is drawn in the cell.
	 */
	public String getText(Object obj){
		return null;
	} 

	public Image getImage(Object element) {
		
		if (((AttributeTask)element).selected) { 
			return browseList.iconCache.stockImages[IconCache.checked.intValue()];
		}
		
		else { 
			return browseList.iconCache.stockImages[IconCache.unchecked.intValue()]; 
		}    
	}
}
