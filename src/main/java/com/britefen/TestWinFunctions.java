/*
 * Console check that lists domain controller host names, each built from an entry returned by
 * WinFunctions.getLDAPDC with the DNS suffix of the logged-on domain controller appended.
 */
package com.britefen;

import com.britefen.jacob.WinFunctions;

import java.util.ArrayList;

public class TestWinFunctions {

	public static void main(String[] args) {
		String[] ar = null;

		try {
			String logonDC = WinFunctions.getLoggedOnDomainController();
			String domainSuffix = "";
			if (logonDC != null && !logonDC.equals("") && logonDC.indexOf('.') != -1) {
				// Keeps everything from the first dot on, so "dc1.a.b" gives ".a.b"; a name with
				// no dot leaves the suffix empty.
				domainSuffix = logonDC.substring(logonDC.indexOf('.'), logonDC.length());
			}

			ArrayList<String[]> atDC = WinFunctions.getLDAPDC("");
			ArrayList<String> atDCHost = new ArrayList<String>();
			for (String[] cc : atDC) {
				for (int i = 0; i < cc.length; i++) {
					atDCHost.add(AdvLdapBrowser.getRDNValue(AdvLdapBrowser.subStringFirstPart(AdvLdapBrowser
							.subStringParentDn(cc[i])))
							+ domainSuffix);
				}
			}
			ar = atDCHost.toArray(new String[atDCHost.size()]);
			for (int i = 0; i < ar.length; i++) {
				System.out.println("Domain Controller: " + ar[i]);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
