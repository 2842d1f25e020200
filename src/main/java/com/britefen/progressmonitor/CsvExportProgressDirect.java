/*
 * Writes the results of an LDAP search to a CSV file in two passes, all started from the
 * constructor. createContents calls beforeOperations to open the export file, then searches either
 * one base or every child of the RootDSE, and processForAllAtributes writes one quoted row per
 * entry. While it does so, columnNames grows whenever a new attribute appears. search repeats a
 * query as long as the server's paged-results response returns a cookie. doAfter then closes the
 * writer, and processFile rewrites the file with a header built from the final columnNames,
 * padding short rows. The separator and quoting flag are static, so the latest constructor's
 * values apply to every instance.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

public class CsvExportProgressDirect
{
    /**
     * Source of the export file name, base DN, scope, filter, attribute list and entry count
     * limit, unless a PageObject supplies the search settings.
     */
    public ConnectionDO connectionDO;

    public LDAPConnection connection = null;

    /**
     * Used by the first pass only; beforeOperations opens it and doAfter closes it before
     * processFile reads the same file back.
     */
    private BufferedWriter outputWriter;

    /**
     * Counts entries written; search adds one only after processForAllAtributes returns, and
     * createContents compares it to the entry count limit.
     */
    private int recordCount = 0;

    private String[] searchAttributes = null;

    private boolean allUserAttributes = false;

    /**
     * Header columns in the order they were first seen. Because new names are appended while
     * entries are written, rows written earlier carry fewer fields than the final header.
     */
    private ArrayList columnNames = new ArrayList();

    /**
     * When true, every row gets a "dn" column holding the entry's DN.
     */
    private boolean exportDn = false;

    // Make sure the shared file singleton exists
    {
        // Runs before either constructor's body, as part of building every instance.
        ReadWriteFileSingleton.instance();
    }

    /**
     * Held as fields so closeAll can close them if processFile stops early.
     */
    private BufferedReader inputReader = null;

    private BufferedWriter tempWriter = null;

    /**
     * Per-entry map from lower-cased attribute name to its quoted CSV value, cleared at the start
     * of each entry.
     */
    private HashMap attributeValues = new HashMap();

    /**
     * Set only by the second constructor; it makes the search take its base, scope, filter and
     * attributes from pageObject.
     */
    private boolean usePageObject = false;

    public LDAPSearchQueue queue;

    public LDAPMessage msg;

    private PageObject pageObject = null;

    private LDAPSearchResults searchResults = null;

    /**
     * A null value means no paging, so the do-while in search runs once per base.
     */
    private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();

    /**
     * Static, so each constructor call changes the separator for all instances.
     */
    private static String separator = ",";

    private static boolean quoteValues = true;

    private boolean verboseOutput = false;

    

    /**
     * The whole export runs inside the constructor, so the file is finished by the time it
     * returns.
     */
    public CsvExportProgressDirect(ConnectionDO connectionDO, LDAPConnection connection, boolean singleName, String separator, boolean quoteValues, boolean verboseOutput)
    {
        this.connectionDO = connectionDO;
        CsvExportProgressDirect.separator = separator;
        this.connection = connection;

        CsvExportProgressDirect.quoteValues = quoteValues;
        this.verboseOutput = verboseOutput;

        connectionDO.getEntryCountLimit();
        exportDn = connectionDO.isExportDN();
        allUserAttributes = connectionDO.isAllUserAttributes();
        searchAttributes = connectionDO.getSearchAttributes();

        // When neither all attributes nor the DN flag is set, a requested attribute named dn in
        // any case turns on the DN column; for example, attributes cn and DN give exportDn true.
        // searchAttributes must be non-null in this case.
        if (!allUserAttributes && !exportDn)
        {
            for (int i = 0; i < searchAttributes.length; i++)
            {
                if (searchAttributes[i].toString().equalsIgnoreCase("dn")) exportDn = true;
            }
        }

        createContents();
    }
    
    /**
     * object must be a PageObject, or the cast throws ClassCastException. Unlike the other
     * constructor, this one does not look for dn in the attribute list.
     */
    public CsvExportProgressDirect(Object object, ConnectionDO connectionDO, LDAPConnection connection, boolean singleName, String separator, boolean quoteValues, boolean verboseOutput)
    {
        this.connectionDO = connectionDO;
        this.connection = connection;
        this.connectionDO = connectionDO;
        this.usePageObject = true;
        this.pageObject = (PageObject) object;

        CsvExportProgressDirect.separator = separator;
        CsvExportProgressDirect.quoteValues = quoteValues;
        this.verboseOutput = verboseOutput;

        connectionDO.getEntryCountLimit();

        exportDn = connectionDO.isExportDN();

        createContents();
    }

    /**
     * The file must be open before any search writes rows, and doAfter runs whatever the search
     * outcome, so the rewrite and the reports are always attempted.
     */
    protected void createContents()
    {
        beforeOperations();

        try
        {
            if (!usePageObject)
            {
                // An empty, null or "RootDSE" base is replaced by one search per child of the root
                // DSE. An exception thrown by any of them ends the remaining searches.
                if (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))
                {
                    Object[] str = CreateAttributeList.ChildListForRootDSE(connection);

                    for (int i = 0; i < str.length; i++)
                    {
                        LdapItem ldapItem = ((LdapItem) str[i]);

                        search(ldapItem.getDn());
                    }
                }
                else
                {
                    search(connectionDO.getBaseDn());
                }
            }
            else
            {
                if (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))
                {
                    Object[] str = CreateAttributeList.ChildListForRootDSE(connection);

                    for (int i = 0; i < str.length; i++)
                    {
                        LdapItem ldapItem = ((LdapItem) str[i]);

                        search(ldapItem.getDn());
                    }
                }
                else
                {
                    search(pageObject.getSearchBase());
                }
            }

        }
        catch (LDAPException ldapException)
        {
            // A size-limit error is reported only when fewer rows than the limit were written.
            // With a limit of 100 and 100 rows it stays silent, since the limit was simply
            // reached.
            if (ldapException.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
            {
                if (recordCount < Integer.parseInt(connectionDO.getEntryCountLimit()))
                {
                    displayError(ldapException, "Error Occured");
                }
            }
            else
            {
                displayError(ldapException, "Error Occured");
            }
        }
        catch (Exception exception)
        {
            displayError(exception, "Error Occured");
        }
        finally
        {
            // Clears the cookie so a later paged search on the shared control does not resume this
            // one.
            if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

            pagedResultsControl = null;
        }

        doAfter();

        searchResults = null;

        if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

        pagedResultsControl = null;
    }

    public void beforeOperations()
    {
        try
        {

            // Set Schema
            LoadSchemaForUnattended.instance().loadSchema(connection);

            // For the check that selects eDirectory, paging is turned off.
            if (CreateAttributeList.checkIfEdirectoryForUnattendedExport())
            {
                this.pagedResultsControl = null;
            }

            // FileWriter creates or truncates the export file, so rows from an earlier run are
            // dropped.
            outputWriter = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));

            CommonUtil.setAttributeList(exportDn, columnNames, usePageObject, pageObject, verboseOutput,connectionDO);
        }
        catch (FileNotFoundException ex)
        {
            displayError(ex, "Error Occured");
        }
        catch (Exception ex)
        {
            displayError(ex, "Error Occured");
        }

    }

    /**
     * Prints the stack trace of the exception and tells the scheduled run's output of it
     * 
     * @param ex
     *            Exception to display
     * @param errorMessage
     */

    public void displayError(Exception ex, String errorMessage)
    {
        ex.printStackTrace();
        // Sends the message to the scheduled run's output as well as to standard error.
        RunScheduler.writeOutput(errorMessage + " : " + ex.getLocalizedMessage());
    }

    /**
     * Prints the stack trace only; nothing goes to the scheduler output.
     */
    public void displayErrorNoClose(Exception ex, String errorMessage)
    {
        ex.printStackTrace();

    }

    /**
     * Rewrite the export file with its header and release the resources
     */
    public void doAfter()
    {
        try
        {
            // Close outputWriter
            outputWriter.close();
            outputWriter = null;

            // A false result or a rethrown IOException lands in the empty catch, so the two
            // success messages are skipped without any report.
            if (!processFile())
            {
                throw new Exception("Error Occurred while creating file");
            }

            RunScheduler.writeOutput("File Created : " + connectionDO.getExportFileName());
            RunScheduler.writeOutput("Number of Records Exported : " + recordCount);

        }
        catch (Exception ex)
        {

        }
        finally
        {
            // Close outputWriter
            try
            {
                if (outputWriter != null) outputWriter.close();
                outputWriter = null;
                // Runs even after a failed rewrite, releasing the reader and temp writer
                // processFile may have left open.
                closeAll();
            }
            catch (Exception ex2)
            {
               
            }

        }
    }

    public void closeAll()
    {
        try
        {
            if (outputWriter != null) outputWriter.close();
            outputWriter = null;
        }
        catch (Exception ex2)
        {
           
        }

        if (inputReader != null)
        {
            try
            {
                inputReader.close();
            }
            catch (Exception ex2)
            {
                
            }
        }
        if (tempWriter != null)
        {
            try
            {
                tempWriter.close();
            }
            catch (Exception ex2)
            {
                
            }
        }
        // After this the column list, attribute list and value map are gone, so the object cannot
        // export again.
        columnNames = null;
        searchAttributes = null;
        attributeValues = null;

    }

    @SneakyThrows
    public String processForAllAtributes(LDAPEntry entry)
    {
        String output = "";
        String StringValue = "";

        attributeValues.clear();

        LDAPAttribute attribute = null;

        LDAPAttributeSet attributeSet = entry.getAttributeSet();
        Iterator allAttributes = attributeSet.iterator();

        if (exportDn)
        {
            // The DN's own quotes are doubled so processFile's quote counting and splitting see it
            // as a single value.
            attributeValues.put("dn", "\"" + entry.getDN().replace("\"", "\"\"") + "\"");
            if (!columnNames.contains("dn")) columnNames.add("dn");
        }

        while (allAttributes.hasNext())
        {
            Enumeration enumVals = null;
            String attributeValue;
            attribute = (LDAPAttribute) allAttributes.next();
            // Lower-casing makes "CN" and "cn" share one key and one column.
            String attributeName = attribute.getName().toLowerCase();

            // Logic to check if Attribute Binary
            if (CreateAttributeList.checkForBinaryEditorUnattendedExport(attributeName, connection, connectionDO.connectionName))
            {
                // Now we have binary content, but even that can be
                // displayed in different manner

                // Images
                if (CreateAttributeList.checkForImageEditorUnattendedExport(attributeName, connection, connectionDO.connectionName) && attribute.getByteValues() != null)
                {
                    enumVals = attribute.getByteValues();
                    if (enumVals == null)
                    {

                    }
                    else
                    {

                        while (enumVals.hasMoreElements())
                        {
                            try
                            {
                                StringValue = StringValue + CommonUtil.getImageInfo((byte[]) enumVals.nextElement());

                                if (enumVals.hasMoreElements()) StringValue = StringValue + "|";
                            }
                            catch (Exception ex)
                            {
                                StringValue = "{Binary Data}";
                            }
                        }

                    }

                    attributeValue = "\"" + StringValue + "\"";
                }
                // Certificates
                else if (CreateAttributeList.checkForCertEditorUnattendedExport(attributeName, connection, connectionDO.connectionName) && attribute.getByteValues() != null)
                {
                    enumVals = attribute.getByteValues();
                    if (enumVals == null)
                    {

                    }
                    else
                    {

                        while (enumVals.hasMoreElements())
                        {
                            try
                            {
                                StringValue = StringValue + CommonUtil.getCertificateInfo((byte[]) enumVals.nextElement());

                                if (enumVals.hasMoreElements()) StringValue = StringValue + "|";
                            }
                            catch (Exception ex)
                            {
                                StringValue = "{Binary Data}";
                            }
                        }

                    }

                    attributeValue = "\"" + StringValue + "\"";

                }
                else
                // other binary content is not exported
                {
                    attributeValue = "\"{Binary Data}\"";

                }

            }
            else if (CreateAttributeList.checkForSidOrGuidUnattendedExport(attributeName, connection, connectionDO.connectionName))
            {
                // SID and GUID bytes go through DateConverter.converSidGUID; several values are
                // joined with "|".
                enumVals = attribute.getByteValues();
                if (enumVals == null)
                {

                }
                else
                {
                    while (enumVals.hasMoreElements())
                    {
                        StringValue = StringValue + DateConverter.converSidGUID((byte[]) enumVals.nextElement(), attributeName, true, connection, connectionDO.getConnectionName());
                        if (enumVals.hasMoreElements()) StringValue = StringValue + "|";
                    }
                }

                attributeValue = "\"" + StringValue + "\"";
            }
            else
            // String here
            {
                enumVals = attribute.getStringValues();
                if (enumVals == null)
                {

                }
                else
                {
                    while (enumVals.hasMoreElements())
                    {
                        // Each string value passes through DateConverter.convertDates before
                        // joining, so values may be written in a converted form.
                        StringValue = StringValue + DateConverter.convertDates(attributeName, (String) enumVals.nextElement(), true, true, connection, connectionDO.connectionName);
                        if (enumVals.hasMoreElements()) StringValue = StringValue + "|";

                    }
                }
                // Inner quotes are doubled, so a row's quotes always pair up when processFile
                // joins the lines of a value holding a line break.
                attributeValue = "\"" + StringValue.replace("\"", "\"\"") + "\"";
            }

            attributeValues.put(attributeName, attributeValue);

            if (!columnNames.contains(attributeName)) columnNames.add(attributeName);

            // StringValue collects across every value of one attribute and has to be reset here,
            // or the next attribute would start with this one's text.
            StringValue = "";
        }

        // Columns missing from this entry get an empty quoted field. For example, with columns dn,
        // cn, mail and no mail, the row is "dn-value","cn-value","".
        for (int index = 0; index < columnNames.size(); index++)
        {
            String value = "";

            if (attributeValues.get(columnNames.get(index)) != null && !attributeValues.get(columnNames.get(index)).equals(""))
            {
                value += attributeValues.get(columnNames.get(index)).toString();
            }
            else
            {
                value += "\"\"";
            }
            output += value;
            if (index != columnNames.size() - 1) output += separator;
        }

        if (output != null)
        {
            outputWriter.write(output);
        }
        outputWriter.newLine();

        // The number in the message is recordCount before search increments it, so the third entry
        // reports "Processed 2".
        if (entry != null)
        {
            String dn = entry.getDN();
            return "Processed " + recordCount + " : " + dn;
        }

        return "";

    }

    // search operation
    public void search(String base) throws LDAPException
    {
        // The control is chosen again for each base, because the previous call to search left it
        // null.
        pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();

        do
        {
            try
            {

                String[] attr = null;

                if (!usePageObject)
                {
                    // A non-numeric entry count limit makes Integer.parseInt throw
                    // NumberFormatException, which is not caught here and reaches createContents'
                    // general catch.
                    searchResults = connection.search(base, connectionDO.getSearchScope(), connectionDO.getFilter(), connectionDO.getSearchAttributes(), // attrs to return
                            false, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), attr, pagedResultsControl));
                }
                else
                {
                    pageObject.getConstraints();

                    String filter = pageObject.getFilter();

                    // A filter containing isDeleted= passes this one OID to
                    // setConnectionConstraint as attr; otherwise attr stays null.
                    if (filter.contains("isDeleted=")) attr = new String[] { "1.2.840.113556.1.4.417" };

                    searchResults = connection.search(base, pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), // attrs to return
                            false, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), attr, pagedResultsControl));
                }

                while (searchResults.hasMore())
                {
                    // A referral the search does not follow skips that entry; other result errors
                    // and a file that can't be written end the search, which reports them. An entry
                    // that fails otherwise is reported and skipped.
                    try
                    {

                        LDAPEntry nextEntry = searchResults.next();

                        processForAllAtributes(nextEntry);

                        recordCount = recordCount + 1;

                    }
                    catch (LDAPException ee)
                    {
                        if (ee.getResultCode() != LDAPException.REFERRAL) throw ee;
                    }
                    catch (Exception ee)
                    {
                        if (ee instanceof IOException) throw ee;
                        displayError(ee, "Error Occured");
                    }

                }

            }
            catch (LDAPException ex)
            {
                // A missing base or an unavailable critical extension is ignored here, and the
                // loop goes on to the cookie check.
                if (ex.getResultCode() == LDAPException.NO_SUCH_OBJECT || ex.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION)
                {

                }
                else
                {
                    // Any other LDAP error clears the paging state and goes up to createContents,
                    // which stops the remaining bases.
                    if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

                    pagedResultsControl = null;
                    throw ex;
                }
            }

            // The cookie is cleared before the response is read, so a response without a
            // paged-results control ends the loop instead of repeating the last page.
            if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

            LDAPControl[] searchControls = searchResults.getResponseControls();

            if (searchControls == null)
            {

            }
            else
            {
                for (int i = 0; i < searchControls.length; i++)
                {
                    if (searchControls[i] instanceof LDAPPagedResultsResponse)
                    {
                        LDAPPagedResultsResponse pagedResultsResponse = (LDAPPagedResultsResponse) searchControls[i];

                        // A non-null cookie makes the while condition request the next page with
                        // the same control.
                        byte[] cookie = pagedResultsResponse.getCookie();

                        pagedResultsControl.setCookie(cookie);

                    }
                }
            }

        }
        while (pagedResultsControl != null && pagedResultsControl.getCookie() != null);

        // Leaves no cookie or control behind for the next base or caller.
        if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

        pagedResultsControl = null;

    }

    /**
     * Rewrites the export file with a header line. The quotes around values are stripped and rows are padded to the
     * final column count. Example with columns dn,cn,sn: a row "x","y" splits to x, y.
     * That has one separator, so one more separator is appended, giving x,y, with three
     * fields.
     */
    @SneakyThrows
    public boolean processFile()
    {
        File oldFile = null;
        File tempFile = null;

        try
        {
            oldFile = new File(connectionDO.getExportFileName());
            // The temp file name is the export path with temp.csv appended, so out.csv gives
            // out.csvtemp.csv in the same directory.
            tempFile = new File(oldFile.getPath() + "temp.csv");

            inputReader = new BufferedReader(new FileReader(oldFile));
            tempWriter = new BufferedWriter(new FileWriter(tempFile));

            String header = "";
            // The header uses the final column list, so it includes columns first seen after the
            // earliest rows were written.
            int count = columnNames.size();
            for (int i = 0; i < count; i++)
            {
                header += columnNames.get(i);
                if (i < count - 1) header += separator;
            }
            tempWriter.write(header);
            tempWriter.newLine();

            String str = null;
            StringBuffer fileBuffer = null;
            String[] fileRecords = null;

            while ((str = inputReader.readLine()) != null)
            {
                String nextLine;
                // A value holding a line break leaves an odd number of quotes, so the following
                // lines belong to the same row.
                while ((str.length() - str.replace("\"", "").length()) % 2 != 0 && (nextLine = inputReader.readLine()) != null)
                {
                    str += "\n" + nextLine;
                }

                fileBuffer = new StringBuffer();

                // The row's values without the quotes around them, their doubled quotes undone.
                fileRecords = CsvExportProgress.splitRawRow(str, separator);

                int numberPreviousSeparator = 0;

                for (int i = 0; i < fileRecords.length; i++)
                {
                    if (i > 0)
                    {
                        fileBuffer.append(separator);
                        numberPreviousSeparator++;
                    }

                    // With quoting off, values are written bare, including any separator, quote or
                    // line break they hold.
                    if (quoteValues)
                    {
                        // With quoting on, only values containing the separator, a quote or a line
                        // break are re-quoted, so the rewritten file quotes less than the first pass did.
                        if (fileRecords[i].contains(separator) || fileRecords[i].contains("\"") || fileRecords[i].contains("\n"))
                        {
                            fileBuffer.append("\"");
                            fileBuffer.append(fileRecords[i].replace("\"", "\"\""));
                            fileBuffer.append("\"");
                        }
                        else
                        {
                            fileBuffer.append(fileRecords[i]);
                        }
                    }
                    else
                    {
                        fileBuffer.append(fileRecords[i]);
                    }
                }

                // A row with four columns but two fields has one separator, so two more are
                // appended to give four fields. A row with as many fields as columns, or more, is
                // left as it is.
                if (numberPreviousSeparator <= count - 1)
                {
                    for (int i = numberPreviousSeparator; i < count - 1; i++)
                    {
                        fileBuffer.append(separator);
                    }
                }

                tempWriter.write(fileBuffer.toString());
                tempWriter.newLine();

            }

            // Both streams are closed before the delete and rename, so neither file is still held
            // open.
            inputReader.close();
            tempWriter.close();

            oldFile.delete();

            // The rename's result becomes the return value, and doAfter treats false as a failed
            // export.
            return tempFile.renameTo(oldFile);
        }
        catch (IOException e)
        {
            // A failed rewrite removes both the first-pass file and the temp file before
            // rethrowing, so no export file remains.
            oldFile.delete();
            tempFile.delete();

            throw e;

        }
        finally
        {
            // The streams may already be closed on success; closing a closed BufferedReader or
            // BufferedWriter again has no effect.
            if (inputReader != null)
            {
                try
                {
                    inputReader.close();
                }
                catch (Exception exc)
                {
                    /* nothing */
                }
            }

            if (tempWriter != null)
            {
                try
                {
                    tempWriter.close();
                }
                catch (Exception exc)
                {
                    /* nothing */
                }
            }
        }
    }

    /**
     * Drops the paging cookie and control, the same cleanup createContents and search do at their
     * ends.
     */
    public void close()
    {
        if (pagedResultsControl != null) pagedResultsControl.setCookie(null);

        pagedResultsControl = null;

    }

}
