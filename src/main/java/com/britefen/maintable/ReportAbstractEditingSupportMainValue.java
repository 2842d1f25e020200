/*
 * Supplies cell editors for one report column whose rows are ReportsDO objects, choosing each
 * editor from the value-editor name configured for the LDAP attribute behind that column.
 * getCellEditor finds the row's attribute entry whose reporting name equals the column name, asks
 * the browser which editor name is set for that attribute on the current connection, and maps that
 * name to an editor instance parented on the table. Reading a row's value is left to the inherited
 * abstract getValue and writing to doSetValue, both supplied by subclasses; setValue then redraws
 * the row.
 */
package com.britefen.maintable;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.thirdparty.valueeditor.ADDateTimeValueEditor;
import com.britefen.thirdparty.valueeditor.CComboBoxCellEditor;
import com.britefen.thirdparty.valueeditor.CDateTimeValueEditor;
import com.britefen.thirdparty.valueeditor.CertificateValueEditor;
import com.britefen.thirdparty.valueeditor.DNValueEditor;
import com.britefen.thirdparty.valueeditor.GroupTypeEditor;
import com.britefen.thirdparty.valueeditor.GuidValueEditor;
import com.britefen.thirdparty.valueeditor.HexValueEditor;
import com.britefen.thirdparty.valueeditor.ImageValueEditor;
import com.britefen.thirdparty.valueeditor.IntegerValueEditor;
import com.britefen.thirdparty.valueeditor.Nano100NumberEditor;
import com.britefen.thirdparty.valueeditor.PasswordValueEditor;
import com.britefen.thirdparty.valueeditor.PrimaryGroupIdEditor;
import com.britefen.thirdparty.valueeditor.PwdPropertiesValueEditor;
import com.britefen.thirdparty.valueeditor.SamAccountTypeEditor;
import com.britefen.thirdparty.valueeditor.SambaAcctFlagEditor;
import com.britefen.thirdparty.valueeditor.SidValueEditor;
import com.britefen.thirdparty.valueeditor.UnixDateTimeValueEditor;
import com.britefen.thirdparty.valueeditor.UserAccountControlValueEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;

public abstract class ReportAbstractEditingSupportMainValue extends EditingSupport {

	/**
	 * Each editor field holds one instance that is reused for every row of this column.
	 */
	private CellEditor textEditor;

	private CellEditor passwordTextEditor;

	private CellEditor booleanEditor;

	private CellEditor passwordEditor;

	private CellEditor generalizedTimeEditor;

	private CellEditor checkboxEditor;

	private CellEditor adTimeEditor;

	private AdvLdapBrowser browser;

	private CellEditor userAccountControlEditor;

	private CellEditor sambaAcctFlagEditor;

	private CellEditor samAccountTypeEditor;

	private CellEditor groupTypeEditor;

	private CellEditor nano100Editor;

	private CellEditor unixDateTimeEditor;

	private CellEditor primaryGroupIdEditor;

	private CellEditor pwdPropertiesEditor;

	private CellEditor imageEditor;

	private CellEditor hexEditor;

	private CellEditor sidEditor;

	private CellEditor guidEditor;

	private CellEditor certificateEditor;

	private CellEditor integerEditor;

	private CellEditor dnEditor;

	/**
	 * Parent table for every editor, including those created later in getCellEditor.
	 */
	private TableViewer tableViewer;

	/**
	 * Either SWT.BORDER or SWT.NONE, read from the edit-border setting once in the constructor, so
	 * editors created later still use the value captured then.
	 */
	private int style;
	/**
	 * The column's reporting name, matched against each row entry's reportingAttribute and used as
	 * the lookup key when no entry matches.
	 */
	private String attributeName;

	/**
	 * The editors listed here are created eagerly, all on the viewer's table with the chosen
	 * style.
	 */
	public ReportAbstractEditingSupportMainValue(final TableViewer tableViewer, final AdvLdapBrowser cBrowser, String attributeName) {
		super(tableViewer);
		this.tableViewer = tableViewer;
		this.browser = cBrowser;
		this.attributeName = attributeName;

		if (ReadWriteFileSingleton.getEditBorder()) {
			style = SWT.BORDER;
		} else {
			style = SWT.NONE;
		}

		textEditor = new TextCellEditor(tableViewer.getTable(), style);
		ColorCellEditor2 colorEditor = new ColorCellEditor2(tableViewer.getTable(), style);
		// Combo choices are an empty entry first, then TRUE and FALSE.
		String[] writeBoolean = {"", "TRUE", "FALSE"};
		// Adding SWT.PASSWORD to the style makes the text field mask what is typed.
		passwordTextEditor = new TextCellEditor(tableViewer.getTable(), style | SWT.PASSWORD);
		// This combo always gets SWT.BORDER, whatever the edit-border setting says.
		booleanEditor = new CComboBoxCellEditor(tableViewer.getTable(), writeBoolean, SWT.BORDER);
		checkboxEditor = new CheckboxCellEditor(tableViewer.getTable(), style);
		passwordEditor = new PasswordValueEditor(tableViewer.getTable(), style);
		generalizedTimeEditor = new CDateTimeValueEditor(tableViewer.getTable(), style);
		adTimeEditor = new ADDateTimeValueEditor(tableViewer.getTable(), style);
		userAccountControlEditor = new UserAccountControlValueEditor(tableViewer.getTable(), style);
		sambaAcctFlagEditor = new SambaAcctFlagEditor(tableViewer.getTable(), style);
		samAccountTypeEditor = new SamAccountTypeEditor(tableViewer.getTable(), style);
		groupTypeEditor = new GroupTypeEditor(tableViewer.getTable(), style);
		nano100Editor = new Nano100NumberEditor(tableViewer.getTable(), style);
		primaryGroupIdEditor = new PrimaryGroupIdEditor(tableViewer.getTable(), style);

		pwdPropertiesEditor = new PwdPropertiesValueEditor(tableViewer.getTable(), style);
		unixDateTimeEditor = new UnixDateTimeValueEditor(tableViewer.getTable(), style);

	}

