package com.britefen.scheduler;

import com.britefen.StaticVersion;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.schedulerjobs.RunScheduler;

import java.io.File;

 /**
  * Entry point for scheduled jobs of the "LDAP Plus AD Help Desk Professional Tool" product.
  */
 public class LPlusScheduler {
  
         public static boolean browserFlag = false;
         public static String[] arg1;
  
          /**
         * Sets up the product strings and paths, then, when invoked with
         * "EXPORT" and a job argument, runs that scheduled job and exits.
         *
         * @param args java program arguments.
         */
		 public static void main(String[] args)
         {
        	 // The product strings have to be assigned before setStrings, and setStrings before
        	 // building the paths, because the paths use StaticVersion.directoryName.
        	 arg1 = args;
		     StaticVersion.ldapAdminToolSpecificString = "LDAP Plus AD Help Desk Professional Tool";
		     StaticVersion.ldapAdminToolDirectoryString = "LdapAdminHelpDeskTool";
        	 StaticVersion.advLdap = ".advAdminHelpDeskLdap";
        	 StaticVersion.ldapAdminLogs = "LdapAdminHelpDeskLogs";
        	 StaticVersion.admintoollogs = "ldapHelpDesklogs";
        	 StaticVersion.appName = "AdminToolHelpDeskTool";
        	 StaticVersion.schedulerClassName = "com.britefen.scheduler.LPlusScheduler";
        	 StaticVersion.BritefenAdminIcon_16x16 = "images/BritefenHelpDeskIcon_16x16.ico";
	         StaticVersion.helpPrefix = "http://www.vendor.example/ldapplusadhelp/index.jsp?topic=/LdapAdminHelp/";
	         StaticVersion.setStrings(StaticVersion.ldapAdminToolSpecificString,  StaticVersion.ldapAdminToolDirectoryString,  StaticVersion.advLdap, StaticVersion.ldapAdminLogs, StaticVersion.admintoollogs, StaticVersion.appName,StaticVersion.BritefenAdminIcon_16x16,StaticVersion.helpPrefix);
		     StaticVersion.javaVersion = true;
	         // Certificate stores and the properties file live under the user's home directory, in
	         // the product directory.
	         StaticVersion.servercacert = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+"jcacert";
	         StaticVersion.clientcacert = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+"jclientcacert";
			 StaticVersion.propFileName = StaticVersion.userHome+File.separator+StaticVersion.directoryName+File.separator+StaticVersion.directoryNameJ+".txt";
		     StaticVersion.setJavaStrings(StaticVersion.versionNumber, StaticVersion.updateVersionNumber, StaticVersion.javaVersion, StaticVersion.servercacert, StaticVersion.clientcacert,StaticVersion.propFileName);
        	 // A job runs only for exactly two arguments, "EXPORT" followed by a non-null job
        	 // name; any other input falls through and main returns without doing anything.
        	 if (arg1 != null && arg1.length==2 && arg1[0] != null && arg1[0].equals("EXPORT")) {
        		 if (arg1[1] != null) {
        			 try {	
        				 CheckForScheduler.jobForScheduler = true;
        				 new RunScheduler(arg1[1]);
        				 // Exits right after the job so the JVM stops even if non-daemon threads
        				 // are still alive; on an exception the trace is printed and it exits
        				 // with 1.
        				 System.exit(0);
        			 } catch (Exception e) {
        				 e.printStackTrace();
        				 System.exit(1);
        			 }
        		 } else {
        			 return;
        		 }	
        	 }   
         }
 }
