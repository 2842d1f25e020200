package com.britefen;

/**
 * Static strings and flags shared by every edition. Each splash (or scheduler) main assigns the
 * edition strings and then passes them through setStrings and setJavaStrings.
 */
public class StaticVersion {

	// edition strings, set by the splash mains
	public static String ldapAdminToolSpecificString = "Ldap Admin Tool";
	public static String ldapAdminToolDirectoryString = "LdapAdminTool";
	public static String advLdap = ".advLdap";
	public static String ldapAdminLogs = "ldapAdminLogs";
	public static String admintoollogs = "admintoollogs";
	public static String appName = "LdapAdminTool";
	public static String BritefenAdminIcon_16x16 = "images/BritefenAdminIcon_16x16.ico";
	public static String helpPrefix = "";
	public static String helpPrefixDirect = "http://www.vendor.example/help/";
	public static String schedulerClassName;

	// derived by setStrings
	public static String userHome = System.getProperty("user.home");
	public static String directoryName = advLdap;
	public static String directoryNameJ = ldapAdminToolDirectoryString;

	// set through setJavaStrings
	public static String versionNumber = "6.0";
	public static String updateVersionNumber = "0";
	public static boolean javaVersion = false;
	public static String servercacert = userHome + java.io.File.separator + directoryName + java.io.File.separator + "jcacert";
	public static String clientcacert = userHome + java.io.File.separator + directoryName + java.io.File.separator + "jclientcacert";
	public static String propFileName = userHome + java.io.File.separator + directoryName + java.io.File.separator + directoryNameJ + ".txt";

	public static String versionDate = "01/06/2013";
	public static String noUpgradeAfter = "01/06/2013";
	public static String upgradePrefix = "http://www.vendor.example/upgrade?licensekey=";
	public static String onlineSupport = "http://www.vendor.example/support";

	public static String BritefenIcon_16x16 = "images/BritefenIcon_16x16.ico";
	public static String GetSupport_16x16 = "images/GetSupport_16x16.png";
	public static String sidImage = "images/sid.png";
	public static String guidImage = "images/guid.png";

	// menu and dialog texts
	public static String showNestedMemberList = "Show Nested Members";
	public static String showNestedMemberOfList = "Show Nested Member Of";
	public static String copyValue = "Copy Value";
	public static String aboutLdapAdminTool = "About";
	public static String insertExport = "SQL Insert Export";
	public static String updateExport = "SQL Update Export";
	public static String deleteExport = "SQL Delete Export";
	public static String toregisterTool = "To register the tool, enter the license key.";

	// keys of the data stored on search result tree items and tabs
	public static String searchResults = "searchResults";
	public static String searchAttributes = "searchAttributes";
	public static String searchFilter = "searchFilter";
	public static String baseDn = "baseDn";
	public static String LdapScope = "LdapScope";
	public static String maxCount = "maxCount";
	public static String sqlFlag = "sqlFlag";
	public static String sqlForExport = "sqlForExport";
	public static String originalsql = "originalsql";

	// replies of the licence web service
	public static String Succeded = "Succeded";
	public static String MacOrComputerNameExists = "MacOrComputerNameExists";
	public static String LicensekeyNotValidForThisRelease = "LicensekeyNotValidForThisRelease";
	public static String LicenseNotValid = "LicenseNotValid";
	public static String AllLicenseInUse = "AllLicenseInUse";
	public static String DeactivationRequestCannotBeProcessed = "DeactivationRequestCannotBeProcessed";
	public static String UnableToProcessRequest = "UnableToProcessRequest";

	public static String[] attributeReturnArray = { "All User Attributes with DN", "All User Attributes without DN",
			"All User Attributes with DN and Operational Attributes",
			"All User Attributes without DN, with Operational Attributes", "Select from the List ........" };

	/** LDAP_SERVER_SHOW_DELETED control, so searches return deleted (tombstone) objects */
	public static String[] deletedControl = { "1.2.840.113556.1.4.417" };

	public static void setStrings(String ldapAdminToolSpecificString, String ldapAdminToolDirectoryString, String advLdap,
			String ldapAdminLogs, String admintoollogs, String appName, String BritefenAdminIcon_16x16, String helpPrefix) {
		StaticVersion.ldapAdminToolSpecificString = ldapAdminToolSpecificString;
		StaticVersion.ldapAdminToolDirectoryString = ldapAdminToolDirectoryString;
		StaticVersion.advLdap = advLdap;
		StaticVersion.ldapAdminLogs = ldapAdminLogs;
		StaticVersion.admintoollogs = admintoollogs;
		StaticVersion.appName = appName;
		StaticVersion.BritefenAdminIcon_16x16 = BritefenAdminIcon_16x16;
		StaticVersion.helpPrefix = helpPrefix;
		StaticVersion.userHome = System.getProperty("user.home");
		StaticVersion.directoryName = advLdap;
		StaticVersion.directoryNameJ = ldapAdminToolDirectoryString;
	}

	public static void setJavaStrings(String versionNumber, String updateVersionNumber, boolean javaVersion,
			String servercacert, String clientcacert, String propFileName) {
		StaticVersion.versionNumber = versionNumber;
		StaticVersion.updateVersionNumber = updateVersionNumber;
		StaticVersion.javaVersion = javaVersion;
		StaticVersion.servercacert = servercacert;
		StaticVersion.clientcacert = clientcacert;
		StaticVersion.propFileName = propFileName;
	}
}
