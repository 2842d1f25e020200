package com.britefen;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.groups.util.GroupsDO;
import com.britefen.groups.util.MembersDO;
import com.britefen.jacob.WinFunctions;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import org.eclipse.swt.widgets.MenuItem;

public class AdvLdapBrowser
{
public LDAPConnection 							conn = null;

public String connectionName;

public static final String[] adDCAttr = {"ADsPath"};

public static final String[] groupMemberAttr = {"member","uniqueMember", 	"memberURL"};

public static final String[] primaryGroupID = {"primaryGroupID"};

public static final String[] groupMemberOfAttr = {"memberOf"};

public String 									dcLastPart = "";

MenuItem item;

AdvLdapAttribute[] 								attrList;

boolean 										busy;

AdvLdapBrowser 									parent;

public Object[]									rootDSEList = null;

public String[] 								dcListForAD = null;

private transient boolean 						cancelled = false;

public ArrayList 								searchGroupList = null;

public boolean 									searchListComplete = false;

private LDAPPagedResultsControl 				prc = AdvLdapMainApp.getPrc();

/**
 * Reads the member, uniqueMember and memberURL values of one group entry, page by page, into
 * MembersDO objects. Values from all three attributes are mixed in one list, in server order.
 * Returns an empty array when the entry has none of them.
 */
public Object[] MemberListForGroups(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList 		= new ArrayList();

String[] atrList 			= groupMemberAttr;

prc							= AdvLdapMainApp.getPrc();		

do
{
// SCOPE_BASE searches only the entry at base itself, so each page can only hold more values of
// that one entry.
LDAPSearchResults res 		= AdvLdapMainApp.getCurrentConnection().search(base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false,
																setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),
																deletedControl, 
																prc));

