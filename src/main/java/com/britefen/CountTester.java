/*
 * Launches the installed tool executable 110 times, waiting five seconds after each launch. It
 * then ends the tool by image name with taskkill and waits four more seconds before printing a
 * running count.
 */
package com.britefen;

import org.eclipse.swt.program.Program;

public class CountTester 
{
	private static int launchCount = 0;
	public static void main(String[] args)
	{
		for (int i =0;i<110;i++) 
		{
			Program.launch("C:\\Program Files\\ExampleVendor\\" + StaticVersion.ldapAdminToolSpecificString + "\\"+ StaticVersion.ldapAdminToolDirectoryString+".exe");
			try {
				Thread.sleep(5000);
			} catch (Exception e2) {}

			try 
			{
				Runtime.getRuntime().exec("cmd /C taskkill /IM " +  StaticVersion.ldapAdminToolDirectoryString+".exe");
				try {
					Thread.sleep(4000);
				} catch (Exception e2) {}
				// The post-increment prints 0 on the first pass, so the last line reads 109.
				System.out.println("Count is : " + launchCount++);
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
		}
		System.exit(0);
	}
}
