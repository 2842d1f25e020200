/*
 * Orders TreeItem objects and plain strings by their text with String.compareTo, so a TreeItem can
 * be compared with a String. The order is case-sensitive. Any other argument type leaves a side
 * null and throws NullPointerException.
 */
package com.britefen.util;

import java.util.Comparator;

import org.eclipse.swt.widgets.TreeItem;

public class TreeItemComparator
	   implements Comparator 
{
	
	@Override
	public int compare(Object object1, Object object2) 
	{
		String ob1 = null;
		String ob2 = null;
		
		if (object1 instanceof TreeItem) 
		{
			ob1 = ((TreeItem) object1).getText();
		}
		
		if (object1 instanceof String) 
		{
			ob1 = (String) object1;
		}
		
		if (object2 instanceof TreeItem) 
		{
			ob2 = ((TreeItem) object2).getText();
		}
		
		if (object2 instanceof String) 
		{
			ob2 = (String) object2;
		}

		return ob1.compareTo(ob2);
	}
}
