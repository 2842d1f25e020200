/*
 * Converts Windows security identifiers and GUIDs between binary, display and LDAP filter forms.
 * getSIDasStringOfBytes renders a binary SID as S-revision-authority-subauthorities. guidToString
 * renders 16 GUID bytes in grouped hex form. getLdapStringFromGUID turns that form back into
 * backslash-escaped bytes for a search filter, which convertLDAPStringToOctetString reduces to
 * plain hex.
 */
package com.britefen.util;

import java.util.StringTokenizer;

/**
 * CLASS SidGuidConverter
 * Converts binary SIDs and GUIDs to their string forms and back to LDAP escaped strings.
 *
 */
public class SidGuidConverter {

	public static String getSIDasStringOfBytes(byte[] ab)
	{
		String sText = "";
		String sTemp = "";

		long l;

		String sTemp2;

		int iCount;
		int iCount2;

		sText += "S";

		// Byte 0 is the revision, printed as a signed decimal.
		sText += "-" + Integer.toString((short) ab[0]);

		sTemp = "";
		// Bytes 2 to 7 form the 48-bit identifier authority, read big-endian; a long holds it
		// without overflow.
		for (iCount = 2; iCount <= 7; iCount++)
			sTemp += byte2hex(ab[iCount]);

		l = Long.parseLong(sTemp, 16);

		sText += "-" + Long.toString(l);

		// Byte 1 is the sub-authority count, masked to 0..255; the array must hold 8 + 4 * count
		// bytes or the reads below throw ArrayIndexOutOfBoundsException.
		iCount2 = ab[1] & 0xFF;

		for (iCount = 0; iCount < iCount2; iCount++)
		{
			sTemp2 = "";

			// Each sub-authority is 4 little-endian bytes starting at offset 8 + 4 * iCount, read
			// from the highest byte down, so bytes 15 00 00 00 become 00000015, which is 21.
			for (int iCount3 = 11; iCount3 > 7; iCount3--)
			{
				sTemp2 += byte2hex(ab[iCount3 + (iCount << 2)]);
			}

			l = Long.parseLong(sTemp2, 16);
			sText += "-" + Long.toString(l);
		}

		return sText;
	}

	public static String byte2hex(byte b)
	{
		// Masking drops sign extension, so byte -1 gives ff rather than ffffffff; a single digit
		// gets a leading zero.
		String sText = Integer.toHexString(b & 0xFF);

		if (sText.length() < 2)
			return ("0" + sText);
		else
			return (sText);
	}   

	private static String toPaddedHex(int bInt) 
	{
		if (bInt<=0xF)
			return "0"+Integer.toHexString(bInt);
		else
			return Integer.toHexString(bInt);
	}

	public static String guidToString(byte[] guid, boolean includeBraces) 
	{      
		String octetizedObjectGuid="";
		try
		{
		for (int i=0;i<guid.length;i++)
			octetizedObjectGuid=octetizedObjectGuid+"\\"+toPaddedHex(guid[i]&0xFF);

		String objectGuid="";
		if (includeBraces) 
			objectGuid+="{";
		// The first three groups take their bytes in reverse order and the last two in order, so
		// bytes 00 to 0F give 03020100-0504-0706-0809-0A0B0C0D0E0F.
		objectGuid+=toPaddedHex(guid[3]&0xFF);
		objectGuid+=toPaddedHex(guid[2]&0xFF);
		objectGuid+=toPaddedHex(guid[1]&0xFF);
		objectGuid+=toPaddedHex(guid[0]&0xFF);
		objectGuid+="-";
		objectGuid+=toPaddedHex(guid[5]&0xFF);
		objectGuid+=toPaddedHex(guid[4]&0xFF);
		objectGuid+="-";
		objectGuid+=toPaddedHex(guid[7]&0xFF);
		objectGuid+=toPaddedHex(guid[6]&0xFF);
		objectGuid+="-";
		objectGuid+=toPaddedHex(guid[8]&0xFF);
		objectGuid+=toPaddedHex(guid[9]&0xFF);
		objectGuid+="-";
		objectGuid+=toPaddedHex(guid[10]&0xFF);
		objectGuid+=toPaddedHex(guid[11]&0xFF);
		objectGuid+=toPaddedHex(guid[12]&0xFF);
		objectGuid+=toPaddedHex(guid[13]&0xFF);
		objectGuid+=toPaddedHex(guid[14]&0xFF);
		objectGuid+=toPaddedHex(guid[15]&0xFF);
		if (includeBraces) 
			objectGuid+="}";
		return objectGuid.toUpperCase();
		}
		catch (NullPointerException ex)
		{
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Reached when guid is null or shorter than 16 bytes, after the stack trace is printed.
		return "\"{Binary Data}\"";
	}

	public static String getLdapStringFromGUID(String guid_str) {

		StringBuffer ldap_str = new StringBuffer();

		// Expects the unbraced form from guidToString(guid, false); fewer than five groups leave a
		// cluster null and throw NullPointerException below, and extra groups are ignored.
		StringTokenizer stringTokenizer = new StringTokenizer(guid_str,"-");
		int counter = 1;

		String firstCluster = null;
		String secondCluster = null;
		String thirdCluster = null;
		String fourthCluster = null;
		String fifthCluster = null;

		while (stringTokenizer.hasMoreTokens()) {

			String token = stringTokenizer.nextToken();

			switch(counter) {
			case 1: firstCluster = token;
			break;
			case 2: secondCluster = token;
			break;
			case 3: thirdCluster = token;
			break;
			case 4: fourthCluster = token;
			break;
			case 5: fifthCluster = token;
			break;

			}
			counter++;
		}

		// Puts the first three groups back in storage order, so
		// 03020100-0504-0706-0809-0A0B0C0D0E0F becomes \00\01 through \0F, one escaped byte each.
		ldap_str.append("\\" + firstCluster.substring(6, 8)); // 1st group, 1st token
		ldap_str.append("\\" + firstCluster.substring(4, 6)); // 2nd token
		ldap_str.append("\\" + firstCluster.substring(2, 4)); // 3rd token
		ldap_str.append("\\" + firstCluster.substring(0, 2)); // 4th token

		ldap_str.append("\\" + secondCluster.substring(2, 4)); // 2nd group, 1st token
		ldap_str.append("\\" + secondCluster.substring(0, 2)); // 2nd token

		ldap_str.append("\\" + thirdCluster.substring(2, 4)); // 3rd group, 1st token
		ldap_str.append("\\" + thirdCluster.substring(0, 2)); // 2nd token

		ldap_str.append("\\" + fourthCluster.substring(0, 2)); // 4th group, 1st token
		ldap_str.append("\\" + fourthCluster.substring(2, 4)); // 2nd token

		ldap_str.append("\\" + fifthCluster.substring(0, 2));  // 5th group, 1st token
		ldap_str.append("\\" + fifthCluster.substring(2, 4));  // 2nd token
		ldap_str.append("\\" + fifthCluster.substring(4, 6));  // 3rd token
		ldap_str.append("\\" + fifthCluster.substring(6, 8));  // 4th token
		ldap_str.append("\\" + fifthCluster.substring(8, 10)); // 5th token
		ldap_str.append("\\" + fifthCluster.substring(10, 12));// 6th token

		return ldap_str.toString().toUpperCase();
	}

	public static String convertLDAPStringToOctetString(String LDAPString)
	{
		// The regex matches a single backslash, so \00\01 becomes 0001.
		return LDAPString.replaceAll("\\\\","").toUpperCase();
	}

}
