/*
 * Translates an LDAP syntax OID string into a short type label by testing it against a fixed
 * series of exact string matches and returning on the first hit. It covers the OIDs ending 1
 * through 58 under one prefix, each exactly once, plus eleven OIDs under a second prefix that get
 * their own labels. An OID outside these lists yields null, and no state is kept between calls.
 */
package com.britefen.util;

/**
 * Maps LDAP syntax OIDs to the value types used by the editors.
 */
public class DirectorySyntaxType {

	/**
	 * Requires a non-null argument, since the first check calls equals on it and would throw
	 * NullPointerException. Matching is exact and case-sensitive with no trimming, so an OID with
	 * a trailing space falls through every test and returns null.
	 */
	public static String returnType(String syntaxValue) {
		// Never assigned again; it only carries null to the final return when no branch matches.
		String syntaxType = null;
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.1")) {
			// Several OIDs share one label, and labels are bare string literals rather than
			// constants, so a new entry has to repeat the exact spelling used here, OCTECT
			// included, to be treated alike.
			return "OCTECT";

		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.2")) {
			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.3")) {
			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.4")) {
			return "Binary";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.5")) {
			return "Binary";

		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.6")) {
			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.7")) {
			return "Boolean";

		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.8")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.9")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.10")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.11")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.12")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.13")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.14")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.15")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.16")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.17")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.18")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.19")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.20")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.21")) {

			return "Integer";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.22")) {

			return "FaxNumber";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.23")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.24")) {

			// This is the only OID labelled GTime, whereas Integer is returned for two endings, 21
			// and 27.
			return "GTime";
		}

		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.25")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.26")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.27")) {

			return "Integer";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.28")) {

			return "JPEG";
		}
		// The tests are not in numeric order (54, 56 and 57 come before 29); since every literal
		// occurs once, reordering the branches or inserting one anywhere cannot change any result.
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.54")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.56")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.57")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.29")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.30")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.31")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.32")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.33")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.55")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.34")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.35")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.36")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.37")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.40")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.38")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.39")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.41")) {

			// Like FaxNumber and JPEG, POAddress comes from one OID only, so this label identifies
			// the syntax uniquely.
			return "POAddress";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.42")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.43")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.44")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.58")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.45")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.46")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.47")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.48")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.49")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.50")) {

			return "String";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.51")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.52")) {

			return "OCTECT";
		}
		if (syntaxValue.equals("1.3.6.1.4.1.1466.115.121.1.53")) {

			// Last of the first-prefix checks; from here on only the second OID family is tested.
			return "OCTECT";
		}
		// Netware syntax oids
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.6")) {

			// None of the labels in this family equals a label returned above, so the label alone
			// tells which family an OID came from.
			return "C1List";
		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.12")) {
			return "NETADDRESS";

		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.13")) {

			return "OCTECTLIST";
		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.14")) {

			return "EADDRESS";
		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.15")) {
			return "SYN_PATH";

		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.16")) {
			return "SYN_REPLICA_POINTER";

		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.17")) {
			return "SYN_OBJECT_ACL";

		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.19")) {
			// The endings in this family skip values such as 18, 20, 21 and 24, so those OIDs
			// return null.
			return "SYN_TIMESTAMP";

		}
		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.22")) {
			return "SYN_COUNTER";
		}

		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.23")) {
			return "SYN_BACK_LINK";

		}

		if (syntaxValue.equals("2.16.840.1.113719.1.1.5.1.25")) {
			return "SYN_TYPED_NAME";

		}

		// Reached only when nothing matched, so it returns null; for example
		// "1.3.6.1.4.1.1466.115.121.1.59" ends up here.
		return syntaxType;
	}
}
