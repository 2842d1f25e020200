/*
 * Base class with a no-argument constructor and an empty close method.
 */
package com.britefen.editors.add;

public class LdapModificationSuper {


	public LdapModificationSuper() {
	}


	public void close() {
	}

}
