/*
 * Runs a paged LDAP subtree search from the command line and prints each attribute value of every
 * entry found. It connects on port 389, binds, and then repeats the same search with a shared
 * paged-results control. After each page, the cookie from the server's response control is stored
 * in that control, so the next search resumes where the last one stopped. Values that are not
 * LDIF-safe are printed as Base64.
 */
package com.britefen.connection;

import com.britefen.AdvLdapMainApp;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.novell.ldap.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Command-line paged LDAP search; it expects exactly six arguments and exits with status 0, or
 * with status 1 after printing the error when connect, bind or search fails.
 */
public class PagedSearch {
   public static void main(String[] args) {
      // Any argument count other than six prints usage and exits with status 0, before any
      // connection is made.
      if(args.length != 6) {
         System.out.println("Usage:   java PagedSearch <host name> <login dn> <password> <search base> <search filter> <page size>");
         System.out.println("Example: java PagedSearch Acme.com \"cn=admin,o=Acme\" secret \"ou=sales,o=Acme\" \"(objectclass=*)\" 5");
         System.exit(0);
      }

      String hostName = args[0];
      String loginDn = args[1];
      String password = args[2];
      String searchBase = args[3];
      String searchFilter = args[4];
      LDAPConnection connection = new LDAPConnection();

      try {
         connection.connect(hostName, 389);
         // Binds with protocol version 3; encoding the password as UTF-8 can throw
         // UnsupportedEncodingException, which is handled below along with LDAP errors.
         connection.bind(3, loginDn, password.getBytes("UTF8"));
         // This one control object is reused across all page requests, so its cookie carries the
         // search position from one iteration to the next.
         LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
         // one search per page until the server returns no cookie
         while (true) {
            // Constraints are set again before every search so each request carries the control
            // with its latest cookie; each search is also capped at 2000 results.
            LDAPSearchConstraints constraints = connection.getSearchConstraints();
            constraints.setReferralFollowing(true);
            constraints.setMaxResults(2000);
            constraints.setControls(prc);
            connection.setConstraints(constraints);
            // Subtree search; null asks for all attributes, and false returns values as
            // well as names.
            LDAPSearchResults results = connection.search(searchBase, LDAPConnection.SCOPE_SUB, searchFilter, null, false);
            while (results.hasMore()) {
               LDAPEntry entry;
               try {
                  entry = results.next();
               } catch (LDAPException e) {
                  // A time-out or a lost connection ends this page's loop; any other error skips only the
                  // failing entry.
                  if (e.getResultCode() != LDAPException.LDAP_TIMEOUT && e.getResultCode() != LDAPException.CONNECT_ERROR) {
                     continue;
                  }
                  break;
               }
               for (Iterator iterator = entry.getAttributeSet().iterator(); iterator.hasNext();) {
                  LDAPAttribute attribute = (LDAPAttribute) iterator.next();
                  String attributeName = attribute.getName();
                  Enumeration stringValues = attribute.getStringValues();
                  if (stringValues != null) {
                     while (stringValues.hasMoreElements()) {
                        String value = (String) stringValues.nextElement();
                        // Values that are not LDIF-safe are Base64-encoded from their bytes in the
                        // platform default charset.
                        if (!Base64.isLDIFSafe(value)) {
                           value = Base64.encode(value.getBytes());
                        }
                        System.out.println(attributeName + ": " + value);
                     }
                  }
               }
            }

            if (prc != null) {
               // Clearing the cookie first means that if the server sends no paged response, the
               // cookie stays null and the loop ends instead of asking for the same page again.
               prc.setCookie(null);
            }
            LDAPControl[] responseControls = results.getResponseControls();
            System.out.println(new StringBuilder("Response Control is : ").append(responseControls).toString());
            if (responseControls != null) {
               for (int i = 0; i < responseControls.length; i++) {
                  if (responseControls[i] instanceof LDAPPagedResultsResponse) {
                     prc.setCookie(((LDAPPagedResultsResponse) responseControls[i]).getCookie());
                  }
               }
            }
            // A non-null cookie means more pages remain, so the loop searches again; the
            // connection is closed only after the last page.
            if (prc != null && prc.getCookie() != null) {
               continue;
            }
            connection.disconnect();
            break;
         }
      } catch (LDAPException e) {
         // Connect, bind and search failures are printed, and the program exits with status 1.
         System.out.println(e);
         System.exit(1);
      } catch (UnsupportedEncodingException e) {
         System.out.println(e);
         System.exit(1);
      }

      System.exit(0);
   }
}
