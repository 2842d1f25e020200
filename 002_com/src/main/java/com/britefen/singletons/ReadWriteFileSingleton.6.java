package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.connectionpreferences.ConnectionPreferences;
import com.britefen.connectionpreferences.ConnectionPreferences2;
import com.britefen.dos.SQLQueryDO;
import com.britefen.preferences.Preferences;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static holder for per-connection preference lists. `preferences` must be assigned before any
 * method here is called, because every method reads it without a null check.
 */
public class ReadWriteFileSingleton  {

    public static Preferences preferences;
    
    /**
     * Default attribute set for a connection with no saved list. The "*" asks for all user
     * attributes, and the named operational attributes follow it. getAllUserAttr returns this
     * shared array itself, so callers must not modify its elements.
     */
    public final static String[] allUserAttr = {"*","createTimeStamp","creatorsName",
            "entryFlags","federationBoundary","localEntryID","modifiersName",
            "modifyTimeStamp","structuralObjectClass", "subordinateCount","subschemaSubentry","vendorName"};
    
    
    /**
     * Shared result when a connection has nothing stored. It has one empty-string element rather
     * than zero elements, so callers that index [0] still get a value.
     */
    public static String[] nullArray = {""};

    /**
     * Fallback for getPdfFileFilter when no filter list is stored or the stored list is empty.
     */
    public static String[] defaultFilterArray = {"(objectclass=*)"};
    
    /**
     * The same operational attributes as allUserAttr, without the leading "*". It is the fallback
     * for getAllOperationalAttr.
     */
    public final static String[] operationalAttr = {
            "createTimeStamp","creatorsName",
            "entryFlags","federationBoundary","localEntryID","modifiersName",
            "modifyTimeStamp","structuralObjectClass", "subordinateCount","subschemaSubentry","vendorName"};
    
    
    /**
     * Appends one operating-system query to previousList and records its report attributes. A
     * non-null service pack narrows the where clause and also adds that attribute to the report
     * columns.
     */
    public static void addToListForComputerOS(String fullName,String mutableOperatingSystem,
        String mutableOSServicePak,String queryName,ArrayList previousList,
        boolean checkGenericQueriesBox, String connectionName) {
    
            String querySecondPart = "QuerySecondPart";

            // need to add the Service pack stuff.
            String osService;
            // A null service pack adds nothing to the clause. A value such as "X" yields " and
            // operatingSystemServicePack=X".
            if (mutableOSServicePak!=null) {
                osService = " and operatingSystemServicePack="+ mutableOSServicePak;
            } else {
                osService = "";
            }


            // The report columns must match the where clause, so the service-pack attribute is
            // listed only when it is filtered on.
            if (mutableOSServicePak != null) {

                String attributeString =
                        createStringReportList()
                    + "," + getCorrectSyntax("operatingSystem")
                    + "," + getCorrectSyntax("operatingSystemServicePack");

                    // The attribute list is stored under the current browser's connection name,
                    // not under the connectionName argument.
                    setReportAttributeListCheckFirst(
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryName,
                             attributeString);

            } else {
                String attributeString =
                        createStringReportList()
                    + "," + getCorrectSyntax("operatingSystem");

                    setReportAttributeListCheckFirst(
                        AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryName,
                             attributeString);
            }

                  // The where text is built by plain concatenation, so mutableOperatingSystem must
                  // already carry whatever quoting or wildcards the query syntax expects.
                  previousList.add(new
        SQLQueryDO("All Computers","Operating System",fullName,
          "Select ",querySecondPart," from ","where objectClass=computer and operatingSystem like " + mutableOperatingSystem + osService + " subtreescope",queryName));
        
    }
    
    /**
     * remove all items from the connection specific list hashmap
     */
    public static void removeAllFromConnectionMap() {
        // The list is replaced rather than cleared. The next getNewConnectionsMap call then
        // inserts a fresh empty map at index 0.
        preferences.variable_1_list = null;
        preferences.variable_1_list = new ArrayList(10);

        // remove all items in the hashmap.
    }

