package com.britefen.editors.add.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.progressmonitor.CreateEntryProgress;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;

/**
 * Static helpers of the entry editors: entry templates, the attribute list of a new entry, entry
 * creation, modification lists, value editor checks (also for the unattended exports, which have
 * no browser) and the group / user filters of the predefined queries.
 */
public class CreateAttributeList {

	/*************************************************************************************
	 *************************  Templates: objectClass values plus the required attributes
	 ************************************************************************************/

	public static AdvLdapAttribute[] createSimpleUserAttributes(AdvLdapBrowser browser) {
		if (browser.activeDirectoryFlag || browser.adamDirectoryFlag)
			return createTemplate(browser, new String[] { "top", "person", "organizationalPerson", "user" },
					new String[] { "cn", "sAMAccountName", "givenName", "initials", "sn", "displayName", "userPrincipalName",
							"unicodePwd", "pwdLastSet", "userAccountControl" });
		return createInetOrgPersonObject(browser);
	}

	public static AdvLdapAttribute[] createSimpleGroupAttributes(AdvLdapBrowser browser) {
		if (browser.activeDirectoryFlag || browser.adamDirectoryFlag)
			return createTemplate(browser, new String[] { "top", "group" }, new String[] { "cn", "sAMAccountName", "groupType" });
		return createTemplate(browser, new String[] { "top", "groupOfNames" }, new String[] { "cn", "member" });
	}

