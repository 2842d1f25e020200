/*
 * Wraps a stored password held as bytes, which may be plaintext or a hashed, salted storage form,
 * and checks candidate plaintext against it. Each constructor first fixes the stored bytes. It
 * then has PasswordUtil.splitCredentials parse them once into a PasswordDetails, whose algorithm,
 * hash and salt back the getters. Verification hands the full stored bytes to
 * PasswordUtil.compareCredentials.
 */
package com.britefen.thirdparty.common;

import com.britefen.thirdparty.util.Strings;

/**
 *  Simple class for storing and verifying the different types of password.
 *
 *
 */
public class Password
{
	//Store in a byte array as it could be in a salted binary format
	private final byte[] password;
	/**
	 * Parsed view of the stored bytes, computed once in each constructor and never changed
	 * afterwards.
	 */
	private final PasswordDetails passwordDetails;

	
	public Password(byte[] password)
	{
		// Only null is rejected here; an empty array is accepted.
		if(password==null)
			throw new IllegalArgumentException("Empty Password");
		
		this.password = password;
		
		this.passwordDetails = PasswordUtil.splitCredentials(password);
	}
	
	/**
	 * For plaintext storage.
	 * 
	 * @param password
	 */
	public Password(String password)
	{
		if(password==null)
			throw new IllegalArgumentException("Empty Password");
		
		this.password = Strings.getBytesUtf8(password);
		this.passwordDetails = PasswordUtil.splitCredentials(this.password);
	}
	

	public Password(LdapSecurityConstants hashMethod, String passwordAsPlaintext)
	{
		if(passwordAsPlaintext==null)
			throw new IllegalArgumentException("Empty Password");
		
		// The stored form is the plaintext hashed with hashMethod, not the plaintext itself.
		this.password = PasswordUtil.createStoragePassword(passwordAsPlaintext, hashMethod);
		
		this.passwordDetails = PasswordUtil.splitCredentials(this.password);
	}
	
	
	public boolean verify(String testPasswordAsPlaintext)
	{
		if(testPasswordAsPlaintext==null)
			return false;
		
		
		// Compares against the whole stored bytes, not the split hash; a null candidate yields
		// false rather than an exception.
		return PasswordUtil.compareCredentials(Strings.getBytesUtf8(testPasswordAsPlaintext), this.password);
	}
	
	  
	public LdapSecurityConstants getHashMethod()
	{
		return passwordDetails.getAlgorithm();		
	}
	
	
	public byte[] getHashedPassword()
	{
		return passwordDetails.getPassword();
	}
	
	public String getHashedPasswordAsHexString()
	{
		return LdifUtils.hexEncode(passwordDetails.getPassword());
	}
	
	
	public byte[] getSalt()
	{
		return passwordDetails.getSalt();
	}
	
	public String getSaltAsHexString()
	{
		return LdifUtils.hexEncode(passwordDetails.getSalt());
	}
	
	public byte[] toBytes()
	{
		// Decodes the stored bytes to text, then re-encodes that text as UTF-8.
		return LdifUtils.utf8encode(toString());
	}
	
	
	@Override
	public String toString()
	{
		return Strings.utf8ToString(password);		
	}
	
	
	
}
