/*
 * Exports the entries of an LDAP search into a single-sheet Excel workbook for a scheduled run,
 * doing all the work from the constructor. beforeOperations loads the schema, opens the output
 * file, builds the workbook and its styles, seeds the column list and discovers Active Directory
 * domain controllers. createContents then picks a list builder based on the search base. Each
 * builder either searches the current connection or queries every discovered controller in turn
 * and folds the per-controller lists together with returnComparedList and loopList. An optional
 * day filter is applied, each ReportsDO becomes one sheet row, and doAfter writes the header row
 * and the file. The connection, connectionConfig, paging control, column list and row counter are
 * shared fields that these steps read and replace in this order.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import lombok.SneakyThrows;

/**
 * Runs an unattended Excel export of an LDAP search. All the work happens from the constructor, so
 * building an instance reads the directory, merges results across Active Directory domain
 * controllers when several are found, and writes the workbook file before the constructor returns.
 * The first error met is then thrown to the scheduled run.
 */
public class ExcelExportProgressMultiDNDirect {
    /**
     * Connection used for every search and editor lookup. While controllers are queried it is
     * replaced by a connection to each controller in turn, and createListForReports puts the saved
     * clone back afterwards.
     */
    public LDAPConnection connection = null;
    private BufferedWriter exportWriter;
    /**
     * Number of rows written so far. It goes into the final scheduler message and is compared with
     * the entry count limit when the server reports a size-limit error.
     */
    private int recordCount = 0;
    /**
     * Header names in column order, where position i is sheet column i.
     * CommonUtil.setAttributeList seeds it, processForAllAtributes appends each new lower-cased
     * attribute name, and closeAll sets it to null.
     */
    private ArrayList columnNames = new ArrayList();
    /**
     * Copied from exportConfig.exportDN. When false, the "dn" attribute of every entry is left out
     * of the row.
     */
    private boolean exportDn = false;

    // make sure the settings singleton is loaded before the remaining fields are set up
    {
        ReadWriteFileSingleton.instance();
    }

    private BufferedReader reader = null;
    private BufferedWriter writer = null;
    /**
     * Per-row map from lower-cased attribute name to cell text. It is cleared at the start of each
     * entry, so values never carry over from the previous row.
     */
    private HashMap rowValues = new HashMap();
    /**
     * The constructor sets this to true. It is passed to CommonUtil.setAttributeList when the
     * column list is seeded.
     */
    private boolean connected = false;
    public LDAPSearchQueue queue;
    public LDAPMessage msg;
    /**
     * Supplies the search base, scope, filter and requested attributes that createContents passes
     * to the list builders.
     */
    private PageObject pageObject = null;
    /**
     * Holds the results of the search that is running. Each search method sets it back to null
     * when it finishes.
     */
    private LDAPSearchResults searchResults = null;
    /**
     * Starts as the application's paged-results control. Each search method replaces it, or sets
     * it to null when paging is skipped, and its cookie drives the page loop.
     */
    private LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();
    /**
     * Cache of the sorted naming contexts. ChildListForRootDSE fills it on its first call and
     * returns it unchanged afterwards.
     */
    public Object[] rootDSEList = null;
    /**
     * Extra controls that CreateAttributeList.setConnectionConstraint adds to every search, and
     * that are used when listing domain controllers.
     */
    public String[] additionalControls;
    /**
     * Decides which value wins when the same attribute of the same DN comes from two controllers.
     * true keeps the larger value and false keeps the smaller one.
     */
    private boolean preferLarger = false;
    /**
     * Set once when the eDirectory check in beforeOperations succeeds. From then on every search
     * runs without a paged-results control.
     */
    private boolean skipPaging = false;
    /**
     * The search base taken from pageObject when the instance is built. The null-parent methods
     * test this field together with their baseN argument.
     */
    public String searchBase;
    /**
     * Index 0 is the heading string and every later element is used as a host name. A length of 1
     * means that no controller was found.
     */
    public String[] dcListForAD = null;
    /**
     * The only attribute requested when ChildListForADDC lists nTDSDSA objects.
     */
    public static final String[] adDCAttr = { "ADsPath" };
    /**
     * ReportsDO array built by createContents. It may be narrowed by the day filter and is then
     * written row by row.
     */
    private Object[] reports = null;
    private ConnectionDO exportConfig;
    /**
     * Next sheet row to write. Row 0 is left free for the header that doAfter writes last.
     */
    private int rowIndex = 1;
    private ConnectionDO connectionConfig;
    private HSSFWorkbook workbook = null;
    private HSSFSheet sheet = null;
    private FileOutputStream outputStream = null;
    private HSSFRow row = null;
    private HSSFCell cell = null;
    /**
     * Wrapping style used for data cells.
     */
    private HSSFCellStyle cellStyle;
    /**
     * Wrapping, bold style used for the header cells.
     */
    private HSSFCellStyle wrapStyle;
    private HSSFFont boldFont;
    /**
     * Length per column name. An entry is created for the first non-empty value and replaced only
     * when a later value is shorter, so it holds the shortest non-empty length seen.
     */
    public HashMap lengthMap = new HashMap();

    //day-range filters applied to the exported entries
    private boolean showAll = false;
    private boolean filter7Days = false;
    private boolean filter30Days = false;
    private boolean filter60Days = false;
    private boolean filter90Days = false;
    private boolean filter120Days = false;
    private boolean filter150Days = false;
    private boolean filter180Days = false;
    private boolean filterNotLoggedIn = false;
    // the first error displayError met, thrown once the file is written
    private Exception failure = null;

    /**
     * The constructor stores the settings and runs the whole export through createContents. It
     * returns only after the file has been written, or throws the first recorded failure. input
     * must be a PageObject, and exportConfig and connectionConfig must be non-null because they
     * are read straight away.
     */
    public ExcelExportProgressMultiDNDirect(final Object input,
                                            ConnectionDO exportConfig,
                                            LDAPConnection connection,
                                            boolean connected,
                                            String dn,
                                            boolean objClass,
                                            String[] controls,
                                            boolean preferLarger,
                                            int searchScope,
                                            ConnectionDO connectionConfig,
                                            boolean showAll,
                                            boolean filter7Days,
                                            boolean filter30Days,
                                            boolean filter60Days,
                                            boolean filter90Days,
                                            boolean filter120Days,
                                            boolean filter150Days,
                                            boolean filter180Days,
                                            boolean filterNotLoggedIn) {
        this.connectionConfig = connectionConfig;
        this.exportConfig = exportConfig;
        this.exportDn = exportConfig.exportDN;
        this.connection = connection;
        this.connected = true;
        this.pageObject = (PageObject)input;
        this.showAll = showAll;
        this.preferLarger = preferLarger;
        this.additionalControls = controls;
        this.pageObject = (PageObject) input;
        // The base is read once here; ChildListForNullParent and its list variant compare it with
        // "" and "RootDSE".
        this.searchBase = pageObject.getSearchBase();
        this.filter7Days = filter7Days;
        this.filter30Days = filter30Days;
        this.filter60Days = filter60Days;
        this.filter90Days = filter90Days;
        this.filter120Days = filter120Days;
        this.filter150Days = filter150Days;
        this.filter180Days = filter180Days;
        this.filterNotLoggedIn = filterNotLoggedIn;
        // Everything happens inside this call, including searches, writing the workbook and
        // throwing any recorded failure.
        createContents();
    }

