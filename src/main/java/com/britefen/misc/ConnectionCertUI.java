/*
 * Mutable holder for a connection name and one boolean flag, with no behavior; fields start as
 * null and false.
 */
package com.britefen.misc;

public class ConnectionCertUI 
{
	public String connectionName;
	public boolean uiShowed;
}
