/*
 * Decodes a userAccountControl integer into one boolean per known bit, and derives the locked and
 * must-change-password states from pwdLastSet and lockOutTime. The decoding methods only ever set
 * flags to true, except for the lock state, so initializeFields should run before each decode to
 * clear the flags left from an earlier value. setUserMustChangePassword reads pwdLastSet and
 * lockOutTime, so those fields must be assigned before it is called. All state lives in public
 * mutable fields that callers read directly.
 */
package com.britefen.groups.useraccounttab;

public class AccountDisabledFlags {

	/**
	 * One flag per mask constant below; setAccountFlags only switches flags on and never clears
	 * them.
	 */
	public boolean  SCRIPT_FLAG;
	public boolean  ACCOUNTDISABLE_FLAG;
	public boolean  HOMEDIR_REQUIRED_FLAG;
	public boolean  LOCKOUT_FLAG;
	public boolean  PASSWD_NOTREQD_FLAG;
	public boolean  PASSWD_CANT_CHANGE_FLAG;
	public boolean  ENCRYPTED_TEXT_PWD_ALLOWED_FLAG;
	public boolean  TEMP_DUPLICATE_ACCOUNT_FLAG;
	public boolean  NORMAL_ACCOUNT_FLAG;
	public boolean  INTERDOMAIN_TRUST_ACCOUNT_FLAG;
	public boolean  WORKSTATION_TRUST_ACCOUNT_FLAG;
	public boolean  SERVER_TRUST_ACCOUNT_FLAG;
	public boolean  DONT_EXPIRE_PASSWORD_FLAG;
	public boolean  MNS_LOGON_ACCOUNT_FLAG;
	public boolean  SMARTCARD_REQUIRED_FLAG;
	public boolean  TRUSTED_FOR_DELEGATION_FLAG;
	public boolean  NOT_DELEGATED_FLAG;
	public boolean  USE_DES_KEY_ONLY_FLAG;
	public boolean  DONT_REQ_PREAUTH_FLAG;
	public boolean  PASSWORD_EXPIRED_FLAG;
	public boolean  TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG;
	/**
	 * These two states do not come from the bits; setUserMustChangePassword derives them from
	 * pwdLastSet and lockOutTime.
	 */
	public boolean ACCOUNT_IS_LOCKED;
	public boolean USER_MUST_CHANGE_PASSWORD;

	/**
	 * Each constant is a single-bit mask; 0x4, 0x400, 0x4000 and 0x8000 have no constant. The
	 * constants are static but not final, so any assignment to one changes decoding for every
	 * instance.
	 */
	public static int SCRIPT_INT = 0x0001; // 1
	public static int ACCOUNTDISABLE_INT = 0x0002; // 2
	public static int HOMEDIR_REQUIRED_INT = 0x0008; // 8
	public static int LOCKOUT_INT = 0x0010; // 16
	public static int PASSWD_NOTREQD_INT = 0x0020; // 32
	public static int PASSWD_CANT_CHANGE_INT = 0X0040; // 64
	public static int ENCRYPTED_TEXT_PWD_ALLOWED_INT = 0X0080; // 128
	public static int TEMP_DUPLICATE_ACCOUNT_INT = 0x0100; // 256
	public static int NORMAL_ACCOUNT_INT = 0x0200; // 512
	public static int INTERDOMAIN_TRUST_ACCOUNT_INT = 0x0800; // 2048
	public static int WORKSTATION_TRUST_ACCOUNT_INT = 0x1000; // 4096
	public static int SERVER_TRUST_ACCOUNT_INT = 0x2000; // 8192
	public static int DONT_EXPIRE_PASSWORD_INT = 0x10000; // 65536
	public static int MNS_LOGON_ACCOUNT_INT = 0x20000; // 131072
	public static int SMARTCARD_REQUIRED_INT = 0x40000; // 262144
	public static int TRUSTED_FOR_DELEGATION_INT = 0x80000; // 524288
	public static int NOT_DELEGATED_INT = 0x100000; // 1048576
	public static int USE_DES_KEY_ONLY_INT = 0x200000; // 2097152
	public static int DONT_REQ_PREAUTH_INT = 0x400000; // 4194304
	public static int PASSWORD_EXPIRED_INT = 0x800000; // 8388608
	public static int TRUSTED_TO_AUTH_FOR_DELEGATION_INT = 0x1000000; // 16777216