    @SneakyThrows
    protected void createContents() {
        // Must run first, because it creates the sheet and output stream, seeds columnNames and
        // fills dcListForAD, which the list builders and row writer read. If it fails, the failure
        // is recorded and the later steps meet the unset fields, which raises further errors
        // caught below.
        beforeOperations();
        try{
            // The null check comes first so that equals is never called on null. A null, empty or
            // "RootDSE" base means that the naming contexts or the configured base DN are searched
            // instead of a real entry.
            if(pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("") ){
                reports = createListForMultiDCNullParent(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false);
            }else{
                reports = createListForReports(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false);
            }
            // Only the first flag that is set, in the order 7, 30, 60, 90, 120, 150, 180 days and
            // then not-logged-in, is applied. For example, with both filter30Days and filter90Days
            // set, only filterDays(reports, -30) runs.
            if (filter7Days || filter30Days || filter60Days || filter90Days || filter120Days || filter150Days || filter180Days || filterNotLoggedIn) {
                if (filter7Days) {
                    reports = CommonUtil.filterDays(reports, -7);
                } else if (filter30Days) {
                    reports = CommonUtil.filterDays(reports, -30);
                } else if (filter60Days) {
                    reports = CommonUtil.filterDays(reports, -60);
                } else if (filter90Days) {
                    reports = CommonUtil.filterDays(reports, -90);
                } else if (filter120Days) {
                    reports = CommonUtil.filterDays(reports, -120);
                }  else if (filter150Days) {
                    reports = CommonUtil.filterDays(reports, -150);
                } else if (filter180Days) {
                    reports = CommonUtil.filterDays(reports, -180);
                } else if (filterNotLoggedIn) {
                    reports = CommonUtil.filterDaysNotLoggedIn(reports);
                }
            }
            // An error of either list builder lands in the catches below; the file is still
            // written by doAfter, and the error is then thrown to the scheduled run.
            for (int i = 0; i < reports.length; i++) {
                // The count rises only after a row has been written, so recordCount matches the
                // rows on the sheet. An exception here stops the loop and leaves the remaining
                // entries out.
                processForAllAtributes((ReportsDO)reports[i]);
                recordCount++;
            }
        }catch(LDAPException ldx){
            ldx.printStackTrace();
            // A size-limit result is not passed to displayErrorNoClose. The run therefore ends
            // without a thrown failure, and doAfter still writes the file with whatever rows
            // exist.
            if(ldx.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){
                if(recordCount < Integer.parseInt(exportConfig.getEntryCountLimit())){
                    ldx.getLocalizedMessage();
                }

            }else{
                ldx.getLocalizedMessage();
                displayErrorNoClose(ldx,"Error Occured");
            }

        }catch(Exception ex){
            ex.getLocalizedMessage();
            displayErrorNoClose(ex,"Error Occured");
        }
        // Runs after the catches, so the workbook file is written and reported even when the
        // search failed.
        doAfter();
        // The paged control may be the object returned by AdvLdapMainApp.getPrc(). Its cookie is
        // cleared so that a later search does not resume from this export's last page.
        searchResults = null;
        if(pagedControl != null){
            pagedControl.setCookie(null);
        }
        pagedControl = null;
        // The first failure recorded by displayError is thrown only now, after the file and
        // streams have been handled.
        if(failure != null)
            throw failure;
    }
    /**
     * Order matters here. The schema is loaded before any editor lookup, paging is decided before
     * any search, the file and workbook exist before rows are added, and the column list is seeded
     * before the controller list is built. Any exception records the first failure and returns
     * early, leaving later fields unset.
     */
    public void beforeOperations(){
        try{
            LoadSchemaForUnattended.instance().loadSchema(connection);
            // For eDirectory, paging is turned off here and, through skipPaging, for every later
            // search as well.
            if(CreateAttributeList.checkIfEdirectoryForUnattendedExport()){
                skipPaging = true;
                pagedControl = null;
            }
            exportWriter = new BufferedWriter(new FileWriter(exportConfig.getExportFileName()));
            // outputStream receives the workbook bytes in doAfter.
            outputStream = new FileOutputStream(exportConfig.getExportFileName());
            workbook = new HSSFWorkbook();
            cellStyle = workbook.createCellStyle();
            cellStyle.setWrapText(true);
            wrapStyle = workbook.createCellStyle();
            wrapStyle.setWrapText(true);

            boldFont = workbook.createFont();
            // 700 is POI's bold weight. It makes the header text bold through wrapStyle.
            boldFont.setBoldweight((short)700);
            wrapStyle.setFont(boldFont);
            ReadWriteFileSingleton.getExcelSeprateByNewLine(connectionConfig.connectionName);
            sheet = workbook.createSheet("Export");
            // Seeds the header before any entry is processed. Rows later add only names that are
            // not already present.
            CommonUtil.setAttributeList(exportDn,columnNames,connected,pageObject,showAll,connectionConfig);

            // Fills dcListForAD. Its length decides whether the list builders query each
            // controller or only the current connection.
            ChildListForADDC();
        }catch(FileNotFoundException fx){
            displayError(fx, "Error Occured");
            return;
        }catch(Exception ex){
            displayError(ex, "Error Occured");
            return;
        }
    }

    /**
     * Keeps only the first exception, so the one thrown at the end of createContents is the
     * earliest failure. Later exceptions are printed and dropped.
     */
    public void displayError(Exception ex, String message){
        ex.printStackTrace();
        if(failure == null)
            failure = ex;
    }
    /**
     * Behaves exactly like displayError.
     */
    public void displayErrorNoClose(Exception ex, String message){
        displayError(ex, message);
    }

