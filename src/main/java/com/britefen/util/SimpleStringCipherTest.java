/*
 * Runs the activation-code helpers by hand. main passes one fixed encoded key to
 * ActivationCodeEncrytion.decrypt and to getActivationCode, prints both results, and prints the
 * stack trace of any exception. CreateTimeActivateCode builds a time-window string from two month
 * offsets and prints it.
 */
package com.britefen.util;

import java.util.Calendar;

import junit.framework.TestCase;

public class SimpleStringCipherTest
	extends TestCase
{

	public static void main(String[] args)
	{
		try
		{
			String key = "KuqUdzaAmyGzrFkr7Oj9PIWOj4aN5mJolhEVH1s9cCCkUCI47SqXqJ8o82qg5E5t5kNvHWQdkUkBzUG1I2KqMa2SxEn_FPL5bK7E--OIlU7ej54Y95NmUkSx3N12AUb9Ca8x_ReLuduioTM3YjiqDq00n3Bf5QfnTAM5fNisLi3QdcagYF7WIUSMBWedmSheAlT9XRn3F0VElFEmbJGArshvtTUoTjdrYfoNhOwmfvsc0uPmAk7BmrSaYGeWOU0Mad-PuxGKP19hjfPE-S63xoAEXsmyuTQCxM_5r2JuvbXnMqtru6EGunuUcJ5bYc86";
			
			// Both calls get the same raw key, and the decrypted form is only printed.
			String resultStr = ActivationCodeEncrytion.decrypt(key);
			
			System.out.println("Decrypted key is : " + resultStr);
			
			String acResult = ActivationCodeEncrytion.getActivationCode(key);
			
			
			System.out.println("Activation code result is : "+acResult);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}


	}
	
	/**
	 * Each offset is added to the current time on its own, and a negative one moves back. For
	 * example, (-1, 12) gives the time one month ago and the time twelve months ahead.
	 */
	public static void CreateTimeActivateCode(int startAddMonth, int endAddMonth)
	{
		Calendar calStart = Calendar.getInstance();
		calStart.add(Calendar.MONTH, startAddMonth);
		long startDateInMlsec = calStart.getTimeInMillis();
		
		Calendar calEnd = Calendar.getInstance();
		calEnd.add(Calendar.MONTH, endAddMonth);
		long endDateInMlsec = calEnd.getTimeInMillis();
		
		// The result is the prefix, the start milliseconds, a dash, then the end milliseconds.
		String key = "STARTTIMEGMT" + startDateInMlsec + "-" + endDateInMlsec;
		
		System.out.println(key);
		
	}


}