    /**
     *
     * @return the hashmap for use; if none exists, an empty one is inserted first.
     */
    public static HashMap getNewConnectionsMap() {
        // Index 0 of variable_1_list holds the connection-keyed map of ConnectionPreferences2. The
        // map is created here on first use, so callers never see an empty list.
        if (preferences.variable_1_list.size() ==0) {
            preferences.variable_1_list.add(new HashMap());
        }
        return (HashMap)preferences.variable_1_list.get(0);
    }

    public static String[] getExcelFileName(String connectionName) {
        
        // An unknown connection yields the shared nullArray rather than null.
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
        
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getExcelFileName();
        } else {
            return nullArray;
        }

    }

    public static void saveExcelFileName(String connectionName,String excelFileName) {

        // Null and empty names are ignored, so no entry is created for them. The same guard
        // appears in the other save methods that take a file name.
        if ((excelFileName != null) && (!excelFileName.equals(""))) {
            // An existing connection entry is updated in place. Otherwise a new entry is created
            // and registered under the connection name.
            if (preferences.connectionSpecificMap.containsKey(connectionName)) {
                ConnectionPreferences connectionPreferences;
                connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
                connectionPreferences.addToExcelFileName(excelFileName);

            } else {
                ConnectionPreferences connectionPreferences;
                connectionPreferences = new ConnectionPreferences();
                connectionPreferences.addToExcelFileName(excelFileName);
                preferences.connectionSpecificMap.put(connectionName,connectionPreferences);
            }
        }

    }

    public static String[] getLdifImportFileName(String connectionName) {

        if (preferences.connectionSpecificMap.containsKey(connectionName)) {

            ConnectionPreferences connectionPreferences;

            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getLdifImportFileName();
        } else {
            return nullArray;
        }
    }

    public static void saveLdifImportFileName(String connectionName,String ldifFileName) {

        if ((ldifFileName != null) && (!ldifFileName.equals(""))) {
            if (preferences.connectionSpecificMap.containsKey(connectionName)) {
                ConnectionPreferences connectionPreferences;

                connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

                connectionPreferences.addToImportLdifFileName(ldifFileName);
            } else {
                ConnectionPreferences connectionPreferences;
                connectionPreferences = new ConnectionPreferences();
                connectionPreferences.addToImportLdifFileName(ldifFileName);
                preferences.connectionSpecificMap.put(connectionName,connectionPreferences);
            }
        }

    }

    public static String[] getLdifFileName(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;

            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getLdifFileName();
        } else {
            return nullArray;
        }
    }

    public static void saveLdifFileName(String connectionName,String ldifFileName) {

        if ((ldifFileName != null) && (!ldifFileName.equals(""))) {
            if (preferences.connectionSpecificMap.containsKey(connectionName)) {
                ConnectionPreferences connectionPreferences;

                connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

                connectionPreferences.addToLdifFileName(ldifFileName);
            } else {
                ConnectionPreferences connectionPreferences;
                connectionPreferences = new ConnectionPreferences();
                connectionPreferences.addToLdifFileName(ldifFileName);
                preferences.connectionSpecificMap.put(connectionName,connectionPreferences);
            }
        }

    }
    
    /**
     * Update statements are kept in the variable_1_list history, and each one is also recorded in
     * the shared SQL history through saveSqlStatementFileName.
     */
    static public void saveUpdateStatementFileName(String connectionName, String fileName){
        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_1_list == null){
                    connectionPreferences2.variable_1_list = new ArrayList();

                }else{

                    // fileName is declared as String, so this call resolves to remove(Object) and
                    // removes by value. remove(5) below resolves to the int overload and removes
                    // by index.
                    if (connectionPreferences2.variable_1_list.contains(fileName)) {
                        connectionPreferences2.variable_1_list.remove(fileName);
                       
                    }

                    // Most-recent-first history capped at five entries, with no duplicates. For
                    // example, saving "f" into [a,b,c,d,e] gives [f,a,b,c,d], and saving "c" gives
                    // [c,a,b,d,e].
                    connectionPreferences2.variable_1_list.add(0, fileName);
                    // After one insert the size is at most six, so dropping index 5 restores the
                    // cap.
                    if (connectionPreferences2.variable_1_list.size() > 5) {
                            connectionPreferences2.variable_1_list.remove(5);
                    }

                }
            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();


                if (connectionPreferences2.variable_1_list == null){
                    connectionPreferences2.variable_1_list = new ArrayList();

                }else{

                    if (connectionPreferences2.variable_1_list.contains(fileName)) {
                        connectionPreferences2.variable_1_list.remove(fileName);
                    }


                    connectionPreferences2.variable_1_list.add(0, fileName);
                    if (connectionPreferences2.variable_1_list.size() > 5) {
                        connectionPreferences2.variable_1_list.remove(5);
                    }

                }


                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }

        // This call is outside the name check. saveSqlStatementFileName applies the same null and
        // empty guard itself.
        saveSqlStatementFileName(connectionName ,fileName);
    }

     static public String[] getUpdateStatementFileName(String connectionName){
        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_1_list != null) {

                // Passing a presized String[] makes toArray fill and return that array, so the
                // cast to String[] holds.
                String[]  retArray = new String[connectionPreferences2.variable_1_list.size()];

                return (String[])connectionPreferences2.variable_1_list.toArray(retArray);

            }
        }

        return nullArray;
    }

     /**
      * Shared SQL-statement history in variable_3_list. Update, insert and delete saves all feed
      * it, and it follows the same five-entry most-recent-first rule.
      */
     static public void saveSqlStatementFileName(String connectionName, String fileName){
        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_3_list ==  null){
                    connectionPreferences2.variable_3_list = new ArrayList();
                }else{
                    if (connectionPreferences2.variable_3_list.contains(fileName)) {
                        connectionPreferences2.variable_3_list.remove(fileName);
                       
                    }

                    connectionPreferences2.variable_3_list.add(0, fileName);
                    if (connectionPreferences2.variable_3_list.size() > 5) {
                            connectionPreferences2.variable_3_list.remove(5);
                    }

                }
            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();


                if (connectionPreferences2.variable_3_list == null){
                    connectionPreferences2.variable_3_list = new ArrayList();
                }else{

                    if (connectionPreferences2.variable_3_list.contains(fileName)) {
                        connectionPreferences2.variable_3_list.remove(fileName);
                    }


                    connectionPreferences2.variable_3_list.add(0, fileName);
                    if (connectionPreferences2.variable_3_list.size() > 5) {
                        connectionPreferences2.variable_3_list.remove(5);
                    }

                }


                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
    }

     static public String[] getSqlStatementFileName(String connectionName){
         if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_3_list != null) {

                String[]  retArray = new String[connectionPreferences2.variable_3_list.size()];
                retArray = (String[])connectionPreferences2.variable_3_list.toArray(retArray);
                // put into the array. need to make the type string first.
                return retArray;
            }
        }
        return nullArray;
    }

     /**
      * Insert statements use variable_2_list and are mirrored into the SQL history.
      */
     static public void saveInsertStatementFileName(String connectionName,String fileName){

        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_2_list == null){
                    connectionPreferences2.variable_2_list = new ArrayList();
                }else{


                    if (connectionPreferences2.variable_2_list.contains(fileName)){
                        connectionPreferences2.variable_2_list.remove(fileName);
                    }

                    connectionPreferences2.variable_2_list.add(0,fileName);
                    if (connectionPreferences2.variable_2_list.size()>5) {
                        connectionPreferences2.variable_2_list.remove(5);
                    }

                }


            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();

                if (connectionPreferences2.variable_2_list == null){
                    connectionPreferences2.variable_2_list = new ArrayList();
                }else{

                    if (connectionPreferences2.variable_2_list.contains(fileName)){
                        connectionPreferences2.variable_2_list.remove(fileName);
                    }


                    connectionPreferences2.variable_2_list.add(0,fileName);
                    if (connectionPreferences2.variable_2_list.size()>5) {
                        connectionPreferences2.variable_2_list.remove(5);
                    }

                }

                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
        // Runs even when fileName is null or empty; the callee ignores such names.
        ReadWriteFileSingleton.saveSqlStatementFileName(connectionName ,fileName);
    }

     static public String[] getPdfFileName(String connectionName){

        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_5_list != null) {

                String[]  retArray = new String[connectionPreferences2.variable_5_list.size()];

                return (String[])connectionPreferences2.variable_5_list.toArray(retArray);

            }
        }

        return nullArray;
    }

     /**
      * PDF names use variable_5_list and are not mirrored into the SQL history.
      */
     static public void savePdfFileName(String connectionName, String fileName){
        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_5_list ==  null){
                    connectionPreferences2.variable_5_list = new ArrayList();
                }else{
                    if (connectionPreferences2.variable_5_list.contains(fileName)) {
                        connectionPreferences2.variable_5_list.remove(fileName);

                    }

                    connectionPreferences2.variable_5_list.add(0, fileName);
                    if (connectionPreferences2.variable_5_list.size() > 5) {
                            connectionPreferences2.variable_5_list.remove(5);
                    }

                }
            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();


                if (connectionPreferences2.variable_5_list == null){
                    connectionPreferences2.variable_5_list = new ArrayList();
                }else{

                    if (connectionPreferences2.variable_5_list.contains(fileName)) {
                        connectionPreferences2.variable_5_list.remove(fileName);
                    }


                    connectionPreferences2.variable_5_list.add(0, fileName);
                    if (connectionPreferences2.variable_5_list.size() > 5) {
                        connectionPreferences2.variable_5_list.remove(5);
                    }

                }


                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
    }

          static public String[] getDeleteStatementFileName(String connectionName){
        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_4_list != null) {

                String[]  retArray = new String[connectionPreferences2.variable_4_list.size()];

                return (String[])connectionPreferences2.variable_4_list.toArray(retArray);

            }
        }

        return nullArray;
    }

     /**
      * Delete statements use variable_4_list and are mirrored into the SQL history.
      */
     static public void saveDeleteStatementFileName(String connectionName,String fileName){

        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_4_list == null){
                    connectionPreferences2.variable_4_list = new ArrayList();
                }else{


                    if (connectionPreferences2.variable_4_list.contains(fileName)){
                        connectionPreferences2.variable_4_list.remove(fileName);
                    }

                    connectionPreferences2.variable_4_list.add(0,fileName);
                    if (connectionPreferences2.variable_4_list.size()>5) {
                        connectionPreferences2.variable_4_list.remove(5);
                    }

                }


            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();

                if (connectionPreferences2.variable_4_list == null){
                    connectionPreferences2.variable_4_list = new ArrayList();
                }else{

                    if (connectionPreferences2.variable_4_list.contains(fileName)){
                        connectionPreferences2.variable_4_list.remove(fileName);
                    }


                    connectionPreferences2.variable_4_list.add(0,fileName);
                    if (connectionPreferences2.variable_4_list.size()>5) {
                        connectionPreferences2.variable_4_list.remove(5);
                    }

                }

                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
        ReadWriteFileSingleton.saveSqlStatementFileName(connectionName ,fileName);
    }   
    
    static public String[] getInsertStatementFileName(String connectionName){
        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_2_list != null) {

                String[]  retArray = new String[connectionPreferences2.variable_2_list.size()];

                return (String[])connectionPreferences2.variable_2_list.toArray(retArray);

            }
        }

        return nullArray;
    }
     
     
    /**
     * Search bases are stored on ConnectionPreferences in connectionSpecificMap, not in the
     * ConnectionPreferences2 map.
     */
    public static String[] getSearchBase(String connectionName) {

        

        if (preferences.connectionSpecificMap.containsKey(connectionName)) {

            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getSearchBase();
        } else {
            return nullArray;
        }
    }

    /**
     * Unlike the file-name savers, this method has no null or empty guard. The value is passed to
     * addToSearchBase as given.
     */
    public static void saveSearchBase(String connectionName,String searchBase) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            connectionPreferences.addToSearchBase(searchBase);
        } else {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = new ConnectionPreferences();
            connectionPreferences.addToSearchBase(searchBase);
            preferences.connectionSpecificMap.put(connectionName,connectionPreferences);
        }
    }

    public static String[] getConnectionFilter(String connectionName) {

       ConnectionPreferences connectionPreferences;

        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getFitler();
        } else {
            return nullArray;
        }
    }

    public static String[] getFileFilter(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getFileFitler();
        } else {
            return nullArray;
        }
    }

    public static String[] getExcelFileFilter(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getExcelFileFitler();
        } else {
            return nullArray;
        }
    }

    public static String[] getLdifFileFilter(String connectionName) {


        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;

            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getLdifFileFitler();
        } else {
            return nullArray;
        }
    }

     /**
      * Returns the stored PDF filters only when the list has at least one entry. Otherwise it
      * returns defaultFilterArray instead of nullArray.
      */
     public static String[] getPdfFileFilter(String connectionName){
         if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if ((connectionPreferences2.variable_6_list != null) && (connectionPreferences2.variable_6_list.size() > 0)) {

                String[]  retArray = new String[connectionPreferences2.variable_6_list.size()];

                return (String[])connectionPreferences2.variable_6_list.toArray(retArray);

            }
        }

        return defaultFilterArray;
    }
     
     /**
      * variable_7_list holds the user-attribute array at index 0 and the operational-attribute
      * array at index 1. A connection without that list falls back to allUserAttr.
      */
     public static String[] getAllUserAttr(String connectionName){

        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_7_list != null) {
                
                String[]  returnArray = (String[])connectionPreferences2.variable_7_list.get(0);
                return (String[])connectionPreferences2.variable_7_list.get(0);

            }
        }
        
        return ReadWriteFileSingleton.allUserAttr;
    }
     
     /**
      * The stored operational array is used only when both slots are present, meaning size > 1.
      * Otherwise operationalAttr is returned.
      */
     public static String[] getAllOperationalAttr(String connectionName){

        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_7_list != null) {

                if (connectionPreferences2.variable_7_list.size()> 1) {
                    
                    String[]  returnArray = (String[])connectionPreferences2.variable_7_list.get(0);
                    
                    return (String[])connectionPreferences2.variable_7_list.get(1);
   
                }
            }
        }
        
        return operationalAttr;
    }
     				
     /**
      * Stores both attribute arrays together. Nothing is saved if either array is null, so the two
      * slots are never written separately here.
      */
     public static void setAllUserAttr(String connectionName,String[] allUserAttrArray,String[] operationalAttr){
         
        if ((allUserAttrArray !=null) && (operationalAttr!=null)) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_7_list == null){
                    connectionPreferences2.variable_7_list = new ArrayList();
                }
                
                // Slot 0 is replaced first. Removing and re-adding at index 0 keeps the user array
                // ahead of the operational one.
                if (connectionPreferences2.variable_7_list.size() >0) {
                    connectionPreferences2.variable_7_list.remove(0);

                } 
                
                connectionPreferences2.variable_7_list.add(0,allUserAttrArray);
                
                // After slot 0 is set, any old index-1 entry is the previous operational array.
                // Replacing it keeps the list at exactly two entries.
                if (connectionPreferences2.variable_7_list.size() >1) {
                    connectionPreferences2.variable_7_list.remove(1);
                } 
                
                connectionPreferences2.variable_7_list.add(1, operationalAttr);

            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();

                // A newly created ConnectionPreferences2 gets both slots added in order 0 then 1,
                // matching the layout the getters read.
                if (connectionPreferences2.variable_7_list == null){
                    connectionPreferences2.variable_7_list = new ArrayList();
                
                    connectionPreferences2.variable_7_list.add(0,allUserAttrArray);
                    connectionPreferences2.variable_7_list.add(1, operationalAttr);
                }
                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
    }
     
     
    
}
