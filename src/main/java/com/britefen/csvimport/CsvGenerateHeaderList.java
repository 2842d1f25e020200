/*
 * Keeps an ordered list of CSV header entries and pushes every change to registered viewers. The
 * constructor seeds the list with a fixed set of entries, and later calls to addTask or removeTask
 * change the list and then tell each listener. taskChanged only notifies, because the entry object
 * has already been changed in place by the caller. A viewer must be registered through
 * addChangeListener before it receives any of these calls; one registered later still sees the
 * current list through getTasks.
 */
package com.britefen.csvimport;

import com.britefen.AdvLdapBrowser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CsvGenerateHeaderList
{
    /**
     * Holds CsvHeaderTask objects in insertion order; that order is the order a viewer shows them
     * in, since getElements in the content provider copies this list as it stands.
     */
    private ArrayList tasks = new ArrayList();
    /**
     * A HashSet, so registering the same listener twice still gives one notification per change,
     * and the order in which listeners are told is not fixed.
     */
    private Set changeListeners = new HashSet();

    /**
     * Each entry pairs a readable label with a directory attribute name and an example value;
     * moving a line here moves that entry in the list. The adv argument is not read.
     */
    public CsvGenerateHeaderList(AdvLdapBrowser adv)
    {
        // The first six entries (objectClass through sn) pass true and all later ones pass false,
        // so keep that split when inserting new entries near the top.
        this.tasks.add(new CsvHeaderTask(true, "Type Of Object", "objectClass", "top|person|organizationalPerson|user  (For Contact: top|person|organizationalPerson|contact)"));
        this.tasks.add(new CsvHeaderTask(true, "User Logon Name", "userPrincipalName", "testuser@corp.sample.example"));
        this.tasks.add(new CsvHeaderTask(true, "User Logon Name (Pre Windows 2000)", "sAMAccountName", "testuser"));
        this.tasks.add(new CsvHeaderTask(true, "Password", "unicodePwd", "password"));
        this.tasks.add(new CsvHeaderTask(true, "First Name", "givenName", "John"));
        this.tasks.add(new CsvHeaderTask(true, "Last Name", "sn", "Doe"));
        this.tasks.add(new CsvHeaderTask(false, "Display Name", "displayName", "testuser"));
        this.tasks.add(new CsvHeaderTask(false, "Initials", "initials", "M"));
        this.tasks.add(new CsvHeaderTask(false, "Description", "description", "Test User"));
        this.tasks.add(new CsvHeaderTask(false, "Office", "physicalDeliveryOfficeName", "Chicago"));
        this.tasks.add(new CsvHeaderTask(false, "Telephone Number", "telephoneNumber", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Other Telephone", "otherTelephone", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "e-mail address", "mail", "jdoe@nowhere.com"));
        this.tasks.add(new CsvHeaderTask(false, "Home Page", "wWWHomePage", "www.company.example"));
        this.tasks.add(new CsvHeaderTask(false, "Additional URLs", "url", ""));
        this.tasks.add(new CsvHeaderTask(false, "Street Address", "streetAddress", "100 Main St. #200"));
        this.tasks.add(new CsvHeaderTask(false, "PO Box", "postOfficeBox", ""));
        this.tasks.add(new CsvHeaderTask(false, "City or Locality", "l", "Springfield"));
        this.tasks.add(new CsvHeaderTask(false, "State", "st", "IL"));
        this.tasks.add(new CsvHeaderTask(false, "Post Code", "postalCode", "12345"));
        this.tasks.add(new CsvHeaderTask(false, "Country", "c", "US"));
        this.tasks.add(new CsvHeaderTask(false, "Profile Path", "profilePath", "//servername/profilepath"));
        this.tasks.add(new CsvHeaderTask(false, "Logon Script", "scriptPath", "//servername/logon.bat"));
        this.tasks.add(new CsvHeaderTask(false, "Home Phone Number", "homePhone", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Additional Home Phone", "otherHomePhone", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Mobile Phone Number", "mobile", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Additional Mobile Numbers", "otherMobile", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "FAX Number", "facsimileTelephoneNumber", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Additional Fax Numbers", "otherFacsimileTelephoneNumber", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "IP Phone Number", "ipPhone", "1-(800)-555-0100"));
        this.tasks.add(new CsvHeaderTask(false, "Additonal IP Phone Number", "otherIpPhone", ""));
        this.tasks.add(new CsvHeaderTask(false, "Information", "info", "This is a test account"));
        this.tasks.add(new CsvHeaderTask(false, "Title", "title", "IT Manager"));
        this.tasks.add(new CsvHeaderTask(false, "Department", "department", "IT"));
        this.tasks.add(new CsvHeaderTask(false, "Company", "company", "Example Corp"));
        this.tasks.add(new CsvHeaderTask(false, "Manager", "manager", "CN=testuser1,CN=Users,DC=corp,DC=sample,DC=example"));
        this.tasks.add(new CsvHeaderTask(false, "Group Membership", "memberOf", "CN=testgroup3,CN=Users,DC=corp,DC=sample,DC=example (Seperate Multiple Values by Pipe Delimiter '|')"));
        this.tasks.add(new CsvHeaderTask(false, "Exchange Alias", "mailNickname", "testuser"));
        this.tasks.add(new CsvHeaderTask(false, "Exchange Display Name", "displayNamePrintable", "testuser"));
        this.tasks.add(new CsvHeaderTask(false, "Exchange Mail Address", "proxyAddresses", "testuser@company.example"));
        this.tasks.add(new CsvHeaderTask(false, "External Address", "targetAddress", ""));
        this.tasks.add(new CsvHeaderTask(false, "Alternative Recipient", "altRecipient", "testuser1@company.example"));
        this.tasks.add(new CsvHeaderTask(false, "Deliver Mail and Forward", "deliverAndRedirect", ""));
        this.tasks.add(new CsvHeaderTask(false, "Hide from Exchange Address Book", "msExchHideFromAddressLists", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 1", "extensionAttribute1", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 2", "extensionAttribute2", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 3", "extensionAttribute3", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 4", "extensionAttribute4", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 5", "extensionAttribute5", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 6", "extensionAttribute6", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 7", "extensionAttribute7", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 8", "extensionAttribute8", ""));
        this.tasks.add(new CsvHeaderTask(false, "Extension Attribute 9", "extensionAttribute9", ""));
        this.tasks.add(new CsvHeaderTask(false, "Create Exchange Mailbox", "mailboxEnabled", ""));
        this.tasks.add(new CsvHeaderTask(false, "Exchange Mail-Enable", "mailEnabled", ""));
        this.tasks.add(new CsvHeaderTask(false, "Home Folder Path and Drive", "homeFolder", "//servername/homefolder"));
        // Stays the final entry, so it appears after all attribute entries in any view built from
        // this list.
        this.tasks.add(new CsvHeaderTask(false, "Modify Record", "modify", "true, if modifying not adding"));
    }

    /**
     * Returns the live list, not a copy: adding to or removing from it directly skips the listener
     * calls that addTask and removeTask make, so viewers would fall out of step.
     */
    public ArrayList getTasks()
    {
        return this.tasks;
    }

    /**
     * Appends first and notifies second, so a listener that reads getTasks during the callback
     * already sees the new entry at the end.
     */
    public void addTask(CsvHeaderTask task)
    {
        this.tasks.add(task);

        // The cast always succeeds because addChangeListener only accepts CsvTaskListViewer; a
        // listener must not register or unregister during this loop, since changing the set while
        // it is iterated stops the loop with an exception.
        for (Iterator itor = this.changeListeners.iterator(); itor.hasNext();)
        {
            CsvTaskListViewer listener = (CsvTaskListViewer)itor.next();
            listener.addTask(task);
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to task; listeners are told even
     * when nothing was removed, so a viewer may get a remove call for a row it does not show.
     */
    public void removeTask(CsvHeaderTask task)
    {
        this.tasks.remove(task);

        for (Iterator itor = this.changeListeners.iterator(); itor.hasNext();)
        {
            CsvTaskListViewer listener = (CsvTaskListViewer)itor.next();
            listener.removeTask(task);
        }
    }

    /**
     * Leaves the list untouched and only tells each listener that this entry's displayed values
     * need refreshing.
     */
    public void taskChanged(CsvHeaderTask task)
    {
        for (Iterator itor = this.changeListeners.iterator(); itor.hasNext();)
        {
            CsvTaskListViewer listener = (CsvTaskListViewer)itor.next();
            listener.updateTask(task);
        }
    }

    public void removeChangeListener(CsvTaskListViewer listener)
    {
        this.changeListeners.remove(listener);
    }

    public void addChangeListener(CsvTaskListViewer listener)
    {
        this.changeListeners.add(listener);
    }
}
