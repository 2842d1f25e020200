/*
 * Turns a parsed SQL-style update into LDAP modifications, finds the entries it matches, and
 * applies the modifications to those entries. The long doUpdateJldap builds one LDAPModification
 * per SET field, collects the DN of each search hit, and records a history row at the head of
 * ReadWriteFileSingleton.sqlHistoryList. It then passes the DNs and modifications to a
 * SqlUpdateReturnDialog, or to processRecordsForFile in file mode. Operation type 5 goes to
 * doUpdateReplaceJldap instead, which turns "SET a=new WHERE a=old" into a delete of the old value
 * plus an add of the new one. Keyword values (RandomAlphabets, RandomNumbers and the
 * currenttimestamp family) are checked by ifContainsRandom and checkForTimeStampAttribute while
 * the modifications are built. They are swapped for real values only when the modifications are
 * applied, through withRandom and replaceWithRandom. Each update path returns 1 when at least one
 * entry matched and -1 when none did.
 */
package com.bribetec.jdbcLdap.jndi;

import com.britefen.AdvLdapMainApp;
import com.britefen.RandomPassword;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.sql.table.AttributeDO;
import com.britefen.sql.ui.SqlUpdateReturnDialog;
import com.britefen.util.ADTimestamp;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchResults;
import com.bribetec.jdbcLdap.sql.SqlStore;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapUpdate;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.widgets.Display;

/**
 * Updates an LDAP entry for the provides DN
 */
public class Update {
    /**
     * Search helper shared by all three update paths; each path calls searchUpInsJldap on it and
     * reads the DN of every result.
     */
    RetrieveResults res = new RetrieveResults();

    /**
     * Counter for updates
     */
    public int count = 0;

    /**
     * keep track of number of errors occured during update
     */
    public int errorsCount = 0;
    
    /**
     * Per-entry copy of the modifications with keywords replaced, filled and cleared again inside
     * each pass of the processRecordsForFile loop. The caller's mods array keeps its keywords, so
     * it can be reused for the next entry.
     */
    LDAPModification[] cloneMods;

    
    // Keywords for RandomAlphabets and RandomNumbers
    public static String randomAlphabets = "RandomAlphabets";
    /**
     * A keyword may be followed by a digit count, so "RandomNumbers4" asks for 4 digits. A bare
     * keyword with no digits yields a length of 1.
     */
    public static String randomNumbers = "RandomNumbers";

