package com.britefen.singletons;

import com.britefen.StaticVersion;
import com.britefen.connectionpreferences.ConnectionPreferences;
import com.britefen.preferences.Preferences;
import com.britefen.tableeditor.EditorDescription;
import com.britefen.wizarddos.ConnectionDO;

/**
 * Static holder for the shared Preferences object; every method reads or writes the static
 * preferences field, so it must be assigned before any call.
 */
public class ReadWriteFileSingleton   {

	public static Preferences preferences;

	/**
	 * Returns the group search time limit. A value that is null or not an integer is replaced by
	 * "300" and stored back, so later calls parse it without the fallback.
	 */
	public static int getGroupSearchTimeLimit() {

		try {
			return Integer.parseInt(preferences.string_variable_5);
		} catch (Exception e) {
			preferences.string_variable_5 = "300";
			return Integer.parseInt(preferences.string_variable_5);
		}
	}

	/**
	 * Returns the page size limit. A value that is null or not an integer is replaced by "1000"
	 * and stored back into preferences.
	 */
	public static int getPageSizeLimit() {

		try {
			return Integer.parseInt(preferences.string_variable_4);
		} catch (Exception e) {
			preferences.string_variable_4 = "1000";
			return Integer.parseInt(preferences.string_variable_4);
		}
	}

	public static boolean getLdapPagedResultControlFlag() {
		return preferences.variable_5;
	}

	/**
	 * Reads the same flag as getLdapPagedResultControlFlag, so the two getters always agree.
	 */
	public static boolean getDateFormatFlag() {

		return preferences.variable_5;

	}

	/**
	 * Runs at most once: the first call, on an empty list, adds the "1" marker and clears the
	 * connection map. Later calls see a non-empty list and do nothing.
	 */
	public static void resetConnectionProperties() {
		if (preferences.variable_6_list.size() == 0) {
			preferences.variable_6_list.add(new String("1"));
			removeAllFromConnectionMap();
		}
	}

	/**
	 * The list holds at most one Boolean at index 0. An existing entry is removed before the new
	 * one is added, so the size stays at 1.
	 */
	public static void setcheckForUpgradesDialog(boolean showDialog) {
		if (preferences.variable_8_list.size() == 0) {
			preferences.variable_8_list.add(new Boolean(showDialog));
		} else {
			preferences.variable_8_list.remove(0);
			preferences.variable_8_list.add(new Boolean(showDialog));
		}
	}

	/**
	 * An empty list means the choice was never saved, and the dialog defaults to shown.
	 */
	public static boolean checkForUpgradesDialog() {
		if (preferences.variable_8_list.size() == 0) {
			return true;
		}
		return ((Boolean) preferences.variable_8_list.get(0)).booleanValue();
	}