    /**
     * The header row is written last because processForAllAtributes can add columns while it
     * writes rows. Row 0 therefore lists every column used by any entry, and each header cell's
     * column is auto-sized.
     */
    public void doAfter(){
        try {
            row = sheet.createRow(0);
            // Create a row and put some cells in it. Rows are 0 based.

            for (int i=0; i < columnNames.size() ; i++)
            {
                cell = row.createCell((short) i);
                cell.setCellStyle(wrapStyle);
                cell.setCellValue(columnNames.get(i).toString());
                sheet.autoSizeColumn(cell.getCellNum());
            }

            workbook.write(outputStream);
            outputStream.close();
            outputStream = null;
            workbook = null;
            exportWriter.close();
            exportWriter = null;

            // Reports the file name and row count through the scheduler's output.
            RunScheduler.writeOutput("File Created : " + exportConfig.getExportFileName());
            RunScheduler.writeOutput("Number of Records Exported : " + recordCount);
        }catch(BufferOverflowException fx){
            // Character conversion errors are wrapped in an Exception whose message explains the
            // cause and which keeps the original as its cause, so they can be recorded and thrown.
            displayError(new Exception("Unable to convert some characters while exporting the records - " + fx.getMessage(), fx),"Unable to create Excel file",true);
        }catch(CoderMalfunctionError fx){
            displayError(new Exception("Unable to convert some characters while exporting the records - " + fx.getMessage(), fx),"Unable to create Excel file",true);
        }catch(Exception ex){
            displayError(ex, "Error Occured");
        }finally{
            // Closes the stream if writing failed before it could be closed, then releases the
            // workbook objects. Cleanup errors are swallowed so that they never replace the
            // recorded failure.
            try{
                try{
                    if(outputStream != null){
                        outputStream.close();
                    }
                    outputStream = null;
                }catch(Exception ow){
                }
                row = null;
                cell = null;
                sheet = null;
                workbook = null;
                closeAll();
            }catch(Exception cx){
            }
        }
    }

    /**
     * The convert flag changes nothing; the call goes to the two-argument displayError.
     */
    public void displayError(Exception ex, String message, boolean convert) {
        displayError(ex, message);
    }

    /**
     * Closes the text writer if it is still open and drops the column list and row map. After this
     * call, no further rows can be written by this instance.
     */
    public void closeAll(){
        try{
            if(exportWriter != null){
                exportWriter.close();
            }
            exportWriter = null;
        }catch(Exception w){
        }
        columnNames = null;

        rowValues = null;

    }

