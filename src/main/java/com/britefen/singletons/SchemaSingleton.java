/*
 * Caches one LDAP schema and the lookup data derived from it, and answers schema questions by
 * name. objectClassMap and attributesMap map a name to an array of SchemaAttribute label/value
 * pairs with labels such as "Name", "Super Class", "Required", "Optional" and "SYNTAX". Every
 * query returns an empty or null result while its map is null. The sorted name arrays and the
 * attribute-to-object-class index are built lazily on first use and then reused, so they reflect
 * the maps as they were at that moment. The array builders lock on the fetched schema, so
 * getSchema must have succeeded before they run.
 */
package com.britefen.singletons;

import com.britefen.misc.IgnoreCaseComparator;
import com.britefen.misc.SchemaAttribute;
import com.britefen.properties.AttributePropertiesDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSchema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

public class SchemaSingleton {
    /**
     * Cached result of getSchema; it is also the lock object when the name arrays are built.
     */
    public LDAPSchema schema;
    public TreeMap objectClassMap;
    public TreeMap attributesMap;
    /**
     * Maps an attribute name to the comma-separated names of every object class that lists it as
     * Required or Optional. Keys compare case-insensitively through IgnoreCaseComparator.
     */
    public TreeMap attributeObjectClassMap;
    /**
     * Sorted keys of attributesMap, filled once by getAttributeList.
     */
    public String[] attributeList;
    public String[] objectClassList;
    public String[] filterOperationsArray;
    public String[] filterSearchTypeArray;
    /**
     * Set to the attributesMap key that equals "objectclass" ignoring case, keeping the map's own
     * spelling.
     */
    public String dnString;
    /**
     * Result buffer for getSuperClassList; each call replaces it with a new list.
     */
    public ArrayList superClassList;
    
    public SchemaSingleton() {
        this.attributeObjectClassMap = new TreeMap(new IgnoreCaseComparator());
        this.filterOperationsArray = new String[] { "And", "Or" };
        // Filter search labels, each followed by its negated form, so even indexes hold positive
        // tests and odd indexes hold their negations.
        this.filterSearchTypeArray = new String[] { "Begining With", "Not Begining With", "Containing", "Not Containing", "Equal To", "Not Equal To", "Ending in", "Not Ending in", "Greater Than or Equal to", "Not Greater Than or Equal to", "Less Than or Equal to", "Not Less Than or Equal to", "Present", "Not Present", "Similar To", "Not Similar To" };
        this.superClassList = new ArrayList();
    }
    
    /**
     * The schema is fetched once; later calls return the cached schema whatever connection is
     * passed. A failed fetch is printed and returns null, and the next call tries again.
     */
    public synchronized LDAPSchema getSchema(final LDAPConnection connection) {
        if (this.schema == null) {
            try {
                this.schema = connection.fetchSchema(connection.getSchemaDN());
            } catch (LDAPException e) {
                e.printStackTrace();
            }
        }
        return this.schema;
    }
    
