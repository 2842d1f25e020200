package com.britefen.search;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Gives the Select column a fixed 70 pixels and the name column the remaining width of the
 * container.
 */
class BrowseAttributeList2TableResizeListener extends ControlAdapter {
	
	private final Composite	composite;
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2TableResizeListener(BrowseAttributeList2 pbrowseList, Composite pcomposite) {
		this.browseList = pbrowseList;
		this.composite = pcomposite;
	}

	public void controlResized(ControlEvent event) {
		/*column resizing is handled explicitly*/
		Rectangle area = composite.getClientArea();    		
		Point preferredSize = browseList.attributeViewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT);										   	
		ScrollBar vBar = browseList.attributeViewer.getTable().getVerticalBar();
		
		// The scroll bar width is always subtracted once. The check below subtracts it a second
		// time.
		int width = (area.width
				- browseList.attributeViewer.getTable().computeTrim(0, 0, 0, 0).width
				- vBar.getSize().x);
		
		// The rows need more height than is available, so the vertical scroll bar will appear.
		if (preferredSize.y > area.height + browseList.attributeViewer.getTable().getHeaderHeight()) {	   		
			/*rows overflow the area, leave room for the vertical scroll bar*/
			width = (width - vBar.getSize().x);
		}	
		
		Point old = browseList.attributeViewer.getTable().getSize();
		int oldTable = old.x;
		int newTable = area.width;    		
		
		TableColumn firstColumn = browseList.attributeViewer.getTable().getColumn(0);			
		firstColumn.setWidth(70);
		TableColumn secondColumn = browseList.attributeViewer.getTable().getColumn(1);    		
		// For example, a 300-wide area with 4 of trim and a 17-wide bar leaves 279. The name
		// column then gets 279 - 70 = 209.
		secondColumn.setWidth(width - browseList.attributeViewer.getTable().getColumn(0).getWidth());
		
		browseList.attributeViewer.getTable().setSize(area.width, area.height);
	}
}