    /**
     * Writes one entry as the next sheet row. Cell order follows columnNames. Attribute names are
     * lower-cased for both the column list and the row map, so "cn" and "CN" share one column. The
     * values of a multi-valued attribute share one cell, split by a newline or "|" as the
     * connection's setting asks.
     */
    public String processForAllAtributes(ReportsDO reportsDo){
        // Several AdvLdapAttribute elements with the same name stand for the values of one
        // multi-valued attribute.
        rowValues.clear();
        AdvLdapAttribute[] advLdapAttributeArrayOrig =  reportsDo.getAdvLdapAttributeArray();
        for(int k=0; k < advLdapAttributeArrayOrig.length; k++){
            // The null test comes before equalsIgnoreCase. With exportDn false, the "dn" pseudo
            // attribute added by ChildAttributeListForReport never reaches the row.
            if(!exportDn && advLdapAttributeArrayOrig[k].attribute != null &&  advLdapAttributeArrayOrig[k].attribute.equalsIgnoreCase("dn")){
                continue;
            }
            // The editor name for the attribute decides whether its value is treated as a date.
            String editor = CreateAttributeList.getValueEditorsForUnattendedExport(advLdapAttributeArrayOrig[k].attribute,connection,connectionConfig.connectionName);
            // A date-typed attribute with a non-empty binaryValue is shown as the text
            // convertDates builds from the raw value, or as "" if that conversion throws. Every
            // other attribute shows its raw value.
            String valueToDisplay = null;
            //check for null
            if (advLdapAttributeArrayOrig[k].binaryValue != null && ((byte[])advLdapAttributeArrayOrig[k].binaryValue).length > 0 && (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor")  ||	advLdapAttributeArrayOrig[k].attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttributeArrayOrig[k].attribute.equalsIgnoreCase("modifyTimeStamp"))) {
                try{
                    valueToDisplay = DateConverter.convertDates(advLdapAttributeArrayOrig[k].attribute, advLdapAttributeArrayOrig[k].value, true, true, null, connectionConfig.connectionName);
                }catch(Exception ex){
                    ex.printStackTrace();
                    valueToDisplay = "";
                }
            }else{
                valueToDisplay = advLdapAttributeArrayOrig[k].value;
            }

            // Joins a further value of the same attribute to the text already in the map. For
            // example, mail values "a" and "b" give "a|b", or "a", a newline and "b" when the
            // newline setting is on. An empty further value keeps the earlier text.
            Object previousValue = rowValues.get(advLdapAttributeArrayOrig[k].attribute.toLowerCase());
            if(previousValue != null && !previousValue.equals(""))
                valueToDisplay = (valueToDisplay == null || valueToDisplay.equals("")) ? previousValue.toString() : previousValue + (ReadWriteFileSingleton.getExcelSeprateByNewLine(connectionConfig.connectionName) ? "\n" : "|") + valueToDisplay;
            rowValues.put(advLdapAttributeArrayOrig[k].attribute.toLowerCase(),valueToDisplay);
            // A new attribute gets the next column. Rows written earlier have no cell there, and
            // the header row written by doAfter includes it.
            if(!columnNames.contains(advLdapAttributeArrayOrig[k].attribute.toLowerCase())){
                columnNames.add(advLdapAttributeArrayOrig[k].attribute.toLowerCase());
            }

        }
        // rowIndex starts at 1 and rises once per entry.
        row = sheet.createRow(rowIndex);

        // Writes one cell per known column, in header order. A column this entry lacks gets an
        // empty string, so the row lines up with the header.
        for (int i=0; i < columnNames.size() ; i++)
        {
            cell = row.createCell((short) i);
            cell.setCellStyle(cellStyle);
            if(rowValues.get(columnNames.get(i)) != null && !rowValues.get(columnNames.get(i)).equals("")){
                cell.setCellValue(rowValues.get(columnNames.get(i)).toString());
                // Stores the length of this value when the column has no entry yet or when this
                // value is shorter than the stored one.
                if(lengthMap.containsKey(columnNames.get(i))){
                    if(((Integer)lengthMap.get(columnNames.get(i))).intValue() > rowValues.get(columnNames.get(i)).toString().length()){
                        lengthMap.put(columnNames.get(i), rowValues.get(columnNames.get(i)).toString().length());
                    }
                }else{
                    lengthMap.put(columnNames.get(i), rowValues.get(columnNames.get(i)).toString().length());
                }
            }else{
                cell.setCellValue("");
            }
        }
        // Moves to the next sheet row so the next entry does not overwrite this one.
        rowIndex++;
        // Builds a progress text from the count and DN. createContents does not use it.
        String displayValue = reportsDo.getDn();
        return "Processed " + recordCount+" : " +displayValue;
    }
    /**
     * Used when the search base is empty or "RootDSE". The per-controller merge runs only when
     * dcListForAD holds the heading plus at least two controllers. With fewer, the current
     * connection searches the naming contexts or the configured base DN.
     */
    public Object[] createListForMultiDCNullParent(String baseN, int searchScope, String searchF, String[] attrb, boolean typesOnly) throws Exception{
        Object[] obj = null;
        try{
            AdvLdapConnection czLdapAdvLdapConnection = new AdvLdapConnection();
            if(dcListForAD != null && dcListForAD.length > 2){
                ArrayList allList = new ArrayList();
                //First One is the heading
                for(int i=1; i < dcListForAD.length; i++){

                    System.out.println("Connecting to : " + dcListForAD[i]);
                    // Points the shared connectionConfig at the next controller before a
                    // connection is built from it. The last host name set here stays on
                    // connectionConfig after the loop.
                    connectionConfig.setHostName(dcListForAD[i]);
                    try{
                        connection = czLdapAdvLdapConnection.CreateLdapConnection(connectionConfig,false,null,false,false);
                        // Each controller's result list is kept separately and merged once all
                        // controllers have been asked.
                        allList.add(ChildListForNullParentArrayList(baseN,searchScope,searchF,attrb,typesOnly));
                        System.out.println("Disconnecting From : "+ dcListForAD[i]);
                        connection.disconnect();
                        connection = null;
                    }catch(LDAPException ldex){
                        if(ldex.getResultCode() == LDAPException.CONNECT_ERROR){
                            System.out.println("Error Connecting to...: " + dcListForAD[i] + " Continuing..");
                        }
                        if(connection != null){
                            connection.disconnect();
                            connection = null;
                        }
                        ldex.printStackTrace();
                    }finally{
                        if(connection != null){
                            connection.disconnect();
                            connection = null;
                        }
                    }
                }

                // Folds the lists pairwise. With lists L1, L2 and L3, the result is merge(L3,
                // merge(L2, L1)), and the first list on its own is returned unchanged by
                // returnComparedList.
                Iterator it = allList.iterator();
                ArrayList returnList = null;
                while(it.hasNext()){
                    returnList = returnComparedList((ArrayList)it.next(),returnList,preferLarger);
                }

                // Numbers the merged entries from 1 in list order.
                int counter = 1;
                // If every controller failed, returnList is null here. The exception is caught
                // below and passed on to the caller.
                Iterator it1 = returnList.iterator();
                while(it1.hasNext()){
                    ReportsDO rep = (ReportsDO)it1.next();
                    rep.setNumber(counter++);
                }
                ReportsDO[] rep = new ReportsDO[returnList.size()];
                returnList.toArray(rep);
                obj = rep;
            }else{
                // Searches the current connection only, without any merging.
                obj = ChildListForNullParent(baseN,searchScope,searchF,attrb,typesOnly);
            }

        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        return obj;
    }

    /**
     * Used for a real search base. The connection and connectionConfig are cloned first, so the
     * per-controller host changes act on a copy. One controller besides the heading is enough to
     * take the merge path here.
     */
    public Object[] createListForReports(String baseN, int searchScope, String searchF, String[] attrb, boolean typesOnly) throws Exception{
        Object[] obj = null;
        LDAPConnection tempConnection =  null;
        ConnectionDO tempConnectionDO = null;
        try{
            tempConnection = (LDAPConnection)connection.clone();
            AdvLdapConnection czLdapAdvLdapConnection = new AdvLdapConnection();
            tempConnectionDO = connectionConfig;
            connectionConfig = tempConnectionDO.clone();
            // In the single-connection branch connectionConfig stays as the clone and the
            // connection is the original one.
            if(dcListForAD != null && dcListForAD.length > 1){

                ArrayList allList = new ArrayList();
                //First One is the heading
                for(int i=1; i < dcListForAD.length; i++){
                    System.out.println("Connecting to : " + dcListForAD[i]);
                    connectionConfig.setHostName(dcListForAD[i]);
                    try{
                        connection = czLdapAdvLdapConnection.CreateLdapConnection(connectionConfig,false,null,false,false);
                        allList.add(ChildListForReportsArrayList(baseN,searchScope,searchF,attrb,typesOnly));
                        System.out.println("Disconnecting From : "+ dcListForAD[i]);
                        connection.disconnect();
                        connection = null;
                    }catch(LDAPException ldex){
                        if(ldex.getResultCode() == LDAPException.CONNECT_ERROR){
                            ldex.printStackTrace();
                        }
                        if(connection != null){
                            connection.disconnect();
                            connection = null;
                        }
                        ldex.printStackTrace();
                    }finally{
                        if(connection != null){
                            connection.disconnect();
                            connection = null;
                        }
                    }
                }
                // Puts the original config and connection back, so that later editor lookups and
                // row writing use the starting host.
                connectionConfig = tempConnectionDO;
                connection = tempConnection;

                Iterator it = allList.iterator();
                ArrayList returnList = null;
                while(it.hasNext()){
                    returnList = returnComparedList((ArrayList)it.next(),returnList,preferLarger);
                }

                // Numbers the merged entries from 1 in list order.
                int counter = 1;
                Iterator it1 = returnList.iterator();
                while(it1.hasNext()){
                    ReportsDO rep = (ReportsDO)it1.next();
                    rep.setNumber(counter++);
                }
                ReportsDO[] rep = new ReportsDO[returnList.size()];
                returnList.toArray(rep);
                obj = rep;
            }else{
                obj = ChildListForReports(baseN,searchScope,searchF,attrb,typesOnly);
            }

        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
        return obj;
    }

    /**
     * A null list on either side returns the other side unchanged. Otherwise the first pass adds
     * every entry of listA, merged with its listB counterpart by DN. The second pass takes each
     * listB entry, merges it with the already merged entry of the same DN, and replaces that entry
     * in the result.
     */
    public ArrayList returnComparedList(ArrayList listA, ArrayList listB, boolean preferLarger){
        if(listB ==  null){
            return listA;
        }
        if(listA == null){
            return listB;
        }
        ArrayList returnlist = new ArrayList();
        loopList(listA,listB,preferLarger,returnlist);
        // listB is compared against the result built so far, so entries found only in listB are
        // added and shared entries are compared once more. For example, lastLogon 100 from A and
        // 200 from B with preferLarger true gives 200.
        loopList(listB,returnlist,preferLarger,returnlist);
        return returnlist;
    }

    /**
     * For each entry of listA, a clone is added to returnlist. If listB has an entry with exactly
     * the same DN (the comparison is case-sensitive), the clone's attributes are replaced by a
     * merge of both entries' attributes. Otherwise the clone keeps its own attributes.
     */
    public void loopList(ArrayList listA, ArrayList listB, boolean preferLarger, ArrayList returnlist){
        Iterator itLocA = listA.iterator();
        while(itLocA.hasNext()){
            ReportsDO objClassA = (ReportsDO)itLocA.next();
            ReportsDO crossRef = (ReportsDO)objClassA.clone();
            String dn = objClassA.getDn();
            AdvLdapAttribute[] dataA = objClassA.getAdvLdapAttributeArray();
            boolean dnFound = false;
            Iterator itLocB = listB.iterator();
            ReportsDO dataBLocal = null;
            while(itLocB.hasNext()){
                dataBLocal = (ReportsDO) itLocB.next();
                if(dataBLocal.getDn().equals(dn)){
                    dnFound = true;
                    break;
                }
            }
            if(dnFound){
                AdvLdapAttribute[] dataB = dataBLocal.getAdvLdapAttributeArray();
                ArrayList attribFkList = new ArrayList();
                // Each attribute of A is compared with the first attribute of B that has the same
                // name, compared case-sensitively. Because addElementToList keeps one element per
                // name, the repeated values of a multi-valued attribute collapse to the single
                // value that the comparison rules pick.
                for(int i = 0; i < dataA.length;i++){
                    AdvLdapAttribute attrDefReference = (AdvLdapAttribute)dataA[i].clone();
                    boolean doNext  = false;
                    for(int n = 0; n < dataB.length; n++){
                        if(dataA[i].attribute.equals(dataB[n].attribute)){

                            try{
                                // When both values parse as long, the larger (preferLarger) or
                                // smaller one wins. For example, "132000" against "131000" with
                                // preferLarger true gives "132000". For date-typed attributes,
                                // binaryValue then gets the converted date text.
                                long value1 = Long.parseLong(dataA[i].value);
                                long value2 = Long.parseLong(dataB[n].value);
                                long compared = 0;
                                if(preferLarger){
                                    if(value1 > value2){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }else if(!preferLarger){
                                    if(value1 < value2){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }
                                attrDefReference.value = Long.toString(compared);
                                String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attrDefReference.attribute,connection,connectionConfig.connectionName);
                                if (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") ||	attrDefReference.attribute.equalsIgnoreCase("createTimeStamp") || attrDefReference.attribute.equalsIgnoreCase("modifyTimeStamp")) {
                                	String decodedDate = DateConverter.convertDates(attrDefReference.attribute, Long.toString(compared), false, true, null, connectionConfig.connectionName);
                                	if(decodedDate != null)
                                		attrDefReference.binaryValue = decodedDate.getBytes("UTF-8");
                                }
                                addElementToList(attribFkList,attrDefReference);
                            }catch(Exception ex){
                                // This fallback runs when a value does not parse or when the date
                                // conversion above throws. A null, empty or "null" value counts as
                                // missing, and "0" loses to any other present value. Otherwise
                                // String.compareTo decides. For example, "0" against "5" gives
                                // "5", and "abc" against "abd" with preferLarger false gives
                                // "abc".
                                if(attrDefReference.attribute.equals("lastLogon")){
                                    ex.printStackTrace();
                                }
                                String value1 = dataA[i].value;
                                String value2 = dataB[n].value;
                                String compared = null;
                                if(value1 != null && !value1.equals("") && !value1.equals("null") ){
                                    if(value2 != null && !value2.equals("") && !value2.equals("null")){
                                        if(value2.equals("0") && value1 != null && !value1.equals("") && !value1.equals(null) && !value1.equals("0")){
                                            compared = value1;
                                        }else if(value1.equals("0") && value2 != null && !value2.equals("") && !value2.equals(null) && !value2.equals("0")){
                                            compared = value2;
                                        }else{
                                            if(preferLarger){
                                                if(value1.compareTo(value2) >= 0 ){
                                                    compared = value1;
                                                }else{
                                                    compared = value2;
                                                }
                                            }else if(!preferLarger){
                                                if(value1.compareTo(value2) < 0){
                                                    compared = value1;
                                                }else{
                                                    compared = value2;
                                                }
                                            }
                                        }
                                    }else{
                                        compared =value1;
                                    }

                                }else{
                                    compared = value2;
                                }
                                attrDefReference.value = compared;
                                addElementToList(attribFkList,attrDefReference);
                            }
                            doNext = true;
                            break;
                        }
                    }
                    // An attribute that only A has is kept. For date types, binaryValue is filled
                    // when the conversion succeeds.
                    if(!doNext){
                        String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attrDefReference.attribute,connection,connectionConfig.connectionName);
                        if (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") ||	attrDefReference.attribute.equalsIgnoreCase("createTimeStamp") || attrDefReference.attribute.equalsIgnoreCase("modifyTimeStamp")) {
                            String decodedDate;
                            try {
                                decodedDate = DateConverter.convertDates(attrDefReference.attribute, attrDefReference.value, false, true, null, connectionConfig.connectionName);
                                attrDefReference.binaryValue = decodedDate.getBytes("UTF-8");
                            } catch (Exception e) {
                                // keep the attribute without a converted date
                            }
                        }
                        addElementToList(attribFkList,attrDefReference);
                    }
                }
                AdvLdapAttribute[] attributes = new AdvLdapAttribute[attribFkList.size()];
                attribFkList.toArray(attributes);

                // Second sweep over B, checked against a snapshot of the attributes merged so far.
                // Names only B has are added, and shared names are compared again through
                // addElementToList.
                for(int i = 0; i < dataB.length;i++){
                    AdvLdapAttribute attrDefReference = (AdvLdapAttribute)dataB[i].clone();
                    boolean doNext  = false;
                    for(int m = 0; m < attributes.length; m++){
                        if(dataB[i].attribute.equals(attributes[m].attribute)){
                            try{
                                long value1 = Long.parseLong(dataB[i].value);
                                long value2 = Long.parseLong(attributes[m].value);
                                long compared = 0;
                                if(preferLarger){
                                    if(value1 > value2){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }else if(!preferLarger){
                                    if(value1 < value2){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }
                                attrDefReference.value = Long.toString(compared);
                                CreateAttributeList.getValueEditorsForUnattendedExport(attrDefReference.attribute,connection,connectionConfig.connectionName);
                                addElementToList(attribFkList,attrDefReference);
                            }catch(Exception ex){
                                if(attrDefReference.attribute.equals("lastLogon")){
                                    ex.printStackTrace();
                                }
                                // This fallback compares with String.compareTo alone and has no
                                // handling for missing or "0" values.
                                String value1 = dataB[i].value;
                                String value2 = attributes[m].value;

                                String compared = null;
                                if(preferLarger){
                                    if(value1.compareTo(value2) >= 0 ){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }else if(!preferLarger){
                                    if(value1.compareTo(value2) < 0){
                                        compared = value1;
                                    }else{
                                        compared = value2;
                                    }
                                }
                                attrDefReference.value = compared;
                                addElementToList(attribFkList,attrDefReference);
                            }
                            doNext = true;
                            break;
                        }
                    }
                    // An attribute that only B has is kept, with a date conversion attempted for
                    // date types.
                    if(!doNext){
                        String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attrDefReference.attribute,connection,connectionConfig.connectionName);
                        if (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") ||	attrDefReference.attribute.equalsIgnoreCase("createTimeStamp") || attrDefReference.attribute.equalsIgnoreCase("modifyTimeStamp")) {
                            String decodedDate;
                            try {
                                decodedDate = DateConverter.convertDates(attrDefReference.attribute, attrDefReference.value, false, true, null, connectionConfig.connectionName);
                                attrDefReference.binaryValue = decodedDate.getBytes("UTF-8");
                            } catch (Exception e) {
                                // keep the attribute without a converted date
                            }
                        }
                        addElementToList(attribFkList,attrDefReference);
                    }
                }
                AdvLdapAttribute[] attributes1 = new AdvLdapAttribute[attribFkList.size()];
                attribFkList.toArray(attributes1);
                // The merged attributes go on the clone, so neither input list's entries change.
                crossRef.setAdvLdapAttributeArray(attributes1);
            }
            // Any result already in returnlist that ReportsDO.equals matches is removed, so the
            // clone takes its place rather than being added a second time.
            if(returnlist.contains(crossRef)){
                returnlist.remove(crossRef);
            }
            returnlist.add(crossRef);
        }
    }
    /**
     * Returns the same entries as ChildListForReports, but as an ArrayList for the controller
     * merge. All attributes are kept when the list is empty or names "*" or objectclass. Otherwise
     * objectclass is added to the request, and ChildAttributeListForReport drops it from the rows.
     * For example, {"cn","mail"} is requested as {"cn","mail","objectclass"}.
     */
    public ArrayList ChildListForReportsArrayList(String baseN, int searchS, String searchFil, String[] attr, boolean typesMly) throws LDAPException  {
        boolean getAllAttributes = false;
        if(attr != null && attr.length == 0){
            getAllAttributes = true;
        }else if(attr != null){
            for(int i = 0; i < attr.length; i++){
                if(attr[i].equals("*") || attr[i].equalsIgnoreCase("objectclass")){
                    getAllAttributes = true;
                    break;
                }
            }
        }
        ArrayList list = new ArrayList();
        if(!getAllAttributes){
            ArrayList customAttrlist = new ArrayList();
            for(int i = 0; i < attr.length; i++){
                customAttrlist.add(attr[i]);
            }
            customAttrlist.add("objectclass");
            attr = (String[])customAttrlist.toArray(new String[customAttrlist.size()]);
        }
        searchResults = null;
        // Saves the connection's constraints so they can be restored once the paged search is
        // done.
        LDAPSearchConstraints connectionSearchConstraints = (LDAPSearchConstraints)connection.getSearchConstraints().clone();;
        pagedControl = skipPaging ? null : AdvLdapMainApp.getPrc();
        do{
            // Each page request carries the entry count limit, the additional controls and the
            // current paged control with its cookie.
            searchResults = connection.search(baseN, searchS, searchFil, attr, typesMly, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionConfig.getEntryCountLimit()), additionalControls, pagedControl));
            while (searchResults.hasMore()) {
                try{
                    LDAPEntry entry = searchResults.next();
                    AdvLdapAttribute[] attributeList = ChildAttributeListForReport(entry,getAllAttributes);
                    list.add(new ReportsDO(entry.getDN(), attributeList,"",0));
                }catch(LDAPException ldx){
                    if(ldx.getResultCode() != LDAPException.NO_SUCH_OBJECT){
                        //Just Continue
                        CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
                    }
                }
            }
            // The cookie is cleared first and then set from the server's paged-results response.
            // The loop asks for another page only while the control holds a non-null cookie, and
            // without a paged control there is a single pass.
            LDAPControl[] ctr = searchResults.getResponseControls();
            if(pagedControl != null){
                pagedControl.setCookie(null);
            }
            if (ctr != null) {
                for(int i = 0; i < ctr.length; i++) {
                    if(ctr[i] instanceof LDAPPagedResultsResponse ){
                        LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)ctr[i];
                        pagedControl.setCookie(response.getCookie());
                    }
                }
            }
        }while(pagedControl != null && pagedControl.getCookie() != null);
        searchResults = null;
        if(pagedControl != null){
            pagedControl.setCookie(null);
        }
        pagedControl = null;
        // Restores the saved constraints on the connection.
        CreateAttributeList.setConnectionConstraintUnattended(connectionSearchConstraints,connectionConfig,connection);
        return list;
    }

    /**
     * Keeps at most one element per attribute name. A repeated name is merged into the element
     * already in the list instead of being added.
     */
    public void addElementToList(ArrayList list, AdvLdapAttribute ldapAttrib ){
        boolean attribFound = false;
        Iterator it = list.iterator();
        while(it.hasNext()){
            AdvLdapAttribute crossRef = (AdvLdapAttribute)it.next();
            if(crossRef.attribute.equals(ldapAttrib.attribute)){
                ifElementExistCompareAndAddToList(list,ldapAttrib);
                attribFound = true;
                break;
            }
        }
        if(!attribFound){
            list.add(ldapAttrib);
        }
    }
    /**
     * Changes the existing element in place. Long values keep the larger or smaller value,
     * following preferLarger, and refresh the converted date only when that element already has a
     * non-empty binaryValue. Other values are chosen by String.compareTo alone.
     */
    public void ifElementExistCompareAndAddToList(ArrayList list, AdvLdapAttribute ldapAttrib){
        //Condition is that there should not be two entries for the same attribute
        Iterator it = list.iterator();
        while(it.hasNext()){
            AdvLdapAttribute crossRef = (AdvLdapAttribute)it.next();
            if(crossRef.attribute.equals(ldapAttrib.attribute)){
                //ok so now lets compare
                try{
                    long value1 = Long.parseLong(crossRef.value);
                    long value2 = Long.parseLong(ldapAttrib.value);
                    long compared = 0;
                    if(preferLarger){
                        if(value1 > value2){
                            compared = value1;
                        }else{
                            compared = value2;
                        }
                    }else if(!preferLarger){
                        if(value1 < value2){
                            compared = value1;
                        }else{
                            compared = value2;
                        }
                    }
                    crossRef.value = Long.toString(compared);
                    String editor = CreateAttributeList.getValueEditorsForUnattendedExport(crossRef.attribute,connection,connectionConfig.connectionName);
                    if (crossRef.binaryValue != null && ((byte[])crossRef.binaryValue).length > 0 && (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") ||	crossRef.attribute.equalsIgnoreCase("createTimeStamp") || crossRef.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
                        crossRef.binaryValue  = DateConverter.convertDates(crossRef.attribute, Long.toString(compared), false, true, null, connectionConfig.connectionName).getBytes("UTF-8");
                    }

                }catch(Exception ex){
                    String value1 = crossRef.value;
                    String value2 = ldapAttrib.value;
                    String compared = null;
                    if(preferLarger){
                        if(value1.compareTo(value2) >= 0 ){
                            compared = value1;
                        }else{
                            compared = value2;
                        }
                    }else if(!preferLarger){
                        if(value1.compareTo(value2) < 0){
                            compared = value1;
                        }else{
                            compared = value2;
                        }
                    }
                    crossRef.value = compared;
                }
                break;

            }
        }
    }

    /**
     * With an empty or null search base, every naming context of the root DSE is searched and the
     * results are joined in sorted context order, or the configured base DN when one is set.
     * Otherwise the array is empty.
     */
    public Object[] ChildListForNullParent(String baseN, int searchS, String searchFil, String[] attr, boolean typesMly) throws LDAPException  {
        ArrayList list = new ArrayList();
        // Without a real base and without a configured base DN, the same scope and filter are run
        // under each naming context, and the results are concatenated.
        if((baseN == null || searchBase.equals("") || searchBase.equals("RootDSE")) && (connectionConfig.baseDn == null || connectionConfig.baseDn.equals(""))){
            Object[] someObj = ChildListForRootDSE();
            for(int i =0; i < someObj.length; i++){
                Object[] obj = ChildListForReports(((LdapItem)someObj[i]).getDn(),searchS,searchFil,attr,typesMly);
                for(int n = 0; n < obj.length;n++){
                    list.add(obj[n]);
                }
            }
        }
        else if(baseN == null || searchBase.equals("") || searchBase.equals("RootDSE")){
            // The configured base DN takes the place of the empty or "RootDSE" base.
            list.addAll(Arrays.asList(ChildListForReports(connectionConfig.baseDn,searchS,searchFil,attr,typesMly)));
        }
        ReportsDO[] reports = new ReportsDO[list.size()];
        list.toArray(reports);
        return reports;
    }

    /**
     * List version of ChildListForNullParent, used once per controller during the merge. It
     * follows the same base rules.
     */
    public ArrayList ChildListForNullParentArrayList(String baseN, int searchS, String searchFil, String[] attr, boolean typesMly) throws LDAPException  {
        ArrayList list = new ArrayList();
        if((baseN == null || searchBase.equals("") || searchBase.equals("RootDSE")) && (connectionConfig.baseDn == null || connectionConfig.baseDn.equals(""))){
            Object[] someObj = ChildListForRootDSE();
            for(int i =0; i < someObj.length; i++){
                Object[] obj = ChildListForReports(((LdapItem)someObj[i]).getDn(),searchS,searchFil,attr,typesMly);
                for(int n = 0; n < obj.length;n++){
                    list.add(obj[n]);
                }
            }
            return list;
        }
        else if(baseN == null || searchBase.equals("") || searchBase.equals("RootDSE")){
            list.addAll(Arrays.asList(ChildListForReports(connectionConfig.baseDn,searchS,searchFil,attr,typesMly)));
        }
        return list;
    }
    /**
     * Runs the paged search under baseN on the current connection and returns one ReportsDO per
     * entry read. The attribute handling and page loop match ChildListForReportsArrayList.
     */
    public Object[] ChildListForReports(String baseN, int searchS, String searchFil, String[] attr, boolean typesMly) throws LDAPException  {
        boolean getAllAttributes = false;
        if(attr != null && attr.length == 0){
            getAllAttributes = true;
        }else if(attr != null){
            for(int i = 0; i < attr.length; i++){
                if(attr[i].equals("*") || attr[i].equalsIgnoreCase("objectclass")){
                    getAllAttributes = true;
                    break;
                }
            }
        }
        if(!getAllAttributes){
            ArrayList customAttrlist = new ArrayList();
            for(int i = 0; i < attr.length; i++){
                customAttrlist.add(attr[i]);
            }
            customAttrlist.add("objectclass");
            attr = (String[])customAttrlist.toArray(new String[customAttrlist.size()]);
        }
        ArrayList list = new ArrayList();
        searchResults = null;
        LDAPSearchConstraints connectionSearchConstraints = (LDAPSearchConstraints)connection.getSearchConstraints().clone();;
        pagedControl = skipPaging ? null : AdvLdapMainApp.getPrc();
        do{
            searchResults = connection.search(baseN, searchS, searchFil, attr, typesMly, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionConfig.getEntryCountLimit()), additionalControls, pagedControl));
            while (searchResults.hasMore()) {
                try{
                    LDAPEntry entry = searchResults.next();
                    AdvLdapAttribute[] attributeList = ChildAttributeListForReport(entry,getAllAttributes);
                    list.add(new ReportsDO(entry.getDN(), attributeList,"",0));
                }catch(LDAPException ldx){
                    if(ldx.getResultCode() != LDAPException.NO_SUCH_OBJECT){
                        //Just Continue
                        CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
                    }
                }
            }
            LDAPControl[] ctr = searchResults.getResponseControls();
            if(pagedControl != null){
                pagedControl.setCookie(null);
            }
            if (ctr != null) {
                for(int i = 0; i < ctr.length; i++) {
                    if(ctr[i] instanceof LDAPPagedResultsResponse ){
                        LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)ctr[i];
                        pagedControl.setCookie(response.getCookie());
                    }
                }
            }
        }while(pagedControl != null && pagedControl.getCookie() != null);
        searchResults = null;
        if(pagedControl != null){
            pagedControl.setCookie(null);
        }
        pagedControl = null;
        CreateAttributeList.setConnectionConstraintUnattended(connectionSearchConstraints,connectionConfig,connection);
        ReportsDO[] reports = new ReportsDO[list.size()];
        list.toArray(reports);
        return reports;
    }
// Called from no where else except when Parent is root
    public Object[] ChildListForRootDSE() throws LDAPException{
        // The root DSE is read only once per instance, and later calls reuse the sorted list.
        if(rootDSEList != null){
            return rootDSEList;
        }
        ArrayList list = new ArrayList();
        // "*" and "+" request both user and operational attributes, and namingContexts is among
        // the root DSE's operational attributes.
        String[] attribs = { "*","+" };
        searchResults = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)",attribs,false);

