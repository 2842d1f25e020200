/*
 * Runs an unattended export that searches a directory over LDAP, expands each found entry's
 * "member" or "memberOf" values into direct and nested ones, and writes the result as a PDF table.
 * The constructor stores settings and fonts and then calls createContents. createContents calls
 * beforeOperations to open the document and ChildListForNestedGroupMembers to gather ReportsDO
 * rows. It then uses generateAttributeList and createHeaderRow to fix the columns, writes each row
 * through processForAllAtributes, and calls doAfter to add the table and close the file. Nesting
 * is walked by createNestedList and recursiveMemberList, which share the nestedList and visitedDns
 * fields that are reset for every entry. The paged search methods share the pagedControl field,
 * reloading it on entry and clearing it on exit, and errors collect in one failure field that is
 * thrown only after the document is closed.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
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
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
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

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * Builds a PDF report of groups with their direct and nested members, or of entries with their
 * direct and nested groups. The whole export runs inside the constructor, and the file is written
 * and closed before the constructor returns, which then throws the first error met to the
 * scheduled run.
 */
public class PdfExportProgressNestedMembersDirect {
  /**
   * Used by every search in this class, by the schema load and by the per-attribute value-editor
   * lookups.
   */
  public LDAPConnection connection=null;
  // the first error displayError met, thrown once the file is written
  private Exception failure=null;
  /**
   * Incremented once per written row when its "#" cell is made, so rows are numbered from 1;
   * doAfter reports it as the number of records exported.
   */
  private int exportedCount=0;
  /**
   * Ordered, lowercase column names: "#" is put first by beforeOperations, then attribute names
   * follow in the order they are first met. This order fixes both the width array and the cell
   * order of every row.
   */
  private ArrayList columnNames=new ArrayList();
  /**
   * When false, the "dn" attribute is left out of both the header and the rows.
   */
  private boolean exportDn=false;
  /**
   * Per-row map from lowercase attribute name to the text of its cell; processForAllAtributes
   * clears it at the start of each row.
   */
  private HashMap attributeValues=new HashMap();
  public LDAPSearchQueue queue;
  public LDAPMessage msg;
  /**
   * Supplies the search base, scope, filter and attribute list for the main search.
   */
  private PageObject pageObject=null;
  /**
   * Holds the open result set of ChildListForReports or ChildListForRootDSE while it is read, and
   * is set back to null afterwards.
   */
  private LDAPSearchResults searchResults = null;
  /**
   * Carries the paging cookie between pages of one search. beforeOperations nulls it on
   * eDirectory, and the paged search methods reassign it at their start and null it at their end.
   */
  private LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();
  /**
   * Cache of RootDSE naming contexts; once filled, ChildListForRootDSE returns it without
   * searching again.
   */
  public Object [] rootDSEList = null;
  public String []  additionalControls;
  public String searchBase;
  /**
   * Cache for ChildListForADDC; null means the list has not been built yet.
   */
  public String [] dcListForAD=null;
  public static final String [] adDCAttr={"ADsPath"};
  /**
   * Created in beforeOperations and closed in doAfter; a failure before it is assigned leaves it
   * null.
   */
  private Document document = null;
  /**
   * The ReportsDO rows after nested expansion, one per exported entry.
   */
  private Object [] childEntries=null;
  private ConnectionDO exportSettings=null;
  private int rowCount=1;
  private ConnectionDO connectionInfo=null;
  /**
   * Joins several values of one attribute inside a single cell; it is either a newline or "|",
   * depending on the connection's preference.
   */
  private String separator=null;
  /**
   * Collects the direct and nested entries for the entry being expanded; it is replaced with a new
   * list for each entry so duplicate marks do not carry over between entries.
   */
  private ArrayList nestedList =new ArrayList();
  /**
   * DNs already expanded for the current entry; recursion skips them, which stops cycles such as A
   * member of B member of A.
   */
  private ArrayList visitedDns=new ArrayList();
  private Font dataFont;
  private Font headingFont;
  private Color headerBackground;
  private Color borderColor;
  public static String TITLE="All Groups & Their Direct And Indirect Members (Nested)";
  public static String AUTHOR=AdvLdapMainApp.shellHeading;
  public static String SUBJECT="Nested Members";
  public static String KEYWORD="";
  public static String CREATOR=AdvLdapMainApp.shellHeading;
  /**
   * Built by createHeaderRow with fixed column widths, filled one cell at a time by
   * processForAllAtributes, and added to the document once in doAfter.
   */
  private PdfPTable table=null;
  private boolean showMembers=false;
  private  boolean showGroups =false;
  /**
   * Written into the PDF keywords metadata by doAfter.
   */
  private String keywords;

