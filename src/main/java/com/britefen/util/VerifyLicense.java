/*
 * Works out the trial state and returns the remaining trial days, 0 when the trial is over, or
 * -33333333L when not in trial mode. The state lives in the shared
 * ReadWriteFileSingleton.preferences: trialVersion, trialVersionExpired, a run counter in
 * string_variable_6, and installedTimeStamp. On the first run (installedTimeStamp 0) it stamps the
 * time, reads the stored key and email through CreateRegistry, and leaves trial mode if they
 * decrypt to a match. Otherwise, and on later runs, it counts days from a stored date against
 * allowedTrialDays.
 */
package com.britefen.util;

import com.britefen.StaticVersion;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.util.Calendar;
import java.util.Date;

public class VerifyLicense 
{
	/**
	 * Holds the last computed day count. On the first-run path with stored but unmatched values it
	 * is read without being set in this call, so a value left from an earlier call carries over.
	 */
	public static long numberOfDaysOfTrial = 0;
	public static ReadWriteFileSingleton readWriteFileSingleton;
	
	/**
	 * The trial length in days. The field is public and not final, so it can change at runtime.
	 */
	public static int allowedTrialDays  = 14;
	/**
	 * Passed to CreateRegistry.setExtensionKey on the first run.
	 */
	public static final String extension = "12";
	
	public static long verifyLic(boolean doRegistrySearch)
	{
		// Read once, so every date calculation in this call uses the same instant.
		long now = System.currentTimeMillis();
		if (readWriteFileSingleton == null)
			readWriteFileSingleton = ReadWriteFileSingleton.instance();
		
		// A non-trial install whose stored expiry date fails
		// CommonUtil.compareLicenseKeyDatewithexpiration goes back to trial mode, with the counter
		// reset to 1.
		if( !ReadWriteFileSingleton.preferences.trialVersion 
				&& !CommonUtil.compareLicenseKeyDatewithexpiration(ReadWriteFileSingleton.getLicenseExpirationDate()))
		{
			ReadWriteFileSingleton.preferences.trialVersion = true;
			ReadWriteFileSingleton.preferences.string_variable_6 = "1";
		}
			
		
		
		if (!ReadWriteFileSingleton.preferences.trialVersion)
			return -33333333L;		
		
		
		String os = System.getProperty("os.name");

		boolean isWindows = false;

		// An os.name starting with win, in any case, selects the Windows handling in
		// CreateRegistry.
		if (os.toLowerCase().startsWith("win"))
			isWindows = true;

		else
			isWindows = false;

		CreateRegistry.checkForExtension(isWindows);
		
		// A missing or empty counter starts at 1.
		if(ReadWriteFileSingleton.preferences.string_variable_6 ==  null
				|| ReadWriteFileSingleton.preferences.string_variable_6.equals(""))
			ReadWriteFileSingleton.preferences.string_variable_6 ="1";
		
		if (ReadWriteFileSingleton.preferences.trialVersion)
		{
			try
			{
				// Each call adds one to the counter. When it reads exactly 100, the trial is
				// marked expired and 101 is stored. A non-numeric value is printed and left as it
				// is.
				int noOfTimesTrialUsed = Integer.parseInt(ReadWriteFileSingleton.preferences.string_variable_6);
				
				if (noOfTimesTrialUsed == 100)
				{
					ReadWriteFileSingleton.preferences.trialVersionExpired = true;
				}
					
				ReadWriteFileSingleton.preferences.string_variable_6 = Integer.toString(++noOfTimesTrialUsed);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		// An expired trial returns 0 before any date work.
		if (ReadWriteFileSingleton.preferences.trialVersion && ReadWriteFileSingleton.preferences.trialVersionExpired)
			return 0;

		Calendar futureCalendar = Calendar.getInstance();
		Calendar systemDate = Calendar.getInstance();

		int firsttimedayOfTheYear = 0;

		RegistryDO registryData = null;	

		// installedTimeStamp 0 marks the first run. It is set to now before the registry lookup,
		// so later calls take the date branch below.
		if (ReadWriteFileSingleton.preferences.installedTimeStamp == 0)
		{
			ReadWriteFileSingleton.preferences.installedTimeStamp = now;

			registryData = CreateRegistry.getRegistryData(doRegistrySearch, isWindows);							 			

			CreateRegistry.setExtensionKey(false, extension, isWindows);	
			
			if (registryData != null
					&& registryData.licenseKey != null
					&& !registryData.licenseKey.equals("")
					&& registryData.emailAddress != null
					&& !registryData.emailAddress.equals(""))
			{
					try
					{
						// Each of four application names has its own decrypt routines. The email
						// is decrypted by that app's date routine and then by
						// EncryptDecrypt.decryptPassword, and it must equal the key decrypted by
						// the app routine. A match leaves trial mode, resets the counter, stores
						// the key's expiry date and returns -33333333L, and three of the branches
						// also set variable_7.
						if (StaticVersion.appName.equals("AdminToolHelpDeskTool"))
						{
							if(EncryptDecrypt.decryptPassword(EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDate(registryData.emailAddress)).equals(
									EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDate(registryData.licenseKey)))
								{
									ReadWriteFileSingleton.preferences.trialVersion = false;
									ReadWriteFileSingleton.preferences.variable_7 = true;
									ReadWriteFileSingleton.preferences.string_variable_6 = "1";
									ReadWriteFileSingleton.preferences.variable_7 = true;						
									ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDateReturnDate(registryData.licenseKey));
									return -33333333L;
								}							
						}
						else if (StaticVersion.appName.equals("LdapAdminReportingTool"))
						{
							if (EncryptDecrypt.decryptPassword(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDate(registryData.emailAddress)).equals(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDate(registryData.licenseKey)))
								{
									ReadWriteFileSingleton.preferences.trialVersion = false;
									ReadWriteFileSingleton.preferences.string_variable_6 = "1";
									ReadWriteFileSingleton.preferences.variable_7 = true;
									ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDateReturnDate(registryData.licenseKey));
									return -33333333L;
								}						
						}
						else if (StaticVersion.appName.equals("AdAdminTool"))
						{
							if (EncryptDecrypt.decryptPassword(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDate(registryData.emailAddress)).equals(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDate(registryData.licenseKey)))
								{
									ReadWriteFileSingleton.preferences.trialVersion = false;
									ReadWriteFileSingleton.preferences.string_variable_6 = "1";
									ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDateReturnDate(registryData.licenseKey));
									return -33333333L;
								}						
						}
						else if (StaticVersion.appName.equals("AdAdminReportingTool"))
						{
							if (EncryptDecrypt.decryptPassword(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDate(registryData.emailAddress)).equals(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDate(registryData.licenseKey)))
								{
									ReadWriteFileSingleton.preferences.trialVersion = false;
									ReadWriteFileSingleton.preferences.string_variable_6 = "1";
									ReadWriteFileSingleton.preferences.variable_7 = true;
									ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDateReturnDate(registryData.licenseKey));
									return -33333333L;
								}						
						}
						else
						{
							// For any other application name, the plain decryptPassword pair is
							// tried first, then the enterprise pair, which also sets variable_7.
							// Neither pair stores an expiry date.
							if (EncryptDecrypt.decryptPassword(EncryptDecrypt.decryptPassword(registryData.emailAddress)).equals(
								EncryptDecrypt.decryptPassword(registryData.licenseKey)))
							{
								ReadWriteFileSingleton.preferences.trialVersion = false;
								ReadWriteFileSingleton.preferences.string_variable_6 = "1";
								return -33333333L;
							}						
	
							// for enterprise version
							else if (EncryptDecrypt.decryptPassword(
								EncryptDecrypt.decryptPasswordEnterprise(registryData.emailAddress)).equals(
									EncryptDecrypt.decryptPasswordEnterprise(registryData.licenseKey)))
							{
								ReadWriteFileSingleton.preferences.trialVersion = false;
								ReadWriteFileSingleton.preferences.variable_7 = true;
								ReadWriteFileSingleton.preferences.string_variable_6 = "1";
								return -33333333L;
							}									
						}
						
					}// end try
					catch (Exception err)
					{
						// A decrypt failure is printed, and control moves on to the day count.
						err.printStackTrace();
					}
			}

