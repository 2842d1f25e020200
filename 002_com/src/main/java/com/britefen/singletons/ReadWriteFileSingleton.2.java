package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.connectionpreferences.ConnectionPreferences;
import com.britefen.connectionpreferences.ConnectionPreferences2;
import com.britefen.dos.SQLQueryDO;
import com.britefen.preferences.Preferences;
import com.britefen.statics.StaticText;
import java.util.ArrayList;

/**
 * This class is used for reading from file and writing to file.
 * <p>
 * It holds the Preferences and the connection specific preferences of the
 * application.
 * 
 */

public class ReadWriteFileSingleton
{

	/**
	 * Shared, mutable state for the whole application. Returning attributes and CSV file names are
	 * kept in preferences.connectionSpecificMap, while every other setting goes through
	 * getNewConnectionsMap(), which is a separate map.
	 */
	public static Preferences preferences;
	/**
	 * Returned as is by getCsvFileName for unknown connections. Every caller gets this same array
	 * instance, so writing into it changes it for all later callers.
	 */
	public static String[] nullArray = { "" };

	/**
	 * This method will read returning attributes from the preferences.
	 * <p>
	 * If there is no entry for particular connection in the
	 * <code>Preferences Object</code>, then the default attributes are saved
	 * and returned. Otherwise the saved attributes are returned together with
	 * the default attributes.
	 * 
	 * @param connectionName
	 *            - The name of the connection.
	 * @return String[] array
	 */
	public static String[] getReturningAttributes(String connectionName)
	{
		// Reads preferences without a null check, so preferences must be assigned before any
		// method of this class runs, or a NullPointerException is thrown.
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			String returningAttributes[] = connectionPreferences.getReturningAttributes();
			// An entry can exist with no attributes, for example when it was created by
			// saveCsvFileName. The defaults are then appended to that entry and the stored array
			// is returned as is, with no merging.
			if (returningAttributes.length < 1)
			{
				// Defaults are added one at a time through saveReturningAttributes, so they are
				// appended to the existing entry in the order of StaticText.attributeReturnArray.
				for (int i = 0; i < StaticText.attributeReturnArray.length; i++)
				{
					saveReturningAttributes(connectionName, StaticText.attributeReturnArray[i]);
				}
				return connectionPreferences.getReturningAttributes();

			}
			else
			{
				// The merged result lists the saved non-empty attributes first, in stored order,
				// followed by each default not already present. This list is only returned; it is
				// never written back to the entry.
				ArrayList allList = new ArrayList();
				for (int i = 0; i < connectionPreferences.getReturningAttributes().length; i++)
				{
					// Empty strings are dropped from the saved attributes, so a "" stored in the
					// entry never appears in the returned array.
					if (!connectionPreferences.getReturningAttributes()[i].equals(""))
						allList.add(connectionPreferences.getReturningAttributes()[i]);
				}
				for (int i = 0; i < StaticText.attributeReturnArray.length; i++)
				{
					// contains() uses equals(), so the match is case-sensitive. A saved value that
					// differs from a default only in letter case leaves both in the result.
					if (!allList.contains(StaticText.attributeReturnArray[i]))
						allList.add(StaticText.attributeReturnArray[i]);
				}
				// Sizing the array to the list means toArray fills and returns this same array
				// instead of allocating a new one.
				String[] retArray = new String[allList.size()];
				return (String[]) allList.toArray(retArray);
			}

		}
		else
		{
			for (int i = 0; i < StaticText.attributeReturnArray.length; i++)
			{
				saveReturningAttributes(connectionName, StaticText.attributeReturnArray[i]);
			}
			// Recursion ends after one level: the loop above always creates the entry, so the
			// second call takes the containsKey branch.
			return getReturningAttributes(connectionName);
		}
	}

	/**
	 * This method will save returning attributes to the preferences.
	 * <p>
	 * If entry exists for the particular connection it will add the entry .If
	 * not it will create the entry.
	 * 
	 * @param connectionName
	 *            - The name of the connection.
	 * @param returningAttributes
	 *            - string of returning attributes to be added
	 */
	public static void saveReturningAttributes(String connectionName, String returningAttributes)
	{
		// The else branch is the only place a ConnectionPreferences entry is created, so saving
		// one attribute is enough to register a connection in connectionSpecificMap.
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			connectionPreferences.addToReturningAttributes(returningAttributes);
		}
		else
		{
			ConnectionPreferences connectionPreferences = new ConnectionPreferences();
			connectionPreferences.addToReturningAttributes(returningAttributes);
			preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
		}
	}

	/**
	 * This method will get CSV File names from the preferences.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return csvFileName
	 */
	public static String[] getCsvFileName(String connectionName)
	{
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return connectionPreferences.getCsvFileName();
		}
		// Unknown connections get a one-element array holding an empty string, not null and not an
		// empty array. Callers therefore see a length of 1.
		return nullArray;

	}

	/**
	 * This method will save CSV File names to the preferences.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @param csvfilename
	 *            CSV File name to save
	 */
	public static void saveCsvFileName(String connectionName, String csvfilename)
	{
		// Like saveReturningAttributes, this creates the connection entry when it is missing. The
		// new entry starts with no returning attributes, which getReturningAttributes later fills
		// with the defaults.
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			connectionPreferences.addToCsvFileName(csvfilename);
		}
		else
		{
			ConnectionPreferences connectionPreferences = new ConnectionPreferences();
			connectionPreferences.addToCsvFileName(csvfilename);
			preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
		}

	}

	
	/**
	 * Returns null when the connection has no entry. Callers must check for null before iterating.
	 */
	public static ArrayList getSQLQueryDOs(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.getSqlQueryList();
		}
		// This null return differs from the other getters in this class, which fall back to a
		// default value.
		return null;

	}

	/**
	 * Appends to the list held by the entry, so adding the same query twice stores it twice. A new
	 * entry is created first when the connection is unknown.
	 */
	public static void addSQLQueryDOs(String connectionName, SQLQueryDO sqlQueryDO)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			// Relies on getSqlQueryList() returning the stored, mutable list. The add changes the
			// entry in place and is not written back.
			connectionPreferences2.getSqlQueryList().add(sqlQueryDO);
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.getSqlQueryList().add(sqlQueryDO);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}

	}

	/**
	 * Replaces the whole list reference, not its contents. Later changes the caller makes to
	 * sqlQueryDosList are therefore seen through this entry.
	 */
	public static void updateSQLQueryDOs(String connectionName, ArrayList sqlQueryDosList)
	{
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			connectionPreferences2.setSqlQueryList(sqlQueryDosList);
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.setSqlQueryList(sqlQueryDosList);
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get DN value for per session SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return exportDNForSQL
	 */
	public static boolean getExportDNForSQL(String connectionName)
	{

		// All getters on the new connections map share one pattern: if an entry exists, its field
		// is returned; if not, a fixed default is returned and no entry is created.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.exportSQLDN;
		}
		// Defaults to true for unknown connections. An entry created by any other setter carries
		// whatever initial value ConnectionPreferences2 gives exportSQLDN, which may not be this
		// value.
		return true;

	}

	/**
	 * This method will save export DN value for re-usability of SQL to
	 * Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param dn
	 *            - DN Value to be saved
	 */
	public static void saveExportDNForSQL(String conectionName, boolean dn)
	{
		// All setters on the new connections map share one pattern: update the existing entry, or
		// create a new ConnectionPreferences2 holding just this field and store it under the
		// connection name.
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.exportSQLDN = dn;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.exportSQLDN = dn;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get Excel format for per session SQL from Connection
	 * Preferences.
	 * 
	 * @param conectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported in Excel format
	 */
	public static boolean getSQLExportInExcelFormat(String conectionName)
	{

		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			return connectionPreferences2.sqlExportInExcelFormat;
		}
		return false;

	}

	/**
	 * This method will save Excel format value for re-usability of SQL to
	 * Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param excelFormat
	 *            - Excel format value to be saved
	 */
	public static void saveSQLExportInExcelFormat(String conectionName, boolean excelFormat)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.sqlExportInExcelFormat = excelFormat;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.sqlExportInExcelFormat = excelFormat;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}
	}

	/**
	 * This method will get the update statement export value for per session
	 * SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported as update statements
	 */
	public static boolean getSQLExportInUpdateStatement(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			// Update-statement export is kept in variable_5. The matching setter is
			// saveSQLExportInUpdateStatement.
			return connectionPreferences2.variable_5;
		}
		return false;

	}
	
	/**
	 * Writes variable_12, the same field that getSQLExportInPdfStatement reads.
	 */
	public static void saveSQLExportInPdfStatement(String conectionName, boolean dn)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.variable_12 = dn;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_12 = dn;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}
	
	public static boolean getSQLExportInPdfStatement(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.variable_12;
		}
		return false;

	}

	/**
	 * This method will save the update statement export value for
	 * re-usability of SQL to Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param dn
	 *            - Value to be saved
	 */
	public static void saveSQLExportInUpdateStatement(String conectionName, boolean dn)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.variable_5 = dn;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_5 = dn;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get the insert statement export value for per session
	 * SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported as insert statements
	 */
	public static boolean getSQLExportInInsertStatement(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			// Insert-statement export is kept in variable_6. Delete-statement export is kept in
			// variable_7.
			return connectionPreferences2.variable_6;
		}
		return false;

	}

	/**
	 * This method will save the insert statement export value for
	 * re-usability of SQL to Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param dn
	 *            - Value to be saved
	 */
	public static void saveSQLExportInInsertStatement(String conectionName, boolean dn)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.variable_6 = dn;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_6 = dn;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get the delete statement export value for per session
	 * SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported as delete statements
	 */
	public static boolean getSQLExportInDeleteStatement(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.variable_7;
		}
		return false;

	}

	public static boolean getOperationalAttributesRegardlessOfValue(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			// Stored in variable_8. Unknown connections default to true.
			return connectionPreferences2.variable_8;
		}
		return true;

	}

	public static void saveOperationalAttributesRegardlessOfValue(String connectionName, boolean show)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			connectionPreferences2.variable_8 = show;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_8 = show;
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}
	}

	/**
	 * This method will save the delete statement export value for
	 * re-usability of SQL to Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param dn
	 *            - Value to be saved
	 */
	public static void saveSQLExportInDeleteStatement(String conectionName, boolean dn)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.variable_7 = dn;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_7 = dn;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get CSV format for per session SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported in CSV format
	 */
	public static boolean getSQLExportInCSVFormat(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.sqlExportInCSVFormat;
		}
		return false;

	}

	/**
	 * This method will save CSV format for per session SQL to hashmap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param csvFormat
	 *            to be saved
	 */
	public static void saveSQLExportInCsvFormat(String conectionName, boolean csvFormat)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.sqlExportInCSVFormat = csvFormat;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.sqlExportInCSVFormat = csvFormat;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get LDIF format for per session SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether SQL results are exported in LDIF format
	 */
	public static boolean getSQLExportInLdifFormat(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.sqlExportInLdifFormat;
		}
		return false;

	}

	/**
	 * This method will save LDIF format for per session SQL to hashmap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param ldifFormat
	 *            to be saved
	 */
	public static void saveSQLExportInLdifFormat(String conectionName, boolean ldifFormat)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.sqlExportInLdifFormat = ldifFormat;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.sqlExportInLdifFormat = ldifFormat;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get the operational attributes export value for per
	 * session SQL from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection
	 * @return whether operational attributes are exported
	 */
	public static boolean getSqlOperational(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.exportSQLOperational;
		}
		// Defaults to true, like getExportDNForSQL. Only the getters for these two settings and
		// for the operational-attribute values default to true.
		return true;

	}

	/**
	 * This method will save the operational attributes export value for
	 * re-usability of SQL to Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param operational
	 *            - Value to be saved
	 */
	public static void saveSqlOperational(String conectionName, boolean operational)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.exportSQLOperational = operational;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.exportSQLOperational = operational;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get search base for Predefined Search from hashmap.
	 * 
	 * @param connectionName
	 *            - The name of the connection.
	 * @return searchbase
	 */
	public static String getSearchBaseForPredefinedSearch(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.predefinedQuerySearchBase;
		}
		// Unknown connections fall back to the literal "RootDSE". A known entry returns its stored
		// field, which may be null if that field was never set.
		return "RootDSE";

	}
	
	
	 /**
	  * Stores the value in reportsSearchBase, a field separate from predefinedQuerySearchBase, so
	  * the two search bases are independent.
	  */
	 public static void setSearchBaseForReports  (String connectionName,String searchBase) { 
	 if (getNewConnectionsMap().containsKey(connectionName)) {
	  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
	  getNewConnectionsMap().get( connectionName); connectionPreferences2.reportsSearchBase = searchBase; }
	 else { 
	  ConnectionPreferences2 connectionPreferences2 = new
	  ConnectionPreferences2(); connectionPreferences2.reportsSearchBase =searchBase;
	  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
	 


	 public static String getSearchBaseForReports(String connectionName) {

	  if (getNewConnectionsMap().containsKey(connectionName)) {
	  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
	  getNewConnectionsMap().get( connectionName); return
	  connectionPreferences2.reportsSearchBase; }
	  return "RootDSE"; }
	 
	

	
	 
	 /**
	  * Stores the audit search base in string_variable1. The audit folder name is kept separately
	  * in string_variable_2.
	  */
	 public static void setSearchBaseForAudit  (String connectionName,String searchBase) { 
		 if (getNewConnectionsMap().containsKey(connectionName)) {
		  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
		  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable1 = searchBase; }
		 else { 
		  ConnectionPreferences2 connectionPreferences2 = new
		  ConnectionPreferences2(); connectionPreferences2.string_variable1 =searchBase;
		  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
		 
		

		 public static String getSearchBaseForAudit(String connectionName) {

		  if (getNewConnectionsMap().containsKey(connectionName)) {
		  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
		  getNewConnectionsMap().get( connectionName); return
		  connectionPreferences2.string_variable1; }
		  // Shares the "RootDSE" fallback with the other search-base getters.
		  return "RootDSE"; }
		 
		 public static void setAuditFolderName  (String connectionName,String folderName) { 
			 if (getNewConnectionsMap().containsKey(connectionName)) {
			  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
			  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_2 = folderName; }
			 else { 
			  ConnectionPreferences2 connectionPreferences2 = new
			  ConnectionPreferences2(); connectionPreferences2.string_variable_2 =folderName;
			  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
			 
			

			 public static String getAuditFolderName(String connectionName) {

			  if (getNewConnectionsMap().containsKey(connectionName)) {
			  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
			  getNewConnectionsMap().get( connectionName); return
			  connectionPreferences2.string_variable_2; }
			  // Unknown connections return an empty string here, unlike the search-base getters
			  // above.
			  return ""; }
			 
			 
			 /**
			  * Despite the parameter name, the value stored here is the audit checked-export
			  * setting, kept in string_variable_4.
			  */
			 public static void setAuditCheckedExport  (String connectionName,String folderName) { 
				 if (getNewConnectionsMap().containsKey(connectionName)) {
				  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
				  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_4 = folderName; }
				 else { 
				  ConnectionPreferences2 connectionPreferences2 = new
				  ConnectionPreferences2(); connectionPreferences2.string_variable_4 =folderName;
				  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
				 
				

				 public static String getAuditCheckedExport(String connectionName) {

				  if (getNewConnectionsMap().containsKey(connectionName)) {
				  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
				  getNewConnectionsMap().get( connectionName); return
				  connectionPreferences2.string_variable_4; }
				  return ""; }
				 
				 
				 /**
				  * Stores the CSV import file name in string_variable_5. The import base is kept
				  * in string_variable_6.
				  */
				 public static void setCsvFileImportFileName  (String connectionName,String folderName) { 
					 if (getNewConnectionsMap().containsKey(connectionName)) {
					  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
					  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_5 = folderName; }
					 else { 
					  ConnectionPreferences2 connectionPreferences2 = new
					  ConnectionPreferences2(); connectionPreferences2.string_variable_5 =folderName;
					  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
					 
					

					 /**
					  * The getter's name differs from the setter setCsvFileImportFileName, but
					  * both use string_variable_5.
					  */
					 public static String getCsvImportFileName (String connectionName) {

					  if (getNewConnectionsMap().containsKey(connectionName)) {
					  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
					  getNewConnectionsMap().get( connectionName); return
					  connectionPreferences2.string_variable_5; }
					  return ""; }
					 
					 public static void setCsvFileImportBase  (String connectionName,String folderName) { 
						 if (getNewConnectionsMap().containsKey(connectionName)) {
						  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
						  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_6 = folderName; }
						 else { 
						  ConnectionPreferences2 connectionPreferences2 = new
						  ConnectionPreferences2(); connectionPreferences2.string_variable_6 =folderName;
						  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }
						 
						

						 public static String getCsvImportBase (String connectionName) {

						  if (getNewConnectionsMap().containsKey(connectionName)) {
						  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
						  getNewConnectionsMap().get( connectionName); return
						  connectionPreferences2.string_variable_6; }
						  return ""; }

	/**
	 * This method store search base to Connection Preferences HashMap.
	 * 
	 * @param connectionName
	 *            - The name of the connection.
	 * @param searchBase
	 *            - Search base value to be saved
	 */
	public static void setSearchBaseForPredefinedSearch(String connectionName, String searchBase)
	{
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			connectionPreferences2.predefinedQuerySearchBase = searchBase;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.predefinedQuerySearchBase = searchBase;
			getNewConnectionsMap().put(connectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get is report layout for per session SQL from hashmap.
	 * <p>
	 * Always false when running in the browser.
	 * 
	 * @param conectionName
	 *            - The name of the connection
	 * @return whether the report layout is used
	 */
	public static boolean getReportLayOutForSQL(String conectionName)
	{

		// This check comes before the map lookup, so in the browser a saved value of true is
		// ignored and never returned.
		if (AdvLdapMainApp.browserFlag)
		{
			return false;
		}

		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			// Report layout is kept in variable_1.
			return connectionPreferences2.variable_1;
		}

		return false;

	}

	/**
	 * This method will save report layout for re-usability of report layout to
	 * Connection Preferences HashMap.
	 * 
	 * @param conectionName
	 *            - The name of the connection.
	 * @param reportLayout
	 *            - boolean Value to be saved
	 */
	public static void setReportLayOutForSQL(String conectionName, boolean reportLayout)
	{
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			connectionPreferences2.variable_1 = reportLayout;
		}
		else
		{
			ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
			connectionPreferences2.variable_1 = reportLayout;
			getNewConnectionsMap().put(conectionName, connectionPreferences2);
		}

	}

	/**
	 * This method will get Export Excel separate by new line for per session
	 * SQL from hashmap.
	 * 
	 * @param conectionName
	 *            - The name of the connection
	 * @return whether Excel values are separated by new line
	 */
	public static boolean getExcelSeprateByNewLine(String conectionName)
	{

		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			// Stored in variable_4. Unknown connections default to true.
			return connectionPreferences2.variable_4;
		}
		return true;

	}

	

}
