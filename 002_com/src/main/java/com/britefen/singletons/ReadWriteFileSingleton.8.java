package com.britefen.singletons;

import com.britefen.StaticVersion;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.license.ActivationObject;
import com.britefen.preferences.PdfExportPreferences;
import com.britefen.preferences.Preferences;
import com.britefen.tableeditor.EditorDescription;
import com.britefen.util.ActivationCodeEncrytion;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;
import com.swtdesigner.SWTResourceManager;
import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

public class ReadWriteFileSingleton
{
	/**
	 * The license file path is fixed when the class loads, from the user home and the advLdap
	 * folder.
	 */
	static String macLicenseFileName = StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "lic.dat";;

	public static Preferences preferences;
	
	/**
	 * Order of precedence: operational attributes, then a per-attribute editor, then a per-syntax
	 * editor. Returns an empty string for a null attribute name or when nothing matches.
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
	 * A per-attribute editor overrides the syntax editor. The operational check is not made here.
	 * Returns an empty string when nothing matches.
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
	
	public static void createAttributeMap()
	{
		// Defaults are added only when the map is empty, so any user entry keeps every default
		// out.
		if (ReadWriteFileSingleton.preferences.attributeEditors.size() == 0)
		{
		// Keys are lower-cased so that lookups, which lower-case the attribute name, ignore case.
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
	public static EditorDescription[] createEditorArray()
	{
		// The array is sized exactly to the map, so toArray fills this same array, and the sort
		// orders it in place. Sorting relies on EditorDescription being Comparable.
		EditorDescription[] retArray = new EditorDescription[ReadWriteFileSingleton.preferences.attributeEditors.size()];
		
		Arrays.sort(ReadWriteFileSingleton.preferences.attributeEditors.values().toArray(retArray));
		return retArray;
	}	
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
		return preferences.attributeColorArray;
	}
	/**
	 * @param colorArray The attributeColorArray to set.
	 */
	public void setAttributeColorArray(RGB[] colorArray)
	{
		ReadWriteFileSingleton.preferences.attributeColorArray = colorArray;
	}
	/**
	 * Colour slots: 0 objectClass, 1 required, 2 optional, 3 operational, 4 new, 5 size limit. The
	 * checks run in that order of precedence, so an operational attribute that is also required
	 * gets the operational colour. attributeColorArray must hold at least six entries.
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
	public static Color getNewAttributeColor()
	{
		return SWTResourceManager.getColor(preferences.attributeColorArray[4]);
	}
	public static Color getSizeLimitColor()
	{
		return SWTResourceManager.getColor(preferences.attributeColorArray[5]);
	}
	/**
	 * Returns null when neither bold nor italic is set, meaning the caller's default font is used.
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
	 * Uses the same precedence as getAttributeColor. Each branch returns null when its style has
	 * neither bold nor italic set.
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
	 * Keeps a most-recent-first list of at most 10 distinct host names. A repeated name moves to
	 * the front instead of being added twice; adding an 11th drops the oldest. Example: with 10
	 * entries, adding a new name gives 11, and index 10 is removed.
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
	public static String[] gethostNames()
	{
		String[] retArray = new String[preferences.hostNames.size()];
		return (String[])preferences.hostNames.toArray(retArray);
	}
	/**
	 * The comparison ignores case. The operational list depends on the connection, so the same
	 * attribute may be operational on one connection and not on another.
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
	
	public static String getServerKeyStorePassword()
	{
		// "changeit" is the unencrypted default and is returned as is; anything else is taken to
		// be encrypted. When decryption fails, the default is returned.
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

	public static String getClientKeyStorePassword()
	{
		// "passphrase" is the unencrypted default for the client key store and skips decryption.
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
	 * The format string and flag are read from generically named preference fields.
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
	 * Falls back to the current working directory: the parent of the absolute path of a relative
	 * file that is never created.
	 */
	public static String getInstallationLocation()
	{
		if (preferences.variable_2_list != null && preferences.variable_2_list.size() > 0)
		{
			return (String)preferences.variable_2_list.get(0).toString();
		}	
		return new File((new File("t.tmp")).getAbsolutePath()).getParentFile().getAbsolutePath();
	}

	/**
	 * Records the working directory only when the list exists and is empty; an existing location
	 * is never replaced.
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
		// The stored preferences, when present, are always at index 0.
		if (preferences.variable_5_list != null && preferences.variable_5_list.size() > 0)
		{
			return (PdfExportPreferences)preferences.variable_5_list.get(0);
		}	
		// On an empty list a default is stored, and a separate new default object is returned, not
		// the stored one.
		PdfExportPreferences pdfExportPreferences = new PdfExportPreferences();
		ReadWriteFileSingleton.setPdfPreferences(pdfExportPreferences);
		return new PdfExportPreferences();
	}
	/**
	 * The list holds a single entry: any current first entry is replaced. Nothing happens when the
	 * list is null.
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
		// The first call on an empty list adds a fresh ActivationObject, so the get(0) below
		// always has an entry. When the list is null, the else branch runs and get(0) throws.
		if (preferences.variable_4_list != null && preferences.variable_4_list.size() == 0)
		{
			preferences.variable_4_list.add(0, new ActivationObject());
		}
		else
		{	
			ActivationObject ao = (ActivationObject)preferences.variable_4_list.get(0);
			// The stored activation is reset only when it records a computer name or MAC address
			// and neither one matches this machine; a match on either keeps it, and a record with
			// neither is left alone. The reset keeps the start date and the activation expiration
			// date.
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
	 * Returns false when the license file is missing, when neither the serial number nor the
	 * activation code matches, or when any step throws. Every exception is caught here.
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
				String serialNumber = macFileArray[3];
				// A serial number that matches this machine is accepted before the activation code
				// is checked. Preferences are written to disk only the first time (variable_7
				// still false); later calls return true without saving.
				if (serialNumber != null)
				{
					if (checkIfSerialNumberMatch(serialNumber))
					{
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
			// Only licenseString (element 0) is compared here. Elements 1 and 2 are copied into
			// the preferences only after it matches.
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
					// The license file is rewritten before the preferences take the new key, so
					// this writes the key and expiration date stored before this call. A failure
					// here is logged and does not stop activation.
					writeMacLicenseFile(ActivationCodeEncrytion.getEmailString(""), preferences.licensekey, getLicenseExpirationDate(), false);
				}
				catch (Exception ee)
				{
					ee.printStackTrace();
				}
				ActivationObject ao = ReadWriteFileSingleton.getActivationObject();
				ao.setLicenseActivated(true);
				ao.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
				ao.setComputerName(CommonUtil.getComputerName());
				preferences.trialVersion = false;
				preferences.variable_7 = true;
				preferences.licensekey = macFileArray[1];
				setLicenseExpirationDate(macFileArray[2]);
				// A MAC address lookup failure is ignored, so activation is still saved without an
				// address.
				try
				{
					ao.setMacAddress(CommonUtil.getMacAddress());
				}
				catch (Exception e)
				{
				}					
				// Preferences are saved once, after every activation field and the MAC address are
				// set.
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
	 * Throws when decryption fails; the caller catches it and falls back to the activation code
	 * check.
	 */
	public static boolean checkIfSerialNumberMatch(String serialNumber) throws Exception
	{		
		return  EncryptDecrypt.decryptPasswordEnterprise(serialNumber).equals(CommonUtil.getMacLinuxSerialNumber());
	}
	
	/**
	 * Returns an empty string when no expiration date has been stored.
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
	 * Clearing first keeps the list at exactly one date.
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
}
