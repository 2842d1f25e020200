package com.britefen.misc;

/**
 * Names of the controls and extended operations a server lists in its root DSE
 * (supportedControl, supportedExtension). Each row is {kind, name, reference, OID}.
 */
public interface LDAPOIDs {

	String[][] NamesAndOIDs = {
		{"Control", "Paged Results", "RFC 2696", "1.2.840.113556.1.4.319"},
		{"Control", "Server Side Sort Request", "RFC 2891", "1.2.840.113556.1.4.473"},
		{"Control", "Server Side Sort Response", "RFC 2891", "1.2.840.113556.1.4.474"},
		{"Control", "Show Deleted Objects", "Active Directory", "1.2.840.113556.1.4.417"},
		{"Control", "Tree Delete", "Active Directory", "1.2.840.113556.1.4.805"},
		{"Control", "Lazy Commit", "Active Directory", "1.2.840.113556.1.4.619"},
		{"Control", "Notification", "Active Directory", "1.2.840.113556.1.4.528"},
		{"Control", "Security Descriptor Flags", "Active Directory", "1.2.840.113556.1.4.801"},
		{"Control", "Extended DN", "Active Directory", "1.2.840.113556.1.4.529"},
		{"Control", "Domain Scope", "Active Directory", "1.2.840.113556.1.4.1339"},
		{"Control", "Search Options", "Active Directory", "1.2.840.113556.1.4.1340"},
		{"Control", "Attribute Scoped Query", "Active Directory", "1.2.840.113556.1.4.1504"},
		{"Control", "DirSync", "Active Directory", "1.2.840.113556.1.4.841"},
		{"Control", "Permissive Modify", "Active Directory", "1.2.840.113556.1.4.1413"},
		{"Control", "Virtual List View Request", "draft-ietf-ldapext-ldapv3-vlv", "2.16.840.1.113730.3.4.9"},
		{"Control", "Virtual List View Response", "draft-ietf-ldapext-ldapv3-vlv", "2.16.840.1.113730.3.4.10"},
		{"Control", "ManageDsaIT", "RFC 3296", "2.16.840.1.113730.3.4.2"},
		{"Control", "Persistent Search", "draft-ietf-ldapext-psearch", "2.16.840.1.113730.3.4.3"},
		{"Control", "Entry Change Notification", "draft-ietf-ldapext-psearch", "2.16.840.1.113730.3.4.7"},
		{"Control", "Password Expired", "draft-vchu-ldap-pwd-policy", "2.16.840.1.113730.3.4.4"},
		{"Control", "Password Expiring", "draft-vchu-ldap-pwd-policy", "2.16.840.1.113730.3.4.5"},
		{"Control", "Proxied Authorization v1", "draft-weltman-ldapv3-proxy", "2.16.840.1.113730.3.4.12"},
		{"Control", "Proxied Authorization v2", "RFC 4370", "2.16.840.1.113730.3.4.18"},
		{"Control", "Real Attributes Only", "Sun", "2.16.840.1.113730.3.4.17"},
		{"Control", "Virtual Attributes Only", "Sun", "2.16.840.1.113730.3.4.19"},
		{"Control", "Matched Values", "RFC 3876", "1.2.826.0.1.3344810.2.3"},
		{"Control", "Assertion", "RFC 4528", "1.3.6.1.1.12"},
		{"Control", "Pre-Read", "RFC 4527", "1.3.6.1.1.13.1"},
		{"Control", "Post-Read", "RFC 4527", "1.3.6.1.1.13.2"},
		{"Control", "Subentries", "RFC 3672", "1.3.6.1.4.1.4203.1.10.1"},
		{"Control", "No-Op", "draft-zeilenga-ldap-noop", "1.3.6.1.4.1.4203.1.10.2"},
		{"Control", "Password Policy", "draft-behera-ldap-password-policy", "1.3.6.1.4.1.42.2.27.8.5.1"},
		{"Control", "Sync Request", "RFC 4533", "1.3.6.1.4.1.4203.1.9.1.1"},
		{"Control", "Don't Use Copy", "RFC 6171", "1.3.6.1.1.22"},
		{"Extension", "Start TLS", "RFC 4511", "1.3.6.1.4.1.1466.20037"},
		{"Extension", "Password Modify", "RFC 3062", "1.3.6.1.4.1.4203.1.11.1"},
		{"Extension", "Who am I?", "RFC 4532", "1.3.6.1.4.1.4203.1.11.3"},
		{"Extension", "Cancel", "RFC 3909", "1.3.6.1.1.8"},
		{"Extension", "Fast Bind", "Active Directory", "1.2.840.113556.1.4.1781"},
		{"Extension", "Dynamic Refresh", "RFC 2589", "1.3.6.1.4.1.1466.101.119.1"},
		{"Extension", "Notice of Disconnection", "RFC 4511", "1.3.6.1.4.1.1466.20036"},
		{"Feature", "All Operational Attributes", "RFC 3673", "1.3.6.1.4.1.4203.1.5.1"},
		{"Feature", "Attributes by Object Class", "RFC 4529", "1.3.6.1.4.1.4203.1.5.2"},
		{"Feature", "Absolute True and False Filters", "RFC 4526", "1.3.6.1.4.1.4203.1.5.3"},
		{"Feature", "Language Tag Options", "RFC 3866", "1.3.6.1.4.1.4203.1.5.4"},
		{"Feature", "Language Range Options", "RFC 3866", "1.3.6.1.4.1.4203.1.5.5"},
		{"Feature", "Modify-Increment", "RFC 4525", "1.3.6.1.1.14"},
	};
}
