/*
 * Exports LDAP groups with their direct and nested members, or users with their direct and nested
 * groups, to a one-table PDF while a modal SWT dialog shows progress. The constructor builds the
 * dialog, and createContents starts a worker thread. That thread opens the document, reads entries
 * with paged searches and expands each entry's membership recursively. It then fixes the columns
 * from all entries, writes one row per entry and finishes the file in doAfter. Widget updates from
 * the worker go through Display asyncExec or syncExec. Cancel sets workerCancelled, which the
 * search and recursion loops poll, and the worker then ends through closeForCancelled instead of
 * doAfter.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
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
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import lombok.SneakyThrows;
import java.awt.Color;
import java.io.File;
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

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Each instance is used once: it builds and opens its own dialog and starts one worker thread.
 * Many fields are read and written by both that worker and the SWT UI thread.
 */
public class PdfExportProgressNestedMembers{

	public ProgressBar parentProgressBar=null;
	public Label mainLabel=null;
	public Composite parentComposite=null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection=null;
	public JndiLdapConnection jndiLdapConnection=null;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Field maximum: the configured entry count limit plus a margin, raised by the number of
	 * naming contexts when those are searched. updateProgressBarMax later resets the bar's own
	 * maximum directly and leaves this field unchanged; doAfter still positions the bar from it.
	 */
	int max=10;
	Shell childShell; 
	Shell parent;
	String labelText=null;
	/**
	 * Number of rows written to the table. It is incremented when a row's '#' cell is written,
	 * shown as the exported record count, and compared with the entry limit when a search stops at
	 * the size limit.
	 */
	int selection=0;
	ProgressBar progressBar_1;
	String[] connectionArray=null;
	/**
	 * Cancellation handshake: cancel or processClose set workerCancelled under workerLock and then
	 * drop the lock, so only the first of them sets the flag. The worker's search and recursion
	 * loops poll the flag and stop early.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	boolean allUserAttributesFlag=false;
	/**
	 * Lower-case column names in table order. CommonUtil.setAttributeListPdf seeds the list in
	 * beforeOperations, and generateAttributeList extends it before createHeaderRow fixes the
	 * column count.
	 */
	ArrayList<String> attributesList=new ArrayList<String>();
	CLabel label_2;
	boolean exportDNFlag=false;