	public static AdvLdapAttribute[] createPersonObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person" }, new String[] { "cn", "sn" });
	}

	public static AdvLdapAttribute[] createOrganizationalPersonObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person", "organizationalPerson" }, new String[] { "cn", "sn" });
	}

	public static AdvLdapAttribute[] createInetOrgPersonObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person", "organizationalPerson", "inetOrgPerson" },
				new String[] { "cn", "sn", "givenName", "uid", "mail" });
	}

	public static AdvLdapAttribute[] createAddressBookObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person", "organizationalPerson", "inetOrgPerson" },
				new String[] { "cn", "sn", "givenName", "mail", "telephoneNumber", "mobile", "postalAddress", "o" });
	}

	public static AdvLdapAttribute[] createOrganization(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "organization" }, new String[] { "o" });
	}

	public static AdvLdapAttribute[] createOrganizationalUnit(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "organizationalUnit" }, new String[] { "ou" });
	}

	public static AdvLdapAttribute[] createUniqueGroup(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "groupOfUniqueNames" }, new String[] { "cn", "uniqueMember" });
	}

	public static AdvLdapAttribute[] createEdirNestedGroup(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "groupOfNames", "nestedGroupAux" }, new String[] { "cn", "member" });
	}

	public static AdvLdapAttribute[] createGroupOfUrls(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "groupOfURLs" }, new String[] { "cn", "memberURL" });
	}

	public static AdvLdapAttribute[] createContainer(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "container" }, new String[] { "cn" });
	}

	public static AdvLdapAttribute[] createComputerObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person", "organizationalPerson", "user", "computer" },
				new String[] { "cn", "sAMAccountName", "userAccountControl" });
	}

	public static AdvLdapAttribute[] createContactObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "person", "organizationalPerson", "contact" },
				new String[] { "cn", "givenName", "initials", "sn", "displayName" });
	}

	public static AdvLdapAttribute[] createSharedFolderObject(AdvLdapBrowser browser) {
		return createTemplate(browser, new String[] { "top", "leaf", "connectionPoint", "volume" }, new String[] { "cn", "uNCName" });
	}

	/**
	 * One objectClass row per class, then the given attributes and the attributes the schema marks
	 * as required for the classes, each once and empty.
	 */
	private static AdvLdapAttribute[] createTemplate(AdvLdapBrowser browser, String[] objectClasses, String[] attributes) {
		ArrayList list = new ArrayList();
		ArrayList names = new ArrayList();
		for (int i = 0; i < objectClasses.length; i++)
			list.add(row(browser, "objectClass", objectClasses[i], true));
		names.add("objectclass");
		for (int i = 0; i < attributes.length; i++) {
			if (!names.contains(attributes[i].toLowerCase())) {
				names.add(attributes[i].toLowerCase());
				list.add(row(browser, attributes[i], "", isRequired(browser, objectClasses, attributes[i])));
			}
		}
		if (browser != null && browser.schemaSingleton != null) {
			for (int i = 0; i < objectClasses.length; i++) {
				Object[] required = browser.schemaSingleton.getObjectClassAllAttributes(objectClasses[i], "Required");
				for (int j = 0; j < required.length; j++) {
					String name = required[j].toString();
					if (!names.contains(name.toLowerCase())) {
						names.add(name.toLowerCase());
						list.add(row(browser, name, "", true));
					}
				}
			}
		}
		AdvLdapAttribute[] array = new AdvLdapAttribute[list.size()];
		list.toArray(array);
		return array;
	}

	/** A row with the attribute type the browser gives its own rows (the value editors read it). */
	private static AdvLdapAttribute row(AdvLdapBrowser browser, String name, String value, boolean required) {
		String type = (browser == null || browser.schemaSingleton == null) ? null : browser.getAttributeType(name);
		return new AdvLdapAttribute(name, value, required, type, null, 0);
	}

	private static boolean isRequired(AdvLdapBrowser browser, String[] objectClasses, String attribute) {
		if (browser == null || browser.schemaSingleton == null)
			return false;
		for (int i = 0; i < objectClasses.length; i++) {
			Object[] required = browser.schemaSingleton.getObjectClassAllAttributes(objectClasses[i], "Required");
			for (int j = 0; j < required.length; j++)
				if (required[j].toString().equalsIgnoreCase(attribute))
					return true;
		}
		return false;
	}

	/**
	 * The attributes offered on the second screen (RDN choices): the template's attributes and the
	 * optional attributes of its object classes.
	 */
	public static AdvLdapAttribute[] prepareNewAttributeList(AdvLdapBrowser browser, AdvLdapAttribute[] attributeArray) {
		ArrayList list = new ArrayList(Arrays.asList(attributeArray));
		ArrayList names = new ArrayList();
		for (int i = 0; i < attributeArray.length; i++)
			names.add(attributeArray[i].attribute.toLowerCase());
		if (browser != null && browser.schemaSingleton != null) {
			for (int i = 0; i < attributeArray.length; i++) {
				if (!attributeArray[i].attribute.equalsIgnoreCase("objectClass") || attributeArray[i].value == null)
					continue;
				Object[] optional = browser.schemaSingleton.getObjectClassAllAttributes(attributeArray[i].value, "Optional");
				for (int j = 0; j < optional.length; j++) {
					String name = optional[j].toString();
					if (!names.contains(name.toLowerCase())) {
						names.add(name.toLowerCase());
						list.add(row(browser, name, "", false));
					}
				}
			}
		}
		AdvLdapAttribute[] array = new AdvLdapAttribute[list.size()];
		list.toArray(array);
		return array;
	}

	/**
	 * Copies the attributes and puts the RDN values of the second screen in them (a missing RDN
	 * attribute is added). The first element put in testRequired tells whether a required
	 * attribute still has no value. The sixth argument is false at every call.
	 */
	public static AdvLdapAttribute[] getAttributeListWithRdn(String[] rdnNames, String[] rdnValues, AdvLdapBrowser browser,
			AdvLdapAttribute[] attributeArray, ArrayList testRequired, boolean unused, boolean useExistingEntry) {
		ArrayList list = new ArrayList();
		if (attributeArray != null) {
			for (int i = 0; i < attributeArray.length; i++) {
				AdvLdapAttribute attribute = attributeArray[i];
				AdvLdapAttribute copy = new AdvLdapAttribute(attribute.attribute, attribute.value, attribute.required,
						attribute.attributeType, attribute.binaryValue, attribute.size, attribute.multiple, !useExistingEntry);
				list.add(copy);
			}
		}
		for (int i = 0; rdnNames != null && i < rdnNames.length; i++) {
			if (rdnNames[i] == null || rdnNames[i].trim().equals("") || rdnValues == null || i >= rdnValues.length || rdnValues[i] == null)
				continue;
			boolean found = false;
			for (int j = 0; j < list.size(); j++) {
				AdvLdapAttribute attribute = (AdvLdapAttribute) list.get(j);
				if (attribute.attribute.equalsIgnoreCase(rdnNames[i].trim())) {
					attribute.value = rdnValues[i];
					attribute.required = true;
					found = true;
					break;
				}
			}
			if (!found)
				list.add(row(browser, rdnNames[i].trim(), rdnValues[i], true));
		}
		boolean missingRequired = false;
		for (int j = 0; j < list.size(); j++) {
			AdvLdapAttribute attribute = (AdvLdapAttribute) list.get(j);
			if (attribute.required && (attribute.value == null || attribute.value.equals("")) && attribute.binaryValue == null)
				missingRequired = true;
		}
		if (testRequired != null)
			testRequired.add(Boolean.valueOf(missingRequired));
		AdvLdapAttribute[] array = new AdvLdapAttribute[list.size()];
		list.toArray(array);
		return array;
	}

	/*************************************************************************************
	 *************************  Entry type and entry creation
	 ************************************************************************************/

	/**
	 * The entry type (user, userDisabled, userLockedOut, group, computer, contact, container,
	 * sharedFolder ...) of the attributes, found by the browser from objectClass and
	 * userAccountControl.
	 */
	public static String getEntryTypeFromAttributeArray(AdvLdapAttribute[] attributeArray) {
		return AdvLdapMainApp.currentAdvLdapBrowser.getEntryType(createLdapEntry("", attributeArray));
	}

	/** Builds an entry from the rows holding a value; rows of one name become one attribute. */
	private static LDAPEntry createLdapEntry(String dn, AdvLdapAttribute[] attributeArray) {
		LDAPAttributeSet attributeSet = new LDAPAttributeSet();
		for (int i = 0; attributeArray != null && i < attributeArray.length; i++) {
			AdvLdapAttribute attribute = attributeArray[i];
			if (attribute == null || attribute.attribute == null)
				continue;
			boolean hasBinary = attribute.binaryValue instanceof byte[] && ((byte[]) attribute.binaryValue).length > 0;
			boolean hasValue = attribute.value != null && !attribute.value.equals("");
			if (!hasBinary && !hasValue)
				continue;
			LDAPAttribute ldapAttribute = attributeSet.getAttribute(attribute.attribute);
			if (ldapAttribute == null) {
				ldapAttribute = new LDAPAttribute(attribute.attribute);
				attributeSet.add(ldapAttribute);
			}
			if (hasBinary)
				ldapAttribute.addValue((byte[]) attribute.binaryValue);
			else
				ldapAttribute.addValue(attribute.value);
		}
		return new LDAPEntry(dn, attributeSet);
	}

	/**
	 * Builds the entries of the wizard (one, or nofEntries named prefix + count in the first RDN
	 * attribute) and starts CreateEntryProgress, which adds them. The last argument tells whether
	 * the attributes come from an AD screen; the entries are built the same way.
	 */
	public static void createEntryList(Object attributes, Shell parent, String previewString, int nofEntries, String prefixString,
			String[] rdnNames, String[] rdnValues, String parentDn, NewEntry newEntry, boolean adScreen) throws LDAPException {
		AdvLdapAttribute[] attributeArray;
		if (attributes instanceof List)
			attributeArray = (AdvLdapAttribute[]) ((List) attributes).toArray(new AdvLdapAttribute[0]);
		else
			attributeArray = (AdvLdapAttribute[]) attributes;
		ArrayList entryList = new ArrayList();
		if (nofEntries <= 1) {
			entryList.add(createLdapEntry(previewString, attributeArray));
		} else {
			String rdnName = rdnNames[0];
			String oldValue = rdnValues[0];
			String restDn = "";
			for (int i = 1; i < rdnNames.length; i++)
				if (rdnNames[i] != null && !rdnNames[i].equals("") && rdnValues[i] != null)
					restDn = restDn + "," + rdnNames[i] + "=" + rdnValues[i];
			for (int count = 1; count <= nofEntries; count++) {
				String value = (prefixString == null ? "" : prefixString) + count;
				AdvLdapAttribute[] entryAttributes = new AdvLdapAttribute[attributeArray.length];
				for (int i = 0; i < attributeArray.length; i++) {
					AdvLdapAttribute attribute = attributeArray[i];
					entryAttributes[i] = attribute;
					if (attribute.attribute.equalsIgnoreCase(rdnName) && attribute.value != null && attribute.value.equals(oldValue))
						entryAttributes[i] = new AdvLdapAttribute(attribute.attribute, value, attribute.required);
				}
				entryList.add(createLdapEntry(rdnName + "=" + value + restDn + "," + parentDn, entryAttributes));
			}
		}
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new CreateEntryProgress(parent, entryList, browser, getEntryTypeFromAttributeArray(attributeArray), newEntry, parentDn);
	}

	/** True when the entry can be read from the directory. */
	public static boolean confirmEntryInDirectory(String dn, LDAPConnection connection, boolean showError, ProgressBar progressBar) {
		try {
			return connection.read(dn, new String[] { "1.1" }) != null;
		} catch (LDAPException e) {
			if (showError)
				e.printStackTrace();
			return false;
		}
	}

	/** Adds (operation 0) or removes (other) the DN in the member attribute of the group. */
	public static void AddRemoveUserToFromGroup(LDAPConnection connection, String dn, String groupDn, int operation) throws LDAPException {
		int type = (operation == 0) ? LDAPModification.ADD : LDAPModification.DELETE;
		connection.modify(groupDn, new LDAPModification(type, new LDAPAttribute("member", dn)));
	}

	/**
	 * Appends the modification that takes the attribute from oldValue to newValue: nothing when
	 * they are equal, DELETE when the new value is empty, ADD when there was no value, else REPLACE.
	 */
	public static void createModifyArrayList(ArrayList list, String newValue, String oldValue, AdvLdapAttribute attribute) {
		String newString = (newValue == null) ? "" : newValue;
		String oldString = (oldValue == null) ? "" : oldValue;
		if (newString.equals(oldString))
			return;
		if (newString.equals(""))
			list.add(new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(attribute.attribute)));
		else if (oldString.equals(""))
			list.add(new LDAPModification(LDAPModification.ADD, new LDAPAttribute(attribute.attribute, newString)));
		else
			list.add(new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(attribute.attribute, newString)));
	}

	/** The attribute holding only the value of the row, for a DELETE of that value. */
	public static LDAPAttribute createDeleteAttribute(AdvLdapAttribute attribute) {
		return createLdapAttribute(attribute);
	}

	/**
	 * The attribute holding the value of the row: its bytes for the binary editors' values; other
	 * rows keep their display text (a converted time, say) in binaryValue, so their value is sent.
	 */
	public static LDAPAttribute createLdapAttribute(AdvLdapAttribute attribute) {
		if (attribute.binaryValue instanceof byte[] && checkForBinaryEditors(attribute))
			return new LDAPAttribute(attribute.attribute, (byte[]) attribute.binaryValue);
		if (attribute.value == null || attribute.value.equals(""))
			return new LDAPAttribute(attribute.attribute);
		return new LDAPAttribute(attribute.attribute, attribute.value);
	}

	/** The primaryGroupID value of the rows, or 0 when there is none. */
	public static int getPrimaryGroupId(AdvLdapAttribute[] attributes) {
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].attribute.equalsIgnoreCase("primaryGroupID") && attributes[i].value != null) {
				try {
					return Integer.parseInt(attributes[i].value.trim());
				} catch (NumberFormatException e) {
					return 0;
				}
			}
		}
		return 0;
	}

	/*************************************************************************************
	 *************************  Value editor checks
	 ************************************************************************************/

	public static boolean checkForBinaryEditors(String editorName) {
		return AdvLdapBrowser.checkForBinaryEditors(editorName);
	}

	public static boolean checkForBinaryEditors(AdvLdapAttribute attribute) {
		return checkForBinaryEditors(getValueEditor(attribute.attribute));
	}

	public static boolean checkForBinaryEditor(String attributeName) {
		return checkForBinaryEditors(getValueEditor(attributeName));
	}

	public static boolean checkForBinaryEditorNoPassword(String attributeName) {
		String editorName = getValueEditor(attributeName);
		return !editorName.equals("Password Editor") && checkForBinaryEditors(editorName);
	}

	public static boolean checkForImageEditor(String attributeName) {
		return getValueEditor(attributeName).equals("Image Editor");
	}

	public static boolean checkForCertEditor(String attributeName) {
		return getValueEditor(attributeName).equals("Certificate Editor");
	}

	public static boolean checkForSidorGUIDEditor(String attributeName) {
		return isSidOrGuid(getValueEditor(attributeName));
	}

	/** The editor name when it is a time editor, else null. */
	public static String checkForTimeEditor(String attributeName, String connectionName) {
		return timeEditor(AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName, connectionName));
	}

	private static String getValueEditor(String attributeName) {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		return browser.getValueEditors(attributeName, browser.connectionName);
	}

	private static boolean isSidOrGuid(String editorName) {
		return editorName.equals("AD SID Editor") || editorName.equals("AD GUID Editor");
	}

	private static String timeEditor(String editorName) {
		if (editorName != null && (editorName.equals("AD Time Editor") || editorName.equals("Generalized Time Editor")
				|| editorName.equals("Unix Time Editor")))
			return editorName;
		return null;
	}

	/** The editor of the attribute for a connection without browser (scheduled exports). */
	public static String getValueEditorsForUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		SchemaSingleton schema = LoadSchemaForUnattended.instance().getSchemaSingleton(connection);
		String syntax = (schema == null) ? null : schema.getAttributeValue(attributeName, "SYNTAX");
		String editorName = ReadWriteFileSingleton.getValueEditor(syntax, attributeName, connectionName);
		if (editorName == null || editorName.equals(""))
			editorName = ReadWriteFileSingleton.getValueEditor(syntax, "unknownType", connectionName);
		return (editorName == null) ? "" : editorName;
	}

	public static boolean checkForBinaryEditorUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		return checkForBinaryEditors(getValueEditorsForUnattendedExport(attributeName, connection, connectionName));
	}

	public static boolean checkForImageEditorUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		return getValueEditorsForUnattendedExport(attributeName, connection, connectionName).equals("Image Editor");
	}

	public static boolean checkForCertEditorUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		return getValueEditorsForUnattendedExport(attributeName, connection, connectionName).equals("Certificate Editor");
	}

	public static boolean checkForSidOrGuidUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		return isSidOrGuid(getValueEditorsForUnattendedExport(attributeName, connection, connectionName));
	}

	public static String checkForTimeEditorUnattendedExport(String attributeName, LDAPConnection connection, String connectionName) {
		return timeEditor(getValueEditorsForUnattendedExport(attributeName, connection, connectionName));
	}

	/** Same attribute tests as the browser's checkIfActiveDirectory / checkIfADAMDirectory. */
	public static boolean checkIfActiveOrAdamDirectoryForUnattendedExport() {
		SchemaSingleton schema = LoadSchemaForUnattended.instance().getSchemaSingleton(null);
		if (schema == null)
			return false;
		return schema.checkAttributeExist("sAMAccountName") || schema.checkAttributeExist("msDS-UserAccountDisabled");
	}

	/** Same attribute tests as the browser's checkIfEDirectory. */
	public static boolean checkIfEdirectoryForUnattendedExport() {
		SchemaSingleton schema = LoadSchemaForUnattended.instance().getSchemaSingleton(null);
		if (schema == null || checkIfActiveOrAdamDirectoryForUnattendedExport())
			return false;
		return schema.checkAttributeExist("ndspkiDirectory") || schema.checkAttributeExist("ndapLoginMgmt");
	}

	/*************************************************************************************
	 *************************  Searches and constraints
	 ************************************************************************************/

	public static LDAPSearchConstraints setConnectionConstraint(int maxSearchCount, String[] controlOids, LDAPPagedResultsControl pagedControl) {
		return AdvLdapBrowser.setConnectionConstraint(maxSearchCount, controlOids, pagedControl);
	}

	/** Puts the saved constraints back on the connection (the connection's own when none). */
	public static void setConnectionConstraintUnattended(LDAPSearchConstraints constraints, ConnectionDO connectionDO, LDAPConnection connection) {
		if (constraints == null)
			constraints = AdvLdapConnection.getSearchConstraints(connectionDO);
		connection.setConstraints(constraints);
	}

	public static Object[] ChildListForRootDSE(LDAPConnection connection) {
		return new AdvLdapConnection().ChildListForRootDSE(connection);
	}

	public static Object[] LdapItemChildList(String dn, int scope, String filter, String[] attributes, boolean attributesOnly,
			AdvLdapBrowser browser, String[] controlOids) throws LDAPException {
		return LdapItemChildList(dn, scope, filter, attributes, attributesOnly, browser, null, controlOids);
	}

	public static Object[] LdapItemChildList(String dn, int scope, String filter, String[] attributes, boolean attributesOnly,
			AdvLdapBrowser browser, LDAPSearchConstraints constraints, String[] controlOids) throws LDAPException {
		return childList(dn, scope, filter, attributes, attributesOnly, controlOids, browser.conn, constraints);
	}

	public static Object[] LdapItemChildListUnattended(String dn, int scope, String filter, String[] attributes, boolean attributesOnly,
			String[] controlOids, LDAPConnection connection, ConnectionDO connectionDO) throws LDAPException {
		return childList(dn, scope, filter, attributes, attributesOnly, controlOids, connection, null);
	}

	/** The DNs found under dn as sorted LdapItems. */
	private static Object[] childList(String dn, int scope, String filter, String[] attributes, boolean attributesOnly,
			String[] controlOids, LDAPConnection connection, LDAPSearchConstraints constraints) throws LDAPException {
		LDAPSearchConstraints cons = (constraints != null) ? (LDAPSearchConstraints) constraints.clone()
				: (LDAPSearchConstraints) connection.getSearchConstraints().clone();
		if (controlOids != null && controlOids.length > 0)
			cons.setControls(setConnectionConstraint(cons.getMaxResults(), controlOids, null).getControls());
		ArrayList list = new ArrayList();
		LDAPSearchResults results = connection.search(dn, scope, filter, attributes, attributesOnly, cons);
		while (results.hasMore()) {
			try {
				LDAPEntry entry = results.next();
				list.add(new LdapItem(subStringParentDn(entry.getDN()), entry.getDN()));
			} catch (LDAPException e) {
				if (e.getResultCode() != LDAPException.REFERRAL && e.getResultCode() != LDAPException.SIZE_LIMIT_EXCEEDED)
					throw e;
			}
		}
		Collections.sort(list);
		return list.toArray();
	}

	public static String subStringParentDn(String dn) {
		return AdvLdapBrowser.subStringParentDn(dn);
	}

	public static String subStringFirstPart(String dn) {
		return AdvLdapBrowser.subStringFirstPart(dn);
	}

	public static String getRDNValue(String rdn) {
		return AdvLdapBrowser.getRDNValue(rdn);
	}

	/*************************************************************************************
	 *************************  Filters of the predefined queries (where clauses)
	 ************************************************************************************/

	public static String queryForUser() {
		return "(objectClass=inetOrgPerson or objectClass=organizationalPerson or objectClass=person)";
	}

	public static String queryForAllGroups() {
		return "(objectClass=group or objectClass=posixGroup or objectClass=groupOfNames or objectClass=groupOfUniqueNames or objectClass=groupOfURLs)";
	}

	/** The Active Directory group filter of the AD queries. */
	public static String queryForGroup() {
		return "objectClass='group'";
	}

	/** member is set (false) or not set (true). */
	public static String queryForGroupWithMembers(boolean withoutMembers) {
		return withoutMembers ? "member is null" : "member is not null";
	}

	public static String getMemberAttribute() {
		return "member";
	}
}