	// Checked between entries so a cancel stops reading the current page. An LDAPException on one
	// entry is swallowed and only that entry is skipped.
	while (res.hasMore() && 
			cancelled == false)
	{
		try 
			{	
			LDAPEntry nextEntry 	= res.next();
			LDAPAttributeSet attSet = nextEntry.getAttributeSet();
			Iterator allAttributes 	= attSet.iterator();
			
			while (allAttributes.hasNext())
			{
			LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
			Enumeration enumVals 	= attribute.getStringValues();
			
			while (enumVals.hasMoreElements())
			{
			String memberValue 		= enumVals.nextElement().toString();
			memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
			}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	// The flag is reset here, so the do-while condition below only sees a cancel that arrives
	// after this point.
	cancelled 					= false;
	
	// The cookie is cleared before the response controls are read. The loop repeats only if the
	// server sends a new paged-results cookie; a missing control ends it after this page.
	if (prc != null)
	{
	prc.setCookie(null);
	}
	
	LDAPControl[] responseControls 			= res.getResponseControls();

	int i 									= 0;
	
	for( i = 0; responseControls != null && i < responseControls.length; i++) 
	{
		if( responseControls[i] instanceof LDAPPagedResultsResponse ) 
		{
		LDAPPagedResultsResponse response 	= (LDAPPagedResultsResponse)responseControls[i];
		prc.setCookie(response.getCookie());
		}
	}
}
while((prc != null) && 
		((prc.getCookie() != null) && 
		cancelled == false));

// Paging state is cleared on every exit so the next call starts from the first page. The control
// is fetched again at the top of each call.
cancelled 	= false;

if (prc != null)
{
prc.setCookie(null);
}

prc 		= null;

// Runs after the last page, including a cancelled run.
parent.setConnectionConstraint();

MembersDO[] finalMemberList 	= new MembersDO[memberList.size()];

Object[] objFinalMemberList 	= memberList.toArray(finalMemberList);

return objFinalMemberList;	
}

/**
 * Single unpaged search of the group entry at base. The connection constraints are not changed
 * here, and deletedControl is not used.
 */
public Object[] MemberListForGroupsNoPrc(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = groupMemberAttr;


LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false);

	while (res.hasMore() && 
			cancelled == false)
	{
		try {	LDAPEntry nextEntry = res.next();

				LDAPAttributeSet attSet = nextEntry.getAttributeSet();
	
				Iterator allAttributes = attSet.iterator();
				
				while (allAttributes.hasNext())
				{
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				
				Enumeration enumVals = attribute.getStringValues();

					while (enumVals.hasMoreElements())
				{
				String memberValue = enumVals.nextElement().toString();

				memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
				}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	cancelled = false;

	MembersDO[] finalMemberList = new MembersDO[memberList.size()];

	Object[] objFinalMemberList = memberList.toArray(finalMemberList);

	return objFinalMemberList;	
 }

/**
 * Returns the primaryGroupID value of the entry at base, or null if it has none. If several values
 * come back, the last one read wins.
 */
public String getPrimaryGroupNoPrc(String base) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = primaryGroupID;

LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			"(objectclass=*)", 
																			atrList, 
																			false);
String primaryGroup	= null;

	while (res.hasMore() && 
			cancelled == false)
	{
		try 	{	LDAPEntry nextEntry = res.next();
	
					LDAPAttributeSet attSet = nextEntry.getAttributeSet();
		
					Iterator allAttributes = attSet.iterator();
					
					while (allAttributes.hasNext())
					{
					LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
					primaryGroup = attribute.getStringValue();
	
					}
			}
		catch (LDAPException e)
		{
		}	
	}

	return primaryGroup;
	}

/**
 * Same paging loop as MemberListForGroups, but collects memberOf values, the groups this entry
 * belongs to. The cookie handling, the cancel handling and the constraint reset at the end follow
 * the same rules.
 */
public Object[] MemberOfListForGroups(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList 		= new ArrayList();
String[] atrList 			= groupMemberOfAttr;

prc							= AdvLdapMainApp.getPrc();		

do
{
LDAPSearchResults res 		= AdvLdapMainApp.getCurrentConnection().search(	base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false,
																setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),
																deletedControl, 
																prc));

	while (res.hasMore() && 
			cancelled == false)
	{
		try 		{	LDAPEntry nextEntry 		= res.next();
	
						LDAPAttributeSet attSet 	= nextEntry.getAttributeSet();
		
						Iterator allAttributes 		= attSet.iterator();
						
						while (allAttributes.hasNext())
						{
						LDAPAttribute attribute 	= (LDAPAttribute)allAttributes.next();
						Enumeration enumVals 		= attribute.getStringValues();
						
						while (enumVals.hasMoreElements())
						{
						String memberValue 			= enumVals.nextElement().toString();
						memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
						}			
					}
				}
		catch (LDAPException e)
		{
		}	
	}

	cancelled 					= false;
	
	if (prc != null)
	{
	prc.setCookie(null);
	}
	
	LDAPControl[] responseControls 			= res.getResponseControls();

	int i 									= 0;
	
	for( i = 0; responseControls != null && i < responseControls.length; i++) 
	{
		if( responseControls[i] instanceof LDAPPagedResultsResponse ) 
		{
		LDAPPagedResultsResponse response 	= (LDAPPagedResultsResponse)responseControls[i];
		prc.setCookie(response.getCookie());
		}
	}
}
while((prc != null) && 
		((prc.getCookie() != null) && 
		cancelled == false));

cancelled 	= false;

if (prc != null)
{
prc.setCookie(null);
}

prc 		= null;

parent.setConnectionConstraint();

MembersDO[] finalMemberList 	= new MembersDO[memberList.size()];

Object[] objFinalMemberList 	= memberList.toArray(finalMemberList);

return objFinalMemberList;	
}


/**
 * Unpaged memberOf lookup for the entry at base. deletedControl is not used.
 */
