/*
 * Exports the entries of one LDAP search to a delimited text file and expands each entry's member
 * or memberOf values with the groups reached through nesting. The constructor does all the work:
 * createContents calls beforeOperations to load the schema, open the writer and seed the column
 * list. It then builds the entry list through ChildListForNestedGroupMembers and writes one row
 * per entry with processForAllAtributes. Last, doAfter rewrites the file with a header and padded
 * rows through processFile and closes everything. Instance fields such as connection,
 * pagedControl, attributeNames, recursiveList and visitedGroups carry state from one call to the
 * next, so the order of calls matters. The createListFor… methods query several hosts and merge
 * the per-host results with returnComparedList, keeping either the larger or the smaller value of
 * each attribute.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Creates an Export of the LDAP Directory.
 * 
 *
 */
public class CsvExportProgresNestedMembersDirect
	
{

	/**
	 * Public and reassigned by the multi-host methods, which open a connection per host and put it
	 * here while that host is searched.
	 */
	public LDAPConnection	connection			= null;

	/**
	 * Receives the raw rows. doAfter closes it before processFile reads the same file back.
	 */
	private BufferedWriter	exportWriter;
	/**
	 * Counts the rows written by processForAllAtributes. doAfter reports it, and createContents
	 * compares it with the entry count limit when the server reports a size limit.
	 */
	private int				recordCount			= 0;
	/**
	 * Lowercase column names in the order they were first seen. CommonUtil.setAttributeList
	 * receives this list before any row is written, and processForAllAtributes appends new names
	 * as they appear. Its final size gives the header and the padding in processFile.
	 */
	private ArrayList		attributeNames		= new ArrayList();

	/**
	 * When false, processForAllAtributes leaves out the "dn" pseudo-attribute that
	 * ChildAttributeListForReport puts at the front of every entry.
	 */
	private boolean			exportDn			= false;
	/**
	 * Opened by processFile to read the raw rows. closeAll closes it again if it is still set.
	 */
	private BufferedReader	fileReader			= null;
	/**
	 * Opened by processFile for the rewritten copy of the export file. closeAll also closes it.
	 */
	private BufferedWriter	tempWriter			= null;
	/**
	 * Values of the entry being written, keyed by lowercase attribute name. It is cleared at the
	 * start of each row, and several values of one attribute are joined with "|".
	 */
	private HashMap			attributeValues		= new HashMap();
	private boolean			initialized			= false;
	public LDAPSearchQueue	queue;
	public LDAPMessage		msg;
	/**
	 * Supplies the search base, scope, filter and requested attributes for the export.
	 */
	private PageObject		pageObject;
	private LDAPSearchResults	searchResults	= null;
	/**
	 * Shared paging control. Every paged search method reassigns it, either to null when
	 * checkIfEdirectoryForUnattendedExport is true or to AdvLdapMainApp.getPrc(), and sets it to
	 * null when done, so its value at any moment is whatever the last search left.
	 */
	private LDAPPagedResultsControl	pagedControl	= AdvLdapMainApp.getPrc();
	/**
	 * Cache of the namingContexts values. ChildListForRootDSE fills it on the first call and
	 * returns it unchanged afterwards.
	 */
	public Object[]			rootDSEList			= null;
	public String[]			additionalControls;
	/**
	 * Chooses whether a merge keeps the larger (true) or the smaller (false) of two values.
	 */
	private boolean useMaxValue					= false;
	public String searchBase;
	/**
	 * Label entry plus host names, filled once by ChildListForADDC. After sorting, the label comes
	 * first for names that start with a letter or digit, because '-' sorts before them. The
	 * multi-host loops therefore start at index 1.
	 */
	public String[] dcListForAD					= null;
	public static final String[] adDCAttr	= {"ADsPath"};
	private Object[] reportEntries				= null;
	/**
	 * Static, so the constructor's assignment applies to every instance of this class.
	 */
	private static String separator = ",";
	private static boolean quoteValues = true;
	/**
	 * Joins the DNs of an inheritance path in recursiveMemberList; formatInheritedFrom splits on
	 * it. The string holds no regular-expression metacharacters, so String.split matches it
	 * literally.
	 */
	private static final String PATH_DELIMITER = "#45#";
	private ConnectionDO exportSettings;
	private ConnectionDO connectionSettings;
	/**
	 * Nested-membership results for the entry being processed. ChildListForNestedGroupMembers
	 * replaces it with an empty list before each entry, and createNestedList and
	 * recursiveMemberList fill it.
	 */
	private ArrayList recursiveList				= new ArrayList();
	/**
	 * DNs whose membership has already been followed for the current entry. recursiveMemberList
	 * does not descend into a DN found here, which stops cycles between groups. It is reset per
	 * entry together with recursiveList.
	 */
	private ArrayList visitedGroups				=	new ArrayList();
	private boolean nestedGroups				= false;
	private boolean memberOf					= false;
	private boolean includeHidden				= false;
	
	/**
	 * The whole export runs inside this constructor: once it returns, the file has been written,
	 * rewritten and closed. separator and quoteValues are static fields, so this call also changes
	 * them for other instances.
	 */
	public CsvExportProgresNestedMembersDirect (Object pageObject, ConnectionDO exportSettings, LDAPConnection connection, 
												boolean updateLastModified, String s, boolean qv, String[] addControls, 
												boolean uMaxValue, int eCount, ConnectionDO connectionSettings, boolean nestedGroupVal, boolean memberOfVal, boolean includeHiddenVal)
	{
		ReadWriteFileSingleton.instance();
		this.connectionSettings = connectionSettings;
		this.exportSettings = exportSettings;
		this.exportDn = exportSettings.exportDN;
		this.memberOf = memberOfVal;
		this.nestedGroups = nestedGroupVal;
		this.includeHidden = includeHiddenVal;
		this.connection = connection;
		this.initialized = true;
		this.pageObject = (PageObject) pageObject;
		separator = s;
		quoteValues = qv;
		useMaxValue = uMaxValue;
		additionalControls = addControls;
		this.pageObject = (PageObject) pageObject;
		// Copied to a field because ChildListForNullParent tests this field, not its own
		// parameter.
		searchBase = this.pageObject.getSearchBase();
		createContents();

	}

	/**
	 * Runs the search and writes every resulting entry to the export file.
	 */
	protected void createContents ()
	{
		// Must run first, because it opens exportWriter and seeds attributeNames, which
		// processForAllAtributes and doAfter rely on.
		beforeOperations();
		try
		{
			// A null, empty or "RootDSE" base has no entry to search from. The type flag (true)
			// sends the search through ChildListForNullParent, which searches the configured base
			// DN or every naming context instead.
			if (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))
			{
				// nestedGroups takes precedence over memberOf. The last argument picks "memberOf"
				// (true) or "member" (false) as the attribute to expand.
				if(nestedGroups)
				{
					reportEntries = ChildListForNestedGroupMembers(pageObject.getSearchBase(),
																pageObject.getSearchScope(),
																pageObject.getFilter(),
																pageObject.getSearchAttribs(),
																false,
																true, false);
				}
				else if(memberOf)
				{
					reportEntries = ChildListForNestedGroupMembers(pageObject.getSearchBase(),
							pageObject.getSearchScope(),
							pageObject.getFilter(),
							pageObject.getSearchAttribs(),
							false,
							true, true);
				}
			}
			else
			{
				// With a real base, the type flag is false, so the search runs directly on that
				// base through ChildListForReports.
				if(nestedGroups)
				{
					reportEntries = ChildListForNestedGroupMembers(pageObject.getSearchBase(),
							pageObject.getSearchScope(),
							pageObject.getFilter(),
							pageObject.getSearchAttribs(),
							false, false, false);
				}
				else if(memberOf)
				{
					reportEntries = ChildListForNestedGroupMembers(pageObject.getSearchBase(),
							pageObject.getSearchScope(),
							pageObject.getFilter(),
							pageObject.getSearchAttribs(),
							false, false, true);
				}
			}
			// Each expanded entry becomes exactly one row in the raw file, in the order the search
			// returned it.
			for (int i = 0; i < reportEntries.length; i++)
			{
				processForAllAtributes((ReportsDO) reportEntries[i]);
			}
		}
		catch (LDAPException e)
		{
			// A size-limit result is not passed to displayErrorNoClose. The entries already
			// written stay in the file and doAfter still finishes it.
			if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
			{
				if (recordCount < Integer.parseInt(exportSettings.getEntryCountLimit()))
				{
					e.getLocalizedMessage();
				}
			}
			else
			{
				e.getLocalizedMessage();
				displayErrorNoClose(e, "Error Occured");
			}
		}
		catch (Exception e)
		{
			e.getLocalizedMessage();
			displayErrorNoClose(e, "Error Occured");
		}

		// Runs after success and after a caught failure, so the file is still rewritten and every
		// stream closed.
		doAfter();
		searchResults = null;
		// Clearing the cookie keeps a later paged search that gets the same control from resuming
		// at this search's position.
		if(pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;
	}

