/*
 * Holds the application's single Preferences object in a static field and offers static accessors
 * for it. It writes that object to connections.dat under the user's home folder and moves the
 * previous copy to connections.dat.bak first. The private constructor, reached through instance(),
 * loads the saved object and then tops up the editor maps, so most static methods depend on
 * instance() having run. Per-connection settings live in two maps that setters create lazily:
 * connectionSpecificMap holds ConnectionPreferences, and a map stored as the first element of
 * variable_1_list holds ConnectionPreferences2. The class also builds the predefined query lists,
 * keeps a SQL history file capped at 50 entries, and reads and writes a plain-text license file.
 */
package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connectionpreferences.ConnectionPreferences2;
import com.britefen.connectionpreferences.ConnectionPreferences;
import com.britefen.connectionpreferences.QueryDO;
import com.britefen.dos.HistoryDO;
import com.britefen.dos.SQLQueryDO;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.license.ActivationObject;
import com.britefen.preferences.PdfExportPreferences;
import com.britefen.preferences.Preferences;
import com.britefen.statics.StaticText;
import com.britefen.tableeditor.EditorDescription;
import com.britefen.util.ActivationCodeEncrytion;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

/**
 * This class is used for reading from file and writing to file.
 * <p>
 * It holds the Preferences and the connection specific preferences of the
 * application.
 * 
 */

public class ReadWriteFileSingleton{

	/**
	 * Created on the first call to instance(). All data in this class sits in static fields, so
	 * the object carries no state of its own; it exists so that construction, and with it the
	 * preferences load, happens exactly once.
	 */
	private static ReadWriteFileSingleton instance = null;
	/**
	 * Main preferences file, built as user home, then the StaticVersion.advLdap folder, then
	 * connections.dat. The same folder also holds the history, backup and license files below.
	 * serializePreferences and saveConnectionToFile create the folder when it is missing.
	 */
	static String fileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "connections.dat";
	/**
	 * SQL history file, holding one serialized HistoryDO. saveHistoryToFile writes it and
	 * loadHistoryFromFile reads it; it is kept apart from connections.dat so the history can be
	 * merged and trimmed on its own.
	 */
	static String historyFileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "history.dat";
	/**
	 * Backup copy. Each save renames the current connections.dat to this name before writing.
	 * loadConnectionFromFile reads it when the main file is missing or cannot be deserialized.
	 */
	static String fileNameBak = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "connections.dat.bak";
	/**
	 * Scheduler log, kept in the StaticVersion.ldapAdminLogs folder rather than the preferences
	 * folder. This class only schedules it for deletion during a factory reset.
	 */
	static String scheulerlogs = StaticVersion.userHome + File.separator + StaticVersion.ldapAdminLogs + File.separator + "scheduler.log";
	/**
	 * Plain-text license file with one value per line. The layout comes from writeMacLicenseFile,
	 * readMacLicenseFile reads it back, and verifyLicenseAll treats a missing file as no license.
	 */
	static String macLicenseFileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "lic.dat";
	/**
	 * The shared Preferences object behind every static accessor. The constructor assigns it, so
	 * it stays null until instance() runs unless other code sets this public field. Setter changes
	 * stay in memory until serializePreferences or saveConnectionToFile writes the whole object.
	 */
	public static Preferences preferences;

	/**
	 * Display names of the value editors. Every EditorDescription built in createSyntaxMap,
	 * createAttributeMap and setValuesCreatedAfter2Release passes one of these exact strings as
	 * its third argument, but as a literal copy rather than a reference to the constant. Renaming
	 * a constant therefore does not change entries that were already built or saved.
	 */
	public static final String booleanEditor = "Boolean Editor";
	public static final String dnEditor = "DN Editor";
	public static final String hexEditor = "File/Hex Dialog";
	public static final String certEditor = "Certificate Editor";
	public static final String imageEditor = "Image Editor";
	public static final String generalizedTimeEditor = "Generalized Time Editor";
	public static final String sidEditor = "AD SID Editor";
	public static final String guidEditor = "AD GUID Editor";
	public static final String unixDateTimeEditor = "Unix Time Editor";
	public static final String textEditor = "Text Editor";
	public static final String integerEditor = "Integer Editor";
	public static final String passwordEditor = "Password Editor";
	public static final String adTimeEditor = "AD Time Editor";
	public static final String userAccountValueEditor = "AD UserAccountControl Editor";
	public static final String sambaAcctFlagsEditor = "Samba Account Flags";
	public static final String passwordTextEditor = "Password Text Editor";
	public static final String groupTypeEditor = "Group Type Editor";
	public static final String sAMAccountTypeEditor = "AD SAMAccountType Editor";
	public static final String checkBoxEditor = "Check Box Editor";
	public static final String nano100Editor = "Nano 100 Editor";
	public static final String primaryGroupIdEditor = "Primary Group Id Editor";
	public static final String pwdPropertiesEditor = "Password Properties Editor";
	
	
	/**
	 * Builds the singleton lazily. The method is synchronized, so concurrent first callers
	 * construct the object, and read the preferences file, only once; that file read runs while
	 * the class lock is held.
	 */
	public static synchronized ReadWriteFileSingleton instance()  {
		if (instance == null)   {
			instance = new ReadWriteFileSingleton(); 
		}
		return instance;
	}
	/**
	 * The load must come first. The three helpers after it read and fill preferences.syntaxEditors
	 * and preferences.attributeEditors, which exist only once the Preferences object is in place.
	 */
	private ReadWriteFileSingleton() {
		preferences = loadConnectionFromFile(new File(ReadWriteFileSingleton.fileName));
		// Makes the next saveHistoryToFile merge the history already on disk before it overwrites
		// history.dat, so entries from earlier runs are kept.
		historySqlProcessed = false;
		// createSyntaxMap fills the syntax map only when it is nearly empty and createAttributeMap
		// fills the attribute map only when it is empty. setValuesCreatedAfter2Release then adds
		// the entries an older saved file may lack, without overwriting most existing ones.
		createSyntaxMap();
		createAttributeMap();
		setValuesCreatedAfter2Release();
	}

	/**
	 * Marks each local data file with File.deleteOnExit. Nothing is removed during this run, so
	 * the files stay usable until the JVM exits normally, and paths that do not exist simply have
	 * nothing to delete at that point.
	 */
	public static void deleteAllFilesForFactoryReset(){
		File file = new File(fileName); 
		file.deleteOnExit();
		
		file = new File(historyFileName);
		file.deleteOnExit();
		
		file = new File(historyFileName);
		file.deleteOnExit();
		
		file = new File(scheulerlogs);
		file.deleteOnExit();
		
		file = new File(fileNameBak);
		file.deleteOnExit();
		
		file = new File(macLicenseFileName);
		file.deleteOnExit();
	}

