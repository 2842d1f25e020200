package com.britefen;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.util.StringForList;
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class AdvLdapBrowser {
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public ReportsDO currentReportsDO;
	public String connectionName;
	public HashMap reportingMap = null;

	public static final String[] objectClassAttr = { "objectclass" };
	public SchemaSingleton schemaSingleton;
	public String defaultSearchFilter;
	public boolean showAllAttribute = true;
	/**
	 * The <code>IconCache</code> containing all icons and cursors needed by
	 * this browser
	 */
	public IconCache iconCache = null;

	public AdvLdapAttribute[] attributeArray;
	public String noOfRequiredAttributes;
	public String noOfOptionalAttributes;
	public String totalNoOfAttributes;
	AdvLdapBrowser parentBrowser;

	MenuItem menuItem;


	Shell shell;

	AdvLdapAttribute[] attributes;
	
	/**
	 * Return all LDAP entry attributes
	 * 
	 * @param dn -
	 *            DN of the entry
	 * @param scope -
	 *            LDAPv3.SCOPE_BASE, LDAPv3.SCOPE_ONE, LDAPv3.SCOPE_SUB, or
	 *            LDAPConnection.SCOPE_CHILDREN
	 * @param filter -
	 *            Search filter determine objects to be examined
	 * @param attrs -
	 *            Attributes to be returned
	 * @param showCursor -
	 *            Indicates if a hour glass is to be displayed while dialog
	 *            contents are builded
	 * @param typesOnly -
	 *            True if only the attribute's type (name) is desired, but no
	 *            values. False if both the attribute's type and its value are
	 *            desired
	 * @param showErrors -
	 *            true is errors are to be shown, false otherwise
	 * @return list of attributes
	 */
	public Object[] ChildAttributeList(String dn, int scope,
			String filter,
			final String[] attrs, final boolean showCursor,
			boolean typesOnly, boolean showErrors, String[] sortControls) {
		// The search control values come from the sort controls passed in; on the retry after
		// result code 53 they are null.
		String[] attrValues = removeSortControls(sortControls);
		int noOfRequired = 0;
		int noOfOptional = 0;
		// Display the hourglass
		if (showCursor && shell != null && !shell.isDisposed() 
				&& shell.getDisplay().getActiveShell() != null) {
			try {
				Shell ashell = shell.getDisplay().getActiveShell();
				ashell
						.setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
			} catch (Exception eea)
			{
				
			}
		}
						
		AdvLdapAttribute attributeObj;
		String attrValue, attrName, attrSyntax;
		String syntaxOid, attrDescription;
		ArrayList attrObjectList = new ArrayList();
		
		Iterator itt;
		LDAPAttributeSet attrSet;
		LDAPAttribute attrL;
		LDAPEntry entry;
		Enumeration attrEnumeration;
		ArrayList allUserAttr = null;
		ArrayList userPresentAttr = null;
		try {
			// RootDSE is searched with an empty base DN
			String baseDN = dn;
			if (baseDN.equals("RootDSE"))
				baseDN = "";
			LDAPSearchResults searchResults = AdvLdapMainApp
					.getCurrentConnection().search(
							baseDN, scope, filter, attrs, typesOnly,
							setConnectionConstraint(Integer
									.parseInt(AdvLdapMainApp.maxResultsText), attrValues, pagedResultsControl));
			while (searchResults.hasMore()) {
				ArrayList oc = new ArrayList();
				entry = searchResults.next();
				LDAPAttribute attr2 = entry.getAttribute("objectClass");
				CommonUtil.populateObjectClasses(attr2, oc);
				ArrayList requiredObjAttr = new ArrayList();
				for (int i = 0; i < oc.size(); i++) {
					String[] rq = (String[]) schemaSingleton.getObjectClassAttributes(oc
							.get(i).toString(), "Required");
					for (int j = 0; j < rq.length; j++) {
						// contains compares a String against StringForList elements, so whether
						// duplicates are skipped depends on StringForList's equals.
						if (!requiredObjAttr.contains(rq[j]))
							requiredObjAttr.add(new StringForList(rq[j]));
					}
				}
				attrSet = entry.getAttributeSet();
				itt = attrSet.iterator();
				if (showAllAttribute) {
					allUserAttr = new ArrayList();
					userPresentAttr = new ArrayList();
				}
				while (itt.hasNext()) {
					attrL = (LDAPAttribute) itt.next();
					attrName = attrL.getName();
					attrSyntax = getValueEditors(attrName, connectionName);
					attrEnumeration = attrL.getByteValues();

					boolean isMulti = false;
					if (attrEnumeration != null) {
						while (attrEnumeration.hasMoreElements()) {
							attrValue = null;
							byte[] rawByteData = null;

							int binarySize = 0;
							byte[] attrByteValue = (byte[]) attrEnumeration
									.nextElement();
							// multi-valued once a second value follows
							if (!isMulti)
								isMulti = attrEnumeration.hasMoreElements();
							if (attrByteValue != null)
								binarySize = attrByteValue.length;

							/** ::::: for byte data like image,audio and certificate */
							// also SID and GUID editors
							if (attrSyntax.equals("Password Editor") || attrSyntax.equals("AD GUID Editor") || attrSyntax.equals("AD SID Editor")
									|| attrSyntax.equals("Certificate Editor")
									|| attrSyntax.equals("File/Hex Dialog")
									|| attrSyntax.equals("Image Editor")
									) {
								if (attrSyntax.equals("Password Editor")) {
									try {
										attrValue = new String(attrByteValue,
												"UTF-8");
									} catch (Exception e) {
										e.printStackTrace();
									}

								} else if (attrSyntax.equals("AD SID Editor") || attrSyntax.equals("AD GUID Editor")) {
									try {
										// A null or empty SID or GUID value is left with a null
										// attrValue and is not converted.
										if (attrByteValue != null
												&& attrByteValue.length > 0
												&& attrSyntax.equals("AD SID Editor")) 
										{
											attrValue = SidGuidConverter
													.getSIDasStringOfBytes(attrByteValue);
										}
										else if (attrByteValue != null
												&& attrByteValue.length > 0
												&& attrSyntax.equals("AD GUID Editor")) 
										{
											attrValue = SidGuidConverter.guidToString(attrByteValue, true);
										}
										
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
								else if (attrSyntax.equals("Image Editor")) {

									try {
										attrValue = CommonUtil
												.getImageInfo(attrByteValue);
									} catch (Exception e) {
										attrValue = "{Binary Data}";
									}

								} else if (attrSyntax
										.equals("Certificate Editor")) {
									try {
										attrValue = CommonUtil
												.getCertificateInfo(attrByteValue);
									} catch (Exception e) {
										attrValue = "{Binary Data}";
									}
								} else {

									attrValue = "{Binary Data}";
								}
								rawByteData = attrByteValue;
							}else if(attrSyntax.equals("Boolean Editor")) {
								try {
									attrValue = new String(attrByteValue, "UTF-8");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								// A null from a failed decode becomes "", so the case checks below
								// cannot throw.
								if (attrValue==null || attrValue.equals("") )
								{
									attrValue="";
								}
								// TRUE and FALSE are normalised to upper case whatever case the
								// server sent; any other text is kept as it is.
								if(attrValue.equalsIgnoreCase("TRUE"))
									attrValue = "TRUE";
								if(attrValue.equalsIgnoreCase("FALSE"))
									attrValue = "FALSE";
								rawByteData = attrByteValue;
							} else {
								try {
									attrValue = new String(attrByteValue,
											"UTF-8");
									String convertedValue = DateConverter
											.convertDates(attrName, attrValue,
													false, false, null, connectionName);
									if (convertedValue != null) {
										// For plain values, rawByteData holds the converted date
										// text, not the server bytes, and stays null when no
										// conversion applies.
										rawByteData = convertedValue.getBytes();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							syntaxOid = schemaSingleton.getAttributeValue(
									attrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											attrName, connectionName);
							// Descriptions that contain "string", and empty ones, are replaced by
							// the "unknownType" description for the same syntax.
							if (attrDescription
									.toLowerCase()
									.contains("string"))
							{
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}
							attributeObj = new AdvLdapAttribute(attrName,
									attrValue, requiredObjAttr
											.contains(new StringForList(
													attrName)), attrDescription,
									rawByteData, binarySize, isMulti);

							if (showAllAttribute) {
								// Only objectclass values add schema attributes here; each class
								// value adds its required and optional attributes once. The counts
								// grow across all entries of the search because they are not reset
								// per entry.
								if (attrName.equalsIgnoreCase("objectclass")) {
									String[] requiredO = (String[]) schemaSingleton
											.getObjectClassAttributes(attrValue,
													"Required");
									for (int i = 0; i < requiredO.length; i++) {
										if (!allUserAttr
												.contains(requiredO[i])) {
											allUserAttr
													.add(requiredO[i]);
											noOfRequired++;
										}
									}
									String[] optionalO = (String[]) schemaSingleton
											.getObjectClassAttributes(attrValue,
													"Optional");
									for (int i = 0; i < optionalO.length; i++) {
										if (!allUserAttr
												.contains(optionalO[i])) {
											allUserAttr
													.add(optionalO[i]);
											noOfOptional++;
										}
									}
								}
								// userPresentAttr holds attribute names as the server returned
								// them; later matching against it ignores case.
								if(!userPresentAttr.contains(attrName))
									userPresentAttr.add(attrName);
							}

							attrObjectList.add(attributeObj);
						}
					}
				}
				// presentAttr is a copy, so attributes added for the objectclass schema below go
				// into it without changing the array being compared against.
				ArrayList presentAttr = showAllAttribute ? (ArrayList)userPresentAttr.clone() : null;
				if(showAllAttribute)
				{
					String[] presentAttributes = new String[userPresentAttr
					                                        .size()];
					userPresentAttr.toArray(presentAttributes);
					// ////////TO Add attribute that are present in Objectclass
					// but not present in Current entry
					for (int i = 0; i < allUserAttr.size(); i++) {
						boolean notPresent = true;
						for (int m = 0; m < presentAttributes.length; m++) {
							if (allUserAttr.get(i).toString().equalsIgnoreCase(
									presentAttributes[m])) {
								notPresent = false;
								break;
							}
						}
						
						if (notPresent) {
							String AttrName = allUserAttr.get(i).toString();
							syntaxOid = schemaSingleton.getAttributeValue(
									AttrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											AttrName, connectionName);
							if (attrDescription
									.toLowerCase()
									.contains("string")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType",
												connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType",
												connectionName);
							}
							// Schema attributes missing from the entry are listed with an empty
							// value, no raw data and size 0.
							attributeObj = new AdvLdapAttribute(AttrName, "",
									requiredObjAttr
											.contains(new StringForList(
													AttrName)), attrDescription,
									null, 0);
							attrObjectList.add(attributeObj);
							// Recording the added name stops the configured default attributes
							// below from adding the same attribute again.
							presentAttr.add(AttrName);
						}
					}
				}
				// This step needs showAllAttribute because presentAttr is null when it is false.
				if (showAllAttribute && ReadWriteFileSingleton.getOperationalAttributesRegardlessOfValue(connectionName)) {
					// add the configured user attributes that the entry does not hold
					String[] presentAttributes = new String[presentAttr
					                                        .size()];
					presentAttr.toArray(presentAttributes);
					String[] allUserDefaultAttr  = ReadWriteFileSingleton.getAllUserAttr(connectionName);
					for (int i = 0; i < allUserDefaultAttr.length; i++) 
					{
						// skip the wildcard entries
						if(allUserDefaultAttr[i].equals("*") || allUserDefaultAttr[i].equals("+"))
							continue;
						boolean notPresent = true;
						for (int m = 0; m < presentAttributes.length; m++) 
						{
							if (presentAttributes[m].equalsIgnoreCase(
									allUserDefaultAttr[i])) {
								notPresent = false;
								break;
							}
						}
						
						if (notPresent) 
						{
							String AttrName = allUserDefaultAttr[i];
							syntaxOid = schemaSingleton.getAttributeValue(
									AttrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											AttrName, connectionName);
							if (attrDescription
									.toLowerCase()
									.contains("string")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}
							attributeObj = new AdvLdapAttribute(AttrName, "", requiredObjAttr
									.contains(new StringForList(
											AttrName)), attrDescription,
									null, 0);
							attrObjectList.add(attributeObj);
							
						}
					}
				
				}
				
				// The connection constraints are reset after each entry and again after an
				// LDAPException, so later searches do not keep these controls.
				parentBrowser.setConnectionConstraint();
			}// end of while
		} catch (LDAPException e) {
			parentBrowser.setConnectionConstraint();
			// Result code 53 is unwillingToPerform; the connection is refreshed first so a retry
			// runs on a fresh connection.
			if (e.getResultCode() == 53) { 
				AdvLdapMainApp.forceRefreshConnection();
				if (!showErrors) {
					e.printStackTrace();
					// Retried only when errors are hidden, and without sort controls so the same
					// request cannot fail again the same way; this recursion returns its own array
					// and counts instead of the partial results gathered here.
					return ChildAttributeList(dn, scope, filter, attrs,
							showCursor, typesOnly, showErrors, null);
				} else if (showErrors) {
					// The else-if is always true here; showErrors is true whenever this branch is
					// reached.
					displayError(e, "Error Occured", "Error Occured");
				}
			}
			else
				displayError(e, "Error Occured", "Error Occured");
		}

		attributeArray = new AdvLdapAttribute[attrObjectList.size()];
		for (int i = 0; i < attrObjectList.size(); i++) {
			attributeArray[i] = (AdvLdapAttribute) attrObjectList.get(i);
		}
		// Sorting uses AdvLdapAttribute's natural order, so attributes from the entry, the schema
		// and the defaults end up mixed.
		Arrays.sort(attributeArray);
		// Reset the cursor
		if (showCursor && shell != null
				&& shell.getDisplay().getActiveShell() != null) {
			try {
				
				Shell ashell = shell.getDisplay().getActiveShell();
				ashell.setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
			} catch (Exception eeq)
			{
				
			}
		}
		this.noOfRequiredAttributes = String.valueOf(noOfRequired);
		this.noOfOptionalAttributes = String.valueOf(noOfOptional);
		this.totalNoOfAttributes = attributeArray.length + "";

		// The label shows required : optional : total, for example " 3 : 12 : 20".
		AdvLdapMainApp.middleLabel
				.setText(" " + noOfRequired + " : " + noOfOptional + " : "
						+ attributeArray.length);
		attributes = attributeArray;
		return attributeArray;

	}


	/**
	 * Keeps, for each scope DN, the highest value reported for it
	 * @param scopeDn
	 * @param value
	 */
	public void buildHashMapForReport(String scopeDn, int value) {
		if(reportingMap==null)
			reportingMap = new HashMap();
		// Only a higher value replaces the stored one. For example, 5 then 3 keeps 5, and 5 then 8
		// stores 8.
		if (reportingMap.containsKey(scopeDn))
			{if(value > ((Integer)(reportingMap.get(scopeDn))).intValue())
			reportingMap.put(scopeDn, value);
			}
		else
		reportingMap.put(scopeDn, value);
	}
	
	/**
	 * @param under
	 *            -- DN of the entry
	 * @return classType -- class type of the group
	 */
	public String returnGroupTypeClass(String under) {
		try {
			LDAPSearchResults searchResults = AdvLdapMainApp
					.getCurrentConnection().search(under,
							LDAPConnection.SCOPE_BASE, defaultSearchFilter, objectClassAttr,
							false);
			while (searchResults.hasMore()) {
				LDAPEntry entry = searchResults.next();
				LDAPAttribute ldapAttribute = entry.getAttribute("objectclass");
				if (ldapAttribute == null)
					continue;
				Enumeration attrEnumeration = ldapAttribute.getStringValues();
				if (attrEnumeration == null) continue;
				String value = "";
				while (attrEnumeration.hasMoreElements())
				{
					value = (String)attrEnumeration.nextElement();
					// The first matching class decides the result, checked in the order the server
					// returns them.
					if (value != null && value.equalsIgnoreCase("groupOfNames"))
					{
						return "member";
					}
					else if (value != null && value.equalsIgnoreCase("groupOfUniqueNames"))
					{
						return "uniqueMember";
					}
					else if (value != null && value.equalsIgnoreCase("groupOfURLs"))
					{
						return "memberURL";
					}
				}
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned when the entry has no group class, cannot be read, or the search fails.
		return "uniqueMember";
	}
	
	public Object[] RefreshEntryForReports(String baseDn, int scope, String filter,
			String[] attrs, boolean typesOnly, String[] sortControls) throws LDAPException {	
		boolean allAttr=false;
		
		// An empty attribute list, "*", or "objectclass" asks for all attributes in the report.
		if(attrs!=null && attrs.length==0)
			allAttr=true;
		else if(attrs!=null)
		{
			for (int i = 0; i < attrs.length; i++) {
				// "*" or objectclass means all attributes are shown
				if(attrs[i].equals("*") || attrs[i].equalsIgnoreCase("objectclass"))
				{allAttr=true; break;}
			}
		}
		ArrayList reportEntries = new ArrayList();
		// The GC is tied to the active shell, so this must run on the UI thread with an active
		// shell present. It is disposed only on normal return, not when the search throws.
		GC attribValue = new GC(Display.getDefault().getActiveShell());
		do{
			LDAPSearchResults searchResults = AdvLdapMainApp
			.getCurrentConnection().search(
					baseDn,
					scope,
					filter,
					attrs, typesOnly,
					setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText), sortControls, pagedResultsControl));

			while (searchResults.hasMore()) {
				LDAPEntry entry = null;
				try {
					entry = searchResults.next();
					AdvLdapAttribute[] reportAttrs = parentBrowser
							.ChildAttributeListForReport(entry, attribValue,
									allAttr, false);
					reportEntries.add(new ReportsDO((entry
							.getDN()), reportAttrs, parentBrowser.getEntryType(entry), currentReportsDO.getNumber()));
				} catch (LDAPException e) {
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT
							&& !parentBrowser.activeDirectoryFlag)
						e.printStackTrace();
					// Any error while reading an entry ends the current page; not-found errors,
					// and all errors when the Active Directory flag is set, are not printed.
					break;
				}
			}
			// paged results: take the cookie for the next page

			LDAPControl[] controls = searchResults.getResponseControls();
			// The cookie is cleared before the response is read, so the loop ends unless the
			// server returns a new paging cookie.
			if(pagedResultsControl!=null)
				pagedResultsControl.setCookie(null);
			if (controls != null) {
				for (int i = 0; i < controls.length; i++) {
					if (controls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response= (LDAPPagedResultsResponse) controls[i];
						// Each cookie from the response is stored on the control and sent with the
						// next page's search.
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
			}
		}while(pagedResultsControl!=null && pagedResultsControl.getCookie() != null);
		if(pagedResultsControl!=null)
			pagedResultsControl.setCookie(null);
		// The control is dropped after use, so later report refreshes on this browser search
		// without paging.
		pagedResultsControl=null;
		parentBrowser.setConnectionConstraint();
		ReportsDO[] reportEntriesArray = new ReportsDO[reportEntries.size()];
		reportEntries.toArray(reportEntriesArray);
		attribValue.dispose();
		return reportEntriesArray;
	}


	
}
