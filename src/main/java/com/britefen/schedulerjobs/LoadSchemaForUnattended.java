/*
 * Single shared holder of an LDAP directory schema for unattended jobs. The first loadSchema call
 * fetches the schema through a new SchemaSingleton. It then builds, once, two case-insensitive
 * maps from every object class name and every attribute type name to an array of SchemaAttribute
 * label/value rows. getSchemaSingleton loads on demand when given a connection.
 * createObjectClassList gets sorted names from ChildListSchema and the rows for each name from
 * ChildListSchemaAttributes. All three dereference schemaSingleton, so a load must have begun
 * first.
 */
package com.britefen.schedulerjobs;

import com.britefen.misc.IgnoreCaseComparator;
import com.britefen.misc.SchemaAttribute;
import com.britefen.singletons.SchemaSingleton;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMatchingRuleSchema;
import com.novell.ldap.LDAPObjectClassSchema;
import com.novell.ldap.LDAPSyntaxSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.TreeMap;

/**
 * This is a singleton class which provides the LDAP directory schema.
 */
public class LoadSchemaForUnattended {
    /**
     * Null until loadSchema starts and null again after a failed load; a non-null value makes
     * later loadSchema calls return at once.
     */
    private SchemaSingleton schemaSingleton;

	// Attribute usage values
	public static final int USER_APPLICATIONS = 0;
	public static final int DIRECTORY_OPERATION = 1;
	public static final int DISTRIBUTED_OPERATION = 2;
	public static final int DSA_OPERATION = 3;

	// Object class type values
	public static final int ABSTRACT = 0;
	public static final int STRUCTURAL = 1;
	public static final int AUXILIARY = 2;

	// This is the SOLE instance of this class
	private static LoadSchemaForUnattended sharedInstance = null;

	// Ensure no one creates another instance via the 'new' operator
	public static LoadSchemaForUnattended instance() {
		if (sharedInstance == null) {
			sharedInstance = new LoadSchemaForUnattended();
		}
		return sharedInstance;
	}

	private LoadSchemaForUnattended() {

	}

	/**
	 * Load the directory schema for the specified connection parameters
	 * @param ldapConnection - a valid LDAPConnection
	 */
	public void loadSchema(LDAPConnection ldapConnection) {
		// The first call sets schemaSingleton before fetching the schema; if loading fails it is
		// reset to null so a later call tries again.
		try {
			// Once set, the field is never reloaded, so a later call with a connection to another
			// server returns without fetching anything.
			if (schemaSingleton != null) {

				return;
			}

			schemaSingleton = new SchemaSingleton();

			schemaSingleton.getSchema(ldapConnection);

			// createObjectClassList locks on schemaSingleton.schema, so that field must be
			// non-null by now; otherwise the synchronized block throws and the catch below undoes
			// the load.
			createObjectClassList(ldapConnection);
			schemaSingleton.getAttributeList();
			schemaSingleton.getObjectClassList();

		} catch (Exception e) {
			e.printStackTrace();
			schemaSingleton = null;
		}
	}

	
	/**
	 * Get the singleton's instance of the SchemaSingleton object
	 * @param ldapConnection - a valid ldapConnection
	 * @return The singleton SchemSingleton object
	 */
	public SchemaSingleton getSchemaSingleton(LDAPConnection ldapConnection) {

		// Returns null when nothing is loaded and no connection is given, or when the load just
		// attempted failed.
		if (schemaSingleton == null) {
			if (ldapConnection != null)
				loadSchema(ldapConnection);
		}
		return schemaSingleton;
	}

