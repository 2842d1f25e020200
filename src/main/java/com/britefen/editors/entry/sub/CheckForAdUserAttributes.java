/*
 * Decides which directory attributes each kind of new entry keeps: every check compares
 * attr.attribute, ignoring case, against a fixed list of names and returns true on the first
 * match, false otherwise. Only the user check changes its argument: it overwrites the
 * userAccountControl value with UserAccountControlDialog.NORMAL_ACCOUNT_INT, so calling it is not
 * a pure test. The group, computer, container and shared-folder checks accept the same nine names,
 * in slightly different orders. No state is held and every method is static.
 */
package com.britefen.editors.entry.sub;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.UserAccountControlDialog;

public class CheckForAdUserAttributes
{
	/**
	 * Accepts the user attribute set. attr and attr.attribute must be non-null, because the name
	 * is the receiver of equalsIgnoreCase and a null name throws NullPointerException. Case is
	 * ignored, so "SN" or "givenname" return true. Unlike the four checks below, this list has no
	 * member or displayName, so those two names return false here.
	 */
	public static boolean checkUserAttributes(AdvLdapAttribute attr)
	{
		if(attr.attribute.equalsIgnoreCase("objectclass"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("cn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("memberOf"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sAMAccountName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("givenName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("initials"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("description"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("physicalDeliveryOfficeName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("telephoneNumber"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("wWWHomePage"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("url"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherTelephone"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("streetAddress"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("postOfficeBox"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("l"))
		{
			// Single-letter names such as l and c match only a whole name in either case, never a
			// prefix, because equalsIgnoreCase compares the full string.
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("st"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("postalCode"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("co"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("c"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("profilePath"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("scriptPath"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("homeDirectory"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("homeDrive"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("homePhone"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherHomePhone"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("pager"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherPager"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("mobile"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherMobile"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("facsimileTelephoneNumber"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherFacsimileTelephoneNumber"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ipPhone"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("otherIpPhone"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("info"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userPrincipalName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("pwdLastSet"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userAccountControl"))
		{
			// Every accepted userAccountControl attribute has its existing value replaced by the
			// decimal string of NORMAL_ACCOUNT_INT, so the caller gets this default even if the
			// attribute already carried other flags.
			attr.value = Integer.toString(UserAccountControlDialog.NORMAL_ACCOUNT_INT);
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("unicodePwd"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("manager"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("company"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("department"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("title"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("msNPAllowDialin"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("Name:"))
		{
			// The colon is part of the compared string, so only an attribute named "Name:" (any
			// case) matches; a plain "name" falls through to false.
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ou"))
		{
			return true;
		}
		
		else
		{
			// Any name not listed, including an empty one, ends here.
			return false;
		}
	}
	
	/**
	 * Uses the same matching rule as checkUserAttributes but with nine names and no change to
	 * attr. The computer, container and shared-folder checks accept exactly this set, so a name
	 * added to one list does not reach the others.
	 */
	public static boolean checkGroupAttributes(AdvLdapAttribute attr)
	{
		if(attr.attribute.equalsIgnoreCase("objectclass"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("member"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("memberOf"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sAMAccountName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("displayName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userAccountControl"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("cn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("Name:"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ou"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Holds the same nine names as checkGroupAttributes in another order; the order has no effect
	 * because every match returns true.
	 */
	public static boolean checkComputerAttributes(AdvLdapAttribute attr)
	{
		if(attr.attribute.equalsIgnoreCase("objectclass"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("member"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("memberOf"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sAMAccountName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("displayName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("Name:"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userAccountControl"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("cn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ou"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Gives the same result as checkGroupAttributes for every name.
	 */
	public static boolean checkContainerAttributes(AdvLdapAttribute attr)
	{
		if(attr.attribute.equalsIgnoreCase("objectclass"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("member"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("memberOf"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sAMAccountName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("displayName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userAccountControl"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("cn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("Name:"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ou"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static boolean checkSharedFolderAttributes(AdvLdapAttribute attr)
	{
		if(attr.attribute.equalsIgnoreCase("objectclass"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("member"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("memberOf"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("sAMAccountName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("displayName"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("userAccountControl"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("cn"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("Name:"))
		{
			return true;
		}
		else if(attr.attribute.equalsIgnoreCase("ou"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