	public void beforeOperations()
	{
		try
		{
			// The schema is loaded before any value editor is looked up, since
			// processForAllAtributes and ChildAttributeListForReport choose their conversions by
			// the editor name of each attribute.
			LoadSchemaForUnattended.instance().loadSchema(connection);
			// When this check is true, the paging control is dropped, so the searches run without
			// it.
			if(CreateAttributeList.checkIfEdirectoryForUnattendedExport())
			{
				pagedControl = null;
			}
			// FileWriter creates the export file or truncates an existing one, so every run starts
			// empty.
			exportWriter = new BufferedWriter(new FileWriter(exportSettings.getExportFileName()));
			// Seeds attributeNames from the page object's attributes, the DN setting and the
			// include-hidden flag before any row is written.
			CommonUtil.setAttributeList(exportDn, attributeNames, initialized, pageObject, includeHidden, connectionSettings);
			// Fills dcListForAD once, for the multi-host methods.
			ChildListForADDC();
		}
		catch (FileNotFoundException ex)
		{
			displayError(ex, "Error Occured");
		}
		catch (Exception ex)
		{
			displayError(ex, "Error Occured");
		}
		
	}

	/**
	 * Prints only the stack trace; the message argument is not used.
	 */
	public void displayError(Exception e, String message)
	{
		e.printStackTrace();
	}
	
	/**
	 * Same as displayError; the message argument is not used.
	 */
	public void displayErrorNoClose(Exception e, String message)
	{
		e.printStackTrace();
	}
	/**
	 * Close the file and display a message telling how many records written.
	 */
	public void doAfter()
	{
		try
		{
			// Closing flushes the buffered rows, so processFile reads the complete raw file.
			exportWriter.close();
			exportWriter = null;
			
			// A false result means the rewritten copy could not be renamed over the export file.
			// The exception thrown here is caught and printed just below.
			if(!processFile())
			{
				throw new Exception("Error Occurred while creating file");
			}
			else
			{
				RunScheduler.writeOutput("File Created : "+exportSettings.getExportFileName());
				RunScheduler.writeOutput("Number of Records Exported : "+recordCount);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (exportWriter != null)
				{
					exportWriter.close();
				}
				exportWriter = null;
				// closeAll also sets attributeNames and attributeValues to null, so they hold
				// nothing once the export has finished.
				closeAll();
			}
			catch (Exception ex)
			{
				
			}
		}
	}
	
	public void closeAll()
	{
		try
		{
			if (exportWriter != null)
			{
				exportWriter.close();
			}
			exportWriter = null;
		}
		catch (Exception ex)
		{
		}
		if (fileReader != null)
		{
			try
			{
				fileReader.close();
			}
			catch (Exception ex)
			{
			}
		}
		if (tempWriter != null)
		{
			try
			{
				tempWriter.close();
			}
			catch (Exception ex)
			{
			}
		}
		attributeNames = null;
		attributeValues = null;
		
	}
	
	/**
	 * Runs the base search, then replaces each entry's member or memberOf values with the full
	 * nested list. For each entry, attributes are split into membership values and the rest, and
	 * createNestedList expands the membership values through recursiveList and visitedGroups.
	 * Every non-duplicate result is added back with a running key, plus the primary group when
	 * primaryGroupID is present. The exportFile argument is passed on as the typesOnly flag of the
	 * search.
	 */
	public Object[] ChildListForNestedGroupMembers (String searchBase, int searchScope, String filter,
											  String[] searchAttribs, boolean exportFile, boolean type, boolean memberOf) throws LDAPException
	{
		ReportsDO[] tempList1 = null;
		
		if (type)
		{
			tempList1 = (ReportsDO[]) ChildListForNullParent(searchBase, searchScope, filter,
					searchAttribs, exportFile);
		}
		else
		{
			tempList1 = (ReportsDO[]) ChildListForReports(searchBase, searchScope, filter,
					searchAttribs, exportFile);
		}
		

		// Only values of this exact name, compared case-sensitively, are collected for expansion;
		// all other attributes pass through unchanged.
		String attribToSearch = "member";
		
		if(memberOf)
		{
			attribToSearch = "memberOf";
		}
		// Declared outside the loop and reset for each entry, so only an entry's own
		// primaryGroupID is appended.
		AdvLdapAttribute primaryGroupAttrib = null;
		for(int i =0;i<tempList1.length;i++)
		{
			primaryGroupAttrib = null;
			ReportsDO reportsDO = tempList1[i];
			AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
			ArrayList list = new ArrayList();
			ArrayList fullList = new ArrayList();
			// Both shared lists are replaced for each entry, so duplicates and visited groups are
			// tracked per entry and not across the whole export.
			recursiveList = null;
			recursiveList = new ArrayList();
			visitedGroups = null;
			visitedGroups = new ArrayList();
			for(int j=0;j<advLdapAttributeArray.length;j++)
			{
				AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[j];
				if (advLdapAttribute.attribute.equals(attribToSearch))
				{
					// Each value is stored twice: shortened by subStringDn, and as the full DN,
					// which is what the expansion follows.
					list.add(new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute.value), advLdapAttribute.value));
					
				}
				else if (advLdapAttribute.attribute.equals("primaryGroupID"))
				{
					// A clone is changed, so the original primaryGroupID stays in fullList with
					// its numeric value.
					primaryGroupAttrib = (AdvLdapAttribute) advLdapAttribute.clone();
					// The value becomes whatever ShowNestedMemberOfListDialog.getAccountFlags
					// returns for the ID. It is added under the membership attribute after the
					// loop, as the last numbered key.
					primaryGroupAttrib.value = ShowNestedMemberOfListDialog.getAccountFlags(advLdapAttribute.value);
					primaryGroupAttrib.reportingAttribute = "primaryGroup";
					primaryGroupAttrib.attribute = "primaryGroup";
					fullList.add(advLdapAttribute);
				}
				else
				{
					fullList.add(advLdapAttribute);
				}
			}
			MembersDO[] membersDO = new MembersDO[list.size()];
			list.toArray(membersDO);
			// The entry's own DN is passed as the group DN, so createNestedList marks it visited
			// and does not follow a membership value that points back to the entry itself.
			MemberOfDO[] memberOfDO = createNestedList(membersDO, reportsDO.getDn(), memberOf);
			int contentNo = 0;
			for(int k=0;k<memberOfDO.length;k++)
			{
				
				MemberOfDO memOfObj = memberOfDO[k];
				String attName = memOfObj.dn;
				// Duplicates are dropped here, so a group reached by several paths appears once,
				// with the first path found.
				if(!memOfObj.duplicate)
				{
					if(!memOfObj.inheritedFrom.equals("Self"))
					{
						attName +="  (Inherited From: "+formatInheritedFrom(memOfObj.inheritedFrom)+")";
					}
					// contentNo grows only for values that are kept, so the keys are consecutive.
					// For example, three kept groups use getString(0), getString(1) and
					// getString(2), and the primary group then takes getString(3).
					String valNo = attribToSearch+"_$%$_"+SortedStringsAndNumbers.getString(contentNo++);
					fullList.add(new AdvLdapAttribute(attribToSearch, attName, true, valNo));
				}
			}
			
			if(primaryGroupAttrib != null)
			{
				// contentNo is not incremented here because the primary group is always the last
				// value added.
				String valNo = attribToSearch+"_$%$_"+SortedStringsAndNumbers.getString(contentNo);
				fullList.add(new AdvLdapAttribute(attribToSearch, primaryGroupAttrib.value, true, valNo));
			}
			
