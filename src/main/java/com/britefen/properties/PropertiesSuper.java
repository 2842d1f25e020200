package com.britefen.properties;

/**
 * Base of the property tabs (general, account, telephone, ...) that LdapModificationProgress
 * notifies once their modify has been applied or has failed.
 */
public abstract class PropertiesSuper {

	/** Called after the tab's modifications were written to the directory. */
	public abstract void resetValuesAfterApply();

	/** Called when writing the tab's modifications failed. */
	public abstract void resetValuesAfterException();
}
