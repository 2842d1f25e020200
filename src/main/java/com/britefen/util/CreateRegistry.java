package com.britefen.util;

import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.util.Calendar;

/**
 * Reads and writes the per-user registry values Date, LicenseKey, ActivationKey and Extension for
 * either the admin tool or the browser. Every method here leaves the registry untouched when
 * enableRegistry is false.
 */
public class CreateRegistry {

	/**
	 * Returns the stored values. If they cannot be read, it creates the key with a Date, empty
	 * license and activation keys and an Extension, and returns those. Returns null when
	 * enableRegistry is false or creation fails.
	 */
	public static RegistryDO getRegistryData(boolean browser,
			boolean enableRegistry) {
		RegistryDO registryDO = null;

		if (enableRegistry) {
			long current = System.currentTimeMillis();
			String extensionKey = "";

			// next, declare a com.ice.jni.registry.Registry() variable, and
			// default it with its currently instantiated class
			Registry reg = new Registry();
			// next, declare a subkey
			RegistryKey rootkey = Registry.HKEY_CURRENT_USER;
			// next, declare a RegStringValue object
			RegStringValue regsv = null;

			// next, declare a boolean variable to determine wether or not the
			// registry entry/timestamp already exists
			boolean dateAlreadyExists = true;

			// now attempt to open the time subkey
			RegistryKey timekey = null;
			try {
				if (!browser) {
					timekey = Registry.openSubkey(rootkey,
							"Software\\LdapSoft\\"
									+ StaticVersion.ldapAdminToolDirectoryString,
							4);
				} else {
					timekey = Registry.openSubkey(rootkey,
							"Software\\BriteFen\\LdapBrowser",
							4);
				}

				if (timekey != null) {
					// if it returns a keyobject, then query it for the
					// currently stored date/time stamp
					regsv = (RegStringValue) timekey.getValue("Date");
					// set the timestamp to the value returned in the object
					current = Long.parseLong(regsv.getData());
					// also the license key
					String licenseKey = ((RegStringValue) timekey
							.getValue("LicenseKey")).getData();
					// also need the activation key
					String activationKey = null;

					activationKey = ((RegStringValue) timekey
							.getValue("ActivationKey")).getData();

					// get the extension key
					extensionKey = ((RegStringValue) timekey
							.getValue("Extension")).getData();

					registryDO = new RegistryDO(current, activationKey,
							licenseKey, extensionKey);

					// if you made it this far, then the entry happens to
					// already exist
					dateAlreadyExists = true;
				} else {
					// somehow or another, it wasn't able to open the subkey
					dateAlreadyExists = false;
				}
			} catch (Exception timeEx) {
				// quite a catch all exception task, but if this block is
				// entered, then the subkey prolly
				// doesn't exist. So, if you are here, then prolly time is not
				// there
				dateAlreadyExists = false;
				// Any missing value or failed cast lands here, so the key is rewritten below with
				// empty license and activation keys.
				timeEx.printStackTrace();
			}

			if (!dateAlreadyExists) {
				// attempt to create the time subkey
				RegistryKey softKey = Registry.openSubkey(rootkey, "Software",
						4);
				try {

					RegistryKey ldapSoftkey = softKey.createSubKey("BriteFen",
							"BriteFenClass");
					RegistryKey applicationkey = null;

					if (!browser) {
						applicationkey = ldapSoftkey.createSubKey(
								StaticVersion.ldapAdminToolDirectoryString,
								"BriteFenClass");
					} else {
						applicationkey = ldapSoftkey.createSubKey(
								"LdapBrowser", "BriteFenClass");
					}

					// current still holds the time taken on entry, unless Date was parsed before a
					// later value failed. In that case the stored date is written back unchanged.
					regsv = new RegStringValue(applicationkey, "Date",
							Long.toString(current));
					applicationkey.setValue(regsv);

					regsv = new RegStringValue(applicationkey, "LicenseKey",
							"");
					applicationkey.setValue(regsv);

					regsv = new RegStringValue(applicationkey,
							"ActivationKey", "");
					applicationkey.setValue(regsv);

					// Extension is the last value read, so here extensionKey is normally still the
					// empty string.
					regsv = new RegStringValue(applicationkey, "Extension",
							extensionKey);
					applicationkey.setValue(regsv);

					registryDO = new RegistryDO(current, "", "", extensionKey);
				} // if unable to create key, then bail
				catch (com.ice.jni.registry.RegistryException createEx) {
					// this will occur if the key you're trying to edit does not
					// exist. Additionally, this will occur if the key has a
					// non-zero or negative value for subkeys, or that the
					// subKey has an access mask setting that does not permit
					// creation of new subkeys.
					createEx.printStackTrace();
				}
			}
		}
		return registryDO;
	}

