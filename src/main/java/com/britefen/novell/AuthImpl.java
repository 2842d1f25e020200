package com.britefen.novell;

import com.novell.ldap.LDAPAuthHandler;
import com.novell.ldap.LDAPAuthProvider;

/**
 * Supplies the same DN and password for every host and port the library asks about, so referral
 * rebinds reuse the original credentials.
 */
public class AuthImpl implements LDAPAuthHandler
{
  private String userDn;

  private byte[] passwordBytes;

  // Internally in novell-ldap we pass the input argument as a bytes
  // so we need to set it before passing
  public AuthImpl(String dn, String pwd)
  {
    userDn = dn;
    try
    {
      passwordBytes = pwd.getBytes("UTF8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      System.exit(1);
    }
  }

  /**
   * Host and port are ignored.
   */
  public LDAPAuthProvider getAuthProvider(String host, int port)
  {
    return new LDAPAuthProvider(userDn, passwordBytes);
  }

}
