package com.britefen;

public class Test1 {
	
	public static void main(String[] args) {
		new Test1();

	}
	
	private boolean SCRIPT_FLAG;
	private boolean ACCOUNTDISABLE_FLAG;
	private boolean HOMEDIR_REQUIRED_FLAG;
	private boolean LOCKOUT_FLAG;
	private boolean PASSWD_NOTREQD_FLAG;
	private boolean PASSWD_CANT_CHANGE_FLAG;
	private boolean ENCRYPTED_TEXT_PWD_ALLOWED_FLAG;
	private boolean TEMP_DUPLICATE_ACCOUNT_FLAG;
	private boolean NORMAL_ACCOUNT_FLAG;
	private boolean INTERDOMAIN_TRUST_ACCOUNT_FLAG;
	private boolean WORKSTATION_TRUST_ACCOUNT_FLAG;
	private boolean SERVER_TRUST_ACCOUNT_FLAG;
	private boolean DONT_EXPIRE_PASSWORD_FLAG;
	private boolean MNS_LOGON_ACCOUNT_FLAG;
	private boolean SMARTCARD_REQUIRED_FLAG;
	private boolean TRUSTED_FOR_DELEGATION_FLAG;
	private boolean NOT_DELEGATED_FLAG;
	private boolean USE_DES_KEY_ONLY_FLAG;
	private boolean DONT_REQ_PREAUTH_FLAG;
	private boolean PASSWORD_EXPIRED_FLAG;
	private boolean TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG;
	private static int SCRIPT_INT = 1;
	private static int ACCOUNTDISABLE_INT = 2;
	private static int HOMEDIR_REQUIRED_INT = 8;
	private static int LOCKOUT_INT = 16;
	private static int PASSWD_NOTREQD_INT = 32;
	private static int PASSWD_CANT_CHANGE_INT = 64;
	private static int ENCRYPTED_TEXT_PWD_ALLOWED_INT = 128;
	private static int TEMP_DUPLICATE_ACCOUNT_INT = 256;
	private static int NORMAL_ACCOUNT_INT = 512;
	private static int INTERDOMAIN_TRUST_ACCOUNT_INT = 2048;
	private static int WORKSTATION_TRUST_ACCOUNT_INT = 4096;
	private static int SERVER_TRUST_ACCOUNT_INT = 8192;
	private static int DONT_EXPIRE_PASSWORD_INT = 65536;
	private static int MNS_LOGON_ACCOUNT_INT = 131072;
	private static int SMARTCARD_REQUIRED_INT = 262144;
	private static int TRUSTED_FOR_DELEGATION_INT = 524288;
	private static int NOT_DELEGATED_INT = 1048576;
	private static int USE_DES_KEY_ONLY_INT = 2097152;
	private static int DONT_REQ_PREAUTH_INT = 4194304;
	private static int PASSWORD_EXPIRED_INT = 8388608;
	private static int TRUSTED_TO_AUTH_FOR_DELEGATION_INT = 16777216;
	
	private static int SAM_DOMAIN_OBJECT = 0x00000000; 
	private static int SAM_GROUP_OBJECT = 0x10000000; 
	private static int SAM_NON_SECURITY_GROUP_OBJECT = 0x10000001;
	private static int SAM_ALIAS_OBJECT = 0x20000000;
	private static int SAM_NON_SECURITY_ALIAS_OBJECT = 0x20000001;
	private static int SAM_NORMAL_USER_ACCOUNT = 0x30000000 ;
	private static int SAM_MACHINE_ACCOUNT = 0x30000001 ;
	private static int SAM_TRUST_ACCOUNT = 0x30000002 ;
	private static int SAM_APP_BASIC_GROUP = 0x40000000;
	private static int SAM_APP_QUERY_GROUP = 0x40000001;
	private static int SAM_ACCOUNT_TYPE_MAX = 0x7fffffff;
	
	  private boolean SAM_DOMAIN_OBJECT_FLAG; 
	  private boolean SAM_GROUP_OBJECT_FLAG; 
	  private boolean SAM_NON_SECURITY_GROUP_OBJECT_FLAG;
      private boolean SAM_ALIAS_OBJECT_FLAG;
      private boolean SAM_NON_SECURITY_ALIAS_OBJECT_FLAG;
      private boolean SAM_NORMAL_USER_ACCOUNT_FLAG;
      private boolean SAM_MACHINE_ACCOUNT_FLAG;
      private boolean SAM_TRUST_ACCOUNT_FLAG ;
      private boolean SAM_APP_BASIC_GROUP_FLAG;
      private boolean SAM_APP_QUERY_GROUP_FLAG ;
      private boolean SAM_ACCOUNT_TYPE_MAX_FLAG;
	
