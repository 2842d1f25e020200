/*
 * Shows one X.509 certificate in a resizable JFace dialog with three tabs: General (subject and
 * issuer common names, validity dates, fixed purpose text), Details (a sortable, filterable
 * field/value table with a text area below it) and Certification Path (a two-level tree with a
 * validity status). The constructor stores the certificate; createDialogArea builds every widget
 * and the table filters; createButtonsForButtonBar then loads the detail rows, since JFace creates
 * the button bar after the dialog area. buttonPressed sends the extra "Copy to File" button to
 * saveFile, which writes DER or PEM bytes and reports failures through displayError.
 */
package com.britefen.cert.ui;

import com.cert.util.CBSecurity;
import com.cert.util.CertDetails;
import com.cert.util.CertificateDetailsContentProvider;
import com.cert.util.CertificateDetailsDO;
import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.ColumnViewerSorter;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Several helper listener, filter and sorter classes are constructed with this instance, so the
 * fields they receive (viewer, text area, shell) must be assigned before those helpers can act on
 * them.
 */
public class CertViewer extends Dialog {

	/**
	 * These labels become the Show combo items in the order of showOptions; index 0, ALL_OPTIONS,
	 * is selected when the dialog opens.
	 */
	public static String ALL_OPTIONS = "<All>";
	public static String VERSION1_ONLY = "Version 1 Fields Only";
	public static String EXTENSIONS_ONLY = "Extensions Only";
	public static String CRITICAL_EXTENSIONS_ONLY = "Critical Extensions Only";
	public static String PROPERTIES_ONLY = "Properties Only";
	
	/**
	 * parseDistinguishedName seeds each of these keys with "-", so looking up any of them never
	 * yields null even when the certificate lacks that attribute.
	 */
	private String [] distinguishedNameKeys = {"CN", "L", "ST", "O", "OU", "C", "STREET", "DC", "UID"};
	private String [] showOptions = { ALL_OPTIONS, VERSION1_ONLY, EXTENSIONS_ONLY, CRITICAL_EXTENSIONS_ONLY, PROPERTIES_ONLY };	

	private CCombo showCombo;
	private Text purposeText;
	private X509Certificate certificate;
	/**
	 * Package-private; created in createDialogArea but only given its input in
	 * createButtonsForButtonBar, so it is empty while the dialog area is being built.
	 */
	TableViewer detailsViewer;
	public ViewerFilter currentFilter;
	/**
	 * The parent shell passed to the constructor, not the dialog's own shell; it parents the save
	 * dialog, message boxes and error dialog.
	 */
	public Shell shell;
	public String certName;
	
	/**
	 * The cast throws ClassCastException for any Certificate that is not an X509Certificate, so
	 * callers must pass X.509 certificates only.
	 */
	public CertViewer(Shell parentShell, Certificate certificate, String certName) {
		super(parentShell);
		this.shell = parentShell;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.certificate = (X509Certificate) certificate;
		this.certName = certName;
	}
	