	/**
	 * Both are reset to 0 here, but no method in this class reads them.
	 */
	public int value=0;
	public int userAccountControl=0;
	public String pwdLastSet;
	public String lockOutTime;
	/**
	 * Returns every flag to false, both numbers to 0 and both strings to null, so a later decode
	 * starts from a clean state.
	 */
	public void initializeFields(){
		SCRIPT_FLAG = false;
		ACCOUNTDISABLE_FLAG = false;
		HOMEDIR_REQUIRED_FLAG = false;
		LOCKOUT_FLAG = false;
		PASSWD_NOTREQD_FLAG = false;
		PASSWD_CANT_CHANGE_FLAG = false;
		ENCRYPTED_TEXT_PWD_ALLOWED_FLAG = false;
		TEMP_DUPLICATE_ACCOUNT_FLAG = false;
		NORMAL_ACCOUNT_FLAG = false;
		INTERDOMAIN_TRUST_ACCOUNT_FLAG = false;
		WORKSTATION_TRUST_ACCOUNT_FLAG = false;
		SERVER_TRUST_ACCOUNT_FLAG = false;
		DONT_EXPIRE_PASSWORD_FLAG = false;
		MNS_LOGON_ACCOUNT_FLAG = false;
		SMARTCARD_REQUIRED_FLAG = false;
		TRUSTED_FOR_DELEGATION_FLAG = false;
		NOT_DELEGATED_FLAG = false;
		USE_DES_KEY_ONLY_FLAG = false;
		DONT_REQ_PREAUTH_FLAG = false;
		PASSWORD_EXPIRED_FLAG = false;
		TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG = false;
		ACCOUNT_IS_LOCKED = false;
		USER_MUST_CHANGE_PASSWORD = false;
		value=0;
		userAccountControl=0;
		pwdLastSet=null;
		lockOutTime=null;
	}
	/**
	 * Tests each bit with a bitwise AND, from the highest down, and clears it from the remainder.
	 * Example: 66048 = 65536 + 512, which sets DONT_EXPIRE_PASSWORD and
	 * NORMAL_ACCOUNT. Bits above the highest constant and bits with no constant, such as 0x4,
	 * are ignored.
	 */
	public void setAccountFlags(final int numericValue){
		// The masks are distinct bits, so the flags come out the same as testing numericValue
		// directly; the final remainder holds only bits without a constant and is discarded.
		int remainder = numericValue;
		// A mask is subtracted only after its bit is found set, so the subtraction clears exactly
		// that bit and never borrows from lower bits.
		if((remainder & TRUSTED_TO_AUTH_FOR_DELEGATION_INT)!=0) {
			TRUSTED_TO_AUTH_FOR_DELEGATION_FLAG=true;
			remainder=remainder-TRUSTED_TO_AUTH_FOR_DELEGATION_INT;
		}
		if((remainder & PASSWORD_EXPIRED_INT)!=0) {
			PASSWORD_EXPIRED_FLAG=true;
			remainder=remainder-PASSWORD_EXPIRED_INT;
		}
		if((remainder & DONT_REQ_PREAUTH_INT)!=0) {
			DONT_REQ_PREAUTH_FLAG=true;
			remainder=remainder-DONT_REQ_PREAUTH_INT;
		}
		if((remainder & USE_DES_KEY_ONLY_INT)!=0) {
			USE_DES_KEY_ONLY_FLAG=true;
			remainder=remainder-USE_DES_KEY_ONLY_INT;
		}
		if((remainder & NOT_DELEGATED_INT)!=0) {
			NOT_DELEGATED_FLAG=true;
			remainder=remainder-NOT_DELEGATED_INT;
		}
		if((remainder & TRUSTED_FOR_DELEGATION_INT)!=0) {
			TRUSTED_FOR_DELEGATION_FLAG=true;
			remainder=remainder-TRUSTED_FOR_DELEGATION_INT;
		}
		if((remainder & SMARTCARD_REQUIRED_INT)!=0) {
			SMARTCARD_REQUIRED_FLAG=true;
			remainder=remainder-SMARTCARD_REQUIRED_INT;
		}
		if((remainder & MNS_LOGON_ACCOUNT_INT)!=0) {
			MNS_LOGON_ACCOUNT_FLAG=true;
			remainder=remainder-MNS_LOGON_ACCOUNT_INT;
		}
		if((remainder & DONT_EXPIRE_PASSWORD_INT)!=0) {
			DONT_EXPIRE_PASSWORD_FLAG=true;
			remainder=remainder-DONT_EXPIRE_PASSWORD_INT;
		}
		if((remainder & SERVER_TRUST_ACCOUNT_INT)!=0) {
			SERVER_TRUST_ACCOUNT_FLAG=true;
			remainder = remainder - SERVER_TRUST_ACCOUNT_INT;
		}
		if ((remainder & WORKSTATION_TRUST_ACCOUNT_INT) != 0) {
			WORKSTATION_TRUST_ACCOUNT_FLAG=true;
			remainder = remainder - WORKSTATION_TRUST_ACCOUNT_INT;
		}
		if((remainder & INTERDOMAIN_TRUST_ACCOUNT_INT) != 0) {
			INTERDOMAIN_TRUST_ACCOUNT_FLAG=true;
			remainder = remainder - INTERDOMAIN_TRUST_ACCOUNT_INT;
		}
		if((remainder & NORMAL_ACCOUNT_INT) != 0) {
			NORMAL_ACCOUNT_FLAG=true;
			remainder = remainder - NORMAL_ACCOUNT_INT;
		}
		if((remainder & TEMP_DUPLICATE_ACCOUNT_INT) != 0) {
			TEMP_DUPLICATE_ACCOUNT_FLAG=true;
			remainder = remainder - TEMP_DUPLICATE_ACCOUNT_INT;
		}
		if((remainder & ENCRYPTED_TEXT_PWD_ALLOWED_INT) != 0){
			ENCRYPTED_TEXT_PWD_ALLOWED_FLAG=true;
			remainder = remainder - ENCRYPTED_TEXT_PWD_ALLOWED_INT;
		}
		if((remainder & PASSWD_CANT_CHANGE_INT) != 0){ 
			PASSWD_CANT_CHANGE_FLAG=true;
			remainder = remainder - PASSWD_CANT_CHANGE_INT;
		}
		if((remainder & PASSWD_NOTREQD_INT) != 0) {
			PASSWD_NOTREQD_FLAG=true;
			remainder = remainder - PASSWD_NOTREQD_INT;
		}
		if((remainder & LOCKOUT_INT) != 0) {
			LOCKOUT_FLAG=true;
			remainder = remainder - LOCKOUT_INT;
		}
		if((remainder & HOMEDIR_REQUIRED_INT) != 0) {
			HOMEDIR_REQUIRED_FLAG=true;
			remainder = remainder - HOMEDIR_REQUIRED_INT;
		}
		if((remainder & ACCOUNTDISABLE_INT) != 0) {
			ACCOUNTDISABLE_FLAG=true;
			remainder = remainder - ACCOUNTDISABLE_INT;
		}
		if((remainder & SCRIPT_INT) != 0) {
			SCRIPT_FLAG=true;
			remainder = remainder - SCRIPT_INT;
		}

	}
	/**
	 * A pwdLastSet of "0" sets the must-change flag, and nothing here sets it back to false. A
	 * lockOutTime of "0" unlocks the account, and any other non-empty value locks it. A null or
	 * empty lockOutTime leaves ACCOUNT_IS_LOCKED as it was.
	 */
	public void setUserMustChangePassword(){
		if(pwdLastSet!=null && pwdLastSet.equals("0")){
			USER_MUST_CHANGE_PASSWORD=true;
		}
		if(lockOutTime!=null && lockOutTime.equals("0")){
			ACCOUNT_IS_LOCKED=false;
		}
		else if(lockOutTime!=null && !lockOutTime.equals("")){
			ACCOUNT_IS_LOCKED=true;
		}
	}
}
