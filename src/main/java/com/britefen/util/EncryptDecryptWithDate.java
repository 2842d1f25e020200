/*
 * Wraps a password between fixed prefix and suffix markers and a dd/MM/yyyy date, encrypts the
 * result with DesEncrypter under the shared static key, and later recovers either the password or
 * the date. Each variant (plain, enterprise, AD admin, AD admin and reporting, LDAP reporting,
 * help desk) has an encrypt method and two decrypt methods that must agree on marker lengths. The
 * password is cut out by fixed prefix and suffix lengths, and the date is taken as the last 10
 * characters. The plain variant encrypts once, and every other variant encrypts three times and
 * decrypts three times.
 */
package com.britefen.util;

import com.britefen.encrypter.DesEncrypter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CLASS EncryptDecryptWithDate
 * This class is responsable for the encryption and decription of passwords combined with a date
 *
 */

public class EncryptDecryptWithDate 
{
	/**
	 * Key given to every DesEncrypter built here; text encrypted under one key value no longer
	 * decrypts to the same text under another.
	 */
	static public String  key="YOUR_DES_KEY_PLACEHOLDER";
	/**
	 * Shared by all encrypt methods; dd/MM/yyyy yields 10 characters for four-digit years, which
	 * the decrypt methods rely on when they strip or return the last 10 characters.
	 */
	static public SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");

	static public String encryptPasswordWithDate ( String password, Date date) 
	{
		// A null date means the current time, so callers can omit the date.
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 7 characters and the suffix 4, plus the 10-character date, 14 trailing
		// characters in all; for a 3-character password the plain text is 24 characters long.
		String appendPwd = "F1maC1s" +password + "C199" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String encrypt = encrypter.encrypt(appendPwd);
		return (encrypt);
	}


