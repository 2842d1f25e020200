package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.connectionpreferences.ConnectionPreferences2;
import com.britefen.connectionpreferences.QueryDO;
import com.britefen.dos.SQLQueryDO;
import com.britefen.editors.add.util.CreateAttributeList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ReadWriteFileSingleton {

	/**
	 * All setters follow one pattern: update the stored preferences, or create and register a new
	 * entry for an unseen connection name.
	 */
	public static void setExcelSeperateByNewLine(String connectionName, boolean excelNewLine){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			connectionPreferences2.variable_4 = excelNewLine;
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_4 = excelNewLine;
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	public static boolean getExcelSeprateByTab(String connectionName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			return connectionPreferences2.variable_11;
		}
		return false;
	}

	public static void setExcelSeperateByTab(String connectionName, boolean excelTab){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			connectionPreferences2.variable_11 = excelTab;
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_11 = excelTab;
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * Unlike the other getters, this one defaults to true for a connection with no stored
	 * preferences.
	 */
	public static boolean getShowDisplayedAttributes(String connectionName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			return connectionPreferences2.variable_2;
		}
		return true;
	}

	public static void setShowDisplayedAttributes(String connectionName, boolean showDisplayedAttributes){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			connectionPreferences2.variable_2 = showDisplayedAttributes;
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_2 = showDisplayedAttributes;
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * Returns false for an unknown connection or query, so callers get "not all attributes" by
	 * default.
	 */
	public static boolean getAllAvailableAttributesForReporting(String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				return queryDO.showAllAvailableAttributes;
			}
		}
		return false;
	}

	/**
	 * With a known connection but an unknown query, nothing is stored and the flag is dropped.
	 * Only a wholly new connection gets a fresh entry.
	 */
	public static void setShowAllAvailableAttributesForReporting(String connectionName, String queryName, boolean showAll){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				queryDO.showAllAvailableAttributes = showAll;
			}
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			QueryDO queryDO = new QueryDO("createStringReportList()", showAll, false, false);
			connectionPreferences2.queryMap = new HashMap();
			connectionPreferences2.queryMap.put(queryName, queryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	public static boolean getShowAllWithValuesForReporting(String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				return queryDO.showAttributesWithValues;
			}
		}
		return false;
	}

	/**
	 * Same storage rule as setShowAllAvailableAttributesForReporting: an unknown query on a known
	 * connection is left unchanged.
	 */
	public static void setShowAllWithValuesForReporting(String connectionName, String queryName, boolean showAllWithValues){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				queryDO.showAttributesWithValues = showAllWithValues;
			}
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			QueryDO queryDO = new QueryDO("createStringReportList()", false, showAllWithValues, false);
			connectionPreferences2.queryMap = new HashMap();
			connectionPreferences2.queryMap.put(queryName, queryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	public static boolean getSelectFromTheListForReporting(String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				return queryDO.showSelected;
			}
		}
		return false;
	}

	/**
	 * Same storage rule as the other reporting setters: an unknown query on a known connection is
	 * left unchanged.
	 */
	public static void setSelectFromTheListForReporting(String connectionName, String queryName, boolean showSelected){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				queryDO.showSelected = showSelected;
			}
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			QueryDO queryDO = new QueryDO("createStringReportList()", false, false, showSelected);
			connectionPreferences2.queryMap = new HashMap();
			connectionPreferences2.queryMap.put(queryName, queryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * Either "all" flag wins over the stored per-query list. In that case every user attribute of
	 * the connection is joined, not just the selected ones.
	 */
	public static String createReportingFirstPart(String connectionName, String queryName){
		if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
			return convertAllUserAttributeToString(connectionName);
		}
		return convertStringArrayToString(getReportAttributeList(connectionName, queryName));
	}

	/**
	 * Joins with commas and no spaces, for example [cn, sn, mail] gives "cn,sn,mail". An empty
	 * list gives "".
	 */
	public static String convertArrayListToString(ArrayList attributeList){
		String toReturn = "";
		for(int i = 0; i < attributeList.size(); i++){
			toReturn = toReturn + attributeList.get(i);
			if(i < attributeList.size() - 1){
				toReturn = toReturn + ",";
			}
		}
		return toReturn;
	}

	/**
	 * Looks up the attribute array again on each pass; the result is the same comma-joined form as
	 * convertArrayListToString.
	 */
	public static String convertAllUserAttributeToString(String connectionName){
		String toReturn = "";
		for(int i = 0; i < getAllUserAttr(connectionName).length; i++){
			toReturn = toReturn + getAllUserAttr(connectionName)[i];
			if(i < getAllUserAttr(connectionName).length - 1){
				toReturn = toReturn + ",";
			}
		}
		return toReturn;
	}

	public static String[] getReportAttributeArray(String connectionName, String queryName){
		if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
			return getAllUserAttr(connectionName);
		}
		return getReportAttributeList( connectionName,  queryName);
	}

	/**
	 * Returns null, not an empty array, when the connection, the query or its attribute string is
	 * missing. Callers must check for it.
	 */
	public static String[] getReportAttributeArrayForDialog(String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
			if(queryDO != null && queryDO.attributes != null)
				return  queryDO.attributes.split(",");
		}
		return null;
	}



	/***************************************************/
	/***** public methods for setting variables ******/
	/************************************************/


	public static void setReportAttributeList( String connectionName, String queryName, String attributes){
		// An existing connection keeps its other preferences; only this query's attribute string
		// is replaced or added.
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			// Creates the query map on demand, so the lookups below never run against a null map
			// here.
			if(connectionPreferences2.queryMap == null){
				connectionPreferences2.queryMap = new HashMap();
			}
			if(connectionPreferences2.queryMap.get(queryName) != null){
				QueryDO queryDO = (QueryDO) connectionPreferences2.queryMap.get(queryName);
				queryDO.attributes = attributes;
			}else if(connectionPreferences2.queryMap.get(queryName) == null){
				QueryDO queryDO = new QueryDO(attributes, false, false,true);
				connectionPreferences2.queryMap.put(queryName, queryDO);
				getNewConnectionsMap().put(connectionName, connectionPreferences2);
			}
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			QueryDO queryDO = new QueryDO(attributes, false,false,true);
			connectionPreferences2.queryMap = new HashMap();
			connectionPreferences2.queryMap.put(queryName, queryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * Unlike setReportAttributeList, this never overwrites an existing query entry. A list the
	 * user has already chosen survives repeated seeding with defaults.
	 */
	public static void setReportAttributeListCheckFirst( String connectionName, String queryName, String attributes){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(connectionPreferences2.queryMap == null){
				connectionPreferences2.queryMap = new HashMap();
			}
			if(connectionPreferences2.queryMap.get(queryName) == null){
				QueryDO queryDO = new QueryDO(attributes, false, false,true);
				connectionPreferences2.queryMap.put(queryName, queryDO);
				getNewConnectionsMap().put(connectionName, connectionPreferences2);
			}
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			QueryDO queryDO = new QueryDO(attributes, false, false,true);
			connectionPreferences2.queryMap = new HashMap();
			connectionPreferences2.queryMap.put(queryName, queryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * Clears every per-query entry on every connection but keeps the connection entries, so the
	 * variable_ flags are untouched. Later reads fall back to their defaults, and
	 * getReportAttributeList reseeds.
	 */
	public static void resetReportsAttributes(){
		HashMap map = getNewConnectionsMap();
		Iterator itr = map.values().iterator();
		ConnectionPreferences2 connectionPreferences2;
		while(itr.hasNext()){
			connectionPreferences2 = (ConnectionPreferences2) itr.next();
			System.out.println("Resetting ....");
			connectionPreferences2.queryMap = new HashMap();
		}
	}



	/**
	 * The Active Directory flag is tested before the ADAM flag, so a browser with both flags set
	 * gets the Active Directory list. Each name goes through getCorrectAttributeCase to match the
	 * schema's spelling.
	 */
	public static String createStringReportList(){
		if(AdvLdapMainApp.currentAdvLdapBrowser!= null && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag){
			return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("createTimeStamp")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifyTimeStamp")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("sAMAccountName")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("useraccountcontrol");
		}else if(AdvLdapMainApp.currentAdvLdapBrowser!= null && AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag){
			return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("creatorsName")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("createTimeStamp")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifiersName")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifyTimeStamp")+ "," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("msDS-UserAccountDisabled") +"," +
			AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("ms-DS-UserAccountAutoLocked");
		}
		// The generic list is the ADAM list without the two msDS account-state attributes.
		return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("creatorsName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("createTimeStamp")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifiersName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifyTimeStamp");
	}

	/**
	 * Returns one comma-separated string in the same form as createStringReportList, ending with
	 * the value of getCorrectSyntax("home").
	 */
	public static String createStringForOMAReport(){
		return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("sAMAccountName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("msExchHomeServerName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("msExchOmaAdminWirelessEnable")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("msExchOmaAdminWirelessEnable")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("mailnickname")+ "," +
		getCorrectSyntax("home");
	}

	public static String createStringForLogonReports(){
		return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("sAMAccountName")+ "," +
		getCorrectSyntax("lastlogon");
	}

	/**
	 * An instance method, unlike the rest. It replaces any existing entry for the query name.
	 */
	public void addToHashMapForQuery(String connectionName, String queryName, QueryDO queryDO){
		HashMap queryMap = null;
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			queryMap = connectionPreferences2.queryMap;
		}else{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.queryMap = new HashMap();
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
			queryMap = connectionPreferences2.queryMap;
		}
		queryMap.put(queryName, queryDO);
	}

	/**
	 * Falls back to the default list when the connection is unknown, and when either "all" flag is
	 * set it returns every user attribute instead of the stored list.
	 */
	public static String[] getReportAttributeList( String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
				return getAllUserAttr(connectionName);
			}
			// A missing query entry is first seeded with the default report list and then read
			// again. The recursion ends after one level, because the seeded entry is no longer
			// null on the second call.
			if(connectionPreferences2.queryMap.get(queryName) == null){
				setReportAttributeList(connectionName,queryName,createStringReportList());
				return getReportAttributeList(  connectionName,  queryName);
			}else{
				return getReportAttributeArrayForDialog(connectionName, queryName);
			}
		}else{
			return splitAttributes(createStringReportList());
		}
	}

	/**
	 * Array form of convertArrayListToString: {"cn","sn"} gives "cn,sn".
	 */
	public static String convertStringArrayToString(String[] attributeList){
		String toReturn = "";
		for(int i = 0; i < attributeList.length; i++){
			toReturn = toReturn + attributeList[i];
			if(i < attributeList.length - 1){
				toReturn = toReturn + ",";
			}
		}
		return toReturn;
	}

	/**
	 * String.split drops trailing empty pieces, so "cn,sn," gives {"cn","sn"}, while "" gives a
	 * single empty string.
	 */
	public static String[] splitAttributes(String attributes){
		String[] toReturn  = attributes.split(",");
		return toReturn ;
	}

	/**
	 * Seeds default attribute lists for the report queries before building them.
	 * setReportAttributeListCheckFirst keeps any list already chosen, so calling this repeatedly
	 * does not reset user choices. The seeding uses the current browser's connection name, not the
	 * connectionName argument.
	 */
	public static ArrayList getSqlQueryListLDAP( boolean report,String connectionName){
		ArrayList queryLDAP = new ArrayList();
		String attribute = "QuerySecondPart";
		setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,"Search for All objects",createStringReportList());
		// Each query is listed with its count(*) companion, and addToList then appends the extra
		// queries for that category.
		queryLDAP.add(new SQLQueryDO("All Objects", "", "All Object",
				"Select ", attribute, " from ", "subtreescope", "All Objects",
				"Search for All objects"));
		queryLDAP.add(new SQLQueryDO("All Objects", "", "Count of All Objects",
				"Select ", "count(*)", " from ", "subtreescope", "Count of All Objects",
				"Count of all objects"));
		addToList("All Objects",  "", queryLDAP,"Objects", report,connectionName,createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Users", "", "All Users",
				"Select ", attribute, " from ", "where " + CreateAttributeList.queryForUser() + " subtreescope", "All Users",
				"Search for all users"));
		queryLDAP.add(new SQLQueryDO("All Users", "", "Count of All Users",
				"Select ", "count(*)", " from ", "where " + CreateAttributeList.queryForUser() + " subtreescope", "Count of All Users",
				"Count of all users"));
		addToList("All Users", CreateAttributeList.queryForUser() + " and " , queryLDAP,"Users", report,connectionName,createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Groups", "", "All Groups",
				"Select ", attribute, " from ", "where " + CreateAttributeList.queryForAllGroups() + " subtreescope", "All Groups",
				"Search for All Groups"));
		// The direct-members query and its member-attribute list exist only in report mode.
		if(report){
			setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,"All Groups and Their Direct Members","member,uniqueMember,memberURL,memberUid");
			queryLDAP.add(new SQLQueryDO("All Groups", "", "All Groups and Their Direct Members",
					"Select ", attribute, " from ", "where " + CreateAttributeList.queryForAllGroups() + " subtreescope", "All Groups and Their Direct Members"));
		}
		queryLDAP.add(new SQLQueryDO("All Groups", "", "Count of All Groups",
				"Select ", "count(*)", " from ", "where " + CreateAttributeList.queryForAllGroups() + " subtreescope", "Count of All Groups",
				"Count of all groups"));
		addToList("All Groups", CreateAttributeList.queryForAllGroups() + " and " , queryLDAP,"Groups",
				report,connectionName,createStringReportList());
		// Prepends the four membership attributes used by the group types in the filters below, so
		// every group type shows its members.
		setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,"All Groups with members","member,uniqueMember,memberURL,memberUid," + createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Groups","","With Members",
				"Select ",attribute," from ","where (objectClass=group and member is not null) or (objectClass=posixGroup and memberUid is not null)  or (objectClass=groupOfNames and member is not null)  or (objectClass=groupOfUniqueNames  and uniqueMember is not null ) or (objectClass=groupOfURLs and memberURL is not null) subtreescope", "All Groups with members"));
		queryLDAP.add(new SQLQueryDO("All Groups","","Without Members",
				"Select ",attribute," from ","where (objectClass=group and member is  null)  or (objectClass=posixGroup and memberUid is null) or (objectClass=groupOfNames and member is null)  or (objectClass=groupOfUniqueNames  and uniqueMember is  null ) or (objectClass=groupOfURLs and memberURL is  null) subtreescope", "All Groups without members"));
		return queryLDAP;
	}
}