	public void setSamAccountType(int samAccountType) {
		if(samAccountType == SAM_DOMAIN_OBJECT) SAM_DOMAIN_OBJECT_FLAG = true; 
		if(samAccountType == SAM_GROUP_OBJECT) SAM_GROUP_OBJECT_FLAG = true; 
		if(samAccountType == SAM_NON_SECURITY_GROUP_OBJECT) SAM_NON_SECURITY_GROUP_OBJECT_FLAG = true;
		if(samAccountType == SAM_ALIAS_OBJECT) SAM_ALIAS_OBJECT_FLAG = true;
		if(samAccountType == SAM_NON_SECURITY_ALIAS_OBJECT) SAM_NON_SECURITY_ALIAS_OBJECT_FLAG = true;
		if(samAccountType == SAM_NORMAL_USER_ACCOUNT) SAM_NORMAL_USER_ACCOUNT_FLAG = true;
		if(samAccountType == SAM_MACHINE_ACCOUNT) SAM_MACHINE_ACCOUNT_FLAG = true;
		if(samAccountType == SAM_TRUST_ACCOUNT) SAM_TRUST_ACCOUNT_FLAG = true;
		if(samAccountType == SAM_APP_BASIC_GROUP) SAM_APP_BASIC_GROUP_FLAG = true;
		if(samAccountType == SAM_APP_QUERY_GROUP) SAM_APP_QUERY_GROUP_FLAG = true;
		if(samAccountType == SAM_ACCOUNT_TYPE_MAX) SAM_ACCOUNT_TYPE_MAX_FLAG = true;
		
	}
	
	// Splits the account control value into flags, taking off the largest flag first
	public void setAccountFlags(int fromLdap) {
		if(fromLdap-TRUSTED_TO_AUTH_FOR_DELEGATION_INT>=0) {TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG=true;fromLdap=fromLdap-TRUSTED_TO_AUTH_FOR_DELEGATION_INT;}
		if(fromLdap-PASSWORD_EXPIRED_INT>=0) {PASSWORD_EXPIRED_FLAG = true;fromLdap=fromLdap-PASSWORD_EXPIRED_INT;}
		if(fromLdap-DONT_REQ_PREAUTH_INT>=0) {DONT_REQ_PREAUTH_FLAG = true;fromLdap=fromLdap-DONT_REQ_PREAUTH_INT;}
		if(fromLdap-USE_DES_KEY_ONLY_INT>=0) {USE_DES_KEY_ONLY_FLAG = true;fromLdap=fromLdap-USE_DES_KEY_ONLY_INT;}
		if(fromLdap-NOT_DELEGATED_INT>=0) {NOT_DELEGATED_FLAG = true;fromLdap=fromLdap-NOT_DELEGATED_INT;}
		if(fromLdap-TRUSTED_FOR_DELEGATION_INT>=0) {TRUSTED_FOR_DELEGATION_FLAG = true;fromLdap=fromLdap-TRUSTED_FOR_DELEGATION_INT;}
		if(fromLdap-SMARTCARD_REQUIRED_INT>=0) {SMARTCARD_REQUIRED_FLAG = true;fromLdap=fromLdap-SMARTCARD_REQUIRED_INT;}
		if(fromLdap-MNS_LOGON_ACCOUNT_INT>=0) {MNS_LOGON_ACCOUNT_FLAG = true;fromLdap=fromLdap-MNS_LOGON_ACCOUNT_INT;}
		if(fromLdap-DONT_EXPIRE_PASSWORD_INT>=0) {DONT_EXPIRE_PASSWORD_FLAG = true;fromLdap=fromLdap-DONT_EXPIRE_PASSWORD_INT;}
		if(fromLdap-SERVER_TRUST_ACCOUNT_INT>=0) {SERVER_TRUST_ACCOUNT_FLAG = true;fromLdap=fromLdap-SERVER_TRUST_ACCOUNT_INT;}
		if(fromLdap-WORKSTATION_TRUST_ACCOUNT_INT>=0) {WORKSTATION_TRUST_ACCOUNT_FLAG  = true;fromLdap=fromLdap-WORKSTATION_TRUST_ACCOUNT_INT;}
		if(fromLdap-INTERDOMAIN_TRUST_ACCOUNT_INT>=0) {INTERDOMAIN_TRUST_ACCOUNT_FLAG = true;fromLdap=fromLdap-INTERDOMAIN_TRUST_ACCOUNT_INT;}
		if(fromLdap-NORMAL_ACCOUNT_INT>=0) {NORMAL_ACCOUNT_FLAG = true; fromLdap=fromLdap-NORMAL_ACCOUNT_INT;}
		if(fromLdap-TEMP_DUPLICATE_ACCOUNT_INT>=0) {TEMP_DUPLICATE_ACCOUNT_FLAG  = true;fromLdap=fromLdap-TEMP_DUPLICATE_ACCOUNT_INT;}
		if(fromLdap-ENCRYPTED_TEXT_PWD_ALLOWED_INT>=0) {ENCRYPTED_TEXT_PWD_ALLOWED_FLAG  = true;fromLdap=fromLdap-ENCRYPTED_TEXT_PWD_ALLOWED_INT;}
		if(fromLdap-PASSWD_CANT_CHANGE_INT>=0) {PASSWD_CANT_CHANGE_FLAG =true;fromLdap=fromLdap-PASSWD_CANT_CHANGE_INT;}
		if(fromLdap-PASSWD_NOTREQD_INT>=0) {PASSWD_NOTREQD_FLAG = true;fromLdap=fromLdap-PASSWD_NOTREQD_INT;}
		if(fromLdap-LOCKOUT_INT>=0) {LOCKOUT_FLAG = true;fromLdap=fromLdap-LOCKOUT_INT;}
		if(fromLdap-HOMEDIR_REQUIRED_INT>=0) {HOMEDIR_REQUIRED_FLAG=true;fromLdap=fromLdap-HOMEDIR_REQUIRED_INT;}
		if(fromLdap-ACCOUNTDISABLE_INT>=0) {ACCOUNTDISABLE_FLAG = true;fromLdap=fromLdap-ACCOUNTDISABLE_INT;}
		if(fromLdap-SCRIPT_INT>=0) {SCRIPT_FLAG = true;fromLdap=fromLdap-SCRIPT_INT;}
	}
	
