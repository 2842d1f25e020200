package com.britefen.thirdparty.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * English language version of localized messages for this package.
 * 
 * 
 */
public final class Messages
{
	private static final ResourceBundle RESOURCE_BUNDLE =
			ResourceBundle.getBundle(Messages.class.getPackage().getName()
					+ ".messages");//$NON-NLS-1$

	private Messages()
	{
	}

	/**
	 * Retrieves internationalized String for the given key.
	 * 
	 * @param key message key
	 * @return message with the given key
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key is returned wrapped in '!' marks instead of throwing, so gaps show up
			// in the UI.
			return '!' + key + '!';
		}
	}
}