    /**
     * operationType is used directly as an LDAPModification op code, except that 5 selects
     * UpdateReplace. In REPLACE mode the first occurrence of a field becomes REPLACE and later
     * occurrences of the same field become ADD. So "SET mail='a', mail='b'" leaves both values on
     * the entry. LDAPException from the search, or from file-mode modify calls, reaches the caller
     * as SQLNamingException.
     */
    public int doUpdateJldap(JdbcLdapUpdate update, int searchScope, String sql, int maxResults, int operationType, boolean fileOperation, String connectionName) throws SQLException {
        
        // fileOperation is not passed on, so the replace path always shows the dialog.
        if(operationType == 5) {
            return doUpdateReplaceJldap(update, searchScope, sql, maxResults, operationType, connectionName);
        }
        // One AttributeDO per matched DN, filled from the search results below.
        ArrayList itemsList = new ArrayList();
        LDAPConnection con = update.getConnection();
        StringBuffer sb = new StringBuffer();
        SqlStore store = update.getSqlStore();
        String forHistory="";
        byte[] returnBytes;
        // Names of fields already given their REPLACE or DELETE, so that a repeated field is
        // turned into an ADD instead of a second REPLACE.
        ArrayList processedList = new ArrayList();
        boolean containsRandom = false;
        int count = 0;
        
        // create LDAPModification from jdbcLdap
        LDAPModification[] mods = new LDAPModification[store.getFields().length];
        String[] fields = store.getFields();
        // vals is read with the same index as fields, so it must hold at least one value per
        // field.
        String[] vals = update.getVals();
        int m = mods.length;        
        for (int i = 0; i < m; i++) {
            // Every field is checked, and the flag passed on below stays set once any field
            // has a keyword.
            containsRandom = ifContainsRandom(fields[i], vals[i], connectionName) || containsRandom;
            // A non-null result is used as the binary value of the attribute in place of the
            // string.
            returnBytes = CommonUtil.ifContainsBase64Value(fields[i], vals[i]);
                // In JLDAP, REPLACE is the op code 2.
                if (operationType == LDAPModification.REPLACE) {
                    if (!(processedList.contains(fields[i]))) {
                        // The literal text "null", not a Java null, removes the whole attribute: a
                        // DELETE with no values.
                        if (vals[i].equals("null")) {
                            mods[i] = new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(fields[i]));
                        } else {
                            if (returnBytes == null)
                            mods[i] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[i], vals[i]));
                            else 
                            mods[i] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[i], returnBytes));
                                
                        }
                        // Recorded only on the first occurrence, so the else branch below handles
                        // each repeat of the field.
                        processedList.add(fields[i]);
                    } else {
                        // Repeats of an already replaced field add further values next to the
                        // replacement.
                        if (returnBytes == null)
                        mods[i] = new LDAPModification(LDAPModification.ADD, new LDAPAttribute(fields[i], vals[i]));
                        else 
                        mods[i] = new LDAPModification(LDAPModification.ADD, new LDAPAttribute(fields[i], returnBytes));
                            
                    }
                } else {
                    // ADD, DELETE and any other op code are passed through unchanged, one
                    // modification per field.
                    if (returnBytes == null)
                    mods[i] = new LDAPModification(operationType, new LDAPAttribute(fields[i], vals[i]));
                    else 
                    mods[i] = new LDAPModification(operationType, new LDAPAttribute(fields[i], returnBytes));
                }
        }
        // The duplicate tracking is only needed while the modifications are being built.
        processedList.clear();
        processedList = null;
        // Process results
        try {
            // The search uses the caller's scope and result limit; the entries are only collected
            // here and changed later.
            LDAPSearchResults searchResults = res.searchUpInsJldap(update, searchScope, maxResults);
            
            LDAPEntry entry;
            while (searchResults.hasMore()) {
                entry = searchResults.next();
                itemsList.add(new AttributeDO(entry.getDN()));
            }
            // Op code 0 is LDAPModification.ADD. Every case-insensitive "update" in the SQL text
            // is rewritten to UPDATEADD for the history, so "update ou=x set ..." is stored as
            // "UPDATEADD ou=x set ...".
            if(operationType ==0){
                forHistory = sql.replaceAll("(?i)Update","UPDATEADD");
            }
            else
                forHistory = sql;
            
            // The row is inserted at index 0, so the newest entry comes first. It takes the
            // current browser's connection name, not the connectionName parameter. It is written
            // even when nothing matched, in which case it reads "0 item(s) displayed".
            ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())),AdvLdapMainApp.currentAdvLdapBrowser.connectionName, forHistory.trim(), itemsList.size()+" item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
            
            if (itemsList.size() > 0) {
                AttributeDO[] AttributeDOArray = new AttributeDO[itemsList.size()];
                itemsList.toArray(AttributeDOArray);
                itemsList = null;
                // Interactive mode: the dialog receives the DNs, the connection, this Update, the
                // modifications and the keyword flag. The method returns 1 once open() returns.
                if(!fileOperation){
                    SqlUpdateReturnDialog returnDialog = new SqlUpdateReturnDialog(Display.getCurrent().getActiveShell(), AttributeDOArray, con, this, mods, containsRandom);
                    returnDialog.open();
                    return 1;
                }
                else {
                    // File mode applies the modifications directly, with no confirmation step.
                    processRecordsForFile(AttributeDOArray, con, this, mods, containsRandom, connectionName);
                    return 1;
                }
                    
            } else {
                // -1 signals that the search matched no entry, so nothing was changed.
                return -1; 
            }
        } catch (LDAPException ne) {
            // Wrapping lets callers that expect JDBC errors handle LDAP failures too.
            throw new SQLNamingException(ne);
        }
    }
    
    
    // used only to process files 
    public void processRecordsForFile(AttributeDO[] attributeDOArray, LDAPConnection con, Update update, LDAPModification[] mods, boolean containsRandom, String connectionName) throws LDAPException {
        // Entries are modified one at a time in array order. The first modify that fails throws
        // and stops the loop, so the entries before it stay changed. When containsRandom is set, a
        // new modification array is built for each entry, so every entry gets its own random or
        // timestamp value.
        AttributeDO attributeDO = null; 
        int count = 0;
        while(count < attributeDOArray.length) {
            attributeDO = attributeDOArray[count]; 
            count++;
            if(containsRandom) {
                // A new array is built for each entry so that no generated value carries over from
                // the previous entry.
                cloneMods = new LDAPModification[mods.length];
                for(int i=0; i < cloneMods.length; i++) {
                // withRandom returns the same modification object when its value holds no keyword,
                // so only the keyword modifications are replaced.
                cloneMods[i] = withRandom(mods[i], connectionName);
                }
                con.modify(attributeDO.attributeName, cloneMods);
            }
            else
                con.modify(attributeDO.attributeName, mods);
            
            // Cleared after each entry, so the field is non-null only during one modify call.
            cloneMods = null;
        }
    }
    /**
     * Updates an LDAP entry for the provides DN
     * @param update
     * @throws SQLException
     */
    public int doUpdateReplaceJldap(JdbcLdapUpdate update, int searchScope, String sql, int maxResults, int operationType, String connectionName) throws SQLException {
        // Only one SET field is allowed, and the WHERE clause must name that field with "=". The
        // old value is the text after the first "=" and before the first ")" that follows the
        // field name. For a where string such as "(description=replace this)" with field
        // description, the substring from the field is "description=replace this)". Cutting at ")"
        // gives "description=replace this", and the old value is "replace this".
        ArrayList itemsList = new ArrayList();
        LDAPConnection con = update.getConnection();
        boolean containsRandom = false;
        StringBuffer sb = new StringBuffer();
        SqlStore store = update.getSqlStore();
        String forHistory="";
        
        int count = 0;
        boolean containsNull = false;
        
        // A case-sensitive check on the raw SQL text. With IS NULL or IS NOT NULL there is no old
        // value to remove, so a single REPLACE is built instead of delete plus add.
        if(sql.contains("IS NULL") || sql.contains("IS NOT NULL"))
            containsNull = true;
        
        // A second field is rejected because the old value is taken from the WHERE clause for one
        // field only.
        if(store.getFields().length > 1) {
                throw new SQLException("Syntax Error: Only one update field is permitted with UpdateReplace \n Syntax Example: UpdateReplace ou=test SET " +
                        "description='new value' WHERE description='replace this'");
        }
        
        // create LDAPModification from jdbcLdap
        LDAPModification[] mods;
        // The array holds 1 slot for the REPLACE case, or 2 slots for the DELETE of the old value
        // followed by the ADD of the new one.
        if(containsNull)
        mods = new LDAPModification[store.getFields().length];
        else
        mods = new LDAPModification[store.getFields().length + 1]; // add one for extra delete operation
        String[] fields = store.getFields();
        String whereClause = store.getWhere();
        String tempString;
        // A null or empty WHERE clause is rejected, because the old value has to come from it.
        if ((whereClause== null) || (whereClause.equals(""))) {
                throw new SQLException ("Syntax Error: Where clause is required with UpdateReplace \n Syntax Example: UpdateReplace ou=test SET " +
                        "description='new value' WHERE description='replace this'");
        }
        else {
                // A plain substring test: the field name only has to appear somewhere in the WHERE
                // text.
                if((fields.length > 0) && (!(whereClause.contains(fields[0])))) {
                        throw new SQLException("Syntax Error: Where must have " + fields[0] +
                                " \n Syntax Example: UpdateReplace ou=test SET description='new value' WHERE description='replace this'");
                }
                // The first occurrence of the field name is the one used to take the old value.
                int index = whereClause.indexOf(fields[0]);
                tempString = whereClause.substring(index, whereClause.length());
                int endIndex = tempString.indexOf(")");
                tempString = tempString.substring(0, endIndex);
                // The operator check looks only for an "=" between the field name and the closing
                // parenthesis.
                if (!(tempString.contains("="))) {
                        throw new SQLException("Only Operator permitted for replace is '=', please correct syntax "  + "\n " + tempString + " \n Syntax Example: UpdateReplace ou=test SET " +
                                "description='new value' WHERE description='replace this'");
                }
                else {
                    byte[] returnBytes;
                        // For "description=replace this" the old value becomes "replace this";
                        // everything after the first "=" is kept.
                        tempString = tempString.substring(tempString.indexOf("=") + 1, tempString.length());
                        String[] vals = update.getVals();
                        // With IS NULL / IS NOT NULL, the new value simply replaces whatever the
                        // entry holds.
                        if(containsNull) {
                           containsRandom = ifContainsRandom(fields[0], vals[0], connectionName);
                           returnBytes = CommonUtil.ifContainsBase64Value(fields[0], vals[0]);
                                
                           if (returnBytes == null)
                           mods[0] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[0], vals[0]));                                
                           else
                           mods[0] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[0], returnBytes));                               
                        }
                        else {
                            // Only the new value is checked for keywords; a malformed keyword
                            // throws SQLException here, before any search runs.
                            containsRandom = ifContainsRandom(fields[0], vals[0], connectionName);
                            // DELETE with a specific value removes only that value. The bytes form
                            // is used when the old value from the WHERE clause is base64.
                            returnBytes = CommonUtil.ifContainsBase64Value(fields[0], tempString);
                            if (returnBytes == null)
                            mods[0] = new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(fields[0], tempString));
                            else 
                            mods[0] = new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(fields[0], returnBytes));
                            
                            // The ADD must come after the DELETE in the array. Both go out in one
                            // LDAP modify request, which applies its changes in order and
                            // atomically per entry.
                            returnBytes = CommonUtil.ifContainsBase64Value(fields[0], vals[0]);
                                
                            if (returnBytes == null)
                            mods[1] = new LDAPModification(LDAPModification.ADD, new LDAPAttribute(fields[0], vals[0]));
                            else 
                            mods[1] = new LDAPModification(LDAPModification.ADD, new LDAPAttribute(fields[0], returnBytes));
                                
                        }
                }
        
        // Process results
        try {
            // Same search call as the general path; every hit collects its DN.
            LDAPSearchResults searchResults = res.searchUpInsJldap(update, searchScope, maxResults);
            
            LDAPEntry entry;
            while (searchResults.hasMore()) {
                entry = searchResults.next();
                itemsList.add(new AttributeDO(entry.getDN()));
            }
            
            // Every case-insensitive "update" in the SQL text is rewritten to UPDATEREPLACE in the
            // history string.
            forHistory = sql.replaceAll("(?i)Update","UPDATEREPLACE");
            
            // Same history row as the general path, newest first, written even when no entry
            // matched.
            ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())),AdvLdapMainApp.currentAdvLdapBrowser.connectionName, forHistory.trim(), itemsList.size()+" item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
            
            // UpdateReplace has no file mode; a match always opens the confirmation dialog.
            if (itemsList.size() > 0) {
                AttributeDO[] AttributeDOArray = new AttributeDO[itemsList.size()];
                itemsList.toArray(AttributeDOArray);
                itemsList = null;
                SqlUpdateReturnDialog returnDialog = new SqlUpdateReturnDialog(Display.getCurrent().getActiveShell(), AttributeDOArray, con, this, mods, containsRandom);
                returnDialog.open();
                return 1;
            }
            else {
                // -1 means no entry matched the WHERE clause, so nothing was modified.
                return -1;
            }
        } catch (LDAPException ne) {
            // LDAP failures during the search are rethrown as SQLNamingException.
            throw new SQLNamingException(ne);
        }
    }
    }
    
    // this method checks if the update attribute values has random stuff to be generated
    public boolean ifContainsRandom(String attribute, String value, String connectionName) throws SQLException {
        // Validates the keyword syntax only; it does not generate a value. The digits after
        // RandomAlphabets or RandomNumbers must parse as an int. "RandomAlphabets4" passes with
        // length 4, while "RandomAlphabetsX" throws SQLException. The result is true when either
        // keyword or a timestamp keyword is present.
        int randomLength = 1; // to be sure that at least 1 is always generated 
        boolean containsRandom = false;
        if ((value != null) && value.trim().startsWith(randomAlphabets)) {
            value = value.trim();
            if (value.length() > randomAlphabets.length()) {
                try {
                // The parsed length is used only to check the syntax; replaceWithRandom parses it
                // again when it generates the value.
                randomLength = Integer.parseInt(value.substring(randomAlphabets.length(), value.length()));
                }
                catch (Exception e) {
                    throw new SQLException("Syntax Error: "+value + " must end with a number" + " \n Syntax Example: Update ou=test SET userPassword="+randomAlphabets + "4");
                }
            }
            // The flag tells the update paths to build fresh modifications per entry through
            // withRandom.
            containsRandom = true;
        }
        if ((value != null) && value.trim().startsWith(randomNumbers)) {
            if (value.length() > randomNumbers.length()) {
                value = value.trim();
                try {
                // The text after the keyword must be a plain integer; anything else produces the
                // syntax error below.
                randomLength = Integer.parseInt(value.substring(randomNumbers.length(), value.length()));
                }
                catch (Exception e) {
                    throw new SQLException("Syntax Error: "+value + " must end with a number" + " \n Syntax Example: Update ou=test SET userPassword="+randomNumbers + "4");
                }
            }
            containsRandom = true;
        }
        // timestamp keywords are validated against the attribute
        if(value.contains("currenttimestamp") || value.contains("currentstartofday") || value.contains("currentendofday")) {
            value = value.trim();
            // Throws SQLException when the timestamp expression is malformed or the attribute is
            // not a time attribute. The boolean result is not needed, because the enclosing test
            // has already found a keyword.
            Update.checkForTimeStampAttribute(value, attribute, connectionName);
            // Timestamp keywords set the same flag as the random keywords, so they are also
            // replaced per entry when applied.
            containsRandom = true;
        }
        
        return containsRandom;
    }
    
    /**
     * The modification with its keywords replaced. One without a value or without keywords is
     * returned as it is; the others keep the operation and attribute name and take the new value.
     */
    public static LDAPModification withRandom(LDAPModification mod, String connectionName) {
        // Only the first string value of the attribute is examined.
        String value = mod.getAttribute().getStringValue();
        String randomValue = (value == null) ? null : replaceWithRandom(mod.getAttribute().getName(), value, connectionName);
        // replaceWithRandom returns its input unchanged when there is no keyword, so an equal
        // result means nothing needs replacing. A value-less DELETE built from "null" also passes
        // through as it is.
        if (value == null || value.equals(randomValue))
            return mod;
        // The new attribute carries only the generated string value.
        return new LDAPModification(mod.getOp(), new LDAPAttribute(mod.getAttribute().getName(), randomValue));
    }

    // this method replaces text with randoms
    public static String replaceWithRandom(String attribute, String value, String connectionName) {
        // "RandomAlphabets6" becomes RandomPassword.getPasswordAlpha(6). The digits are not
        // guarded here, because ifContainsRandom has already parsed them when the modifications
        // were built by this class.
        if ((value != null) && value.trim().startsWith(randomAlphabets)) {
            value = value.trim();
            int randomLength = 1; // to be sure that at least 1 is always generated 
            if (value.length() > randomAlphabets.length()) {
                randomLength = Integer.parseInt(value.substring(randomAlphabets.length(), value.length()));
            }
            value = RandomPassword.getPasswordAlpha(randomLength);
        }
        // "RandomNumbers5" becomes RandomPassword.getRandomNumber(5).
        if ((value != null) && value.trim().startsWith(randomNumbers)) {
            value = value.trim();
            int randomLength = 1; // to be sure that at least 1 is always generated 
            if (value.length() > randomNumbers.length()) {
                randomLength = Integer.parseInt(value.substring(randomNumbers.length(), value.length()));
            }
            value = RandomPassword.getRandomNumber(randomLength);
        }
        // The expression is a keyword followed by an optional sign, a number and a unit. For
        // "currentstartofday+2days" the calendar starts at today 00:00:00. The unit days selects
        // Calendar.DATE and "+" keeps the sign. The regex captures "2", so two days are added.
        if(value.contains("currenttimestamp") || value.contains("currentstartofday") || value.contains("currentendofday")) {
            boolean days = false;
            boolean months = false;
            boolean years = false;
            boolean minutes = false;
            boolean seconds = false;
            boolean plus = false;
            boolean minus = false;
            String someNumberStr = null;
            boolean error = false;
            // Sentinel meaning no number has been parsed yet. The sentinel check below skips the
            // add when it is still in place.
            int rollNumber = -222222223;
            int whattoRoll = Calendar.DATE; // default
            String outValue = null;
            boolean ignoreDays = false;
            
            // Starts at the current time in the default time zone; currenttimestamp uses this time
            // without moving it to a day boundary.
            Calendar calendar = Calendar.getInstance();
            
            if(value.contains("currenttimestamp")) {
                // When nothing follows the keyword, the offset is forced to 0.
                if(value.length() <= value.indexOf("currenttimestamp")+"currenttimestamp".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
            }
            
            // If both day keywords appear, startofday wins because of the else-if.
            if(value.contains("currentstartofday")) {
                if(value.length() <= value.indexOf("currentstartofday")+"currentstartofday".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
                calendar.setTime(new Date(System.currentTimeMillis()));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
            else if(value.contains("currentendofday")) {
                if(value.length() <= value.indexOf("currentendofday")+"currentendofday".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
                calendar.setTime(new Date(System.currentTimeMillis()));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
            }
            // select method for using appropriate method to modify calendar
            // For this we have to check whether it is days months, years, hours etc
            String temp = value;
            // The unit test is case-insensitive and the first match in this order wins: days,
            // months, years, hours, minutes, seconds. A value with no unit is marked as an error.
            if(temp.toLowerCase().contains("days")) {
                days = true;
                whattoRoll = Calendar.DATE;
            }
            else if(temp.toLowerCase().contains("months")) {
                months = true;
                whattoRoll = Calendar.MONTH;
            }
            else if(temp.toLowerCase().contains("years")) {
                years = true;
                whattoRoll = Calendar.YEAR;
            }
            else if(temp.toLowerCase().contains("hours")) {
                minutes = true;
                whattoRoll = Calendar.HOUR;
            }
            else if(temp.toLowerCase().contains("minutes")) {
                minutes = true;
                whattoRoll = Calendar.MINUTE;;
            }
            else if(temp.toLowerCase().contains("seconds")) {
                seconds = true;
                whattoRoll = Calendar.SECOND;;
            }
            else {
                error = true;
            }
            // Check for plus or minus sign
            if(temp.contains("+")) {
                plus = true;
            }
            else if(temp.contains("-")) {
                minus = true;
            }
            else {
                error = true;
            }
            // just retrieve the number only
            Pattern pattern = Pattern.compile("[^0-9]+([0-9]+)[^0-9]+");
            Matcher matcher = pattern.matcher (value);
            if (matcher.find())
            {
                someNumberStr = matcher.group (1);
            }
            try {
            // A null someNumberStr, when the regex found no match, makes parseInt throw, which
            // marks the error.
            rollNumber = Integer.parseInt(someNumberStr);
            }
            catch (Exception e) {
                error = true;
            }
            // A bare keyword keeps the calendar where the code above set it.
            if(ignoreDays)
                rollNumber = 0;
            
            // calculate the number
            if(minus)
                rollNumber*= -1;
            // The second sentinel is the first one after the minus sign has negated it. Either
            // form means no number was parsed.
            if(!error)
                if((rollNumber != -222222223) && (rollNumber != 222222223))
                    calendar.add(whattoRoll, rollNumber);
            
            // Scheduler jobs look up the directory type and the attribute editor through the
            // unattended-export helpers. Interactive use reads the Active Directory and ADAM flags
            // from the current browser.
            boolean activeoradamDirectoryFlag = false;
            boolean fromScheduler = false;
            String valueEditor;
            if(CheckForScheduler.jobForScheduler) {
                activeoradamDirectoryFlag = CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();// should use the connection name for this
                valueEditor = CreateAttributeList.checkForTimeEditorUnattendedExport(attribute, null,connectionName);
            }
            else {
                activeoradamDirectoryFlag = AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag;
                if(!activeoradamDirectoryFlag)
                    activeoradamDirectoryFlag = AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag;
                
                valueEditor = CreateAttributeList.checkForTimeEditor(attribute, connectionName);
            }
            // The attribute's editor picks the output format. "AD Time Editor" produces the
            // ADTimestamp form. The generalized-time editors produce "yyyyMMddHHmmss.0Z" for AD or
            // ADAM and "yyyyMMddHHmmssZ" otherwise, where Z is a numeric zone offset such as
            // +0100.
            if((valueEditor != null) && valueEditor.equals("AD Time Editor"))
                outValue = String.valueOf(ADTimestamp.asTimestamp(calendar.getTime()));
            else if((valueEditor!= null) && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("Operational attributes:"))) {
                if(activeoradamDirectoryFlag) {
                    outValue = new SimpleDateFormat("yyyyMMddHHmmss.0Z").format(calendar.getTime());
                }

                else {
                    try {
                        outValue = new SimpleDateFormat("yyyyMMddHHmmssZ").format(calendar.getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else if((valueEditor != null) && valueEditor.equals("Unix Time Editor"))
                outValue = String.valueOf(calendar.getTime().getTime()/1000);
            // When the editor matches none of the cases above, outValue is still null, and so is
            // the returned value.
            value = outValue;
        }  
        return value;
    }
    
    /**
     * checks for the timestamp attribute..
     * @param attribute
     * @return
     * @throws SQLException
     */
    public static boolean checkForTimeStampAttribute(String stmp, String attribute, String connectionName) throws SQLException {
        // Repeats the timestamp parse from replaceWithRandom to check an expression before any
        // entry is changed. It throws SQLException on bad syntax, a missing attribute or an
        // attribute without a time editor. It returns true for a valid expression and false when
        // no timestamp keyword is present.
        if(stmp.contains("currenttimestamp") || stmp.contains("currentstartofday") || stmp.contains("currentendofday")) {
            boolean days = false;
            boolean months = false;
            boolean years = false;
            boolean minutes = false;
            boolean seconds = false;
            boolean plus = false;
            boolean minus = false;
            String someNumberStr = null;
            boolean error = false;
            // Sentinel meaning no number has been parsed yet, as in replaceWithRandom.
            int rollNumber = -222222223;
            int whattoRoll = Calendar.DATE; // default
            String outValue = null;
            boolean ignoreDays = false;
            
            Calendar calendar = Calendar.getInstance();
            
            if(stmp.contains("currenttimestamp")) {
                if(stmp.length() <= stmp.indexOf("currenttimestamp")+"currenttimestamp".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
            }
            
            if(stmp.contains("currentstartofday")) {
                if(stmp.length() <= stmp.indexOf("currentstartofday")+"currentstartofday".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
                calendar.setTime(new Date(System.currentTimeMillis()));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
            }
            else if(stmp.contains("currentendofday")) {
                if(stmp.length() <= stmp.indexOf("currentendofday")+"currentendofday".length())  // nothing follows the keyword
                    ignoreDays = true; // do not add any days
                calendar.setTime(new Date(System.currentTimeMillis()));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
            }
            // select method for using appropriate method to modify calendar
            // For this we have to check whether it is days months, years, hours etc
            String temp = stmp;
            if(temp.toLowerCase().contains("days")) {
                days = true;
                whattoRoll = Calendar.DATE;
            }
            else if(temp.toLowerCase().contains("months")) {
                months = true;
                whattoRoll = Calendar.MONTH;
            }
            else if(temp.toLowerCase().contains("years")) {
                years = true;
                whattoRoll = Calendar.YEAR;
            }
            else if(temp.toLowerCase().contains("hours")) {
                minutes = true;
                whattoRoll = Calendar.HOUR;
            }
            else if(temp.toLowerCase().contains("minutes")) {
                minutes = true;
                whattoRoll = Calendar.MINUTE;;
            }
            else if(temp.toLowerCase().contains("seconds")) {
                seconds = true;
                whattoRoll = Calendar.SECOND;;
            }
            else {
                error = true;
            }
            // Check for plus or minus sign
            if(temp.contains("+")) {
                plus = true;
            }
            else if(temp.contains("-")) {
                minus = true;
            }
            else {
                error = true;
            }
            // just retrieve the number only
            Pattern pattern = Pattern.compile("[^0-9]+([0-9]+)[^0-9]+");
            // Same pattern as replaceWithRandom: the number must have non-digits on both sides.
            Matcher matcher = pattern.matcher(stmp);
            if (matcher.find())
            {
                someNumberStr = matcher.group (1);
            }
            try {
            rollNumber = Integer.parseInt(someNumberStr);
            }
            catch (Exception e) {
                error = true;
            }
            // A bare keyword is accepted even with no sign, unit or number.
            // "currentstartofday+days" is rejected because it has no number.
            if(error && !(ignoreDays))
                throw new SQLException("Not a correct syntax: " + stmp);
            if(ignoreDays)
                rollNumber = 0;
            
            // calculate the number
            if(minus)
                rollNumber*= -1;
            if(!error)
                if((rollNumber != -222222223) && (rollNumber != 222222223))
                    calendar.add(whattoRoll, rollNumber);
            
            // Not a must but if we have an attribute it would check whether it
            // is a correct attribute or not
            if(attribute != null) {
                // The attribute name is trimmed before the editor lookup.
                attribute = attribute.trim();
                // now depending on the attribute type we can set the timestamp
                boolean activeoradamDirectoryFlag = false;
                boolean fromScheduler = false;
                String valueEditor;
                // Same choice as replaceWithRandom between the unattended-export lookup and the
                // interactive browser flags.
                if(CheckForScheduler.jobForScheduler) {
                    activeoradamDirectoryFlag = CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();// should use the connection name for this
                    valueEditor = CreateAttributeList.checkForTimeEditorUnattendedExport(attribute, null, connectionName);
                }
                else {
                    activeoradamDirectoryFlag = AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag;
                    if(!activeoradamDirectoryFlag)
                        activeoradamDirectoryFlag = AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag;
                
                    valueEditor = CreateAttributeList.checkForTimeEditor(attribute, connectionName);
                }
                // The formatted value is discarded; only whether the attribute has a recognised
                // time editor decides the outcome.
                if((valueEditor != null) && valueEditor.equals("AD Time Editor"))
                    outValue = String.valueOf(ADTimestamp.asTimestamp(calendar.getTime()));
                else if((valueEditor!= null) && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("Operational attributes:"))) {
                    if(activeoradamDirectoryFlag)
                        outValue = new SimpleDateFormat("yyyyMMddHHmmss.0Z").format(calendar.getTime());
                    else {
                        try {
                            outValue = new SimpleDateFormat("yyyyMMddHHmmssZ").format(calendar.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else if((valueEditor != null) && valueEditor.equals("Unix Time Editor"))
                    outValue = String.valueOf(calendar.getTime().getTime()/1000);
                else {
                    // An attribute with an editor other than the three time editors cannot hold a
                    // timestamp expression.
                    throw new SQLException("Not a correct syntax attribute must be a time attribute" + stmp);
                }
            }
            else {
                // A timestamp expression needs an attribute to choose its output format.
                throw new SQLException("Not a correct syntax must contain an attribute" + stmp);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Simpler overload that makes every SET field a REPLACE. It searches with update's own
     * settings, writes no history row, and always confirms through the dialog. It returns 1 when
     * entries matched and -1 otherwise.
     */
    public int doUpdateJldap(JdbcLdapUpdate update, String connectionName) throws SQLException {
        ArrayList itemsList = new ArrayList();
        LDAPConnection con = update.getConnection();
        StringBuffer sb = new StringBuffer();
        SqlStore store = update.getSqlStore();
        int count = 0;
        boolean containsRandom = false;
        // create LDAPModification from jdbcLdap
        LDAPModification[] mods = new LDAPModification[store.getFields().length];
        String[] fields = store.getFields();
        String[] vals = update.getVals();
        int m = mods.length;
        byte[] returnBytes;
        for (int i = 0; i < m; i++) {
            containsRandom = ifContainsRandom(fields[i], vals[i], connectionName);
            // Base64 values are sent as binary, as in the other paths.
            returnBytes = CommonUtil.ifContainsBase64Value(fields[i], vals[i]);
            if (returnBytes == null)
            mods[i] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[i], vals[i]));
            else
            mods[i] = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(fields[i], returnBytes));
        }
        
        // Process results
        try {
            // The one-argument search takes its scope and limits from update itself.
            LDAPSearchResults searchResults = res.searchUpInsJldap(update);
            
            LDAPEntry entry;
            while (searchResults.hasMore()) {
                entry = searchResults.next();
                itemsList.add(new AttributeDO(entry.getDN()));
            }
            // The dialog gets the same inputs as in the other paths: DNs, connection, this Update,
            // the modifications and the keyword flag.
            if (itemsList.size() > 0) {
                AttributeDO[] AttributeDOArray = new AttributeDO[itemsList.size()];
                itemsList.toArray(AttributeDOArray);
                itemsList = null;
                SqlUpdateReturnDialog returnDialog = new SqlUpdateReturnDialog(Display.getCurrent().getActiveShell(), AttributeDOArray, con, this, mods, containsRandom);
                returnDialog.open();
                return 1;
            }
            else {
                // No entry matched, so nothing was modified.
                return -1;
            }
            
        } catch (LDAPException ne) {
            // LDAP errors from the search are wrapped as SQLNamingException.
            throw new SQLNamingException(ne);
        }
    }
    
    
}
