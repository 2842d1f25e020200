/*
 * Sets up connections for following LDAP bind referrals. bind first looks for a connection already
 * cached for the referred host. If none is found it opens a new one, starts TLS when the original
 * connection uses TLS, and binds with the stored DN and UTF-8 password bytes. The cache belongs to
 * the handler instance, so every referral it handles shares it. The first call also registers the
 * original connection under its own host:port.
 */
package com.britefen.novell;

import com.novell.ldap.LDAPBindHandler;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPReferralException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPUrl;

import java.net.MalformedURLException;

public class BindImpl implements LDAPBindHandler
{
  /**
   * Time limit in milliseconds placed on the new connection's constraints, so 20000 is 20 seconds.
   */
  public final int BIND_TIMEOUT = 20000;

  /**
   * Maps "host:port" strings to connections; this class only ever adds entries and never removes
   * them.
   */
  private java.util.Hashtable connectionCache = new java.util.Hashtable();

  private String bindDn;

  private byte[] passwordBytes;

  // Internally in novell-ldap we pass the input argument as a bytes
  // so we need to set it before passing
  public BindImpl(String dn, String pwd)
  {
    bindDn = dn;
    try
    {
      passwordBytes = pwd.getBytes("UTF8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      System.exit(1);
    }
  }

  public LDAPConnection bind(String[] referrals, LDAPConnection conn) throws LDAPReferralException
  {
    // handle bind referrals to the same host by reusing a bound connection
    LDAPConnection cc = null;
    LDAPReferralException refEx = null;
    String keyid = conn.getHost() + ":" + conn.getPort();
    if ((LDAPConnection) connectionCache.get(keyid) == null)
      connectionCache.put(keyid, conn);

    String host;
    for (int i = 0; i < referrals.length; i++)
    {
      try
      {
        LDAPUrl refUrl = new LDAPUrl(referrals[i]);
        host = refUrl.getHost() + ":" + conn.getPort();
        cc = (LDAPConnection) connectionCache.get(host);
      }
      catch (Throwable ex)
      {
        cc = null;
        continue;
      }

      if (cc != null)
      {
        refEx = null;
        break;
      }
    }

    if (cc == null)
    {
      // Bind to host
      cc = new LDAPConnection(conn.getSocketFactory());
      LDAPSearchConstraints cons = conn.getSearchConstraints();
      cc.setConstraints(cons);
      cons.setReferralFollowing(false);// Set this so LDAPConnection#connect
      // doesn't follow referrals
      cons.setTimeLimit(BIND_TIMEOUT);

      for (int i = 0; i < referrals.length; i++)
      {
        LDAPUrl refUrl;
        try
        {
          refUrl = new LDAPUrl(referrals[i]);
        }
        catch (MalformedURLException ue)
        {
          continue;
        }
        host = refUrl.getHost() + ":" + refUrl.getPort();

        try
        {
          // Bind to host
          cc.connect(host, 0);
          // TLS is started before any bind, so the new connection matches the security of the
          // original.
          if (conn.isTLS())
            cc.startTLS();
          // When the original connection is unbound, the new connection is left unbound too.
          if (conn.isBound())
          {
            String method = conn.getAuthenticationMethod();
            if (method.equals("simple"))
              cc.bind(conn.getProtocolVersion(), bindDn, passwordBytes, cons);
            else if (method.equals("sasl"))
            {
              // Both unsupported methods throw with the same result code. The catch below turns
              // that into a referral exception for this URL and moves on to the next URL.
              throw new LDAPException("Bind: " + method + " not implemented",
                  86, null);
            }
            else
            {
              throw new LDAPException("Bind: " + method + " unknown",
                  86, null);
            }

          }
          connectionCache.put(host, cc);

          refEx = null;

          break;
        }
        catch (Throwable ex)
        {
          try
          {
            // Disconnect if connection failed
            cc.disconnect();
          }
          catch (LDAPException ex2)
          {
          }

          System.err.println("Bind: Exception on "
              + " Bind to host " + host + " - " + ex.toString());
          if (ex instanceof LDAPReferralException)
          {
            refEx = (LDAPReferralException) ex;

          }
          else
          {
            refEx = new LDAPReferralException("Bind: Could not follow referrals", ex);
            refEx.setFailedReferral(referrals[i]);
          }
        }
      }
    }

    if (refEx != null)
      throw refEx;

    return cc;
  }

}