	/**
	 * Writes the license and activation keys and always resets Date to now. Extension is left as
	 * it is.
	 */
	public static void setRegistrationKey(String activationKey,
			String licenseKey, boolean browser, boolean enableRegistry) {
		if (enableRegistry) {

			// next, declare a com.ice.jni.registry.Registry() variable, and
			// default it with its currently instantiated class
			Registry reg = new Registry();
			// next, declare a subkey
			RegistryKey rootkey = Registry.HKEY_CURRENT_USER;
			// next, declare a RegStringValue object
			RegStringValue regsv = null;

			// get the current date
			long current = System.currentTimeMillis();

			RegistryKey softKey = Registry.openSubkey(rootkey, "Software",
					4);
			try {

				RegistryKey ldapSoftkey = softKey.createSubKey("BriteFen",
						"BriteFenClass");
				RegistryKey applicationkey = null;

				if (!browser) {
					applicationkey = ldapSoftkey.createSubKey(
							StaticVersion.ldapAdminToolDirectoryString,
							"BriteFenClass");
				} else {
					applicationkey = ldapSoftkey.createSubKey("LdapBrowser",
							"BriteFenClass");
				}

				regsv = new RegStringValue(applicationkey, "Date",
						Long.toString(current));
				applicationkey.setValue(regsv);

				regsv = new RegStringValue(applicationkey, "LicenseKey",
						licenseKey);
				applicationkey.setValue(regsv);

				regsv = new RegStringValue(applicationkey, "ActivationKey",
						activationKey);
				applicationkey.setValue(regsv);

				RegistryDO registryDO = new RegistryDO(current, activationKey,
						licenseKey, "12");
			} // if unable to create key, then bail
			catch (com.ice.jni.registry.RegistryException createEx) {
				// this will occur if the key you're trying to edit does not
				// exist. Additionally, this will occur if the key has a
				// non-zero or negative value for subkeys, or that the
				// subKey has an access mask setting that does not permit
				// creation of new subkeys.
				createEx.printStackTrace();
			}
		}
	}

	/*
	 * This method is used to write the extension value to the registry.
	 */
	public static void setExtensionKey(boolean browser, String extension,
			boolean enableRegistry) {
		if (enableRegistry) {

			// next, declare a com.ice.jni.registry.Registry() variable, and
			// default it with its currently instantiated class
			Registry reg = new Registry();
			// next, declare a subkey
			RegistryKey rootkey = Registry.HKEY_CURRENT_USER;
			// next, declare a RegStringValue object
			RegStringValue regsv = null;

			RegistryKey softKey = Registry.openSubkey(rootkey, "Software",
					4);
			try {

				RegistryKey ldapSoftkey = softKey.createSubKey("BriteFen",
						"BriteFenClass");
				RegistryKey applicationkey = null;

				if (!browser) {
					applicationkey = ldapSoftkey.createSubKey(
							StaticVersion.ldapAdminToolDirectoryString,
							"BriteFenClass");
				} else {
					applicationkey = ldapSoftkey.createSubKey("LdapBrowser",
							"BriteFenClass");
				}

				regsv = new RegStringValue(applicationkey, "Extension",
						extension);
				applicationkey.setValue(regsv);

			} // if unable to create key, then bail
			catch (com.ice.jni.registry.RegistryException createEx) {
				// this will occur if the key you're trying to edit does not
				// exist. Additionally, this will occur if the key has a
				// non-zero or negative value for subkeys, or that the
				// subKey has an access mask setting that does not permit
				// creation of new subkeys.

				createEx.printStackTrace();
			}
		}
	}

