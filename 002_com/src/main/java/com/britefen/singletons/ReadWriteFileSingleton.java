package com.britefen.singletons;

import com.britefen.StaticVersion;
import com.britefen.dos.HistoryDO;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.preferences.Preferences;
import com.britefen.util.CommonUtil;
import com.britefen.wizarddos.ConnectionDO;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class ReadWriteFileSingleton{

	private static ReadWriteFileSingleton instance = null;
	static String fileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "connections.dat";
	static String historyFileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "history.dat";
	static String fileNameBak = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "connections.dat.bak";
	static String scheulerlogs = StaticVersion.userHome + File.separator + StaticVersion.ldapAdminLogs + File.separator + "scheduler.log";
	static String macLicenseFileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "lic.dat";
	public static Preferences preferences;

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
	 * Lazily creates the single instance under the class lock. Building it loads the preferences
	 * into the static field that every static connection method below reads, so those methods need
	 * instance() to have been called first.
	 */
	public static synchronized ReadWriteFileSingleton instance()  {
		if (instance == null)   {
			instance = new ReadWriteFileSingleton(); 
		}
		return instance;
	}
	private ReadWriteFileSingleton() {
		preferences = loadConnectionFromFile(new File(ReadWriteFileSingleton.fileName));
		historySqlProcessed = false;
		createSyntaxMap();
		createAttributeMap();
		setValuesCreatedAfter2Release();
	}

	/**
	 * Nothing is removed now. Each file is only marked for deletion when the JVM exits, so the
	 * running program can still read and rewrite these files until shutdown.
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
	 * File layout, one value per line: license information, key, expiration date, then, only on
	 * non-Windows platforms with a serial number available, the encrypted serial as a fourth line.
	 * An existing file is overwritten.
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
	 * Writes the same layout as writeMacLicenseFile, overwriting the whole file, but prints no
	 * progress message.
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
	 * Always returns an array of four. Lines the file lacks stay null, so the fourth entry is null
	 * for files written on Windows. If the file is missing or unreadable, all four entries are
	 * null.
	 */
	public static String[] readMacLicenseFile() {
		BufferedReader in = null;
		String[] licenseInformation = new String[4];

		try {
			FileReader fstream = new FileReader(macLicenseFileName);
			in = new BufferedReader(fstream);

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
		return licenseInformation;
	}

	
	public static HashMap adToLdapMap = new HashMap();
	/**
	 * The map is filled on the first call that finds it empty. Later calls only look up the name,
	 * and names not in the map return null.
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
	 * Falls back to the .bak copy when the main file is missing. If neither file exists, or
	 * reading or the cast fails for any reason, a fresh default Preferences is returned without
	 * reporting an error.
	 */
	public static Preferences loadConnectionFromFile(File file)  {

		Preferences pf = new Preferences();
		ObjectInputStream objIn = null;
		FileInputStream fileIn = null;
		try {
			if (!file.exists()){
				file = new File(fileNameBak);
				if (!file.exists()){
					return pf;				
				}
			}
			fileIn = new FileInputStream(file);
			objIn = new ObjectInputStream(fileIn);

			pf = (Preferences)objIn.readObject();
		} catch (Exception ioe) {		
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

		return pf;
	}


	public static Object[] getConnectionList(){

		// Demo connections are added only while the list holds at most one entry and variable1 is
		// false. variable1 is then set to true, so they are added once per preferences object.
		// That flag is kept on disk only if the preferences are serialized afterwards.
		if (preferences.connectionsVector.size() <= 1) {
			if (preferences.variable1 == false) {
				
				ConnectionDO connectionDO = new ConnectionDO("DemoTest-NonSSL","test-directory.example","","389","LDAP v3","","","1000","0", "(objectclass=*)", false,false,false, false, false,false, false,false,true,false);			
				preferences.connectionsVector.add(connectionDO);
				

				connectionDO = new ConnectionDO("DemoTest-SSL","test-directory.example","","636","LDAP v3","","","1000","0", "(objectclass=*)",true,false,false, false, false,false, false,false,true,false);
				preferences.connectionsVector.add(connectionDO);

				String userLoggedInDomain = null;
				Object o = null;
			}
			preferences.variable1 = true;
		}		

		// The array's element type is ConnectionDO, so every element of connectionsVector must be
		// a ConnectionDO or the copy throws ArrayStoreException.
		Object[] connectionsList = new ConnectionDO[preferences.connectionsVector.size()];
		for (int i =0; i < preferences.connectionsVector.size(); i++){
			connectionsList[i] = preferences.connectionsVector.get(i);
		}

		return connectionsList;
	}

	/**
	 * If no name matches, this returns the last connection iterated rather than null. It returns
	 * null only when the list is empty. Use getConnectionDOOrNull when a miss must be detectable.
	 */
	public static Object getConnectionDO(String connectionName){
		Iterator it = preferences.connectionsVector.iterator();
		ConnectionDO connectionDO = null;
		while(it.hasNext()){
			connectionDO = (ConnectionDO)it.next();			
			// Matching is exact and case-sensitive. A connection with a null name throws here.
			if (connectionDO.getConnectionName().equals(connectionName)){
				break;
			}
		}
		it = null;
		return connectionDO;
	}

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
	 * The loop leaves the last element in connectionDO even when nothing matched, so the name is
	 * checked again before removing. A successful removal is written to disk at once.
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
		if (connectionDO != null && connectionDO.getConnectionName().equals(connectionName)){
			preferences.connectionsVector.remove(connectionDO);			
			serializePreferences();
			return true;
		}
		return false;
	}

	/**
	 * The current file is first renamed to .bak, replacing any older backup, and then rewritten.
	 * This keeps the previous state for loadConnectionFromFile if the new write fails. Write
	 * errors are swallowed.
	 */
	public static synchronized void serializePreferences() {
		FileOutputStream fileOut = null;
		ObjectOutputStream objOut = null;
		try {
			File file = new File(fileName);
			if (file.exists()){
				File bakFile = new File(fileNameBak);
				if (bakFile.exists()){
					bakFile.delete();
				}

				file.renameTo(new File(fileNameBak));
			}		

			file = new File(fileName);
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
		
		// Every save of the preferences also saves the SQL history.
		saveHistoryToFile();
	}

	/**
	 * The write runs on a new thread, so the caller returns before the file changes. Concurrent
	 * calls are not serialized with each other or with serializePreferences.
	 */
	public static void saveConnectionToFile(final ConnectionDO connectionDO) {
		Runnable r = new Runnable() {
			@Override
			public void run() {			
				FileOutputStream fileOut = null;
				ObjectOutputStream objOut = null;
				try {
					File file = new File(fileName);
					if (file.exists()){
						File bakFile = new File(fileNameBak);
						if (bakFile.exists()){
							bakFile.delete();
						}
						
						file.renameTo(new File(fileNameBak));
					}

					
					// Removing and then re-adding moves an already-present connection to the end
					// of the list. contains and remove rely on ConnectionDO equality.
					if (preferences.connectionsVector.contains(connectionDO)){
						preferences.connectionsVector.remove(connectionDO);					
					}
					
					preferences.connectionsVector.add(connectionDO);
					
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
		Thread thread = new Thread(r);
		thread.start();	
	}


	/**
	 * True once the history file has been merged into sqlHistoryList. This keeps saveHistoryToFile
	 * from appending the disk entries more than once per run.
	 */
	public static boolean historySqlProcessed = false;
	public static Vector sqlHistoryList = new Vector(50); // history is trimmed to 50 entries when saved
	/**
	 * Does nothing when the in-memory history is empty, so an empty list never overwrites the
	 * file.
	 */
	public static void saveHistoryToFile() {
		if (sqlHistoryList != null && sqlHistoryList.size() > 0){
			if (historySqlProcessed == false){
				loadHistoryFromFile();
			}
			
			// Disk entries are appended after in-memory ones, so trimming drops the oldest loaded
			// entries first. For example, 30 in memory plus 40 from disk gives 70, and indexes 50
			// to 69 are removed.
			while (sqlHistoryList.size() > 50){
				sqlHistoryList.remove(50);
			}
			HistoryDO historyDO = new HistoryDO();
			historyDO.sqlHistoryList = sqlHistoryList;
			FileOutputStream fileOut = null;
			ObjectOutputStream objOut = null;
			try {
				File file = new File(historyFileName);
				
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
	 * Entries from disk go after the in-memory ones. When memory holds nothing, the list is
	 * replaced by the one read from disk. The flag is set even when reading fails, but not when
	 * the file is absent.
	 */
	public static void loadHistoryFromFile()  {
		File file = new File(historyFileName);
		int count = 0;
		ObjectInputStream objIn = null;
		FileInputStream fileIn = null;
		try {
			if (!file.exists()){
				return;
			}
			fileIn = new FileInputStream(file);
			objIn = new ObjectInputStream(fileIn);
			HistoryDO historyDO = (HistoryDO)objIn.readObject();

			if (sqlHistoryList != null && sqlHistoryList.size() > 0){//Add the history from disk here
				count = sqlHistoryList.size();
				for (int i = 0; i < historyDO.sqlHistoryList.size(); i++){
					sqlHistoryList.add(count, historyDO.sqlHistoryList.get(i));//Add to end always
					count++;
				}
			}else{	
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

		historySqlProcessed = true;
	}

	
	public static String key = "KEY_PLACEHOLDER";

	/**
	 * This is "*" followed by the same entries as operationalAttr. Keep the two lists in step.
	 */
	public static final String[] allUserAttr = { "*", "createTimeStamp", "creatorsName", "entryFlags",
			"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
			"subordinateCount", "subschemaSubentry", "vendorName" };
	public static final String[] operationalAttr = { "createTimeStamp", "creatorsName", "entryFlags",
			"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
			"subordinateCount", "subschemaSubentry", "vendorName" };
	/**
	 * Holds the same names as the editor constants above, in a different order. Keep it in step
	 * when an editor is added or renamed.
	 */
	public static String[] valueEditors = { "Boolean Editor", "DN Editor", "File/Hex Dialog", "Image Editor",
			"Generalized Time Editor", "Text Editor", "Integer Editor", "Password Editor", "AD Time Editor",
			"AD UserAccountControl Editor", "AD SAMAccountType Editor", "Check Box Editor", "Password Text Editor",
			"Group Type Editor", "Nano 100 Editor", "Primary Group Id Editor", "Password Properties Editor",
			"Samba Account Flags", "Unix Time Editor", "AD SID Editor", "AD GUID Editor", "Certificate Editor" };
	public static String[] nullArray = { "" };

	/**
	 * Default search filter that matches every entry. The demo connections use the same string.
	 */
	public static String[] defaultFilterArray = { "(objectclass=*)" };	
	
}