			// This is reached only with no registry data or an empty key or email. Stored values
			// that do not match skip straight to the final adjustment.
			if (registryData == null
					|| registryData.licenseKey == null
					|| registryData.licenseKey.equals("")
					|| registryData.emailAddress == null
					|| registryData.emailAddress.equals("")) 
			{						
				if(ReadWriteFileSingleton.preferences.trialVersionExpired )
					return 0;
				
				// With registry data but no key, elapsed days are today's day of year minus the
				// stored day of year. For example, day 40 now and day 35 stored gives 14 − 5 = 9
				// remaining. The stored date replaces installedTimeStamp, and control goes on to
				// the final adjustment.
				if (registryData != null && ReadWriteFileSingleton.preferences.trialVersion)
				{
					futureCalendar.setTime(new Date(now));
					firsttimedayOfTheYear = futureCalendar.get(Calendar.DAY_OF_YEAR);
											
					Calendar futureCalendar2 = Calendar.getInstance();

					futureCalendar2.setTime(new Date(registryData.dateMilliSecond));
					int dayOfTheYearRegistry = futureCalendar2.get(Calendar.DAY_OF_YEAR);
					
					numberOfDaysOfTrial = firsttimedayOfTheYear - dayOfTheYearRegistry;
					
					numberOfDaysOfTrial = allowedTrialDays - numberOfDaysOfTrial;
					
					ReadWriteFileSingleton.preferences.installedTimeStamp = registryData.dateMilliSecond;
				}
				else if (registryData == null) //no registry Data
				{
					// With no registry data, installedTimeStamp was just set to now, so the
					// difference is 0 and the call returns allowedTrialDays, which is 14.
					futureCalendar.setTime(new Date(now));
					firsttimedayOfTheYear = futureCalendar.get(Calendar.DAY_OF_YEAR);
											
					Calendar futureCalendar2 = Calendar.getInstance();

					futureCalendar2.setTime(new Date(ReadWriteFileSingleton.preferences.installedTimeStamp));
					int dayOfTheYearRegistry = futureCalendar2.get(Calendar.DAY_OF_YEAR);
					
					numberOfDaysOfTrial = firsttimedayOfTheYear - dayOfTheYearRegistry;
					
					numberOfDaysOfTrial = allowedTrialDays	- numberOfDaysOfTrial;
					if(ReadWriteFileSingleton.preferences.trialVersionExpired )
						return 0;
					
					// A result of exactly -33333333 is not treated as expired.
					if(numberOfDaysOfTrial <= 0 && numberOfDaysOfTrial != -33333333)
					{
						// Mark trial period as expired for this copy.
						ReadWriteFileSingleton.preferences.trialVersionExpired =true;
						// Calls serializePreferences after setting the flag, while the final
						// adjustment below sets it without that call.
						ReadWriteFileSingleton.serializePreferences();
						return 0;
					}
					return numberOfDaysOfTrial;						
				}						
			}
			