 	/**
 	 * Builds all three tabs in one pass; purposeText is created before the bold labels because
 	 * their font height is copied from its default font.
 	 */
 	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new FillLayout());
		
		Composite tabContainer = new Composite(container, SWT.NONE);
		FillLayout fl_tabContainer = new FillLayout();
		fl_tabContainer.marginWidth = 5;
		fl_tabContainer.marginHeight = 5;
		tabContainer.setLayout(fl_tabContainer);
		
		TabFolder tabFolder = new TabFolder(tabContainer, SWT.NONE);
		
		TabItem tbtmGeneral = new TabItem(tabFolder, SWT.NONE);
		tbtmGeneral.setText("General");
		
		Composite composite_1 = new Composite(tabFolder, SWT.NONE);
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.marginWidth = 0;
		gl_composite_1.marginHeight = 0;
		composite_1.setLayout(gl_composite_1);
		tbtmGeneral.setControl(composite_1);
		
		Composite composite_2 = new Composite(composite_1, SWT.BORDER);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		GridLayout gl_composite_2 = new GridLayout();
		gl_composite_2.marginHeight = 0;
		gl_composite_2.verticalSpacing = 0;
		gl_composite_2.horizontalSpacing = 0;
		gl_composite_2.marginWidth = 0;
		composite_2.setLayout(gl_composite_2);
		
		Composite composite_9 = new Composite(composite_2, SWT.NONE);
		composite_9.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_9.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridLayout gl_composite_9 = new GridLayout();
		gl_composite_9.numColumns = 2;
		gl_composite_9.marginTop = 5;
		composite_9.setLayout(gl_composite_9);
		
		Label lblCertifcateimage = new Label(composite_9, SWT.NONE);
		lblCertifcateimage.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_32x24.gif"));
		
		Label lblCertificateInformation = new Label(composite_9, SWT.NONE);
		lblCertificateInformation.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblCertificateInformation.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		GridData gd_lblCertificateInformation = new GridData(SWT.LEFT, SWT.BOTTOM, true, false);
		gd_lblCertificateInformation.widthHint = 327;
		gd_lblCertificateInformation.heightHint = 21;
		lblCertificateInformation.setLayoutData(gd_lblCertificateInformation);
		lblCertificateInformation.setText("Certificate Information");
		
		Label lblLabel = new Label(composite_9, SWT.SEPARATOR | SWT.HORIZONTAL);
		lblLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Composite composite_10 = new Composite(composite_2, SWT.NONE);
		composite_10.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_10.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridLayout gl_composite_10 = new GridLayout();
		gl_composite_10.horizontalSpacing = 0;
		gl_composite_10.marginWidth = 0;
		gl_composite_10.marginHeight = 0;
		composite_10.setLayout(gl_composite_10);
		
		Composite composite_11 = new Composite(composite_10, SWT.NONE);
		composite_11.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridLayout gl_composite_11 = new GridLayout();
		composite_11.setLayout(gl_composite_11);
		GridData gd_composite_11 = new GridData(SWT.FILL, SWT.TOP, true, true);
		gd_composite_11.widthHint = 380;
		composite_11.setLayoutData(gd_composite_11);
		
		Label lblThisCertificateIs = new Label(composite_11, SWT.WRAP);
		lblThisCertificateIs.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_lblThisCertificateIs = new GridData(SWT.LEFT, SWT.FILL, true, true);
		gd_lblThisCertificateIs.widthHint = 366;
		lblThisCertificateIs.setLayoutData(gd_lblThisCertificateIs);
		lblThisCertificateIs.setText("This certificate is intended for the following purpose(s):");
		
		purposeText = new Text(composite_11, SWT.NONE);
		purposeText.setEditable(false);
		purposeText.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Taking the height from purposeText's first FontData keeps the bold labels the same size
		// as the normal text on each platform.
		lblThisCertificateIs.setFont(SWTResourceManager.getFont("", purposeText.getFont().getFontData()[0].getHeight(), SWT.BOLD));
		
		GridData gd_text = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 2);
		gd_text.heightHint = 70;
		purposeText.setLayoutData(gd_text);
		// The purpose text is a fixed string; nothing from the certificate's extensions is read to
		// produce it.
		purposeText.setText("1) Ensures the identity of a remote computer");
		
		Label lblRefertoThe = new Label(composite_11, SWT.NONE);
		lblRefertoThe.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		lblRefertoThe.setText("* Refer to the certification authority's statement for details.");
		
		// filters applied to the details viewer by the option chosen in the details tab
		final ViewerFilter version1Filter = new ViewerFilter() {
			// Keeps only rows whose type equals CertificateDetailsDO.VERSION1; a row with a null
			// type would throw here, because equals is called on the row's value.
			public boolean select(Viewer arg0, Object arg1, Object arg2) {
				String type = ((CertificateDetailsDO)arg2).type;
				if(type.equals(CertificateDetailsDO.VERSION1))
					return true;
				else
					return false;
				
			}
		};
		
		// All four filters are created once and handed to the Show combo listener, which receives
		// no other filter objects.
		final ViewerFilter extensionsFilter = new CertViewerExtensionsFilter(this);
		
		final ViewerFilter criticalExtensionsFilter = new CertViewerCriticalExtensionsFilter(this);
		
		final ViewerFilter propertiesFilter = new CertViewerPropertiesFilter(this);
		
		// Both maps hold "-" for absent keys, so a certificate with no CN in its subject shows "-"
		// after "Issued to:".
		Map subjectHashMap = parseDistinguishedName(certificate.getSubjectX500Principal());
		Map issuerHashMap = parseDistinguishedName(certificate.getIssuerX500Principal());
		// Pattern gives abbreviated weekday, abbreviated month, unpadded day and four-digit year
		// in the default locale; no time of day is shown.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
		
		// notBefore and notAfter are joined with "   To   ", so the label reads start date, the
		// word To, then end date.
		String validity = dateFormat.format(certificate.getNotBefore()) + "   To   "+
		dateFormat.format(certificate.getNotAfter());
		
		
		Label lblLabel_1 = new Label(composite_10, SWT.SEPARATOR | SWT.HORIZONTAL);
		lblLabel_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		lblLabel_1.setText("");
		
		Composite composite_12 = new Composite(composite_10, SWT.NONE);
		composite_12.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridData gd_composite_12 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite_12.heightHint = 174;
		composite_12.setLayoutData(gd_composite_12);
		GridLayout gl_composite_12 = new GridLayout();
		gl_composite_12.numColumns = 2;
		composite_12.setLayout(gl_composite_12);
		
		Label lblIssuedTo = new Label(composite_12, SWT.NONE);
		lblIssuedTo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblIssuedTo.setFont(SWTResourceManager.getFont("", purposeText.getFont().getFontData()[0].getHeight(), SWT.BOLD));
		lblIssuedTo.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));
		lblIssuedTo.setText("Issued to:");
		
		Label subjectLabel = new Label(composite_12, SWT.WRAP);
		subjectLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		subjectLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		// CN is always present in the map because of the seeding, so this cast never receives a
		// missing key.
		subjectLabel.setText((String) subjectHashMap.get("CN"));
		
		Label lblIssuedBy = new Label(composite_12, SWT.NONE);
		lblIssuedBy.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblIssuedBy.setFont(SWTResourceManager.getFont("", purposeText.getFont().getFontData()[0].getHeight(), SWT.BOLD));
		lblIssuedBy.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));
		lblIssuedBy.setText("Issued by:");
		
		Label issuedByLabel = new Label(composite_12, SWT.WRAP);
		issuedByLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		issuedByLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		issuedByLabel.setText((String) issuerHashMap.get("CN"));
		
		Label lblValidFrom = new Label(composite_12, SWT.NONE);
		lblValidFrom.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblValidFrom.setFont(SWTResourceManager.getFont("", purposeText.getFont().getFontData()[0].getHeight(), SWT.BOLD));
		GridData gd_lblValidFrom = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_lblValidFrom.widthHint = 67;
		lblValidFrom.setLayoutData(gd_lblValidFrom);
		lblValidFrom.setText("Valid From:");
		
		Label lblFromDateTo = new Label(composite_12, SWT.WRAP);
		lblFromDateTo.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		lblFromDateTo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		lblFromDateTo.setText(validity);
		
		TabItem tbtmDetails = new TabItem(tabFolder, SWT.NONE);
		tbtmDetails.setText("Details");
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new GridLayout());
		tbtmDetails.setControl(composite);
		
		Composite composite_8_2 = new Composite(composite, SWT.NONE);
		composite_8_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite_8_2 = new GridLayout();
		gl_composite_8_2.horizontalSpacing = 0;
		gl_composite_8_2.marginWidth = 0;
		gl_composite_8_2.marginHeight = 0;
		composite_8_2.setLayout(gl_composite_8_2);
		
		Composite composite_7_3 = new Composite(composite_8_2, SWT.NONE);
		composite_7_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite_7_3 = new GridLayout();
		gl_composite_7_3.marginWidth = 0;
		gl_composite_7_3.horizontalSpacing = 0;
		gl_composite_7_3.marginHeight = 0;
		composite_7_3.setLayout(gl_composite_7_3);
		
		Composite composite_8_3 = new Composite(composite_7_3, SWT.NONE);
		composite_8_3.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		GridLayout gl_composite_8_3 = new GridLayout();
		gl_composite_8_3.numColumns = 2;
		gl_composite_8_3.marginWidth = 0;
		composite_8_3.setLayout(gl_composite_8_3);
		
		Label lblShow = new Label(composite_8_3, SWT.NONE);
		lblShow.setText("Show: ");
		
		showCombo = new CCombo(composite_8_3, SWT.BORDER);
		showCombo.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		showCombo.setBackground(SWTResourceManager.getColor(255, 255, 255));
		showCombo.setBackground(SWTResourceManager.getColor(255, 255, 255));
		showCombo.setEditable(false);
		showCombo.setEditable(false);
		// The listener gets the four filters built above; whichever filter it applies depends on
		// the combo selection.
		showCombo.addSelectionListener(new CertViewerShowComboListener(this, version1Filter, extensionsFilter, criticalExtensionsFilter, propertiesFilter));
		showCombo.setData("newKey", null);
		showCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		showCombo.setItems(showOptions);
		// SWT's select does not fire selection events, so the listener is not called here and the
		// table starts with no filter.
		showCombo.select(0);
		
		Composite composite_14_2 = new Composite(composite_7_3, SWT.NONE);
		composite_14_2.setLayout(new FillLayout());
		GridData gd_composite_14_2 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite_14_2.heightHint = 184;
		composite_14_2.setLayoutData(gd_composite_14_2);
		composite_14_2.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Full-row selection lets a click anywhere in a row select it; the selection listener is
		// attached before any rows exist.
		detailsViewer = new TableViewer(composite_14_2, SWT.FULL_SELECTION | SWT.BORDER);
		detailsViewer.addSelectionChangedListener(new CertViewerDetailsSelectionListener(this));
		// Columns must be created before setTableColumnWidth, because the resize handling indexes
		// columns 0 and 1 directly.
		setTableViewer(detailsViewer);
		setTableColumnWidth(composite_14_2, detailsViewer.getTable());
		
		Composite composite_14_1 = new Composite(composite_8_2, SWT.NONE);
		composite_14_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_14_1 = new GridLayout();
		gl_composite_14_1.marginTop = 5;
		gl_composite_14_1.marginWidth = 0;
		gl_composite_14_1.marginHeight = 0;
		gl_composite_14_1.horizontalSpacing = 0;
		gl_composite_14_1.verticalSpacing = 9;
		composite_14_1.setLayout(gl_composite_14_1);
		
		Label certDetailsListLabel = new Label(composite_14_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		certDetailsListLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		certDetailsListLabel.setText("Label");
		
		// detailsText is assigned only here, after the viewer's selection listener is registered;
		// the table has no rows until createButtonsForButtonBar, so no selection can happen before
		// this field is set.
		detailsText = new Text(composite_14_1, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
		detailsText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		detailsText.setEditable(false);
		GridData gd_text_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_1.heightHint = 95;
		detailsText.setLayoutData(gd_text_1);
		
		TabItem tbtmCertificationPath = new TabItem(tabFolder, SWT.NONE);
		tbtmCertificationPath.setText("Certification Path");
		
		Composite composite_3 = new Composite(tabFolder, SWT.NONE);
		FillLayout fl_composite_3 = new FillLayout();
		fl_composite_3.marginWidth = 5;
		fl_composite_3.marginHeight = 5;
		composite_3.setLayout(fl_composite_3);
		tbtmCertificationPath.setControl(composite_3);
		
		Composite composite_6 = new Composite(composite_3, SWT.NONE);
		GridLayout gl_composite_6 = new GridLayout();
		gl_composite_6.marginWidth = 0;
		gl_composite_6.marginHeight = 0;
		gl_composite_6.horizontalSpacing = 0;
		composite_6.setLayout(gl_composite_6);
		
		Composite composite_7 = new Composite(composite_6, SWT.NONE);
		GridData gd_composite_7 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite_7.heightHint = 235;
		composite_7.setLayoutData(gd_composite_7);
		GridLayout gl_composite_7 = new GridLayout();
		gl_composite_7.marginWidth = 0;
		gl_composite_7.horizontalSpacing = 0;
		gl_composite_7.marginHeight = 0;
		composite_7.setLayout(gl_composite_7);
		
		Group certPathGroup = new Group(composite_7, SWT.NONE);
		certPathGroup.setText("Certification Path");
		GridData gd_certPathGroup = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_certPathGroup.heightHint = 343;
		certPathGroup.setLayoutData(gd_certPathGroup);
		FillLayout fl_certPathGroup = new FillLayout();
		fl_certPathGroup.marginWidth = 5;
		fl_certPathGroup.marginHeight = 5;
		certPathGroup.setLayout(fl_certPathGroup);
		
		Composite composite_8 = new Composite(certPathGroup, SWT.NONE);
		composite_8.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		composite_8.setLayout(new FillLayout());
		 
		// Held in a field, but only filled within this method.
		certPathTree = new Tree(composite_8, SWT.BORDER);
		
		// The tree always has exactly two levels, issuer above subject, whatever the certificate's
		// real chain length.
		TreeItem currentPathItem = new TreeItem(certPathTree, SWT.NONE);
		currentPathItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
		
		TreeItem treeItem_1 = new TreeItem(currentPathItem, SWT.NONE);
		treeItem_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
		
		currentPathItem.setExpanded(true);
		
		//we will set the name of the certificate based on subject of the certificate
		String mostSignificantName = getMostSignificantName(certificate.getSubjectX500Principal().getName());
		String issuer = (String) issuerHashMap.get("CN");
		
		Composite composite_5 = new Composite(composite_6, SWT.NULL);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite_5 = new GridLayout();
		gl_composite_5.marginTop = 5;
		gl_composite_5.marginWidth = 0;
		gl_composite_5.horizontalSpacing = 0;
		gl_composite_5.marginHeight = 0;
		gl_composite_5.verticalSpacing = 9;
		composite_5.setLayout(gl_composite_5);
		
		Label lblCertificateStatus = new Label(composite_5, SWT.NONE);
		lblCertificateStatus.setText("Certificate Status:");
		
		certStatusText = new Text(composite_5, SWT.BORDER);
		certStatusText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		certStatusText.setEditable(false);
		GridData gd_certStatusText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_certStatusText.heightHint = 62;
		certStatusText.setLayoutData(gd_certStatusText);
		
		// Item texts are set after both items exist; the issuer text is the bare CN value while
		// the child text keeps its "CN=" prefix.
		currentPathItem.setText(issuer);
		treeItem_1.setText(mostSignificantName);
		
		// checkValidity compares against the current clock; each of the two exception types maps
		// to its own status message, and no exception means OK.
		try {
			certificate.checkValidity();
			certStatusText.setText("This certificate is OK");
		} catch(CertificateExpiredException ee) {
			certStatusText.setText("This certificate is expired");
		} catch(CertificateNotYetValidException ee) {
			certStatusText.setText("This certificate is not yet valid");
		}
		
		return container;
	}

	/**
	 * 11017 is the custom id that buttonPressed checks for; both places must use the same number.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, 11017, "Copy to File", false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		// Input is set here because JFace builds the dialog area before the button bar, so
		// detailsViewer exists by now; the rows come from CertDetails.
		detailsViewer.setInput(new CertDetails().returnCertDetailsList(certificate));
	}

	/**
	 * A fixed starting size chosen by the platform flag; the shell stays resizable from the
	 * constructor's style bits.
	 */
	protected Point getInitialSize() {
		if(AdvLdapMainApp.windowsPlatform)
		return new Point(409, 483);
		else
		return new Point(509, 583);	
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Certificate");
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
	}

	private Text certStatusText;
	private Tree certPathTree;
	Text detailsText;

	/**
	 * The listener is given this dialog, the composite and the table; column widths are only
	 * adjusted when the composite is resized.
	 */
	public void setTableColumnWidth(final Composite parent, final Table table) {
		parent.addControlListener(new CertViewerTableResizeListener(this, parent, table));
	}

	/**
	 * Splits the client width minus the table's trim evenly between the two columns: width 400
	 * with trim 4 leaves 396, so each column gets 198; with an odd remainder integer division
	 * drops one pixel. The table is then sized to the whole client area.
	 */
	public void controlResized2(Composite parent, Table table) {
		Rectangle area = parent.getClientArea();
		Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		int alreadySwtDeterminedSize = area.width  - table.computeTrim(0,0,0,0).width;
		int height = area.height;
		
		Point tableScrollBars = table.getSize();
		
		int headerHeight = table.getHeaderHeight();
		table.getColumn(0).setWidth(alreadySwtDeterminedSize / 2);
		table.getColumn(1).setWidth(alreadySwtDeterminedSize / 2);
		table.setSize(area.width, area.height);
	}

	/**
	 * Sets the content provider and two movable columns, Field and Value, each with its own label
	 * provider and sorter.
	 */
	private void setTableViewer(TableViewer viewer) {
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(false);
		viewer.setContentProvider(new CertificateDetailsContentProvider());
		
		TableViewerColumn fieldTableViewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		fieldTableViewerColumn.getColumn().setText("Field");
		fieldTableViewerColumn.getColumn().setMoveable(true);
		
		fieldTableViewerColumn.setLabelProvider(new CertViewerFieldLabelProvider(this));
		
		// The sorter instance is not stored; constructing it with this viewer and column is all
		// that happens here.
		new CertViewerFieldSorter(this, viewer, fieldTableViewerColumn);
		
		TableViewerColumn tableViewerColumn = new TableViewerColumn(viewer, SWT.NONE);
		tableViewerColumn.getColumn().setText("Value");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
			// Shows the row's value field as-is; a null value reaches the label provider
			// unchanged.
			return ((CertificateDetailsDO)element).value;
			}
		});
		
		// As with the Field sorter, the instance is not kept; only its construction with the
		// viewer and column happens here.
		new ColumnViewerSorter(viewer, tableViewerColumn) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				int result = 0;
				CertificateDetailsDO detailsNode1 = (CertificateDetailsDO) e1;
				CertificateDetailsDO detailsNode2= (CertificateDetailsDO) e2;
				String value1 = detailsNode1.value;
				String value2 = detailsNode2.value;
				// Case-insensitive, so "abc" sorts before "ABD"; a null value in either row would
				// throw here.
				result = value1.compareToIgnoreCase(value2);
			
				return result;
			}
		};
	}
		
	/**
	 * Returns the first comma-separated token, or null for an empty string. Escaped commas are not
	 * honoured: "CN=a\,b,O=x" yields "CN=a\".
	 */
	public static String getMostSignificantName(String name) {
		StringTokenizer st = new StringTokenizer(name, ",");
		String result = null;
		if(st.hasMoreTokens())
			result = st.nextToken();
		return result;
	}
	
	/**
	 * Does nothing once the parent shell is disposed; syncExec runs the dialog on the UI thread
	 * and blocks the caller until it is closed.
	 */
	public void displayError(final Exception e, final String title, final String message) {
		if(!shell.isDisposed())
		{
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					// The status carries the localized message and wraps e.toString() in a new
					// Exception as its details, under the plugin id "Plug12".
					Status status = new Status(Status.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(shell, title, message, status);
				}
			});
		}
	}
	
	/**
	 * Shows a save dialog, picks the encoding from the chosen extension, asks before overwriting,
	 * writes the bytes and reports success or failure.
	 */
	public void saveFile(String certName) {
		FileDialog dlg = new FileDialog(shell, SWT.SAVE);
		dlg.setText("Save"); 
		String[] filterNames = new String[] {"Certificate File(*.der)", "Certificate File(*.pem)", "All Files (*.*)"};
		String[] filterExtensions = new String[] {"*.der", "*.pem", "*.*"};
		dlg.setFilterNames(filterNames);
		dlg.setFilterExtensions(filterExtensions);
		
		// Prefills the file name with the name passed to the constructor when there is one.
		if(certName != null)
			dlg.setFileName(certName);
		
		// open returns null when the user cancels, in which case nothing is written.
		String result = dlg.open();
		if(result != null) {
			FileOutputStream fos = null;
			try { 
				// the certificate bytes are DER encoded; a .pem target gets them PEM encoded
				byte [] data = certificate.getEncoded();
				// The check ignores case: "c.PEM" gets PEM bytes, "c.der" keeps DER, and any other
				// name gets ".der" appended, so "mycert" becomes "mycert.der" and "a.txt" becomes
				// "a.txt.der".
				if(result.toLowerCase().endsWith(".pem"))
					data = CBSecurity.convertToPEMCertificate(data);
				else if(!result.toLowerCase().endsWith(".der"))
					result += ".der";
				
				File f = new File(result);
				// The overwrite question is asked before the stream is opened, so answering No
				// leaves the existing file untouched.
				if (f.exists()) {
					MessageBox box = new MessageBox(shell, SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
					box.setText("overwrite?");
					box.setMessage("File exists, do you want to overwrite?");
					int buttonID = box.open();
					switch (buttonID) {
						case SWT.NO:
						case SWT.CANCEL:
							return;
					}
				}
				
				fos = new FileOutputStream(f);
				fos.write(data);
				
				// The success box appears before the stream is closed, so it is shown once the
				// write call has returned.
				MessageBox box = new MessageBox(shell, SWT.CENTER | SWT.ICON_WORKING | SWT.OK);
				box.setText("Save File");
				box.setMessage("Certificate saved successfully");
				box.open();
				
				fos.close();
				// Nulling the stream after closing it stops the finally block from closing it a
				// second time.
				fos = null;
			} catch (Exception e) {
				// Any failure, including PEM conversion or the write, is shown in an error dialog
				// instead of being thrown to the caller.
				displayError(e, "Error occured while saving certificate", e.getMessage());
			} finally {
				// Closes the stream only when an exception left it open; errors from that close
				// are ignored.
				if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}
}

	/**
	 * Seeds every known key with "-", then overwrites or adds one entry per RDN, keyed by its
	 * upper-cased type. LdapName lists RDNs rightmost first, so for "CN=a,OU=x,OU=y" the OU entry
	 * ends as "x": the leftmost duplicate wins. Types outside the key list are added as well.
	 */
	private Map parseDistinguishedName(X500Principal principal){
		Map hashMap = new HashMap();
		for(String currentString: distinguishedNameKeys)
		hashMap.put(currentString, "-");
		
		try
		{
			String dnName = principal.getName();
			LdapName ln = new LdapName(dnName);
		    for (Rdn rdn: ln.getRdns())
		    	hashMap.put((rdn.getType()).toUpperCase(), rdn.getValue().toString());
			
		    return hashMap;
		} catch(NamingException e){
			// show the parse error in place of the common name
			hashMap.put("CN", e.getMessage());
		}
		
		return hashMap;
	}

	/**
	 * The Copy to File button saves and leaves the dialog open; every other id goes to the default
	 * handling, which closes the dialog for OK and Cancel.
	 */
	protected void buttonPressed(int buttonId) {
		if(buttonId == 11017)
			saveFile(certName);
		else
			super.buttonPressed(buttonId);
	}
	
	/**
	 * Simply returns whatever the default close returns.
	 */
	public boolean close() {
		return super.close();
	}
 
}