	public void createObjectClassList(LDAPConnection ldapConnection) {

		// ObjectClass loading has to happen only once.
		if (schemaSingleton.objectClassMap != null) { return; }

		// Be thread-safe
		synchronized (schemaSingleton.schema) {

			// Both maps are built in locals and published only after both loops finish, so a
			// non-null objectClassMap marks completion. IgnoreCaseComparator makes keys that
			// differ only in case share one entry, and the later put replaces the earlier one.
			TreeMap<String, Object[]> objectClassMap = new TreeMap<String, Object[]>(new IgnoreCaseComparator());
			TreeMap<String, Object[]> attributesMap = new TreeMap<String, Object[]>(new IgnoreCaseComparator());

			// Each definition contributes one key per name, so an attribute type named both cn and
			// commonName appears under both keys, each with rows looked up by that name. A name
			// whose lookup throws is printed and left out; a name that is not found maps to null.
			Object[] objectLIst = ChildListSchema("objectClasses", ldapConnection);

			for (int i = 0; i < objectLIst.length; i++) {
				try {
					objectClassMap.put(objectLIst[i].toString(), ChildListSchemaAttributes("objectClasses", objectLIst[i].toString(), false, ldapConnection));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			Object[] attribList = ChildListSchema("attributeTypes", ldapConnection);

			for (int i = 0; i < attribList.length; i++) {
				try {
					attributesMap.put(attribList[i].toString(), ChildListSchemaAttributes("attributeTypes", attribList[i].toString(), false, ldapConnection));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			schemaSingleton.objectClassMap = objectClassMap;
			schemaSingleton.attributesMap = attributesMap;
		}
	}
	
	/**
	 * The kind is matched ignoring case. For attribute types, object classes and matching rules,
	 * every name of every definition is collected; SYNTAX collects descriptions instead, and any
	 * other kind yields an empty array. Arrays.sort uses case-sensitive String order, so cn,
	 * person, Top sorts to Top, cn, person.
	 */
	public Object[] ChildListSchema(String names, LDAPConnection ldapConnection) {
		ArrayList<String> aList = new ArrayList<String>();

		if (names.equalsIgnoreCase("attributeTypes")) {
			schemaSingleton.getSchema(ldapConnection);

			Enumeration list = schemaSingleton.getSchema(ldapConnection).getAttributeSchemas();

			while (list.hasMoreElements()) {
				LDAPAttributeSchema value = (LDAPAttributeSchema) list.nextElement();
				String[] names1 = value.getNames();
				for (int i = 0; i < names1.length; i++) {
					aList.add(names1[i]);

				}
			}
		}

		if (names.equalsIgnoreCase("objectClasses")) {

			schemaSingleton.getSchema(ldapConnection);

			Enumeration list = schemaSingleton.getSchema(ldapConnection).getObjectClassSchemas();

			while (list.hasMoreElements()) {
				LDAPObjectClassSchema value = (LDAPObjectClassSchema) list.nextElement();
				String[] names1 = value.getNames();
				for (int i = 0; i < names1.length; i++) {
					aList.add(names1[i]);

				}
			}
		}

		if (names.equalsIgnoreCase("matchingRules")) {
			schemaSingleton.getSchema(ldapConnection);

			Enumeration list = schemaSingleton.getSchema(ldapConnection).getMatchingRuleSchemas();

			while (list.hasMoreElements()) {
				LDAPMatchingRuleSchema value = (LDAPMatchingRuleSchema) list.nextElement();
				String[] names1 = value.getNames();
				for (int i = 0; i < names1.length; i++) {
					aList.add(names1[i]);

				}
			}
		}

		if (names.equalsIgnoreCase("SYNTAX")) {
			schemaSingleton.getSchema(ldapConnection);

			Enumeration list = schemaSingleton.getSchema(ldapConnection).getSyntaxSchemas();

			while (list.hasMoreElements()) {
				LDAPSyntaxSchema value = (LDAPSyntaxSchema) list.nextElement();
				aList.add(value.getDescription());

			}
		}

		Object[] sortedArray = aList.toArray();
		Arrays.sort(sortedArray);
		return sortedArray;

	}

	/**
	 * Builds the rows for one named definition: a Name row for each alias, then ID and the
	 * kind-specific details. Kinds other than SYNTAX are matched case-sensitively here, unlike in
	 * ChildListSchema, so "ATTRIBUTETYPES" gives an empty array. A name missing from the schema
	 * returns null rather than an empty array. Being synchronized, the method builds rows for one
	 * caller at a time.
	 */
	public synchronized Object[] ChildListSchemaAttributes(String names, String value1, boolean details, LDAPConnection ldapConnection) {
		ArrayList<SchemaAttribute> aList = new ArrayList<SchemaAttribute>();

		if (names.equals("attributeTypes")) {
			schemaSingleton.getSchema(ldapConnection);

			LDAPAttributeSchema value = schemaSingleton.getSchema(ldapConnection).getAttributeSchema(value1);

			if (value == null) return null;

			String[] attrNames = value.getNames();
			if (attrNames != null && attrNames.length > 0) {
				for (int i = 0; i < attrNames.length; i++)
					aList.add(new SchemaAttribute("Name", attrNames[i]));
			}

			aList.add(new SchemaAttribute("ID", value.getID()));

			aList.add(new SchemaAttribute("Description", value.getDescription()));

			aList.add(new SchemaAttribute("SYNTAX", value.getSyntaxString()));

			// A syntax lookup that fails for any reason is swallowed, so the SYNTAX Description
			// row is simply left out.
			try {
				aList.add(new SchemaAttribute("SYNTAX Description", schemaSingleton.schema.getSyntaxSchema(value.getSyntaxString()).getDescription()));
			} catch (Exception ex) {

			}

			// Only the four usage values declared above produce a Usage row, and any other value
			// adds none; for example, usage 1 yields DIRECTORY_OPERATION.
			switch (value.getUsage()) {
				case LoadSchemaForUnattended.USER_APPLICATIONS:
					aList.add(new SchemaAttribute("Usage", "USER_APPLICATIONS"));
					break;

				case LoadSchemaForUnattended.DIRECTORY_OPERATION:
					aList.add(new SchemaAttribute("Usage", "DIRECTORY_OPERATION"));
					break;

				case LoadSchemaForUnattended.DISTRIBUTED_OPERATION:
					aList.add(new SchemaAttribute("Usage", "DISTRIBUTED_OPERATION"));
					break;

				case LoadSchemaForUnattended.DSA_OPERATION:
					aList.add(new SchemaAttribute("Usage", "DSA_OPERATION"));
					break;

			}

			// The superior and the matching rules are reported only as yes/no presence flags, not
			// by name.
			aList.add(new SchemaAttribute("Has Superior Attribute", (value.getSuperior() != null ? "yes" : "no")));

			aList.add(new SchemaAttribute("Has Ordering Matching Rule", (value.getOrderingMatchingRule() != null ? "yes" : "no")));
			aList.add(new SchemaAttribute("Has Equality Matching Rule", (value.getEqualityMatchingRule() != null ? "yes" : "no")));
			aList.add(new SchemaAttribute("Has Substring Matching Rule", (value.getSubstringMatchingRule() != null ? "yes" : "no")));

			aList.add(new SchemaAttribute("Single Value Attribute", (value.isSingleValued() ? "yes" : "no")));
			aList.add(new SchemaAttribute("Collective Attribute", (value.isCollective() ? "yes" : "no")));
			aList.add(new SchemaAttribute("Modifiable Attribute", (value.isUserModifiable() ? "yes" : "no")));

		}

		if (names.equals("objectClasses")) {
			schemaSingleton.getSchema(ldapConnection);

			LDAPObjectClassSchema value = schemaSingleton.getSchema(ldapConnection).getObjectClassSchema(value1);

			if (value == null) return null;

			String[] attrNames = value.getNames();
			if (attrNames != null && attrNames.length > 0) {
				for (int i = 0; i < attrNames.length; i++)
					aList.add(new SchemaAttribute("Name", attrNames[i]));
			}

			aList.add(new SchemaAttribute("ID", value.getID()));

			aList.add(new SchemaAttribute("Description", value.getDescription()));

			// Superiors, required attributes and optional attributes are each sorted before
			// listing, so rows appear alphabetically within each label.
			String[] superiors = value.getSuperiors();
			if (superiors != null) {
				Arrays.sort(superiors);
				for (int i = 0; i < superiors.length; i++)
					aList.add(new SchemaAttribute("Super Class", superiors[i]));
			}

			// The object class type is reported under the same Usage label as attribute usage;
			// types outside 0 to 2 add no row.
			switch (value.getType()) {
				case LoadSchemaForUnattended.ABSTRACT:
					aList.add(new SchemaAttribute("Usage", "ABSTRACT"));
					break;
				case LoadSchemaForUnattended.STRUCTURAL:
					aList.add(new SchemaAttribute("Usage", "STRUCTURAL"));
					break;
				case LoadSchemaForUnattended.AUXILIARY:
					aList.add(new SchemaAttribute("Usage", "AUXILIARY"));
					break;

			}

			String[] required = value.getRequiredAttributes();
			if (required != null) {
				Arrays.sort(required);
				for (int i = 0; i < required.length; i++)
					aList.add(new SchemaAttribute("Required", required[i]));
			}

			required = value.getOptionalAttributes();
			if (required != null) {
				Arrays.sort(required);
				for (int i = 0; i < required.length; i++)
					aList.add(new SchemaAttribute("Optional", required[i]));
			}
		}

		if (names.equals("matchingRules")) {
			schemaSingleton.getSchema(ldapConnection);

			LDAPMatchingRuleSchema value = schemaSingleton.getSchema(ldapConnection).getMatchingRuleSchema(value1);

			if (value == null) return null;

			String[] attrNames = value.getNames();
			if (attrNames != null && attrNames.length > 0) {
				for (int i = 0; i < attrNames.length; i++)
					aList.add(new SchemaAttribute("Name", attrNames[i]));
			}

			aList.add(new SchemaAttribute("ID", value.getID()));

			aList.add(new SchemaAttribute("SYNTAX", value.getSyntaxString()));

			// Unlike the attribute branch, a failing syntax lookup here is not caught and passes
			// to the caller.
			aList.add(new SchemaAttribute("SYNTAX Description", schemaSingleton.getSchema(ldapConnection).getSyntaxSchema(value.getSyntaxString()).getDescription()));

			// The rule's subtypes are listed under the Super Class label.
			String[] superiors = value.getSubtypes();
			if (superiors != null) {
				Arrays.sort(superiors);
				for (int i = 0; i < superiors.length; i++)
					aList.add(new SchemaAttribute("Super Class", superiors[i]));
			}

		}

		// SYNTAX needs no lookup; its only row repeats the given description as Name.
		if (names.equalsIgnoreCase("SYNTAX")) {

			aList.add(new SchemaAttribute("Name", value1));
		}
		// Returns a typed SchemaAttribute array, which is empty for an unmatched kind.
		return aList.toArray(new SchemaAttribute[aList.size()]);
	}
}