	/**
	 * Deletes lic.dat at once if it exists. verifyLicenseAll checks for the file before anything
	 * else, so after this call it returns false until a new file is written.
	 */
	public static void deleteMacLicenseFile(){
		System.out.println("Deleting Mac License File");
		BufferedWriter out = null;
		try {
			File file = new File(macLicenseFileName);
			if(file.exists()){
				file.delete();
			}
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}finally {
			try {
				if (out != null){
					out.close();
					out = null;
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Writes the license file as three lines: license information, key and expiration date. When
	 * windowsPlatform is false, a fourth line holds the machine serial number encrypted by
	 * EncryptDecrypt.encryptPasswordEnterprise. readMacLicenseFile returns that line at index 3,
	 * and checkIfSerialNumberMatch compares it later. FileWriter replaces any existing file.
	 * Errors go to standard error and are not thrown.
	 */
	public static void writeMacLicenseFile(String licenseInformation, String licensekey, String licenseExpirationDate, boolean windowsPlatform) {
		System.out.println("Writing Mac License File");
		BufferedWriter out = null;
		try {
			FileWriter fstream = new FileWriter(macLicenseFileName);
			out = new BufferedWriter(fstream);

			out.write(licenseInformation);
			out.newLine();
			out.write(licensekey);
			out.newLine();
			out.write(licenseExpirationDate);

			// The serial line is left out when windowsPlatform is true or CommonUtil returns no
			// serial number. The result is a three-line file, and index 3 reads back as null.
			if (!windowsPlatform){
				String serialNumber = CommonUtil.getMacLinuxSerialNumber();
				if (serialNumber != null){
					String sNumber = EncryptDecrypt.encryptPasswordEnterprise(serialNumber);
					out.newLine();
					out.write(sNumber);
				}
			}
			// Closing here and clearing the reference means the finally block closes the writer
			// only when a write threw before this point.
			out.close();
			out = null;
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}finally {
			try {
				if (out != null){
					out.close();
					out = null;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes exactly the same layout as writeMacLicenseFile, but without the console message.
	 */
	public static void updateMacLicenseFile(String licenseInformation, String licensekey, String licenseExpirationDate, boolean windowsPlatform) {
		
		BufferedWriter out = null;
		try {
			FileWriter fstream = new FileWriter(macLicenseFileName);
			out = new BufferedWriter(fstream);

			out.write(licenseInformation);
			out.newLine();
			out.write(licensekey);
			out.newLine();
			out.write(licenseExpirationDate);

			if (!windowsPlatform){
				String serialNumber = CommonUtil.getMacLinuxSerialNumber();
				if (serialNumber != null){
					String sNumber = EncryptDecrypt.encryptPasswordEnterprise(serialNumber);
					out.newLine();
					out.write(sNumber);
				}
			}
			out.close();
			out = null;
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}finally {
			try {
				if (out != null){
					out.close();
					out = null;
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads up to four lines in the order writeMacLicenseFile wrote them. The returned array
	 * always has length 4, so callers index it without checking its size.
	 */
	public static String[] readMacLicenseFile() {
		BufferedReader in = null;
		String[] licenseInformation = new String[4];

		try {
			FileReader fstream = new FileReader(macLicenseFileName);
			in = new BufferedReader(fstream);

			// readLine returns null past the end of the file. A three-line file therefore leaves
			// index 3 null, and a missing or unreadable file leaves every slot null after the
			// error is printed.
			licenseInformation[0] = in.readLine();
			licenseInformation[1] = in.readLine();
			licenseInformation[2] = in.readLine();
			licenseInformation[3] = in.readLine();

			in.close();
			in = null;

		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}finally {
			try {
				if (in != null){
					in.close();
					in = null;
				}
			} catch (Exception e) {
			}
		}
		// Returned even after an error, so a failure is seen only as null slots.
		return licenseInformation;
	}

	
	/**
	 * Display labels keyed by LDAP attribute name. The map is filled on the first lookup while it
	 * is empty, and it is public, so other code can read it or add to it.
	 */
	public static HashMap adToLdapMap = new HashMap();
	/**
	 * Returns the label for an attribute name, or null when the name is not a key. The lookup is
	 * case sensitive: "givenName" finds "First name" but "givenname" finds nothing.
	 */
	public static Object getAdAttributeFromLDAP(String ldapAttributeName){    	
		if (adToLdapMap == null || adToLdapMap.isEmpty()){
			adToLdapMap.put("cn", "Name");
			adToLdapMap.put("givenName", "First name");
			adToLdapMap.put("initials", "Initials");
			adToLdapMap.put("sn", "Last name");
			adToLdapMap.put("displayName", "Display name");
			adToLdapMap.put("description", "Description");

			adToLdapMap.put("physicalDeliveryOfficeName", "Office");
			adToLdapMap.put("telephoneNumber", "Telephone number");
			adToLdapMap.put("otherTelephone", "Other Telephone numbers");
			adToLdapMap.put("mail", "E-mail");
			adToLdapMap.put("wWWHomePage", "Web page");
			
			adToLdapMap.put("url", "Other Web pages");
			adToLdapMap.put("streetAddress", "Street");
			adToLdapMap.put("postOfficeBox", "P.O. Box");
			adToLdapMap.put("l", "City");
			adToLdapMap.put("st", "State/province");
			
			adToLdapMap.put("postalCode", "Zip/Postal Code");
			adToLdapMap.put("c", "Zip/Postal Code");
			adToLdapMap.put("co", "Zip/Postal Code");
			adToLdapMap.put("countryCode", "Country/region");

			adToLdapMap.put("userPrincipalName", "User logon name");
			adToLdapMap.put("sAMAccountName", "pre-Windows 2000 logon name");
			adToLdapMap.put("profilePath", "User Profile path");
			adToLdapMap.put("scriptPath", "Logon script");
		}
		
		return adToLdapMap.get(ldapAttributeName);
	}
	
	/**
	 * Falls back to the .bak copy when the main file is missing or damaged. If neither file
	 * exists or can be read, a fresh default Preferences is returned without reporting an error.
	 */
	public static Preferences loadConnectionFromFile(File file)  {

		// Default result when neither file exists. readObject or the .bak fallback below replaces
		// it when a file is found.
		Preferences pf = new Preferences();
		ObjectInputStream objIn = null;
		FileInputStream fileIn = null;
		try {
			// A missing main file switches the read to connections.dat.bak. If that file is
			// missing too, the fresh Preferences is returned without opening any stream; the
			// finally block still runs, but both streams are null.
			if (!file.exists()){
				file = new File(fileNameBak);
				if (!file.exists()){
					return pf;				
				}
			}
			fileIn = new FileInputStream(file);
			objIn = new ObjectInputStream(fileIn);

			// Any failure reaches the catch and sends the read to the .bak copy: an unreadable
			// stream, a class that no longer matches, or a ClassCastException when the file holds
			// another type.
			pf = (Preferences)objIn.readObject();
		} catch (Exception ioe) {		
			// a damaged file falls back to the .bak copy that serializePreferences keeps
			if (!file.getPath().equals(fileNameBak))
				pf = loadConnectionFromFile(new File(fileNameBak));
		}finally {
			// Both close calls reach the same FileInputStream, and closing one that is already
			// closed has no effect. An IOException from either call is only printed.
			try {
				if (fileIn != null){
					fileIn.close();
				}
				if (objIn != null){
					objIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Returns the loaded object, the result read from .bak, or the default. The recursion
		// stops after one level: when the .bak copy itself fails, its path equals fileNameBak, so
		// the default is kept.
		return pf;
	}


	/**
	 * Returns the saved connections in an array whose runtime type is ConnectionDO[]. When at most
	 * one connection exists and variable1 is still false, two demo entries are appended first.
	 * Example: a fresh install with an empty list gets two entries on its first call; once the
	 * user deletes both, later calls return an empty array, because variable1 is now true.
	 */
	public static Object[] getConnectionList(){

		// The threshold is one entry, so a list that holds only a single saved connection also
		// gets the demo pair, as long as variable1 is still false.
		if (preferences.connectionsVector.size() <= 1) {
			if (preferences.variable1 == false) {
				
				ConnectionDO connectionDO = new ConnectionDO("DemoTest-NonSSL","test-directory.example","","389","LDAP v3","","","1000","0", "(objectclass=*)", false,false,false, false, false,false, false,false,true,false);			
				preferences.connectionsVector.add(connectionDO);
				

				connectionDO = new ConnectionDO("DemoTest-SSL","test-directory.example","","636","LDAP v3","","","1000","0", "(objectclass=*)",true,false,false, false, false,false, false,false,true,false);
				preferences.connectionsVector.add(connectionDO);

				String userLoggedInDomain = null;
				Object o = null;
			}
			// Set even when the flag was already true. The demo entries and this flag reach disk
			// only when preferences are saved next; nothing here saves them.
			preferences.variable1 = true;
		}		

		// Copied element by element into a new array, so the caller gets a snapshot: connections
		// added or removed later do not appear in it.
		Object[] connectionsList = new ConnectionDO[preferences.connectionsVector.size()];
		for (int i =0; i < preferences.connectionsVector.size(); i++){
			connectionsList[i] = preferences.connectionsVector.get(i);
		}

		return connectionsList;
	}

	/**
	 * Searches by exact, case-sensitive name. Unlike getConnectionDOOrNull, the loop variable
	 * keeps the last entry it examined, so when no name matches, the last connection in the list
	 * comes back. Only an empty list yields null.
	 */
	public static Object getConnectionDO(String connectionName){
		Iterator it = preferences.connectionsVector.iterator();
		ConnectionDO connectionDO = null;
		while(it.hasNext()){
			connectionDO = (ConnectionDO)it.next();			
			if (connectionDO.getConnectionName().equals(connectionName)){
				break;
			}
		}
		it = null;
		return connectionDO;
	}

	/**
	 * Same search as getConnectionDO, but it returns null when no entry matches, so callers can
	 * test whether a connection is absent.
	 */
	public static Object getConnectionDOOrNull(String connectionName){
		Iterator it = preferences.connectionsVector.iterator();
		ConnectionDO connectionDO = null;
		while(it.hasNext()){
			connectionDO = (ConnectionDO)it.next();			
			if (connectionDO.getConnectionName().equals(connectionName)){

				return connectionDO;	
			}
		}
		it = null;
		return null;
	}

	/**
	 * True when any saved connection has exactly this name. The comparison is case sensitive, so
	 * "Test" and "test" count as different names.
	 */
	public static boolean connectionNameExists(String connectionName){
		Iterator it = preferences.connectionsVector.iterator();
		ConnectionDO connectionDO = null;
		while(it.hasNext()){
			connectionDO = (ConnectionDO)it.next();			
			if (connectionDO.getConnectionName().equals(connectionName)){
				it = null;
				return true;				
			}
		}
		it = null;
		return false;
	}

	/**
	 * Finds the connection the way getConnectionDO does, then removes it and writes the whole
	 * Preferences object to disk at once through serializePreferences. Returns false and saves
	 * nothing when no connection has the name.
	 */
	public static boolean removeConnectionName(String connectionName){
		Iterator it = preferences.connectionsVector.iterator();
		ConnectionDO connectionDO = null;
		while(it.hasNext()){
			connectionDO = (ConnectionDO)it.next();
			if (connectionDO.getConnectionName().equals(connectionName)){
				break;
			}
		}
		it = null;
		// The name is checked again because the loop leaves the last entry in connectionDO even
		// when nothing matched. Without this check a miss would remove the last connection.
		if (connectionDO != null && connectionDO.getConnectionName().equals(connectionName)){
			preferences.connectionsVector.remove(connectionDO);			
			serializePreferences();
			return true;
		}
		return false;
	}

	/**
	 * Writes the whole Preferences object with Java serialization. The method is synchronized on
	 * the class, so two calls cannot interleave their rename-and-write steps. After the write it
	 * always saves the SQL history, whether or not the preferences write succeeded.
	 */
	public static synchronized void serializePreferences() {
		FileOutputStream fileOut = null;
		ObjectOutputStream objOut = null;
		try {
			// The first save on a new machine finds no settings folder; mkdirs creates it along
			// with any missing parents.
			File file = new File(fileName);
			// a fresh home has no settings folder yet
			file.getParentFile().mkdirs();
			// The current file becomes the only backup: an older .bak is deleted first, because
			// renameTo does not replace an existing target on every platform.
			if (file.exists()){
				File bakFile = new File(fileNameBak);
				if (bakFile.exists()){
					bakFile.delete();
				}

				// The file is moved, not copied. Until the write below finishes, only the .bak
				// holds a complete copy, and that is the copy loadConnectionFromFile falls back
				// on.
				file.renameTo(new File(fileNameBak));
			}		

			file = new File(fileName);
			fileOut = new FileOutputStream(file);
			objOut = new ObjectOutputStream(fileOut);
			// writeObject needs Preferences and everything it refers to to be serializable. Any
			// IOException, including NotSerializableException, ends the write in the empty catch
			// below, and nothing is reported.
			objOut.writeObject(preferences);
			objOut.flush();
		} catch (IOException ioe) {
		} finally {
			try {
				if (fileOut != null){
					fileOut.close();
				}
				if (objOut != null){
					objOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Runs after every preferences save, so the history reaches disk whenever the settings do.
		saveHistoryToFile();
	}

	/**
	 * Adds or replaces one connection and saves the whole Preferences object on a new thread, so
	 * the call returns before the file is written. Unlike serializePreferences, this path does not
	 * save the SQL history.
	 */
	public static void saveConnectionToFile(final ConnectionDO connectionDO) {
		Runnable r = new Runnable() {
			@Override
			public void run() {			
				FileOutputStream fileOut = null;
				ObjectOutputStream objOut = null;
				try {
					File file = new File(fileName);
					file.getParentFile().mkdirs();
					// Same backup rotation as serializePreferences: the existing file becomes the
					// only .bak before the new write.
					if (file.exists()){
						File bakFile = new File(fileNameBak);
						if (bakFile.exists()){
							bakFile.delete();
						}
						
						file.renameTo(new File(fileNameBak));
					}

					
					// Removing before adding keeps one copy in the list and moves the connection
					// to the last position. contains and remove go by ConnectionDO.equals.
					if (preferences.connectionsVector.contains(connectionDO)){
						preferences.connectionsVector.remove(connectionDO);					
					}
					
					preferences.connectionsVector.add(connectionDO);
					
					// The file object still names connections.dat. After the rename above no file
					// exists at that path, so FileOutputStream creates it fresh.
					fileOut = new FileOutputStream(file);
					objOut = new ObjectOutputStream(fileOut);
					objOut.writeObject(preferences);
					objOut.flush();
				} catch (IOException ioe) {
				} finally {
					try {
						if (fileOut != null){
							fileOut.close();
						}
						if (objOut != null){
							objOut.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// A new Thread takes its daemon status from the thread that creates it, and nothing waits
		// for it here. Callers that read the file back right away may see the old contents.
		Thread thread = new Thread(r);
		thread.start();	
	}


	/**
	 * Becomes true once loadHistoryFromFile has opened history.dat, whether or not the read then
	 * succeeds. While the file is missing it stays false, and each save tries the merge again.
	 */
	public static boolean historySqlProcessed = false;
	/**
	 * 50 is only the initial capacity; in memory the list can grow past 50, and only
	 * saveHistoryToFile cuts it back.
	 */
	public static Vector sqlHistoryList = new Vector(50); // history is trimmed to 50 entries when saved
	/**
	 * Saves the in-memory SQL history to history.dat. Before the first write of a run, the history
	 * on disk is merged in behind the in-memory entries, and everything after index 49 is then
	 * dropped. Example: 3 entries from this session and 50 on disk make 53 after the merge; the
	 * loop removes index 50 three times, so the last three disk entries are lost and the file
	 * holds 50.
	 */
	public static void saveHistoryToFile() {
		// An empty or null list writes nothing, so history.dat keeps whatever it held before.
		if (sqlHistoryList != null && sqlHistoryList.size() > 0){
			if (historySqlProcessed == false){
				loadHistoryFromFile();
			}
			
			// Removing index 50 on each pass trims from the tail, keeping the first 50 entries in
			// their current order.
			while (sqlHistoryList.size() > 50){
				sqlHistoryList.remove(50);
			}
			// Wrapped in HistoryDO so that loadHistoryFromFile can cast what it reads back.
			// Assigning the field shares the same Vector object with sqlHistoryList.
			HistoryDO historyDO = new HistoryDO();
			historyDO.sqlHistoryList = sqlHistoryList;
			FileOutputStream fileOut = null;
			ObjectOutputStream objOut = null;
			try {
				File file = new File(historyFileName);
				
				// FileOutputStream truncates the old file, so the merge above is the only step
				// that keeps entries from earlier runs.
				fileOut = new FileOutputStream(file);
				objOut = new ObjectOutputStream(fileOut);
				objOut.writeObject(historyDO);
				objOut.flush();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} finally {
				try {
					if (fileOut != null){
						fileOut.close();
					}
					if (objOut != null){
						objOut.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads history.dat and merges it into sqlHistoryList. When entries are already in memory, the
	 * disk entries are appended after them in disk order. When there are none, the list object
	 * read from disk replaces the static field outright.
	 */
	public static void loadHistoryFromFile()  {
		File file = new File(historyFileName);
		int count = 0;
		ObjectInputStream objIn = null;
		FileInputStream fileIn = null;
		try {
			// Returns before the flag at the end of the method is set, so a later save calls this
			// method again.
			if (!file.exists()){
				return;
			}
			fileIn = new FileInputStream(file);
			objIn = new ObjectInputStream(fileIn);
			HistoryDO historyDO = (HistoryDO)objIn.readObject();

			// The existing comment's "Add to end" holds: each disk entry goes in after every entry
			// already present.
			if (sqlHistoryList != null && sqlHistoryList.size() > 0){//Add the history from disk here
				// count tracks the insertion index, so add(count, ...) always appends, exactly as
				// add on the end would. Example: 2 entries in memory and 3 on disk give the order
				// m1, m2, d1, d2, d3.
				count = sqlHistoryList.size();
				for (int i = 0; i < historyDO.sqlHistoryList.size(); i++){
					sqlHistoryList.add(count, historyDO.sqlHistoryList.get(i));//Add to end always
					count++;
				}
			}else{	
				// The deserialized list becomes the field itself, so later edits to sqlHistoryList
				// change the object that came from disk, not a copy of it.
				sqlHistoryList = historyDO.sqlHistoryList;
			}
		} catch (Exception ioe) {		
			ioe.printStackTrace();
		}finally {
			try {
				if (fileIn != null){
					fileIn.close();
				}
				if (objIn != null){
					objIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached after a successful read and after a caught read failure, but not after the
		// missing-file return above.
		historySqlProcessed = true;
	}

	
	public static String key = "KEY_PLACEHOLDER";

	/**
	 * "*" asks an LDAP server for all user attributes; the other names repeat operationalAttr, so
	 * one request returns both kinds. getAllUserAttr returns this array when a connection has no
	 * stored list.
	 */
	public static final String[] allUserAttr = { "*", "createTimeStamp", "creatorsName", "entryFlags",
			"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
			"subordinateCount", "subschemaSubentry", "vendorName" };
	/**
	 * Default operational attribute names. getAllOperationalAttr returns this array, and
	 * checkOperationalAttribute compares against it ignoring case.
	 */
	public static final String[] operationalAttr = { "createTimeStamp", "creatorsName", "entryFlags",
			"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
			"subordinateCount", "subschemaSubentry", "vendorName" };
	/**
	 * The same 22 editor names as the constants above, in a different order. The array holds
	 * literal copies, not references to the constants, so a rename must be made in both places.
	 */
	public static String[] valueEditors = { "Boolean Editor", "DN Editor", "File/Hex Dialog", "Image Editor",
			"Generalized Time Editor", "Text Editor", "Integer Editor", "Password Editor", "AD Time Editor",
			"AD UserAccountControl Editor", "AD SAMAccountType Editor", "Check Box Editor", "Password Text Editor",
			"Group Type Editor", "Nano 100 Editor", "Primary Group Id Editor", "Password Properties Editor",
			"Samba Account Flags", "Unix Time Editor", "AD SID Editor", "AD GUID Editor", "Certificate Editor" };
	/**
	 * Fallback for the file-name and filter getters when a connection has no entry. It is an array
	 * with one empty string rather than an empty array, so callers always get at least one
	 * element. The array is shared, so writing into it changes every later fallback.
	 */
	public static String[] nullArray = { "" };

	/**
	 * Fallback for getPdfFileFilter when no PDF filters are stored: the filter that matches every
	 * entry.
	 */
	public static String[] defaultFilterArray = { "(objectclass=*)" };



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
		// Three paths. An entry with a saved list is merged with the defaults. An entry with an
		// empty list is seeded with the defaults, which are then returned. With no entry, the
		// defaults are seeded and the method calls itself, now taking the first path.
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			String returningAttributes[] = connectionPreferences.getReturningAttributes();
			// An empty saved list is filled from StaticText.attributeReturnArray one name at a
			// time through saveReturningAttributes. The stored array is then returned as it is,
			// without a merge.
			if (returningAttributes.length < 1)
			{
				for (int i = 0; i < StaticText.attributeReturnArray.length; i++)
				{
					saveReturningAttributes(connectionName, StaticText.attributeReturnArray[i]);
				}
				return connectionPreferences.getReturningAttributes();

			}
			else
			{
				// The merge keeps order: saved attributes first, skipping empty strings, then each
				// default not already present. Example: saved {"mail", "", "cn"} with defaults
				// {"cn", "sn"} gives {"mail", "cn", "sn"}.
				ArrayList allList = new ArrayList();
				for (int i = 0; i < connectionPreferences.getReturningAttributes().length; i++)
				{
					if (!connectionPreferences.getReturningAttributes()[i].equals(""))
						allList.add(connectionPreferences.getReturningAttributes()[i]);
				}
				// contains compares case-sensitively, so a saved "CN" and a default "cn" both end
				// up in the result.
				for (int i = 0; i < StaticText.attributeReturnArray.length; i++)
				{
					if (!allList.contains(StaticText.attributeReturnArray[i]))
						allList.add(StaticText.attributeReturnArray[i]);
				}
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
			// Once the loop has stored at least one default, the entry exists under this name, and
			// the recursive call takes the first branch.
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
		// Creates the ConnectionPreferences entry on first use, so every later getter on
		// connectionSpecificMap finds the connection. How duplicates and order are handled is left
		// to addToReturningAttributes.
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
		// Returns the shared nullArray, {""}, when the connection has no entry, never null.
		if (preferences.connectionSpecificMap.containsKey(connectionName))
		{
			ConnectionPreferences connectionPreferences = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return connectionPreferences.getCsvFileName();
		}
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
		// Same create-on-first-use pattern as saveReturningAttributes. The name is passed on
		// without the null or empty check that saveExcelFileName makes.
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
	 * Returns what getSqlQueryList gives for the connection's ConnectionPreferences2, or null when
	 * the connection has no entry in the map from getNewConnectionsMap.
	 */
	public static ArrayList getSQLQueryDOs(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.getSqlQueryList();
		}
		return null;

	}


	/**
	 * Appends a query through getSqlQueryList. When the connection has no ConnectionPreferences2
	 * entry yet, one is created first and put into the map.
	 */
	public static void addSQLQueryDOs(String connectionName, SQLQueryDO sqlQueryDO)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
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
	 * Replaces the whole query list instead of appending to it, creating the connection's entry
	 * when needed.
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

		// The getters in this group only read. A connection without a ConnectionPreferences2 entry
		// gets a fixed default, true here, and no entry is created. Once any setter creates the
		// entry, every getter returns that entry's field instead, so this result can change from
		// true to the field's initial value even though exportSQLDN itself was never set.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.exportSQLDN;
		}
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
		// Stores the flag, creating the connection's entry on first use. The value reaches disk
		// only when the Preferences object is serialized next.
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

		// Defaults to false while the connection has no entry; after that, sqlExportInExcelFormat
		// is returned.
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
		// Stores the Excel flag, creating the entry when missing, with the same rules as the other
		// setters in this group.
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

		// The update-statement export flag is kept in variable_5 of ConnectionPreferences2; the
		// default without an entry is false.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.variable_5;
		}
		return false;

	}

	
	/**
	 * The PDF export flag is kept in variable_12, which getSQLExportInPdfStatement reads. The new
	 * entry in the else branch is put into the shared map, so it is written with the next save.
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

	
	/**
	 * Reads variable_12; the default without an entry is false.
	 */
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
		// Stores the update-statement flag in variable_5, the field getSQLExportInUpdateStatement
		// reads.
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

		// The insert-statement export flag is kept in variable_6; the default without an entry is
		// false.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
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
		// Stores the insert-statement flag in variable_6.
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

		// The delete-statement export flag is kept in variable_7; the default without an entry is
		// false.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.variable_7;
		}
		return false;

	}


	/**
	 * Reads variable_8. Unlike most of its neighbours, the default without an entry is true.
	 */
	public static boolean getOperationalAttributesRegardlessOfValue(String connectionName)
	{

		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.variable_8;
		}
		return true;

	}


	/**
	 * Stores variable_8, creating the entry when missing. After that the getter no longer returns
	 * its default of true.
	 */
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
		// Stores the delete-statement flag in variable_7, the field getSQLExportInDeleteStatement
		// reads.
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

		// Reads sqlExportInCSVFormat; the default without an entry is false.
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
		// Stores the CSV flag, creating the connection's entry on first use.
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

		// Reads sqlExportInLdifFormat; the default without an entry is false.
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
		// Stores the LDIF flag, creating the connection's entry on first use.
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

		// Reads exportSQLOperational; the default without an entry is true, like
		// getExportDNForSQL.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.exportSQLOperational;
		}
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
		// Stores the operational-attribute export flag, creating the entry when missing.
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

		// With no entry this returns the text "RootDSE". With an entry it returns
		// predefinedQuerySearchBase as stored, even if that field was never set.
		if (getNewConnectionsMap().containsKey(connectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					connectionName);
			return connectionPreferences2.predefinedQuerySearchBase;
		}
		return "RootDSE";

	}

	
	
	 /**
	  * Stores the reports search base in reportsSearchBase, creating the entry when missing;
	  * getSearchBaseForReports reads it back.
	  */
	 public static void setSearchBaseForReports  (String connectionName,String searchBase) { 
	 if (getNewConnectionsMap().containsKey(connectionName)) {
	  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
	  getNewConnectionsMap().get( connectionName); connectionPreferences2.reportsSearchBase = searchBase; }
	 else { 
	  ConnectionPreferences2 connectionPreferences2 = new
	  ConnectionPreferences2(); connectionPreferences2.reportsSearchBase =searchBase;
	  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }

	 


	 /**
	  * Defaults to "RootDSE" like the predefined-search base, but the value is kept in its own
	  * field.
	  */
	 public static String getSearchBaseForReports(String connectionName) {

	  if (getNewConnectionsMap().containsKey(connectionName)) {
	  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
	  getNewConnectionsMap().get( connectionName); return
	  connectionPreferences2.reportsSearchBase; }
	  return "RootDSE"; }

	 
	

	
	 
	 /**
	  * The audit search base is kept in string_variable1 of ConnectionPreferences2.
	  */
	 public static void setSearchBaseForAudit  (String connectionName,String searchBase) { 
		 if (getNewConnectionsMap().containsKey(connectionName)) {
		  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
		  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable1 = searchBase; }
		 else { 
		  ConnectionPreferences2 connectionPreferences2 = new
		  ConnectionPreferences2(); connectionPreferences2.string_variable1 =searchBase;
		  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }

		 
		

		 /**
		  * Reads string_variable1; the default without an entry is "RootDSE".
		  */
		 public static String getSearchBaseForAudit(String connectionName) {

		  if (getNewConnectionsMap().containsKey(connectionName)) {
		  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
		  getNewConnectionsMap().get( connectionName); return
		  connectionPreferences2.string_variable1; }
		  return "RootDSE"; }

		 
		 /**
		  * The audit folder name is kept in string_variable_2.
		  */
		 public static void setAuditFolderName  (String connectionName,String folderName) { 
			 if (getNewConnectionsMap().containsKey(connectionName)) {
			  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
			  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_2 = folderName; }
			 else { 
			  ConnectionPreferences2 connectionPreferences2 = new
			  ConnectionPreferences2(); connectionPreferences2.string_variable_2 =folderName;
			  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }

			 
			

			 /**
			  * Reads string_variable_2; the default without an entry is the empty string rather
			  * than "RootDSE".
			  */
			 public static String getAuditFolderName(String connectionName) {

			  if (getNewConnectionsMap().containsKey(connectionName)) {
			  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
			  getNewConnectionsMap().get( connectionName); return
			  connectionPreferences2.string_variable_2; }
			  return ""; }

			 
			 
			 /**
			  * Stores the folderName argument in string_variable_4, which getAuditCheckedExport
			  * reads back.
			  */
			 public static void setAuditCheckedExport  (String connectionName,String folderName) { 
				 if (getNewConnectionsMap().containsKey(connectionName)) {
				  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
				  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_4 = folderName; }
				 else { 
				  ConnectionPreferences2 connectionPreferences2 = new
				  ConnectionPreferences2(); connectionPreferences2.string_variable_4 =folderName;
				  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }

				 
				

				 /**
				  * Reads string_variable_4; the default without an entry is the empty string.
				  */
				 public static String getAuditCheckedExport(String connectionName) {

				  if (getNewConnectionsMap().containsKey(connectionName)) {
				  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
				  getNewConnectionsMap().get( connectionName); return
				  connectionPreferences2.string_variable_4; }
				  return ""; }

				 
				 
				 /**
				  * Stores the value in string_variable_5; the matching getter is
				  * getCsvImportFileName, whose name differs from this setter's.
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
					  * Reads string_variable_5; the default without an entry is the empty string.
					  */
					 public static String getCsvImportFileName (String connectionName) {

					  if (getNewConnectionsMap().containsKey(connectionName)) {
					  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
					  getNewConnectionsMap().get( connectionName); return
					  connectionPreferences2.string_variable_5; }
					  return ""; }

					 
					 /**
					  * Stores the value in string_variable_6, read back by getCsvImportBase.
					  */
					 public static void setCsvFileImportBase  (String connectionName,String folderName) { 
						 if (getNewConnectionsMap().containsKey(connectionName)) {
						  ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)
						  getNewConnectionsMap().get( connectionName); connectionPreferences2.string_variable_6 = folderName; }
						 else { 
						  ConnectionPreferences2 connectionPreferences2 = new
						  ConnectionPreferences2(); connectionPreferences2.string_variable_6 =folderName;
						  getNewConnectionsMap().put(connectionName, connectionPreferences2); } }

						 
						

						 /**
						  * Reads string_variable_6; the default without an entry is the empty
						  * string.
						  */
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
		// Writes predefinedQuerySearchBase, the field that getSearchBaseForPredefinedSearch
		// returns, creating the entry when missing.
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

		if (AdvLdapMainApp.browserFlag)
		{
			return false;
		}

		// The stored variable_1 value is kept even while browserFlag is set, and it is returned
		// again once browserFlag is false.
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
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
		// Stores the report-layout flag in variable_1, creating the connection's entry on first
		// use.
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

		// Reads variable_4; the default without an entry is true.
		if (getNewConnectionsMap().containsKey(conectionName))
		{
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(
					conectionName);
			return connectionPreferences2.variable_4;
		}
		return true;

	}



	/**
	 * Stores the new-line choice in variable_4, the field getExcelSeprateByNewLine reads.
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


	/**
	 * Reads variable_11, the tab-separator choice; the default without an entry is false.
	 */
	public static boolean getExcelSeprateByTab(String connectionName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			return connectionPreferences2.variable_11;
		}
		return false;
	}


	/**
	 * Stores the tab choice in variable_11, creating the entry when missing.
	 */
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
	 * Reads variable_2; the default without an entry is true.
	 */
	public static boolean getShowDisplayedAttributes(String connectionName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			return connectionPreferences2.variable_2;
		}
		return true;
	}


	/**
	 * Stores variable_2, creating the connection's entry on first use.
	 */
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
	 * Reads the showAllAvailableAttributes flag of one named query in the connection's queryMap.
	 * Returns false when either the connection or the query is missing.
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
	 * Three cases. If the connection and the query both exist, the flag is updated. If the
	 * connection exists but the query does not, nothing changes. If the connection is missing, a
	 * new entry is created with a fresh queryMap holding one QueryDO, with this flag in the second
	 * constructor argument and false in the third and fourth.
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


	/**
	 * Reads the showAttributesWithValues flag of the named query; false when the connection or the
	 * query is missing.
	 */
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
	 * Same three cases as setShowAllAvailableAttributesForReporting; a new QueryDO gets this flag
	 * in the third constructor argument.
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


	/**
	 * Reads the showSelected flag of the named query; false when the connection or the query is
	 * missing.
	 */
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
	 * Same three cases again; a new QueryDO gets this flag in the fourth constructor argument, the
	 * position that the attribute-list setters fill with true.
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
	 * Builds the comma-joined column text for a report. When either "show all" flag of the query
	 * is set, it uses the full user-attribute list. Otherwise it uses the query's own list from
	 * getReportAttributeList, which may store a default as a side effect.
	 */
	public static String createReportingFirstPart(String connectionName, String queryName){
		if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
			return convertAllUserAttributeToString(connectionName);
		}
		return convertStringArrayToString(getReportAttributeList(connectionName, queryName));
	}


	/**
	 * Joins with commas and adds none after the last element. Example: [cn, mail, sn] gives
	 * "cn,mail,sn"; an empty list gives "".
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
	 * Joins getAllUserAttr(connectionName) with commas. The array is looked up again at each step
	 * of the loop, but every lookup returns the same result. With no stored list this gives
	 * "*,createTimeStamp,...,vendorName" from allUserAttr.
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


	/**
	 * Same decision as createReportingFirstPart, but it returns the array instead of joined text.
	 */
	public static String[] getReportAttributeArray(String connectionName, String queryName){
		if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
			return getAllUserAttr(connectionName);
		}
		return getReportAttributeList( connectionName,  queryName);
	}


	/**
	 * Splits the stored attribute text on commas without trimming, so "cn, mail" gives "cn" and "
	 * mail". Returns null when the connection, the query or the text is missing, and stores
	 * nothing.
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
		// Overwrites the attribute text of a query that exists. A new query gets a QueryDO with
		// false in the second and third arguments and true in the fourth.
		// setReportAttributeListCheckFirst, by contrast, never overwrites.
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			// A connection entry whose queryMap is null gets an empty map here before the lookup.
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
	 * Writes the attribute text only when the query has none yet. A list already stored, for
	 * example through setReportAttributeList, therefore survives every call to the query-list
	 * builders below, which call this method before adding each query.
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
	 * Replaces every connection's queryMap with an empty one, dropping the stored column lists and
	 * flags of every query. getReportAttributeList stores fresh defaults the next time each query
	 * is requested. Only memory changes until the next save.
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
	 * Default report columns, chosen by the current browser's directory flags, with each name
	 * passed through schemaSingleton.getCorrectAttributeCase. The two flag checks test
	 * currentAdvLdapBrowser for null first.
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
		// The fallback branch reads currentAdvLdapBrowser directly, so a browser must be current
		// whenever neither flag applies.
		return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("creatorsName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("createTimeStamp")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifiersName")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("modifyTimeStamp");
	}


	/**
	 * Fixed column list for the report built by createStringForOMAReport. The last column goes
	 * through getCorrectSyntax, which makes the same schema call as the lines before it.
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


	/**
	 * Columns shared by every logon query below: cn, sAMAccountName and lastlogon, each in the
	 * schema's own casing.
	 */
	public static String createStringForLogonReports(){
		return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("cn")+ "," +
		AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase("sAMAccountName")+ "," +
		getCorrectSyntax("lastlogon");
	}


	/**
	 * An instance method, unlike its neighbours, though it only touches static data. It stores
	 * queryDO under queryName, replacing any entry already there, and creates the connection's
	 * entry with an empty queryMap when needed.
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
	 * Returns the column list of a query. With no connection entry, it splits the default list and
	 * stores nothing. With an entry, a "show all" flag gives the full user-attribute list;
	 * otherwise the stored text is split.
	 */
	public static String[] getReportAttributeList( String connectionName, String queryName){
		if(getNewConnectionsMap().containsKey(connectionName)){
			ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);
			if(getAllAvailableAttributesForReporting(connectionName, queryName) || getShowAllWithValuesForReporting(connectionName, queryName) ){
				return getAllUserAttr(connectionName);
			}
			// An unknown query gets the default stored through setReportAttributeList, and the
			// method calls itself once more. The second call finds the stored text and splits it.
			if(connectionPreferences2.queryMap.get(queryName) == null){
				setReportAttributeList(connectionName,queryName,createStringReportList());
				return getReportAttributeList(  connectionName,  queryName);
			}else{
				return getReportAttributeArrayForDialog(connectionName, queryName);
			}
		}else{
			// This path stores nothing, so a later call still finds no entry and builds the
			// default again.
			return splitAttributes(createStringReportList());
		}
	}


	/**
	 * Same join as convertArrayListToString, for an array; an empty array gives "".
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
	 * String.split drops trailing empty strings, so "cn,mail," gives two elements, not three.
	 */
	public static String[] splitAttributes(String attributes){
		return attributes.split(",");
	}


	/**
	 * Builds the predefined query list from generic filters supplied by CreateAttributeList. Each
	 * SQLQueryDO takes a category, a subcategory and a display name, then the statement in pieces:
	 * "Select ", the select list, " from ", and a where clause ending in "subtreescope". A query
	 * name and sometimes a description follow. "QuerySecondPart" is passed as text in place of a
	 * real column list; nothing in this class replaces it. The order of the add calls is the order
	 * of the returned list.
	 */
	public static ArrayList getSqlQueryListLDAP( boolean report,String connectionName){
		ArrayList queryLDAP = new ArrayList();
		String attribute = "QuerySecondPart";
		// The default column list is stored under the current browser's connection name, not under
		// the connectionName parameter. The key is the same text as the query's name argument
		// below.
		setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,"Search for All objects",createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Objects", "", "All Object",
				"Select ", attribute, " from ", "subtreescope", "All Objects",
				"Search for All objects"));
		// Count queries put "count(*)" where the other queries put the QuerySecondPart
		// placeholder, and they get no stored column list.
		queryLDAP.add(new SQLQueryDO("All Objects", "", "Count of All Objects",
				"Select ", "count(*)", " from ", "subtreescope", "Count of All Objects",
				"Count of all objects"));
		// addToList appends 16 queries for the category: created and modified, each for 7 time
		// ranges, plus attribute absent and attribute present. The empty prefix adds no filter of
		// its own.
		addToList("All Objects",  "", queryLDAP,"Objects", report,connectionName,createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Users", "", "All Users",
				"Select ", attribute, " from ", "where " + CreateAttributeList.queryForUser() + " subtreescope", "All Users",
				"Search for all users"));
		queryLDAP.add(new SQLQueryDO("All Users", "", "Count of All Users",
				"Select ", "count(*)", " from ", "where " + CreateAttributeList.queryForUser() + " subtreescope", "Count of All Users",
				"Count of all users"));
		// The prefix ends in " and " because addToList puts it directly in front of its own
		// conditions. Example: "where " + prefix + "createTimestamp <= CurrentEndofDay ..."
		addToList("All Users", CreateAttributeList.queryForUser() + " and " , queryLDAP,"Users", report,connectionName,createStringReportList());
		queryLDAP.add(new SQLQueryDO("All Groups", "", "All Groups",
				"Select ", attribute, " from ", "where " + CreateAttributeList.queryForAllGroups() + " subtreescope", "All Groups",
				"Search for All Groups"));
		// The direct-members query is added only in report mode. Its stored columns are the four
		// membership attributes that the with/without-members clauses below test.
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
		// Stored even when report is false, unlike the report-only query above. Its columns put
		// the membership attributes before the default list.
		setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,"All Groups with members","member,uniqueMember,memberURL,memberUid," + createStringReportList());
		// The with-members and without-members clauses test one membership attribute per group
		// class, so each query covers all five group object classes named in its where text.
		queryLDAP.add(new SQLQueryDO("All Groups","","With Members",
				"Select ",attribute," from ","where (objectClass=group and member is not null) or (objectClass=posixGroup and memberUid is not null)  or (objectClass=groupOfNames and member is not null)  or (objectClass=groupOfUniqueNames  and uniqueMember is not null ) or (objectClass=groupOfURLs and memberURL is not null) subtreescope", "All Groups with members"));
		queryLDAP.add(new SQLQueryDO("All Groups","","Without Members",
				"Select ",attribute," from ","where (objectClass=group and member is  null)  or (objectClass=posixGroup and memberUid is null) or (objectClass=groupOfNames and member is null)  or (objectClass=groupOfUniqueNames  and uniqueMember is  null ) or (objectClass=groupOfURLs and memberURL is  null) subtreescope", "All Groups without members"));
		// The caller receives a new list on every call; the stored column lists in preferences are
		// the only lasting side effect.
		return queryLDAP;
	}



    public static String getCorrectSyntax(String attribute){
        return AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getCorrectAttributeCase(attribute);
    }

     
    /**
     * Adds the standard created, modified and attribute presence queries for one category.
     */
    public static void addToList(String category, String whereClause,ArrayList queryList,String queryPreFix,boolean runReport,String connectionName,String attributeList){
         // Adds the standard date and presence queries for one category. whereClause goes in front
         // of every condition, and queryPreFix goes in front of every stored name. Example:
         // category "All Users" with prefix "Users" gives the name "Users Created Today", whose
         // column list is stored before its query is added. Tokens such as CurrentEndofDay,
         // CurrentTimestamp -7 days and GeneralizedTimeStampFrom$ are stored as literal text.
         String queryPartTwo="QuerySecondPart";
         
         String queryNameEnd=" Created Today";
         setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // "Today" means createTimestamp lies between the CurrentStartofDay and CurrentEndofDay
         // tokens.
         queryList.add(new SQLQueryDO(category, "Created", "Today", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created Yesterday";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // "Yesterday" shifts both bounds back by the "-1 days" suffix written into the token
         // text.
         queryList.add(new SQLQueryDO(category, "Created", "Yesterday", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 7 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // The rolling ranges of 7, 30, 60 and 90 days compare only the lower bound against
         // CurrentTimestamp minus the period.
         queryList.add(new SQLQueryDO(category, "Created", "Last 7 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -7 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 30 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 30 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -30 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 60 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 60 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -60 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created in last 90 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Created", "Last 90 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= CurrentTimestamp -90 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Created between..";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         // GeneralizedTimeStampFrom$ and GeneralizedTimeStampTo$ mark the two bounds of the
         // "between" range.
         queryList.add(new SQLQueryDO(category, "Created", "Between ....", "Select ", queryPartTwo, " from ", "where "+whereClause+"createTimestamp >= GeneralizedTimeStampFrom$ and createTimestamp <= GeneralizedTimeStampTo$ subtreescope", queryPreFix+queryNameEnd));
         
          // The modified queries mirror the created ones exactly, testing modifyTimestamp instead
          // of createTimestamp.
          queryNameEnd=" Modified Today";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Today", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified Yesterday";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Yesterday", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 7 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 7 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -7 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 30 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 30 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -30 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 60 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 60 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -60 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified in last 90 days";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Last 90 Days", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp  >= CurrentTimestamp -90 days subtreescope", queryPreFix+queryNameEnd));
          queryNameEnd=" Modified between..";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Modified", "Between ....", "Select ", queryPartTwo, " from ", "where "+whereClause+"modifyTimestamp >= GeneralizedTimeStampFrom$ and modifyTimestamp <= GeneralizedTimeStampTo$ subtreescope", queryPreFix+queryNameEnd));
  
         // The presence queries put the attributeNull$ and attributeNotNull$ tokens where an
         // attribute name would go.
         queryNameEnd="Attribute not Present";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Attribute", "Is Null or not Present", "Select ", queryPartTwo, " from ", "where "+whereClause+"attributeNull$ is null subtreescope", queryPreFix+queryNameEnd));
         queryNameEnd=" Attribute is Present";
          setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,queryPreFix+queryNameEnd, attributeList);
         queryList.add(new SQLQueryDO(category, "Attribute", "Is Not Null or Present", "Select ", queryPartTwo, " from ", "where "+whereClause+"attributeNotNull$ is not null subtreescope", queryPreFix+queryNameEnd));
         
    }



    /**
     * Builds the larger query catalogue: objects, users, groups, password and account state,
     * dial-in, logon, contacts, computers and their operating systems, printers, mail settings,
     * organizational units and GPOs. report adds membership and logon-history queries.
     * dcListSizeGreaterThanZero relabels the logon subcategories and, together with report, adds
     * variants that search every domain controller. Column lists are stored through
     * setReportAttributeListCheckFirst under the current browser's connection name before most
     * queries.
     */
    public static ArrayList getSqlQueryListActiveDirectory(boolean report,
            String connectionName,
            boolean dcListSizeGreaterThanZero) {
        // Typed ArrayList<SQLQueryDO>, but returned as a raw ArrayList like the generic builder's
        // list.
        ArrayList<SQLQueryDO> queryAD = new ArrayList<>();
        String attribute = "QuerySecondPart";
        // This query passes a description after its name. Some count queries pass the same text
        // twice, as both name and description.
        queryAD.add(new SQLQueryDO("All Objects", "", "All Objects", "Select ",
                attribute, " from ", "subtreescope", "All Objects", "Search for All Objects"));
        // This count query passes only a name, no description, and "count(*) " keeps a trailing
        // space.
        queryAD.add(new SQLQueryDO("All Objects", "", "Count of All Objects", "Select ",
                "count(*) ", " from ", "subtreescope", "Count of All Objects"));
        // The deleted-object queries append "add ldapcontrols('...')" to the where text ahead of
        // "subtreescope"; the identifier is passed through exactly as written.
        queryAD.add(new SQLQueryDO("All Objects", "", "Recently Deleted Objects", "Select ",
                attribute, " from ",
                "where isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope",
                "All Deleted Objects"));
        // 16 date and presence queries for all objects, with no filter prefix.
        addToList("All Objects", "", queryAD, "Objects", report, connectionName, createStringReportList());
        // Start USER Query
        queryAD.add(new SQLQueryDO("All Users", "",
                "All Users", "Select ",
                attribute, " from ",
                "where  objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 subtreescope", "All Users"));
        // This Query shows All Direct (First Level) Group Name a User is in
        if (report) {
            // Adding the Report Attributes
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users And Their Direct Groups", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf") + "," + getCorrectSyntax("primaryGroupID"));
            // Report-only queries whose columns are sAMAccountName, memberOf and primaryGroupID.
            // The nested variant differs only in the control identifier added to its where text.
            queryAD.add(new SQLQueryDO("All Users", "", "All Users And Their Direct Groups",
                    "Select ", attribute, " from ",
                    "where  objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 subtreescope", "All Users And Their Direct Groups"));
            // Adding the Report Attributes
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users And Their Direct and Indirect Groups (Nested)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf") + "," + getCorrectSyntax("primaryGroupID"));
            // This Query shows All Direct and Indirect (Nested) Group Names a User is in
            queryAD.add(new SQLQueryDO("All Users", "", "All Users And Their Direct and Indirect Groups (Nested)",
                    "Select ", attribute, " from ",
                    "where  objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113569') subtreescope",
                    "All Users And Their Direct and Indirect Groups (Nested)"));
        }

        // The user filter text is repeated literally in every user query; changing it means
        // changing each copy.
        queryAD.add(new SQLQueryDO("All Users", "", "Count of All Users", "Select ",
                "count(*)", " from ",
                "where  objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 subtreescope", "Count of All Users", "Count of All Users"));
        // The same user filter is passed as the addToList prefix, ending in " and " so that it
        // joins the date conditions.
        addToList("All Users", "objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and ", queryAD, "Users", report, connectionName, createStringReportList());

        // Start Group Query
        queryAD.add(new SQLQueryDO("All Groups", "", "All Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " subtreescope", "All Groups"));

        // Group membership queries are added only in report mode, with columns from
        // CreateAttributeList.getMemberAttribute().
        if (report) {
            //This Query shows All Direct (First Level) Group Member in a group
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups And Their Direct Members", getCorrectSyntax("sAMAccountName") + ","
                    + CreateAttributeList.getMemberAttribute());
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups And Their Direct Members",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " subtreescope", "All Groups And Their Direct Members"));
            //This Query shows All Direct and InDirect (Nested Group) Group Member in a group

            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups And Their Direct and Indirect Members (Nested)", getCorrectSyntax("sAMAccountName")
                    + "," + CreateAttributeList.getMemberAttribute());
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups And Their Direct and Indirect Members (Nested)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " add ldapcontrols('1.2.940.113568') subtreescope", "All Groups And Their Direct and "
                    + "Indirect Members (Nested)"));
            // This query displays All Groups set as Member of Other Groups
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups Member of Other Groups (Direct)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf"));
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups Member of Other Groups (Direct)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " subtreescope", "All Groups Member of Other Groups (Direct)"));
            // This query displays All Groups set as Member of Other Groups (Direct and Nested)
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups Member of Other Groups (Direct And Nested)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf"));
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups Member of Other Groups (Direct And Nested)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " add ldapcontrols('1.2.940.113569') subtreescope",
                    "All Groups Member of Other Groups (Direct And Nested)"));
        }
        // Added in both modes, after any report-only group queries, so the list order depends on
        // report.
        queryAD.add(new SQLQueryDO("All Groups", "", "Count of All Groups",
                "Select ", "count(*)", " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " subtreescope", "Count of All Groups", "Count of All Groups"));
        // 16 date and presence queries for groups, prefixed with the CreateAttributeList group
        // filter.
        addToList("All Groups", CreateAttributeList.queryForGroup() + " and ", queryAD,
                "Groups", report, connectionName, createStringReportList());

        // This query displays All Groups that have members
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Groups with members", createStringReportList() + ","
                + CreateAttributeList.getMemberAttribute());
        // queryForGroupWithMembers(false) and queryForGroupWithMembers(true) provide the
        // with-members and without-members conditions. Only the with-members query gets a stored
        // column list here.
        queryAD.add(new SQLQueryDO("All Groups", "", "With Members",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup() + " and "
                + CreateAttributeList.queryForGroupWithMembers(false) + " subtreescope", "All Groups with members"));
        // This query displays All Groups without members
        queryAD.add(new SQLQueryDO("All Groups", "", "Without Members",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup() + " and "
                + CreateAttributeList.queryForGroupWithMembers(true) + " subtreescope", "All Groups without members"));
        // This query displays All Groups that has managedby Attribute set
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Managed Groups", createStringReportList() + ","
                + getCorrectSyntax("managedby"));
        // Managed and unmanaged groups differ only in whether managedby must be set or absent.
        queryAD.add(new SQLQueryDO("All Groups", "", "Managed Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and managedby is not null subtreescope", "Managed Groups"));
        // This query displays All Groups that does not have managedby Attribute set
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "UnManaged Groups", createStringReportList() + ","
                + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Groups", "", "UnManaged Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and managedby is null subtreescope", "UnManaged Groups"));
        //This query  Display All the Security Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Security Groups", createStringReportList() + ","
                + getCorrectSyntax("groupType"));
        // The security and distribution group queries use bitwise matching-rule syntax on
        // groupType. The numeric operands are passed through unchanged.
        queryAD.add(new SQLQueryDO("All Groups", "", "Security Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and groupType:1.2.840.113556.1.4.804:=2147483648"
                + " subtreescope", "Security Groups"));
        //This query  Display All the Distribution Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Distribution Groups", createStringReportList() + ","
                + getCorrectSyntax("groupType"));
        queryAD.add(new SQLQueryDO("All Groups", "", "Distribution Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and (groupType:1.2.840.113556.1.4.804:!=2147483648"
                + " or sAMAccountType=268435457"
                + ") subtreescope", "Distribution Groups"));
        //This Query  Display All the Universal Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Universal Groups", createStringReportList() + ",groupType");
        // The stored name "Universal Groups" has one space, while the display name passed to
        // SQLQueryDO has two.
        queryAD.add(new SQLQueryDO("All Groups", "", "Universal  Groups",
                "Select ", attribute, " from ",
                "where  groupType:1.2.840.113556.1.4.803:=8"
                + " subtreescope", "Universal Groups"));

        //This Query Display All the mail enabled Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Groups", createStringReportList() + ", "
                + getCorrectSyntax("mail") + "," + getCorrectSyntax("groupType"));
        queryAD.add(new SQLQueryDO("All Groups", "", "Mail Enabled Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and mail is not null and sAMAccountType!=268435457"
                + " subtreescope", "Mail Enabled Groups"));
        // This query displays all deleted Groups
        queryAD.add(new SQLQueryDO("All Groups", "", "Recently Deleted Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope",
                "Recently Deleted Groups"));

        // Start Query for Password settings
        queryAD.add(new SQLQueryDO("All Users", "Password", "Never Expire",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and "
                + "userAccountControl:1.2.840.113556.1.4.803:=65536"
                + " subtreescope", "All Users Where Password Never Expire"));
        // The password queries combine the user filter with a test on userAccountControl or
        // pwdLastSet. The numbers are passed through unchanged.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Always Expire", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "userAccountControl:1.2.840.113556.1.4.803:!=65536"
                + " subtreescope", "All Users Where Password Always Expire"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Encrypted Allowed",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "userAccountControl:1.2.840.113556.1.4.803:=128"
                + " subtreescope", "All Users Where Encrpted Password Allowed"));
        // Each date-based account query also stores the attribute it tests (pwdLastSet,
        // badPasswordTime, lockoutTime or accountExpires) in its columns, so the tested value
        // shows in the report.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password in last 60 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed in last 60 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>= CurrentTimestamp -60 days subtreescope",
                "All Users Who Changed Password in last 60 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed in last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>= "
                + "CurrentTimestamp -30 days subtreescope", "All Users Who Changed Password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password between..", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // The "between" queries for these attributes use the ADTimeStampFrom$ and ADTimeStampTo$
        // tokens instead of the GeneralizedTimeStamp pair that addToList uses.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed between..",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>=ADTimeStampFrom$ and pwdLastSet<=ADTimeStampTo$"
                + " subtreescope", "All Users Who Changed Password between.."));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who did not Change Password in last 60 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Not Changed in last 60 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet<= "
                + "CurrentTimestamp -60 days subtreescope",
                "All Users Who did not Change Password in last 60 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who did not Change Password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Not Changed in last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet<= CurrentTimestamp "
                + "-30 days subtreescope", "All Users Who did not Change Password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who must Change Password at next Logon", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // "Must change at next logon" is pwdLastSet equal to 0. The two "changed" queries exclude
        // that same value with pwdLastSet!=0.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Must change at next logon",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet=0 subtreescope", "All Users Who must Change Password at next Logon"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password in last 7 days", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad in last 7 days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>= CurrentTimestamp -7 days subtreescope",
                "All Users who entered bad password in last 7 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad in last 30 days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>= CurrentTimestamp -30 days subtreescope",
                "All Users who entered bad password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password between..", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad between...", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>=ADTimeStampFrom$ and badPasswordTime<=ADTimeStampTo$"
                + " subtreescope", "All Users who entered bad password between.."));

        //Starts Query for User Account Status
        queryAD.add(new SQLQueryDO("All Users", "", "Disabled Users", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and userAccountControl:1.2.840.113556.1.4.803:=2 "
                + "subtreescope", "All Disabled Users", "images/User_Disabled_16x16.gif", "All Disabled Users"));
        // The disabled/enabled and locked-out queries pass an image path between the query name
        // and the description.
        queryAD.add(new SQLQueryDO("All Users", "", "Enabled Users", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and "
                + "userAccountControl:1.2.840.113556.1.4.803:!=2 subtreescope", "All Enabled Users",
                "images/User_16x16.gif",
                "All Enabled Users"));
        // This query displays Locked Out Active Directory Users
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Locked Out Users", createStringReportList()
                + "," + getCorrectSyntax("lockoutTime"));
        queryAD.add(new SQLQueryDO("All Users", "", "Locked out Users", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and lockoutTime>=1 subtreescope", "All Locked Out Users", "images/User_LockedOut_16x16.gif",
                "All Locked Out Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Expired User Accounts",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // "Expired" means an expiry at or before now, excluding the two values that the
        // never-expire query matches.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired", "Select ", attribute,
                " from ",
                "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "accountExpires!=0 and accountExpires!=9223372036854775807 "
                + " and accountExpires<= CurrentTimestamp subtreescope", "All Expired User Accounts"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Which Never Expire",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // The complement of the expiry queries: accountExpires equal to either of the two values
        // that the other account queries exclude.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Never Expire", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "(accountExpires=0 or accountExpires=9223372036854775807) subtreescope",
                "All User Accounts Which Never Expire"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expired in last 7 days",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired in Last 7 Days", "Select ", attribute,
                " from ", "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  "
                + "and accountExpires>= CurrentTimestamp -7 days and accountExpires<= CurrentTimestamp "
                + "subtreescope", "All User Accounts Expired in last 7 days"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expire in next 30 days",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expire in Next 30 Days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  and "
                + "accountExpires<= CurrentTimestamp + 30 days and "
                + "accountExpires>="
                + " CurrentTimestamp subtreescope", "All User Accounts Expire in next 30 days"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expire between..",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired/Expire Between...", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  and "
                + "accountExpires>=ADTimeStampFrom$  and accountExpires<=ADTimeStampTo$"
                + " subtreescope", "All User Accounts Expire between.."));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Locked out between..", createStringReportList() + ","
                + getCorrectSyntax("lockoutTime"));
        queryAD.add(new SQLQueryDO("All Users", "Account", "Locked out Between...", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lockoutTime>=1 and lockoutTime>=ADTimeStampFrom$  and "
                + "lockoutTime<=ADTimeStampTo$ subtreescope",
                "All Users Locked out between.."));
        // Start Query for dial in Access Permission
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Dial-in Access Allowed", createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin"));
        // Dial-in has three states: TRUE, FALSE, and attribute absent, covered by this query and
        // the two after it.
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Access Allowed", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "msNPAllowDialin=TRUE subtreescope", "All Users with Dial-in Access Allowed"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Dial-in Access Denied", createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin"));
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Access Denied", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and msNPAllowDialin=FALSE subtreescope", "All Users with Dial-in Access Denied"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Dial-in Access Control access through Remote Access Policy",
                createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin "));
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Control access "
                + "through Remote Access Policy", "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "msNPAllowDialin is null subtreescope",
                "All Users Dial-in Access Control access through Remote Access Policy"));
        // Start Query for personal Info
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Logon Script", createStringReportList()
                + "," + getCorrectSyntax("scriptPath"));
        queryAD.add(new SQLQueryDO("All Users", "", "With Logon Script", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and scriptPath is not null subtreescope", "All Users with Logon Script"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users without Logon Script", createStringReportList()
                + "," + getCorrectSyntax("scriptPath"));
        queryAD.add(new SQLQueryDO("All Users", "", "Without Logon Script", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and scriptPath is null subtreescope", "All Users without Logon Script"));
        // This query displays All the Active Directory Users who have Manager field filled in
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Manager", createStringReportList()
                + "," + getCorrectSyntax("manager"));
        queryAD.add(new SQLQueryDO("All Users", "", "With Manager", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and manager is not null subtreescope", "All Users with Manager"));
        // This query displays All the Active Directory Users who do not have Manager field filled in
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users without Manager", createStringReportList()
                + "," + getCorrectSyntax("manager"));
        queryAD.add(new SQLQueryDO("All Users", "", "Without Manager", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and manager is null subtreescope", "All Users without Manager"));
        //Start Not Logged In Query.
        String loggedOnText = "Logged on";
        // Logon subcategory labels. When domain controllers are known, " (Search Current
        // Connection Only)" is appended, which sets them apart from the "(Search All Domain
        // Controllers)" subcategories added further down.
        String notLoggedinText = "Not Logged In";
        if (dcListSizeGreaterThanZero) {
            loggedOnText = loggedOnText + " (Search Current Connection Only)";
            notLoggedinText = notLoggedinText + " (Search Current Connection Only)";
        }
        // Every logon query stores the three columns from createStringForLogonReports.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Inactive Users (Never Logged on)", createStringForLogonReports());
        // "Never" is lastlogon equal to 0 on the current connection.
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Never", "Select ", attribute,
                " from ",
                "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and lastlogon=0"
                + " subtreescope", "Inactive Users (Never Logged on)"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged on Today", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Today", "Select ", attribute,
                " from ", "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and lastlogon <= CurrentEndofDay and lastlogon >=CurrentStartofDay "
                + "subtreescope", "All Users Logged on Today"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged on Yesterday", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Yesterday", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lastlogon <= CurrentEndofDay -1 days and lastlogon "
                + ">=CurrentStartofDay -1 days subtreescope", "All Users Logged on Yesterday"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged in Last 7 days", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "In Last 7 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lastlogon >=CurrentTimestamp -7 days subtreescope", "All Users Logged in Last 7 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged in Last 30 days", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "In Last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + "  and lastlogon >=CurrentTimestamp -30 days subtreescope", "All Users Logged in Last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users logged in between...", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Between...", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " "
                + "and lastlogon>=ADTimeStampFrom$  and lastlogon<=ADTimeStampTo$ subtreescope",
                "Users logged in between..."));
        // This query displays All the deleted Users in AD
        queryAD.add(new SQLQueryDO("All Users", "", "Recently Deleted Users",
                "Select ", attribute, " from ",
                "where objectClass='user' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Users"));
        // ******* Start of Multiple DC Report Queries ***********************************
        String attribute4 = "LogOffAttribute$";
        // The all-domain-controller logon queries are added only when report is set and domain
        // controllers are known. With report alone, the else branch adds the two single-connection
        // Last Logon queries instead. The attribute4 placeholder is appended to the select list as
        // "," + attribute4 only in the logon-and-logoff queries.
        if (dcListSizeGreaterThanZero && (report)) {
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Never Logged On (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Never", "Select ", attribute, " from ", "where objectCategory='person' and "
                    + "objectClass='user' and sAMAccountType!=805306370"
                    + " "
                    + "add ldapcontrols('1.2.840.113649') subtreescope", "All Users Never Logged On (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged on Today (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Today", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and "
                    + "lastlogon <= CurrentEndofDay and lastlogon >=CurrentStartofDay "
                    + "add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged on Today (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged on Yesterday (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Yesterday",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentEndofDay -1 days and lastlogon >=CurrentStartofDay "
                    + "-1 days add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged on Yesterday (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged in Last 7 days (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "In Last 7 days", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user'"
                    + " and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -7 days "
                    + "add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged in Last 7 days (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged in Last 30 days (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "In Last 30 days", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon >=CurrentTimestamp -30 days add ldapcontrols('1.2.940.113558') subtreescope",
                    "All Users Logged in Last 30 days (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Users logged in between...(All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Between...", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and "
                    + "lastlogon>=ADTimeStampFrom$  and lastlogon<=ADTimeStampTo$ "
                    + "add ldapcontrols('1.2.940.113558') subtreescope",
                    "Users logged in between...(All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon (Latest from All Domain Controllers)",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113558') subtreescope",
                    "Last Logon (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon And Logoff(All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon And Logoff (Latest "
                    + "from All Domain Controllers) ", "Select ", attribute, "," + attribute4
                    + " from ", "where objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113558') subtreescope",
                    "Last Logon And Logoff(All DCs)"));
        } else if (report) {
            // Same two queries as the all-DC block's last pair, under shorter names, for report
            // mode without known domain controllers.
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + "  add ldapcontrols('1.2.940.113558')  subtreescope", "Last Logon"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon And Logoff", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon And Logoff", "Select ", attribute,
                    "," + attribute4 + " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + "  add ldapcontrols('1.2.940.113558') subtreescope", "Last Logon And Logoff"));
        }
        // The not-logged-in queries for 7 to 180 days are report-only, and their subcategory is
        // the notLoggedinText label chosen above.
        if (report) {
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 7 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 7 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -7 days subtreescope", "All Users Not Logged in Last 7 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 30 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 30 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -30 days subtreescope", "All Users Not Logged in Last 30 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 60 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 60 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -60 days subtreescope", "All Users Not Logged in Last 60 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 90 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 90 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -90 days subtreescope", "All Users Not Logged in Last 90 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 120 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 120 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -120 days subtreescope", "All Users "
                    + "Not Logged in Last 120 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 150 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 150 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -150 days subtreescope", "All Users "
                    + "Not Logged in Last 150 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 180 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 180 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -180 days subtreescope", "All Users "
                    + "Not Logged in Last 180 days"));

            // The all-DC not-logged-in variants drop the lastlogon date test. Each one adds a
            // different control identifier instead, passed through as written.
            if (dcListSizeGreaterThanZero) {
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 7 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 7 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and "
                        + "sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113579') subtreescope", "All Users Not "
                        + "Logged in the Last 7 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 30 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 30 days", "Select ", attribute,
                        " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113589') subtreescope", "All Users Not Logged in the Last 30 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 60 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 60 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113599') subtreescope", "All Users Not Logged in the Last 60 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 90 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 90 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113609') subtreescope", "All Users Not Logged in the Last 90 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 120 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 120 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113619') subtreescope", "All Users Not Logged in the Last 120 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 150 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 150 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113629') subtreescope", "All Users Not Logged in the Last 150 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 180 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 180 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113639') subtreescope", "All Users Not Logged in the Last 180 days (All DCs)"));
            }
        }
        //********* End of DC Report Queries ****************
        //Start Contact Query
        queryAD.add(new SQLQueryDO("All Contacts", "", "All Contacts",
                "Select ", attribute, " from ",
                "where objectClass=contact subtreescope", "All Contacts"));
        // The contact queries use a bare objectClass=contact filter; the deleted-contacts query
        // quotes the class name.
        queryAD.add(new SQLQueryDO("All Contacts", "", "Count of All Contacts",
                "Select ", "count(*)", " from ",
                "where objectClass=contact subtreescope", "Count of All Contacts", "Count of All Contacts"));
        // This query displays All the mail  enabled Contacts
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Contacts", createStringReportList() + ","
                + getCorrectSyntax("mailnickname"));
        queryAD.add(new SQLQueryDO("All Contacts", "", "Mail Enabled Contacts", "Select ", attribute,
                " from ",
                "where objectClass=contact and objectClass=person and mailnickname is not null "
                + "and targetAddress is not null subtreescope", "Mail Enabled Contacts"));
        // This query displays all deleted Contacts
        queryAD.add(new SQLQueryDO("All Contacts", "", "Recently Deleted Contacts", "Select "
                + "", attribute,
                " from ",
                "where objectClass='contact' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Contacts"));

        // 16 date and presence queries for contacts, with "objectClass=contact and " as prefix.
        addToList("All Contacts", "objectClass=contact and ", queryAD,
                "Contacts", report, connectionName, createStringReportList());
        //Start Computer Query
        queryAD.add(new SQLQueryDO("All Computers", "", "All Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer subtreescope", "All Computers"));
        // The computer queries mirror the contact layout: all, count, disabled and enabled with
        // icons, managed and unmanaged, then deleted.
        queryAD.add(new SQLQueryDO("All Computers", "", "Count of All Computers",
                "Select ", "count(*)", " from ",
                "where objectClass=computer subtreescope", "Count of All Computers", "Count of All Computers"));

        queryAD.add(new SQLQueryDO("All Computers", "", "Disabled Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:=2"
                + " subtreescope", "All Disabled Computers", "images/Computer_Disabled_16x16.gif", "All "
                + "Disabled Computers"));
        queryAD.add(new SQLQueryDO("All Computers", "", "Enabled Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:!=2"
                + " subtreescope", "All Enabled Computers", "images/Computer_16x16.gif", "All Enabled Computers"));
        // This query displays All Active Directory Computers that are managed by someone
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Managed Computers", createStringReportList()
                + "," + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Computers", "", "Managed Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and managedby is not null subtreescope", "All Managed Computers"));
        // This query displays All Active Directory Computers that are not managed by anyone
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All UnManaged Computers", createStringReportList()
                + "," + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Computers", "", "UnManaged Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and managedby is null subtreescope", "All UnManaged Computers"));
        // This query displays all deleted Computers
        queryAD.add(new SQLQueryDO("All Computers", "", "Recently Deleted Computers", "Select"
                + " ", attribute,
                " from ", "where objectClass='computer' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Computers"));

        // 16 date and presence queries for computers, added before the operating-system queries.
        addToList("All Computers", "objectClass=computer and ", queryAD,
                "Computers", report, connectionName, createStringReportList());

        // Start Operating System Query
        addToListForComputerOS("Windows 8", "Windows 8%", null,
                "Computers with Windows 8 OS", queryAD, report, connectionName);
        // Each call adds one operating-system query and stores its column list; see
        // addToListForComputerOS. A null service pack gives the "all service packs" variant.
        addToListForComputerOS("Windows 8 Service Pack 1", "Windows 8%",
                "Service Pack 1",
                "Computers with Windows 8 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows 8 Service Pack 2", "Windows 8%",
                "Service Pack 2",
                "Computers with Windows 8 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows 8 Service Pack 3", "Windows 8%",
                "Service Pack 3",
                "Computers with Windows 8 Service Pack 3", queryAD, report, connectionName);
        // Start Windows 7
        addToListForComputerOS("Windows 7", "Windows 7%", null,
                "Computers with Windows 7 OS", queryAD, report, connectionName);

        addToListForComputerOS("Windows 7 Service Pack 1", "Windows 7%",
                "Service Pack 1",
                "Computers with Windows 7 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows 7 Service Pack 2", "Windows 7%",
                "Service Pack 2",
                "Computers with Windows 7 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows 7 Service Pack 3", "Windows 7%",
                "Service Pack 3",
                "Computers with Windows 7 Service Pack 3", queryAD, report, connectionName);
        // Start Windows Vista

        addToListForComputerOS("Windows Vista", "Windows Vista%", null,
                "Computers with Windows Vista OS", queryAD, report, connectionName);
        // Start Windows XP

        addToListForComputerOS("Windows XP all SP", "Windows XP%", null,
                "Computers with Windows XP OS", queryAD, report, connectionName);
        addToListForComputerOS("Windows XP Service Pack 1", "Windows XP%",
                "Service Pack 1",
                "Computers with Windows XP Service Pack 1", queryAD, report, connectionName);

        addToListForComputerOS("Windows XP Service Pack 2", "Windows XP%",
                "Service Pack 2",
                "Computers with Windows XP Service Pack 2", queryAD, report, connectionName);

        addToListForComputerOS("Windows XP Service Pack 3", "Windows XP%",
                "Service Pack 3",
                "Computers with Windows XP Service Pack 3", queryAD, report, connectionName);
        // Windows Server 2012
        addToListForComputerOS("Windows Server 2012", "Windows Server 2012%", null, "Computers with Windows Server 2012 OS",
                queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 1", "Windows Server 2012%",
                "Service Pack 1", "Computers with Windows Server 2012 Service Pack 1",
                queryAD, report,
                connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 2", "Windows Server 2012%",
                "Service Pack 2", "Computers with Windows Server 2012 Service Pack 2",
                queryAD, report,
                connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 3", "Windows Server 2012%",
                "Service Pack 3", "Computers with Windows Server 2012 Service Pack 3",
                queryAD, report,
                connectionName);
        // Windows Server 2008
        addToListForComputerOS("Windows Server 2008", "Windows Server 2008%", null, "Computers with Windows Server 2008 OS", queryAD,
                report, connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 1", "Windows Server 2008%",
                "Service Pack 1", "Computers with Windows Server 2008 Service Pack 1", queryAD,
                report,
                connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 2", "Windows Server 2008%",
                "Service Pack 2", "Computers with Windows Server 2008 Service Pack 2", queryAD,
                report,
                connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 3", "Windows Server 2008%",
                "Service Pack 3", "Computers with Windows Server 2008 Service Pack 3", queryAD,
                report,
                connectionName);
        // Windows Server 2003
        addToListForComputerOS("Windows Server 2003", "Windows Server 2003%", null, "Computers with Windows Server 2003 OS", queryAD,
                report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 1", "Windows Server 2003%", "Service Pack 1",
                "Computers with Windows Server 2003 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 2", "Windows Server 2003%", "Service Pack 2",
                "Computers with Windows Server 2003 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 3", "Windows Server 2003%", "Service Pack 3",
                "Computers with Windows Server 2003 Service Pack 3", queryAD, report, connectionName);
        // Window 2000 Server
        addToListForComputerOS("Window 2000 Server", "Window 2000%", null,
                "Computers with Window 2000 Server OS", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 1", "Window 2000%", "Service Pack 1",
                "Computers with Window 2000 Server Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 2", "Window 2000%", "Service Pack 2",
                "Computers with Window 2000 Server Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 3", "Window 2000%", "Service Pack 3",
                "Computers with Window 2000 Server Service Pack 3", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 4", "Window 2000%", "Service Pack 4",
                "Computers with Window 2000 Server Service Pack 4", queryAD, report, connectionName);
        // Catches every computer whose operatingSystem does not match the Win* pattern. No column
        // list is stored for it.
        queryAD.add(new SQLQueryDO("All Computers", "Operating System", "Non-Windows OS",
                "Select ", attribute, " from ",
                "where objectClass=computer and operatingSystem !=Win* subtreescope", "Non-Windows OS"));
        //Start printer Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Printers", createStringReportList()
                + ",printerName,serverName,location,driverName,uNCName");
        // Printer queries append printerName, serverName, location, driverName and uNCName to the
        // default columns.
        queryAD.add(new SQLQueryDO("All Printers", "", "All Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue subtreescope", "All Printers"));
        queryAD.add(new SQLQueryDO("All Printers", "", "Count of All Printers",
                "Select ", "count(*)", " from ",
                "where objectClass=printqueue subtreescope", "Count of All Printers", "Count of All Printers"));
        //This query displays Disabled Printers

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Disabled Printers", createStringReportList()
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "Disabled Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:=2"
                + " subtreescope", "All Disabled Printers", "images/PrinterDisabled_16x16.gif", "All Disabled Printers"));

        //This query displays Enabled Printers

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Enabled Printers",
                createStringReportList() + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "Enabled Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:!=2"
                + " subtreescope", "All Enabled Printers",
                "images/Print_16x16.gif",
                " All Enabled Printers"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Managed Printers", createStringReportList()
                + "," + getCorrectSyntax("managedby")
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "Managed Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and managedby is not null subtreescope", "All Managed Printers"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All UnManaged Printers", createStringReportList()
                + "," + getCorrectSyntax("managedby")
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "UnManaged Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and managedby is null subtreescope", "All UnManaged Printers"));
        queryAD.add(new SQLQueryDO("All Printers", "", "Recently Deleted Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Printers"));
        // addToList receives the printer column list, so its 16 date and presence queries show the
        // same printer fields.
        addToList("All Printers", "objectClass=printqueue and ", queryAD, "Printers",
                report,
                connectionName,
                createStringReportList() + ",printerName,serverName,location,driverName,uNCName");

        // Start Exchange Query
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mailbox enabled Users", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("proxyAddresses"));
        // Mailbox-enabled users need msExchHomeServerName, while the mail-enabled query below
        // needs targetAddress instead.
        queryAD.add(new SQLQueryDO("Exchange", "", "Mailbox Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' "
                + "and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null subtreescope",
                "Mailbox enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Users",
                createStringReportList() + "," + getCorrectSyntax("mailNickname") + ","
                + getCorrectSyntax("targetAddress") + "," + getCorrectSyntax("proxyAddresses"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Mail Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and targetAddress is not null subtreescope",
                "Mail Enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Groups", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Mail Enabled Groups",
                "Select ", attribute, " from ",
                "where objectClass=group and  mailNickname is not null "
                + "subtreescope", "Mail Enabled Groups"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users with Email Proxy Enabled", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Users with Email Proxy Enabled",
                "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and "
                + "proxyAddresses is not null subtreescope", "Users with Email Proxy Enabled"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users with Email Proxy Disabled", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Users with Email Proxy Disabled", "Select "
                + "", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and proxyAddresses is null subtreescope",
                "Users with Email Proxy Disabled"));
        //Start Query Delivery Recipient Settings
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default sending size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("submissionContLength"));
        // The delivery queries pair up: the default and restricted variants of each size limit
        // differ only in "is null" versus "is not null".
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Sending Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "submissionContLength is null subtreescope", "Default sending size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted sending size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("submissionContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Sending Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "submissionContLength is not null subtreescope", "Restricted sending size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default recipient size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("msExchRecipLimit"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Recipient Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit "
                + "is null subtreescope", "Default recipient size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted recipient size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("msExchRecipLimit"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Recipient Size",
                "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit "
                + "is not null subtreescope", "Restricted recipient size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default Receiving size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("delivContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Receiving size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "delivContLength is null subtreescope", "Default Receiving size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted Receiving size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("delivContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Receiving size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "delivContLength is not null subtreescope", "Restricted Receiving size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Accept Messages from Everyone", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("homeMDB")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("targetAddress")
                + "," + getCorrectSyntax("unauthOrig"));
        // "Everyone" requires both authOrig and unauthOrig to be absent; the restricted variant
        // below matches when either one is set.
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Accept Messages from Everyone",
                "Select ", attribute, " from ", "where objectCategory='person' and objectClass='user'"
                + " and sAMAccountType!=805306370"
                + " and mailNickname is not null and (homeMDB is not null or msExchHomeServerName "
                + "is not null or targetAddress is not null) and authOrig is null and unauthOrig is "
                + "null subtreescope", "Accept Messages from Everyone"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Accept Messages Restricted", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("homeMDB")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("targetAddress")
                + "," + getCorrectSyntax("unauthOrig"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Accept Messages Restricted",
                "Select ", attribute, " from ", "where objectCategory='person' and objectClass='user'"
                + " and sAMAccountType!=805306370"
                + " and mailNickname is not null and (homeMDB is not null or msExchHomeServerName "
                + "is not null or targetAddress is not null) and (authOrig is not null or unauthOrig "
                + "is not null) subtreescope", "Accept Messages Restricted"));

        //Start Query Mailbox Settings

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default storage limit", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("mDBUseDefaults"));
        // Storage limits are split on mDBUseDefaults, TRUE for the defaults and FALSE for custom
        // limits.
        queryAD.add(new SQLQueryDO("Exchange", "Mailbox Settings", "Default storage limit",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "mDBUseDefaults=TRUE subtreescope", "Default storage limit"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mailbox size limits", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("mDBUseDefaults"));
        queryAD.add(new SQLQueryDO("Exchange", "Mailbox Settings", "Mailbox size limits",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "mDBUseDefaults=FALSE subtreescope", "Mailbox size limits"));

        //Start Query Action
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users hidden from exchange address lists",
                createStringReportList() + "," + getCorrectSyntax("msExchHideFromAddressLists"));
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Hidden from exchange address "
                + "lists",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and msExchHideFromAddressLists=TRUE subtreescope",
                "Users hidden from exchange address lists"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users unhidden from exchange address lists", createStringReportList()
                + "," + getCorrectSyntax("msExchHideFromAddressLists")
                + "," + getCorrectSyntax("msExchHideFromAddressLists"));
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Unhidden from exchange address "
                + "lists",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and (msExchHideFromAddressLists=FALSE or "
                + "msExchHideFromAddressLists is null) subtreescope",
                "Users unhidden from exchange address lists"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail is forwarded to another",
                createStringReportList() + "," + getCorrectSyntax("altRecipient"));
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Mail is forwarded to another",
                "Select ", attribute, " from ", "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and altRecipient is not null subtreescope",
                "Mail is forwarded to another"));
        // Start Query for Outlook Web Access Setting
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Web Access Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName") + "," + getCorrectSyntax("protocolsettings"));
        // The protocolsettings patterns contain literal characters that must be kept exactly as
        // written; changing them changes what the server matches.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "Outlook Web Access Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*HTTP\ufffd1\ufffd1* "
                + "or protocolsettings!=*OWA\ufffd0*) subtreescope",
                "Outlook Web Access Enabled Users"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Web Access Disabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName") + ","
                + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based",
                "Outlook Web Access Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*HTTP\ufffd0\ufffd1* or "
                + "protocolsettings=*OWA\ufffd0*) subtreescope",
                "Outlook Web Access Disabled Users"));
        // Start Outlook Mobile Access Settings OMA only
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Mobile Access Enabled Users (OMA)", createStringForOMAReport());
        // Columns come from createStringForOMAReport rather than the default list plus extras.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "Outlook Mobile Access Enabled"
                + " Users (OMA)",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and  mailnickname is not null  and (home is not null or "
                + "msExchHomeServerName is not null)  and (msExchOmaAdminWirelessEnable is null "
                + " or (msExchOmaAdminWirelessEnable:1.2.840.113556.1.4.803"
                + ":!=2)) subtreescope", "Outlook Mobile Access Enabled Users (OMA)"));
        //Start POP3 Settings
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "POP3 Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        // The POP3 and IMAP4 queries each test a single protocolsettings pattern, with the enabled
        // and disabled variants differing only in that pattern.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "POP3 Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*POP3\ufffd1*)" + " subtreescope",
                "POP3 Enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "POP3 Disabled Users",
                createStringReportList() + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "POP3 Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*POP3\ufffd0*)" + " subtreescope",
                "POP3 Disabled Users"));
        //Start IMAP4 Settings Conditions

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "IMAP4 Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "IMAP4 Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*IMAP4\ufffd1*)" + " subtreescope",
                "IMAP4 Enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "IMAP4 Disabled Users",
                createStringReportList() + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "IMAP4 Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*IMAP4\ufffd0*)" + " subtreescope",
                "IMAP4 Disabled Users"));
        //Start OU Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Organizational Units", createStringReportList()
                + "," + getCorrectSyntax("name")
                + "," + getCorrectSyntax("ou")
                + "," + getCorrectSyntax("isCriticalSystemObject"));
        // Organizational units use a column list of their own that adds name, ou and
        // isCriticalSystemObject.
        queryAD.add(new SQLQueryDO("All Organizational Units", "", "All Organizational Units",
                "Select ", attribute, " from ",
                "where objectClass=organizationalUnit subtreescope", "All Organizational Units"));
        // Stored names for this category start with "All Organizational Units", for example "All
        // Organizational Units Created Today".
        addToList("All Organizational Units", "objectClass=organizationalUnit and ", queryAD,
                "All Organizational Units",
                report,
                connectionName,
                createStringReportList() + "," + getCorrectSyntax("name")
                + "," + getCorrectSyntax("isCriticalSystemObject"));

        //Start Group Policy Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName"));
        queryAD.add(new SQLQueryDO("All GPOs", "", "All GPOs", "Select ", attribute,
                " from ",
                "where objectClass=groupPolicyContainer subtreescope", "All GPOs"));

        queryAD.add(new SQLQueryDO("All GPOs", "", "All Deleted GPOs",
                "Select ", attribute, " from ",
                "where objectClass=groupPolicyContainer and isDeleted=TRUE add ldapcontrols('1.2"
                + ".840.113556.1.4.417') subtreescope", "All Deleted GPOs"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Disabled GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName")
                + "," + getCorrectSyntax("flags"));
        // The GPO queries test the flags attribute with literal values that are passed through
        // unchanged.
        queryAD.add(new SQLQueryDO("All GPOs", "Disable and Unused GPO", "All Disabled GPOs",
                "Select ", attribute,
                " from ", "where objectClass=groupPolicyContainer and flags=3"
                + " subtreescope", "All Disabled GPOs"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "User Settings Disabled GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName")
                + "," + getCorrectSyntax("flags"));
        queryAD.add(new SQLQueryDO("All GPOs", "Disable and Unused GPO", "User Settings Disabled"
                + " GPOs",
                "Select ", attribute,
                " from ", "where objectClass=groupPolicyContainer and (flags=3 or flags=1"
                + ") subtreescope",
                "User Settings Disabled GPOs"));
        // The last addToList call. The GPO date and presence queries end the list.
        addToList("All GPOs", "objectClass=groupPolicyContainer and ", queryAD,
                "All GPOs", report,
                connectionName, createStringReportList());
        // Returns the complete catalogue; only the stored column lists outlive this call.
        return queryAD;
    }


    
    
    /**
     * Adds one operating-system query. mutableOperatingSystem follows "like" as a pattern, and a
     * non-null service pack adds an equality test on operatingSystemServicePack plus an extra
     * column. Example: ("X SP1", "X%", "Service Pack 1", "Computers with X SP1") gives "where
     * objectClass=computer and operatingSystem like X% and operatingSystemServicePack=Service Pack
     * 1 subtreescope", with the default columns plus operatingSystem and
     * operatingSystemServicePack.
     */
    public static void addToListForComputerOS(String fullName,String mutableOperatingSystem,
        String mutableOSServicePak,String queryName,ArrayList previousList,
        boolean checkGenericQueriesBox, String connectionName) {
    
            String querySecondPart = "QuerySecondPart";

            // need to add the Service pack stuff.
            String osService;
            // The service-pack text goes into the clause without quotes, exactly as passed.
            if (mutableOSServicePak!=null) {
                osService = " and operatingSystemServicePack="+ mutableOSServicePak;
            } else {
                osService = "";
            }


            // The column list and the where clause both depend on the same null test, so they stay
            // consistent.
            if (mutableOSServicePak != null) {

                String attributeString =
                        createStringReportList()
                    + "," + getCorrectSyntax("operatingSystem")
                    + "," + getCorrectSyntax("operatingSystemServicePack");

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

                  previousList.add(new
        SQLQueryDO("All Computers","Operating System",fullName,
          "Select ",querySecondPart," from ","where objectClass=computer and operatingSystem like " + mutableOperatingSystem + osService + " subtreescope",queryName));
        
    }

    
    /**
     * remove all items from the connection specific list hashmap
     */
    public static void removeAllFromConnectionMap() {
        // Drops the ConnectionPreferences2 map of every connection by replacing the list that
        // holds it. getNewConnectionsMap then creates an empty map on its next call.
        // connectionSpecificMap is not touched.
        preferences.variable_1_list = null;
        preferences.variable_1_list = new ArrayList(10);

        // remove all items in the hashmap.
    }


    /**
     *
     * @return the hashmap for use; if none exists, an empty one is inserted first.
     */
    public static HashMap getNewConnectionsMap() {
        // The per-connection map is stored as element 0 of the generic variable_1_list, so it is
        // serialized with Preferences. It is created the first time it is needed. Every SQL,
        // reporting and recent-file setting kept in ConnectionPreferences2 passes through here.
        if (preferences.variable_1_list.size() ==0) {
            preferences.variable_1_list.add(new HashMap());
        }
        return (HashMap)preferences.variable_1_list.get(0);
    }


    /**
     * Returns the connection's saved Excel file names, or nullArray, {""}, when the connection has
     * no entry.
     */
    public static String[] getExcelFileName(String connectionName) {
        
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
        
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getExcelFileName();
        } else {
            return nullArray;
        }

    }


    /**
     * Ignores null or empty names, so this path never stores the empty string that nullArray
     * contains.
     */
    public static void saveExcelFileName(String connectionName,String excelFileName) {

        if ((excelFileName != null) && (!excelFileName.equals(""))) {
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


    /**
     * LDIF import names, with the same nullArray fallback as the other file-name getters.
     */
    public static String[] getLdifImportFileName(String connectionName) {

        if (preferences.connectionSpecificMap.containsKey(connectionName)) {

            ConnectionPreferences connectionPreferences;

            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getLdifImportFileName();
        } else {
            return nullArray;
        }
    }


    /**
     * Skips null or empty names, then creates the entry when missing.
     */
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


    /**
     * Saved LDIF export names; {""} when the connection has no entry.
     */
    public static String[] getLdifFileName(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;

            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);

            return connectionPreferences.getLdifFileName();
        } else {
            return nullArray;
        }
    }


    /**
     * Skips null or empty names, like the Excel and import savers.
     */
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
     * Keeps up to five recent update-statement file names per connection, newest first. An
     * existing copy is removed, the name goes in at index 0, and index 5 is dropped once six are
     * present. Example: [a,b,c,d,e] after saving c becomes [c,a,b,d,e]; then saving f gives
     * [f,c,a,b,d,e], trimmed to [f,c,a,b,d].
     */
    static public void saveUpdateStatementFileName(String connectionName, String fileName){
        if ((fileName != null) && (!fileName.equals(""))) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2) getNewConnectionsMap().get(connectionName);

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

        // Also recorded in the shared SQL statement list. This runs even for null or empty names,
        // and saveSqlStatementFileName repeats the check and does nothing in that case.
        saveSqlStatementFileName(connectionName ,fileName);
    }


     /**
      * Returns the list as a new array in stored order, newest first; nullArray when there is no
      * entry or no list.
      */
     static public String[] getUpdateStatementFileName(String connectionName){
        if (getNewConnectionsMap().containsKey(connectionName)) {

            ConnectionPreferences2 connectionPreferences2;

            connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

            if (connectionPreferences2.variable_1_list != null) {

                String[]  retArray = new String[connectionPreferences2.variable_1_list.size()];

                return (String[])connectionPreferences2.variable_1_list.toArray(retArray);

            }
        }

        return nullArray;
    }


     /**
      * The general SQL statement list, kept in variable_3_list. It is fed directly and also by the
      * update, insert and delete savers, so it mixes all three, with the same five-entry,
      * newest-first rule.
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


     /**
      * Copies variable_3_list into a new String array, newest first; {""} when nothing is stored.
      */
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
      * Insert-statement names are kept in variable_2_list under the same five-entry rule, and are
      * then added to the shared SQL list.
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
        ReadWriteFileSingleton.saveSqlStatementFileName(connectionName ,fileName);
    }


     /**
      * PDF file names are kept in variable_5_list; {""} when nothing is stored.
      */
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
      * Same five-entry list as the other savers, but PDF names are not added to the shared SQL
      * statement list.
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


          /**
           * Delete-statement names are kept in variable_4_list.
           */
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
      * Delete-statement names follow the same five-entry rule and are also added to the shared SQL
      * list.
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
   
    
    /**
     * Reads variable_2_list, the list saveInsertStatementFileName fills.
     */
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
     * Saved search bases from ConnectionPreferences; {""} when the connection has no entry.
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
     * Passes the value on without an empty check, so how blanks and duplicates are handled depends
     * on addToSearchBase.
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


    /**
     * Saved LDAP filters; {""} when the connection has no entry.
     */
    public static String[] getConnectionFilter(String connectionName) {

       ConnectionPreferences connectionPreferences;

        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getFitler();
        } else {
            return nullArray;
        }
    }


    /**
     * File filters, with the same nullArray fallback.
     */
    public static String[] getFileFilter(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getFileFitler();
        } else {
            return nullArray;
        }
    }


    /**
     * Excel file filters, with the same nullArray fallback.
     */
    public static String[] getExcelFileFilter(String connectionName) {
        if (preferences.connectionSpecificMap.containsKey(connectionName)) {
            ConnectionPreferences connectionPreferences;
            connectionPreferences = (ConnectionPreferences)preferences.connectionSpecificMap.get(connectionName);
            return connectionPreferences.getExcelFileFitler();
        } else {
            return nullArray;
        }
    }


    /**
     * LDIF file filters, with the same nullArray fallback.
     */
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
      * An entry whose list is null or empty falls back to defaultFilterArray, {"(objectclass=*)"},
      * not to nullArray as the other getters do.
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
      * variable_7_list holds two String arrays: index 0 is the user attributes and index 1 the
      * operational ones, written together by setAllUserAttr. Without a stored list, the static
      * allUserAttr array itself is returned, so changing the result would change the default for
      * every connection.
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
      * Needs at least two stored elements. Otherwise the static operationalAttr default is
      * returned, which checkOperationalAttribute then uses.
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
      * Does nothing unless both arrays are non-null. For an existing entry, slot 0 and slot 1 are
      * replaced in place and any later elements are kept. Example: [u, o] becomes [u2, o2], and an
      * empty list becomes [u2, o2] as well.
      */
     public static void setAllUserAttr(String connectionName,String[] allUserAttrArray,String[] operationalAttr){
         
        if ((allUserAttrArray !=null) && (operationalAttr!=null)) {
            if (getNewConnectionsMap().containsKey(connectionName)) {
                ConnectionPreferences2 connectionPreferences2;

                connectionPreferences2 = (ConnectionPreferences2)getNewConnectionsMap().get(connectionName);

                if (connectionPreferences2.variable_7_list == null){
                    connectionPreferences2.variable_7_list = new ArrayList();
                }
                
                // Removing before inserting at 0 replaces the old user array instead of pushing it
                // to index 1.
                if (connectionPreferences2.variable_7_list.size() >0) {
                    connectionPreferences2.variable_7_list.remove(0);

                } 
                
                connectionPreferences2.variable_7_list.add(0,allUserAttrArray);
                
                if (connectionPreferences2.variable_7_list.size() >1) {
                    connectionPreferences2.variable_7_list.remove(1);
                } 
                
                // Inserted at 1 after the old slot 1 was removed, so index 1 always holds the
                // operational array that getAllOperationalAttr reads.
                connectionPreferences2.variable_7_list.add(1, operationalAttr);

            } else {
                ConnectionPreferences2 connectionPreferences2;
                connectionPreferences2 = new ConnectionPreferences2();

                if (connectionPreferences2.variable_7_list == null){
                    connectionPreferences2.variable_7_list = new ArrayList();
                
                    connectionPreferences2.variable_7_list.add(0,allUserAttrArray);
                    connectionPreferences2.variable_7_list.add(1, operationalAttr);
                }
                getNewConnectionsMap().put(connectionName,connectionPreferences2);
            }
        }
    }




  /**
   * Records a PDF filter for the connection. Null, empty and the match-all filter, compared
   * ignoring case, are not recorded.
   */
  public static void savePdfFileFilter(String connectionName, String filterString, String rawFilter){
    if (filterString == null || filterString.equals("") || filterString.equalsIgnoreCase("(objectclass=*)")){
      return;
    }

    if (ReadWriteFileSingleton.getNewConnectionsMap().containsKey(connectionName)){
      ConnectionPreferences2 connectionPreferences2 = (ConnectionPreferences2) ReadWriteFileSingleton.getNewConnectionsMap().get(connectionName);
      if (connectionPreferences2.variable_6_list == null){
        connectionPreferences2.variable_6_list = new ArrayList();
      }else{
        // The filter moves to the front, the list is cut back at index 5, and "(objectclass=*)" is
        // appended again when missing. Example: [f1,f2,f3,f4,(objectclass=*)] plus f5 gives six
        // entries; index 5, the default, is removed and then appended again, leaving
        // [f5,f1,f2,f3,f4,(objectclass=*)].
        if (connectionPreferences2.variable_6_list.contains(filterString)){
          connectionPreferences2.variable_6_list.remove(filterString);
        }
        connectionPreferences2.variable_6_list.add(0, filterString);
        if (connectionPreferences2.variable_6_list.size() > 5){
          connectionPreferences2.variable_6_list.remove(5);
        }
        // Keeps the match-all filter in the list, at the end, so it stays offered after the newer
        // filters.
        if (!connectionPreferences2.variable_6_list.contains("(objectclass=*)")){
          connectionPreferences2.variable_6_list.add("(objectclass=*)");
        }
      }
    }else{
      ConnectionPreferences2 connectionPreferences2 = new ConnectionPreferences2();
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
      // A new entry always ends up holding the match-all filter.
      if (!connectionPreferences2.variable_6_list.contains("(objectclass=*)")){
        connectionPreferences2.variable_6_list.add("(objectclass=*)");
      }
      ReadWriteFileSingleton.getNewConnectionsMap().put(connectionName, connectionPreferences2);
    }
  }


  /**
   * Raw filters are stored in step with the filters by saveConnectionFilter; {""} when the
   * connection has no entry.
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
   * Stores the filter and its raw form together, so the two lists grow in step.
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
   * Records only the filter; the rawFilter argument is not stored by this method.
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


  /**
   * Excel file filter; same create-on-first-use pattern.
   */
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


  /**
   * LDIF file filter; same pattern.
   */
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
   * A single text filter per connection, replaced on each call rather than kept as a list.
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
   * Returns null, not "", when the connection has no entry.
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
   * The monitor filter is kept in string_variable_1 of ConnectionPreferences.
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
   * Returns null when the connection has no entry.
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
   * Clears the CSV form data of an existing entry and then seeds the default returning attributes
   * again. A connection without an entry is left alone.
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
   * Reads a global flag, not a per-connection one.
   */
  public static boolean getAddressRawDataFlag(){
    return preferences.addressEditorRawValue;
  }


  /**
   * Changes memory only; it reaches disk with the next preferences save.
   */
  public static void saveAddressRawDataFlag(boolean set){
    preferences.addressEditorRawValue = set;
  }


  /**
   * Seeds the map from syntax OID to EditorDescription when it holds fewer than two entries, so a
   * saved map that has entries is left alone. Each value names one of the editor constants.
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


	
	/**
	 * Looks the attribute up in order: the operational list, then the attribute map by lower-cased
	 * name, then the syntax map by OID, otherwise the empty string. Example: "createTimeStamp"
	 * with the default lists gives "Operational" even if an attribute editor exists for it. A null
	 * attributeName skips every check and returns "".
	 */
	public static String getAttributeDescription(String syntaxOID, String attributeName, String connectionName)
	{
		if (attributeName != null)
		{		
			// Check if it's operational
	
			if (ReadWriteFileSingleton.checkOperationalAttribute(attributeName, connectionName))
			{
				return "Operational";
			}
			
			// Check attribute first
			
			EditorDescription editorDescription = (EditorDescription)ReadWriteFileSingleton.preferences.attributeEditors.get(attributeName.toLowerCase());
			if (editorDescription != null)
			{
				return editorDescription.description;
			}
			else
			{
				// Now check syntax
				
				editorDescription = (EditorDescription)ReadWriteFileSingleton.preferences.syntaxEditors.get(syntaxOID);
				if (editorDescription != null)
				{
					return editorDescription.description;
				}
			}
		}
		return "";
	}
	
	
	/**
	 * Same lookup order without the operational check, returning the editor name. Attribute
	 * entries win over syntax entries, so "userPassword" gets "Password Editor" whatever its
	 * syntax OID.
	 */
	public static String getValueEditor(String syntaxOID, String attributeName, String connectionName)
	{
		if (attributeName != null)
		{
			EditorDescription editorDescription = (EditorDescription)ReadWriteFileSingleton.preferences.attributeEditors.get(attributeName.toLowerCase());
			if (editorDescription != null)
			{
				return editorDescription.valueEditors;
			}
			else
			{
				editorDescription = (EditorDescription)ReadWriteFileSingleton.preferences.syntaxEditors.get(syntaxOID);
				if (editorDescription != null)
				{
					return editorDescription.valueEditors;
				}
			}
		}
		return "";
	}
	
	
	/**
	 * Fills the map only when it is empty. The keys are lower-cased names, which matches the
	 * toLowerCase lookups in getAttributeDescription and getValueEditor. The EditorDescription
	 * keeps the display spelling in its first argument.
	 */
	public static void createAttributeMap()
	{
		if (ReadWriteFileSingleton.preferences.attributeEditors.size() == 0)
		{
		ReadWriteFileSingleton.preferences.attributeEditors.put("userpassword".toLowerCase(), new EditorDescription("userPassword", "userpassword", "Password Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put("objectclass".toLowerCase(), new EditorDescription("ObjectClass", "objectClass", "Text Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("jpegphoto".toLowerCase(), new EditorDescription("jpegPhoto", "jpegPhoto", "Image Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("photo".toLowerCase(), new EditorDescription("photo", "photo", "Image Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("unknowntype".toLowerCase(), new EditorDescription("Text", "unknownType", "Text Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("userAccountControl".toLowerCase(), new EditorDescription("userAccountControl", "userAccountControl", "AD UserAccountControl Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaAcctFlags".toLowerCase(), new EditorDescription("sambaAcctFlags", "sambaAcctFlags", "Samba Account Flags", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sAMAccountType".toLowerCase(), new EditorDescription("sAMAccountType", "sAMAccountType", "AD SAMAccountType Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("unicodePwd".toLowerCase(), new EditorDescription("unicodePwd", "unicodePwd", "Text Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("groupType".toLowerCase(), new EditorDescription("groupType", "groupType", "Group Type Editor", false));
	
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("maxPwdAge".toLowerCase(), new EditorDescription("maxPwdAge", "maxPwdAge", "Nano 100 Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("minPwdAge".toLowerCase(), new EditorDescription("minPwdAge", "minPwdAge", "Nano 100 Editor", false));
	
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("primaryGroupID".toLowerCase(), new EditorDescription("primaryGroupID", "primaryGroupID", "Primary Group Id Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("pwdProperties".toLowerCase(), new EditorDescription("pwdProperties", "pwdProperties", "Password Properties Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("lockOutObservationWindow".toLowerCase(), new EditorDescription("lockOutObservationWindow", "lockOutObservationWindow", "Nano 100 Editor", false));
	
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("lockoutDuration".toLowerCase(), new EditorDescription("lockoutDuration", "lockoutDuration", "Nano 100 Editor", false));
	
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("forceLogoff".toLowerCase(), new EditorDescription("forceLogoff", "forceLogoff", "Nano 100 Editor", false));
	
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("uSNChanged".toLowerCase(), new EditorDescription("uSNChanged", "uSNChanged", "Text Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("uSNCreated".toLowerCase(), new EditorDescription("uSNCreated", "uSNCreated", "Text Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("modifiedCount".toLowerCase(), new EditorDescription("modifiedCount", "modifiedCount", "Integer Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaLogoffTime".toLowerCase(), new EditorDescription("sambaLogoffTime", "sambaLogoffTime", "Unix Time Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaLogonTime".toLowerCase(), new EditorDescription("sambaLogonTime", "sambaLogonTime", "Unix Time Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaKickoffTime".toLowerCase(), new EditorDescription("sambaKickoffTime", "sambaKickoffTime", "Unix Time Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaPwdMustChange".toLowerCase(), new EditorDescription("sambaPwdMustChange", "sambaPwdMustChange", "Unix Time Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("sambaPwdLastSet".toLowerCase(), new EditorDescription("sambaPwdLastSet", "sambaPwdLastSet", "Unix Time Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("objectSid".toLowerCase(), new EditorDescription("objectSid", "objectSid", "AD SID Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("objectGUID".toLowerCase(), new EditorDescription("objectGUID", "objectGUID", "AD GUID Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("msExchMailboxGuid".toLowerCase(), new EditorDescription("msExchMailboxGuid", "msExchMailboxGuid", "AD GUID Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("replicationSignature".toLowerCase(), new EditorDescription("replicationSignature", "replicationSignature", "AD GUID Editor", false));
		
		ReadWriteFileSingleton.preferences.attributeEditors.put
			("msExchMailboxSecurityDescriptor".toLowerCase(), new EditorDescription("msExchMailboxSecurityDescriptor", "msExchMailboxSecurityDescriptor", "File/Hex Dialog", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("userCertificate".toLowerCase(), new EditorDescription("userCertificate", "userCertificate", "Certificate Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("userCertificate;binary".toLowerCase(), new EditorDescription("userCertificate;binary", "userCertificate;binary", "Certificate Editor", false));	
		ReadWriteFileSingleton.preferences.attributeEditors.put("userPKCS12".toLowerCase(), new EditorDescription("userPKCS12", "userPKCS12", "Certificate Editor", false));
		ReadWriteFileSingleton.preferences.attributeEditors.put("userSMIMECertificate".toLowerCase(), new EditorDescription("userSMIMECertificate", "userSMIMECertificate", "Certificate Editor", false));
		}
	}

	/**
	 * Copies the attribute-editor values into an array of exactly the right size and sorts it in
	 * place. Because the array is large enough, toArray fills and returns retArray itself, so the
	 * sort applies to the array that is returned. The sort uses natural order, so
	 * EditorDescription must be Comparable.
	 */
	public static EditorDescription[] createEditorArray()
	{
		EditorDescription[] retArray = new EditorDescription[ReadWriteFileSingleton.preferences.attributeEditors.size()];
		
		Arrays.sort(ReadWriteFileSingleton.preferences.attributeEditors.values().toArray(retArray));
		return retArray;
	}
	
	/**
	 * Same as createEditorArray, for the syntax map.
	 */
	public static EditorDescription[] createSyntaxArray()
	{
		EditorDescription[] retArray = new EditorDescription[ReadWriteFileSingleton.preferences.syntaxEditors.size()];
		
		Arrays.sort(ReadWriteFileSingleton.preferences.syntaxEditors.values().toArray(retArray));
		return retArray;
	}

	/**
	 * @return Returns the attributeColorArray.
	 */
	public static RGB[] getAttributeColorArray()
	{
		// Returns the stored array itself, so writing into it changes the colours used from then
		// on.
		return preferences.attributeColorArray;
	}

	/**
	 * @param colorArray The attributeColorArray to set.
	 */
	public void setAttributeColorArray(RGB[] colorArray)
	{
		// An instance method that replaces the shared array; the color getters read it on every
		// call.
		ReadWriteFileSingleton.preferences.attributeColorArray = colorArray;
	}

	/**
	 * Positions in attributeColorArray as used here: 0 for objectClass, 3 for operational, 1 for
	 * required, 4 for a new value, 2 for everything else, and 5 for the size-limit marker. The
	 * checks run in that order, so an operational attribute that is also required gets colour 3.
	 * This method needs at least five entries.
	 */
	public static Color getAttributeColor(String attributeName, boolean required, boolean newValue, String connectionName)
	{
		// objectclass
		if (attributeName.equalsIgnoreCase("objectclass"))
		{
			return SWTResourceManager.getColor(preferences.attributeColorArray[0]);
		}
		
		if (checkOperationalAttribute(attributeName, connectionName))
		{
			return SWTResourceManager.getColor(preferences.attributeColorArray[3]);
		}
		
		if (required)
		{
			return SWTResourceManager.getColor(preferences.attributeColorArray[1]);
		}
		if (newValue)
		{
			return SWTResourceManager.getColor(preferences.attributeColorArray[4]);
		}
		return SWTResourceManager.getColor(preferences.attributeColorArray[2]);
	}

	/**
	 * Same slot 4 that getAttributeColor uses for new values.
	 */
	public static Color getNewAttributeColor()
	{
		return SWTResourceManager.getColor(preferences.attributeColorArray[4]);
	}

	/**
	 * Slot 5, so the array needs six entries for this method.
	 */
	public static Color getSizeLimitColor()
	{
		return SWTResourceManager.getColor(preferences.attributeColorArray[5]);
	}

	/**
	 * Returns null when neither bold nor italic is set, leaving the choice of font to the caller.
	 */
	public static Font GetFontForSizeLimit(int fontSize)
	{
		if (preferences.errorSizeLimitBold && preferences.errorSizeLimitItalic)
			return SWTResourceManager.getFont("sizelimitBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
		else if (preferences.errorSizeLimitBold)
			return SWTResourceManager.getFont("sizelimitBoldFont", fontSize, SWT.BOLD);
		else if (preferences.errorSizeLimitItalic)
			return SWTResourceManager.getFont("sizelimitItalicFont", fontSize, SWT.ITALIC);
		return null;
	}


	/**
	 * Same precedence as getAttributeColor: objectClass, operational, required, new, then
	 * optional. Each category has its own bold and italic flags, and each returns null when
	 * neither is set.
	 */
	public static Font GetFontForAttribute(String attributeName, int fontSize, boolean required, boolean newValue,  String connectionName)
	{
		// objectclass
		if (attributeName.equalsIgnoreCase("objectclass"))
		{
			if (preferences.objectClassAttributeBold && preferences.objectClassAttributeItalic)
		  		return SWTResourceManager.getFont("objectClassBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
			else if (preferences.objectClassAttributeBold)
				return SWTResourceManager.getFont("objectClassBoldFont", fontSize, SWT.BOLD);
			else if (preferences.objectClassAttributeItalic)
				return SWTResourceManager.getFont("objectClassBoldItalic",  fontSize, SWT.ITALIC);
			return null;
		}
		if (checkOperationalAttribute(attributeName, connectionName))
		{
			if (preferences.operationalAttributeBold && preferences.operationalAttributeItalic)
				return SWTResourceManager.getFont("operationalAttributeBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
			else if (preferences.operationalAttributeBold)
		  	return SWTResourceManager.getFont("operationalAttributeBoldFont", fontSize, SWT.BOLD);
			else if (preferences.operationalAttributeItalic)
		    return SWTResourceManager.getFont("operationalAttributeBoldItalic",  fontSize, SWT.ITALIC);
			return null;
		}
		if (required)
		{
			if (preferences.requiredAttributeBold && preferences.requiredAttributeItalic)
				return SWTResourceManager.getFont("requiredAttributeBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
		  else if (preferences.requiredAttributeBold) 
				return SWTResourceManager.getFont("requiredAttributeBoldFont", fontSize, SWT.BOLD);
			else if (preferences.requiredAttributeItalic)
				return SWTResourceManager.getFont("requiredAttributeBoldItalic",  fontSize, SWT.ITALIC);
			return null;
		}
		if (newValue)
		{
			if (preferences.newAttributeBold && preferences.newAttributeItalic)
		  	return SWTResourceManager.getFont("newAttributeBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
			else if (preferences.newAttributeBold) 
		  	return SWTResourceManager.getFont("newAttributeBoldFont", fontSize, SWT.BOLD);
			else if (preferences.newAttributeItalic)
		    return SWTResourceManager.getFont("newAttributeBoldItalic",  fontSize, SWT.ITALIC);
			return null;
		}
		
		if (preferences.optionalAttributeBold && preferences.optionalAttributeItalic)
	  	return SWTResourceManager.getFont("optionalAttributeBoldItalicFont", fontSize, SWT.BOLD | SWT.ITALIC);
		else if (preferences.optionalAttributeBold) 
	  	return SWTResourceManager.getFont("optionalAttributeBoldFont", fontSize, SWT.BOLD);
		else if (preferences.optionalAttributeItalic)
	    return SWTResourceManager.getFont("optionalAttributeBoldItalic",  fontSize, SWT.ITALIC);
		return null;
	}

	/**
	 * @return Always true; the edit border is always shown.
	 */
	public static boolean getEditBorder()
	{
		return true;
	}

	/**
	 * @param showEditBorder The editBorder to set.
	 */
	public static void setEditBorder(boolean showEditBorder)
	{
		preferences.showEditBorder = showEditBorder;
	}

	/**
	 * Keeps up to ten host names, newest first. Example: with ten names stored, adding an eleventh
	 * puts it at index 0 and removes index 10, the oldest; adding a name already present only
	 * moves it to the front.
	 */
	public static void sethostNames(String hostName)
	{
		if (preferences.hostNames.contains(hostName))
		{
			preferences.hostNames.remove(hostName);
		}
		preferences.hostNames.add(0, hostName);
		if (preferences.hostNames.size() > 10)
			preferences.hostNames.remove(10);
	}

	/**
	 * Copies the host list into a new array, newest first.
	 */
	public static String[] gethostNames()
	{
		String[] retArray = new String[preferences.hostNames.size()];
		return (String[])preferences.hostNames.toArray(retArray);
	}

	/**
	 * Compares the name ignoring case against the connection's operational list, or the default
	 * list when none is stored.
	 */
	public static boolean checkOperationalAttribute(String attributeName, String connectionName)
	{
		String[] operationalAttributesArrray = getAllOperationalAttr(connectionName);
		for (int k = 0; k < operationalAttributesArrray.length; k++)
		{
			if (attributeName.equalsIgnoreCase(operationalAttributesArrray[k]))
				return true;
		}
		return false;
	}

	/**
	 * The current connection name is stored in Preferences, so it persists across runs once saved.
	 */
	public static String getConnectionName()
	{
		return preferences.currentConnectionName;
	}

	public static void setConnectionNamae(String connectionName)
	{
		preferences.currentConnectionName = connectionName;
	}

	public static boolean getShowSSLTip()
	{
		return preferences.showSSLTip;
	}


	public static void setShowSSLTip(boolean sslTip)
	{
		preferences.showSSLTip = sslTip;
	}

	public static boolean getShowLdifTip()
	{
		return preferences.showLdifTip;
	}


	public static void setShowLdifTip(boolean ldifTip)
	{
		preferences.showLdifTip = ldifTip;
	}

	public static boolean getReadOnlyMode()
	{
		return preferences.readOnlyMode;
	}


	public static void setReadOnlyMode(boolean readOnly)
	{
		preferences.readOnlyMode = readOnly;
	}


	public static boolean getConfirmElementDelete()
	{
		return preferences.confirmDelete;
	}


	public static void setConfirmElementDelete(boolean confirmDelete)
	{
		preferences.confirmDelete = confirmDelete;
	}

	public static boolean getConfirmElementMove()
	{
		return preferences.confirmMove;
	}


	public static void setConfirmElementMove(boolean confirmMove)
	{
		preferences.confirmMove = confirmMove;
	}


	
	public static boolean getConfirmElementCopy()
	{
		return preferences.confirmCopy;
	}


	public static void setConfirmElementCopy(boolean confirmCopy)
	{
		preferences.confirmCopy = confirmCopy;
	}


	public static boolean getConfirmAttributeDelete()
	{
		return preferences.confirmDeleteAttribute;
	}


	public static void setConfirmAttributeDelete(boolean confirmDelete)
	{
		preferences.confirmDeleteAttribute = confirmDelete;
	}

	
	/**
	 * The password is stored encrypted, except the default "changeit", which is kept as plain text
	 * and returned unchanged. A stored value that fails to decrypt also yields "changeit".
	 */
	public static String getServerKeyStorePassword()
	{
		if (preferences.serverKeyStorePassword.equals("changeit"))
			return preferences.serverKeyStorePassword;
		try
		{	
			return EncryptDecrypt.decryptPassword(preferences.serverKeyStorePassword);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "changeit";
		}
	}


	/**
	 * If encryption fails, the stored value falls back to the plain default, so the getter then
	 * returns "changeit" rather than the requested password.
	 */
	public static void setServerKeyStorePassword(String newPassword)
	{
		try
		{
			String newEncryptedPassword = EncryptDecrypt.encryptPassword(newPassword);
			preferences.serverKeyStorePassword = newEncryptedPassword;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			preferences.serverKeyStorePassword = "changeit";
		}
	}


	/**
	 * Same scheme as the server password, with "changeit" as the value stored on failure.
	 */
	public static void setClientKeyStorePassword(String newPassword)
	{
		try
		{
			preferences.clientKeyStorePassword = EncryptDecrypt.encryptPassword(newPassword);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			preferences.clientKeyStorePassword = "changeit";
		}
	}


	/**
	 * Here the plain default that is passed through, and the value returned on a decryption
	 * failure, is "passphrase".
	 */
	public static String getClientKeyStorePassword()
	{
		if (preferences.clientKeyStorePassword.equals("passphrase"))
			return preferences.clientKeyStorePassword;
		try 
		{
			return  EncryptDecrypt.decryptPassword(preferences.clientKeyStorePassword);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "passphrase";
		}
	}

	/**
	 * The date format pattern, given its default in setValuesCreatedAfter2Release when it is
	 * empty.
	 */
	public static String getFormatDate()
	{
		return preferences.string_variable_2;
	}


	public static boolean formatDates()
	{
		return preferences.variable_4;
	}

	/**
	 * Returns the first entry of variable_2_list if there is one, otherwise the current working
	 * directory. new File("t.tmp") creates no file: its absolute path is <cwd>/t.tmp, and the
	 * parent of that is <cwd>.
	 */
	public static String getInstallationLocation()
	{
		if (preferences.variable_2_list != null && preferences.variable_2_list.size() > 0)
		{
			return preferences.variable_2_list.get(0).toString();
		}	
		return new File((new File("t.tmp")).getAbsolutePath()).getParentFile().getAbsolutePath();
	}


	/**
	 * Records the working directory once, only while the list is empty; later calls keep the first
	 * value.
	 */
	public static void setInstallationLocation()
	{
		if (preferences.variable_2_list != null && preferences.variable_2_list.size() == 0)
		{
			preferences.variable_2_list.add(new File((new File("t.tmp")).getAbsolutePath()).getParentFile().getAbsolutePath());
		}	
	}

	
//		pdf prefrences
	public static  PdfExportPreferences getPdfPreferences()
	{
		// Slot 0 of variable_5_list holds the PdfExportPreferences. When the list is empty, a
		// default is stored there through setPdfPreferences.
		if (preferences.variable_5_list != null && preferences.variable_5_list.size() > 0)
		{
			return (PdfExportPreferences)preferences.variable_5_list.get(0);
		}	
		PdfExportPreferences pdfExportPreferences = new PdfExportPreferences();
		ReadWriteFileSingleton.setPdfPreferences(pdfExportPreferences);
		return new PdfExportPreferences();
	}

	/**
	 * Keeps a single stored object: it fills an empty list, or removes the first element and
	 * appends the new one. A null list is left alone.
	 */
	public static  void setPdfPreferences(PdfExportPreferences pdfExportPrefrences)
	{
		if (preferences.variable_5_list != null && preferences.variable_5_list.size() == 0)
		{
			preferences.variable_5_list.add(pdfExportPrefrences);
		}
		else if (preferences.variable_5_list != null)
		{
			preferences.variable_5_list.remove(0);
			preferences.variable_5_list.add(pdfExportPrefrences);
		}
			
	}

//	Activation object 
	public static ActivationObject getActivationObject()
	{
		// Creates an ActivationObject when none is stored. Otherwise a stored object that records
		// a computer name or MAC address is replaced when neither value matches the current
		// machine; the replacement keeps only the start and expiration dates. Example: recorded
		// name "A", no MAC, current name "B" gives a replacement; current name "A" keeps the
		// stored object.
		if (preferences.variable_4_list != null && preferences.variable_4_list.size() == 0)
		{
			preferences.variable_4_list.add(0, new ActivationObject());
		}
		else
		{	
			ActivationObject ao = (ActivationObject)preferences.variable_4_list.get(0);
			if ((ao.computerName != null || ao.macAddress != null) && 
				   ((CommonUtil.getComputerName() == null || ao.computerName == null || !ao.computerName.equals(CommonUtil.getComputerName())) &&
					(ao.macAddress == null || CommonUtil.getMacAddress() == null || !ao.macAddress.equals(CommonUtil.getMacAddress() ))))
			{
				preferences.variable_4_list.remove(0);
				preferences.variable_4_list.add(0, new ActivationObject(ao.getStartDate(), ao.getActivationExpirationDate()));
			}
		}	
		return (ActivationObject)preferences.variable_4_list.get(0);
	}

	/**
	 * Checks the license file. A missing file gives false. A serial line that matches this machine
	 * gives true, copying the license fields into preferences the first time. Otherwise the first
	 * line is compared by ActivationCodeEncrytion, and on success the file is rewritten, the
	 * activation object is updated and preferences are saved.
	 */
	public static boolean verifyLicenseAll()
	{
		boolean activationResults = false;
		try
		{
			File file = new File(ReadWriteFileSingleton.macLicenseFileName);
			if (!file.exists())
				return false;
			String[] macFileArray = readMacLicenseFile();
			
			String licenseString = macFileArray[0];
			try
			{
				// Index 3 is the encrypted serial line, present only in files written with
				// windowsPlatform false.
				String serialNumber = macFileArray[3];
				if (serialNumber != null)
				{
					if (checkIfSerialNumberMatch(serialNumber))
					{
						// variable_7 marks that the license fields have already been copied, so
						// the save below runs only the first time.
						if (!preferences.variable_7)
						{
							preferences.trialVersion = false;
							preferences.variable_7 = true;
							preferences.licensekey = macFileArray[1];
							setLicenseExpirationDate(macFileArray[2]);
							ReadWriteFileSingleton.serializePreferences();
						}
						return true;
						
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Second path: the first line of the file is compared by compareActivationCodeMac.
			activationResults = ActivationCodeEncrytion.compareActivationCodeMac(licenseString);
			if (!activationResults)
			{
				System.out.println("License File not valid for : " + CommonUtil.getComputerName() + ",verifying another way..");
				return activationResults;
			}
			
			if (activationResults)
			{
				try
				{
					// Rewrites the file in the layout that includes the serial line when one is
					// available, so a later call can take the serial path above.
					writeMacLicenseFile(ActivationCodeEncrytion.getEmailString(""), preferences.licensekey, getLicenseExpirationDate(), false);
				}
				catch (Exception ee)
				{
					ee.printStackTrace();
				}
				// Records this machine's name and MAC address on the activation object.
				// getActivationObject compares them on later calls to decide whether to keep it.
				ActivationObject ao = ReadWriteFileSingleton.getActivationObject();
				ao.setLicenseActivated(true);
				ao.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				ao.setComputerName(CommonUtil.getComputerName());
				preferences.trialVersion = false;
				preferences.variable_7 = true;
				preferences.licensekey = macFileArray[1];
				setLicenseExpirationDate(macFileArray[2]);
				try
				{
					ao.setMacAddress(CommonUtil.getMacAddress());
				}
				catch (Exception e)
				{
				}					
				// Saves the license fields and the activation object together with the rest of the
				// preferences.
				ReadWriteFileSingleton.serializePreferences();
				
				try
				{
					System.out.println("Valid License for MAC Address: " +CommonUtil.getMacAddressNoNull());
				}
				catch (Exception e)
				{
				}					
			}
			return activationResults;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
		return activationResults;
	}

	/**
	 * Decrypts the stored serial and compares it with the current machine's. Exceptions from
	 * decryption reach the caller, and verifyLicenseAll catches them.
	 */
	public static boolean checkIfSerialNumberMatch(String serialNumber) throws Exception
	{		
		return  EncryptDecrypt.decryptPasswordEnterprise(serialNumber).equals(CommonUtil.getMacLinuxSerialNumber());
	}

	
	/**
	 * A single-slot list; the empty string when unset.
	 */
	public static String getLicenseExpirationDate()
	{
		if (preferences.variable_3_list != null && preferences.variable_3_list.size() > 0)
		{
			return (String)preferences.variable_3_list.get(0).toString();
		}
		return "";
	}

	
	/**
	 * Keeps exactly one element: adds to an empty list, or clears the list and adds.
	 */
	public static void setLicenseExpirationDate(String expirationDate)
	{
		if (preferences.variable_3_list != null && preferences.variable_3_list.size() == 0)
		{
			preferences.variable_3_list.add(expirationDate);
		}
		else if (preferences.variable_3_list != null)
		{
			preferences.variable_3_list.clear();
			preferences.variable_3_list.add(expirationDate);
		}
	}



	/**
	 * Parses the stored text. Null or non-numeric text is reset to "300" and 300 is returned, so
	 * the stored value is repaired as a side effect.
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
	 * Same repair pattern, with "1000" as the default page size.
	 */
	public static int getPageSizeLimit() {

		try {
			return Integer.parseInt(preferences.string_variable_4);
		} catch (Exception e) {
			preferences.string_variable_4 = "1000";
			return Integer.parseInt(preferences.string_variable_4);
		}
	}


	/**
	 * Reads variable_5, a global flag given true by default in setValuesCreatedAfter2Release.
	 */
	public static boolean getLdapPagedResultControlFlag() {
		return preferences.variable_5;
	}


	public static boolean getDateFormatFlag() {

		return preferences.variable_5;

	}


	/**
	 * Runs once per Preferences object: the first call adds a marker to variable_6_list and clears
	 * the ConnectionPreferences2 map, and later calls find the marker and do nothing.
	 */
	public static void resetConnectionProperties() {
		if (preferences.variable_6_list.size() == 0) {
			preferences.variable_6_list.add(new String("1"));
			removeAllFromConnectionMap();
		}
	}


	/**
	 * Keeps a single Boolean in variable_8_list, replacing any earlier value.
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
	 * Defaults to true until a value is stored.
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
			// The version text must parse as a double. "5.2" passes, while text with a second dot
			// throws NumberFormatException, which is printed and skips only this block.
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
				if (!preferences.attributeEditors.containsKey("memberUid".toLowerCase()))
					preferences.attributeEditors.put("memberUid".toLowerCase(), new EditorDescription("memberUid", "memberUid", "Text Editor", false));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty string_variable_8 marks settings that were never given defaults. Setting it to
		// "false" here stops this block from running again.
		if (preferences.string_variable_8 != null) {
			if (preferences.string_variable_8.equals("")) {
				preferences.string_variable_8 = "false";
				preferences.variable_8 = true;
				preferences.string_variable_7 = (new Boolean("false")).toString();
			}
		}

		// Likewise, an empty date format triggers the general defaults: page size 1000, group
		// search limit 300 and the date pattern, read back by getPageSizeLimit,
		// getGroupSearchTimeLimit and getFormatDate.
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

		// Each conditional put adds an entry only when it is missing, so values edited and saved
		// later are kept.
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

		// Unconditional, so this entry is written again on every start and replaces any saved
		// edit.
		preferences.syntaxEditors.put("1.3.6.1.4.1.1466.115.121.1.7.99911", new EditorDescription("UserPassword", "1.3.6.1.4.1.1466.115.121.1.7.99911",
				"Password Text Editor", false));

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

		// Keyed on sambaLogoffTime alone. When it is missing, all five samba time entries are
		// written, replacing any of the other four that were already present.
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

		// If any of the four keys tested is missing, all nine entries in this block are written,
		// replacing any saved versions.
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
	 * Keeps export ConnectionDOs per connection in variable_4_list, one per base DN, newest first.
	 * The first entry with the same base DN is removed, the new one goes to index 0, and index 50
	 * is dropped, so at most 50 remain.
	 */
	private static void addToConnectionDOForExport(ConnectionDO cDO, ConnectionPreferences cp) {

		boolean listContains = false;
		for (int i = 0; i < cp.variable_4_list.size(); i++) {
			ConnectionDO baseDO = (ConnectionDO) cp.variable_4_list.get(i);
			if (baseDO.getBaseDn().equals(cDO.getBaseDn())) {
				cp.variable_4_list.remove(baseDO);
				break;
			}
		}
		
		// Inserting at 0 makes getConnectionDOForExport find the newest entry for a base DN first.
		cp.variable_4_list.add(0,cDO);		
		
		if (cp.variable_4_list.size() > 50) {
			cp.variable_4_list.remove(50);
		}
	}


	/**
	 * Returns the first entry whose base DN equals the argument exactly, or null when none does.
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
	 * Returns null both when the connection has no entry and when no stored export matches the
	 * base DN.
	 */
	public static ConnectionDO getExportConnectionDO(String connectionName, String baseDn) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return getConnectionDOForExport(cp, baseDn);
		}
		return null;
	}


	/**
	 * Creates the connection's ConnectionPreferences when missing, then applies the same
	 * newest-first rule.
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
	 * Splits on the text "#42", which has no special characters as a regex, so it is matched
	 * literally. Null or "" gives null. Example: "ou=a#42ou=b" gives ["ou=a", "ou=b"].
	 */
	public static String[] getSpecificGroupSearchMembers(String toParse) { 
		if (toParse != null && (toParse == null || !toParse.equals(""))) {
			return toParse.split("#42");
		}
		return null;
	}


	/**
	 * Joins with "#42" between elements. Example: ["ou=a", "ou=b"] gives "ou=a#42ou=b". An empty
	 * array gives "", which reads back as null.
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
	 * Exact, case-sensitive match against the stored containers; false when none are stored.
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
	 * Appends the group at the end without a duplicate check, and creates the connection's entry
	 * when needed.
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
	 * Removes every occurrence of the group. Example: [a,b,c] without b gives [a,c]. Removing the
	 * only element stores "", which reads back as null.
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
		// Writes the shortened array back as one "#42"-joined string.
		setSpecificGroupContainers(connectionName, newArray);
	}


	/**
	 * The group containers are stored as a single string in string_variable_2 of
	 * ConnectionPreferences.
	 */
	public static String[] getSpecificGroupContainers(String connectionName) { 
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return getSpecificGroupSearchMembers(cp.string_variable_2);
		}
		
		return null;
	}


	/**
	 * Creates the connection's entry when missing; a null array stores null.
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
	 * Reads variable_1 of ConnectionPreferences; the default without an entry is false.
	 */
	public static boolean getSearchSpecificContainer(String connectionName) {
		if (preferences.connectionSpecificMap.containsKey(connectionName)) {
			ConnectionPreferences cp = (ConnectionPreferences) preferences.connectionSpecificMap.get(connectionName);
			return cp.variable_1;
		}
		return false;
	}


	/**
	 * Stores the flag, creating the entry when missing. Like every setter here, it changes memory
	 * only until the next save.
	 */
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
