package com.britefen.singletons;

import com.britefen.connectionpreferences.ConnectionPreferences;
import com.britefen.connectionpreferences.ConnectionPreferences2;
import com.britefen.preferences.Preferences;
import com.britefen.statics.StaticText;
import com.britefen.tableeditor.EditorDescription;
import java.util.ArrayList;

/**
 * Static holder for per-connection preferences. Every method except savePdfFileFilter reads the
 * static preferences field, so it must be assigned before any of them is called, or they throw a
 * NullPointerException.
 */
public class ReadWriteFileSingleton {

  public static Preferences preferences;
  /**
   * This is one shared array holding a single empty string, returned as the "no filter" answer.
   * Every caller gets the same instance, so writing into it changes what later callers see.
   */
  public static String[] nullArray = new String[]{""};


  /**
   * Keeps a most-recently-used list of filters per connection in the new-connections map rather
   * than in preferences.connectionSpecificMap. Null, empty and the match-all filter are never
   * recorded, so that list never grows because of them. The rawFilter argument is not used here.
   */
  public static void savePdfFileFilter(String connectionName, String filterString, String rawFilter){
    if (filterString == null || filterString.equals("") || filterString.equalsIgnoreCase("(objectclass=*)")){
      return;
    }

    // If this connection already has an entry, it is updated in place. It must be a
    // ConnectionPreferences2, or the cast throws.
    if (ReadWriteFileSingleton.getNewConnectionsMap().containsKey(connectionName)){
      ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) ReadWriteFileSingleton.getNewConnectionsMap().get(connectionName);
      // When the existing entry has no list yet, only an empty list is created and this call's
      // filterString is not stored.
      if (connectionPreferences2.variable_6_list == null){
        connectionPreferences2.variable_6_list = new ArrayList();
      }else{
        // Removing the filter before inserting it keeps each filter once and moves a repeated
        // filter to the front instead of duplicating it.
        if (connectionPreferences2.variable_6_list.contains(filterString)){
          connectionPreferences2.variable_6_list.remove(filterString);
        }
        // Newest filter first. For example, with [a,b,c,d,e], saving c gives [c,a,b,d,e], and
        // saving f gives [f,a,b,c,d,e] before the trim below.
        connectionPreferences2.variable_6_list.add(0, filterString);
        // Trims to five entries by dropping index 5, the sixth and oldest. After that,
        // [f,a,b,c,d,e] becomes [f,a,b,c,d]. Only one element is removed, which is enough because
        // only one was added.
        if (connectionPreferences2.variable_6_list.size() > 5){
          connectionPreferences2.variable_6_list.remove(5);
        }
        // The match-all filter is appended after the trim, so the list can hold six entries: five
        // recent filters plus "(objectclass=*)". If the match-all entry sat at index 5, it is
        // trimmed and then added back at the end.
        if (!connectionPreferences2.variable_6_list.contains("(objectclass=*)")){
          connectionPreferences2.variable_6_list.add("(objectclass=*)");
        }
      }
    }else{
      // A connection with no entry yet gets a fresh ConnectionPreferences2, which is stored under
      // connectionName at the end of this branch.
      ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
      // When the fresh object starts with no list, the new list holds only the match-all filter
      // and this call's filterString is not added.
      if (connectionPreferences2.variable_6_list == null){
        connectionPreferences2.variable_6_list = new ArrayList();
        connectionPreferences2.variable_6_list.add("(objectclass=*)");
      }else{
        if (connectionPreferences2.variable_6_list.contains(filterString)){
          connectionPreferences2.variable_6_list.remove(filterString);
        }
        connectionPreferences2.variable_6_list.add(0, filterString);
        if (connectionPreferences2.variable_6_list.size() > 5){
          connectionPreferences2.variable_6_list.remove(5);
        }
      }
      // This ensures the match-all filter is present whichever branch above ran, before the entry
      // is stored.
      if (!connectionPreferences2.variable_6_list.contains("(objectclass=*)")){
        connectionPreferences2.variable_6_list.add("(objectclass=*)");
      }
      ReadWriteFileSingleton.getNewConnectionsMap().put(connectionName, connectionPreferences2);
    }
  }

  /**
   * Returns the stored raw filters for a known connection. For an unknown connection it returns
   * the shared nullArray, never null.
   */
  public static String[] getRawFilter(String connectionName){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      return connectionPreferences.getRawFitler();
    }else{
      return nullArray;
    }
  }

  /**
   * The filter and its raw form are appended together, so the two lists in ConnectionPreferences
   * are kept in step. An unknown connection gets a new entry first.
   */
  public static void saveConnectionFilter(String connectionName, String filter, String rawFilter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.addToFilter(filter);
      connectionPreferences.addToRawFilter(rawFilter);
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.addToFilter(filter);
      connectionPreferences.addToRawFilter(rawFilter);
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  /**
   * Only the display filter is kept for file export. The rawFilter argument is ignored here and in
   * the Excel and LDIF variants below.
   */
  public static void saveFileFilter(String connectionName, String filter, String rawFilter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.addToFileFilter(filter);
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.addToFileFilter(filter);
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  public static void saveExcelFileFilter(String connectionName, String filter, String rawFilter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.addToExcelFileFilter(filter);
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.addToExcelFileFilter(filter);
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  public static void saveLdifFileFilter(String connectionName, String filter, String rawFilter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.addToLDIFFileFilter(filter);
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.addToLDIFFileFilter(filter);
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  /**
   * Overwrites the single text filter for the connection, creating an entry if needed. A null
   * filter is stored as given.
   */
  public static void saveTextConnectionFilter(String connectionName, String filter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.textFilter = filter;
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.textFilter = filter;
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  /**
   * Returns null both for an unknown connection and for a known one with no text filter, so
   * callers cannot tell the two apart.
   */
  public static String getTextConnectionFilter(String connectionName){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      return connectionPreferences.textFilter;
    }else{
      return null;
    }
  }

  /**
   * The monitor filter is kept in string_variable_1. getMonitorFilter reads the same field, so the
   * two methods must change together.
   */
  public static void saveMonitorFilter(String connectionName, String filter){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.string_variable_1 = filter;
    }else{
      ConnectionPreferences connectionPreferences = new ConnectionPreferences();
      connectionPreferences.string_variable_1 = filter;
      preferences.connectionSpecificMap.put(connectionName, connectionPreferences);
    }
  }

  /**
   * Returns null when the connection is unknown or no monitor filter was saved.
   */
  public static String getMonitorFilter(String connectionName){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      return connectionPreferences.string_variable_1;
    }else{
      return null;
    }
  }



  /**
   * Clears the CSV form data and then writes back every default returning attribute from
   * StaticText.attributeReturnArray. The clear must come first, or the defaults would be wiped out
   * right after being saved. For an unknown connection nothing happens, and no entry is created.
   */
  public static void clearCsvData(String connectionName){
    if (preferences.connectionSpecificMap.containsKey(connectionName)){
      ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
      connectionPreferences.clearCsvFormData();

      for (int i = 0; i< StaticText.attributeReturnArray.length; i++){
        ReadWriteFileSingleton.saveReturningAttributes(connectionName, StaticText.attributeReturnArray[i]);
      }
    }else{
     return;
    }
  }

  /**
   * This is a global flag, not a per-connection one, and it is stored on preferences.
   */
  public static boolean getAddressRawDataFlag(){
    return preferences.addressEditorRawValue;
  }

  public static void saveAddressRawDataFlag(boolean set){
    preferences.addressEditorRawValue = set;
  }

  /**
   * Fills the syntax-to-editor table only when it holds fewer than two entries, so a table the
   * user already filled is left alone. The put calls overwrite any single existing entry with the
   * same key. Each entry maps a syntax OID to a display name, the same OID and the name of the
   * editor that opens values of that syntax. All entries here pass false as the last flag.
   */
  public static void createSyntaxMap(){
    if (preferences.syntaxEditors.size() < 2){
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.1", new EditorDescription("ACI Item", "1.3.6.1.4.1.1466.115.121.1.1", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.2", new EditorDescription("Access Point", "1.3.6.1.4.1.1466.115.121.1.2", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.3", new EditorDescription("Attribute Type Description", "1.3.6.1.4.1.1466.115.121.1.3", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.4", new EditorDescription("Audio", "1.3.6.1.4.1.1466.115.121.1.4", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.5", new EditorDescription("Binary", "1.3.6.1.4.1.1466.115.121.1.5", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.6", new EditorDescription("Bit String", "1.3.6.1.4.1.1466.115.121.1.6", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.7", new EditorDescription("Boolean", "1.3.6.1.4.1.1466.115.121.1.7", "Boolean Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.8", new EditorDescription("Certificate", "1.3.6.1.4.1.1466.115.121.1.8", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.9", new EditorDescription("Certificate List", "1.3.6.1.4.1.1466.115.121.1.9", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.10", new EditorDescription("Certificate Pair", "1.3.6.1.4.1.1466.115.121.1.10", "File/Hex Dialog", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.11", new EditorDescription("Country String", "1.3.6.1.4.1.1466.115.121.1.11", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.12", new EditorDescription("DN", "1.3.6.1.4.1.1466.115.121.1.12", "DN Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.13", new EditorDescription("Data Quality Syntax", "1.3.6.1.4.1.1466.115.121.1.13", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.14", new EditorDescription("Delivery Method", "1.3.6.1.4.1.1466.115.121.1.14", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.15", new EditorDescription("Directory String", "1.3.6.1.4.1.1466.115.121.1.15", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.16", new EditorDescription("DIT Content Rule Description", "1.3.6.1.4.1.1466.115.121.1.16", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.17", new EditorDescription("DIT Structure Rule Description", "1.3.6.1.4.1.1466.115.121.1.17", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.18", new EditorDescription("DL Submit Permission", "1.3.6.1.4.1.1466.115.121.1.18", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.19", new EditorDescription("DSA Quality Syntax", "1.3.6.1.4.1.1466.115.121.1.19", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.20", new EditorDescription("DSE Type", "1.3.6.1.4.1.1466.115.121.1.20", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.22", new EditorDescription("Facsimile Telephone Number", "1.3.6.1.4.1.1466.115.121.1.22", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.23", new EditorDescription("Fax", "1.3.6.1.4.1.1466.115.121.1.23", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.24", new EditorDescription("Generalized Time", "1.3.6.1.4.1.1466.115.121.1.24", "Generalized Time Editor", false));
      // This entry's key differs from the OID stored inside its description, which is the
      // Generalized Time OID. Lookups by key and by the description's OID therefore give different
      // results.
      preferences.syntaxEditors.put("1.2.840.113556.1.4.906", new EditorDescription("Microsoft OID for Time", "1.3.6.1.4.1.1466.115.121.1.24", "AD Time Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.25", new EditorDescription("Guide", "1.3.6.1.4.1.1466.115.121.1.25", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.26", new EditorDescription("IA5 String", "1.3.6.1.4.1.1466.115.121.1.26", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.27", new EditorDescription("Integer", "1.3.6.1.4.1.1466.115.121.1.27", "Integer Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.28", new EditorDescription("JPEG", "1.3.6.1.4.1.1466.115.121.1.28", "Image Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.54", new EditorDescription("LDAP Syntax Description", "1.3.6.1.4.1.1466.115.121.1.54", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.56", new EditorDescription("LDAP Schema Definition", "1.3.6.1.4.1.1466.115.121.1.56", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.57", new EditorDescription("LDAP Schema Description", "1.3.6.1.4.1.1466.115.121.1.57", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.29", new EditorDescription("Master And Shadow Access Points", "1.3.6.1.4.1.1466.115.121.1.29", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.30", new EditorDescription("Matching Rule Description", "1.3.6.1.4.1.1466.115.121.1.30", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.32", new EditorDescription("Mail Preference", "1.3.6.1.4.1.1466.115.121.1.32", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.33", new EditorDescription("MHS OR Address", "1.3.6.1.4.1.1466.115.121.1.33", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.55", new EditorDescription("Modify Rights", "1.3.6.1.4.1.1466.115.121.1.55", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.34", new EditorDescription("Name And Optional UID", "1.3.6.1.4.1.1466.115.121.1.34", "DN Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.35", new EditorDescription("Name Form Description", "1.3.6.1.4.1.1466.115.121.1.35", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.36", new EditorDescription("Numeric String", "1.3.6.1.4.1.1466.115.121.1.36", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.37", new EditorDescription("Object Class Description", "1.3.6.1.4.1.1466.115.121.1.37", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.38", new EditorDescription("OID", "1.3.6.1.4.1.1466.115.121.1.38", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.39", new EditorDescription("Other Mailbox", "1.3.6.1.4.1.1466.115.121.1.39", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.40", new EditorDescription("Octet String", "1.3.6.1.4.1.1466.115.121.1.40", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.41", new EditorDescription("Postal Address", "1.3.6.1.4.1.1466.115.121.1.41", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.42", new EditorDescription("Protocol Information", "1.3.6.1.4.1.1466.115.121.1.42", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.43", new EditorDescription("Presentation Address", "1.3.6.1.4.1.1466.115.121.1.43", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.44", new EditorDescription("Printable String", "1.3.6.1.4.1.1466.115.121.1.44", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.58", new EditorDescription("Substring Assertion", "1.3.6.1.4.1.1466.115.121.1.58", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.45", new EditorDescription("Subtree Specification", "1.3.6.1.4.1.1466.115.121.1.45", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.46", new EditorDescription("Supplier Information", "1.3.6.1.4.1.1466.115.121.1.46", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.47", new EditorDescription("Supplier Or Consumer", "1.3.6.1.4.1.1466.115.121.1.47", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.48", new EditorDescription("Supplier And Consumer", "1.3.6.1.4.1.1466.115.121.1.48", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.49", new EditorDescription("Supported Algorithm", "1.3.6.1.4.1.1466.115.121.1.49", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.50", new EditorDescription("Telephone Number", "1.3.6.1.4.1.1466.115.121.1.50", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.51", new EditorDescription("Teletex Terminal Identifier", "1.3.6.1.4.1.1466.115.121.1.51", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.52", new EditorDescription("Telex Number", "1.3.6.1.4.1.1466.115.121.1.52", "Text Editor", false));
      preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.53", new EditorDescription("UTC Time", "1.3.6.1.4.1.1466.115.121.1.53", "Text Editor", false));
      // The entries from here on are keyed by OIDs outside the 1.3.6.1.4.1.1466.115.121.1 range,
      // and all of them use the Text Editor.
      preferences.syntaxEditors.put("1.2.840.113556.1.4.473", new EditorDescription("Server Side Sort Control Request", "1.2.840.113556.1.4.473", "Text Editor", false));
      preferences.syntaxEditors.put("1.2.840.113556.1.4.474", new EditorDescription("Server Side Sort Control Response", "1.2.840.113556.1.4.474", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113730.3.4.2", new EditorDescription("ManageDsaIT Control Request", "2.16.840.1.113730.3.4.2", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.6", new EditorDescription("Case Ignore List", "2.16.840.1.113719.1.1.5.1.6", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.12", new EditorDescription("Tagged Data", "2.16.840.1.113719.1.1.5.1.12", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.13", new EditorDescription("Octet List", "2.16.840.1.113719.1.1.5.1.13", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.22", new EditorDescription("Counter", "2.16.840.1.113719.1.1.5.1.22", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.23", new EditorDescription("Tagged Name", "2.16.840.1.113719.1.1.5.1.23", "Text Editor", false));
      preferences.syntaxEditors.put("2.16.840.1.113719.1.1.5.1.25", new EditorDescription("Typed Name", "2.16.840.1.113719.1.1.5.1.25", "Text Editor", false));
    }
  }

}