        while (searchResults.hasMore()) {
            try{
                LDAPEntry ldapEntry = searchResults.next();
                LDAPAttributeSet attributeSet = ldapEntry.getAttributeSet();
                Iterator allAttributes = attributeSet.iterator();

                while (allAttributes.hasNext()) {
                    LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
                    String attributeName = attribute.getName();
                    if(attributeName.equalsIgnoreCase("namingcontexts")){
                        Enumeration values = attribute.getStringValues();
                        while(values.hasMoreElements()){
                            String value = values.nextElement().toString();
                            list.add(new LdapItem("",value));

                        }

                    }
                }
            }catch(LDAPException ldx){
                ldx.getResultCode();
                ldx.printStackTrace();
            }
        }
        searchResults = null;
        // The order follows LdapItem's natural ordering, and so does the order in which naming
        // contexts are searched.
        Collections.sort(list);
        rootDSEList = list.toArray();
        return rootDSEList;
    }

    /**
     * Builds the sorted attribute list for one entry. The list starts with a "dn" pseudo
     * attribute, followed by one AdvLdapAttribute per value of every attribute. The entry's
     * objectclass values are left out unless getAll is true.
     */
    public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry ldapEntry, boolean getAll){
        ArrayList attrlist = new ArrayList();
        LDAPAttributeSet attributeSet = ldapEntry.getAttributeSet();
        Iterator allAttributes = attributeSet.iterator();
        attrlist.add(new AdvLdapAttribute("dn",ldapEntry.getDN(),true,"AAACdn"));
        while (allAttributes.hasNext()) {
            LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
            String attributeName = attribute.getName();
            if(!getAll && attributeName.equalsIgnoreCase("objectclass")){
                continue;
            }
            byte[] nextByteValue = null;
            String nextValue = null;
            String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attributeName,connection,connectionConfig.connectionName);
            boolean hasMore = false;
            int index = 0;
            int length = 0;
            String attr1StepName = null;

            Enumeration enumVals = null;
            if((enumVals = attribute.getByteValues()) != null){
                while(enumVals.hasMoreElements()){
                    nextValue = null;
                    nextByteValue = null;
                    length = 0;
                    nextByteValue = (byte[])enumVals.nextElement();
                    // Once a later value exists the flag stays true. Values v1, v2 and v3 all get
                    // true, and a single value gets false.
                    if(!hasMore){
                        hasMore = enumVals.hasMoreElements();
                    }
                    if (nextByteValue != null) {
                        length = nextByteValue.length;
                    }

                    // Password values become UTF-8 text and SID or GUID values go through
                    // SidGuidConverter. Other binary editors show "{Binary Data}", and their byte
                    // value is still kept.
                    if(editor.equals("Password Editor") ||  editor.equals("AD GUID Editor") ||editor.equals("AD SID Editor") || editor.equals("Certificate Editor") ||editor.equals("File/Hex Dialog") ||editor.equals("Image Editor") ) {
                        if(editor.equals("Password Editor")){
                            try{
                                nextValue = new String(nextByteValue,"UTF-8");
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }

                        }else if(editor.equals("AD SID Editor") || editor.equals("AD GUID Editor")){
                            try{
                                if (nextByteValue != null && nextByteValue.length > 0 && editor.equals("AD SID Editor")) {
                                    nextValue = SidGuidConverter.getSIDasStringOfBytes(nextByteValue);
                                }else if (nextByteValue != null && nextByteValue.length > 0 && editor.equals("AD GUID Editor")) {
                                    nextValue = SidGuidConverter.guidToString(nextByteValue,true);
                                }
                            }catch(Exception ex){
                                ex.printStackTrace();
                            }
                        }else{
                            nextValue = "{Binary Data}";
                        }
                    }else if (editor.equals("Boolean Editor") ) {
                        try{
                            nextValue = new String(nextByteValue,"UTF-8");
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                        // Empty or unreadable text becomes "", and any case of "true" or "false"
                        // is upper-cased, so "true" becomes "TRUE".
                        if(nextValue == null || nextValue.equals("")){
                            nextValue = "";
                        }
                        if (nextValue.equalsIgnoreCase("TRUE")) {
                            nextValue="TRUE";
                        }
                        if (nextValue.equalsIgnoreCase("FALSE")) {
                            nextValue = "FALSE";
                        }
                    }else{
                        // only a converted date is kept as the byte value here
                        byte[] rawValue = nextByteValue;
                        // binaryValue ends up non-null only when convertDates returns a value.
                        // processForAllAtributes and loopList test this to recognise a converted
                        // date.
                        nextByteValue = null;
                        try{
                            nextValue = new String(rawValue,"UTF-8");
                            String decodedDate = DateConverter.convertDates(attributeName,nextValue,false,true, null, connectionConfig.connectionName);
                            if (decodedDate != null) {
                                try {
                                    nextByteValue = decodedDate.getBytes();
                                } catch (Exception e) {
                                    nextByteValue = decodedDate.getBytes();
                                }
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                    attr1StepName = attributeName;
                    if(index > 0){
                        // The first value keeps the plain name, and each later value gets the
                        // separator plus SortedStringsAndNumbers.getString(index).
                        attr1StepName = attributeName+"_$%$_"+SortedStringsAndNumbers.getString(index);
                    }

                    attrlist.add(new AdvLdapAttribute(attributeName, nextValue,false,"", nextByteValue, length, hasMore, attr1StepName));

                    index++;

                }
            }
        }
        AdvLdapAttribute[] attributes = new AdvLdapAttribute[attrlist.size()];
        for(int i =0; i < attrlist.size(); i++){
            attributes[i] = (AdvLdapAttribute)attrlist.get(i);
        }
        // Sorting relies on AdvLdapAttribute's natural ordering.
        Arrays.sort(attributes);
        return  attributes;
    }
    /**
     * Built once per instance. configurationNamingContext is read from the root DSE, nTDSDSA
     * objects are listed under it, and one string is derived from each of their DNs through the
     * CreateAttributeList helpers. The list builders use these strings as host names. A directory
     * without configurationNamingContext yields only the heading.
     */
    public String[] ChildListForADDC(){
        try{
            if(dcListForAD == null){
                ArrayList listOfValues = new ArrayList();
                String[] attribs = { "*","+" };
                LDAPEntry ldapEntry;
                LDAPSearchResults results = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)",attribs,false);

                while (results.hasMore()) {
                    try{
                        ldapEntry = results.next();
                        LDAPAttributeSet attributeSet = ldapEntry.getAttributeSet();
                        Iterator allAttributes = attributeSet.iterator();

                        while (allAttributes.hasNext()) {
                            LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
                            String attributeName = attribute.getName();
                            if(attributeName.equalsIgnoreCase("configurationNamingContext")){
                                Enumeration values = attribute.getStringValues();
                                while(values.hasMoreElements()){
                                    String value = values.nextElement().toString();
                                    listOfValues.add(new LdapItem("",value));

                                }

                            }
                        }
                    }catch(LDAPException ldx){
                        ldx.printStackTrace();
                    }
                }
                ArrayList allDomainLtsTLtems = new ArrayList();
                //First entry is the heading
                allDomainLtsTLtems.add("--Domain Controllers--");
                for(int i = 0; i < listOfValues.size(); i++){
                    // Scope 2 is LDAP's subtree scope, so nTDSDSA objects anywhere under the
                    // configuration context are found.
                    Object[] dcArray = CreateAttributeList.LdapItemChildListUnattended(((LdapItem)listOfValues.get(i)).dn,2,"(objectClass=nTDSDSA)",adDCAttr,true,additionalControls,connection,connectionConfig);
                    for(int n = 0; n < dcArray.length; n++){
                        allDomainLtsTLtems.add(CreateAttributeList.getRDNValue(CreateAttributeList.subStringFirstPart(CreateAttributeList.subStringParentDn(((LdapItem)dcArray[n]).dn))));
                    }
                }
                // The heading is sorted along with the names. '-' comes before letters and digits,
                // so for ordinary names the heading stays at index 0, where the list builders
                // expect it.
                Collections.sort(allDomainLtsTLtems);
                dcListForAD = new String[allDomainLtsTLtems.size()];
                dcListForAD  = (String[])allDomainLtsTLtems.toArray(dcListForAD);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            // On any failure, only the heading is kept. The length of 1 makes both list builders
            // search the current connection alone.
            dcListForAD = new String[1];
            dcListForAD[0] = "--Domain Controllers--";
        }

        return dcListForAD;
    }

}