	/**
	 * Acts only for trial installs whose extension is not yet "12". A stored extension below 12
	 * restarts the trial once and then sets the extension to "12", so any later call returns at
	 * the first check.
	 */
	public static void checkForExtension(boolean enableRegistry) {
		try {
			if (!ReadWriteFileSingleton.preferences.trialVersion
					|| ReadWriteFileSingleton.preferences.string_variable1
							.equals("12")) {
				return;
			}

			// this will be used to track the trial registrations
			if (ReadWriteFileSingleton.preferences.trialVersion) {
				String extension = getExtension(enableRegistry);

				if (extension != null) {
					try {
						// An extension that is not numeric throws and is only logged, which leaves
						// the trial unchanged.
						if (Integer.parseInt(extension) >= Integer
								.parseInt("12")) {
							return;
						}

						ReadWriteFileSingleton.resetConnectionProperties();
						extendLicense(enableRegistry);
						setExtension(enableRegistry);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

				} else if (extension == null) {
					// No registry value could be read. Setting the preference to "12" makes later
					// calls return at the first check.
					ReadWriteFileSingleton.preferences.string_variable1 = "12";
				}
			} else {
				setExtension(enableRegistry);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the registry only while the preference is empty, then caches the result there. With
	 * the registry disabled the cached value becomes "12". Later registry changes are not seen
	 * once a value is cached.
	 */
	public static String getExtension(boolean enableRegistry) {
		String extension = "12";

		if (ReadWriteFileSingleton.preferences.string_variable1.equals("")) {
			if (enableRegistry) {
				extension = getExtensionkey(enableRegistry);
			}

			ReadWriteFileSingleton.preferences.string_variable1 = extension;
		}

		return ReadWriteFileSingleton.preferences.string_variable1;
	}

	/**
	 * The registry value is written only on Windows and always for the admin tool key. The
	 * preference is set on every platform.
	 */
	public static void setExtension(boolean enableRegistry) {
		String osName = System.getProperty("os.name");
		if (osName.toLowerCase().startsWith("win")) {
			setExtensionKey(false, "12", enableRegistry);
		}

		ReadWriteFileSingleton.preferences.string_variable1 = "12";
	}

	/**
	 * Restarts the trial: the installed time stamp is set to one day before
	 * now, both in the preferences and in the registry.
	 */
	public static void extendLicense(boolean enableRegistry) {
		ReadWriteFileSingleton.preferences.trialVersionExpired = false;
		// For example, a call at noon gives noon of the previous day. Calendar.DATE also rolls
		// over month and year boundaries.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		ReadWriteFileSingleton.preferences.installedTimeStamp = cal.getTimeInMillis();
		// The same value goes to both places so the preferences and the registry agree.
		setRegistryDate(cal.getTimeInMillis(), enableRegistry);
	}

	/*
	 * This method is used to write the date in the registry for saving the
	 * installed date
	 */
	public static void setRegistryDate(long time, boolean enableRegistry) {
		// Only updates a key that already exists. If the key cannot be opened, nothing is written.
		if (enableRegistry) {
			String osName = System.getProperty("os.name");

			// next, declare a com.ice.jni.registry.Registry() variable, and
			// default it with its currently instantiated class
			Registry reg = new Registry();
			// next, declare a subkey
			RegistryKey rootkey = Registry.HKEY_CURRENT_USER;

			// now attempt to open the time subkey
			RegistryKey timekey = null;
			try {
				// only on Windows
				if (osName.toLowerCase().startsWith("win")) {
					timekey = Registry.openSubkey(rootkey,
							"Software\\LdapSoft\\"
									+ StaticVersion.ldapAdminToolDirectoryString,
							4);

					if (timekey == null) {
						return;
					} else {
						// setvalue will check to see if the value name exists,
						// and if so, replaces it. So I just called setvalue
						// without
						// bothering to check.
						RegStringValue regsv = null;

						regsv = new RegStringValue(timekey, "Date",
								Long.toString(time));
						timekey.setValue(regsv);
					}
				}
			} catch (Exception timeEx) {
				timeEx.printStackTrace();
				return;
			}
		}
	}

	/*
	 * This method is used to read the extension value from the registry.
	 */
	public static String getExtensionkey(boolean enableRegistry) {
		// Returns the stored Extension, first writing "12" when the key exists without that value.
		// Returns null when the registry is disabled or the key cannot be opened or read.
		if (enableRegistry) {
			// next, declare a com.ice.jni.registry.Registry() variable, and
			// default it with its currently instantiated class
			Registry reg = new Registry();
			// next, declare a subkey
			RegistryKey rootkey = Registry.HKEY_CURRENT_USER;

			RegistryKey timekey = null;
			try {
				timekey = Registry.openSubkey(rootkey,
						"Software\\LdapSoft\\"
								+ StaticVersion.ldapAdminToolDirectoryString,
						4);

				if (timekey == null) {
					return null;
				} else {
					// get the extension value if any
					RegStringValue extensionValue;

					try {
						extensionValue = (RegStringValue) timekey
								.getValue("Extension");
					} catch (Exception e) {
						// this exception should only occur for registry
						// entries where the Extension has not been set

						timekey.setValue(new RegStringValue(
								timekey, "Extension", "12"));
						extensionValue = (RegStringValue) timekey
								.getValue("Extension");
					}

					return extensionValue.getData();
				}
			} catch (Exception timeEx) {
				timeEx.printStackTrace();
				return null;
			}
		}

		return null;
	}
}