	public int generateLdapAccountInt() {
		int toReturn = 0;
		if(TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG==true) toReturn=toReturn+TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
		if(PASSWORD_EXPIRED_FLAG==true) toReturn=toReturn+PASSWORD_EXPIRED_INT;
		if(DONT_REQ_PREAUTH_FLAG==true) toReturn=toReturn+DONT_REQ_PREAUTH_INT;
		if(USE_DES_KEY_ONLY_FLAG==true) toReturn=toReturn+USE_DES_KEY_ONLY_INT;
		if(NOT_DELEGATED_FLAG==true) toReturn=toReturn+NOT_DELEGATED_INT;
		if(TRUSTED_FOR_DELEGATION_FLAG==true) toReturn=toReturn+TRUSTED_FOR_DELEGATION_INT;
		if(SMARTCARD_REQUIRED_FLAG==true) toReturn=toReturn+SMARTCARD_REQUIRED_INT;
		if(MNS_LOGON_ACCOUNT_FLAG==true) toReturn=toReturn+MNS_LOGON_ACCOUNT_INT;
		if(DONT_EXPIRE_PASSWORD_FLAG)toReturn=toReturn+DONT_EXPIRE_PASSWORD_INT;
		if(SERVER_TRUST_ACCOUNT_FLAG==true) toReturn=toReturn+SERVER_TRUST_ACCOUNT_INT;
		if(WORKSTATION_TRUST_ACCOUNT_FLAG==true) toReturn=toReturn+WORKSTATION_TRUST_ACCOUNT_INT;
		if(INTERDOMAIN_TRUST_ACCOUNT_FLAG==true) toReturn=toReturn+INTERDOMAIN_TRUST_ACCOUNT_INT;
		if(NORMAL_ACCOUNT_FLAG==true) toReturn=toReturn+NORMAL_ACCOUNT_INT;
		if(TEMP_DUPLICATE_ACCOUNT_FLAG==true) toReturn=toReturn+TEMP_DUPLICATE_ACCOUNT_INT;
		if(ENCRYPTED_TEXT_PWD_ALLOWED_FLAG==true) toReturn=toReturn+ENCRYPTED_TEXT_PWD_ALLOWED_INT;
		if(PASSWD_CANT_CHANGE_FLAG==true) toReturn=toReturn+PASSWD_CANT_CHANGE_INT;
		if(PASSWD_NOTREQD_FLAG==true) toReturn=toReturn+PASSWD_NOTREQD_INT;
		if(LOCKOUT_FLAG==true) toReturn=toReturn+LOCKOUT_INT;
		if(HOMEDIR_REQUIRED_FLAG==true) toReturn=toReturn+HOMEDIR_REQUIRED_INT;
		if(ACCOUNTDISABLE_FLAG==true) toReturn=toReturn+ACCOUNTDISABLE_INT;
		if(SCRIPT_FLAG==true) toReturn=toReturn+SCRIPT_INT;
		return toReturn;
	}
	
	public static String domainNameSubSplit(String toSubString) {
		String tempString = "";
		String[] tempArray = null;
		tempArray = toSubString.split("=");
		if(tempArray!=null && tempArray.length>1) {
			tempString = tempArray[1];
			tempArray=null;
		} else {
			tempArray=null;
		}
		return tempString;
	}
	
	public static String domainNameSplit(String toSubString) {
		String tempString = "";
		String[] tempArray = null;
		tempArray = toSubString.split(",");
		for(int i=0; i<tempArray.length; i++) {
			tempString = tempString + domainNameSubSplit(tempArray[i]);
			if(i < tempArray.length-1)
			tempString = tempString + ".";
		}
		tempArray = null;
		return tempString;
	}
	
	public Test1() {
		System.out.println(domainNameSplit("dc=examplecorp,dc=example"));
		System.out.println("Generated LDAP Account integer is: "+generateLdapAccountInt());
	}

}