public Object[] MemberOfListForGroupsNoPrc(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = groupMemberOfAttr;


LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false);

	while (res.hasMore() && 
			cancelled == false)
	{
		try {	LDAPEntry nextEntry = res.next();

				LDAPAttributeSet attSet = nextEntry.getAttributeSet();
	
				Iterator allAttributes = attSet.iterator();
				
				while (allAttributes.hasNext())
				{
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				
				Enumeration enumVals = attribute.getStringValues();

					while (enumVals.hasMoreElements())
				{
				String memberValue = enumVals.nextElement().toString();

				memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
				}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	cancelled = false;

	MembersDO[] finalMemberList = new MembersDO[memberList.size()];

	Object[] objFinalMemberList = memberList.toArray(finalMemberList);

	return objFinalMemberList;	
}

/**
 * Builds a MembersDO for each group container configured for this connection. Returns an empty
 * array when none are configured.
 */
public Object[] specificContinerList()
{
ArrayList continerList						= new ArrayList();

String[] specContList						= ReadWriteFileSingleton.getSpecificGroupContainers(connectionName);

	if (specContList != null)
	{
		for (int i=0;i<specContList.length;i++)
		{
		continerList.add(new MembersDO(subStringDn(specContList[i]), specContList[i]));
		}
	}

MembersDO[] finalContList 	= new MembersDO[continerList.size()];

Object[] objFinalContList 	= continerList.toArray(finalContList);

return objFinalContList;
}

/**
 * Subtree search under dn. Each returned entry becomes a GroupsDO carrying every value of its
 * member attributes. An entry that fails to read is skipped silently.
 */
public Object[] ChildListForGroups(String dn, String filter) throws LDAPException
{
ArrayList groupList			= new ArrayList();
		
boolean hasMembers			= false;

try
{
		
String[] atrList 			= groupMemberAttr;

// The constraints are set on the connection and also passed to the search.
AdvLdapMainApp.getCurrentConnection().setConstraints(parent.getConnectionConstraintForGroup());	
	
LDAPSearchResults results 	= AdvLdapMainApp.getCurrentConnection().search(dn, 
																			LDAPConnection.SCOPE_SUB, 
																			filter, 
																			atrList,
																			false,
											parent.getConnectionConstraintForGroup());
	
	while(results.hasMore() &&
		cancelled == false)
	{
		try 
			{hasMembers			= true;		
			
			LDAPEntry findEntry = results.next();
		
			GroupsDO groups				= new GroupsDO(subStringDn(findEntry.getDN()), findEntry.getDN());
			
			ArrayList mList				= new ArrayList();
			
			LDAPAttributeSet attrSet 	= findEntry.getAttributeSet();
			
				Iterator it 			= attrSet.iterator();
			
					while (it.hasNext())
					{
					LDAPAttribute attribute 	= (LDAPAttribute)it.next();
					Enumeration enumVals 		= attribute.getStringValues();
						
						while (enumVals.hasMoreElements())
						{
						String memberValue 		= enumVals.nextElement().toString();
						
						mList.add(memberValue);
						}
					}			
			
			groups.setMemberList(mList);
			
			groupList.add(groups);
		}
		catch (Exception s)
		{			
		}		
	}

	cancelled = false;
	
	if (hasMembers == true)
	{
		if (searchGroupList.contains(dn) == false)
		{
		searchGroupList.add(dn);	
		}
	}
	
	if (cancelled == false)
	{
	searchListComplete = true;
	}
}
catch (LDAPException e)
{
// Passed on so the caller can react to specific result codes such as 4.
throw e;
}
catch (Exception e)
{
// Any other failure drops the container cache, so the next full search walks every naming context
// again.
searchListComplete = false;
searchGroupList = null;
}


		GroupsDO[] finalGroups = new GroupsDO[groupList.size()];
				
		Object[] objFinalGroups = groupList.toArray(finalGroups);

		return objFinalGroups;
}

public void setGroupWorkderCancelled(boolean groupWorkderCancelled)
{
cancelled = groupWorkderCancelled;
}

/**
 * Also clears the container cache, so a partly built list is never reused.
 */
public void cancelGroupWorker()
{
cancelled = true;
searchGroupList = null;
}

/**
 * Collects groups matching filter across containers. searchGroupList is taken from the configured
 * specific containers when that option is on. Otherwise it comes from earlier runs, which
 * remembered the naming contexts that returned groups. A null list means every naming context is
 * searched.
 */
public Object[] ChildListForAllGroups(String filter) throws LDAPException
{
if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
{
String[] specContList						= ReadWriteFileSingleton.getSpecificGroupContainers(connectionName);

	if (specContList != null && specContList.length > 0)
	{
	searchGroupList = new ArrayList();		
	
		for (int i=0;i<specContList.length;i++)
		{		
		searchGroupList.add(specContList[i]);	
		}
	}
}

if (searchGroupList == null)
{
searchGroupList 		= new ArrayList();

ArrayList allGroupsList = new ArrayList();
	
Object[] rootDSEList 	= ChildListForRootDSE();

	for (int i=0;i<rootDSEList.length && 
		cancelled == false;i++)
	{
	LdapItem dc 	= (LdapItem)rootDSEList[i];
	
		try
		{
		Object[] groupList = ChildListForGroups(dc.getDn(), filter);
	
			for (int j=0;j<groupList.length;j++)
			{
			allGroupsList.add(groupList[j]);	
			}
		}
		catch (LDAPException e)
		{
			// Result code 4 is LDAP sizeLimitExceeded. The error is rethrown with a hint and the
			// cache is dropped. Any other per-context error is only printed, and the loop
			// continues.
			if (e.getResultCode() == 4)
			{
			searchGroupList = null;
			throw new LDAPException(e.getMessage() + " -  Please login with an admin account to view members and groups", e.getResultCode(), e.getLDAPErrorMessage());
			}
			else
			{
			e.printStackTrace();
			}
		}
		catch (Exception e) 
		{
		e.printStackTrace();
		}
	}

	GroupsDO[] finalGroups = new GroupsDO[allGroupsList.size()];
	
	Object[] array = allGroupsList.toArray(finalGroups);
	
	// GroupsDO must be Comparable or this sort throws ClassCastException.
	Arrays.sort(array);
	
	// A cancelled, incomplete walk must not be kept as the container cache.
	if (cancelled == true &&
		searchListComplete == false)
	{
	searchGroupList = null;
	}
	
	// In specific-container mode the list is rebuilt from configuration on every call, so it is
	// not kept.
	if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
	{
	searchGroupList = null;
	}
	
	return array;
}
else
{
// Searches only the containers remembered or configured earlier. Errors per container are printed
// and skipped.
ArrayList allGroupsList = new ArrayList();

	for (int i=0;i<searchGroupList.size() && 
		cancelled == false;i++)
	{
		try
		{
		Object[] groupList = ChildListForGroups(searchGroupList.get(i).toString(), filter);
	
			for (int j=0;j<groupList.length;j++)
			{
			allGroupsList.add(groupList[j]);	
			}
		}
		catch (Exception e) 
		{
		e.printStackTrace();
		}
	}

	GroupsDO[] finalGroups = new GroupsDO[allGroupsList.size()];
	
	Object[] array = allGroupsList.toArray(finalGroups);

	Arrays.sort(array);
	
	if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
	{
	searchGroupList = null;
	}
	
	return array;	
}
}

/**
 * Reads namingContexts from the root DSE once and caches it in rootDSEList. "*" and "+" ask for
 * user and operational attributes, because namingContexts is operational. Later calls return the
 * cached array even if the server changes.
 */
public Object[] ChildListForRootDSE() throws LDAPException
{
if (rootDSEList == null)
{
ArrayList dcList = new ArrayList();
String[] topLevelAttr = {"*","+"};

	LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search("", 
																														LDAPConnection.SCOPE_BASE, 
																														"(objectclass=*)", 
																														topLevelAttr,
																														false);
	while(results.hasMore()) 
	{
	try
	{
	LDAPEntry findEntry = results.next();

	LDAPAttributeSet attrSet = findEntry.getAttributeSet();

	Iterator it=attrSet.iterator();

		while (it.hasNext())
		{
		LDAPAttribute attribute = (LDAPAttribute)it.next();
		String attrName = attribute.getName();
			
		if (attrName.equalsIgnoreCase("namingcontexts"))
		{
		// note - this is a naming context not a dn to create an object with
		// the namingcontext as a dn can change as you go deeper
		Enumeration enumVals = attribute.getStringValues();

			while (enumVals.hasMoreElements())
			{
			String dcDN = enumVals.nextElement().toString();
				
			LdapItem dcItem = new LdapItem("", dcDN);
			
			dcItem.setEntryType(parent.getEntryType(findEntry));

			dcList.add(dcItem);
			}						 	
		}
		}
	}
	catch (LDAPException e)
	{
	e.printStackTrace();
	}
	}
	
	// LdapItem must be Comparable for this sort.
	Collections.sort(dcList);

	rootDSEList = dcList.toArray();
}

return rootDSEList;
}

/**
 * Returns lowercase names of the domain controllers found by WinFunctions, or null on any
 * exception. Each name gets the suffix of the logged-in controller from its first dot onward. For
 * example, with "dc1.corp.local" the suffix is ".corp.local".
 */
public static ArrayList getDomainControllersName()
{
	try
	{	
		String dcPostFix	= "";
		
		String name			= AdvLdapMainApp.userLoggedInDomainController;
		
			if (name != null &&
				name.equals("") == false)
			{
				if (name.indexOf('.') != -1)
				{
				dcPostFix	= name.substring(name.indexOf('.'), name.length());	
				}
			}
		
		ArrayList names = new ArrayList();
	
		ArrayList<String[]> arrays = WinFunctions.getLDAPDC("");
		
			for (String[] subArray : arrays) 
			{
				for (int i = 0; i < subArray.length; i++) 
				{
				// Takes the first RDN of each parent DN. For "CN=NTDS
				// Settings,CN=DC2,CN=Servers,..." this gives the value "DC2".
				String dn 			= subStringFirstPart(subStringParentDn(subArray[i]));
				
				names.add(getRDNValue(dn + dcPostFix).toLowerCase());
				}
			}
			
	return names;
	}
	catch (Exception e)
	{
	e.printStackTrace();
	return null;
	}
}

/**
 * Lists AD domain controllers found under configurationNamingContext and caches them in
 * dcListForAD. The first element is a header label. If anything fails, only the header is returned
 * and cached.
 */
public String[] ChildListForADDC()
{
try
{
if (dcListForAD == null)
{
ArrayList dcList = new ArrayList();
String[] topLevelAttr = {"*","+"};

	LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search("", 
																														LDAPConnection.SCOPE_BASE, 
																														"(objectclass=*)", 
																														topLevelAttr,
																														false);
	while(results.hasMore()) 
	{
	try
	{
	LDAPEntry findEntry = results.next();

	LDAPAttributeSet attrSet = findEntry.getAttributeSet();

	Iterator it=attrSet.iterator();

		while (it.hasNext())
		{
		LDAPAttribute attribute = (LDAPAttribute)it.next();
		String attrName = attribute.getName();
			
		if (attrName.equalsIgnoreCase("configurationNamingContext"))
		{
		// note - this is a naming context not a dn to create an object with
		// the namingcontext as a dn can change as you go deeper
		
		Enumeration enumVals = attribute.getStringValues();

			while (enumVals.hasMoreElements())
			{
			String dcDN 		= enumVals.nextElement().toString();
			
			// With several values, dcLastPart keeps the one from the last value read. That suffix
			// is appended to every controller name.
			dcLastPart 			= subStringGetDomainFromConf(dcDN);
				
			LdapItem ldapItem = new LdapItem("", dcDN);
			
			ldapItem.setEntryType(parent.getEntryType(findEntry));

			dcList.add(ldapItem);
			}						 	
		}
		}
	}
	catch (LDAPException e)
	{
	e.printStackTrace();
	}
	}

ArrayList finalDCList = new ArrayList();

finalDCList.add("--Domain Controllers--");

	for (int i=0;i<dcList.size();i++)
	{
	Object[] domainObjects = CreateAttributeList.LdapItemChildList(((LdapItem)dcList.get(i)).dn, 
																	LDAPConnection.SCOPE_SUB, 
																	"(objectClass=nTDSDSA)", 
																	adDCAttr, 
																	true, 
																	this,
																	null);
		for (int j=0;j<domainObjects.length;j++)
		{
		String domainController = ((LdapItem)domainObjects[j]).dn;
		
		domainController = getRDNValue(subStringFirstPart(subStringParentDn(domainController)));
		
		finalDCList.add(domainController + dcLastPart);
		}
	}
	
	// The header stays first in the usual case, because '-' sorts before digits and letters.
	Collections.sort(finalDCList);
	
	dcListForAD = new String[finalDCList.size()];
	
	dcListForAD = (String[])finalDCList.toArray(dcListForAD);
}
}
catch (Exception e)
{
e.printStackTrace();
dcListForAD = new String[1];
dcListForAD[0] = "--Domain Controllers--"; 
}

return dcListForAD;
}

/**
 * Returns the sorted RDN values of deleted user objects found in every naming context. Returns
 * null if an LDAPException occurs. NO_SUCH_OBJECT is not printed.
 */
public String[] ADDeletedObjects() 
{
String[] deletedObjectsArray = null; 

try
{
ArrayList deletedObjectsList = new ArrayList();

String[] deletedAttr = {"distinguishedName"};

Object[] topLevelDSE = ChildListForRootDSE();

	for (int j=0;j<topLevelDSE.length;j++)
	{
	Object[] deletedObjectsObjArray = CreateAttributeList.LdapItemChildList(((LdapItem)topLevelDSE[j]).dn, 
																				LDAPConnection.SCOPE_SUB, 
																				"(&(objectClass=user)(isDeleted=TRUE))", 
																				deletedAttr, 
																				true, 
																				this,
																				conn.getSearchConstraints(),
																				StaticVersion.deletedControl);		

		for (int i=0;i<deletedObjectsObjArray.length;i++)
		{
		String delName = ((LdapItem)deletedObjectsObjArray[i]).dn;
		
		delName = getRDNValue(subStringFirstPart(subStringParentDn(delName)));
		
		deletedObjectsList.add(delName);
		}
	}
	
	Collections.sort(deletedObjectsList);
	
	deletedObjectsArray = new String[deletedObjectsList.size()];
	
	deletedObjectsArray = (String[])deletedObjectsList.toArray(deletedObjectsArray);
}
catch (LDAPException e)
{
if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT)
{
e.printStackTrace();
}
}

return deletedObjectsArray;
}

/**
 * Returns the first RDN of a DN, keeping escaped commas. For example, "cn=Smith\,
 * Ann,ou=Users,dc=x" gives "cn=Smith, Ann". Null, an empty string, or a DN without commas is
 * returned unchanged.
 */
public static String subStringDn(String dn)
{
String finalDisplay = dn;

	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			// Escaped commas are swapped for a placeholder so the split happens only at a real
			// separator. They are then restored as plain commas without the backslash.
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
			
			finalDisplay 		= finalDisplay.substring(0, finalDisplay.indexOf(","));	
			
			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(0, finalDisplay.indexOf(','));
			}
		}
	}