  /**
   * showMembers picks the "member" expansion and showGroups picks "memberOf". If both are false,
   * childEntries stays null, the loop in createContents throws, and that exception is caught and
   * thrown on once the file is closed.
   */
  public PdfExportProgressNestedMembersDirect(Object pageObjectArg,ConnectionDO exportRecords,LDAPConnection connectionArg,boolean searchListSizeLimit, String delimiter, boolean openFlagArg, String [] additionalControls, boolean showAndTypeCheckboxPosition, int searchTypeArg, ConnectionDO connectionInfoArg, boolean showMembers, boolean showGroups, String keywordsArg) {
    super();
    // Touches the singleton before its static PDF preference getters are read below.
    ReadWriteFileSingleton.instance();
    this.connectionInfo=connectionInfoArg;
    this.exportSettings=exportRecords;
    this.exportDn=exportRecords.exportDN;
    this.connection=connectionArg;
    this.showGroups= showGroups;
    this.showMembers=showMembers;
    // TITLE and SUBJECT are static, so each new instance overwrites them for every other instance.
    // They must be set before beforeOperations copies TITLE into TableHeader1.headerText.
    if (showGroups) {
    TITLE="All User & Their Direct And Indirect Groups (Nested)";
    SUBJECT="Nested Groups";
    }else{
    	TITLE="All Groups & Their Direct And Indirect Members (Nested)";
    	SUBJECT="Nested Members";
      }


    this.pageObject=(PageObject) pageObjectArg;
    this.additionalControls=additionalControls;
    this.pageObject = (PageObject)pageObjectArg;
    // Kept separately because ChildListForNullParent tests it for an empty or "RootDSE" base.
    this.searchBase=pageObject.getSearchBase();

    this.keywords = keywordsArg;

    // All text is Courier; the data font uses text_size and the heading font uses
    // heading_text_size from the PDF preferences.
    dataFont= FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().text_size,Font.NORMAL);
    FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().text_size,Font.BOLD);
    headingFont= FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().heading_text_size,Font.BOLD);
    headerBackground = new Color(220+13,220+17,220+26);
    borderColor = new Color(155,155,155);

    // Runs the whole export, so the constructor either returns after the file is written or throws
    // the first error recorded.
    createContents();
  }

  /**
   * Opens the document, collects the entries, writes one header row and then one table row per
   * entry. doAfter runs afterwards even when an error has been caught, so the PDF is still
   * finished and closed before the error goes on to the scheduled run.
   */
  @SneakyThrows
  protected void createContents() {
  	// Must run first: it opens the document and adds "#" to columnNames, which makes "#" the first
  	// column of the table.
  	beforeOperations();
    try {
      //check if search base is specified else go and get child list and display
      if (pageObject.getSearchBase()!=null && !pageObject.getSearchBase().equals("RootDSE") && !pageObject.getSearchBase().equals("")) {

      	if (showMembers) {
      		childEntries=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,false,false);
      	}else if (showGroups) {
      		childEntries = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, false, true);
      	}

      } else {
      	if (showMembers) {
      		childEntries=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,true,false);
      	}else if (showGroups) {
      		childEntries=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,true,true);
      	}


      }

      // All rows are scanned for column names before the header is built, so every row gets the
      // same column set. For example, if entry A has cn and member and entry B has cn and mail,
      // the columns become #, cn, member, mail in first-seen order.
      for (int i=0;i<childEntries.length;i++) {
        generateAttributeList((ReportsDO)childEntries[i]);
      }
      // Must follow the column scan, because the PdfPTable created there has a fixed number of
      // columns equal to columnNames.size().
      createHeaderRow();
      for (int i=0;i<childEntries.length;i++) {
        try {
          processForAllAtributes((ReportsDO)childEntries[i],false);
        } catch (Exception exp) {
          // The row is retried with getShortDN set to true. If the retry also fails, the first
          // exception is rethrown to the outer catch, which ends the row loop and records it as
          // the failure.
          try {
            exp.printStackTrace();
            System.out.println("Error DN: " + ((ReportsDO)childEntries[i]).getDn());
            processForAllAtributes((ReportsDO)childEntries[i],true);
          } catch (Exception exp1) {
            exp1.printStackTrace();
            throw exp;
          }
        }
      }
    } catch (LDAPException exp) {
      exp.printStackTrace();
      // A server size-limit result is not passed to displayErrorNoClose, so it does not become the
      // run's failure and doAfter still writes whatever rows were reached.
      if (exp.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
        if (this.exportedCount < Integer.parseInt(exportSettings.getEntryCountLimit())) {
          exp.getLocalizedMessage();
        }
      } else {
        exp.getLocalizedMessage();
      	displayErrorNoClose(exp, "Error Occured");
      }
		} catch (Exception exp) {
      exp.getLocalizedMessage();
    	displayErrorNoClose(exp, "Error Occured");
    }
		// Runs on both the success and the error paths, so the PDF is finished before any failure
		// is rethrown.
		doAfter();
		 //free up resouces
    searchResults = null;
    // The cookie is cleared so that no later search resumes from this export's paging position.
    if (pagedControl != null) {
      pagedControl.setCookie(null);
    }
    pagedControl = null;
    // Rethrown as a checked Exception without a throws clause through lombok's @SneakyThrows.
    if (failure != null)
      throw failure;
  }

  /**
   * Loads the schema, opens the PDF writer, picks the value separator and caches the domain
   * controller list. A failure opening the writer is only printed, and document may then be null
   * or unopened; any other failure goes to displayError.
   */
  public void beforeOperations() {

    try {
    	LoadSchemaForUnattended.instance().loadSchema(connection);
      // On eDirectory, paging is turned off for the rest of the export by dropping the
      // paged-results control.
      if (CreateAttributeList.checkIfEdirectoryForUnattendedExport()){
        this.pagedControl = null;
      }
      Rectangle size=CommonUtil.getPDFPageSize();
      document = new Document(size,ReadWriteFileSingleton.getPdfPreferences().print_margin_left,ReadWriteFileSingleton.getPdfPreferences().print_margin_right,ReadWriteFileSingleton.getPdfPreferences().print_margin_top,ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
      try {
        // The output file is opened here, and FileOutputStream truncates any existing file at that
        // path.
        PdfWriter writer = PdfWriter.getInstance(document,new FileOutputStream(exportSettings.getExportFileName()));
        // The page header shows the connection name; headerText is static and is set before open
        // so that the first page already carries the title.
        TableHeader1 header1 = new TableHeader1(connectionInfo.getConnectionName());
        TableHeader1.headerText=TITLE;
        writer.setPageEvent(header1);
        // The document must be open before any content is added. "#" is only added when the writer
        // was created, so on a writer failure the table has no row-number column.
        document.open();
        // The contains check keeps "#" from being added twice.
        if (!columnNames.contains("#")) {
          columnNames.add("#");
        }
      } catch (DocumentException de) {
        System.err.println(de.getMessage());
        document.close();
      } catch (IOException ioe) {
        System.err.println(ioe.getMessage());
        document.close();
      }
      // The separator preference is looked up per connection name.
      if (ReadWriteFileSingleton.getExcelSeprateByNewLine(connectionInfo.connectionName)) {
        separator="\n";
      } else {
        separator="|";
      }
      // Fills the dcListForAD cache; its own failures are handled inside it and do not reach
      // displayError.
      ChildListForADDC();
    } catch (Exception exp) {
      displayError(exp, "Error Occured");
    }
  }

  /**
   * Prints every exception but stores only the first one, which createContents throws after the
   * file has been closed.
   */
  public void displayError(Exception ex, String msg) {
    ex.printStackTrace();
    if (failure == null)
      failure = ex;
  }

  /**
   * Behaves exactly like displayError; nothing is closed here.
   */
  public void displayErrorNoClose(Exception ex, String msg) {
    displayError(ex, msg);
  }

  /**
   * Adds each attribute name of one entry, lowercased, once. Multi-valued attributes appear as
   * several AdvLdapAttribute objects with the same name, so they map to a single column, for
   * instance every expanded "member" value lands in one "member" column.
   */
  public void generateAttributeList(ReportsDO reportsDO) {
    AdvLdapAttribute [] atr= reportsDO.getAdvLdapAttributeArray();
    for (int i= 0;i<atr.length;i++) {
      if (exportDn || atr[i].attribute == null || !atr[i].attribute.equalsIgnoreCase("dn")) {
        if (!columnNames.contains(atr[i].attribute.toLowerCase())) {
          columnNames.add(atr[i].attribute.toLowerCase());
        }
      }
    }
  }

  /**
   * Widths are relative weights that PdfPTable scales to the table width, and one of three weight
   * sets is chosen by the column count: up to 3, 4 to 5, or more than 5. For example, the columns
   * #, dn, member get the weights 3, 40, 50 out of 93, so "#" takes about 3% of the width and
   * member about 54%.
   */
  public void createHeaderRow() {
    float [] header=new float[columnNames.size()];
    Iterator it=columnNames.iterator();
    String head=null;
    int count=0;
    int headerSize=columnNames.size();
    if (headerSize<=3) {
      while (it.hasNext()) {
        head=(String)it.next();
        // Column names are stored lowercase, so the mixed-case names below only match because
        // equalsIgnoreCase is used.
        if (head.equals("#")) {
          header[count]=3;
        } else if (head.equalsIgnoreCase("dn")) {
          header[count]=40;
        }else if (head.equalsIgnoreCase("primaryGroupID")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("sAMAccountName")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("member") || head.equalsIgnoreCase("memberOf") || head.equalsIgnoreCase("uniqueMember") || head.equalsIgnoreCase("memberURL")) {
          header[count]=50;
        } else {
          header[count]=20;
        }
        count++;
      }
    } else if (headerSize>3 && headerSize<=5) {
      while (it.hasNext()) {
        head=(String)it.next();
        if (head.equals("#")) {
          header[count]=2;
        } else if (head.equalsIgnoreCase("dn")) {
          header[count]=20;
        } else if (head.equalsIgnoreCase("primaryGroupID")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("sAMAccountName")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("member") || head.equalsIgnoreCase("memberOf") || head.equalsIgnoreCase("uniqueMember") || head.equalsIgnoreCase("memberURL")) {
          header[count]=45;
        } else {
          header[count]=15;
        }
        count++;
      }
    } else {
      while (it.hasNext()) {
        head=(String)it.next();
        if (head.equals("#")) {
          header[count]=3;
        } else if (head.equalsIgnoreCase("proxyAddresses")) {
          header[count]=30;
        } else if (head.equalsIgnoreCase("msexchhomeservername")) {
          header[count]=20;
        } else if (head.equalsIgnoreCase("homemdb")) {
          header[count]=20;
        } else if (head.equalsIgnoreCase("dn")) {
          header[count]=20;
        } else if (head.equalsIgnoreCase("primaryGroupID")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("sAMAccountName")) {
          header[count]=10;
        } else if (head.equalsIgnoreCase("member") || head.equalsIgnoreCase("memberOf") || head.equalsIgnoreCase("uniqueMember") || head.equalsIgnoreCase("memberURL")) {
          header[count]=40;
        } else {
          header[count]=10;
        }
        count++;
      }
    }
    // The column count comes from the length of the width array, so every row must add exactly
    // columnNames.size() cells to stay aligned.
    table = new PdfPTable(header);
    table.setWidthPercentage(99);
    table.setHorizontalAlignment(Element.ALIGN_LEFT);
    it=columnNames.iterator();
    PdfPCell cell;
    // Header cells are added in the same iteration order as the widths above.
    while (it.hasNext()) {
      head=(String)it.next();
      cell = new PdfPCell(new Phrase(new Chunk(head,headingFont)));
      cell.setBackgroundColor(headerBackground);
      cell.setBorderColor(borderColor);
      if (head.equals("#")) {
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      }
      table.addCell(cell);
    }
  }

  public void doAfter() {
  	 try {

       try {


        // The whole table is added once, after all rows have been placed into it.
        document.add(table);


        // The boolean argument makes iText append the page number after "page: ".
        HeaderFooter footer1 = new HeaderFooter(new Phrase("page: "),true);
        footer1.setAlignment(Element.ALIGN_RIGHT);
        document.setFooter(footer1);
        document.addTitle(TITLE);
        document.addAuthor(AUTHOR);
        document.addSubject(SUBJECT);
        document.addCreator(CREATOR);
        document.addKeywords(this.keywords);
        // Closing flushes the PDF to disk; the output lines below are written only if the close
        // succeeded.
        document.close();
        RunScheduler.writeOutput("File Created : "+exportSettings.getExportFileName());
        RunScheduler.writeOutput("Number of Records Exported : "+exportedCount);
      } catch(BufferOverflowException bufExp) {
        // Character conversion errors are wrapped in an Exception with a readable message before
        // being recorded as the failure.
        displayError(new Exception("Unable to convert some characters while exporting the records - "+bufExp.getMessage(), bufExp), "Unable to create Pdf file", true);
      } catch(CoderMalfunctionError ernErr) {
        displayError(new Exception("Unable to convert some characters while exporting the records - "+ernErr.getMessage(), ernErr), "Unable to create Pdf file", true);
      } catch(Exception exp) {
        displayError(exp, "Error Occured");
      }
    } finally {
      // Closes the document again whenever an exception skipped the close above.
      try {
        if (document!=null) {
          document.close();
        }
      } catch (Exception e) {
    }
  }
  }

  /**
   * Same as the two-argument displayError.
   */
  public void displayError(Exception ex, String msg, boolean getShortDN) {
    displayError(ex, msg);
  }

  /**
   * Closes the document if one exists and drops the column and value state; afterwards columnNames
   * is null, so no further rows can be processed.
   */
  public void closeAll() {
    try {
      if(document!=null) {
        document.close();
      }
      document=null;
    } catch (Exception exp) {
    }
    columnNames=null;
    attributeValues=null;
  }

  /**
   * Builds attributeValues for one entry, then emits one cell per column in columnNames order,
   * with "#" holding the next row number. It returns a status text made of the running count and
   * the entry's DN.
   */
  public String processForAllAtributes(ReportsDO reportsDO,boolean getShortDN) {
    attributeValues.clear();
    String dn="";
    String finalList="";
    AdvLdapAttribute [] atr=null;
    atr= reportsDO.getAdvLdapAttributeArray();
    HashMap countHash = new HashMap();
    for (int j=0;j<atr.length;j++) {
      if (atr[j].attribute !=null && !countHash.containsKey(atr[j].attribute)) {
        countHash.put(atr[j].attribute,1);
      } else if (atr[j].attribute !=null && countHash.containsKey(atr[j].attribute)) {
        int val = (Integer) countHash.get(atr[j].attribute);
        countHash.put(atr[j].attribute,val+1);
      }
    }
    ArrayList xx = new ArrayList(countHash.values());
    for (Object value : xx) {
		}
    for (int j=0;j<atr.length;j++) {
      // The same dn exclusion as in generateAttributeList keeps the row cells in line with the
      // header.
      if (exportDn || atr[j].attribute == null || !atr[j].attribute.equalsIgnoreCase("dn")) {
        String editorNameForUnattended = CreateAttributeList.getValueEditorsForUnattendedExport(atr[j].attribute,connection,connectionInfo.connectionName);
        boolean isGeneralizedTime = false;
        String attrValAfterConvertToDates="";
        // Time conversion happens only for a non-empty binary value whose editor is one of the
        // four time editors, or for createTimeStamp and modifyTimeStamp. A failed conversion
        // leaves the cell text empty.
        if (atr[j].binaryValue!=null && ((byte [])atr[j].binaryValue).length>0 && (editorNameForUnattended.equals("Generalized Time Editor") || editorNameForUnattended.equals("AD Time Editor") || editorNameForUnattended.equals("Unix Time Editor") || editorNameForUnattended.equals("Nano 100 Editor") || atr[j].attribute.equalsIgnoreCase("createTimeStamp") || atr[j].attribute.equalsIgnoreCase("modifyTimeStamp"))) {
          isGeneralizedTime = true;
        } else {
          isGeneralizedTime = false;
        }
        if (isGeneralizedTime) {
          try {
            attrValAfterConvertToDates = DateConverter.convertDates(atr[j].attribute,atr[j].value,true, true,null,connectionInfo.connectionName);
          } catch (Exception exp) {
            exp.printStackTrace();
            attrValAfterConvertToDates = "";
          }
          // Despite its name, dn holds the cell text of this attribute value here.
          dn=attrValAfterConvertToDates;
        } else {
          dn=atr[j].value;
        }
        // A name that is already a column gets its value appended to the text gathered so far in
        // this row. With separator "|", the values A and B of "member" become "A" and then "A|B".
        // With getShortDN, only the appended values go through subStringDn.
        if (!columnNames.contains(atr[j].attribute.toLowerCase())) {
          if (getShortDN) {
            columnNames.add(AdvLdapBrowser.subStringDn(atr[j].attribute.toLowerCase()));
          } else {
            columnNames.add(atr[j].attribute.toLowerCase());
          }
        } else {
          finalList=(String)attributeValues.get(atr[j].attribute.toLowerCase());
          if (finalList!=null&&!finalList.equals("")) {
            if (getShortDN) {
              dn=(finalList+separator+AdvLdapBrowser.subStringDn(dn));
            } else {
              dn=(finalList+separator+dn);
            }
          }
        }
        attributeValues.put(atr[j].attribute.toLowerCase(),dn);
      }
    }
    // Exactly one cell is written per column, which keeps every row aligned with the header's
    // width array.
    for (int k=0;k<columnNames.size();k++) {
      PdfPCell cell;
      if (columnNames.get(k).equals("#")) {
        cell = new PdfPCell(new Phrase(new Chunk(String.valueOf(++exportedCount),dataFont)));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setBorderColor(borderColor);
        table.addCell(cell);
      } else {
        // Missing or empty values still produce an empty cell, so later columns do not shift left.
        if (attributeValues.get(columnNames.get(k))!=null && !attributeValues.get(columnNames.get(k)).equals("")) {
          cell = new PdfPCell(new Phrase(new Chunk(attributeValues.get(columnNames.get(k)).toString(),dataFont)));
          cell.setBorderColor(borderColor);
          table.addCell(cell);
        } else {
          cell = new PdfPCell(new Phrase(new Chunk("",dataFont)));
          cell.setBorderColor(borderColor);
          table.addCell(cell);
        }
      }
    }
    rowCount++;
    // dn is reused for the entry's own DN in the returned status text.
    dn=reportsDO.getDn();
    return "Processed "+ exportedCount +" : "+dn;
  }
  /**
   * Fetches the entries, then for each one separates the values of the chosen membership attribute
   * from the other attributes, expands those values through createNestedList, and stores the other
   * attributes plus one attribute per non-duplicate nested DN back into the ReportsDO.
   */
  public  Object [] ChildListForNestedGroupMembers(String dn, int searchScope, String filter, String [] searchAttribs, boolean showAndAttributeCheckboxPosition, boolean isNullParent, boolean isMemberOfGroup) throws LDAPException {
    ReportsDO [] childList=null;

    if (isNullParent) {
      childList=(ReportsDO [])ChildListForNullParent(dn,searchScope,filter,searchAttribs,showAndAttributeCheckboxPosition);
    } else {
      childList=(ReportsDO [])ChildListForReports(dn,searchScope,filter,searchAttribs,showAndAttributeCheckboxPosition);
    }
    AdvLdapAttribute primaryGroupTempAttribute = null;
    // Only the attribute named exactly "member", or "memberOf" when isMemberOfGroup is set, is
    // expanded; the equals check below is case-sensitive.
    String MemberAttr = "member";
    if(isMemberOfGroup)MemberAttr = "memberOf";
    for (int i=0; i<childList.length; i++) {
      ReportsDO reportsDO = childList[i];
      AdvLdapAttribute attr[]= reportsDO.getAdvLdapAttributeArray();
      primaryGroupTempAttribute = null;
      ArrayList<MembersDO> membersVec = new ArrayList<MembersDO>();
      ArrayList<AdvLdapAttribute> attrArray = new ArrayList<AdvLdapAttribute>();

			// Reset for each entry so that duplicate detection and cycle protection apply to one
			// entry's tree at a time.
			nestedList =new ArrayList();
			visitedDns=new ArrayList();

      for (int j=0; j<attr.length; j++) {
        AdvLdapAttribute advLdapAttribute2 = attr[j];
        if (advLdapAttribute2.attribute.equals(MemberAttr)) {
          MembersDO mdo=new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute2.value),advLdapAttribute2.value);
          membersVec.add(mdo);
        }else if (advLdapAttribute2.attribute.equals("primaryGroupID")) {
        	primaryGroupTempAttribute = (AdvLdapAttribute)advLdapAttribute2.clone();
        	primaryGroupTempAttribute.value = ShowNestedMemberOfListDialog.getAccountFlags(advLdapAttribute2.value);
        	primaryGroupTempAttribute.reportingAttribute = "primaryGroup";
        	primaryGroupTempAttribute.attribute = "primaryGroup";
        	attrArray.add(advLdapAttribute2);
        } else {
        	 attrArray.add(advLdapAttribute2);
        }
      }

      MembersDO [] members=new MembersDO[membersVec.size()];
      members=membersVec.toArray(members);
      // Returns direct members marked "Self" together with inherited ones, sorted, with duplicates
      // still present but flagged.
      MemberOfDO []  tempList= createNestedList(members,reportsDO.getDn(),isMemberOfGroup);
      int count=0;
      for (int k=0; k<tempList.length; k++) {
        MemberOfDO membersDO=tempList[k];
        // Flagged duplicates are skipped, so each DN appears at most once in the cell.
        if (!membersDO.duplicate) {
          String memberVal=membersDO.dn;
          // Inherited values get their chain appended. For example, a member reached through
          // groups G1 and then G2 becomes its DN followed by "  (Inherited From: " plus the short
          // forms of G1 and G2 joined by " --> ", and then ")".
          if (!membersDO.inheritedFrom.equals("Self")) {
            memberVal=memberVal+"  (Inherited From: "+formatInheritancePath(membersDO.inheritedFrom)+")";
          }
          String number="";
          // The first list position uses the bare attribute name as its sort key; each later kept
          // value gets a suffixed key built from count, which starts at 0.
          if (k==0) {
            number=MemberAttr;
          } else {
            number=MemberAttr+"_$%$_"+SortedStringsAndNumbers.getString(count);
            count++;
          }
          AdvLdapAttribute advLdapAttribute12 = new AdvLdapAttribute(MemberAttr,memberVal, true,number);
          attrArray.add(advLdapAttribute12);
        }
      }
      if(primaryGroupTempAttribute != null) {
      	// The primary group uses the next unused suffix, because count was already incremented
      	// past the last one used.
      	String number = MemberAttr+"_$%$_"+SortedStringsAndNumbers.getString(count);
      	AdvLdapAttribute advLdapAttribute12 = new AdvLdapAttribute(MemberAttr,primaryGroupTempAttribute.value, true,number);
      	attrArray.add(advLdapAttribute12);
      	}
      AdvLdapAttribute newAtt [] =new AdvLdapAttribute[attrArray.size()];
      attrArray.toArray(newAtt);

      // The rebuilt array is sorted with AdvLdapAttribute's natural ordering before it replaces
      // the entry's attributes.
      Arrays.sort(newAtt);
      reportsDO.setAdvLdapAttributeArray(newAtt);
    }

    return childList;
  }

  // turns a "#45#"-separated inheritance path into a readable chain of short names
  private static String formatInheritancePath(String inheritedFrom) {

		String showInheritanceLabel = "";
		// Empty, null and "Self" paths produce an empty label, so direct members show no chain.
		if(inheritedFrom==null || inheritedFrom.equals(""))return showInheritanceLabel;
		if(inheritedFrom.equals("Self"))return "";
		// For "A#45#B#45#C", the parts A, B and C give their short forms joined as "A --> B -->
		// C".
		String path[] = inheritedFrom.split("#45#");
		for (int k = 0; k < path.length; k++) {
			if (k> 0) {
				showInheritanceLabel = showInheritanceLabel + " --> "+AdvLdapBrowser.subStringDn(path[k]);
			} else {
				showInheritanceLabel = AdvLdapBrowser.subStringDn(path[k]);
			}
		}
		return  showInheritanceLabel;
	}


  /**
   * First records every direct member as a "Self" entry, then walks each one recursively, and
   * returns the whole nestedList sorted. Duplicates are flagged rather than removed, and the
   * caller filters them out.
   */
  public MemberOfDO[] createNestedList(MembersDO [] members,String parent,boolean isMemberOfGroup){
    MemberOfDO[] tempList = null;
    if(!visitedDns.contains(parent)){
      // The parent counts as visited, so a chain of memberships that leads back to it is not
      // expanded again.
      visitedDns.add(parent);
    }
    for (int i = 0; i < members.length; i++) {
      MembersDO member = members[i];
      String childDn=member.dn;
      if(childDn!=null && !childDn.equals("")){
        MemberOfDONested temp=new MemberOfDONested(AdvLdapBrowser.subStringDn(childDn),childDn,"Self");
        // A DN already in the list, for instance one reached earlier through another path, is
        // flagged as a duplicate.
        if(checkIfExistInRecursiveList(nestedList,temp)){
          temp.setDuplicate(true);
        }
        nestedList.add(temp);
      }
    }
    // Direct members are all listed before any recursion, so a DN that is both direct and
    // inherited keeps its "Self" entry unflagged.
    for (int i = 0; i < members.length; i++) {
      MembersDO mdo = members[i];
      String childDn=mdo.dn;
      if(!childDn.equals(parent) && childDn!=null && !childDn.equals("")){
        recursiveMemberList(nestedList,childDn, childDn,isMemberOfGroup);
      }
    }

    tempList=new MemberOfDO[nestedList.size()];
    tempList=(MemberOfDO[])nestedList.toArray(tempList);
    Arrays.sort(tempList);
    return tempList;
  }
  /**
   * Marks childDn as visited before searching, which stops cycles. The base search uses a
   * group-only filter, so for a non-group entry no values come back and the branch ends. For
   * example, if group G has member H and H has member U, then recursion on H with path "H" finds
   * U, recursion on U returns nothing, and U is added with the inherited path "H".
   */
  public void recursiveMemberList(ArrayList list,String childDn, String path,boolean isMemberOfGroup){
    visitedDns.add(childDn);
    try{
        MembersDO[] directMembers = null;
        if(isMemberOfGroup){
          directMembers = (MembersDO[])MemberOfListForGroups(childDn,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))",null);
        }else{
          directMembers = (MembersDO[])MemberListForGroupsNoPrc(childDn, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
        }
        if(directMembers!=null && directMembers.length>0){
          for (int i = 0; i < directMembers.length; i++) {
            MembersDO membersDO=directMembers[i];
            if(visitedDns.contains(membersDO.dn)){
              continue;
            }
            // The child is expanded before it is added, so deeper entries enter the list ahead of
            // their parent.
            recursiveMemberList(list,membersDO.dn, path+"#45#"+membersDO.dn, isMemberOfGroup);
            MemberOfDONested temp = new MemberOfDONested(AdvLdapBrowser.subStringDn(membersDO.dn),membersDO.dn,path);
            if(checkIfExistInRecursiveList(list, temp)){
              temp.setDuplicate(true);
            }
            list.add(temp);
          }
        }
    }catch(Exception ex){
      ex.printStackTrace();

    }
  }
  /**
   * Reads the values of every returned attribute of one base-scope group search as member DNs. It
   * runs with the connection's default constraints and no paging, and an entry that fails to read
   * is skipped.
   */
  public Object [] MemberListForGroupsNoPrc(String rootDn, String filter1,String [] attribarray) throws LDAPException {
    ArrayList membersVector=new ArrayList();
    LDAPSearchResults resultsList = null;
    int searchScope=0;//base only
    String attrs[] = AdvLdapBrowser.groupMemberAttr;
    resultsList = connection.search(rootDn, searchScope, filter1, attrs, false);

    while (resultsList.hasMore()) {
      try {
        LDAPEntry nextEntry = resultsList.next();
        LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
        Iterator allAttributes = attributeSet.iterator();
        while (allAttributes.hasNext()) {
          LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
          Enumeration enumVals = attribute.getStringValues();
          while (enumVals.hasMoreElements()) {
            String membervalue = enumVals.nextElement().toString();
            MembersDO mdo=new MembersDO(AdvLdapBrowser.subStringDn(membervalue),membervalue);
            membersVector.add(mdo);

          }
        }
      } catch (LDAPException ex) {
        continue;
      }
    }
    MembersDO [] members=new MembersDO[membersVector.size()];
    members=(MembersDO [])membersVector.toArray(members);
    return members;
  }
  /**
   * Like MemberListForGroupsNoPrc, but it uses the memberOf attribute set and repeats the search
   * page by page while the server returns a paging cookie, with the size limit taken from
   * maxResultsText.
   */
  public Object [] MemberOfListForGroups(String rootDn, String filter1,String [] attribarray) throws LDAPException {
    ArrayList membersVector=new ArrayList();
    LDAPSearchResults resultsList = null;
    int searchScope=0;//base only
    String attrs[] = AdvLdapBrowser.groupMemberOfAttr;
    this.pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
    while(true){
      resultsList = connection.search(rootDn,searchScope,filter1,attrs,false,
                                      AdvLdapBrowser.setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),attribarray,this.pagedControl));

      while (resultsList.hasMore()) {
        try {
          LDAPEntry nextEntry = resultsList.next();
          LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
          Iterator allAttributes = attributeSet.iterator();
          while (allAttributes.hasNext()) {
            LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
            Enumeration enumVals = attribute.getStringValues();
            while (enumVals.hasMoreElements()) {
              String membervalue = enumVals.nextElement().toString();
              MembersDO mdo=new MembersDO(AdvLdapBrowser.subStringDn(membervalue),membervalue);
              membersVector.add(mdo);

            }
          }
        } catch (LDAPException ex) {
          continue;
        }
      }
      // The cookie is cleared before the response is read; if no paged-results response control
      // arrives it stays null and the loop ends.
      if (pagedControl != null) {
        pagedControl.setCookie(null);
      }
      LDAPControl[] controls = resultsList.getResponseControls();
      if(controls!=null)for (int i = 0; i < controls.length; i++) {
        if (controls[i] instanceof LDAPPagedResultsResponse) {
          LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) controls[i];
          pagedControl.setCookie(response.getCookie());
        }
      }
      if (pagedControl != null && pagedControl.getCookie() != null) {
        continue;
      } else {
        break;
      }
    }
    if (this.pagedControl != null) {
      this.pagedControl.setCookie(null);
    }
    // The field is nulled here and refetched on the next call (none on eDirectory).
    this.pagedControl=null;

    MembersDO [] members=new MembersDO[membersVector.size()];
    members=(MembersDO [])membersVector.toArray(members);
    return members;
  }
	/**
	 * Linear scan comparing DNs with case-sensitive equality, so each check costs time
	 * proportional to the list length.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList list, MemberOfDONested temp) {
		MemberOfDONested mdo;
		Iterator it = list.iterator();
		while(it.hasNext()){
			mdo=(MemberOfDONested)it.next();
			if(temp.dn.equals(mdo.dn)){
				return true;
			}
		}
		return false;

	}

	/**
	 * Used only when no usable base is given: this searches under every naming context of the
	 * RootDSE. When a base DN is configured for the connection, that base DN is searched.
	 */
	public  Object [] ChildListForNullParent(String parentDn, int searchScope, String filter, String [] attributes, boolean showAndAttributeCheckboxPosition) throws LDAPException {
    ArrayList childEntriesList=new ArrayList();
    // With no base DN configured, every RootDSE naming context is searched and the results are
    // concatenated in the sorted order of the contexts.
    if ((parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE")) && (connectionInfo.baseDn==null || connectionInfo.baseDn.equals(""))) {
      Object [] rootLevelJNDINode=ChildListForRootDSE();
      for (int i=0;i<rootLevelJNDINode.length;i++) {
        LdapItem adrNode=(LdapItem)rootLevelJNDINode[i];
        Object [] childList=ChildListForReports(adrNode.getDn(),searchScope,filter,attributes,showAndAttributeCheckboxPosition);
        for (int a=0;a<childList.length;a++) {
          childEntriesList.add(childList[a]);
        }
      }
    } else if (parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE")) {
      // a configured base DN is searched in place of the naming contexts
      childEntriesList.addAll(Arrays.asList(ChildListForReports(connectionInfo.baseDn,searchScope,filter,attributes,showAndAttributeCheckboxPosition)));
    }

    // When a usable base was passed, neither branch runs and an empty array is returned.
    ReportsDO [] childEntriesArray=new ReportsDO[childEntriesList.size()];
    childEntriesArray=(ReportsDO [])childEntriesList.toArray(childEntriesArray);
    return childEntriesArray;
  }

/**
 * Same selection as ChildListForNullParent, but the results are returned as an ArrayList.
 */
public  ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope, String filter, String [] attributes, boolean showAndAttributeCheckboxPosition) throws LDAPException {
    ArrayList childEntriesList=new ArrayList();
    if ((parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE")) && (connectionInfo.baseDn==null || connectionInfo.baseDn.equals(""))) {
      Object [] rootLevelJNDINode=ChildListForRootDSE();
      for (int i=0;i<rootLevelJNDINode.length;i++) {
        LdapItem adrNode=(LdapItem)rootLevelJNDINode[i];
        Object [] childList=ChildListForReports(adrNode.getDn(),searchScope,filter,attributes,showAndAttributeCheckboxPosition);
        for (int a=0;a<childList.length;a++) {
          childEntriesList.add(childList[a]);
        }
      }
    } else if (parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE")) {
      // a configured base DN is searched in place of the naming contexts
      childEntriesList.addAll(Arrays.asList(ChildListForReports(connectionInfo.baseDn,searchScope,filter,attributes,showAndAttributeCheckboxPosition)));
    }
    return childEntriesList;
  }



  /**
   * An empty attribute array, "*" or objectclass counts as asking for all attributes. Otherwise
   * objectclass is added to the request and later dropped by ChildAttributeListForReport. For
   * example, ["cn","member"] is sent as ["cn","member","objectclass"].
   */
  public  Object [] ChildListForReports(String rootDn, int searchScope, String filter, String [] attributes, boolean showAndAttributeCheckboxPosition) throws LDAPException {
    boolean hasAllAttribs=false;
    if (attributes!=null &&  attributes.length==0) {
      hasAllAttribs=true;
    } else if (attributes!=null) {
      for (int i=0;i<attributes.length;i++) {
        if (attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")) {
          hasAllAttribs=true;
          break;
        }
      }
    }
    if (!hasAllAttribs) {
      ArrayList temp=new ArrayList();
      for (int a=0;a<attributes.length;a++) {
        temp.add(attributes[a]);
      }
      temp.add("objectclass");
      attributes=(String [])temp.toArray(new String[temp.size()]);
    }
    ArrayList JNDINodesVector=new ArrayList();
    this.searchResults = null;
    // A copy of the connection's constraints is saved here and handed to
    // setConnectionConstraintUnattended after the loop.
    LDAPSearchConstraints ldapSearchContraint = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
    this.pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
    while(true) {
      // Each page uses the connection's entry count limit, the extra controls and the current
      // paging control.
      this.searchResults = connection.search(rootDn,
                                             searchScope,
                                             filter,
                                             attributes,
                                             showAndAttributeCheckboxPosition,
                                             CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionInfo.getEntryCountLimit()),this.additionalControls,this.pagedControl));
      while (this.searchResults.hasMore()) {
        try {
          LDAPEntry entry=this.searchResults.next();
          AdvLdapAttribute [] attrVectorTemp=ChildAttributeListForReport(entry,hasAllAttribs);
          ReportsDO del=new ReportsDO(entry.getDN(),attrVectorTemp,"",0);//populate the array list
          JNDINodesVector.add(del);
        } catch (LDAPException exp) {
          // A missing-object error skips that entry quietly; any other error first triggers the
          // directory-type check, and the entry is skipped as well.
          if (exp.getResultCode() != LDAPException.NO_SUCH_OBJECT) {
            CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
          }
        }
      }
      LDAPControl[] controls = this.searchResults.getResponseControls();
      // The same paging pattern as MemberOfListForGroups: clear the cookie, copy it from any paged
      // response, and loop while it is non-null.
      if (this.pagedControl != null) {
        this.pagedControl.setCookie(null);
      }
      if(controls!=null)for (int i = 0; i < controls.length; i++) {
        if (controls[i] instanceof LDAPPagedResultsResponse) {
          LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) controls[i];
          pagedControl.setCookie(response.getCookie());
        }
      }
      if (this.pagedControl != null && this.pagedControl.getCookie() != null) {
        continue;
      } else {
        break;
      }
    }
    //free up resouces
    this.searchResults = null;
    if (this.pagedControl != null) {
      this.pagedControl.setCookie(null);
    }
    this.pagedControl = null;
    CreateAttributeList.setConnectionConstraintUnattended(ldapSearchContraint,connectionInfo,this.connection);
    ReportsDO [] JNDINodeArray=null;
    JNDINodeArray=new ReportsDO[JNDINodesVector.size()];
    JNDINodeArray=(ReportsDO [])JNDINodesVector.toArray(JNDINodeArray);
    return JNDINodeArray;
  }
  /**
   * Reads the namingContexts values of the RootDSE with one base search on the empty DN, wraps
   * each as an LdapItem, sorts them and caches the result.
   */
  public  Object [] ChildListForRootDSE() throws LDAPException {
    if (rootDSEList != null) {
      return rootDSEList;
    }
    ArrayList workEmailVector=new ArrayList();
    String attrsReqArray[] = {"*","+"};
    this.searchResults = null;
    this.searchResults = connection.search("",
                                           LDAPConnection.SCOPE_BASE,
                                           "(objectclass=*)",
                                           attrsReqArray,
                                           false);

    while (this.searchResults.hasMore()) {
      try {
        LDAPEntry entry=this.searchResults.next();
        LDAPAttributeSet attributeSet = entry.getAttributeSet();
        Iterator allAttributes = attributeSet.iterator();
        while (allAttributes.hasNext()) {
          LDAPAttribute attribute=(LDAPAttribute) allAttributes.next();
          String attributeName = attribute.getName();

          if (attributeName.equalsIgnoreCase("namingcontexts")) {
            Enumeration enumNamingContexts = attribute.getStringValues();
            while (enumNamingContexts.hasMoreElements()) {
              String nms = enumNamingContexts.nextElement().toString();
              LdapItem del=new LdapItem("",nms);
              workEmailVector.add(del);
            }
          }
        }
      } catch (LDAPException le) {
        le.getResultCode();
        le.printStackTrace();
        continue;
      }
    }
    //freeup resoueces
    searchResults = null;
    Collections.sort(workEmailVector);
    rootDSEList = workEmailVector.toArray() ;
    return rootDSEList;
  }
  /**
   * Turns one LDAP entry into sorted AdvLdapAttribute objects, starting with a "dn"
   * pseudo-attribute. Each value's text is chosen by the attribute's value editor: password values
   * as UTF-8 text, SID and GUID values through SidGuidConverter, other binary editors as "{Binary
   * Data}", booleans upper-cased, and everything else as UTF-8 text whose converted date, if any,
   * becomes binValue.
   */
  public AdvLdapAttribute [] ChildAttributeListForReport(LDAPEntry entry,boolean hasAllAttribs) {
    ArrayList atlist=new ArrayList();

    LDAPAttributeSet attributeSet=entry.getAttributeSet();
    Iterator allAttributes=attributeSet.iterator();

    atlist.add(new AdvLdapAttribute("dn",entry.getDN(), true,"AAACdn"));
    while (allAttributes.hasNext()) {
      LDAPAttribute attribute=(LDAPAttribute) allAttributes.next();
      String attName = attribute.getName();
      // objectclass is kept only when it was asked for; otherwise it was added just for the
      // request.
      if (!hasAllAttribs && attName.equalsIgnoreCase("objectclass")) {
        continue;
      }
      String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attName,connection,connectionInfo.connectionName);
      Enumeration enumBinaryVals = attribute.getByteValues();

      boolean isMultiValued = false;
      int m=0;
      if (enumBinaryVals!=null) {
        while (enumBinaryVals.hasMoreElements()) {
          String binaryValueString = null;
          byte binValue [] = null;
          int lengthValue = 0;
          byte binaryValue []=(byte [])enumBinaryVals.nextElement();

          // Set from the first value when more values follow, so every value of a multi-valued
          // attribute carries true.
          if (!isMultiValued) {
            isMultiValued = enumBinaryVals.hasMoreElements();
          }
          if (binaryValue != null) {
            lengthValue = binaryValue.length;
          } else {
            lengthValue = 0;
          }
          if (editor.equals("Password Editor")|| editor.equals("AD GUID Editor") || editor.equals("AD SID Editor") || editor.equals("Certificate Editor") || editor.equals("File/Hex Dialog") || editor.equals("Image Editor")) {
            if (editor.equals("Password Editor")) {
              try {
                binaryValueString = new String(binaryValue, "UTF-8");
              } catch (Exception exp1) {
                exp1.printStackTrace();
              }
            } else if (editor.equals("AD SID Editor") || editor.equals("AD GUID Editor")) {
              try {
                if ((binaryValue!=null) && (binaryValue.length>0) && (editor.equals("AD SID Editor"))) {
                  binaryValueString = SidGuidConverter.getSIDasStringOfBytes(binaryValue);
                } else if ((binaryValue!=null) && (binaryValue.length>0) && (editor.equals("AD GUID Editor"))) {
                  binaryValueString = SidGuidConverter.guidToString(binaryValue,true);
                }
              } catch (Exception exp) {
                exp.printStackTrace();
              }
            } else {
              binaryValueString = "{Binary Data}";
            }
            binValue = binaryValue;
          } else if(editor.equals("Boolean Editor")){
            try {
              binaryValueString = new String(binaryValue, "UTF-8");
            } catch (Exception exp1) {
              exp1.printStackTrace();
            }
            if (binaryValueString==null || binaryValueString.equals("")) {
              binaryValueString="";
            }
          //normalize TRUE & FALSE to upper case
          if (binaryValueString.equalsIgnoreCase("TRUE")) {
            binaryValueString="TRUE";
          }
          if (binaryValueString.equalsIgnoreCase("FALSE")) {
            binaryValueString="FALSE";
          }
            binValue = binaryValue;
          }  else {
            try {
              binaryValueString = new String(binaryValue, "UTF-8");
              String date = DateConverter.convertDates(attName,binaryValueString, false, true,null,connectionInfo.connectionName);
              if (date != null) {
                try {
                  binValue = date.getBytes();
                } catch (Exception exp2) {
                  binValue = date.getBytes();
                }
              }
            } catch (Exception exp1) {
              exp1.printStackTrace();
            }
          }
          String attr = attName;
          // The second and later values get suffixed sort keys. For example, mail with values v1
          // and v2 gives the key "mail" for v1 and "mail_$%$_" plus getString(1) for v2, while
          // both keep the attribute name "mail".
          if (m > 0) {
            attr=attName+"_$%$_"+SortedStringsAndNumbers.getString(m);
          }
          AdvLdapAttribute ldapAttribute = new AdvLdapAttribute(attName, binaryValueString, false,"",binValue,lengthValue,isMultiValued, attr);
          atlist.add(ldapAttribute);
          m++;
        }
      }
    }
    AdvLdapAttribute  [] attrVector=new AdvLdapAttribute[atlist.size()];
    for (int k=0;k<atlist.size();k++) {
      AdvLdapAttribute temp=(AdvLdapAttribute)atlist.get(k);
      attrVector[k]=temp;
    }
    // Sorted with AdvLdapAttribute's natural ordering before being returned.
    Arrays.sort(attrVector);
    return attrVector;
  }
  /**
   * Builds and caches a list of domain controller names: it reads configurationNamingContext from
   * the RootDSE, searches each context with subtree scope (LDAPConnection.SCOPE_SUB) for nTDSDSA
   * objects, and derives one name from each hit's DN through the CreateAttributeList helpers.
   */
  public String [] ChildListForADDC() {
    try {
      if (dcListForAD == null) {
        ArrayList configContexts= new ArrayList();
        String attrsReqArray[] = {"*","+"};
        LDAPSearchResults searchResultsDC=connection.search("",
                                                            LDAPConnection.SCOPE_BASE,
                                                            "(objectclass=*)",
                                                            attrsReqArray,
                                                            false);
        while (searchResultsDC.hasMore()) {
          try {
            LDAPEntry entrySA=searchResultsDC.next();
            LDAPAttributeSet attributeSetSA=entrySA.getAttributeSet();
            Iterator allAttributesForsa=attributeSetSA.iterator();
            while (allAttributesForsa.hasNext()) {
              LDAPAttribute attribute=(LDAPAttribute) allAttributesForsa.next();
              String attributeName = attribute.getName();
              if (attributeName.equalsIgnoreCase("configurationNamingContext")) {
                Enumeration enumNamingContexts = attribute.getStringValues();
                while (enumNamingContexts.hasMoreElements()) {
                  String nms = enumNamingContexts.nextElement().toString();
                  LdapItem del=new LdapItem("", nms);
                  configContexts.add(del);
                }
              }
            }
          } catch (LDAPException exp) {
            exp.printStackTrace();
          }
        }
        ArrayList couldbearray= new ArrayList();
        // The label is sorted together with the names, so its position depends on the sort order.
        couldbearray.add("--Domain Controllers--");
        for (int k=0;k<configContexts.size();k++) {
          Object [] forestElements= CreateAttributeList.LdapItemChildListUnattended(((LdapItem)configContexts.get(k)).dn, 2, "(objectClass=nTDSDSA)", adDCAttr, true, additionalControls,connection,connectionInfo);
          for (int i=0;i<forestElements.length;i++) {
            LdapItem adMajor= (LdapItem)forestElements[i];
            String rdnVal=CreateAttributeList.subStringParentDn(adMajor.dn);
            rdnVal=CreateAttributeList.subStringFirstPart(rdnVal);
            rdnVal=CreateAttributeList.getRDNValue(rdnVal);
            couldbearray.add(rdnVal);
          }
        }
        Collections.sort(couldbearray);
        dcListForAD =new String[couldbearray.size()];
        dcListForAD= (String [])couldbearray.toArray(dcListForAD);
      }
    } catch(Exception exp) {
      // Any failure leaves a list holding only the label, which is also cached.
      exp.printStackTrace();
      dcListForAD =new String[1];
      dcListForAD[0]="--Domain Controllers--";
    }
    return dcListForAD;
  }

}