	static public String decryptPasswordWithDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		// Drops the 7-character prefix and the 14 trailing characters; for the 24-character text
		// above this is substring(7, 10), the password. Text that decrypts to fewer than 21
		// characters throws StringIndexOutOfBoundsException.
		return decrypt1.substring(7, decrypt1.length()-14);
	}


	static public String decryptPasswordWithDateReturnDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1 = encrypter.decrypt(password);
		// The date sits at the end of every plain text, so the last 10 characters are the
		// dd/MM/yyyy string, returned unparsed.
		return decrypt1.substring(decrypt1.length() - 10, decrypt1.length());
	}

	// ********* ENTERPRISE WITH DATE *********

	static public String encryptPasswordEnterpriseWithDate ( String password, Date date)
	{
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 8 characters and the suffix 5 plus 10 date characters, matching offsets 8
		// and 15 in decryptPasswordEnterpriseWithDate.
		String appendPwd = "F1maC1s1"+password + "C1999" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String p1 =encrypter.encrypt(appendPwd);
		// Each pass encrypts the previous ciphertext string, so decryption must call decrypt three
		// times before the markers become visible.
		p1=encrypter.encrypt(p1); 
		String encrypt = encrypter.encrypt(p1);		
		return (encrypt);
	}


	static public String decryptPasswordEnterpriseWithDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		// Cuts 8 leading and 15 trailing characters, the enterprise marker lengths; decrypting
		// another variant's output here returns a wrong slice or throws.
		return decrypt3.substring(8, decrypt3.length()-15);
	}


	static public String decryptPasswordEnterpriseWithDateReturnDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1 = encrypter.decrypt(password);
		String decrypt2 = encrypter.decrypt(decrypt1);
		String decrypt3 = encrypter.decrypt(decrypt2);
		return decrypt3.substring(decrypt3.length() - 10, decrypt3.length());
	}

	// ******* AD ADMIN TOOL WITH DATE *********

	static public String encryptPasswordAdAdminToolWithDate ( String password, Date date)
	{
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 10 characters and the suffix 7 plus the date, hence offsets 10 and 17 when
		// decrypting.
		String appendPwd = "ADF1maC1s1"+password + "ADC1999" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String p1=encrypter.encrypt(appendPwd);
		p1=encrypter.encrypt(p1); 
		String encrypt = encrypter.encrypt(p1);		
		return (encrypt);
	}


	static public String decryptPasswordAdAdminToolWithDate ( String password )
	{	
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		// Same three-pass undo as the enterprise variant, with the 10 and 17 offsets of these
		// markers.
		return decrypt3.substring(10,decrypt3.length()-17);
	}


	static public String decryptPasswordAdAdminToolWithDateReturnDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1 = encrypter.decrypt(password);
		String decrypt2 = encrypter.decrypt(decrypt1);
		String decrypt3 = encrypter.decrypt(decrypt2);
		return decrypt3.substring(decrypt3.length() - 10, decrypt3.length());
	}

	// ****** AD ADMIN AND REPORTING TOOL WITH DATE ******

	static public String encryptPasswordAdAdminAndReportingToolWithDate ( String password, Date date)
	{
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 11 characters and the suffix 8 plus the date, hence offsets 11 and 18.
		String appendPwd = "ADRF1maC1s1"+password + "ADRC1999" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String p1=encrypter.encrypt(appendPwd);
		p1=encrypter.encrypt(p1); 
		String encrypt = encrypter.encrypt(p1);		
		return (encrypt);
	}


	static public String decryptPasswordAdAdminAndReportingToolWithDate ( String password )
	{	
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1 = encrypter.decrypt(password);
		String decrypt2 = encrypter.decrypt(decrypt1);
		String decrypt3 = encrypter.decrypt(decrypt2);
		return decrypt3.substring(11,decrypt3.length()-18);
	}


	static public String decryptPasswordAdAdminAndReportingToolWithDateReturnDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1 = encrypter.decrypt(password);
		String decrypt2 = encrypter.decrypt(decrypt1);
		String decrypt3 = encrypter.decrypt(decrypt2);
		return decrypt3.substring(decrypt3.length() - 10, decrypt3.length());
	}

	// ********** LDAP REPORTING TOOL WITH DATE ************

	static public String encryptPasswordLDAPReportingToolWithDate ( String password, Date date)
	{
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 13 characters and the suffix 10 plus the date, hence offsets 13 and 20.
		String appendPwd = "LDAPRF1maC1s1"+password + "LDAPRC1999" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String p1=encrypter.encrypt(appendPwd);
		p1=encrypter.encrypt(p1); 
		String encrypt = encrypter.encrypt(p1);		
		return (encrypt);
	}


	static public String decryptPasswordLDAPReportingToolWithDate ( String password )
	{

		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		return decrypt3.substring(13,decrypt3.length()-20);
	}


	static public String decryptPasswordLDAPReportingToolWithDateReturnDate (String password )
	{	
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		return decrypt3.substring(decrypt3.length() - 10, decrypt3.length());
	}

	// ********** HELP DESK TOOL WITH DATE *************

	static public String encryptPasswordHelpDeskToolWithDate ( String password, Date date)
	{
		if(date == null){
			date = new Date ( System.currentTimeMillis() );
		}
		// The prefix is 17 characters and the suffix 11 plus the date, hence offsets 17 and 21 in
		// decryptPasswordHelpDeskToolWithDate.
		String appendPwd = "F1m345Uighdfhadfd"+password + "67HHuydHelp" + sdformat.format(date);
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String p1=encrypter.encrypt(appendPwd);
		p1=encrypter.encrypt(p1); 
		String encrypt = encrypter.encrypt(p1);		
		return (encrypt);
	}


	static public String decryptPasswordHelpDeskToolWithDate ( String password )
	{

		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		return decrypt3.substring(17,decrypt3.length()-21);
	}

	static public String decryptPasswordHelpDeskToolWithDateReturnDate ( String password )
	{
		DesEncrypter encrypter = new DesEncrypter(EncryptDecryptWithDate.key);
		String decrypt1=encrypter.decrypt(password);
		String decrypt2=encrypter.decrypt(decrypt1);
		String decrypt3=encrypter.decrypt(decrypt2);
		return decrypt3.substring(decrypt3.length() - 10, decrypt3.length());
	}
}