			AdvLdapAttribute[] arrayAttributeArray = new AdvLdapAttribute[fullList.size()];
			// List.toArray fills the array it is given when that array is large enough, so sorting
			// the returned array also sorts arrayAttributeArray, which is stored on the next line.
			Arrays.sort(fullList.toArray(arrayAttributeArray));
			reportsDO.setAdvLdapAttributeArray(arrayAttributeArray);
		}
		return tempList1;
	}
	
	/**
	 * Turns a stored path into a readable chain of short names. Each DN of the path passes
	 * through subStringDn and the names are joined with " --> ". "Self" and empty give "".
	 */
	private static String formatInheritedFrom(String inheritedFrom)
	{
		String finalName = "";
		if(inheritedFrom != null && !inheritedFrom.equals(""))
		{
			if(inheritedFrom.equals("Self"))
			{
				return "";
			}
			// The path is split on the same delimiter that recursiveMemberList uses to join parent
			// DNs.
			String [] dnList = inheritedFrom.split(PATH_DELIMITER);
			
			for(int i=0;i<dnList.length;i++)
			{
				// The first name has no arrow in front. Two DNs in the path give
				// subStringDn(first) + " --> " + subStringDn(second).
				if(i>0)
					finalName += " --> "+AdvLdapBrowser.subStringDn(dnList[i]);
				else
					finalName = AdvLdapBrowser.subStringDn(dnList[i]);				
			}
		}
		return finalName;
	}
	
	
	/**
	 * Builds the nested list for one entry in the shared recursiveList. The first pass adds every
	 * direct value with the path "Self" and marks repeated DNs as duplicates. The second pass
	 * follows each value through recursiveMemberList. The result is sorted by MemberOfDO's
	 * ordering. The caller must reset recursiveList and visitedGroups before calling.
	 */
	public MemberOfDO[] createNestedList(MembersDO[] children, String groupDN, boolean memberOf)
	{
		// Marking the starting DN visited keeps recursion from following a membership chain back
		// into the entry itself.
		if(!visitedGroups.contains(groupDN))
		{
			visitedGroups.add(groupDN);
		}
		for(int i=0;i<children.length;i++)
		{
			MembersDO mOf = children[i];
			String dnString = mOf.dn;
			
			if(dnString != null && !dnString.equals(""))
			{
				MemberOfDONested memberOfDONested = new MemberOfDONested(AdvLdapBrowser.subStringDn(dnString),
																		dnString, "Self");
				// The check runs before the add, so the first occurrence of a DN stays unmarked
				// and only later ones are flagged.
				if(checkIfExistInRecursiveList(recursiveList,memberOfDONested))
				{
					memberOfDONested.setDuplicate(true);
				}
				recursiveList.add(memberOfDONested);
			}
		}
		for(int i=0;i<children.length;i++)
		{
			MembersDO mOf = children[i];
			String dnString = mOf.dn;
			
			if(!dnString.equals(groupDN) && (dnString != null && !dnString.equals("")))
			{	
				// The path starts as the child's own DN, so every deeper result records the direct
				// group it was reached through.
				recursiveMemberList(recursiveList, dnString, dnString, memberOf);
			}
		}
		
		MemberOfDO[] memberOfDO = new MemberOfDO[recursiveList.size()];
		// Sorts the returned array in place; toArray fills memberOfDO because its size equals the
		// list size.
		Arrays.sort(recursiveList.toArray(memberOfDO));
		return memberOfDO;
	}
	
	/**
	 * Follows one group's membership recursively. It reads either the group's memberOf values or
	 * its member values with a base-scope search limited to group object classes, so a DN that is
	 * not a group yields no results and is not descended into. Example: when G1 is memberOf G2 and
	 * G2 is memberOf G3, G3 is added with path "G1#45#G2" and then G2 with path "G1". Any
	 * exception is printed, and the results gathered so far stay in the list.
	 */
	public void recursiveMemberList(ArrayList arrayList, String dnString, String parentDN, boolean memberOf)
	{
		// Added before the search, so a cycle that leads back to this DN stops at the
		// visitedGroups check.
		visitedGroups.add(dnString);
		try
		{
			Object[] children = null;
			
			if(memberOf)
			{
				children = MemberOfListForGroups(dnString, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
			}
			else
			{
				children = MemberListForGroupsNoPrc(dnString, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
			}
			
			if(children != null)
			{
				if(children.length > 0)
				{
					for(int i=0;i<children.length;i++)
					{
						MembersDO dnVal = (MembersDO)children[i];
						if(!visitedGroups.contains(dnVal.dn))
						{
							// Recursion happens before the child is added, so deeper members land
							// in the list ahead of their parent link. parentDN grows by the path
							// delimiter plus child DN at each level.
							recursiveMemberList(arrayList, dnVal.dn, parentDN+PATH_DELIMITER+dnVal.dn, memberOf);
							
							MemberOfDONested memberOfDONested = new MemberOfDONested(AdvLdapBrowser.subStringDn(dnVal.dn),
																					dnVal.dn, parentDN);
							if(checkIfExistInRecursiveList(arrayList,memberOfDONested))
							{
								memberOfDONested.setDuplicate(true);
							}
							arrayList.add(memberOfDONested);
						}
					}
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Collects every value of every attribute in AdvLdapBrowser.groupMemberOfAttr that the
	 * base-scope search returns for one DN. The search is paged when a paging control is available
	 * and repeats while the server returns a cookie.
	 */
	public Object[] MemberOfListForGroups(String dn, String filter, String[] attToSearch) throws LDAPException
	{
		ArrayList memberOfList = new ArrayList();
		String[] memberOfAttrStr = AdvLdapBrowser.groupMemberOfAttr;
		LDAPSearchResults questionable = null;
		// Reassigns the shared paging control for this search, which affects whatever search reads
		// the field next.
		pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		/**Do while loop to implement paged search control to perform a paged result search*/
		do
		{
			// Integer.parseInt throws NumberFormatException for a non-numeric maxResultsText. That
			// exception is unchecked, so it reaches the catch in recursiveMemberList.
			questionable = connection.search(dn,LDAPConnection.SCOPE_BASE,filter,memberOfAttrStr,false, AdvLdapBrowser.setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText), attToSearch, pagedControl));

			while(questionable.hasMore())
			{
				try
				{
					LDAPEntry entry = null;
					entry = questionable.next();
					LDAPAttributeSet LasetObj = entry.getAttributeSet();
					Iterator a = LasetObj.iterator();
					while(a.hasNext())
					{
						LDAPAttribute attrObj = (LDAPAttribute)a.next();
						Enumeration attValues = attrObj.getStringValues();
						while (attValues.hasMoreElements())
						{
							String variable = attValues.nextElement().toString();
							memberOfList.add(new MembersDO(AdvLdapBrowser.subStringDn(variable),variable));
						}
					}
				}
				catch(LDAPException e)
				{
					// An error on a single result is skipped, so one unreadable entry does not end
					// the whole search.
					continue;
				}
			}
			// The cookie is cleared before the response is read, so the loop ends unless the
			// server sends a new cookie. Without a paging control the body runs exactly once.
			if(pagedControl != null)
				pagedControl.setCookie(null);
			LDAPControl[] responseObj = questionable.getResponseControls();
			if (responseObj != null)
			{
				for (int i=0; i<responseObj.length; i++)
				{
					if (responseObj[i] instanceof LDAPPagedResultsResponse)
					{
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseObj[i];
						pagedControl.setCookie(response.getCookie());
					}
				}
			}
		}
		while (pagedControl != null && pagedControl.getCookie() != null);
		if (pagedControl != null)
			pagedControl.setCookie(null);
		// Leaves the shared field null, as the other paged searches do when they finish.
		pagedControl = null;
		MembersDO[] membersDO = new MembersDO[memberOfList.size()];
		memberOfList.toArray(membersDO);
		return membersDO;
	}
	
	/**
	 * Same collection as MemberOfListForGroups for AdvLdapBrowser.groupMemberAttr, but as one
	 * search with the connection's default constraints and no paging control.
	 */
	public Object[] MemberListForGroupsNoPrc(String dn, String filter, String[] attToSearch) throws LDAPException
	{
		ArrayList memberList = new ArrayList();
		String[] memberAttrStr = AdvLdapBrowser.groupMemberAttr;
		LDAPSearchResults questionable = null;
		questionable = connection.search(dn,LDAPConnection.SCOPE_BASE,filter,memberAttrStr,false);
		while(questionable.hasMore())
		{
			try
			{
				LDAPEntry entry = null;
				entry = questionable.next();
				LDAPAttributeSet LasetObj = entry.getAttributeSet();
				Iterator a = LasetObj.iterator();
				while(a.hasNext())
				{
					LDAPAttribute attrObj = (LDAPAttribute)a.next();
					Enumeration attValues = attrObj.getStringValues();
					while (attValues.hasMoreElements())
					{
						String variable = attValues.nextElement().toString();
						memberList.add(new MembersDO(AdvLdapBrowser.subStringDn(variable),variable));
					}
				}
			}
			catch(LDAPException e)
			{
				continue;
			}
		}
		MembersDO[] membersDO = new MembersDO[memberList.size()];
		memberList.toArray(membersDO);
		return membersDO;
	}
	
	
	
	/**
	 * Linear scan that compares DNs with String.equals, so DNs differing only in letter case count
	 * as different. Since the scan runs for every added item, building a list of n groups costs on
	 * the order of n squared comparisons.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList arrayList, MemberOfDONested memberOfDONested)
	{
		boolean returnVal = false;
		Iterator itr = arrayList.iterator();
		while(itr.hasNext())
		{
			MemberOfDONested memberOfDONestedIter = (MemberOfDONested)itr.next();
			if(memberOfDONested.dn.equals(memberOfDONestedIter.dn))
			{
				returnVal =true;
				break;
			}
		}
		return returnVal;
	}
	
	/**
	 * @param answer
	 * @throws IOException
	 */
	public String processForAllAtributes (ReportsDO answer) throws IOException
	{
		
		// Clearing the map keeps values of the previous entry out of this row.
		attributeValues.clear();
		String value = "";
		AdvLdapAttribute[] entryAttribute = answer.getAdvLdapAttributeArray();
		for (int j = 0; j < entryAttribute.length; j++)
		{
			
			if (exportDn || entryAttribute[j].attribute == null || !entryAttribute[j].attribute.equalsIgnoreCase("dn"))
			{
				String valEditor = CreateAttributeList.getValueEditorsForUnattendedExport(entryAttribute[j].attribute, connection, connectionSettings.connectionName);
				String tempString = "";
				// The conversion needs both non-empty binary data and either a time editor or a
				// creation or modification timestamp name; every other value is written as text.
				if ((entryAttribute[j].binaryValue != null && ((byte[]) entryAttribute[j].binaryValue).length > 0) &&
						(valEditor.equals("Generalized Time Editor") ||
								valEditor.equals("AD Time Editor") ||
								valEditor.equals("Unix Time Editor") ||
								valEditor.equals("Nano 100 Editor") ||
								entryAttribute[j].attribute.equalsIgnoreCase("createTimeStamp")||
								entryAttribute[j].attribute.equalsIgnoreCase("modifyTimeStamp")))
				{
					try
					{
						tempString = DateConverter.convertDates(entryAttribute[j].attribute,entryAttribute[j].value, true, false, null, connectionSettings.connectionName);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						tempString = "";
					}
				}
				else
				{
					tempString = entryAttribute[j].value;
				}
				// The name list covers the whole export, while attributeValues covers only this
				// entry. A known name with no value yet for this entry therefore finds null and is
				// stored without joining.
				if (!attributeNames.contains(entryAttribute[j].attribute.toLowerCase()))
				{
					attributeNames.add(entryAttribute[j].attribute.toLowerCase());
				}
				else
				{

					String temp = (String) attributeValues.get(entryAttribute[j].attribute.toLowerCase());
					if(temp != null)
					{
						if(!temp.equals(""))
						{
							// Joins values in arrival order; for example, values A then B give
							// "A|B".
							tempString = temp+"|"+tempString;
						}
					}
				}
				attributeValues.put(entryAttribute[j].attribute.toLowerCase(), tempString);
			}
		}
		// Columns follow the current length of attributeNames. A row written before a column first
		// appeared is shorter, and processFile pads it afterwards.
		for (int j = 0; j < attributeNames.size(); j++)
		{
			
			
			// Every column is quoted, empty ones as "", so processFile can split the line at the
			// separators outside the quotes.
			if (attributeValues.get(attributeNames.get(j)) != null && !attributeValues.get(attributeNames.get(j)).equals(""))
			{
				String tempAttrValue = attributeValues.get(attributeNames.get(j)).toString();
				// Doubles any inner quotes, so a value a"b is written as "a""b".
				value += "\"" + tempAttrValue.replace("\"", "\"\"") + "\"";
				
			}
			else
			{
				value += "\"\"";
			}
			if (j != attributeNames.size() - 1)
			{
				value += separator;
			}
		}
		if (value != null)
		{
			exportWriter.write(value);
		}
		exportWriter.newLine();
		if (answer != null)
		{
			String dn = answer.getDn();
			// Counts only rows written with a non-null entry, and builds the progress text from
			// that count.
			recordCount++;
			return "Processed " + recordCount + " : " + dn;
		}
		return "";
	}

	/**
	 * Writes the header line, then copies each record and pads it with separators so that every line has
	 * the same number of columns.
	 * @return true if the processed file replaced the export file
	 */
	public boolean processFile() throws IOException
	{
		File saved = null;
		File temp = null;
		try
		{
			saved = new File(exportSettings.getExportFileName());
			// The copy's name is the export path with "temp.csv" appended; for example, out.csv
			// gives out.csvtemp.csv.
			temp = new File(saved.getPath()+ "temp.csv");
			fileReader = new BufferedReader(new FileReader(saved));
			tempWriter = new BufferedWriter(new FileWriter(temp));
			String headerStr = "";
			// The column count is fixed at this point, since no more rows are written after
			// exportWriter has been closed.
			int lengthAtt = attributeNames.size();
			for (int i = 0; i < lengthAtt; i++)
			{
				headerStr = headerStr + attributeNames.get(i);
				if (i < lengthAtt-1)
				{
					headerStr +=  separator;
				}
			}
			tempWriter.write(headerStr);
			tempWriter.newLine();
			String recordLine;
			while ((recordLine = fileReader.readLine()) != null)
			{
				String nextLine;
				// A value holding a line break leaves an odd number of quotes (inner quotes are
				// doubled), so the following lines belong to the same row.
				while ((recordLine.length() - recordLine.replace("\"", "").length()) % 2 != 0 && (nextLine = fileReader.readLine()) != null)
					recordLine += "\n" + nextLine;
				int attrCounter = 0;
				StringBuffer entry = new StringBuffer();
				// The quotes around each value are taken off and its doubled quotes undone, so
				// "a","" splits into "a", "". Each value after the first marks a column boundary.
				String[] parts = CsvExportProgress.splitRawRow(recordLine, separator);
				for (int i = 0; i < parts.length; i++)
				{
					if (i > 0)
					{
						entry.append(separator);
						// attrCounter counts the separators written, which is one less than the
						// values in the row.
						attrCounter++;
					}
					// Quotes are removed by the split and put back, the inner ones doubled, only
					// around values containing the separator, a quote or a line break, and only
					// when quoteValues is set.
					if (quoteValues && (parts[i].contains(separator) || parts[i].contains("\"") || parts[i].contains("\n")))
					{
						entry.append("\"");
						entry.append(parts[i].replace("\"", "\"\""));
						entry.append("\"");
					}
					else
					{
						entry.append(parts[i]);
					}
				}
				// Pads to lengthAtt - 1 separators. For example, with 5 columns and a row of 3
				// values, attrCounter is 2 and two more separators are added, giving 4.
				for (int i = attrCounter; i < lengthAtt-1; i++)
				{
					entry.append(separator);
				}
				tempWriter.write(entry.toString());
				tempWriter.newLine();
			}
			fileReader.close();
			tempWriter.close();
			// The original is deleted first so the copy can take its name. renameTo's result
			// becomes the return value, and doAfter treats false as an error.
			saved.delete();
			return temp.renameTo(saved);
		}
		catch (IOException ioEx)
		{
			// After an IOException both files are deleted, so no export file remains.
			saved.delete();
			temp.delete();
			throw ioEx;
		}
		finally
		{
			if (fileReader != null)
			{
				try
				{
					fileReader.close();
				}
				catch (Exception ex)
				{
				}
			}
			if (tempWriter != null)
			{
				try
				{
					tempWriter.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}
	
	/**
	 * Returns a list of entries under the parent DN.
	 * @param searchBase -
	 *          The starting DN for the search.
	 * @param searchScope -
	 * returns the search scope of the search the returned values are o - Base, 1 - One Level, 2 - Whole Subtree, 3 - Subordinates
	 * @param filter -
	 *          search filter used to search Directory
	 * @param searchAttribs -
	 *          attributes to be returned in DO
	 * @param typesOnly -
	 *          if true, return attributes only, no values
	 * @return Object[] - Array of ReportsDO objects representing each entry
	 */
	public Object[] createListForMultiDCNullParent (String searchBase, int searchScope, String filter, String[] searchAttribs,
			boolean typesOnly)
	{
		Object[] tempList1;
		
		try
		{
			AdvLdapConnection ldapC = new AdvLdapConnection();
			if (dcListForAD != null && dcListForAD.length > 2)
			{
				ArrayList comboList = new ArrayList();
				for (int i = 1; i < dcListForAD.length; i++)
				{
					System.out.println("Connecting to : " + dcListForAD[i]);
					// Changes the host name on connectionSettings itself before each connect.
					connectionSettings.setHostName(dcListForAD[i]);
					try
					{
						connection = ldapC.CreateLdapConnection(connectionSettings, false, null, false, false);
						ArrayList tempList = ChildListForNullParentArrayList(searchBase, searchScope, filter,
								searchAttribs, typesOnly);
						comboList.add(tempList);
						System.out.println("Disconnecting From : " + dcListForAD[i]);
						connection.disconnect();
						connection = null;
					}
					catch (LDAPException ldapEx)
					{
						// A connection failure is logged and the loop goes on to the next host, so
						// results come from the hosts that answered.
						if (ldapEx.getResultCode() == LDAPException.CONNECT_ERROR)
						{
							System.out.println("Error Connecting to...: " + dcListForAD[i] + " Continuing..");
						}
						if (connection != null)
						{
							connection.disconnect();
							connection = null;
						}
						ldapEx.printStackTrace();
					}
					finally
					{
						// Disconnects if a failure left a connection open.
						if (connection != null)
						{
							connection.disconnect();
							connection = null;
						}
					}
				}
				Iterator iterObj = comboList.iterator();
				ArrayList finalList = null;
				while(iterObj.hasNext())
				{
					ArrayList tempList = (ArrayList)iterObj.next();
					// Merges host by host: the first list is taken as it is, and each later list
					// is merged into the running result.
					finalList = returnComparedList(tempList, finalList, useMaxValue);
				}
				
				iterObj = finalList.iterator();
				
				int keyVal =1;	
				
				while(iterObj.hasNext())
				{
					ReportsDO rData = (ReportsDO)iterObj.next();
					// Numbers the merged entries 1, 2, 3 and so on, in list order.
					rData.setNumber(keyVal++);
				}
				ReportsDO[] reportList = new ReportsDO[finalList.size()];
				finalList.toArray(reportList);
				return reportList;
			}
			else
			{
				tempList1 = ChildListForNullParent(searchBase, searchScope, filter, searchAttribs, typesOnly);
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			tempList1 = null;
		}
		return tempList1;
	}
	
	/**
	 * Same flow as createListForMultiDCNullParent, taken when dcListForAD holds more than one
	 * item. It searches each host with ChildListForReportsArrayList. The connection and the
	 * settings are saved before the loop and put back after it.
	 */
	public Object[] createListForReports (String searchBase, int searchScope, String filter, String[] searchAttribs,
			boolean typesOnly)
	{
		Object[] tempList1;
		
		try
		{
			// Kept so that connection can be restored once the per-host connections have been
			// closed.
			LDAPConnection cloneObj = (LDAPConnection)connection.clone();
			AdvLdapConnection ldapC = new AdvLdapConnection();
			ConnectionDO savedConnectionDO = connectionSettings;
			// Host names are set on this clone while savedConnectionDO keeps the original
			// reference, which is restored after the loop.
			connectionSettings = savedConnectionDO.clone();
			if (dcListForAD != null && dcListForAD.length > 1)
			{
				ArrayList comboList = new ArrayList();
				for (int i = 1; i < dcListForAD.length; i++)
				{
					System.out.println("Connecting to : " + dcListForAD[i]);
					connectionSettings.setHostName(dcListForAD[i]);
					try
					{
						connection = ldapC.CreateLdapConnection(connectionSettings, false, null, false, false);
						ArrayList tempList = ChildListForReportsArrayList(searchBase, searchScope, filter,
								searchAttribs, typesOnly);
						comboList.add(tempList);
						System.out.println("Disconnecting From : " + dcListForAD[i]);
						connection.disconnect();
						connection = null;
					}
					catch (LDAPException ldapEx)
					{
						if (ldapEx.getResultCode() == LDAPException.CONNECT_ERROR)
						{
							ldapEx.printStackTrace();
						}
						if (connection != null)
						{
							connection.disconnect();
							connection = null;
						}
						ldapEx.printStackTrace();
					}
					finally
					{
						if (connection != null)
						{
							connection.disconnect();
							connection = null;
						}
					}
				}
				
				// Restoration happens only on this branch; the single-host branch never replaces
				// either field.
				connectionSettings = savedConnectionDO;
				connection = cloneObj;
				Iterator iterObj = comboList.iterator();
				ArrayList finalList = null;
				while(iterObj.hasNext())
				{
					ArrayList tempList = (ArrayList)iterObj.next();
					finalList = returnComparedList(tempList, finalList, useMaxValue);
				}
				
				iterObj = finalList.iterator();
				int keyVal =1;	
				
				while(iterObj.hasNext())
				{
					ReportsDO rData = (ReportsDO)iterObj.next();
					rData.setNumber(keyVal++);
				}
				ReportsDO[] reportList = new ReportsDO[finalList.size()];
				finalList.toArray(reportList);
				return reportList;
			}
			else
			{
				tempList1 = ChildListForReports(searchBase, searchScope, filter, searchAttribs, typesOnly);
			}
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			tempList1 = null;
		}
		return tempList1;
	}
	
	/**
	 * Merges the entries of two result lists, combining the attribute values of entries with the same DN.
	 */
	public ArrayList returnComparedList(ArrayList tempList, ArrayList comboList, boolean uMax)
	{
		if(comboList == null)
		{
			return tempList;
		}
		else if(tempList == null)
		{
			return comboList;
		}
		else
		{
			ArrayList newList = new ArrayList();
			loopList(tempList, comboList, uMax, newList);
			loopList(comboList, newList, uMax, newList);
			return newList;
		}
	}
	
	/**
	 * For each entry of list1, a clone is merged with the first entry of list2 that has the same
	 * DN. Attribute values present in both are combined by numeric or string comparison, and
	 * attributes found only on one side are copied. The merged entry is put into newList or
	 * replaces the copy already there. Matching is by attribute name, so several values stored
	 * under one name end up as a single element.
	 */
	public void loopList(ArrayList list1, ArrayList list2, boolean uMax, ArrayList newList)
	{
		Iterator iterObj = list1.iterator();
		
		while (iterObj.hasNext())
		{
			ReportsDO original = (ReportsDO) iterObj.next();
			// The clone receives the merged attributes, so the ReportsDO objects in list1 are not
			// modified.
			ReportsDO answer = (ReportsDO) original.clone();
			String answerDN = original.getDn();
			AdvLdapAttribute[] answerAL = original.getAdvLdapAttributeArray();
			ReportsDO otherAnswer = null;
			boolean foundDNMatch = false;
			Iterator iterObjOther = list2.iterator();
			while (iterObjOther.hasNext())
			{
				otherAnswer = (ReportsDO) iterObjOther.next();
				String answerDNOther = otherAnswer.getDn();
				if (answerDNOther.equals(answerDN))
				{
					foundDNMatch = true;
					break;
				}
			}
			if (foundDNMatch)
			{
				AdvLdapAttribute[] answerAttArrayOther = otherAnswer
						.getAdvLdapAttributeArray();
				ArrayList newAttList = new ArrayList();
				for (int j = 0; j < answerAL.length; j++)
				{
					boolean foundAtt = false;
					AdvLdapAttribute answerALTemp = (AdvLdapAttribute)answerAL[j].clone();
					for (int k = 0; k < answerAttArrayOther.length; k++)
					{
						if (answerAL[j].attribute.equals(answerAttArrayOther[k].attribute))
						{
							try
							{
								// Numeric values keep the larger or smaller one; for example, 100
								// and 200 give 200 when uMax is true and 100 when it is false.
								long key = Long.parseLong(answerAL[j].value);
								long value = Long.parseLong(answerAttArrayOther[k].value);
								long newValue = 0L;
								if (uMax)
								{
									if (key > value)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								else if (!uMax)
								{
									if (key < value)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								answerALTemp.value = Long.toString(newValue);
								String valEditor = CreateAttributeList.getValueEditorsForUnattendedExport(answerALTemp.attribute, connection, connectionSettings.connectionName);
								// For time attributes, the chosen value is also converted with
								// DateConverter, and the result is stored as UTF-8 in binaryValue.
								if ((valEditor.equals("Generalized Time Editor") ||
										valEditor.equals("AD Time Editor") ||
										valEditor.equals("Unix Time Editor") ||
										valEditor.equals("Nano 100 Editor") ||
										answerALTemp.attribute.equalsIgnoreCase("createTimeStamp")||
										answerALTemp.attribute.equalsIgnoreCase("modifyTimeStamp")) )
								{
									String valueTemp = DateConverter.convertDates(answerALTemp.attribute, Long.toString(newValue), false, true, null, connectionSettings.connectionName);
									if(valueTemp != null)
									answerALTemp.binaryValue = valueTemp.getBytes("UTF-8");
								}
								addElementToList(newAttList, answerALTemp);
								foundAtt = true;
								break;
								
							}
							catch (Exception ex)
							{
								// A non-numeric value lands here and is compared as a string.
								if (answerAL[j].attribute.equals("lastLogon"))
								{
									ex.printStackTrace();
								}
								String key = answerAL[j].value;
								String value = answerAttArrayOther[k].value;
								String newValue = null;
								
								// Empty, "null" and "0" lose to any real value. For example, key
								// "0" and value "abc" give "abc", and key "x" with value "" gives
								// "x". Otherwise strings are compared lexically, which matches
								// numeric order only for digit strings of equal width.
								if (key != null && !key.equals("") && !key.equals("null"))
								{
									if (value != null && !value.equals("") && !value.equals("null"))
									{
										if (value.equals("0"))
										{
											if (key != null && !key.equals("") && !key.equals(null) &&  !key.equals("0"))
											{
												newValue = key;
											}
											else
											{
												newValue = value;
											}
										}
										else if (key.equals("0"))
										{
											if (value != null && !value.equals("") && !value.equals(null) &&  !value.equals("0"))
											{
												newValue = value;
											}
											else
											{
												newValue = key;
											}
										}
										else
										{
											if (uMax)
											{
												if (key.compareTo(value) >= 0)
												{
													newValue = key;
												}
												else
												{
													newValue = value;
												}
											}
											else if (!uMax)
											{
												// The lexically smaller string is kept.
												if (key.compareTo(value) <= 0)
												{
													newValue = key;
												}
												else
												{
													newValue = value;
												}
											}
										}
									}
									else
									{
										newValue = key;
									}
								}
								else
								{
									newValue = value;
								}
								
								answerALTemp.value = newValue;
								addElementToList(newAttList, answerALTemp);
							}
							foundAtt = true;
							break;
						}
					}
					// The attribute exists only in the list1 entry. It is copied, with the binary
					// form refreshed for time attributes; a conversion failure is ignored and the
					// text value is kept.
					if (!foundAtt)
					{
						String valEditor = CreateAttributeList.getValueEditorsForUnattendedExport(answerALTemp.attribute, connection, connectionSettings.connectionName);
						if ((valEditor.equals("Generalized Time Editor") ||
								valEditor.equals("AD Time Editor") ||
								valEditor.equals("Unix Time Editor") ||
								valEditor.equals("Nano 100 Editor") ||
								answerALTemp.attribute.equalsIgnoreCase("createTimeStamp")||
								answerALTemp.attribute.equalsIgnoreCase("modifyTimeStamp")) )
						{
							try
							{
								answerALTemp.binaryValue = (DateConverter.convertDates(answerALTemp.attribute, answerALTemp.value, false, true, null, connectionSettings.connectionName)).getBytes("UTF-8");
							}
							catch(Exception ex)
							{
								
							}
						}
						addElementToList(newAttList, answerALTemp);
					}
				}
				
				// A snapshot of the attributes merged so far. The second pass compares the other
				// entry's attributes against this snapshot, while new elements go into newAttList.
				AdvLdapAttribute[] nAttArray = new AdvLdapAttribute[newAttList.size()];
				newAttList.toArray(nAttArray);
				// Attributes from the matched list2 entry. Names already present are merged into
				// the existing element by addElementToList, and new names are appended.
				for(int j=0;j<answerAttArrayOther.length;j++)
				{
					boolean foundAtt = false;
					AdvLdapAttribute answerALTemp = (AdvLdapAttribute)answerAttArrayOther[j].clone();
					for (int k = 0; k < nAttArray.length; k++)
					{
						if (answerAttArrayOther[j].attribute.equals(nAttArray[k].attribute))
						{
							try
							{
								long key = Long.parseLong(answerAttArrayOther[j].value);
								long value = Long.parseLong(nAttArray[k].value);
								long newValue = 0L;
								if (uMax)
								{
									if (key > value)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								else if (!uMax)
								{
									if (key < value)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								answerALTemp.value = Long.toString(newValue);
								CreateAttributeList.getValueEditorsForUnattendedExport(answerALTemp.attribute, connection, connectionSettings.connectionName);
								addElementToList(newAttList, answerALTemp);
								foundAtt = true;
								break;
								
							}
							catch (Exception ex)
							{
								if (answerAttArrayOther[j].attribute.equals("lastLogon"))
								{
									ex.printStackTrace();
								}
								String key = answerAttArrayOther[j].value;
								String value = nAttArray[k].value;
								String newValue = null;
								// Unlike the first pass, there is no special case for empty or "0"
								// values here; the strings are compared directly.
								if (uMax)
								{
									
									
									if (key.compareTo(value) >= 0)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								else if (!uMax)
								{
									if (key.compareTo(value) <= 0)
									{
										newValue = key;
									}
									else
									{
										newValue = value;
									}
								}
								
								answerALTemp.value = newValue;
								addElementToList(newAttList, answerALTemp);
							}
							foundAtt = true;
							break;
						}
					}
					if (!foundAtt)
					{
						String valEditor = CreateAttributeList.getValueEditorsForUnattendedExport(answerALTemp.attribute, connection, connectionSettings.connectionName);
						if ((valEditor.equals("Generalized Time Editor") ||
								valEditor.equals("AD Time Editor") ||
								valEditor.equals("Unix Time Editor") ||
								valEditor.equals("Nano 100 Editor") ||
								answerALTemp.attribute.equalsIgnoreCase("createTimeStamp")||
								answerALTemp.attribute.equalsIgnoreCase("modifyTimeStamp")) )
						{
							try
							{
								answerALTemp.binaryValue = (DateConverter.convertDates(answerALTemp.attribute, answerALTemp.value, false, true, null, connectionSettings.connectionName)).getBytes("UTF-8");
							}
							catch(Exception ex)
							{
								
							}
						}
						addElementToList(newAttList, answerALTemp);
					}
				}
				
				AdvLdapAttribute[] lastAttArray = new AdvLdapAttribute[newAttList.size()];
				newAttList.toArray(lastAttArray);
				answer.setAdvLdapAttributeArray(lastAttArray);
			}
			
			// contains and remove rely on ReportsDO.equals. Removing and re-adding moves the entry
			// to the end, holding the latest merged copy.
			if (!newList.contains(answer))
			{
				newList.add(answer);
			}
			else
			{
				newList.remove(answer);
				newList.add(answer);
			}
		}
		
	}
	
	/**
	 * Same search as ChildListForReports, but it returns the list itself and builds its
	 * constraints with CommonUtil.setConnectionConstraint, without the entry count limit.
	 */
	public ArrayList ChildListForReportsArrayList (String searchBase, int searchScope, String filter, String[] searchAttribs,
			boolean typesOnly) throws LDAPException
	{
		boolean noAttribFlag = false;
		// An empty list, "*" or objectclass already covers objectclass. Otherwise objectclass is
		// added to the request and ChildAttributeListForReport drops its values again. For
		// example, ["cn","mail"] becomes ["cn","mail","objectclass"].
		if (searchAttribs != null && searchAttribs.length == 0)
		{
			noAttribFlag = true;
		}
		else if (searchAttribs != null)
		{

			for (int i = 0; i < searchAttribs.length; i++)
			{
				if (searchAttribs[i].equals("*") || searchAttribs[i].equalsIgnoreCase("objectclass"))
				{
					noAttribFlag = true;
					break;
				}
			}
		}
		if (!noAttribFlag)
		{
			ArrayList tempSearchAttribs = new ArrayList();
			for (int i = 0; i < searchAttribs.length; i++)
			{
				tempSearchAttribs.add(searchAttribs[i]);
			}
			tempSearchAttribs.add("objectclass");
			searchAttribs = null;
			searchAttribs = (String[]) tempSearchAttribs.toArray(new String[tempSearchAttribs
					.size()]);
		}
		ArrayList rdosList = new ArrayList();
		searchResults = null;
		// The original constraints are cloned here and put back after the loop through
		// setConnectionConstraintUnattended.
		LDAPSearchConstraints cons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
		pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		/**Do while loop to implement paged search control to perform a paged result search*/
		do
		{
			LDAPSearchConstraints lCons = CommonUtil.setConnectionConstraint(additionalControls, pagedControl);
			searchResults = connection.search(searchBase, searchScope, filter, searchAttribs, typesOnly,
				lCons);
			while (searchResults.hasMore())
			{
				try
				{
					LDAPEntry ChildLocationEntry = null;
					ChildLocationEntry = searchResults.next();
					AdvLdapAttribute[] entry = ChildAttributeListForReport(ChildLocationEntry, noAttribFlag);
					//adds the ChildLocationEntry to an ArrayList containing all the ChildLocation results
					rdosList.add(new ReportsDO(ChildLocationEntry.getDN(), entry, "", 0));
				}
				catch (LDAPException e)
				{
					// Missing objects are skipped silently. Other errors are printed unless the
					// directory check returns true, and the loop goes on.
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT)
					{
						if(!CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport())
						e.printStackTrace();
					}
					continue;
				}
			}
			/**Obtain the paged results response control and get the cookie from the server* */
			LDAPControl[] responseObj = searchResults.getResponseControls();
			// The cookie is cleared first, so the do-while stops unless the response carries a new
			// one.
			if(pagedControl != null)
				pagedControl.setCookie(null);
			if (responseObj != null)
			{
				for (int i=0; i<responseObj.length; i++)
				{
					if (responseObj[i] instanceof LDAPPagedResultsResponse)
					{
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseObj[i];
						pagedControl.setCookie(response.getCookie());
					}
				}
			}
		}
		while (pagedControl != null && pagedControl.getCookie() != null);

		searchResults = null;
		if(pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;
		CreateAttributeList.setConnectionConstraintUnattended(cons, connectionSettings, connection);
		return rdosList;
	}
	
	
	/**
	 * Appends the attribute when its name is new. Otherwise ifElementExistCompareAndAddToList
	 * merges its value into the element already in the list, so the list keeps at most one element
	 * per name.
	 */
	public void addElementToList(ArrayList attList, AdvLdapAttribute ala )
	{
		Iterator iterObj = attList.iterator();
		boolean done = false;
		while (iterObj.hasNext())
		{
			AdvLdapAttribute tempAla = (AdvLdapAttribute) iterObj.next();
			if (tempAla.attribute.equals(ala.attribute))
			{
				ifElementExistCompareAndAddToList(attList, ala);
				done = true;
				break;
			}
		}
		if (!done)
		{
			attList.add(ala);
		}
	}
	
	/**
	 * Merges adv into the first element of the same name, in place, by numeric max or min and
	 * otherwise by lexical comparison. The direction comes from the useMaxValue field and not from
	 * a parameter. The binary form is refreshed only when the element already has non-empty binary
	 * data.
	 */
	public void ifElementExistCompareAndAddToList(ArrayList attList, AdvLdapAttribute adv )
	{
		Iterator iterObj = attList.iterator();
		while (iterObj.hasNext())
		{
			AdvLdapAttribute ala = (AdvLdapAttribute) iterObj.next();
			if (ala.attribute.equals(adv.attribute))
			{
				
				try
				{
					long key = Long.parseLong(ala.value);
					long value = Long.parseLong(adv.value);
					long newValue = 0L;
					if (useMaxValue)
					{
						if (key > value)
						{
							newValue = key;
						}
						else
						{
							newValue = value;
						}
					}
					else if (!useMaxValue)
					{
						if (key < value)
						{
							newValue = key;
						}
						else
						{
							newValue = value;
						}
					}
					ala.value = Long.toString(newValue);
					String valEditor = CreateAttributeList.getValueEditorsForUnattendedExport(ala.attribute, connection, connectionSettings.connectionName);
					
					if ((ala.binaryValue != null && ((byte[]) ala.binaryValue).length > 0) && (valEditor.equals("Generalized Time Editor") ||
							valEditor.equals("AD Time Editor") ||
							valEditor.equals("Unix Time Editor") ||
							valEditor.equals("Nano 100 Editor") ||
							ala.attribute.equalsIgnoreCase("createTimeStamp")||
							ala.attribute.equalsIgnoreCase("modifyTimeStamp")) )
					{
						ala.binaryValue = (DateConverter.convertDates(ala.attribute, Long.toString(newValue), false, true, null, connectionSettings.connectionName)).getBytes("UTF-8");
					}
					break;
					
				}
				catch (Exception ex)
				{
					String key = ala.value;
					String value = adv.value;
					String newValue = null;
					
					if (useMaxValue)
					{
						if (key.compareTo(value) >= 0)
						{
							newValue = key;
						}
						else
						{
							newValue = value;
						}
					}
					else if (!useMaxValue)
					{
						if (key.compareTo(value) <= 0)
						{
							newValue = key;
						}
						else
						{
							newValue = value;
						}
					}
					ala.value = newValue;
				}
				break;
			}
		}
	}
	
	public Object[] ChildListForNullParent (String searchBase, int searchScope, String filter,
			String[] searchAttribs, boolean typesOnly) throws LDAPException
	{
		ArrayList t = new ArrayList();
		// Only searchBase is checked as a parameter; the empty and RootDSE tests use the field.
		// A configured base DN is searched itself.
		if (searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE"))
		{
			// Without a configured base DN, every naming context is searched in turn and the
			// results are concatenated in the sorted order of the contexts.
			if (connectionSettings.baseDn == null || connectionSettings.baseDn.equals(""))
			{
				Object[] rootDSEList = ChildListForRootDSE();
				for (int i = 0; i < rootDSEList.length; i++)
				{
					Object[] rdoTemp = ChildListForReports(
							(((LdapItem) rootDSEList[i]).getDn()), searchScope, filter, searchAttribs,
							typesOnly);
					for (int j = 0; j < rdoTemp.length; j++)
					{
						t.add(rdoTemp[j]);
					}
				}
			}
			else
			{
				// A configured base DN is searched in place of the naming contexts.
				t.addAll(Arrays.asList(ChildListForReports(connectionSettings.baseDn, searchScope, filter, searchAttribs, typesOnly)));
			}
		}
		// For any other base the list stays empty and an empty array is returned.
		ReportsDO[] rootListObj = new ReportsDO[t.size()];
		
		t.toArray(rootListObj);
		return rootListObj;
	}
	
	/**
	 * Same logic as ChildListForNullParent, returning the list for the multi-host merge.
	 */
	public ArrayList ChildListForNullParentArrayList (String searchBase, int searchScope, String filter,
			String[] searchAttribs, boolean typesOnly) throws LDAPException
	{
		ArrayList t = new ArrayList();
		if (searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE"))
		{
			if (connectionSettings.baseDn == null || connectionSettings.baseDn.equals(""))
			{
				Object[] rootDSEList = ChildListForRootDSE();
				for (int i = 0; i < rootDSEList.length; i++)
				{
					Object[] rdoTemp = ChildListForReports(
							(((LdapItem) rootDSEList[i]).getDn()), searchScope, filter, searchAttribs,
							typesOnly);
					for (int j = 0; j < rdoTemp.length; j++)
					{
						t.add(rdoTemp[j]);
					}
				}
			}
			else
			{
				t.addAll(Arrays.asList(ChildListForReports(connectionSettings.baseDn, searchScope, filter, searchAttribs, typesOnly)));
			}
		}
		return t;
	}
	
	/**
	 * Runs one paged search and turns each result entry into a ReportsDO through
	 * ChildAttributeListForReport. The entry count limit from the connection settings goes into
	 * the constraints; Integer.parseInt throws when that setting is not numeric. The connection's
	 * original constraints are restored afterwards.
	 */
	public Object[] ChildListForReports (String searchBase, int searchScope, String filter,
			String[] searchAttribs, boolean typesOnly) throws LDAPException
	{
		boolean noAttribFlag = false;
		if (searchAttribs != null && searchAttribs.length == 0)
		{
			noAttribFlag = true;
		}
		else if (searchAttribs != null)
		{

			for (int i = 0; i < searchAttribs.length; i++)
			{
				if (searchAttribs[i].equals("*") || searchAttribs[i].equalsIgnoreCase("objectclass"))
				{
					noAttribFlag = true;
					break;
				}
			}
		}
		if (!noAttribFlag)
		{
			ArrayList tempSearchAttribs = new ArrayList();
			for (int i = 0; i < searchAttribs.length; i++)
			{
				tempSearchAttribs.add(searchAttribs[i]);
			}
			tempSearchAttribs.add("objectclass");
			searchAttribs = null;
			searchAttribs = (String[]) tempSearchAttribs.toArray(new String[tempSearchAttribs
					.size()]);
		}
		ArrayList rdosList = new ArrayList();
		searchResults = null;
		// Cloned before the paged loop and restored after it, so constraints set for this search
		// do not stay on the connection.
		LDAPSearchConstraints cons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
		pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		/**Do while loop to implement paged search control to perform a paged result search*/
		do
		{
			LDAPSearchConstraints lCons = CreateAttributeList.setConnectionConstraint(
					Integer.parseInt(connectionSettings.getEntryCountLimit()), additionalControls, pagedControl);
			searchResults = connection.search(searchBase, searchScope, filter, searchAttribs, typesOnly,
				lCons);
			while (searchResults.hasMore())
			{
				try
				{
					LDAPEntry ChildLocationEntry = null;
					ChildLocationEntry = searchResults.next();
					AdvLdapAttribute[] entry = ChildAttributeListForReport(ChildLocationEntry, noAttribFlag);
					//adds the ChildLocationEntry to an ArrayList containing all the ChildLocation results
					rdosList.add(new ReportsDO(ChildLocationEntry.getDN(), entry, "", 0));
				}
				catch (LDAPException e)
				{
					// Result errors are skipped and the loop goes on to the next entry.
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT)
					{
						CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
					}
					continue;
				}
			}
			/**Obtain the paged results response control and get the cookie from the server* */
			LDAPControl[] responseObj = searchResults.getResponseControls();
			if (pagedControl != null)
				pagedControl.setCookie(null);
			if (responseObj != null)
			{
				for (int i=0; i<responseObj.length; i++)
				{
					if (responseObj[i] instanceof LDAPPagedResultsResponse)
					{
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseObj[i];
						pagedControl.setCookie(response.getCookie());
					}
				}
			}
		}
		while (pagedControl != null && pagedControl.getCookie() != null);
		/**Once done, free the resources of the paged search control*/
		searchResults = null;
		if (pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;
		CreateAttributeList.setConnectionConstraintUnattended(cons, connectionSettings, connection);
		ReportsDO[] rdos = new ReportsDO[rdosList.size()];
		rdosList.toArray(rdos);
		return rdos;
	}
	
	public Object[] ChildListForRootDSE () throws LDAPException
	{
		//get child list for rootDSE
		if (rootDSEList != null) { return rootDSEList; }
		ArrayList nContextList = new ArrayList();
		String[] rootDSE = { "*", "+" };
		// An empty base with SCOPE_BASE reads the RootDSE entry; "+" asks for operational attributes
		// such as namingContexts.
		searchResults = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", rootDSE, false);
		while (searchResults.hasMore())
		{
			try
			{
				LDAPEntry nextEntry = null;
				nextEntry = searchResults.next();
				LDAPAttributeSet findAttrs = nextEntry.getAttributeSet();
				Iterator allAttributes = findAttrs.iterator();
				while (allAttributes.hasNext())
				{
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
					String attrName = attribute.getName();
					if (attrName.equalsIgnoreCase("namingcontexts"))
					{
						Enumeration enumVals = attribute.getStringValues();
						while (enumVals.hasMoreElements())
						{
							String aVal = enumVals.nextElement().toString();
							nContextList.add(new LdapItem("", aVal));
						}
					}
				}
			}
			catch (LDAPException lde)
			{
				lde.getResultCode();
				lde.printStackTrace();
			}
		}
		// prevent memory leaks
		searchResults = null;
		// Sorted by LdapItem's natural ordering, so the contexts are searched in that order and
		// not in server order.
		Collections.sort(nContextList);
		rootDSEList = nContextList.toArray();
		return rootDSEList;
	}
	
	/**
	 * Flattens one entry into sorted AdvLdapAttribute objects. A "dn" pseudo-attribute with key
	 * "AAACdn" comes first, then one element per value of each attribute, converted according to
	 * the attribute's value editor. Repeated values get keys name_$%$_ followed by getString(i),
	 * with i counting from 1 for the second value. objectclass is left out when extraFlag is
	 * false.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport (LDAPEntry nextEntry, boolean extraFlag)
	{
		ArrayList entryList = new ArrayList();
		LDAPAttributeSet findAttrs = nextEntry.getAttributeSet();
		Iterator allAttributes = findAttrs.iterator();
		entryList.add(new AdvLdapAttribute("dn", nextEntry.getDN(),true, "AAACdn"));
		while (allAttributes.hasNext())
		{
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attrName = attribute.getName();
			if (!extraFlag && attrName.equalsIgnoreCase("objectclass"))
			{
				continue;
			}
			// Counts the values of this attribute, so only the first value keeps the bare name as
			// its key.
			int i = 0;
			String attrValEditor = CreateAttributeList.getValueEditorsForUnattendedExport(attrName, connection, connectionSettings.connectionName);
			boolean hasMoreFlag = false;
			Enumeration enumBytes;
			if ((enumBytes = attribute.getByteValues()) != null)
			{
				while (enumBytes.hasMoreElements())
				{
					String attrValue = null;
					byte[] bytes = null;
					int size = 0;
					byte[] rawBytes = (byte[]) enumBytes.nextElement();
					// Once set, the flag stays true, so every value of a multi-valued attribute is
					// marked true, while a single value is marked false.
					if (!hasMoreFlag)
					{
						hasMoreFlag = enumBytes.hasMoreElements();
					}
					if (rawBytes != null)
					{
						size = rawBytes.length;
					}
					// These editors keep the raw bytes. Password values become UTF-8 text, SID and
					// GUID values are converted by SidGuidConverter, and the other binary editors
					// show "{Binary Data}".
					if (attrValEditor.equals("Password Editor") || attrValEditor.equals("AD GUID Editor")
							|| attrValEditor.equals("AD SID Editor")
							|| attrValEditor.equals("Certificate Editor")
							|| attrValEditor.equals("File/Hex Dialog")
							|| attrValEditor.equals("Image Editor"))
					{
						if (attrValEditor.equals("Password Editor"))
						{
							try {
								attrValue = (new String(rawBytes, "UTF-8"));
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						else if (attrValEditor.equals("AD SID Editor") || attrValEditor.equals("AD GUID Editor"))
						{
							try
							{
								if (rawBytes != null && rawBytes.length > 0 && attrValEditor.equals("AD SID Editor"))
								{
									attrValue = SidGuidConverter.getSIDasStringOfBytes(rawBytes);
								}
								else if (rawBytes != null && rawBytes.length > 0 && attrValEditor.equals("AD GUID Editor"))
								{
									attrValue = SidGuidConverter.guidToString(rawBytes, true);
								}
									
							}
							catch (Exception ex)
							{
								ex.printStackTrace();
							}
						}
						else
						{
							attrValue = "{Binary Data}";
						}
						bytes = rawBytes;
					}
					else if (attrValEditor.equals("Boolean Editor"))
					{
						try
						{
							
							attrValue = (new String(rawBytes, "UTF-8"));
						}
						
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
						// A value that could not be decoded becomes "", so the case tests below do
						// not fail on null.
						if (attrValue == null || attrValue.equals(""))
						{
							attrValue = "";
						}
						// "true" or "True" is written as "TRUE", and likewise for FALSE; any other
						// text is kept as it is.
						if (attrValue.equalsIgnoreCase("TRUE"))
						{
							attrValue = "TRUE";
						}
						if (attrValue.equalsIgnoreCase("FALSE"))
						{
							attrValue = "FALSE";
						}
						bytes = rawBytes;
					}
					else
					{
						try
						{
							attrValue = (new String(rawBytes, "UTF-8"));
							// Every other value is passed through DateConverter. When it returns
							// text, that text becomes the bytes used for binaryValue, and
							// attrValue keeps the original string.
							String dateValue = DateConverter.convertDates(attrName, attrValue, false, true,null, connectionSettings.connectionName);
							if(dateValue != null)
							{
								try {
									bytes = dateValue.getBytes();
								} catch (Exception ex) {
									bytes = dateValue.getBytes();
								}
							}
							
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
					String attrNameOrig = attrName;
					if (i > 0)
					{
						attrNameOrig = attrName + "_$%$_" + SortedStringsAndNumbers.getString(i);
					}
					entryList.add(new AdvLdapAttribute(attrName, attrValue, false, "", bytes, size, hasMoreFlag, attrNameOrig));
					
					i++;
				}
				
			}
		}
		AdvLdapAttribute[] entryArray = new AdvLdapAttribute[entryList.size()];
		for (int i = 0; i < entryList.size(); i++)
		{
			entryArray[i] = (AdvLdapAttribute) entryList.get(i);
		}
		// Sorting follows AdvLdapAttribute's compareTo, which places elements by their keys.
		Arrays.sort(entryArray);
		return entryArray;
	}
	/**
	 * Builds the host list once and caches it in dcListForAD. It reads configurationNamingContext
	 * from the RootDSE and searches below it for nTDSDSA objects. Each object's DN goes through
	 * subStringParentDn, subStringFirstPart and getRDNValue, and the result is added to the list.
	 * On any failure the list holds only the label, so the multi-host branches, which need more
	 * than one item, are not taken.
	 */
	public String[] ChildListForADDC ()
	{
		try
		{
			if (dcListForAD == null)
			{
				ArrayList configNContextList = new ArrayList();
				String[] rootDSE = { "*", "+" };
				LDAPSearchResults results = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", rootDSE, false);
				while (results.hasMore())
				{
					try
					{
						LDAPEntry nextEntry = null;
						nextEntry = results.next();
						LDAPAttributeSet findAttrs = nextEntry.getAttributeSet();
						Iterator allAttributes = findAttrs.iterator();
						while (allAttributes.hasNext())
						{
							LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
							String attrName = attribute.getName();
							if (attrName.equalsIgnoreCase("configurationNamingContext"))
							{
								Enumeration enumVals = attribute.getStringValues();
								while (enumVals.hasMoreElements())
								{
									String aVal = enumVals.nextElement().toString();
									configNContextList.add(new LdapItem("", aVal));
								}
							}
						}
					}
					catch (LDAPException lde)
					{
						lde.printStackTrace();
					}
				}
				
				ArrayList bArrayList = new ArrayList();
				// The label is added before sorting and sorts with the host names.
				bArrayList.add("--Domain Controllers--");
				
				Object[] temp;
				for (int j = 0; j < configNContextList.size(); j++)
				{
					String currentDN = ((LdapItem) configNContextList.get(j)).dn;
					
					temp = CreateAttributeList.LdapItemChildListUnattended(currentDN, LDAPConnection.SCOPE_SUB, "(objectClass=nTDSDSA)",
								adDCAttr, true, additionalControls , connection, connectionSettings);
					for (int i = 0; i < temp.length; i++)
					{
						currentDN = ((LdapItem) temp[i]).dn;
						currentDN = CreateAttributeList.subStringParentDn(currentDN);
						currentDN = CreateAttributeList.subStringFirstPart(currentDN);
						currentDN = CreateAttributeList.getRDNValue(currentDN);
						bArrayList.add(currentDN);
					}
				}
				
				Collections.sort(bArrayList);
				dcListForAD = new String[bArrayList.size()];
				dcListForAD = (String[]) bArrayList.toArray(dcListForAD);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			dcListForAD = new String[1];
			dcListForAD[0] = "--Domain Controllers--";
		}
		
		return dcListForAD;
		
	}
}
