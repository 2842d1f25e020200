/*
 * Wraps a string so that list lookups match it case-insensitively. Two wrappers are equal when
 * both strings are null or when they are equal ignoring case.
 */
package com.britefen.util;

public class StringForList 
{
	public String string;
	
	@Override
	public boolean equals(Object obj) 
	{
		// The argument is cast with no type check, so any other type throws ClassCastException.
		if (this.string == null && ((StringForList)obj).string == null)
			return true;
		
		if (this.string != null && ((StringForList)obj).string != null)
		{
			if (this.string.equalsIgnoreCase(((StringForList)obj).string))
				return true;
			else
				return false;
		}
		
		return false;
	}

	public StringForList(String str) 
	{
		string = str;
	}
	
	@Override
	public String toString() {
		return string;
	}

}