	ReadWriteFileSingleton readWriteFileSingleton=ReadWriteFileSingleton.instance();
	String message=null;
	/**
	 * Scratch map for one row, from lower-case attribute name to cell text; cleared at the start
	 * of every processForAllAtributes call.
	 */
	HashMap map=new HashMap();
	boolean sqlExport=false;
	Button cancelButton_1;
	public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	int columnCount=0;
	int rowNumber=1;
	boolean errorOccured=false;
	CLabel label;
	int count=0;
	PageObject pageObject;
	/**
	 * Results of the page that ChildListForReports is currently reading; set back to null once its
	 * paged search completes.
	 */
	LDAPSearchResults searchResults=null;
	String errorString=null;
	/**
	 * Paged-results control taken from AdvLdapMainApp. Its cookie carries paging state between
	 * requests, so every exit path clears the cookie before dropping the reference.
	 */
	LDAPPagedResultsControl prc=AdvLdapMainApp.getPrc();
	private boolean formatDates=false;
	private static boolean delimitCharacterWithQuotes=true;
	public String[] additionalControls;
	boolean showHighest=false;
	public String searchBase;
	int sizeLimit=1000;
	GC gc;
	Document document=null;
	/**
	 * Joins repeated values of one attribute inside a single cell, one value per line.
	 */
	String seperateString="\n";
	private Object[] childList=null;
	/**
	 * Per-entry state of the nested expansion: memberListRecursive collects every DN found, with
	 * repeats flagged as duplicates, and toCheckAgainstList records groups already expanded so
	 * that cycles between groups end. ChildListForNestedGroupMembers replaces both for each entry.
	 */
	ArrayList memberListRecursive=new ArrayList(); 
	ArrayList toCheckAgainstList=new ArrayList();
	/**
	 * Joins the DNs of an inheritance path stored in MemberOfDONested; generateInheritedText
	 * splits the path on it again.
	 */
	static final String seperator="#45#";
	/**
	 * Inheritance marker for a value that is a direct member or group of the entry, not one
	 * reached through another group.
	 */
	static final String self="Self";
	/**
	 * Set when a row fails twice in processForAllAtributes.
	 */
	boolean rowTextSizeError=false;
	Font normalFont;
	Font boldFont;
	Font headingBoldFont;
	Color backGroundColor;
	Color borderColorCell;
	/**
	 * Document metadata and page header text. TITLE and SUBJECT are static, so every new
	 * instance's constructor overwrites them for all instances according to showUserMemberOf.
	 */
	public static String TITLE="All Groups & Their Direct And Indirect Members (Nested)";
	public static String AUTHOR=AdvLdapMainApp.shellHeading;
	public static String SUBJECT="Nested Members";
	public static String KEYWORD="";
	public static String CREATOR=AdvLdapMainApp.shellHeading;
	/**
	 * The single table that holds the header row and every entry row. createHeaderRow creates it,
	 * and doAfter is the only place that adds it to the document.
	 */
	PdfPTable descriptionTable=null;
	boolean showGroupNestedMembers=false;
	boolean showUserMemberOf=false;
	boolean exportOperationalAttributes;
	/**
	 * Create the shell
	 */
	public PdfExportProgressNestedMembers(Object pageObject,ConnectionDO connectionDO,Shell parent,AdvLdapBrowser advLdapBrowser,boolean formatDates,String[] additionalControls,boolean showHighest,int sizeLimit,boolean showGroupNestedMembers,
			boolean showUserMemberOf,boolean exportOperationalAttributes) {

		// Application-modal, so the parent window takes no input while the export runs.
		Shell child=new Shell(parent,SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		this.childShell=child;
		// create the form layout
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);

		if(AdvLdapMainApp.browserFlag == false) {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
		}
		else {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		childShell.setSize(508,189);
		this.connectionDO=connectionDO;
		this.showUserMemberOf=showUserMemberOf;
		this.showGroupNestedMembers=showGroupNestedMembers;
		// Chosen before createContents starts the worker, because beforeOperations copies TITLE
		// into the page header event.
		if(this.showUserMemberOf)
		{
			TITLE="All User & Their Direct And Indirect Groups (Nested)";
			SUBJECT="Nested Groups";
		}
		else
		{
			TITLE="All Groups & Their Direct And Indirect Members (Nested)";
			SUBJECT="Nested Members";
		}
		this.formatDates=formatDates;

		this.parent=parent;
		this.advLdapBrowser=advLdapBrowser;
		
		this.connectionDO=connectionDO;
		this.parent=parent;
		sqlExport=true;
		this.exportOperationalAttributes=exportOperationalAttributes;
		this.showHighest=showHighest;
		this.additionalControls=additionalControls;
		// The pageObject argument must be a PageObject or this cast throws ClassCastException. Its
		// search base later decides whether naming contexts are expanded.
		this.pageObject=(PageObject)pageObject;
		searchBase=this.pageObject.getSearchBase();

		this.sizeLimit=sizeLimit;
		// Display.getCurrent() is only non-null on the UI thread, so the constructor must run
		// there. The GC is passed to CommonUtil.ChildAttributeListForReport for every entry read.
		gc=new GC(Display.getCurrent());
		delimitCharacterWithQuotes=delimitCharacterWithQuotes;

		// parseInt throws NumberFormatException when the configured entry count limit is not a
		// whole number, so construction fails before the dialog opens.
		max=Integer.parseInt(connectionDO.getEntryCountLimit())+10;

		exportDNFlag=connectionDO.isExportDN();
		// Fonts are built once from the PDF preferences and reused for every cell: the text size
		// for values and row numbers, the heading size for column titles.
		normalFont=FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().text_size,Font.NORMAL);
		boldFont=FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().text_size,Font.BOLD);
		headingBoldFont=FontFactory.getFont(FontFactory.COURIER,ReadWriteFileSingleton.getPdfPreferences().heading_text_size,Font.BOLD);
		backGroundColor=new Color(233,237,246); 
		borderColorCell=new Color(155,155,155); 
		createContents();
	}

	/**
	 * Create contents of the window
	 */
	protected void createContents() {
		childShell.setText("Pdf Export");


		// The export runs on a background thread, started once the widgets below are created.
		Runnable r =new Runnable() {

			public void run() {
				// beforeOperations must run first: it seeds attributesList and opens the document
				// that every later step writes into.
				beforeOperations();
				// A file that could not be opened has been reported and the dialog closed.
				if(childShell.isDisposed())
					return;
				// Queued on the UI thread and not awaited, so the worker goes on to the search
				// below at once.
				childShell.getDisplay().asyncExec(
						new Runnable()
						{
							@SneakyThrows // the naming contexts are read here when the tree has not cached them
							public void run()
							{
								// The bar's maximum grows by the number of naming contexts only
								// when they will be searched: when no base DN is configured, or
								// when the search base is empty or RootDSE.
								if(connectionDO.getBaseDn()!=null && !connectionDO.getBaseDn().equals("RootDSE") && !connectionDO.getBaseDn().equals("") )
								{
									if(sqlExport && (pageObject.getSearchBase()==null || pageObject.getSearchBase().equals("RootDSE")||pageObject.getSearchBase().equals("")))
									{
										max=max+ChildListForRootDSE().length;
										if(!progressBar_1.isDisposed())
											progressBar_1.setMaximum(max);
									}
								}
								else
								{
									max=max+ChildListForRootDSE().length;
									if(!progressBar_1.isDisposed())
										progressBar_1 .setMaximum(max);
								}
								try
								{
									if(!progressBar_1.isDisposed())
										progressBar_1.setSelection(2);
								}catch(Exception e){e.printStackTrace();}


							}
						});

				try {
					connection=AdvLdapMainApp.getCurrentConnection();
					{


						// An empty or RootDSE search base means the whole tree. nullParent is then
						// true, and ChildListForNullParent picks the configured base DN or every
						// naming context. The last argument selects memberOf expansion in user
						// mode and member expansion in group mode.
						if(pageObject.getSearchBase()==null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("") )
						{	
							if(showGroupNestedMembers)
								childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,true,false);
							else if(showUserMemberOf)
								childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,true,true);

						}
						else
						{
							if(showGroupNestedMembers)
								childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,false,false);
							else if(showUserMemberOf)
								childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false,false,true);

						}

					}
					// All entries must pass through generateAttributeList before createHeaderRow,
					// because the PdfPTable's column count and widths are fixed when it is built.
					// Rows are then written in entry order.
					if(!workerCancelled)
					{
						for(int m=0;m<childList.length;m++)
						{
							generateAttributeList((ReportsDO)childList[m]);
						}
						createHeaderRow();
						for(int m=0;m<childList.length;m++)
						{

							try {
								processForAllAtributes((ReportsDO)childList[m]);

							} catch (Exception e) {

								// retry the row once before giving up
								try
								{
									e.printStackTrace();
									processForAllAtributes((ReportsDO)childList[m]);
								}catch(Exception ee)
								{
									ee.printStackTrace();
									rowTextSizeError=true;
									// The first exception is rethrown and ends the row loop;
									// run()'s handlers below record its message in errorString.
									throw e;
								}
							}
						}


					}
				} catch (LDAPException e) {
					// A size-limit stop sets errorString only when fewer rows were written than
					// the configured limit, and it never opens a dialog. Example: with a limit of
					// 1000 and 1000 rows written, 1000<1000 is false, errorString stays null and
					// the dialog reports File Created.
					if(e.getResultCode()==LDAPException.SIZE_LIMIT_EXCEEDED)
					{
						if(selection<Integer.parseInt(connectionDO.getEntryCountLimit()))
							errorString=e.getLocalizedMessage();
					}
					else
					{
						errorString=e.getLocalizedMessage();
						displayErrorNoClose(e,"Error Occured");
					}


				} catch (Exception e) {
					errorString=e.getLocalizedMessage();
					displayErrorNoClose(e,"Error Occured");
				}

				// Exactly one of doAfter and closeForCancelled runs. The cleanup after them runs
				// on both paths, clearing the paging cookie and restoring the shared connection's
				// constraints.
				if(!workerCancelled)
					doAfter();
				else
				{
					try {
						connection.abandon(searchResults);
					} catch (Exception e) {
						e.printStackTrace();
					}

					closeForCancelled();
				}

				searchResults=null;
				if(prc!=null)
					prc.setCookie(null);
				prc=null;
				advLdapBrowser.setConnectionConstraint();



			}
		};

		Thread t2=new Thread(r);


		// create the composite to hold the widgets
		Composite composite = new Composite(childShell, SWT.NONE);
		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayoutData(gd_composite);
		// create the layout for the widgets
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.horizontalSpacing = 0;
		composite.setLayout(gridLayout_1);

		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 8;
		gridLayout_2.marginHeight = 8;
		composite_2.setLayout(gridLayout_2);

		label = new CLabel(composite_2, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_label.widthHint = 456;
		label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");

		progressBar_1 = new ProgressBar(composite_2,SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);
		progressBar_1.setMaximum(max);

		label_2 = new CLabel(composite_2, SWT.NONE);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label_2.widthHint = 456;
		label_2.setLayoutData(gd_label_2);

		Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);

		openFolderButton = new Button(composite_1, SWT.NONE);
		// Launches the folder that holds the export file with the platform's default handler, then
		// stops the worker and closes the dialog. The button stays disabled until doAfter enables
		// it.
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Display.getDefault().asyncExec(new Runnable()
				{
					public void run()
					{
						try
						{
							String fileName=new File(connectionDO.getExportFileName()).getParent();
							Program.launch(fileName);
							processClose();
							close();


						}
						catch(Exception lde)
						{
							lde.printStackTrace();
							displayError(lde, "Folder Open Error");
						}
					}
				});

			}
		});
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);

		openFolderButton.setText("Open Folder");


		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Opens the finished PDF with the platform's default program, then closes the
				// dialog in the same way as the folder button.
				if(openFileButton.getText().endsWith("   Open File   "))
				{
					Display.getDefault().asyncExec(new Runnable()
					{
						public void run()
						{
							try
							{
								String fileName=connectionDO.getExportFileName();
								Program.launch(fileName);
								processClose();
								close();
							}
							catch(Exception lde)
							{
								lde.printStackTrace();
								displayError(lde, "Folder Open Error");
							}
						}
					});

				}
			}

		});
		openFileButton.setText("   Open File   ");
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);



		cancelButton_1 = new Button(composite_1, SWT.NONE);
		// One button serves both stages. doAfter relabels it Close, and a press then closes the
		// dialog. Before that, a press disables the button and flags cancellation, and the worker
		// closes the dialog through closeForCancelled once its loops notice.
		cancelButton_1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(cancelButton_1.getText().equals("Close"))
				{
					processClose();
					close();
				}
				else
				{
					cancelButton_1.setEnabled(false);
					cancel();

				}
			}
		});
		cancelButton_1.setText("   Cancel   ");



		// center the window
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);

		// launch the window
		childShell.open();
		t2.start(); // started once the widgets its search loop reads exist
	}
	/**
	 * Builds descriptionTable with one column per attributesList entry, choosing relative widths
	 * from the column count, and writes the header row. PdfPTable shares the width in proportion
	 * to these numbers: for columns #, dn and member the widths 3, 40 and 50 give member 50/93,
	 * about 54% of the 99% table width. Membership columns get the widest share because their
	 * cells hold the nested lists.
	 */
	public void createHeaderRow()
	{
		float sizeArray[]=new float[attributesList.size()];
		Iterator<String> it=attributesList.iterator();
		int i=0;
		String attribute;
		int columns=attributesList.size();
		if(columns<=3)
		{
			while(it.hasNext())
			{
				attribute=it.next();
				if(attribute.equals("#"))
					sizeArray[i]=3;
				else if(attribute.equalsIgnoreCase("primaryGroupID"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("sAMAccountName"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("dn"))
					sizeArray[i]=40;
				else if(attribute.equalsIgnoreCase("member") ||
						attribute.equalsIgnoreCase("memberOf") ||
						attribute.equalsIgnoreCase("uniqueMember") ||
						attribute.equalsIgnoreCase("memberURL") ||
						attribute.equalsIgnoreCase("memberUid") 
				)
					sizeArray[i]=50;

				else
					sizeArray[i]=20;
				i++;
			}
		}
		else if (columns>3 && columns<=5)
		{
			while(it.hasNext())
			{
				attribute=it.next();
				if(attribute.equals("#"))
					sizeArray[i]=2;
				else if(attribute.equalsIgnoreCase("dn"))
					sizeArray[i]=20;
				else if(attribute.equalsIgnoreCase("primaryGroupID"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("sAMAccountName"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("member") ||
						attribute.equalsIgnoreCase("memberOf") ||
						attribute.equalsIgnoreCase("uniqueMember") ||
						attribute.equalsIgnoreCase("memberURL") ||
						attribute.equalsIgnoreCase("memberUid") 
				)
					sizeArray[i]=45;
				else
					sizeArray[i]=15;
				i++;
			}
		}
		else
		{
			while(it.hasNext())
			{
				attribute=it.next();
				if(attribute.equals("#"))
					sizeArray[i]=3;
				else if(attribute.equalsIgnoreCase("proxyAddresses"))
					sizeArray[i]=30;
				else if(attribute.equalsIgnoreCase("msexchhomeservername"))
					sizeArray[i]=20;
				else if(attribute.equalsIgnoreCase("homemdb"))
					sizeArray[i]=20;
				else if(attribute.equalsIgnoreCase("dn"))
					sizeArray[i]=20;
				else if(attribute.equalsIgnoreCase("primaryGroupID"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("sAMAccountName"))
					sizeArray[i]=10;
				else if(attribute.equalsIgnoreCase("member") ||
						attribute.equalsIgnoreCase("memberOf") ||
						attribute.equalsIgnoreCase("uniqueMember") ||
						attribute.equalsIgnoreCase("memberURL") ||
						attribute.equalsIgnoreCase("memberUid") 
				)
					sizeArray[i]=40;
				else
					sizeArray[i]=10;
				i++;
			}
		}
		// The number of widths fixes the table's column count, so every later row must add exactly
		// attributesList.size() cells.
		descriptionTable = new PdfPTable(sizeArray);

		descriptionTable.setWidthPercentage(99);
		descriptionTable.setHorizontalAlignment(Element.ALIGN_LEFT);
		// header row of the table

		it=attributesList.iterator();
		String heading;
		while(it.hasNext())
		{

			heading=it.next();
			PdfPCell attributeCell=(new PdfPCell(new Phrase(new Chunk(heading,headingBoldFont))));
			attributeCell.setBackgroundColor(backGroundColor);
			attributeCell.setBorderColor(borderColorCell);
			if(heading.equals("#"))
				attributeCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			descriptionTable.addCell(attributeCell);
		}
	}
	/**
	 * Prepares the output before any search: it seeds attributesList and opens a Document on the
	 * export file, with page size and margins from the PDF preferences. TableHeader is registered
	 * as a page event with TITLE as its text. On a DocumentException or IOException, displayError
	 * closes the shell and the document is closed, and run() stops at its disposed-shell check.
	 */
	public void beforeOperations()
	{

		com.lowagie.text.Rectangle rect=CommonUtil.getPDFPageSize();

		CommonUtil.setAttributeListPdf(exportDNFlag, attributesList, sqlExport, pageObject, exportOperationalAttributes, connectionDO);

		document = new Document(rect,ReadWriteFileSingleton.getPdfPreferences().print_margin_left
				,ReadWriteFileSingleton.getPdfPreferences().print_margin_right,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_top,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
		try
		{
			PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(connectionDO.getExportFileName()));

			TableHeader event = new TableHeader();
			TableHeader.headerText=TITLE;
			writer.setPageEvent(event);

			document.open();
		}
		catch (DocumentException de)
		{
			System.err.println(de.getMessage());
			displayError(de,"Error Occured");

			document.close();
		}
		catch (IOException ioe)
		{
			System.err.println(ioe.getMessage());
			displayError(ioe,"Error Occured");
			document.close();
		}


	}	
	/**
	 * Shows an error dialog on the UI thread and closes the dialog shell afterwards. syncExec
	 * blocks the calling worker until the user dismisses the dialog, so the shell is already
	 * closed when this method returns.
	 */
	public void displayError(final Exception e,final String heading) 
	{
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable()

		{
			public void run()
			{
				Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK,e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading , e.getLocalizedMessage(), status);
				childShell.close();
			}
		});
	}
	/**
	 * Shows the same dialog without closing the shell. It is queued with asyncExec, so the worker
	 * continues to doAfter or to the cancel path.
	 */
	public void displayErrorNoClose(final Exception e,final String heading) 
	{
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK,
						e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading , e.getLocalizedMessage(), status);
			}
		});
	}
	/**
	 * Finishes the PDF on the worker thread: it adds the table, a right-aligned footer and the
	 * metadata, closes the document, then posts the final state to the dialog. The first syncExec
	 * waits so the finalizing text shows before the document is written out. Character conversion
	 * failures get their own message and the queued displayError; other failures use the blocking
	 * variant. The finally block closes the document on every path.
	 */
	public void doAfter()
	{
		try
		{
			if(!childShell.isDisposed())
			{
				childShell.getDisplay().syncExec(
						new Runnable()
						{
							public void run()
							{
								label.setText("Finalizing Export, Please wait....");
								progressBar_1.setSelection(max-4);
							}
						});

				document.add(descriptionTable);
				// HeaderFooter with true numbers the pages, so each footer reads 'page: ' followed
				// by the page number.
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true );
				footer.setAlignment(Element.ALIGN_RIGHT);
				document.setFooter(footer);

				document.addTitle(TITLE);
				document.addAuthor(AUTHOR);
				document.addSubject(SUBJECT);
				document.addKeywords(KEYWORD);
				document.addCreator(CREATOR);
				document.close();

				childShell.getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
						// run() sets errorString when the search failed; the label still reports
						// the number of rows written.
						if(errorString==null)
							label.setText("File Created");
						else
						{
							label.setText(errorString);
							label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
						}
						label_2.setText("Done... No of records exported : "+selection);

						openFileButton.setEnabled(true);


						openFolderButton.setEnabled(true);
						cancelButton_1.setText("Close");
						progressBar_1.setSelection(progressBar_1.getMaximum());
					}
				});
			}
		}	 
		catch (BufferOverflowException e)
		{
			Exception ee=new Exception("Unable to convert some characters while exporting the records - "+e.getMessage(), e);
			displayError(ee,"Unable to create Pdf file",true);
		}catch (CoderMalfunctionError e)
		{
			Exception ee=new Exception("Unable to convert some characters while exporting the records - "+e.getMessage(), e);
			displayError(ee,"Unable to create Pdf file",true);
		}
		catch (Exception e)
		{
			displayError(e,"Error Occured");
		}
		finally
		{
			try
			{
				if(document!=null)
					document.close();
			}catch(Exception eee){}
		}
	}

	/**
	 * Releases the document and the shared collections on the cancel path. With attributesList and
	 * map set to null, no row can be written after this.
	 */
	public void closeAll()
	{

		try
		{
			if(document!=null)
				document.close();
			document=null;
		}catch(Exception eee){}
		attributesList=null;

		connectionArray=null;
		map=null;

	}

	/**
	 * Queued with asyncExec, so the caller is not blocked. After the dialog, the shell is closed
	 * if it is still open.
	 */
	public void displayError(final Exception e,final String heading,boolean async) 
	{
		e.printStackTrace();

		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK,e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading , e.getLocalizedMessage(), status);
				if(!(childShell.isDisposed()))
					childShell.close();
				else
					childShell.dispose();
			}
		});

	}
	/**
	 * Appends each lower-case attribute name of one entry that is not yet present, keeping
	 * first-seen order; dn is skipped unless DN export is on. Because run() calls this for all
	 * entries before createHeaderRow, the table gets a column for every attribute any entry has.
	 */
	public void generateAttributeList(ReportsDO reportsDO)
	{

		AdvLdapAttribute  attributeSet[]=reportsDO.getAdvLdapAttributeArray();

		for (int i = 0; i < attributeSet.length; i++)
		{
			if(exportDNFlag || attributeSet[i].attribute==null || !attributeSet[i].attribute.equalsIgnoreCase("dn"))
			{
				if(!attributesList.contains(attributeSet[i].attribute.toLowerCase()))
				{
					attributesList.add(attributeSet[i].attribute.toLowerCase());
				}
			}
		}
	}

	/**
	 * Writes one entry as one table row. Values are first gathered into map by lower-case name:
	 * repeated values of one attribute, such as every nested member, are joined on separate lines,
	 * and time values are formatted through DateConverter. Then one cell per attributesList column
	 * is added in order, left empty where the entry has no value, so the row lines up with the
	 * header.
	 */
	public String processForAllAtributes(ReportsDO reportsDO) throws LDAPException
	{
		map.clear();

		String attributeValue = "";
		String attributes = "";
		
		AdvLdapAttribute  attributeSet[]=reportsDO.getAdvLdapAttributeArray();
		int totalHeightCount=1;
		HashMap<String,Integer> attributeMap=new HashMap<String,Integer>(); 
		// Counts the values under each attribute name; totalHeightCount ends as the largest count,
		// and is at least 1.
		for (int i = 0; i < attributeSet.length; i++)
		{
			if(attributeSet[i].attribute !=null && !attributeMap.containsKey(attributeSet[i].attribute) )
			{
				attributeMap.put(attributeSet[i].attribute, 1);
			}else if(attributeSet[i].attribute !=null && attributeMap.containsKey(attributeSet[i].attribute) )
			{
				int newCount=attributeMap.get(attributeSet[i].attribute);
				attributeMap.put(attributeSet[i].attribute, ++newCount);
			}
		}
		ArrayList<Integer> valuesList=new ArrayList(attributeMap.values());
		Iterator<Integer> it=valuesList.iterator();
		while(it.hasNext())
		{
			int val=it.next();
			if(val>totalHeightCount)
				totalHeightCount=val;
		}
		attributeMap=null;
		for (int i = 0; i < attributeSet.length; i++)
		{

			if(exportDNFlag || attributeSet[i].attribute==null || !attributeSet[i].attribute.equalsIgnoreCase("dn"))

			{
				String valueEditor=AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// A value is converted as a date only when binary data is present and the
				// attribute either uses one of the time value editors or is createTimeStamp or
				// modifyTimeStamp. A failed conversion leaves the cell empty instead of failing
				// the row.
				if(attributeSet[i].binaryValue!=null && ((byte[])attributeSet[i].binaryValue).length>0 && (valueEditor.equals("Generalized Time Editor")||valueEditor.equals("AD Time Editor")||valueEditor.equals("Unix Time Editor")||valueEditor.equals("Nano 100 Editor")||attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp")||attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp")))
				{
					try {

						attributes=DateConverter.convertDates(attributeSet[i].attribute,attributeSet[i].value, true, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					} catch (Exception e) {
						e.printStackTrace();
						attributes="";

					}
				}
				else
				{
					attributes=attributeSet[i].value;
				}

				// A name already in attributesList may already hold a value in this row, and the
				// new value is then appended on a new line. Example: member values A then B give a
				// cell with A, a line break, then B.
				if(!attributesList.contains(attributeSet[i].attribute.toLowerCase()))
					attributesList.add(attributeSet[i].attribute.toLowerCase());
				else
				{
					String attributeTemp=(String)map.get(attributeSet[i].attribute.toLowerCase());
					if(attributeTemp!=null && ! attributeTemp.equals(""))
						attributes=attributeTemp+seperateString+attributes;
				}
				map.put(attributeSet[i].attribute.toLowerCase(), attributes);
				attributes="";
			}
		}
		PdfPCell cell=null;

		// Walks the columns in header order. A '#' column takes the next number from selection, so
		// the first row written shows 1.
		for(int i=0;i<attributesList.size();i++)
		{
			if(attributesList.get(i).equals("#"))
			{
				cell=(new PdfPCell(new Phrase(new Chunk(String.valueOf(++selection),normalFont))));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(borderColorCell);
				descriptionTable.addCell(cell);
			}
			else if(map.get(attributesList.get(i))==null || map.get(attributesList.get(i)).equals(""))
			{
				PdfPCell tempCell=(new PdfPCell(new Phrase(new Chunk("",normalFont))));
				tempCell.setBorderColor(borderColorCell);
				descriptionTable.addCell(tempCell);
			}
			else 
			{
					PdfPCell tempCell=(new PdfPCell(new Phrase(new Chunk(map.get(attributesList.get(i)).toString(),normalFont))));
					tempCell.setBorderColor(borderColorCell);
					descriptionTable.addCell(tempCell);
			}

		}


		rowNumber++;
		attributeValue = null;
		attributes = null;
		String nextEntryDN=reportsDO.getDn();
		return "Processed " + selection + " : " + nextEntryDN;
	}
	/**
	 * Stops the worker before a user-initiated close: it sets the cancelled flag if the lock is
	 * still held and drops the connection settings. close() must follow to dispose the shell.
	 */
	public void processClose() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		connectionDO=null;
		connectionArray=null;
		workerLock=null;

	}

	/**
	 * Clears the paging cookie, then closes and disposes the dialog. It is called on the UI thread
	 * from the buttons and from closeForCancelled.
	 */
	public void close() {
		if(prc!=null)
			prc.setCookie(null);
		prc=null;
		childShell.close();
		childShell.dispose();
	}

	/**
	 * Runs on the UI thread from the Cancel button. Only the first call sets the flag and clears
	 * the paging cookie, because the lock is dropped afterwards. The label change is the only
	 * visible response until the worker notices the flag and closes the dialog.
	 */
	public void cancel() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
			if(prc!=null)
				prc.setCookie(null);
			prc=null;
		}
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}
	/**
	 * Reads the entries to export and replaces each entry's membership values with its full nested
	 * list; whichAttribute is member for groups and memberOf for users. Each entry's direct values
	 * seed createNestedList. Every non-duplicate result becomes an attribute named whichAttribute
	 * with its own reporting name, and indirect results carry their inheritance path. Earlier
	 * names with the same prefix are first removed from the browser's shared reportingList.
	 */
	public Object[] ChildListForNestedGroupMembers(String parentDn, int searchScope,
			String searchFilter, String[] attributes, boolean attrYes,boolean nullParent,boolean memberOf) throws LDAPException
	{
		ReportsDO[] retArray=null;
		if(nullParent)
		{
			retArray= (ReportsDO[])ChildListForNullParent(parentDn, searchScope, searchFilter, attributes, attrYes);
		}
		else
		{
			retArray= (ReportsDO[])ChildListForReports(parentDn, searchScope, searchFilter, attributes, attrYes);
		}
		Iterator it=AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
		String value;
		String whichAttribute="member";
		if(memberOf)
			whichAttribute="memberOf";
		while(it.hasNext())
		{
			value=(String)it.next();
			// startsWith matches by prefix, so in member mode names beginning with memberOf are
			// removed as well.
			if(value.startsWith(whichAttribute))
				it.remove();
		}
		// The bar now counts entries: its maximum becomes length plus 2 and its position 1. It
		// then advances once per entry and is set to length plus 2 at the end.
		updateProgressBarMax(retArray.length);
		updateProgressBarSelection(1);
		ReportsDO reportsDO;
		AdvLdapAttribute advLdapAttributeArray[];
		AdvLdapAttribute advLdapAttribute;
		AdvLdapAttribute primaryGroupAttribute=null;
		String attributeNameForReporting;
		ArrayList membersDOList;
		ArrayList advLdapAttributeList;
		MemberOfDO memberOfDO;
		String memberOfValue;
		MemberOfDO[] returnList;
		MembersDO list[];
		AdvLdapAttribute list2[];
		for(int i=0;i<retArray.length;i++)
		{
			reportsDO=retArray[i];
			primaryGroupAttribute=null;
			updateProgressBarNested(i+1,reportsDO.getDn());
			advLdapAttributeArray=reportsDO.getAdvLdapAttributeArray();

			membersDOList=new ArrayList();
			advLdapAttributeList=new ArrayList();
			// Duplicate list and visited set are fresh for each entry, so a group found under two
			// entries is listed under both.
			memberListRecursive=null;
			memberListRecursive=new ArrayList();
			toCheckAgainstList=null;
			toCheckAgainstList=new ArrayList();
			for(int k=0;k<advLdapAttributeArray.length;k++)
			{
				advLdapAttribute=advLdapAttributeArray[k];

				// Names are compared case-sensitively, so only values stored under exactly member
				// or memberOf seed the expansion.
				if(advLdapAttribute.attribute.equals(whichAttribute))
					membersDOList.add(new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute.value),advLdapAttribute.value));
				else if(advLdapAttribute.attribute.equals("primaryGroupID"))
				{
					primaryGroupAttribute=(AdvLdapAttribute)advLdapAttribute.clone();
					primaryGroupAttribute.value=ShowNestedMemberOfListDialog.getAccountFlags(advLdapAttribute.value);
					primaryGroupAttribute.reportingAttribute="primaryGroup";
					primaryGroupAttribute.attribute="primaryGroup";
					advLdapAttributeList.add(advLdapAttribute);

				}
				else
					advLdapAttributeList.add(advLdapAttribute);
			}
			list=new MembersDO[membersDOList.size()];
			membersDOList.toArray(list);
			membersDOList=null;
			returnList=createNestedList(list,reportsDO.getDn(),memberOf);

			// Reporting names: the first result uses whichAttribute itself, and later ones add
			// '_$%$_' plus SortedStringsAndNumbers.getString(j), with j counting from 0. Example
			// with three results in member mode: member, then member_$%$_ with getString(0), then
			// member_$%$_ with getString(1).
			int j=0;
			for(int l=0;l<returnList.length;l++)
			{
				memberOfDO=returnList[l];
				if(!memberOfDO.duplicate)
				{
					memberOfValue=(memberOfDO.dn);
					// Indirect values get the path text from generateInheritedText in parentheses
					// after the DN.
					if(!memberOfDO.inheritedFrom.equals(self))
						memberOfValue=memberOfValue+"  (Inherited From: "+generateInheritedText(memberOfDO.inheritedFrom)+")";
					attributeNameForReporting="";
					if(l==0)
						attributeNameForReporting=whichAttribute;
					else
						attributeNameForReporting=whichAttribute+"_$%$_"+SortedStringsAndNumbers.getString(j++);
					if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting))
						AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);


					advLdapAttribute=new AdvLdapAttribute(whichAttribute, memberOfValue, true,attributeNameForReporting);
					advLdapAttributeList.add(advLdapAttribute);
				}

			}
			if(primaryGroupAttribute!=null)
			{
				attributeNameForReporting="";
				attributeNameForReporting=whichAttribute+"_$%$_"+SortedStringsAndNumbers.getString(j++);
				if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting))
					AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
				AdvLdapAttribute padvLdapAttribute=new AdvLdapAttribute(whichAttribute, primaryGroupAttribute.value, true,attributeNameForReporting);
				advLdapAttributeList.add(padvLdapAttribute);
			}

			list2=new AdvLdapAttribute[advLdapAttributeList.size()];
			// toArray fills list2 itself because list2 has exactly the list's size. Sorting the
			// returned array therefore sorts list2, which then replaces the entry's attributes.
			Arrays.sort(advLdapAttributeList.toArray(list2));
			advLdapAttributeList=null;
			reportsDO.setAdvLdapAttributeArray(list2);
		}
		columnCount=AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size()-2;
		updateProgressBarSelection(retArray.length+2);
		return retArray;

	}
	/**
	 * Builds the nested list for one entry. The first pass records every direct value as Self. The
	 * second follows each direct value other than the entry's own DN through recursiveMemberList.
	 * Values seen twice stay in the list, flagged as duplicates, and the caller skips those.
	 * Marking mainGroupDN as visited first stops loops that lead back to the entry.
	 */
	public MemberOfDO[] createNestedList(MembersDO []allMembersList,String mainGroupDN,boolean memberOf)
	{
		if(!toCheckAgainstList.contains(mainGroupDN))
			toCheckAgainstList.add(mainGroupDN);
		for(int i=0;i<allMembersList.length;i++)
		{
			MembersDO membersDO=allMembersList[i];
			String memberOfValue=membersDO.dn;
			if(memberOfValue!=null && !memberOfValue.equals(""))
			{
				MemberOfDONested mo=new MemberOfDONested(AdvLdapBrowser.subStringDn(memberOfValue),memberOfValue,self);
				if(checkIfExistInRecursiveList(memberListRecursive,mo))
					mo.setDuplicate(true);
				memberListRecursive.add(mo);
			}
		}
		for(int i=0;i<allMembersList.length;i++)
		{
			if(!workerCancelled)
			{
				MembersDO membersDO=allMembersList[i];
				String memberOfValue=membersDO.dn;
				if(!memberOfValue.equals(mainGroupDN))
				{
					if(memberOfValue!=null && !memberOfValue.equals(""))
					{
						recursiveMemberList(memberListRecursive,memberOfValue,memberOfValue,memberOf);
					}
				}
			}
		}
		MemberOfDO retMemberArray[]=new MemberOfDO[memberListRecursive.size()];
		Arrays.sort(memberListRecursive.toArray(retMemberArray));
		return retMemberArray;
	}
	/**
	 * Depth-first walk from one group. Each member not yet visited, or each parent group in
	 * memberOf mode, is expanded first and then recorded with inheritedDn, the path from the
	 * direct value down to the group that held it. Example: entry G has direct value D, D holds E
	 * and E holds F; E is recorded with path D, and F with path D then E. A group that cannot be
	 * read is printed and adds nothing.
	 */
	public void recursiveMemberList(ArrayList memberListRecursive,String groupDN,String inheritedDn,boolean memberOf)
	{
		Object[] allMembersList;
		MembersDO md;
		// Marked as visited on entry, so recursive calls that reach this group again do not expand
		// it.
		toCheckAgainstList.add(groupDN);
		if(workerCancelled)
			return;
		try {
			allMembersList=null;
			// memberOf mode uses MemberOfListForGroups and the other mode
			// MemberListForGroupsNoPrc, both with a filter on common group object classes.
			if(memberOf)
				allMembersList=AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))",null);
			else
				allMembersList=AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))",null);

			if(allMembersList!=null && allMembersList.length>0)
			{

				for(int i=0;i<allMembersList.length;i++)
				{
					md=(MembersDO)allMembersList[i];
					if(!toCheckAgainstList.contains(md.dn))
					{

						recursiveMemberList(memberListRecursive,md.dn,inheritedDn+seperator+md.dn,memberOf);
						MemberOfDONested mo=new MemberOfDONested(AdvLdapBrowser.subStringDn(md.dn),md.dn,inheritedDn);
						if(checkIfExistInRecursiveList(memberListRecursive,mo))
							mo.setDuplicate(true);
						memberListRecursive.add(mo);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Linear search by exact, case-sensitive DN string, so differently cased spellings of one DN
	 * count as different. Each value added costs one pass over the list.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList memberListRecursive,MemberOfDONested mo)
	{
		MemberOfDONested tempmo;
		for(Iterator mrIt=memberListRecursive.iterator();mrIt.hasNext();)
		{
			tempmo=(MemberOfDONested)mrIt.next();
			if(mo.dn.equals(tempmo.dn))
				return true;
		}
		return false;
	}

	/**
	 * Turns a stored path into display text. The path is split on seperator, whose characters have
	 * no regex meaning, so split matches it literally. Each DN is passed through
	 * AdvLdapBrowser.subStringDn and the parts are joined with ' --> '. Null, empty and Self give
	 * an empty string.
	 */
	private String generateInheritedText(String inheritedString)
	{
		String returnString="";
		if(inheritedString==null || inheritedString.equals(""))
			return returnString;
		if(inheritedString.equals(self))
			return "";
		String splitArray[]=inheritedString.split(seperator);
		for(int i=0;i<splitArray.length;i++)
		{
			if(i>0)
				returnString=returnString+" --> "+AdvLdapBrowser.subStringDn(splitArray[i]);
			else
				returnString=AdvLdapBrowser.subStringDn(splitArray[i]);
		}
		return returnString;
	}
	/**
	 * Progress helpers are called from the worker, and each queues its widget change with
	 * asyncExec because SWT widgets may only be touched on the UI thread.
	 */
	private void updateProgressBarSelection(final int selection)
	{
		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{

						progressBar_1.setSelection(selection);

					}
				});
	}
	/**
	 * Adds 2 so that the steps before and after the per-entry loop fit: position 1 at the start
	 * and length plus 2 at the end.
	 */
	private void updateProgressBarMax(final int selection)
	{
		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						progressBar_1.setMaximum(selection+2);
					}
				});
	}
	/**
	 * Collects entries for a search without a usable base. The configured base DN is searched, or
	 * each naming context in turn when none is configured, and the results are joined in the
	 * sorted naming-context order. If parentDn is not null and searchBase is neither empty nor
	 * RootDSE, nothing is searched and the array is empty.
	 */
	public Object[] ChildListForNullParent(String parentDn, int searchScope,
			String searchFilter, String[] attributes, boolean attrYes) throws LDAPException
	{
		ArrayList allList=new ArrayList();
		Object[] childList;
		// Only an empty base with no configured base DN expands every naming context. A non-empty
		// configured base DN is searched instead.
		if(parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE"))
		{
			parentDn=advLdapBrowser.connectionDO.baseDn;
			if(parentDn==null || parentDn.equals(""))
			{
				childList=ChildListForRootDSE();


				for(int i=0;i<childList.length;i++)
				{
					LdapItem ldapItem=(LdapItem)childList[i];
					Object[] childListArray=ChildListForReports(ldapItem.getDn(), searchScope, searchFilter, attributes, attrYes);
					for(int j=0;j<childListArray.length;j++)
						allList.add(childListArray[j]);
				}

			}
			else
			{
				Object[] childListArray=ChildListForReports(parentDn, searchScope, searchFilter, attributes, attrYes);
				for(int j=0;j<childListArray.length;j++)
					allList.add(childListArray[j]);
			}
		}

		ReportsDO[] retArray=new ReportsDO[allList.size()];
		allList.toArray(retArray);
		allList=null;
		return retArray;
	}
	/**
	 * Makes the same choice as ChildListForNullParent but returns the ArrayList. Only the
	 * naming-context case searches, so a configured base DN yields an empty list.
	 */
	public ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope,
			String searchFilter, String[] attributes, boolean attrYes) throws LDAPException
	{
		ArrayList allList=new ArrayList();
		Object[] childList;
		if(parentDn==null || searchBase.equals("") || searchBase.equals("RootDSE"))
		{
			parentDn=advLdapBrowser.connectionDO.baseDn;
			if(parentDn==null || parentDn.equals(""))
			{
				childList=ChildListForRootDSE();


				for(int i=0;i<childList.length;i++)
				{
					LdapItem ldapItem=(LdapItem)childList[i];
					Object[] childListArray=ChildListForReports(ldapItem.getDn(), searchScope, searchFilter, attributes, attrYes);
					for(int j=0;j<childListArray.length;j++)
						allList.add(childListArray[j]);
				}

			}
		}
		return allList;

	}
	/**
	 * Runs one paged search and turns every returned entry into a ReportsDO. objectclass is added
	 * to the requested attributes unless all attributes or objectclass are already asked for, and
	 * objectClassFlag is passed on to CommonUtil.ChildAttributeListForReport.
	 */
	public Object[] ChildListForReports(String parentDn, int searchScope,
			String searchFilter, String[] attributes, boolean attrYes) throws LDAPException
	{

		boolean objectClassFlag=false;
		// An empty attribute array counts as already including objectclass.
		if(attributes!=null && attributes.length==0)
			objectClassFlag=true;
		else if (attributes!=null)
		{
			for(int i=0;i<attributes.length;i++)
			{	
				if(attributes[i].equals("*")||attributes[i].equalsIgnoreCase("objectclass"))
				{	
					objectClassFlag=true;
					break;
				}
			}
		}
		if(!objectClassFlag)
		{
			ArrayList attributeListWithObjectClass=new ArrayList();
			for(int i=0;i<attributes.length;i++)
			{	
				attributeListWithObjectClass.add(attributes[i]);
			}	
			attributeListWithObjectClass.add("objectclass");
			attributes=new String[attributeListWithObjectClass.size()];
			attributes=(String[])attributeListWithObjectClass.toArray(attributes);
		}

		LDAPEntry nextEntry;
		ArrayList dnList=new ArrayList();
		searchResults=null;
		int countItems=0;
		int count=0;
		boolean firstTime=true;
		prc=AdvLdapMainApp.getPrc();
		int maxLimit=0;
		try {
			// A missing or non-numeric entry count limit leaves maxLimit at 0 for the search
			// constraints.
			maxLimit=Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch(Exception e)
		{

		}


		// Each pass fetches one page. The cookie from the server's paged-results response is
		// copied into prc, and a non-null cookie makes the next request return the following page.
		do
		{
			searchResults=AdvLdapMainApp.getCurrentConnection().search(parentDn,searchScope, searchFilter, attributes, attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));

			while(searchResults.hasMore() && !workerCancelled && !progressBar_1.isDisposed())
			{
				nextEntry=null;
				try
				{
					nextEntry=searchResults.next();
					// Progress is reported for the first entry and then whenever count%50 is 1
					// before the increment, which is the 2nd, 52nd, 102nd entry and so on. The
					// label shows how many entries were read before this one.
					if(firstTime || (count%50==1))
					{
						updateProgressBar(selection,nextEntry.getDN(),count);

						firstTime=false;
					}
					count++;

					AdvLdapAttribute []tempArray=CommonUtil.ChildAttributeListForReport(nextEntry,gc,objectClassFlag,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

					// columnCount keeps the largest attribute count of any entry seen.
					if(tempArray.length>columnCount) columnCount=tempArray.length;
					dnList.add(new ReportsDO(nextEntry.getDN(), tempArray, advLdapBrowser.getEntryType(nextEntry), 0));
				}
				catch(LDAPException le)
				{
					// Per-entry errors do not stop the page. NO_SUCH_OBJECT is not flagged, and no
					// error is flagged when advLdapBrowser.activeDirectoryFlag is set. A
					// size-limit error also updates the main window's status label with the count
					// read so far.
					if(le.getResultCode()!=LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag)
					{
						le.printStackTrace();
						errorOccured=true;
					}

					if(le.getResultCode()==LDAPException.SIZE_LIMIT_EXCEEDED)
					{

						updateErrorLabel(count);
					}
				}
			}
			LDAPControl[] responseControls=searchResults.getResponseControls();


			// The cookie is cleared first, so a page without a paged-results response ends the
			// loop.
			if(prc!=null )
				prc.setCookie(null);
			if(responseControls!=null)
			{
				for(int i=0;i<responseControls.length;i++)
				{
					if(responseControls[i] instanceof LDAPPagedResultsResponse)
					{
						LDAPPagedResultsResponse response= (LDAPPagedResultsResponse) responseControls[i];
						prc.setCookie(response.getCookie());
					}
				}
			}
		}
		while (prc!=null && prc.getCookie()!=null && !progressBar_1.isDisposed() && !workerCancelled);
		searchResults=null;
		if(prc!=null)
			prc.setCookie(null);
		prc=null;
		advLdapBrowser.setConnectionConstraint();
		ReportsDO []retArray=new ReportsDO[dnList.size()];
		dnList.toArray(retArray);
		dnList=null;
		return retArray;
	}

	/**
	 * Returns the server's naming contexts as sorted LdapItem objects, read from the
	 * namingContexts attribute of the root DSE; '*' and '+' request user and operational
	 * attributes. advLdapBrowser.rootDSEList caches the result. A read interrupted because the
	 * dialog was disposed or cancelled is returned but not cached, so a later call reads again.
	 */
	public Object []ChildListForRootDSE() throws LDAPException
	{

		if(advLdapBrowser.rootDSEList!=null)
			return advLdapBrowser.rootDSEList;

		ArrayList dnList=new ArrayList();
		LDAPEntry nextEntry;
		String returnedAttributes[]={"*","+"};
		// a search of its own: the dialog's UI thread reads the naming contexts while the worker's search holds the field
		LDAPSearchResults searchResults=AdvLdapMainApp.getCurrentConnection().search("",LDAPConnection.SCOPE_BASE, "(objectclass=*)", returnedAttributes, false);

		while(searchResults.hasMore() && !(progressBar_1.isDisposed() )&& !workerCancelled)
		{
			nextEntry=null;
			try
			{
				{
					nextEntry=searchResults.next();
					updateProgressBar(selection,nextEntry.getDN());
					LDAPAttributeSet attributeSet=nextEntry.getAttributeSet();
					Iterator allAttributes=attributeSet.iterator();

					while(allAttributes.hasNext())
					{
						LDAPAttribute attribute=(LDAPAttribute)allAttributes.next();
						String attrName=attribute.getName();
						if(attrName.equalsIgnoreCase("namingcontexts"))
						{
							Enumeration namingContextValues=attribute.getStringValues();
							while(namingContextValues.hasMoreElements())
							{
								String nextElementString=namingContextValues.nextElement().toString();
								LdapItem item=new LdapItem("",nextElementString);
								dnList.add(item);
							}
							namingContextValues=null;
						}
					}
					allAttributes=null;
				}
			}
			catch(LDAPException le)
			{
				if(le.getResultCode()!=LDAPException.NO_SUCH_OBJECT)
					errorOccured=true;
				le.printStackTrace();
			}
		}


		searchResults=null;
		Collections.sort(dnList);
		Object list[]=dnList.toArray();
		dnList=null;
		if(!progressBar_1.isDisposed() && !workerCancelled)
			advLdapBrowser.rootDSEList=list;
		return list;
	}

	/**
	 * The label carries the caller's running entry count; updates are dropped once the export is
	 * cancelled or the bar is disposed.
	 */
	public void updateProgressBar(final int progress,final String dn,final int count)
	{
		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{

							if(!progressBar_1.isDisposed() && !workerCancelled)
							{


								progressBar_1.setSelection(progress);
								if(dn!=null)
									label_2.setText("Reading Entry #: "+count+" DN:"+ dn);
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * This variant counts entries itself in the count field, which the UI thread increments for
	 * every call that has a DN.
	 */
	public void updateProgressBar(final int progress,final String dn)
	{


		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{
							if(!progressBar_1.isDisposed())
							{
								progressBar_1.setSelection(progress);
								if(dn!=null)
								{
									count++;

									label_2.setText("Reading Entry #: "+count+" DN:"+ dn);
								}
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * Writes to the main window's status label, not this dialog, so the truncation notice stays
	 * visible after the dialog closes.
	 */
	public void updateErrorLabel(final int count)
	{


		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{
							String labelText="Displaying first "+count+" Items - Size Limit Exceeded";
							AdvLdapMainApp.leftLabel.setText(labelText);
							AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));

						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * Shows the host being connected to and moves the bar.
	 */
	public void updateProgressBarForMultiDCConnection(final int progress,final String hostName)
	{
		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{
							if(!progressBar_1.isDisposed())
							{
								progressBar_1.setSelection(progress);
								if(hostName!=null)
									label_2.setText("Connecting to: "+hostName+"....");
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * Shows the host being disconnected from and leaves the bar position unchanged.
	 */
	public void updateProgressBarDisconnectForMultiDCConnection(final int progress,final String hostName)
	{
		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{
							if(!progressBar_1.isDisposed())
							{
								if(hostName!=null)
									label_2.setText("Disconnecting From: "+hostName+"....");
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * Shows whose nesting is being resolved. progress is the 1-based entry index against the
	 * maximum set by updateProgressBarMax.
	 */
	public void updateProgressBarNested(final int progress,final String dn)
	{


		childShell.getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						try
						{
							if(!progressBar_1.isDisposed())
							{
								progressBar_1.setSelection(progress);
								if(dn!=null)
								{
									if (showUserMemberOf)
										label_2.setText("Searching for Nested Groups of : "+dn);
									else
										label_2.setText("Searching for Nested Members of : "+dn);
								}
							}
						}
						catch(Exception e){e.printStackTrace();}
					}
				});

	}
	/**
	 * Cancel path taken by the worker. syncExec waits until the UI thread has cleared the paging
	 * state, restored the connection constraints, released the document, refreshed the shared
	 * connection through AdvLdapConnection.RefreshConnection and closed the dialog. If the refresh
	 * fails, the error is printed and the dialog still closes.
	 */
	public void closeForCancelled()
	{
		childShell.getDisplay().syncExec(
				new Runnable()
				{
					public void run()
					{
						searchResults=null;
						if(prc!=null)
							prc.setCookie(null);
						prc=null;
						advLdapBrowser.setConnectionConstraint();
						closeAll();
						try {
							AdvLdapConnection.RefreshConnection();
						} catch (Exception e) {
							e.printStackTrace();
						}
						close();
					}
				});
	}
}