return finalDisplay;
}

/**
 * Returns the value of the first RDN. For example, "cn=Bob,ou=x" gives "Bob". Without an '=' the
 * whole first RDN is returned.
 */
public static String existFileNameSubStringDn(String dn)
{
String finalDisplay = subStringDn(dn);

	String[] dnArray = finalDisplay.split("=");

		if (dnArray != null &&
			dnArray.length > 1)
		{
		finalDisplay = dnArray[1];	
		}

return finalDisplay;
}

/**
 * Returns the attribute name of the first RDN. For example, "cn=Bob,ou=x" gives "cn".
 */
public static String existFileNameSubStringDnFirstPart(String dn)
{
String finalDisplay = subStringDn(dn);

	String[] dnArray = finalDisplay.split("=");

		if (dnArray != null &&
			finalDisplay.length() > 1)
		{
		finalDisplay = dnArray[0];	
		}

return finalDisplay;
}

/**
 * Returns the text between the first and second '='. For example, "dc=corp" gives "corp". It
 * returns "" when there is no '='.
 */
public static String domainNameSubSplit(String dn)
{
	String finalDisplay 	= "";

	String[] dnArray 		= dn.split("=");

		if (dnArray != null &&
			dnArray.length > 1)
		{
		finalDisplay = dnArray[1];	
		}

return finalDisplay;
}