	/**
	 * Makes sure the editor entries added in later releases are present in the
	 * attribute and syntax editor maps.
	 */
	public static void setValuesCreatedAfter2Release() {

		try {
			// A non-numeric versionNumber makes parseDouble throw. That skips only this block; the
			// catch below prints the trace and the rest of the method still runs.
			if (Double.parseDouble(StaticVersion.versionNumber) > 5.1) {
				if (!preferences.attributeEditors.containsKey("member".toLowerCase()))
					preferences.attributeEditors.put("member".toLowerCase(), new EditorDescription("member", "member", "DN Editor", false));
				if (!preferences.attributeEditors.containsKey("memberURL".toLowerCase()))
					preferences.attributeEditors.put("memberURL".toLowerCase(), new EditorDescription("memberURL", "memberURL", "DN Editor", false));
				if (!preferences.attributeEditors.containsKey("memberUid".toLowerCase()))
					preferences.attributeEditors.put("memberUid".toLowerCase(), new EditorDescription("memberUid", "memberUid", "DN Editor", false));
				if (!preferences.attributeEditors.containsKey("GUID".toLowerCase()))
					preferences.attributeEditors.put("GUID".toLowerCase(), new EditorDescription("GUID", "GUID", "AD GUID Editor", false));
				if (!preferences.attributeEditors.containsKey("lastLogon".toLowerCase()))
					preferences.attributeEditors.put("lastLogon".toLowerCase(), new EditorDescription("lastLogon", "lastLogon", "AD Time Editor", false));
				if (!preferences.attributeEditors.containsKey("lastLogoff".toLowerCase()))
					preferences.attributeEditors.put("lastLogoff".toLowerCase(), new EditorDescription("lastLogoff", "lastLogoff", "AD Time Editor", false));
				// "memberuid" was already inserted two checks above, so this containsKey is always
				// true and the Text Editor entry is never added here.
				if (!preferences.attributeEditors.containsKey("memberUid".toLowerCase()))
					preferences.attributeEditors.put("memberUid".toLowerCase(), new EditorDescription("memberUid", "memberUid", "Text Editor", false));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty (not null) string marks a file without these settings, so the defaults below
		// are filled in. A null leaves every field untouched.
		if (preferences.string_variable_8 != null) {
			if (preferences.string_variable_8.equals("")) {
				preferences.string_variable_8 = "false";
				preferences.variable_8 = true;
				preferences.string_variable_7 = (new Boolean("false")).toString();
			}
		}

		// Defaults for an empty date-format string. The page size "1000" and time limit "300" here
		// match the fallbacks in getPageSizeLimit and getGroupSearchTimeLimit.
		if (preferences.string_variable_2 != null) {
			if (preferences.string_variable_2.equals("")) {
				preferences.variable_2 = true;
				preferences.variable_4 = true;
				preferences.variable_5 = true;
				preferences.variable_6 = true;
				preferences.string_variable_4 = "1000";
				preferences.string_variable_5 = "300";
				preferences.string_variable_2 = "EEE MMM dd yyyy HH:mm:ss 'GMT'Z";
			}
		}

		if (!preferences.syntaxEditors.containsKey("1.2.840.113556.1.4.906"))
			preferences.syntaxEditors.put("1.2.840.113556.1.4.906", new EditorDescription("Microsoft OID for Time", "1.3.6.1.4.1.1466.115.121.1.24",
					"AD Time Editor", false));

		if (!preferences.syntaxEditors.containsKey("2.16.840.1.113730.3.1.573"))
			preferences.syntaxEditors.put("2.16.840.1.113730.3.1.573", new EditorDescription("Integer", "2.16.840.1.113730.3.1.573", "Integer Editor",
					false));

		if (!preferences.syntaxEditors.containsKey("2.16.840.1.113730.3.1.570"))
			preferences.syntaxEditors.put("2.16.840.1.113730.3.1.570", new EditorDescription("Integer", "2.16.840.1.113730.3.1.570", "Integer Editor",
					false));

		if (!preferences.syntaxEditors.containsKey("1.3.6.1.4.1.1466.115.121.1.12"))
			preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.12", new EditorDescription("DN", "1.3.6.1.4.1.1466.115.121.1.12", "DN Editor", false));

		if (!preferences.syntaxEditors.containsKey("2.5.18.4"))
			preferences.syntaxEditors.put("2.5.18.4", new EditorDescription("DN", "2.5.18.4", "DN Editor", false));

		if (!preferences.attributeEditors.containsKey("userAccountControl".toLowerCase()))
			preferences.attributeEditors.put("userAccountControl".toLowerCase(), new EditorDescription("userAccountControl", "userAccountControl",
					"AD UserAccountControl Editor", false));

		if (!preferences.attributeEditors.containsKey("sambaAcctFlags".toLowerCase()))
			preferences.attributeEditors.put("sambaAcctFlags".toLowerCase(), new EditorDescription("sambaAcctFlags", "sambaAcctFlags",
					"Samba Account Flags", false));

		if (!preferences.attributeEditors.containsKey("sAMAccountType".toLowerCase()))
			preferences.attributeEditors.put("sAMAccountType".toLowerCase(), new EditorDescription("sAMAccountType", "sAMAccountType",
					"AD SAMAccountType Editor", false));

		if (!preferences.attributeEditors.containsKey("uSNChanged".toLowerCase()))
			preferences.attributeEditors.put("uSNChanged".toLowerCase(), new EditorDescription("uSNChanged", "uSNChanged", "Text Editor", false));

		if (!preferences.attributeEditors.containsKey("uSNCreated".toLowerCase()))
			preferences.attributeEditors.put("uSNCreated".toLowerCase(), new EditorDescription("uSNCreated", "uSNCreated", "Text Editor", false));

		// This entry is put without a containsKey check, so it replaces any existing value under
		// that key on every call.
		preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.7.99911", new EditorDescription("UserPassword", "1.3.6.1.4.1.1466.115.121.1.7.99911",
				"Password Text Editor", false));

		// The check is made against attributeEditors, but the entry is put into syntaxEditors
		// under a different key. The put therefore runs whenever attributeEditors lacks that key
		// and overwrites any edited syntax entry.
		if (!preferences.attributeEditors.containsKey("1.3.6.1.4.1.1466.115.121.1.7"))
			preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.7.999", new EditorDescription("Boolean", "1.3.6.1.4.1.1466.115.121.1.7.999",
					"Boolean Editor", false));

		if (!preferences.attributeEditors.containsKey("unicodePwd".toLowerCase()))
			preferences.attributeEditors.put("unicodePwd".toLowerCase(), new EditorDescription("unicodePwd", "unicodePwd", "Text Editor", false));

		if (!preferences.attributeEditors.containsKey("groupType".toLowerCase()))
			preferences.attributeEditors.put("groupType".toLowerCase(), new EditorDescription("groupType", "groupType", "Group Type Editor", false));

		if (!preferences.attributeEditors.containsKey("maxPwdAge".toLowerCase()))
			preferences.attributeEditors.put("maxPwdAge".toLowerCase(), new EditorDescription("maxPwdAge", "maxPwdAge", "Nano 100 Editor", false));

		if (!preferences.attributeEditors.containsKey("primaryGroupID".toLowerCase()))
			preferences.attributeEditors.put("primaryGroupID".toLowerCase(), new EditorDescription("primaryGroupID", "primaryGroupID",
					"Primary Group Id Editor", false));

		if (!preferences.attributeEditors.containsKey("pwdProperties".toLowerCase()))
			preferences.attributeEditors.put("pwdProperties".toLowerCase(), new EditorDescription("pwdProperties", "pwdProperties",
					"Password Properties Editor", false));

		if (!preferences.attributeEditors.containsKey("minPwdAge".toLowerCase()))
			preferences.attributeEditors.put("minPwdAge".toLowerCase(), new EditorDescription("minPwdAge", "minPwdAge", "Nano 100 Editor", false));

		if (!preferences.attributeEditors.containsKey("lockOutObservationWindow".toLowerCase()))
			preferences.attributeEditors.put("lockOutObservationWindow".toLowerCase(), new EditorDescription("lockOutObservationWindow",
					"lockOutObservationWindow", "Nano 100 Editor", false));

		if (!preferences.attributeEditors.containsKey("lockoutDuration".toLowerCase()))
			preferences.attributeEditors.put("lockoutDuration".toLowerCase(), new EditorDescription("lockoutDuration", "lockoutDuration",
					"Nano 100 Editor", false));

		if (!preferences.attributeEditors.containsKey("forceLogoff".toLowerCase()))
			preferences.attributeEditors.put("forceLogoff".toLowerCase(), new EditorDescription("forceLogoff", "forceLogoff", "Nano 100 Editor", false));

		if (!preferences.attributeEditors.containsKey("modifiedCount".toLowerCase()))
			preferences.attributeEditors.put("modifiedCount".toLowerCase(), new EditorDescription("modifiedCount", "modifiedCount", "Integer Editor",
					false));

		// Only sambaLogoffTime is checked, yet all five samba time editors are overwritten when it
		// is missing.
		if (!preferences.attributeEditors.containsKey("sambaLogoffTime".toLowerCase())) {
			preferences.attributeEditors.put("sambaLogoffTime".toLowerCase(), new EditorDescription("sambaLogoffTime", "sambaLogoffTime",
					"Unix Time Editor", false));
			preferences.attributeEditors.put("sambaLogonTime".toLowerCase(), new EditorDescription("sambaLogonTime", "sambaLogonTime", "Unix Time Editor",
					false));
			preferences.attributeEditors.put("sambaKickoffTime".toLowerCase(), new EditorDescription("sambaKickoffTime", "sambaKickoffTime",
					"Unix Time Editor", false));
			preferences.attributeEditors.put("sambaPwdMustChange".toLowerCase(), new EditorDescription("sambaPwdMustChange", "sambaPwdMustChange",
					"Unix Time Editor", false));
			preferences.attributeEditors.put("sambaPwdLastSet".toLowerCase(), new EditorDescription("sambaPwdLastSet", "sambaPwdLastSet",
					"Unix Time Editor", false));
		}

		// If any one of these four keys is missing, all nine entries below are rewritten,
		// including the certificate editors that are not checked.
		if (!preferences.attributeEditors.containsKey("objectSid".toLowerCase()) || !preferences.attributeEditors.containsKey("objectGUID".toLowerCase())
				|| !preferences.attributeEditors.containsKey("msExchMailboxGuid".toLowerCase())
				|| !preferences.attributeEditors.containsKey("replicationSignature".toLowerCase())) {
			preferences.attributeEditors.put("objectSid".toLowerCase(), new EditorDescription("objectSid", "objectSid", "AD SID Editor", false));
			preferences.attributeEditors.put("objectGUID".toLowerCase(), new EditorDescription("objectGUID", "objectGUID", "AD GUID Editor", false));
			preferences.attributeEditors.put("msExchMailboxGuid".toLowerCase(), new EditorDescription("msExchMailboxGuid", "msExchMailboxGuid",
					"AD GUID Editor", false));
			preferences.attributeEditors.put("replicationSignature".toLowerCase(), new EditorDescription("replicationSignature", "replicationSignature",
					"AD GUID Editor", false));
			preferences.attributeEditors.put("msExchMailboxSecurityDescriptor".toLowerCase(), new EditorDescription("msExchMailboxSecurityDescriptor",
					"msExchMailboxSecurityDescriptor", "File/Hex Dialog", false));
			preferences.attributeEditors.put("userCertificate".toLowerCase(), new EditorDescription("userCertificate", "userCertificate",
					"Certificate Editor", false));
			preferences.attributeEditors.put("userCertificate;binary".toLowerCase(), new EditorDescription("userCertificate;binary", "userCertificate;binary",
					"Certificate Editor", false));
			preferences.attributeEditors.put("userPKCS12".toLowerCase(), new EditorDescription("userPKCS12", "userPKCS12", "Certificate Editor", false));
			preferences.attributeEditors.put("userSMIMECertificate".toLowerCase(), new EditorDescription("userSMIMECertificate", "userSMIMECertificate",
					"Certificate Editor", false));
		}

	}

	/**
	 * Keeps a most-recent-first list with one entry per base DN. An entry with an equal base DN is
	 * removed, the new one is put at index 0, and the list is cut back to 50 entries.
	 */
	private static void addToConnectionDOForExport(ConnectionDO cDO, ConnectionPreferences cp) {

		boolean listContains = false;
		for (int i = 0; i < cp.variable_4_list.size(); i++) {
			ConnectionDO baseDO = (ConnectionDO) cp.variable_4_list.get(i);
			// getBaseDn() of the stored entry must be non-null, or equals throws. The match is
			// case-sensitive.
			if (baseDO.getBaseDn().equals(cDO.getBaseDn())) {
				cp.variable_4_list.remove(baseDO);
				break;
			}
		}
		
		cp.variable_4_list.add(0,cDO);		
		
		// Only one entry can be over the cap after a single add, so removing index 50 drops just
		// the oldest.
		if (cp.variable_4_list.size() > 50) {
			cp.variable_4_list.remove(50);
		}
	}

	/**
	 * Returns the first entry whose base DN equals baseDn, or null if there is none.
	 */
	private static ConnectionDO getConnectionDOForExport(ConnectionPreferences cp, String baseDn) {
		for (int i = 0; i < cp.variable_4_list.size(); i++) {
			ConnectionDO cDO = (ConnectionDO) cp.variable_4_list.get(i);
			if (cDO.getBaseDn().equals(baseDn)) {
				return cDO;
			}
		}
		return null;
	}


	/**
	 * Returns null when no preferences exist for this connection name or no export entry matches
	 * the base DN.
	 */
	public static ConnectionDO getExportConnectionDO(String connectionName, String baseDn) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return getConnectionDOForExport(cp, baseDn);
		}
		return null;
	}

	/**
	 * Creates and registers a ConnectionPreferences object for the connection name on first save.
	 */
	public static void saveExportConnectionDO(String connectionName, ConnectionDO cDO) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			addToConnectionDOForExport(cDO, cp);
		} else {
			ConnectionPreferences cp = new ConnectionPreferences();
			addToConnectionDOForExport(cDO, cp);
			preferences.connectionSpecificMap.put(connectionName, cp);
		}
	}
	
	/**
	 * Splits the stored string on the literal "#42" separator. It returns null for both null and
	 * empty input, never an empty array.
	 */
	public static String[] getSpecificGroupSearchMembers(String toParse) { 
		if (toParse != null && (toParse == null || !toParse.equals(""))) {
			return toParse.split("#42");
		}
		return null;
	}

	/**
	 * Inverse of getSpecificGroupSearchMembers. For example, {"a","b"} gives "a#42b". An empty
	 * array gives "", which the getter reads back as null.
	 */
	public static String setSpecificGroupMembers(String[] converToString) {
		if (converToString == null) {
			return null;
		} else {
			int length = converToString.length;
			String toReturn = "";
			for (int i = 0; i < converToString.length; i++) {
				if (i < length - 1) {
					toReturn += converToString[i] + "#42";
				} else {
					toReturn += converToString[i];
				}
			}
			return toReturn;
		}
	}

	/**
	 * Exact, case-sensitive comparison against the stored container DNs for this connection.
	 */
	public static boolean containDNForGroupSpecific(String dn, String connectionName) {
		String tempArray[] = getSpecificGroupContainers(connectionName);
		boolean flag = false;
		if (tempArray != null) {
			for (int i = 0; i < tempArray.length; i++) {
				if (tempArray[i].equals(dn)) {
					flag = true;
					return flag;
				}
			}
		}
		return flag;
	}

	/**
	 * Appends without checking for duplicates, so adding a group twice stores it twice.
	 */
	public static void addGroupMemberToString(String group, String connectionName) {
		String tempArray[] = getSpecificGroupContainers(connectionName);
		String newArray[] = null;
		if (tempArray != null) {
			newArray = new String[tempArray.length + 1];
			for (int i = 0; i < tempArray.length; i++) {
				newArray[i] = tempArray[i];
			}
		} else
			newArray = new String[1];

		newArray[newArray.length - 1] = group;
		setSpecificGroupContainers(connectionName, newArray);
	}

	/**
	 * Builds an array one shorter than the current one. A duplicated group has every copy skipped,
	 * which leaves null slots at the end. If the array holds a single element, the result is empty
	 * and is stored as "".
	 */
	public static void removeGroupMemberFromString(String group, String connectionName) {
		String tempArray[] = getSpecificGroupContainers(connectionName);
		if (tempArray == null)
			return;
		String newArray[] = new String[tempArray.length - 1];
		int count = 0;
		for (int i = 0; i < tempArray.length; i++) {
			// stop filling once the shorter array is full (member not present)
			if (!group.equals(tempArray[i]) && count < newArray.length) {
				newArray[count] = tempArray[i];
				count++;
			}
		}
		setSpecificGroupContainers(connectionName, newArray);
	}

	/**
	 * Returns null when the connection has no preferences or its stored string is null or empty.
	 */
	public static String[] getSpecificGroupContainers(String connectionName) { 
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return getSpecificGroupSearchMembers(cp.string_variable_2);
		}
		
		return null;
	}

	/**
	 * Creates and registers preferences for an unknown connection name. A null groupArray stores
	 * null.
	 */
	public static void setSpecificGroupContainers(String connectionName, String[] groupArray) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			cp.string_variable_2 = setSpecificGroupMembers(groupArray);
		} else {
			ConnectionPreferences cp = new ConnectionPreferences();
			cp.string_variable_2 = setSpecificGroupMembers(groupArray);
			preferences.connectionSpecificMap.put(connectionName, cp);
		}
	}

	/**
	 * Returns false for a connection name that has no stored preferences.
	 */
	public static boolean getSearchSpecificContainer(String connectionName) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return cp.variable_1;
		}
		return false;
	}

	public static void setSearchSpecificContainer(String connectionName, boolean setFlag) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			cp.variable_1 = setFlag;
		} else {
			ConnectionPreferences cp = new ConnectionPreferences();
			cp.variable_1 = setFlag;
			preferences.connectionSpecificMap.put(connectionName, cp);
		}
	}
}