	/**
	 * Called for the cell about to be edited; the element must be a ReportsDO, otherwise the cast
	 * throws ClassCastException.
	 */
	@Override
	protected CellEditor getCellEditor(final Object element) {
		String attrValue = null;
		ReportsDO reportElement = (ReportsDO) element;
		AdvLdapAttribute[] advLdapAttributeArray = reportElement.getAdvLdapAttributeArray();

		// The loop does not stop at a match, so with duplicate reporting names the last matching
		// entry wins; a null reportingAttribute in any entry throws NullPointerException.
		for (int xx = 0; xx < advLdapAttributeArray.length; xx++) {
			if (advLdapAttributeArray[xx].reportingAttribute.equals(this.attributeName)) {
				
				// That entry's attribute name becomes the key for the editor lookup.
				attrValue = advLdapAttributeArray[xx].attribute;
				
			}
		}

		String valueEditor = null;

		// With no matching entry, the column name itself is the lookup key; in both branches the
		// connection name comes from the application's current browser, not from the browser
		// passed to the constructor.
		if (attrValue == null) {
			valueEditor = (browser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			
		} else {
			valueEditor = (browser.getValueEditors(attrValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			
		}

		// Names are compared exactly, including case and spaces, and a null result from
		// getValueEditors throws here. For example, "Integer Editor" returns integerEditor, which
		// is created on the first such call and reused after.
		if (valueEditor.equals("Password Editor")) {
			return passwordEditor;
		} else if (valueEditor.equals("Image Editor")) {

			// The image, hex, SID, GUID, certificate, integer and DN editors are built on
			// first use and then shared.
			if (imageEditor == null) {
				imageEditor = new ImageValueEditor(tableViewer.getTable(), style, 4);
			}
			return imageEditor;
		}

		else if (valueEditor.equals("File/Hex Dialog")) {

			if (hexEditor == null) {
				hexEditor = new HexValueEditor(tableViewer.getTable(), style);
			}
			return hexEditor;
		} else if (valueEditor.equals("AD SID Editor")) {

			if (sidEditor == null) {
				sidEditor = new SidValueEditor(tableViewer.getTable(), style);
			}
			return sidEditor;
		} else if (valueEditor.equals("AD GUID Editor")) {

			if (guidEditor == null) {
				guidEditor = new GuidValueEditor(tableViewer.getTable(), style);
			}
			return guidEditor;
		} else if (valueEditor.equals("Certificate Editor")) {

			if (certificateEditor == null) {
				certificateEditor = new CertificateValueEditor(tableViewer.getTable(), style);
			}
			return certificateEditor;
		} else if (valueEditor.equals("Generalized Time Editor")) {

			return generalizedTimeEditor;
		} else if (valueEditor.equals("Integer Editor")) {
			if (integerEditor == null) {
				integerEditor = new IntegerValueEditor(tableViewer.getTable(), style);
			}
			return integerEditor;
		} else if (valueEditor.equals("DN Editor")) {
			if (dnEditor == null) {
				dnEditor = new DNValueEditor(tableViewer.getTable(), style);
			}
			return dnEditor;
		} else if (valueEditor.equals("Boolean Editor")) {
			return booleanEditor;
		} else if (valueEditor.equals("AD Time Editor")) {
			return adTimeEditor;
		} else if (valueEditor.equals("AD UserAccountControl Editor")) {
			return userAccountControlEditor;
		} else if (valueEditor.equals("AD SAMAccountType Editor")) {
			return samAccountTypeEditor;
		} else if (valueEditor.equals("Check Box Editor")) {

			return checkboxEditor;
		} else if (valueEditor.equals("Password Text Editor")) {
			return passwordTextEditor;
		} else if (valueEditor.equals("Group Type Editor")) {
			return groupTypeEditor;
		} else if (valueEditor.equals("Nano 100 Editor")) {
			return nano100Editor;
		} else if (valueEditor.equals("Primary Group Id Editor")) {
			return primaryGroupIdEditor;
		} else if (valueEditor.equals("Password Properties Editor")) {
			return pwdPropertiesEditor;
		} else if (valueEditor.equals("Samba Account Flags")) {
			return sambaAcctFlagEditor;
		} else if (valueEditor.equals("Unix Time Editor")) {
			return unixDateTimeEditor;

		}

		// Any other name, including an empty one, gets the plain text editor.
		return textEditor;
	}

	/**
	 * Every cell of this column is editable, whatever the row.
	 */
	@Override
	protected boolean canEdit(final Object element) {
		return true;
	}

	/**
	 * The subclass stores the edited value into the row element.
	 */
	protected abstract void doSetValue(Object element, Object value);

	/**
	 * After storing, update with null properties makes the viewer refresh every label of that row.
	 */
	@Override
	protected void setValue(final Object element, final Object value) {
		this.doSetValue(element, value);
		getViewer().update(element, null);
	}

	/**
	 * Loads the editor with the row's current value from the subclass getValue; because editors
	 * are shared, this replaces whatever an earlier row left in it.
	 */
	@Override
	protected void initializeCellEditorValue(final CellEditor cellEditor, final ViewerCell cell) {
		
		cellEditor.setValue(getValue(cell.getElement()));

	}

}
