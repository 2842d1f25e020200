package com.britefen.csvimport;

/**
 * One row of the CSV import header list: whether the column is chosen, its label, the LDAP
 * attribute it fills and a sample value.
 */
public class CsvHeaderTask
{
    public boolean selected;
    public String activeDirectoryAttributeName;
    public String attributeName;
    public String attributeValue;

    public CsvHeaderTask(boolean selected, String activeDirectoryAttributeName, String attributeName, String attributeValue)
    {
        this.selected = selected;
        this.activeDirectoryAttributeName = activeDirectoryAttributeName;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }
}
