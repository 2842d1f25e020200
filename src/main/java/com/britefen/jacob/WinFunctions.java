package com.britefen.jacob;

import java.util.ArrayList;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Active Directory calls of the logged-on Windows user through COM (ADSI and ADO) with JACOB.
 * They work only on Windows, where JACOB's native library loads; elsewhere every method throws
 * ComFailException, which the callers already handle.
 */
public class WinFunctions {

	/** ADS_SECURE_AUTHENTICATION: bind as the logged-on user */
	private static final int ADS_SECURE_AUTHENTICATION = 1;

	private static void checkWindows() {
		if (!System.getProperty("os.name").toLowerCase().startsWith("win")) {
			throw new ComFailException("Windows functions are available on Windows only");
		}
	}

	private static ActiveXComponent component(String progId) {
		checkWindows();
		try {
			return new ActiveXComponent(progId);
		} catch (UnsatisfiedLinkError e) {
			throw new ComFailException("Unable to load the COM bridge: " + e.getMessage());
		}
	}

	private static Dispatch getLdapObject(String path) {
		Dispatch ldapNamespace = Dispatch.call(component("ADsNameSpaces"), "GetObject", "", "LDAP:").toDispatch();
		return Dispatch.call(ldapNamespace, "OpenDSObject", "LDAP://" + path, new Variant(), new Variant(),
				new Variant(ADS_SECURE_AUTHENTICATION)).toDispatch();
	}

	/** full DN of the logged-on user */
	public static String getUserFullDNOfLoggedInUser() {
		return Dispatch.get(component("ADSystemInfo"), "UserName").toString();
	}

	/** DNS name of the domain of the logged-on user */
	public static String getDomainName() {
		return Dispatch.get(component("ADSystemInfo"), "DomainDNSName").toString();
	}

	/** DNS name of a domain controller of the logged-on user's domain */
	public static String getLoggedOnDomainController() {
		return Dispatch.call(component("ADSystemInfo"), "GetAnyDCName").toString();
	}

	/**
	 * DNs of the NTDS Settings (nTDSDSA) objects of the domain controllers, one array per row
	 * found. An empty domain means the domain of the logged-on user.
	 */
	public static ArrayList<String[]> getLDAPDC(String domain) {
		String server = (domain == null || domain.equals("")) ? "" : domain + "/";
		String configuration = Dispatch.call(getLdapObject(server + "RootDSE"), "Get", "configurationNamingContext").toString();

		ActiveXComponent connection = component("ADODB.Connection");
		connection.setProperty("Provider", "ADsDSOObject");
		Dispatch.call(connection, "Open", "Active Directory Provider");
		Dispatch records = Dispatch.call(connection, "Execute",
				"<LDAP://" + server + "CN=Sites," + configuration + ">;(objectClass=nTDSDSA);distinguishedName;subtree").toDispatch();
		ArrayList<String[]> result = new ArrayList<String[]>();
		while (!Dispatch.get(records, "EOF").getBoolean()) {
			Dispatch field = Dispatch.call(Dispatch.get(records, "Fields").toDispatch(), "Item", new Variant(0)).toDispatch();
			result.add(new String[] { Dispatch.get(field, "Value").toString() });
			Dispatch.call(records, "MoveNext");
		}
		Dispatch.call(records, "Close");
		Dispatch.call(connection, "Close");
		return result;
	}

	/** sets the password of the entry dn */
	public static void createPassword(String dn, String password) {
		Dispatch.call(getLdapObject(dn), "SetPassword", password);
	}

	/** moves the entry dn under the container newParentDn with the new RDN newRdn */
	public static void moveEntry(String newParentDn, String dn, String newRdn) {
		Dispatch.call(getLdapObject(newParentDn), "MoveHere", "LDAP://" + dn, newRdn);
	}
}