public static String domainNameSplit(String dn)
{
	String domainName 		= "";
	String[] dnArray 		= dn.split(",");

		for (int i=0;i<dnArray.length;i++)
		{
		String next 		= dnArray[i];
		domainName 			= domainName + domainNameSubSplit(next);
		
			if (i < dnArray.length - 1)
			{
			domainName 		= domainName + ".";	
			}
		}
	
	if (domainName.equals("") == false)
	{
	domainName 				= domainName.toLowerCase();
	
		if (domainName.contains("dnszones"))
		{
		domainName = "";	
		}
		else
		{
		domainName = "@" + domainName;
		}
	}

return domainName;
}

/**
 * Drops the first RDN. For example, "cn=a,ou=b,dc=c" gives "ou=b,dc=c". Escaped commas in the
 * remainder come back without their backslash.
 */
public static String subStringParentDn(String dn)
{
String finalDisplay = dn;
	
	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
	
			finalDisplay 		= finalDisplay.substring(finalDisplay.indexOf(",") + 1, finalDisplay.length());

			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(finalDisplay.indexOf(',') + 1, finalDisplay.length());
			}
		}
	}

return finalDisplay;
}

/**
 * Keeps only the last RDN. For example, "cn=a,ou=b,dc=c" gives "dc=c".
 */
public static String subStringGetLastContainer(String dn)
{
String finalDisplay = dn;

	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
	
			finalDisplay 		= finalDisplay.substring(finalDisplay.lastIndexOf(",") + 1, finalDisplay.length());

			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(finalDisplay.lastIndexOf(',') + 1, finalDisplay.length());
			}
		}
	}

return finalDisplay;
}

/**
 * Returns the text before the first '='. For example, "cn=Bob" gives "cn". Null stays null, and a
 * string without '=' is returned whole.
 */
public static String getRDNIdentifier(String dn)
{
	if (dn == null)
	{
	return null;
	}

	if (dn.contains("=") == false)
	{
	return dn;	
	}

return (dn.substring(0, dn.indexOf('=')));
}

}