    /**
     * Returns the first value whose label matches s ignoring case. It returns null when there is
     * no map, no entry for key, or no match.
     */
    public String getAttributeValue(final String key, final String s) {
        String value = null;
        if (this.attributesMap == null) {
            return value;
        }
        final SchemaAttribute[] array = (SchemaAttribute[])this.attributesMap.get(key);
        if (array == null) {
            return value;
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i].attribute.equalsIgnoreCase(s)) {
                return array[i].value;
            }
        }
        return value;
    }
    
    /**
     * Copies the known labels into a new DO, comparing them after trim and ignoring case. If a
     * label repeats, the last value wins. An empty DO comes back when the map or the entry is
     * missing.
     */
    public AttributePropertiesDO getAttributeProperties(final String key) {
        final AttributePropertiesDO attributePropertiesDO = new AttributePropertiesDO();
        if (this.attributesMap == null) {
            return attributePropertiesDO;
        }
        final SchemaAttribute[] array = (SchemaAttribute[])this.attributesMap.get(key);
        if (array == null) {
            return attributePropertiesDO;
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i].attribute.trim().equalsIgnoreCase("SYNTAX")) {
                attributePropertiesDO.setSyntax(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("SYNTAX Description")) {
                attributePropertiesDO.setSyntaxDesc(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Usage")) {
                attributePropertiesDO.setUsage(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Single Value Attribute")) {
                attributePropertiesDO.setSingleValueAttribute(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Collective Attribute")) {
                attributePropertiesDO.setCollectiveAttribute(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Modifiable Attribute")) {
                attributePropertiesDO.setModifiableAttribute(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Has Superior Attribute")) {
                attributePropertiesDO.setHasSuperiroAttribute(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Has Ordering Matching Rule")) {
                attributePropertiesDO.setHasOrderingMatchingRule(array[i].value);
            }
            else if (array[i].attribute.trim().equalsIgnoreCase("Has Equality Matching Rule")) {
                attributePropertiesDO.setHasEqualityMatchingRule(array[i].value);
            }
            else {
                // Any label outside the list above is skipped.
                if (!array[i].attribute.trim().equalsIgnoreCase("Has Substring Matching Rule")) {
                    continue;
                }
                attributePropertiesDO.setHasSubStringMatchingRule(array[i].value);
            }
        }
        return attributePropertiesDO;
    }
    
    /**
     * Like getAttributeValue, but collects every matching value in array order and keeps
     * duplicates.
     */
    public ArrayList getAttributeValueArray(final String key, final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        if (this.attributesMap == null) {
            return list;
        }
        final SchemaAttribute[] array = (SchemaAttribute[])this.attributesMap.get(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length; ++i) {
            if (array[i].attribute.equalsIgnoreCase(s)) {
                list.add(array[i].value);
            }
        }
        return list;
    }
    
    /**
     * Each value labelled s (for example "Required") is treated as an attributesMap key, and all
     * of that attribute's "Name" values are collected. A name appears once, in first-seen order.
     * If an attribute has two Name entries, both the name and its alias are added.
     */
    public Object[] getObjectClassAllAttributes(final String key, final String s) {
        final ArrayList list = new ArrayList();
        if (this.objectClassMap != null) {
            final SchemaAttribute[] array = (SchemaAttribute[])this.objectClassMap.get(key);
            if (array != null) {
                for (int i = 0; i < array.length; ++i) {
                    final SchemaAttribute schemaAttribute = array[i];
                    if (schemaAttribute.attribute.equalsIgnoreCase(s)) {
                        final ArrayList attributeValueArray = this.getAttributeValueArray(schemaAttribute.value, "Name");
                        for (int j = 0; j < attributeValueArray.size(); ++j) {
                            if (!list.contains(attributeValueArray.get(j))) {
                                list.add(attributeValueArray.get(j));
                            }
                        }
                    }
                }
            }
        }
        // Copies the names into a String[], so callers may cast the Object[] result to String[].
        final String[] array2 = new String[list.toArray().length];
        for (int k = 0; k < list.size(); ++k) {
            array2[k] = list.get(k).toString();
        }
        return array2;
    }
    
    /**
     * Returns the raw values labelled s without expanding them to names. Duplicates are kept.
     */
    public Object[] getObjectClassAttributes(final String key, final String s) {
        final ArrayList<String> list = new ArrayList<String>();
        if (this.objectClassMap != null) {
            final SchemaAttribute[] array = (SchemaAttribute[])this.objectClassMap.get(key);
            if (array != null) {
                for (int i = 0; i < array.length; ++i) {
                    if (array[i].attribute.equalsIgnoreCase(s)) {
                        list.add(array[i].value.toString());
                    }
                }
            }
        }
        final String[] array2 = new String[list.toArray().length];
        for (int j = 0; j < list.size(); ++j) {
            array2[j] = list.get(j).toString();
        }
        return array2;
    }
    
    /**
     * Synchronized because the shared superClassList field is reset and filled during the call.
     * Each call builds a new list, so lists returned earlier are not changed.
     */
    public synchronized ArrayList getSuperClassList(final String s) {
        this.superClassList = null;
        this.superClassList = new ArrayList();
        this.collectSuperClasses(s);
        return this.superClassList;
    }
    
    // Recursively adds the super classes of the given object class, stopping at "top"
    private void collectSuperClasses(final String key) {
        if (this.objectClassMap == null) {
            return;
        }
        final SchemaAttribute[] array = (SchemaAttribute[])this.objectClassMap.get(key);
        if (array == null) {
            return;
        }
        // The ancestors of a super class are added before that class, so the list runs from the
        // farthest ancestor to the nearest. Example: inetOrgPerson → organizationalPerson → person
        // → top gives [person, organizationalPerson]. The class itself and "top" are never added,
        // and a class reached by two paths appears once.
        for (int i = 0; i < array.length; ++i) {
            if (array[i].attribute.equalsIgnoreCase("Super Class")) {
                final String s = array[i].value.toString();
                if (s == null) {
                    continue;
                }
                if (s.equalsIgnoreCase("top")) {
                    continue;
                }
                this.collectSuperClasses(s);
                if (this.superClassList.contains(s)) {
                    continue;
                }
                this.superClassList.add(s);
            }
        }
    }
    
    /**
     * Tries each "Name" value (name and aliases) of the attribute s. It returns the index entry
     * for the first one that has a non-empty entry, or null if none has one.
     */
    public String getObjectClassNameForAttributes(final String s) {
        final ArrayList attributeValueArray = this.getAttributeValueArray(s, "Name");
        for (int i = 0; i < attributeValueArray.size(); ++i) {
            final String objectClassNameForAttribute = this.getObjectClassNameForAttribute(attributeValueArray.get(i).toString());
            if (objectClassNameForAttribute != null && !objectClassNameForAttribute.equals("")) {
                return objectClassNameForAttribute;
            }
        }
        return null;
    }
    
    /**
     * When the index is empty, builds it from every object class in objectClassMap key order.
     * Required and then Optional attribute names map to the class, and a later class is appended
     * after a comma, e.g. "person,organizationalPerson". objectClassMap must not be null at that
     * point. If no class lists any attribute, the index stays empty and is rebuilt on every call.
     */
    public synchronized String getObjectClassNameForAttribute(final String s) {
        if (this.attributeObjectClassMap.size() == 0) {
            final Iterator<Object> iterator = (Iterator<Object>)this.objectClassMap.keySet().iterator();
            while (iterator.hasNext()) {
                final String s2 = iterator.next().toString();
                final String[] array = (String[])this.getObjectClassAttributes(s2, "Required");
                for (int i = 0; i < array.length; ++i) {
                    if (this.attributeObjectClassMap.containsKey(array[i])) {
                        this.attributeObjectClassMap.put(array[i], this.concatenateString(this.attributeObjectClassMap.get(array[i]).toString(), s2));
                    }
                    else {
                        this.attributeObjectClassMap.put(array[i], s2);
                    }
                }
                final String[] array2 = (String[])this.getObjectClassAttributes(s2, "Optional");
                for (int j = 0; j < array2.length; ++j) {
                    if (this.attributeObjectClassMap.containsKey(array2[j])) {
                        this.attributeObjectClassMap.put(array2[j], this.concatenateString(this.attributeObjectClassMap.get(array2[j]).toString(), s2));
                    }
                    else {
                        this.attributeObjectClassMap.put(array2[j], s2);
                    }
                }
            }
            final Iterator<Object> iterator2 = (Iterator<Object>)this.attributeObjectClassMap.keySet().iterator();
            while (iterator2.hasNext()) {
                iterator2.next().toString();
            }
        }
        return (String)this.attributeObjectClassMap.get(s);
    }
    
    /**
     * Joins with a bare comma. String.valueOf turns a null s into "null".
     */
    public String concatenateString(final String s, final String s2) {
        return String.valueOf(s) + "," + s2;
    }
    
    /**
     * Built once from the attributesMap keys and then never rebuilt, even if the map changes.
     * Arrays.sort uses case-sensitive String order, so uppercase names sort before lowercase. The
     * cached array itself is returned, not a copy.
     */
    public String[] getAttributeList() {
        if (this.attributesMap != null && this.attributeList == null) {
            this.attributeList = new String[this.attributesMap.keySet().size()];
            // A null schema here throws a NullPointerException before the array is filled.
            synchronized (this.schema) {
                int n = 0;
                for (final Object s : this.attributesMap.keySet()) {
                    final String s2 = s.toString();
                    this.attributeList[n] = s2;
                    if (s2.equalsIgnoreCase("objectclass")) {
                        this.dnString = s2;
                    }
                    ++n;
                }
                Arrays.sort(this.attributeList);
            }
        }
        if (this.attributeList == null) {
            return new String[0];
        }
        return this.attributeList;
    }
    
    /**
     * Case-insensitive linear scan over the cached attribute names.
     */
    public boolean checkAttributeExist(final String s) {
        if (this.attributeList == null) {
            // If attributesMap is still null, this stores an empty array. getAttributeList then
            // keeps that array and does not rebuild once the map is filled.
            this.attributeList = this.getAttributeList();
        }
        for (int i = 0; i < this.attributeList.length; ++i) {
            if (this.attributeList[i].equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the schema's spelling of s, e.g. "CN" gives "cn" when the list holds "cn". If
     * nothing matches, s comes back unchanged.
     */
    public String getCorrectAttributeCase(final String s) {
        if (this.attributeList == null) {
            this.attributeList = this.getAttributeList();
        }
        for (int i = 0; i < this.attributeList.length; ++i) {
            if (this.attributeList[i].equalsIgnoreCase(s)) {
                return this.attributeList[i];
            }
        }
        return s;
    }
    
    /**
     * Same lazy, sorted, build-once rules as getAttributeList, applied to the objectClassMap keys.
     */
    public String[] getObjectClassList() {
        if (this.objectClassMap != null && this.objectClassList == null) {
            this.objectClassList = new String[this.objectClassMap.keySet().size()];
            synchronized (this.schema) {
                int n = 0;
                final Iterator<Object> iterator = (Iterator<Object>)this.objectClassMap.keySet().iterator();
                while (iterator.hasNext()) {
                    final String objectClassList = iterator.next().toString();
                    this.objectClassList[n] = objectClassList;
                    ++n;
                }
                Arrays.sort(this.objectClassList);
            }
        }
        if (this.objectClassList == null) {
            return new String[0];
        }
        return this.objectClassList;
    }
}
