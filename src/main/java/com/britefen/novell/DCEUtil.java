/*
 * Static helpers shared by the copy and delete walkers. One collects search results into a Vector;
 * the others decide from entryFlags or hasSubordinates whether an entry has children.
 */
package com.britefen.novell;

import com.novell.ldap.LDAPDSConstants;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

import java.util.Vector;

public class DCEUtil implements LDAPDSConstants
{
	private DCEUtil()
	{}

	public static Vector searchResultsToVector(LDAPSearchResults results)
	{
		Vector vector = new Vector();
		// If next() throws, the entry is logged and skipped, and the loop carries on while hasMore
		// reports more results.
		while( results.hasMore())
		{
			LDAPEntry entry = null;
			try
            {
                entry = results.next();
                if(!vector.add(entry))
                	System.err.println("Entry exists in Collection " +entry);
            }
            catch (LDAPException e)
            {
                System.err.println(e.getLDAPErrorMessage());
                continue;
            }
		}
		return vector;
	}
	
	public static boolean isContainer(LDAPEntry entry)
	{
    if (entry.getAttribute("entryFlags") != null)
    {
      // entryFlags takes priority when present. For example, "6" gives 6 & 4 = 4, a container,
      // while "3" gives 0. A non-numeric value throws NumberFormatException to the caller.
      int childEntries = Integer.parseInt((entry.getAttribute("entryFlags")).getStringValue());
      // bit 4 marks a container entry
      if ((childEntries & 4) != 0)
        return true;
      else
        return false;
    }
    else if (entry.getAttribute("hasSubordinates") != null)
    {
    	String subordinates = entry.getAttribute("hasSubordinates").getStringValue();
      if(!subordinates.equals("") ){
        // The parse is true only for "true" in any letter case, so "TRUE" marks a container and
        // "yes" does not.
        Boolean boolSubordinates = new Boolean(subordinates);
        return boolSubordinates.booleanValue();    
      }
      else//hasSubordinates is present but empty
        return false;
    }
    else
      return false;
	}
	
	/**
	 * Reports only whether either attribute is present, whatever its value.
	 */
	public static boolean checkContainerAttribute( LDAPEntry entry)
	{
		if( entry.getAttribute("hasSubordinates") != null ||
        entry.getAttribute("entryFlags") != null)
			return true;
		else
			return false;
	}
}
