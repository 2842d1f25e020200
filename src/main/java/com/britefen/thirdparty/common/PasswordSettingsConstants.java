/*
 * Default dialog settings: a hash-method key string and two tab indexes, all public, static and
 * not final.
 */
package com.britefen.thirdparty.common;

public class PasswordSettingsConstants
{

	public static String SELECTED_HASH_METHOD_DIALOGSETTINGS_KEY = "NO-HASH-METHOD";
	
	public static int SELECTED_TAB_DIALOGSETTINGS_KEY = 0;
	
	public static int SELECTED_TAB_DIALOGSETTINGS_KEY_IMAGE = 0;
	
}
