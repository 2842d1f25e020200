package com.britefen;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.SchemaAttribute;
import com.britefen.singletons.SchemaSingleton;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPMatchingRuleSchema;
import com.novell.ldap.LDAPObjectClassSchema;
import com.novell.ldap.LDAPSchema;
import com.novell.ldap.LDAPSyntaxSchema;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {
    public SchemaSingleton schemaSingleton;

    /**
     * LDAP connection
     */
    public LDAPConnection conn = null;

    /**
     * cache of icons and stock cursors
     */
    public IconCache iconCache = null;

    Shell shell;
    boolean busy;

    /**
     * Lists the names of one schema category: "attributeTypes", "objectClasses", "matchingRules"
     * (matched ignoring case) or "SYNTAX", where syntax descriptions are listed instead of names.
     * A schema element with several names adds each one, so aliases appear as separate entries.
     */
    public Object[] ChildListSchema(String type) {

        ArrayList<String> retList = new ArrayList<String>();
        LDAPSchema sch;
        if (type.equalsIgnoreCase("attributeTypes")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> at = sch.getAttributeSchemas();

            while (at.hasMoreElements()) {
                LDAPAttributeSchema attr = (LDAPAttributeSchema) at
                        .nextElement();
                String[] lon = attr.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }
        }

        if (type.equalsIgnoreCase("objectClasses")) {

            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> oc = sch.getObjectClassSchemas();
            while (oc.hasMoreElements()) {
                LDAPObjectClassSchema objectclassSchema = (LDAPObjectClassSchema) oc
                        .nextElement();
                String[] lon = objectclassSchema.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }

        }

        if (type.equalsIgnoreCase("matchingRules")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> mr = sch.getMatchingRuleSchemas();
            while (mr.hasMoreElements()) {
                LDAPMatchingRuleSchema matchSchema = (LDAPMatchingRuleSchema) mr
                        .nextElement();
                String[] lon = matchSchema.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }
        }

        if (type.equalsIgnoreCase("SYNTAX")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> syntaxes = sch.getSyntaxSchemas();
            while (syntaxes.hasMoreElements()) {
                LDAPSyntaxSchema syntaxSchema = (LDAPSyntaxSchema) syntaxes
                        .nextElement();
                retList.add(syntaxSchema.getDescription());
            }
        }

        // Names from every matching branch are collected before sorting, so the result is one flat
        // list in natural String order. A type that matches no branch yields an empty array rather
        // than null.
        Object[] retval = retList.toArray();
        Arrays.sort(retval);
        return retval;
    }

    /**
     * Builds the label/value rows shown for one schema element, in display order: names, ID,
     * description, then type-specific rows. It returns null when the element is not found, and in
     * that case the busy cursor set below is not restored. The category check is case-sensitive
     * here except for "SYNTAX", unlike ChildListSchema.
     */
    public synchronized Object[] ChildListSchemaAttributes(String type, String name,
            boolean busySet) {

        // Cursor changes are cosmetic, so any failure is swallowed; getActiveShell() can return
        // null when no shell of this display has focus.
        if (busySet) {
            try {
                shell.getDisplay().getActiveShell().setCursor(
                        iconCache.stockCursors[1]);
            } catch (Exception e1) {

            }
        }

        ArrayList<SchemaAttribute> retList = new ArrayList<SchemaAttribute>();
        LDAPSchema sch;
        String[] aliases;

        if (type.equals("attributeTypes")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPAttributeSchema attrSchema = sch.getAttributeSchema(name);
            if (attrSchema == null)
                return null;
            aliases = attrSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }
            SchemaAttribute idI = new SchemaAttribute("ID", attrSchema.getID());
            retList.add(idI);
            SchemaAttribute desc = new SchemaAttribute("Description",
                    attrSchema.getDescription());
            retList.add(desc);
            SchemaAttribute stxt = new SchemaAttribute("SYNTAX", attrSchema
                    .getSyntaxString());
            retList.add(stxt);
            try {
                // Reads the syntax through the schema field rather than the sch fetched above. The
                // lookup can return null for an unknown syntax string, and the resulting exception
                // only drops this row.
                SchemaAttribute stxtdesc = new SchemaAttribute(
                        "SYNTAX Description", schemaSingleton.schema
                                .getSyntaxSchema(attrSchema.getSyntaxString())
                                .getDescription());
                retList.add(stxtdesc);
            } catch (Exception ex) {
                // the syntax might be missing in the schema
            }
            SchemaAttribute usage = null;
            // A usage value outside the four known constants leaves usage null, and no Usage row
            // is added.
            switch (attrSchema.getUsage()) {
            case LDAPAttributeSchema.DIRECTORY_OPERATION:
                usage = new SchemaAttribute("Usage", "DIRECTORY_OPERATION");
                break;
            case LDAPAttributeSchema.DISTRIBUTED_OPERATION:
                usage = new SchemaAttribute("Usage", "DISTRIBUTED_OPERATION");
                break;
            case LDAPAttributeSchema.DSA_OPERATION:
                usage = new SchemaAttribute("Usage", "DSA_OPERATION");
                break;
            case LDAPAttributeSchema.USER_APPLICATIONS:
                usage = new SchemaAttribute("Usage", "USER_APPLICATIONS");
                break;
            }
            if (usage != null)
                retList.add(usage);
            // The superior and the matching rules are shown only as yes/no, by whether a value is
            // present, not by their names.
            String superi = attrSchema.getSuperior();
            SchemaAttribute sup = new SchemaAttribute("Has Superior Attribute",
                    (superi != null ? "yes" : "no"));
            retList.add(sup);
            String ordMatchRule = attrSchema.getOrderingMatchingRule();
            SchemaAttribute omr = new SchemaAttribute(
                    "Has Ordering Matching Rule",
                    (ordMatchRule != null ? "yes" : "no"));
            retList.add(omr);
            String eqMatchRule = attrSchema.getEqualityMatchingRule();
            SchemaAttribute eqmr = new SchemaAttribute(
                    "Has Equality Matching Rule", (eqMatchRule != null ? "yes"
                            : "no"));
            retList.add(eqmr);
            String subsMatchRule = attrSchema.getSubstringMatchingRule();
            SchemaAttribute subsmr = new SchemaAttribute(
                    "Has Substring Matching Rule", (subsMatchRule != null ? "yes"
                            : "no"));
            retList.add(subsmr);
            SchemaAttribute attr = new SchemaAttribute(
                    "Single Value Attribute",
                    (attrSchema.isSingleValued() ? "yes" : "no"));
            retList.add(attr);
            SchemaAttribute attr0 = new SchemaAttribute("Collective Attribute",
                    (attrSchema.isCollective() ? "yes" : "no"));
            retList.add(attr0);

            SchemaAttribute attr1 = new SchemaAttribute("Modifiable Attribute",
                    (attrSchema.isUserModifiable() ? "yes" : "no"));
            retList.add(attr1);
        }
        // A found object class produces Super Class, Required and Optional rows. Each group is
        // sorted by name independently, so the groups keep their relative order.
        if (type.equals("objectClasses")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPObjectClassSchema objectclassSchema = sch
                    .getObjectClassSchema(name);
            if (objectclassSchema == null)
                return null;
            aliases = objectclassSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }

            SchemaAttribute idI = new SchemaAttribute("ID", objectclassSchema
                    .getID());
            retList.add(idI);
            SchemaAttribute desc = new SchemaAttribute("Description",
                    objectclassSchema.getDescription());
            retList.add(desc);

            String[] supercl = objectclassSchema.getSuperiors();
            if (supercl != null) {
                // Arrays.sort reorders the array returned by the schema object in place.
                Arrays.sort(supercl);
                for (int b = 0; b < supercl.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Super Class",
                            supercl[b]);
                    retList.add(sp);
                }
            }

            SchemaAttribute usage = null;
            switch (objectclassSchema.getType()) {
            case LDAPObjectClassSchema.ABSTRACT:
                usage = new SchemaAttribute("Usage", "ABSTRACT");
                break;
            case LDAPObjectClassSchema.AUXILIARY:
                usage = new SchemaAttribute("Usage", "AUXILIARY");
                break;
            case LDAPObjectClassSchema.STRUCTURAL:
                usage = new SchemaAttribute("Usage", "STRUCTURAL");
                break;
            }
            if (usage != null)
                retList.add(usage);

            String[] requiredAttr = objectclassSchema.getRequiredAttributes();
            if (requiredAttr != null) {
                Arrays.sort(requiredAttr);
                for (int b = 0; b < requiredAttr.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Required",
                            requiredAttr[b]);
                    retList.add(sp);
                }
            }
            String[] optionalAttr = objectclassSchema.getOptionalAttributes();
            if (optionalAttr != null) {
                Arrays.sort(optionalAttr);
                for (int b = 0; b < optionalAttr.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Optional",
                            optionalAttr[b]);
                    retList.add(sp);
                }
            }
        }

        if (type.equals("matchingRules")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPMatchingRuleSchema matchingRuleSchema = sch
                    .getMatchingRuleSchema(name);
            if (matchingRuleSchema == null)
                return null;

            aliases = matchingRuleSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }
            SchemaAttribute idI = new SchemaAttribute("ID", matchingRuleSchema
                    .getID());
            retList.add(idI);

            SchemaAttribute stxt = new SchemaAttribute("SYNTAX",
                    matchingRuleSchema.getSyntaxString());
            retList.add(stxt);
            // Unlike the attribute-type branch, this lookup is not guarded. A syntax missing from
            // the schema throws out of the method, and the busy cursor stays set.
            SchemaAttribute stxtdesc = new SchemaAttribute(
                    "SYNTAX Description", schemaSingleton.getSchema(conn).getSyntaxSchema(
                            matchingRuleSchema.getSyntaxString())
                            .getDescription());
            retList.add(stxtdesc);
            String[] subtypes = matchingRuleSchema.getSubtypes();
            if (subtypes != null) {
                Arrays.sort(subtypes);
                for (int b = 0; b < subtypes.length; b++) {
                    // Subtypes are listed under the same "Super Class" label used for object
                    // classes.
                    SchemaAttribute sp = new SchemaAttribute("Super Class",
                            subtypes[b]);
                    retList.add(sp);
                }
            }
        }

        // Syntaxes have no detail lookup, so the given name is echoed back as the only row.
        if (type.equalsIgnoreCase("SYNTAX")) {
            SchemaAttribute stxt = new SchemaAttribute("Name", name);
            retList.add(stxt);
        }

        // The array is sized exactly, so toArray fills it and returns this same instance.
        SchemaAttribute[] retval = new SchemaAttribute[retList.size()];
        if (busySet) {
            try {
                shell.getDisplay().getActiveShell().setCursor(
                        iconCache.stockCursors[0]);
            } catch (Exception e1) {

            }
        }
        return retList.toArray(retval);
    }

    /**
     * create a list of search attributes to display in list
     * 
     * @return list of AdvLdapAttributes
     */
    public Object[] createSearchAttributes(TreeItem item, boolean showOrigSql) {

        AdvLdapAttribute[] s;
        if (showOrigSql) {
            s = new AdvLdapAttribute[6];
        } else {
            s = new AdvLdapAttribute[5];
        }
        // Base DN
        String bd = (String) item.getData(StaticVersion.baseDn);
        s[0] = new AdvLdapAttribute(StaticVersion.baseDn, bd, false, "Text", null,
                bd.length());
        // LDAPScope
        String as = ((Integer) item.getData(StaticVersion.LdapScope)).toString();
        s[1] = new AdvLdapAttribute(StaticVersion.LdapScope, as, false, "Text", null, as
                .length());
        // Search Filter
        String sf = (String) item.getData(StaticVersion.searchFilter);
        s[2] = new AdvLdapAttribute(StaticVersion.searchFilter, sf, false, "Text", null, sf
                .length());
        // Attributes
        String[] att = (String[]) item.getData(StaticVersion.searchAttributes);
        String attString = "";
        // Joins the attribute names with commas and no trailing separator; for example,
        // {"cn","mail"} gives "cn,mail", and an empty array gives "".
        for (int x = 0; x < att.length; x++) {
            attString += att[x];
            if (x < (att.length - 1)) {
                attString += ",";
            }
        }
        s[3] = new AdvLdapAttribute(StaticVersion.searchAttributes, attString, false,
                "Text", null, attString.length());

        // Max Count
        String mc = ((Integer) item.getData(StaticVersion.maxCount)).toString();
        s[4] = new AdvLdapAttribute(StaticVersion.maxCount, mc, false, "Text", null, mc
                .length());

        if (showOrigSql) {
            String origsql = (String) item.getData(StaticVersion.originalsql);
            s[5] = new AdvLdapAttribute(StaticVersion.originalsql, origsql, false, "Text",
                    null, origsql.length());
        }

        // Sorting relies on AdvLdapAttribute's natural ordering. Every slot is filled before this
        // point, so the sort meets no null elements.
        Arrays.sort(s);

        return s;
    }

    /**
     * create a list of search attributes (base DN, scope, attributes) for the
     * browser
     * 
     * @return array
     */
    public Object[] createSearchAttributesBrowser(TreeItem item,
            boolean showOrigSql) {

        AdvLdapAttribute[] s;
        s = new AdvLdapAttribute[3];
        // Base DN
        String bd = (String) item.getData(StaticVersion.baseDn);
        s[0] = new AdvLdapAttribute(StaticVersion.baseDn, bd, false, "Text", null,
                bd.length());
        // LDAPScope
        String as = ((Integer) item.getData(StaticVersion.LdapScope)).toString();
        s[1] = new AdvLdapAttribute(StaticVersion.LdapScope, as, false, "Text", null, as
                .length());

        // Attributes
        String[] att = (String[]) item.getData(StaticVersion.searchAttributes);
        String attString = "";
        for (int x = 0; x < att.length; x++) {
            attString += att[x];
            if (x < (att.length - 1)) {
                attString += ",";
            }
        }
        s[2] = new AdvLdapAttribute(StaticVersion.searchAttributes, attString, false, "Text",
                null, attString.length());

        Arrays.sort(s);
        return s;
    }

    /**
     * removes the first of the known sort control OIDs found in the given list
     * 
     * @param serverControls
     * @return the remaining controls, or null if none were given
     */
    public String[] removeSortControls(String[] serverControls) {
        // A null input is passed through as null, not as an empty array.
        if (serverControls == null)
            return null;
        ArrayList<String> sc = new ArrayList<String>();
        Collections.addAll(sc, serverControls);
        // The else-if chain removes at most one OID, the first in this fixed preference order that
        // is present. List.remove drops only the first occurrence, so a duplicate of that OID, or
        // any other listed OID, stays in the result.
        if (sc.contains("1.2.940.113558"))
            sc.remove("1.2.940.113558");
        else if (sc.contains("1.2.940.113559"))
            sc.remove("1.2.940.113559");
        else if (sc.contains("1.2.940.113568"))
            sc.remove("1.2.940.113568");
        else if (sc.contains("1.2.940.113569"))
            sc.remove("1.2.940.113569");
        String[] s = new String[sc.size()];
        sc.toArray(s);
        return s;
    }

}
