package com.britefen.singletons;

import com.britefen.AdvLdapMainApp;
import com.britefen.dos.SQLQueryDO;
import com.britefen.editors.add.util.CreateAttributeList;
import java.util.ArrayList;

/*
 * Builds the list of Active Directory queries, with their report attribute lists, for the browser.
 */
public class ReadWriteFileSingleton {

    /**
     * Builds the whole Active Directory query tree in one pass and returns it as a raw ArrayList
     * of SQLQueryDO. The list order is the order in which entries are appended here, so moving a
     * block moves its entries. The report flag adds the report-only queries. The
     * dcListSizeGreaterThanZero flag relabels the single-connection logon groups and adds the
     * "(All DCs)" queries. The connectionName parameter is only passed on to addToList and
     * addToListForComputerOS. Every setReportAttributeListCheckFirst call reads the connection
     * name from AdvLdapMainApp.currentAdvLdapBrowser instead, so that static must be set before
     * this method runs.
     */
    public static ArrayList getSqlQueryListActiveDirectory(boolean report,
            String connectionName,
            boolean dcListSizeGreaterThanZero) {
        // Each SQLQueryDO is built from a first-level group, an optional second-level group (empty
        // string means none), a label, and the query pieces "Select ", a select list, " from " and
        // a where/scope clause. The last argument is the display name. Entries with an extra
        // argument before it carry an icon path, and the count entries repeat their display name.
        ArrayList<SQLQueryDO> queryAD = new ArrayList<>();
        // Every non-count query selects this literal token rather than real attribute names, so
        // each query carries the same placeholder select list. Count queries pass "count(*)" in
        // its place instead.
        String attribute = "QuerySecondPart";
        // The "All Objects" entries have no where clause, only "subtreescope", so they match every
        // entry under the search base.
        queryAD.add(new SQLQueryDO("All Objects", "", "All Objects", "Select ",
                attribute, " from ", "subtreescope", "All Objects", "Search for All Objects"));
        // Count queries pass one argument more than plain queries, repeating "Count of All
        // Objects". The spacing differs from the later count entries, which use "count(*)" with no
        // trailing space.
        queryAD.add(new SQLQueryDO("All Objects", "", "Count of All Objects", "Select ",
                "count(*) ", " from ", "subtreescope", "Count of All Objects"));
        // The show-deleted control OID 1.2.840.113556.1.4.417 is added so that tombstoned entries
        // with isDeleted=TRUE are returned at all. Without the control, this filter would match
        // nothing. Every "Recently Deleted" query below uses the same pattern.
        queryAD.add(new SQLQueryDO("All Objects", "", "Recently Deleted Objects", "Select ",
                attribute, " from ",
                "where isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope",
                "All Deleted Objects"));
        // Called after the fixed "All Objects" entries, so whatever addToList appends lands after
        // them in the list. The empty second argument means no prefix condition is prepended for
        // this category, unlike the later calls, whose prefixes end in " and ".
        addToList("All Objects", "", queryAD, "Objects", report, connectionName, createStringReportList());
        // Start USER Query
        queryAD.add(new SQLQueryDO("All Users", "",
                "All Users", "Select ",
                attribute, " from ",
                "where  objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 subtreescope", "All Users"));
        // This Query shows All Direct (First Level) Group Name a User is in
        if (report) {
            // Adding the Report Attributes
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users And Their Direct Groups", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf") + "," + getCorrectSyntax("primaryGroupID"));
            // The report attribute list is registered just before the entry, keyed by the same
            // string as this entry's display name. The two strings must match exactly or the
            // report will not find its columns. This pairing holds for every
            // setReportAttributeListCheckFirst call in this method.
            queryAD.add(new SQLQueryDO("All Users", "", "All Users And Their Direct Groups",
                    "Select ", attribute, " from ",
                    "where  objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 subtreescope", "All Users And Their Direct Groups"));
            // Adding the Report Attributes
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users And Their Direct and Indirect Groups (Nested)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf") + "," + getCorrectSyntax("primaryGroupID"));
            // This Query shows All Direct and Indirect (Nested) Group Names a User is in
            queryAD.add(new SQLQueryDO("All Users", "", "All Users And Their Direct and Indirect Groups (Nested)",
                    "Select ", attribute, " from ",
                    "where  objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113569') subtreescope",
                    "All Users And Their Direct and Indirect Groups (Nested)"));
        }

        // The count query passes "count(*)" without the trailing space used in the "All Objects"
        // count. It also repeats the display name as its final argument.
        queryAD.add(new SQLQueryDO("All Users", "", "Count of All Users", "Select ",
                "count(*)", " from ",
                "where  objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 subtreescope", "Count of All Users", "Count of All Users"));
        // The prefix is the user filter with a trailing " and ", so further conditions can be
        // appended directly. It must stay in step with the user filter repeated in every "All
        // Users" query in this method.
        addToList("All Users", "objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and ", queryAD, "Users", report, connectionName, createStringReportList());

        // Start Group Query
        queryAD.add(new SQLQueryDO("All Groups", "", "All Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " subtreescope", "All Groups"));

        // Group report queries exist only when report is true. The non-report group list contains
        // only "All Groups", the count, and whatever the following addToList and later entries
        // add.
        if (report) {
            //This Query shows All Direct (First Level) Group Member in a group
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups And Their Direct Members", getCorrectSyntax("sAMAccountName") + ","
                    + CreateAttributeList.getMemberAttribute());
            // Direct members and nested members share the same base filter. The only difference is
            // the extra ldapcontrols clause on the nested variant.
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups And Their Direct Members",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " subtreescope", "All Groups And Their Direct Members"));
            //This Query shows All Direct and InDirect (Nested Group) Group Member in a group

            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups And Their Direct and Indirect Members (Nested)", getCorrectSyntax("sAMAccountName")
                    + "," + CreateAttributeList.getMemberAttribute());
            // The nested variant differs from the direct one only by the added ldapcontrols
            // clause. The control string is passed through unchanged inside the where text.
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups And Their Direct and Indirect Members (Nested)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " add ldapcontrols('1.2.940.113568') subtreescope", "All Groups And Their Direct and "
                    + "Indirect Members (Nested)"));
            // This query displays All Groups set as Member of Other Groups
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups Member of Other Groups (Direct)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf"));
            // Uses the same filter as "All Groups". What makes this a "member of other groups"
            // report is the memberOf column registered above.
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups Member of Other Groups (Direct)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " subtreescope", "All Groups Member of Other Groups (Direct)"));
            // This query displays All Groups set as Member of Other Groups (Direct and Nested)
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Groups Member of Other Groups (Direct And Nested)", getCorrectSyntax("sAMAccountName") + ","
                    + getCorrectSyntax("memberOf"));
            // The nested memberOf report reuses the same control string as the nested user-groups
            // query.
            queryAD.add(new SQLQueryDO("All Groups", "", "All Groups Member of Other Groups (Direct And Nested)",
                    "Select ", attribute, " from ",
                    "where "
                    + CreateAttributeList.queryForGroup()
                    + " add ldapcontrols('1.2.940.113569') subtreescope",
                    "All Groups Member of Other Groups (Direct And Nested)"));
        }
        // Group filters are built by calling CreateAttributeList.queryForGroup() at each use
        // rather than being cached, so all group queries follow whatever that method returns at
        // call time.
        queryAD.add(new SQLQueryDO("All Groups", "", "Count of All Groups",
                "Select ", "count(*)", " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " subtreescope", "Count of All Groups", "Count of All Groups"));
        // The group prefix is assembled at call time from queryForGroup() plus " and ".
        addToList("All Groups", CreateAttributeList.queryForGroup() + " and ", queryAD,
                "Groups", report, connectionName, createStringReportList());

        // This query displays All Groups that have members
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Groups with members", createStringReportList() + ","
                + CreateAttributeList.getMemberAttribute());
        // The with/without pair differs only in the boolean passed to queryForGroupWithMembers.
        // The "without" entry below has no attribute list registered for it.
        queryAD.add(new SQLQueryDO("All Groups", "", "With Members",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup() + " and "
                + CreateAttributeList.queryForGroupWithMembers(false) + " subtreescope", "All Groups with members"));
        // This query displays All Groups without members
        queryAD.add(new SQLQueryDO("All Groups", "", "Without Members",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup() + " and "
                + CreateAttributeList.queryForGroupWithMembers(true) + " subtreescope", "All Groups without members"));
        // This query displays All Groups that has managedby Attribute set
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Managed Groups", createStringReportList() + ","
                + getCorrectSyntax("managedby"));
        // managedby is tested with "is not null" here and "is null" in the next query, so the two
        // together cover every group the base filter matches.
        queryAD.add(new SQLQueryDO("All Groups", "", "Managed Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and managedby is not null subtreescope", "Managed Groups"));
        // This query displays All Groups that does not have managedby Attribute set
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "UnManaged Groups", createStringReportList() + ","
                + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Groups", "", "UnManaged Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and managedby is null subtreescope", "UnManaged Groups"));
        //This query  Display All the Security Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Security Groups", createStringReportList() + ","
                + getCorrectSyntax("groupType"));
        // 1.2.840.113556.1.4.804 is the LDAP bitwise-OR matching rule, so this matches when any
        // bit of the constant is set in groupType.
        queryAD.add(new SQLQueryDO("All Groups", "", "Security Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and groupType:1.2.840.113556.1.4.804:=2147483648"
                + " subtreescope", "Security Groups"));
        //This query  Display All the Distribution Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Distribution Groups", createStringReportList() + ","
                + getCorrectSyntax("groupType"));
        // Uses the negated bitwise-OR test, or falls back to the sAMAccountType value. Either
        // condition admits an entry.
        queryAD.add(new SQLQueryDO("All Groups", "", "Distribution Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and (groupType:1.2.840.113556.1.4.804:!=2147483648"
                + " or sAMAccountType=268435457"
                + ") subtreescope", "Distribution Groups"));
        //This Query  Display All the Universal Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Universal Groups", createStringReportList() + ",groupType");
        // 1.2.840.113556.1.4.803 is the LDAP bitwise-AND matching rule, so this matches groups
        // whose groupType has bit value 8 set. This filter does not include queryForGroup(). The
        // label has two spaces, while the display and report key have one.
        queryAD.add(new SQLQueryDO("All Groups", "", "Universal  Groups",
                "Select ", attribute, " from ",
                "where  groupType:1.2.840.113556.1.4.803:=8"
                + " subtreescope", "Universal Groups"));

        //This Query Display All the mail enabled Group
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Groups", createStringReportList() + ", "
                + getCorrectSyntax("mail") + "," + getCorrectSyntax("groupType"));
        // Excludes the same sAMAccountType value that the distribution-group query includes.
        queryAD.add(new SQLQueryDO("All Groups", "", "Mail Enabled Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and mail is not null and sAMAccountType!=268435457"
                + " subtreescope", "Mail Enabled Groups"));
        // This query displays all deleted Groups
        queryAD.add(new SQLQueryDO("All Groups", "", "Recently Deleted Groups",
                "Select ", attribute, " from ",
                "where "
                + CreateAttributeList.queryForGroup()
                + " and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope",
                "Recently Deleted Groups"));

        // Start Query for Password settings
        queryAD.add(new SQLQueryDO("All Users", "Password", "Never Expire",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and "
                + "userAccountControl:1.2.840.113556.1.4.803:=65536"
                + " subtreescope", "All Users Where Password Never Expire"));
        // "Always Expire" is the bitwise-AND negation of the "Never Expire" test above, so the two
        // partition the users on bit value 65536.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Always Expire", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "userAccountControl:1.2.840.113556.1.4.803:!=65536"
                + " subtreescope", "All Users Where Password Always Expire"));
        // Tests bit value 128 of userAccountControl with the bitwise-AND rule.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Encrypted Allowed",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "userAccountControl:1.2.840.113556.1.4.803:=128"
                + " subtreescope", "All Users Where Encrpted Password Allowed"));
        // Password date queries share one column set: the standard report list plus pwdLastSet.
        // Every report key below must match its display name exactly.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password in last 60 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // pwdLastSet!=0 excludes accounts whose value is zero, which the "Must change at next
        // logon" query selects separately. Relative dates use "CurrentTimestamp -N days", which
        // must be turned into a timestamp before the query reaches the server.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed in last 60 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>= CurrentTimestamp -60 days subtreescope",
                "All Users Who Changed Password in last 60 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed in last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>= "
                + "CurrentTimestamp -30 days subtreescope", "All Users Who Changed Password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who Changed Password between..", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // ADTimeStampFrom$ and ADTimeStampTo$ are placeholders in the query text. They must be
        // replaced by a from/to timestamp before execution, and the bounds are inclusive at both
        // ends.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Changed between..",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet>=ADTimeStampFrom$ and pwdLastSet<=ADTimeStampTo$"
                + " subtreescope", "All Users Who Changed Password between.."));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who did not Change Password in last 60 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // This is the complement of the "Changed in last 60 days" query for non-zero pwdLastSet.
        // The boundary instant matches both queries because each uses an inclusive comparison.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Not Changed in last 60 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet<= "
                + "CurrentTimestamp -60 days subtreescope",
                "All Users Who did not Change Password in last 60 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who did not Change Password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Not Changed in last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet!=0 and pwdLastSet<= CurrentTimestamp "
                + "-30 days subtreescope", "All Users Who did not Change Password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Who must Change Password at next Logon", createStringReportList()
                + "," + getCorrectSyntax("pwdLastSet"));
        // pwdLastSet=0 is the exact case excluded by all the "changed" queries above.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Must change at next logon",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and pwdLastSet=0 subtreescope", "All Users Who must Change Password at next Logon"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password in last 7 days", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        // No "!=0" guard here, so accounts with badPasswordTime of 0 are excluded only by the date
        // comparison itself.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad in last 7 days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>= CurrentTimestamp -7 days subtreescope",
                "All Users who entered bad password in last 7 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password in last 30 days", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad in last 30 days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>= CurrentTimestamp -30 days subtreescope",
                "All Users who entered bad password in last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users who entered bad password between..", createStringReportList()
                + "," + getCorrectSyntax("badPasswordTime"));
        // The label uses three dots and the display name two. Only the display name has to match
        // the report key registered above.
        queryAD.add(new SQLQueryDO("All Users", "Password", "Bad between...", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and badPasswordTime>=ADTimeStampFrom$ and badPasswordTime<=ADTimeStampTo$"
                + " subtreescope", "All Users who entered bad password between.."));

        //Starts Query for User Account Status
        queryAD.add(new SQLQueryDO("All Users", "", "Disabled Users", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and userAccountControl:1.2.840.113556.1.4.803:=2 "
                + "subtreescope", "All Disabled Users", "images/User_Disabled_16x16.gif", "All Disabled Users"));
        // The disabled and enabled entries carry an icon path as an extra argument. They test bit
        // value 2 with the bitwise-AND rule and its negation, so together they cover every user.
        queryAD.add(new SQLQueryDO("All Users", "", "Enabled Users", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370 and "
                + "userAccountControl:1.2.840.113556.1.4.803:!=2 subtreescope", "All Enabled Users",
                "images/User_16x16.gif",
                "All Enabled Users"));
        // This query displays Locked Out Active Directory Users
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Locked Out Users", createStringReportList()
                + "," + getCorrectSyntax("lockoutTime"));
        // lockoutTime>=1 treats any non-zero lockoutTime as locked out. No duration check is
        // applied.
        queryAD.add(new SQLQueryDO("All Users", "", "Locked out Users", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and lockoutTime>=1 subtreescope", "All Locked Out Users", "images/User_LockedOut_16x16.gif",
                "All Locked Out Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Expired User Accounts",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // accountExpires values of 0 and 9223372036854775807 (Long.MAX_VALUE) are both excluded,
        // because both are treated as "never expires" by the "Never Expire" query below.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired", "Select ", attribute,
                " from ",
                "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "accountExpires!=0 and accountExpires!=9223372036854775807 "
                + " and accountExpires<= CurrentTimestamp subtreescope", "All Expired User Accounts"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Which Never Expire",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // This is the exact complement of the sentinel checks used by the expired queries. Both
        // sentinel values must stay in step across all the accountExpires queries.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Never Expire", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "(accountExpires=0 or accountExpires=9223372036854775807) subtreescope",
                "All User Accounts Which Never Expire"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expired in last 7 days",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // The window is inclusive: now minus 7 days up to now, excluding both never-expire
        // sentinels.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired in Last 7 Days", "Select ", attribute,
                " from ", "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  "
                + "and accountExpires>= CurrentTimestamp -7 days and accountExpires<= CurrentTimestamp "
                + "subtreescope", "All User Accounts Expired in last 7 days"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expire in next 30 days",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // Looks forward: accountExpires lies between now and now plus 30 days, inclusive.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expire in Next 30 Days", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  and "
                + "accountExpires<= CurrentTimestamp + 30 days and "
                + "accountExpires>="
                + " CurrentTimestamp subtreescope", "All User Accounts Expire in next 30 days"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All User Accounts Expire between..",
                createStringReportList() + "," + getCorrectSyntax("accountExpires"));
        // Uses the same from/to placeholders as the other "between" queries, so the range can
        // cover both the past and the future.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Expired/Expire Between...", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and accountExpires!=0 and accountExpires!=9223372036854775807  and "
                + "accountExpires>=ADTimeStampFrom$  and accountExpires<=ADTimeStampTo$"
                + " subtreescope", "All User Accounts Expire between.."));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Locked out between..", createStringReportList() + ","
                + getCorrectSyntax("lockoutTime"));
        // lockoutTime>=1 is redundant with the lower placeholder bound only when that bound is at
        // least 1. It is kept so that zero values never match.
        queryAD.add(new SQLQueryDO("All Users", "Account", "Locked out Between...", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lockoutTime>=1 and lockoutTime>=ADTimeStampFrom$  and "
                + "lockoutTime<=ADTimeStampTo$ subtreescope",
                "All Users Locked out between.."));
        // Start Query for dial in Access Permission
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Dial-in Access Allowed", createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin"));
        // The three dial-in queries split users on msNPAllowDialin: TRUE, FALSE, and absent.
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Access Allowed", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "msNPAllowDialin=TRUE subtreescope", "All Users with Dial-in Access Allowed"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Dial-in Access Denied", createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin"));
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Access Denied", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and msNPAllowDialin=FALSE subtreescope", "All Users with Dial-in Access Denied"));
        // The attribute name passed here has a trailing space, unlike the other two dial-in
        // registrations.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Dial-in Access Control access through Remote Access Policy",
                createStringReportList() + "," + getCorrectSyntax("msNPAllowDialin "));
        // The "is null" case is the one labelled as control through Remote Access Policy.
        queryAD.add(new SQLQueryDO("All Users", "Dial-in", "Control access "
                + "through Remote Access Policy", "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "msNPAllowDialin is null subtreescope",
                "All Users Dial-in Access Control access through Remote Access Policy"));
        // Start Query for personal Info
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Logon Script", createStringReportList()
                + "," + getCorrectSyntax("scriptPath"));
        // The logon script and manager queries are "is not null / is null" pairs over the same
        // user filter, so each pair covers all users.
        queryAD.add(new SQLQueryDO("All Users", "", "With Logon Script", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and scriptPath is not null subtreescope", "All Users with Logon Script"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users without Logon Script", createStringReportList()
                + "," + getCorrectSyntax("scriptPath"));
        queryAD.add(new SQLQueryDO("All Users", "", "Without Logon Script", "Select ",
                attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and scriptPath is null subtreescope", "All Users without Logon Script"));
        // This query displays All the Active Directory Users who have Manager field filled in
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users with Manager", createStringReportList()
                + "," + getCorrectSyntax("manager"));
        queryAD.add(new SQLQueryDO("All Users", "", "With Manager", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and manager is not null subtreescope", "All Users with Manager"));
        // This query displays All the Active Directory Users who do not have Manager field filled in
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users without Manager", createStringReportList()
                + "," + getCorrectSyntax("manager"));
        queryAD.add(new SQLQueryDO("All Users", "", "Without Manager", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and manager is null subtreescope", "All Users without Manager"));
        //Start Not Logged In Query.
        String loggedOnText = "Logged on";
        // Both labels become second-level group names for the logon queries. They are suffixed
        // only when dcListSizeGreaterThanZero, which separates them from the "Search All Domain
        // Controllers" groups added later.
        String notLoggedinText = "Not Logged In";
        if (dcListSizeGreaterThanZero) {
            loggedOnText = loggedOnText + " (Search Current Connection Only)";
            notLoggedinText = notLoggedinText + " (Search Current Connection Only)";
        }
        // All logon reports share createStringForLogonReports() rather than the standard report
        // list.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Inactive Users (Never Logged on)", createStringForLogonReports());
        // lastlogon=0 selects users with a zero lastlogon value.
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Never", "Select ", attribute,
                " from ",
                "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and lastlogon=0"
                + " subtreescope", "Inactive Users (Never Logged on)"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged on Today", createStringForLogonReports());
        // CurrentStartofDay and CurrentEndofDay are placeholders that bound today inclusively. The
        // yesterday query shifts both by -1 days.
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Today", "Select ", attribute,
                " from ", "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and lastlogon <= CurrentEndofDay and lastlogon >=CurrentStartofDay "
                + "subtreescope", "All Users Logged on Today"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged on Yesterday", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Yesterday", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lastlogon <= CurrentEndofDay -1 days and lastlogon "
                + ">=CurrentStartofDay -1 days subtreescope", "All Users Logged on Yesterday"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged in Last 7 days", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "In Last 7 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and "
                + "lastlogon >=CurrentTimestamp -7 days subtreescope", "All Users Logged in Last 7 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Users Logged in Last 30 days", createStringForLogonReports());
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "In Last 30 days",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + "  and lastlogon >=CurrentTimestamp -30 days subtreescope", "All Users Logged in Last 30 days"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users logged in between...", createStringForLogonReports());
        // The explicit " " literal keeps "sAMAccountType!=805306370" and "and" separated. Removing
        // it would fuse them into one token.
        queryAD.add(new SQLQueryDO("All Users", loggedOnText, "Between...", "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " "
                + "and lastlogon>=ADTimeStampFrom$  and lastlogon<=ADTimeStampTo$ subtreescope",
                "Users logged in between..."));
        // This query displays All the deleted Users in AD
        queryAD.add(new SQLQueryDO("All Users", "", "Recently Deleted Users",
                "Select ", attribute, " from ",
                "where objectClass='user' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Users"));
        // ******* Start of Multiple DC Report Queries ***********************************
        String attribute4 = "LogOffAttribute$";
        // Multi-DC queries are added only when both flags are true. With report true and no DC
        // list, the else branch adds only the two single-connection Last Logon queries.
        if (dcListSizeGreaterThanZero && (report)) {
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Never Logged On (All DCs)", createStringForLogonReports());
            // This query has no lastlogon condition in its where clause, unlike its
            // single-connection counterpart. The selection depends entirely on the control string.
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Never", "Select ", attribute, " from ", "where objectCategory='person' and "
                    + "objectClass='user' and sAMAccountType!=805306370"
                    + " "
                    + "add ldapcontrols('1.2.840.113649') subtreescope", "All Users Never Logged On (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged on Today (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Today", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and "
                    + "lastlogon <= CurrentEndofDay and lastlogon >=CurrentStartofDay "
                    + "add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged on Today (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged on Yesterday (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Yesterday",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentEndofDay -1 days and lastlogon >=CurrentStartofDay "
                    + "-1 days add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged on Yesterday (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged in Last 7 days (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "In Last 7 days", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user'"
                    + " and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -7 days "
                    + "add ldapcontrols('1.2.940.113558') subtreescope", "All Users Logged in Last 7 days (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Logged in Last 30 days (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "In Last 30 days", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon >=CurrentTimestamp -30 days add ldapcontrols('1.2.940.113558') subtreescope",
                    "All Users Logged in Last 30 days (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Users logged in between...(All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "Logged on (Search All Domain Controllers)",
                    "Between...", "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and "
                    + "lastlogon>=ADTimeStampFrom$  and lastlogon<=ADTimeStampTo$ "
                    + "add ldapcontrols('1.2.940.113558') subtreescope",
                    "Users logged in between...(All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon (All DCs)", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon (Latest from All Domain Controllers)",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113558') subtreescope",
                    "Last Logon (All DCs)"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon And Logoff(All DCs)", createStringForLogonReports());
            // The select list is the placeholder token followed by "," and LogOffAttribute$, so
            // this query selects two placeholders. The comma must stay inside the " from "
            // argument because SQLQueryDO only takes one select-list argument.
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon And Logoff (Latest "
                    + "from All Domain Controllers) ", "Select ", attribute, "," + attribute4
                    + " from ", "where objectCategory='person' and objectClass='user' and "
                    + "sAMAccountType!=805306370 add ldapcontrols('1.2.940.113558') subtreescope",
                    "Last Logon And Logoff(All DCs)"));
        } else if (report) {
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon", createStringForLogonReports());
            // The single-DC Last Logon variants use the same control string as the all-DC ones,
            // with different labels and no group suffix.
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + "  add ldapcontrols('1.2.940.113558')  subtreescope", "Last Logon"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "Last Logon And Logoff", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", "", "Last Logon And Logoff", "Select ", attribute,
                    "," + attribute4 + " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + "  add ldapcontrols('1.2.940.113558') subtreescope", "Last Logon And Logoff"));
        }
        // The "Not Logged In" queries exist only in report mode. They use notLoggedinText, so they
        // gain the current-connection suffix only when a DC list exists.
        if (report) {
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 7 days", createStringForLogonReports());
            // lastlogon <= now minus N days also matches users whose lastlogon is 0, so users who
            // never logged on appear in every one of these lists.
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 7 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -7 days subtreescope", "All Users Not Logged in Last 7 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 30 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 30 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -30 days subtreescope", "All Users Not Logged in Last 30 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 60 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 60 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -60 days subtreescope", "All Users Not Logged in Last 60 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 90 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 90 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -90 days subtreescope", "All Users Not Logged in Last 90 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 120 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 120 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -120 days subtreescope", "All Users "
                    + "Not Logged in Last 120 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 150 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 150 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -150 days subtreescope", "All Users "
                    + "Not Logged in Last 150 days"));
            setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                    "All Users Not Logged in Last 180 days", createStringForLogonReports());
            queryAD.add(new SQLQueryDO("All Users", notLoggedinText, "Last 180 days",
                    "Select ", attribute, " from ",
                    "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                    + " and lastlogon <= CurrentTimestamp -180 days subtreescope", "All Users "
                    + "Not Logged in Last 180 days"));

            // Nested inside the report block, so the all-DC "Not Logged In" queries require both
            // flags.
            if (dcListSizeGreaterThanZero) {
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 7 days (All DCs)", createStringForLogonReports());
                // The all-DC variants carry no lastlogon condition. The day range for each is
                // conveyed only by its label and its distinct control string.
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 7 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and "
                        + "sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113579') subtreescope", "All Users Not "
                        + "Logged in the Last 7 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 30 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 30 days", "Select ", attribute,
                        " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113589') subtreescope", "All Users Not Logged in the Last 30 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 60 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 60 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113599') subtreescope", "All Users Not Logged in the Last 60 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 90 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 90 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113609') subtreescope", "All Users Not Logged in the Last 90 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 120 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 120 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113619') subtreescope", "All Users Not Logged in the Last 120 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 150 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 150 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113629') subtreescope", "All Users Not Logged in the Last 150 days (All DCs)"));
                setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                        "All Users Not Logged in the Last 180 days (All DCs)", createStringForLogonReports());
                queryAD.add(new SQLQueryDO("All Users", "Not Logged In (Search All Domain Controllers)",
                        "Last 180 days", "Select ", attribute, " from ",
                        "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                        + " add ldapcontrols('1.2.840.113639') subtreescope", "All Users Not Logged in the Last 180 days (All DCs)"));
            }
        }
        //********* End of DC Report Queries ****************
        //Start Contact Query
        queryAD.add(new SQLQueryDO("All Contacts", "", "All Contacts",
                "Select ", attribute, " from ",
                "where objectClass=contact subtreescope", "All Contacts"));
        // The contact filter uses objectClass=contact without quotes, while the deleted-contact
        // query quotes it. Both forms are passed through unchanged.
        queryAD.add(new SQLQueryDO("All Contacts", "", "Count of All Contacts",
                "Select ", "count(*)", " from ",
                "where objectClass=contact subtreescope", "Count of All Contacts", "Count of All Contacts"));
        // This query displays All the mail  enabled Contacts
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Contacts", createStringReportList() + ","
                + getCorrectSyntax("mailnickname"));
        // The mail-enabled contact query needs both mailnickname and targetAddress to be present.
        queryAD.add(new SQLQueryDO("All Contacts", "", "Mail Enabled Contacts", "Select ", attribute,
                " from ",
                "where objectClass=contact and objectClass=person and mailnickname is not null "
                + "and targetAddress is not null subtreescope", "Mail Enabled Contacts"));
        // This query displays all deleted Contacts
        queryAD.add(new SQLQueryDO("All Contacts", "", "Recently Deleted Contacts", "Select "
                + "", attribute,
                " from ",
                "where objectClass='contact' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Contacts"));

        // The contact prefix has no quotes and ends in " and ", like the other addToList prefixes.
        addToList("All Contacts", "objectClass=contact and ", queryAD,
                "Contacts", report, connectionName, createStringReportList());
        //Start Computer Query
        queryAD.add(new SQLQueryDO("All Computers", "", "All Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer subtreescope", "All Computers"));
        queryAD.add(new SQLQueryDO("All Computers", "", "Count of All Computers",
                "Select ", "count(*)", " from ",
                "where objectClass=computer subtreescope", "Count of All Computers", "Count of All Computers"));

        // These use the same bitwise-AND test on bit value 2 and its negation as the user queries,
        // each with its own icon path.
        queryAD.add(new SQLQueryDO("All Computers", "", "Disabled Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:=2"
                + " subtreescope", "All Disabled Computers", "images/Computer_Disabled_16x16.gif", "All "
                + "Disabled Computers"));
        queryAD.add(new SQLQueryDO("All Computers", "", "Enabled Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:!=2"
                + " subtreescope", "All Enabled Computers", "images/Computer_16x16.gif", "All Enabled Computers"));
        // This query displays All Active Directory Computers that are managed by someone
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Managed Computers", createStringReportList()
                + "," + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Computers", "", "Managed Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and managedby is not null subtreescope", "All Managed Computers"));
        // This query displays All Active Directory Computers that are not managed by anyone
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All UnManaged Computers", createStringReportList()
                + "," + getCorrectSyntax("managedby"));
        queryAD.add(new SQLQueryDO("All Computers", "", "UnManaged Computers",
                "Select ", attribute, " from ",
                "where objectClass=computer and managedby is null subtreescope", "All UnManaged Computers"));
        // This query displays all deleted Computers
        queryAD.add(new SQLQueryDO("All Computers", "", "Recently Deleted Computers", "Select"
                + " ", attribute,
                " from ", "where objectClass='computer' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Computers"));

        // Called before the operating-system entries, so the computer list from addToList comes
        // ahead of them.
        addToList("All Computers", "objectClass=computer and ", queryAD,
                "Computers", report, connectionName, createStringReportList());

        // Start Operating System Query
        addToListForComputerOS("Windows 8", "Windows 8%", null,
                "Computers with Windows 8 OS", queryAD, report, connectionName);
        // The same OS pattern is used with a service-pack string to narrow the match. Service Pack
        // 1 to 3 entries are added whether or not such releases exist.
        addToListForComputerOS("Windows 8 Service Pack 1", "Windows 8%",
                "Service Pack 1",
                "Computers with Windows 8 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows 8 Service Pack 2", "Windows 8%",
                "Service Pack 2",
                "Computers with Windows 8 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows 8 Service Pack 3", "Windows 8%",
                "Service Pack 3",
                "Computers with Windows 8 Service Pack 3", queryAD, report, connectionName);
        // Start Windows 7
        addToListForComputerOS("Windows 7", "Windows 7%", null,
                "Computers with Windows 7 OS", queryAD, report, connectionName);

        addToListForComputerOS("Windows 7 Service Pack 1", "Windows 7%",
                "Service Pack 1",
                "Computers with Windows 7 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows 7 Service Pack 2", "Windows 7%",
                "Service Pack 2",
                "Computers with Windows 7 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows 7 Service Pack 3", "Windows 7%",
                "Service Pack 3",
                "Computers with Windows 7 Service Pack 3", queryAD, report, connectionName);
        // Start Windows Vista

        addToListForComputerOS("Windows Vista", "Windows Vista%", null,
                "Computers with Windows Vista OS", queryAD, report, connectionName);
        // Start Windows XP

        addToListForComputerOS("Windows XP all SP", "Windows XP%", null,
                "Computers with Windows XP OS", queryAD, report, connectionName);
        addToListForComputerOS("Windows XP Service Pack 1", "Windows XP%",
                "Service Pack 1",
                "Computers with Windows XP Service Pack 1", queryAD, report, connectionName);

        addToListForComputerOS("Windows XP Service Pack 2", "Windows XP%",
                "Service Pack 2",
                "Computers with Windows XP Service Pack 2", queryAD, report, connectionName);

        addToListForComputerOS("Windows XP Service Pack 3", "Windows XP%",
                "Service Pack 3",
                "Computers with Windows XP Service Pack 3", queryAD, report, connectionName);
        // Windows Server 2012
        addToListForComputerOS("Windows Server 2012", "Windows Server 2012%", null, "Computers with Windows Server 2012 OS",
                queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 1", "Windows Server 2012%",
                "Service Pack 1", "Computers with Windows Server 2012 Service Pack 1",
                queryAD, report,
                connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 2", "Windows Server 2012%",
                "Service Pack 2", "Computers with Windows Server 2012 Service Pack 2",
                queryAD, report,
                connectionName);
        addToListForComputerOS("Windows Server 2012 Service Pack 3", "Windows Server 2012%",
                "Service Pack 3", "Computers with Windows Server 2012 Service Pack 3",
                queryAD, report,
                connectionName);
        // Windows Server 2008
        addToListForComputerOS("Windows Server 2008", "Windows Server 2008%", null, "Computers with Windows Server 2008 OS", queryAD,
                report, connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 1", "Windows Server 2008%",
                "Service Pack 1", "Computers with Windows Server 2008 Service Pack 1", queryAD,
                report,
                connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 2", "Windows Server 2008%",
                "Service Pack 2", "Computers with Windows Server 2008 Service Pack 2", queryAD,
                report,
                connectionName);
        addToListForComputerOS("Windows Server 2008 Service Pack 3", "Windows Server 2008%",
                "Service Pack 3", "Computers with Windows Server 2008 Service Pack 3", queryAD,
                report,
                connectionName);
        // Windows Server 2003
        addToListForComputerOS("Windows Server 2003", "Windows Server 2003%", null, "Computers with Windows Server 2003 OS", queryAD,
                report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 1", "Windows Server 2003%", "Service Pack 1",
                "Computers with Windows Server 2003 Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 2", "Windows Server 2003%", "Service Pack 2",
                "Computers with Windows Server 2003 Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Windows Server 2003 Service Pack 3", "Windows Server 2003%", "Service Pack 3",
                "Computers with Windows Server 2003 Service Pack 3", queryAD, report, connectionName);
        // Window 2000 Server
        addToListForComputerOS("Window 2000 Server", "Window 2000%", null,
                "Computers with Window 2000 Server OS", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 1", "Window 2000%", "Service Pack 1",
                "Computers with Window 2000 Server Service Pack 1", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 2", "Window 2000%", "Service Pack 2",
                "Computers with Window 2000 Server Service Pack 2", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 3", "Window 2000%", "Service Pack 3",
                "Computers with Window 2000 Server Service Pack 3", queryAD, report, connectionName);
        addToListForComputerOS("Window 2000 Server Service Pack 4", "Window 2000%", "Service Pack 4",
                "Computers with Window 2000 Server Service Pack 4", queryAD, report, connectionName);
        // The wildcard Win* compares by prefix, so any operatingSystem starting with "Win" is
        // excluded from this list.
        queryAD.add(new SQLQueryDO("All Computers", "Operating System", "Non-Windows OS",
                "Select ", attribute, " from ",
                "where objectClass=computer and operatingSystem !=Win* subtreescope", "Non-Windows OS"));
        //Start printer Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Printers", createStringReportList()
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "All Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue subtreescope", "All Printers"));
        queryAD.add(new SQLQueryDO("All Printers", "", "Count of All Printers",
                "Select ", "count(*)", " from ",
                "where objectClass=printqueue subtreescope", "Count of All Printers", "Count of All Printers"));
        //This query displays Disabled Printers

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Disabled Printers", createStringReportList()
                + ",printerName,serverName,location,driverName,uNCName");
        // The same disabled/enabled pattern on bit value 2, with printer icons.
        queryAD.add(new SQLQueryDO("All Printers", "", "Disabled Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:=2"
                + " subtreescope", "All Disabled Printers", "images/PrinterDisabled_16x16.gif", "All Disabled Printers"));

        //This query displays Enabled Printers

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Enabled Printers",
                createStringReportList() + ",printerName,serverName,location,driverName,uNCName");
        // This display name starts with a space. Only the report key registered above has to
        // match, and that key has no leading space.
        queryAD.add(new SQLQueryDO("All Printers", "", "Enabled Printers", "Select ", attribute,
                " from ",
                "where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:!=2"
                + " subtreescope", "All Enabled Printers",
                "images/Print_16x16.gif",
                " All Enabled Printers"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Managed Printers", createStringReportList()
                + "," + getCorrectSyntax("managedby")
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "Managed Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and managedby is not null subtreescope", "All Managed Printers"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All UnManaged Printers", createStringReportList()
                + "," + getCorrectSyntax("managedby")
                + ",printerName,serverName,location,driverName,uNCName");
        queryAD.add(new SQLQueryDO("All Printers", "", "UnManaged Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and managedby is null subtreescope", "All UnManaged Printers"));
        queryAD.add(new SQLQueryDO("All Printers", "", "Recently Deleted Printers",
                "Select ", attribute, " from ",
                "where objectClass=printqueue and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') "
                + "subtreescope", "Recently Deleted Printers"));
        // The printer addToList receives the extended printer column list instead of the standard
        // one.
        addToList("All Printers", "objectClass=printqueue and ", queryAD, "Printers",
                report,
                connectionName,
                createStringReportList() + ",printerName,serverName,location,driverName,uNCName");

        // Start Exchange Query
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mailbox enabled Users", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("proxyAddresses"));
        // "Mailbox Enabled" requires msExchHomeServerName, while "Mail Enabled" below requires
        // targetAddress instead. A user can match both.
        queryAD.add(new SQLQueryDO("Exchange", "", "Mailbox Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' "
                + "and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null subtreescope",
                "Mailbox enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Users",
                createStringReportList() + "," + getCorrectSyntax("mailNickname") + ","
                + getCorrectSyntax("targetAddress") + "," + getCorrectSyntax("proxyAddresses"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Mail Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and targetAddress is not null subtreescope",
                "Mail Enabled Users"));

        // The key "Mail Enabled Groups" is also registered in the group section, so this second
        // registration applies to the same display name. The "CheckFirst" name suggests an
        // existing entry may be kept.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail Enabled Groups", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        // Uses a plain objectClass=group filter rather than queryForGroup().
        queryAD.add(new SQLQueryDO("Exchange", "", "Mail Enabled Groups",
                "Select ", attribute, " from ",
                "where objectClass=group and  mailNickname is not null "
                + "subtreescope", "Mail Enabled Groups"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users with Email Proxy Enabled", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Users with Email Proxy Enabled",
                "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and "
                + "proxyAddresses is not null subtreescope", "Users with Email Proxy Enabled"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users with Email Proxy Disabled", createStringReportList()
                + "," + getCorrectSyntax("mailNickname"));
        queryAD.add(new SQLQueryDO("Exchange", "", "Users with Email Proxy Disabled", "Select "
                + "", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and  mailNickname is not null and proxyAddresses is null subtreescope",
                "Users with Email Proxy Disabled"));
        //Start Query Delivery Recipient Settings
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default sending size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("submissionContLength"));
        // Each "Default"/"Restricted" pair splits the mailbox users on whether one size attribute
        // is null or not null. Together each pair covers every mailbox user.
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Sending Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "submissionContLength is null subtreescope", "Default sending size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted sending size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("submissionContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Sending Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "submissionContLength is not null subtreescope", "Restricted sending size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default recipient size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("msExchRecipLimit"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Recipient Size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit "
                + "is null subtreescope", "Default recipient size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted recipient size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("msExchRecipLimit"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Recipient Size",
                "Select ", attribute,
                " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit "
                + "is not null subtreescope", "Restricted recipient size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default Receiving size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("delivContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Default Receiving size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "delivContLength is null subtreescope", "Default Receiving size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Restricted Receiving size", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("delivContLength"));
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Restricted Receiving size",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "delivContLength is not null subtreescope", "Restricted Receiving size"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Accept Messages from Everyone", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("homeMDB")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("targetAddress")
                + "," + getCorrectSyntax("unauthOrig"));
        // Recipient scope is mailNickname plus any one of homeMDB, msExchHomeServerName or
        // targetAddress. "Everyone" means both authOrig and unauthOrig are absent. The report
        // columns include unauthOrig but not authOrig.
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Accept Messages from Everyone",
                "Select ", attribute, " from ", "where objectCategory='person' and objectClass='user'"
                + " and sAMAccountType!=805306370"
                + " and mailNickname is not null and (homeMDB is not null or msExchHomeServerName "
                + "is not null or targetAddress is not null) and authOrig is null and unauthOrig is "
                + "null subtreescope", "Accept Messages from Everyone"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Accept Messages Restricted", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("homeMDB")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("targetAddress")
                + "," + getCorrectSyntax("unauthOrig"));
        // The exact complement of the previous query's sender condition: at least one of authOrig
        // or unauthOrig is set.
        queryAD.add(new SQLQueryDO("Exchange", "Delivery Recipient Settings", "Accept Messages Restricted",
                "Select ", attribute, " from ", "where objectCategory='person' and objectClass='user'"
                + " and sAMAccountType!=805306370"
                + " and mailNickname is not null and (homeMDB is not null or msExchHomeServerName "
                + "is not null or targetAddress is not null) and (authOrig is not null or unauthOrig "
                + "is not null) subtreescope", "Accept Messages Restricted"));

        //Start Query Mailbox Settings

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Default storage limit", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("mDBUseDefaults"));
        // The storage-limit pair splits users on mDBUseDefaults TRUE versus FALSE. Users with the
        // attribute absent match neither.
        queryAD.add(new SQLQueryDO("Exchange", "Mailbox Settings", "Default storage limit",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "mDBUseDefaults=TRUE subtreescope", "Default storage limit"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mailbox size limits", createStringReportList()
                + "," + getCorrectSyntax("mailNickname")
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("mDBUseDefaults"));
        queryAD.add(new SQLQueryDO("Exchange", "Mailbox Settings", "Mailbox size limits",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "mDBUseDefaults=FALSE subtreescope", "Mailbox size limits"));

        //Start Query Action
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users hidden from exchange address lists",
                createStringReportList() + "," + getCorrectSyntax("msExchHideFromAddressLists"));
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Hidden from exchange address "
                + "lists",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and msExchHideFromAddressLists=TRUE subtreescope",
                "Users hidden from exchange address lists"));

        // msExchHideFromAddressLists is appended twice, so the report gets that column twice.
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Users unhidden from exchange address lists", createStringReportList()
                + "," + getCorrectSyntax("msExchHideFromAddressLists")
                + "," + getCorrectSyntax("msExchHideFromAddressLists"));
        // Treats an absent value the same as FALSE, so together with the "hidden" query this
        // covers all users.
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Unhidden from exchange address "
                + "lists",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and (msExchHideFromAddressLists=FALSE or "
                + "msExchHideFromAddressLists is null) subtreescope",
                "Users unhidden from exchange address lists"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Mail is forwarded to another",
                createStringReportList() + "," + getCorrectSyntax("altRecipient"));
        queryAD.add(new SQLQueryDO("Exchange", "Users", "Mail is forwarded to another",
                "Select ", attribute, " from ", "where objectCategory='person' and "
                + "objectClass='user' and sAMAccountType!=805306370"
                + " and altRecipient is not null subtreescope",
                "Mail is forwarded to another"));
        // Start Query for Outlook Web Access Setting
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Web Access Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName") + "," + getCorrectSyntax("protocolsettings"));
        // The protocolsettings patterns are substring wildcards matched against the stored value.
        // The characters between the tokens must stay exactly as written for the patterns to
        // match.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "Outlook Web Access Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*HTTP\ufffd1\ufffd1* "
                + "or protocolsettings!=*OWA\ufffd0*) subtreescope",
                "Outlook Web Access Enabled Users"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Web Access Disabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName") + ","
                + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based",
                "Outlook Web Access Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*HTTP\ufffd0\ufffd1* or "
                + "protocolsettings=*OWA\ufffd0*) subtreescope",
                "Outlook Web Access Disabled Users"));
        // Start Outlook Mobile Access Settings OMA only
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "Outlook Mobile Access Enabled Users (OMA)", createStringForOMAReport());
        // This filter references an attribute named "home" where the other Exchange queries use
        // homeMDB. The OMA test accepts either a missing msExchOmaAdminWirelessEnable or one
        // without bit value 2 set.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "Outlook Mobile Access Enabled"
                + " Users (OMA)",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370"
                + " and  mailnickname is not null  and (home is not null or "
                + "msExchHomeServerName is not null)  and (msExchOmaAdminWirelessEnable is null "
                + " or (msExchOmaAdminWirelessEnable:1.2.840.113556.1.4.803"
                + ":!=2)) subtreescope", "Outlook Mobile Access Enabled Users (OMA)"));
        //Start POP3 Settings
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "POP3 Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        // POP3 and IMAP4 each come as an enabled/disabled pair of substring patterns. A user whose
        // protocolsettings contains neither pattern appears in neither list.
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "POP3 Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*POP3\ufffd1*)" + " subtreescope",
                "POP3 Enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "POP3 Disabled Users",
                createStringReportList() + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "POP3 Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*POP3\ufffd0*)" + " subtreescope",
                "POP3 Disabled Users"));
        //Start IMAP4 Settings Conditions

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "IMAP4 Enabled Users", createStringReportList()
                + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "IMAP4 Enabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*IMAP4\ufffd1*)" + " subtreescope",
                "IMAP4 Enabled Users"));

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "IMAP4 Disabled Users",
                createStringReportList() + "," + getCorrectSyntax("msExchHomeServerName")
                + "," + getCorrectSyntax("protocolsettings"));
        queryAD.add(new SQLQueryDO("Exchange", "Feature Based", "IMAP4 Disabled Users",
                "Select ", attribute, " from ",
                "where objectCategory='person' and objectClass='user' and "
                + "sAMAccountType!=805306370"
                + " and mailNickname is not null and msExchHomeServerName is not null and "
                + "(protocolsettings=*IMAP4\ufffd0*)" + " subtreescope",
                "IMAP4 Disabled Users"));
        //Start OU Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Organizational Units", createStringReportList()
                + "," + getCorrectSyntax("name")
                + "," + getCorrectSyntax("ou")
                + "," + getCorrectSyntax("isCriticalSystemObject"));
        queryAD.add(new SQLQueryDO("All Organizational Units", "", "All Organizational Units",
                "Select ", attribute, " from ",
                "where objectClass=organizationalUnit subtreescope", "All Organizational Units"));
        // The OU addToList receives name and isCriticalSystemObject as columns but not ou, which
        // the "All Organizational Units" registration above does include.
        addToList("All Organizational Units", "objectClass=organizationalUnit and ", queryAD,
                "All Organizational Units",
                report,
                connectionName,
                createStringReportList() + "," + getCorrectSyntax("name")
                + "," + getCorrectSyntax("isCriticalSystemObject"));

        //Start Group Policy Query

        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName"));
        queryAD.add(new SQLQueryDO("All GPOs", "", "All GPOs", "Select ", attribute,
                " from ",
                "where objectClass=groupPolicyContainer subtreescope", "All GPOs"));

        queryAD.add(new SQLQueryDO("All GPOs", "", "All Deleted GPOs",
                "Select ", attribute, " from ",
                "where objectClass=groupPolicyContainer and isDeleted=TRUE add ldapcontrols('1.2"
                + ".840.113556.1.4.417') subtreescope", "All Deleted GPOs"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "All Disabled GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName")
                + "," + getCorrectSyntax("flags"));
        // flags=3 is matched as an exact value, not a bit test.
        queryAD.add(new SQLQueryDO("All GPOs", "Disable and Unused GPO", "All Disabled GPOs",
                "Select ", attribute,
                " from ", "where objectClass=groupPolicyContainer and flags=3"
                + " subtreescope", "All Disabled GPOs"));
        setReportAttributeListCheckFirst(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
                "User Settings Disabled GPOs", createStringReportList()
                + "," + getCorrectSyntax("displayName")
                + "," + getCorrectSyntax("flags"));
        // The user-settings query matches flags 1 or 3, so every entry in the "All Disabled GPOs"
        // list also appears here.
        queryAD.add(new SQLQueryDO("All GPOs", "Disable and Unused GPO", "User Settings Disabled"
                + " GPOs",
                "Select ", attribute,
                " from ", "where objectClass=groupPolicyContainer and (flags=3 or flags=1"
                + ") subtreescope",
                "User Settings Disabled GPOs"));
        // The GPO addToList runs last, so its entries are the final ones before the list is
        // returned.
        addToList("All GPOs", "objectClass=groupPolicyContainer and ", queryAD,
                "All GPOs", report,
                connectionName, createStringReportList());
        // Returns a new list on every call. Calling this method again rebuilds every entry and
        // repeats every report-attribute registration.
        return queryAD;
    }
}