			// A nonzero count is reduced by one and then made positive, so 9 becomes 8 and −3
			// becomes 4. A zero result marks the trial expired.
			numberOfDaysOfTrial = numberOfDaysOfTrial == 0? numberOfDaysOfTrial : numberOfDaysOfTrial - 1;
			
			numberOfDaysOfTrial = numberOfDaysOfTrial < 0 ? -numberOfDaysOfTrial : numberOfDaysOfTrial;
			
			if (numberOfDaysOfTrial == 0)
			{
				ReadWriteFileSingleton.preferences.trialVersionExpired =true;
				return 0;
				
			}
			return numberOfDaysOfTrial;
			
		} 
		else
		{
			// On later runs, elapsed days come from the day of year plus 365 for each year of
			// difference since installedTimeStamp.
			futureCalendar.setTime(new Date(now));
			systemDate.setTime(new Date(ReadWriteFileSingleton.preferences.installedTimeStamp));

			int firstDayOfTheMonth = futureCalendar.get(Calendar.DAY_OF_YEAR);
			int firstYear = futureCalendar.get(Calendar.YEAR);

			int secondDayOfTheMonth = systemDate.get(Calendar.DAY_OF_YEAR);
			int secondYear = systemDate.get(Calendar.YEAR);

			int differenceOfYear = firstYear - secondYear;
			int yearForDays = 0;
			
			// Across years each year counts as 365 days. Installed on day 360 and now day 5 of the
			// next year gives 370 − 360 = 10 elapsed, leaving 4.
			if(differenceOfYear > 0)
			{ 
				yearForDays = differenceOfYear;
				
				yearForDays = yearForDays * 365;
				firstDayOfTheMonth = firstDayOfTheMonth + yearForDays;

			}
			else if(differenceOfYear == 0)
			{
				// In the same year, if today is not after the install day, the two days swap
				// places, so the elapsed count is never negative.
				if(firstDayOfTheMonth > secondDayOfTheMonth)
				{
					
					yearForDays = differenceOfYear * 365;
					firstDayOfTheMonth = firstDayOfTheMonth + yearForDays;
				}
				else
				{
					secondDayOfTheMonth = firstDayOfTheMonth;
					firstDayOfTheMonth = systemDate.get(Calendar.DAY_OF_YEAR);
				}
			}
			else // differenceOfYear is negative
			{
				// A clock set before the install year swaps them the same way: the install day
				// plus 365 for each year, minus today's day.
				yearForDays =  -differenceOfYear * 365;
				secondDayOfTheMonth = firstDayOfTheMonth;
				firstDayOfTheMonth = systemDate.get(Calendar.DAY_OF_YEAR) + yearForDays;
			}
			
			// Remaining days are allowedTrialDays minus the elapsed count. Zero or less marks the
			// trial expired, saves preferences and returns 0.
			numberOfDaysOfTrial = allowedTrialDays - (firstDayOfTheMonth - secondDayOfTheMonth);
			
			if(numberOfDaysOfTrial <= 0 && numberOfDaysOfTrial != -33333333)
			{
				// Mark trial period as expired for this copy.
				ReadWriteFileSingleton.preferences.trialVersionExpired = true;
				ReadWriteFileSingleton.serializePreferences();
				return 0;
			}
			
			return numberOfDaysOfTrial;

		}
	}
}//class Ends Here
