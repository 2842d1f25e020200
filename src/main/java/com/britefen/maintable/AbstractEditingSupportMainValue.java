/*
 * Supplies the cell editor for each row of a table's value column, chosen from an editor name that
 * the browser returns for the row's attribute and the current connection. The constructor builds
 * most editors once, with a border style taken from a stored setting. Image, hex, SID, GUID,
 * certificate, integer and DN editors are built on first request and kept in their fields.
 * Subclasses supply getValue and doSetValue, and setValue refreshes the edited row afterwards.
 */
package com.britefen.maintable;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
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

/**
 * This class was created to support main table value editing
 *
 */
public abstract class AbstractEditingSupportMainValue  extends EditingSupport {

	/**
	 * Fallback editor, returned whenever the editor name matches none of the fixed strings in
	 * getCellEditor.
	 */
	private CellEditor defaultEditor;	
	private CellEditor passwordTextEditor;		
	private CellEditor booleanEditor;
	private CellEditor passwordEditor;
	private CellEditor generalizedTimeEditor;
	private CellEditor checkBoxEditor;
	private CellEditor adTimeEditor;
	private AdvLdapBrowser browser;
	private CellEditor userAccountControlEditor;
	private CellEditor sambaAcctFlagEditor;
	private CellEditor samAccountTypeEditor;
	private CellEditor groupTypeEditor;
	private CellEditor nano100Editor;
	private CellEditor unixTimeEditor;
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
	 * Kept so that editors built later can be parented to the same table as those built in the
	 * constructor.
	 */
	private TableViewer tableViewer;	
	/**
	 * Either SWT.BORDER or 0, and passed to every editor built here except the boolean combo.
	 */
	private int borderStyle;
	
	/**
	 * Constructor
	 * 
	 * @param tableViewer
	 * @param browser
	 */
	public AbstractEditingSupportMainValue(TableViewer tableViewer, AdvLdapBrowser browser) {
		super(tableViewer);
		
		this.tableViewer = tableViewer;
		
		this.browser = browser;
		
		// Read only at construction, so a later change to the setting does not affect editors that
		// already exist.
		if (ReadWriteFileSingleton.getEditBorder()) {
			borderStyle = SWT.BORDER;
		} else {
			borderStyle = 0;
		}
		
		defaultEditor = new TextCellEditor(tableViewer.getTable(), borderStyle);
		new ColorCellEditor2(tableViewer.getTable(), borderStyle);
		
		//values for the boolean editor
		String[] boolValues = {"", "TRUE", "FALSE"};
		// Adding SWT.PASSWORD to the border style masks the typed characters in this plain text
		// editor.
		passwordTextEditor = new TextCellEditor(tableViewer.getTable(), borderStyle | SWT.PASSWORD);
		// Offers an empty choice as well as TRUE and FALSE, and always uses SWT.BORDER whatever
		// the setting is.
		booleanEditor = new CComboBoxCellEditor(tableViewer.getTable(), boolValues, SWT.BORDER);
		checkBoxEditor = new CheckboxCellEditor(tableViewer.getTable(), borderStyle);
		passwordEditor = new PasswordValueEditor(tableViewer.getTable(), borderStyle);
		generalizedTimeEditor = new CDateTimeValueEditor(tableViewer.getTable(), borderStyle);
		adTimeEditor = new ADDateTimeValueEditor(tableViewer.getTable(), borderStyle);
		userAccountControlEditor = new UserAccountControlValueEditor(tableViewer.getTable(), borderStyle);
		sambaAcctFlagEditor = new SambaAcctFlagEditor(tableViewer.getTable(), borderStyle);
		samAccountTypeEditor = new SamAccountTypeEditor(tableViewer.getTable(), borderStyle);
		groupTypeEditor = new GroupTypeEditor(tableViewer.getTable(), borderStyle);
		nano100Editor = new Nano100NumberEditor(tableViewer.getTable(), borderStyle);
		primaryGroupIdEditor = new PrimaryGroupIdEditor(tableViewer.getTable(), borderStyle);
		pwdPropertiesEditor = new PwdPropertiesValueEditor(tableViewer.getTable(), borderStyle);
		unixTimeEditor = new UnixDateTimeValueEditor(tableViewer.getTable(), borderStyle);
		
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
						
		// Assumes every element in the viewer is an AdvLdapAttribute; an element of any other type
		// throws ClassCastException here.
		String attributeName = ((AdvLdapAttribute) element).attribute;
		
		// The connection name comes from the application's current browser, while the lookup is
		// made on the browser passed to the constructor. A null result makes the first equals call
		// below throw NullPointerException.
		String attributeType = browser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);			
		
		// Matching is exact and case-sensitive, and any unlisted name, including an empty one,
		// reaches defaultEditor. For example, "Boolean Editor" returns booleanEditor, but "boolean
		// editor" returns defaultEditor.
		if (attributeType.equals("Password Editor")) {

			return passwordEditor;
			
		} else if (attributeType.equals("Image Editor")) {

			// Image, hex, SID, GUID, certificate, integer and DN editors are built on first use and
			// then reused, like the others, which are built once in the constructor.
			if (imageEditor == null) imageEditor = new ImageValueEditor(tableViewer.getTable(), borderStyle, 4);
			return imageEditor;
			
		} else if (attributeType.equals("File/Hex Dialog")) {
			
			if (hexEditor == null) hexEditor = new HexValueEditor(tableViewer.getTable(), borderStyle);
			return hexEditor;
			
		} else if (attributeType.equals("AD SID Editor")) {
			
			if (sidEditor == null) sidEditor = new SidValueEditor(tableViewer.getTable(), borderStyle);
			return sidEditor;
			
		} else if (attributeType.equals("AD GUID Editor")) {
			
			if (guidEditor == null) guidEditor = new GuidValueEditor(tableViewer.getTable(), borderStyle);
			return guidEditor;
			
		} else if (attributeType.equals("Certificate Editor")) {
			
			if (certificateEditor == null) certificateEditor = new CertificateValueEditor(tableViewer.getTable(), borderStyle);
			return certificateEditor;
			
		} else if (attributeType.equals("Generalized Time Editor")) {
			
			return generalizedTimeEditor;			
			
		} else if (attributeType.equals("Integer Editor")) {
			
			if (integerEditor == null) integerEditor = new IntegerValueEditor(tableViewer.getTable(), borderStyle);
			return integerEditor;
			
		} else if (attributeType.equals("DN Editor")) {
			
			if (dnEditor == null) dnEditor = new DNValueEditor(tableViewer.getTable(), borderStyle);
			return dnEditor;
			
		} else if (attributeType.equals("Boolean Editor")) {
			
			return booleanEditor;			
			
		} else if (attributeType.equals("AD Time Editor")) {
			
			return adTimeEditor;			
			
		} else if (attributeType.equals("AD UserAccountControl Editor")) {
			
			return userAccountControlEditor;			
			
		} else if (attributeType.equals("AD SAMAccountType Editor")) {
			
			return samAccountTypeEditor;			
			
		} else if (attributeType.equals("Check Box Editor")) {
			
			return checkBoxEditor;			
			
		} else if (attributeType.equals("Password Text Editor")) {
			
			return passwordTextEditor;			
			
		}else if (attributeType.equals("Group Type Editor")) {
			
			return groupTypeEditor;			
			
		} else if (attributeType.equals("Nano 100 Editor")) {
			
			return nano100Editor;			
			
		} else if (attributeType.equals("Primary Group Id Editor")) {
			
			return primaryGroupIdEditor;			
			
		} else if (attributeType.equals("Password Properties Editor")) {
			
			return pwdPropertiesEditor;			
			
		} else if (attributeType.equals("Samba Account Flags")) {
			
			return sambaAcctFlagEditor;			
			
		} else if (attributeType.equals("Unix Time Editor")) {
			
			return unixTimeEditor;			
			
		} else {
			
				return defaultEditor;			
					
		} 
		
	}

	@Override
	protected boolean canEdit(Object element) {
		// Every row is editable, so any restriction must come from the chosen editor or from
		// doSetValue.
		return true;
	}


	@Override
	protected void setValue(Object element, Object value) {
		// The model is written first so that the update call re-reads the new value. Passing null
		// as the property list refreshes the whole row rather than named columns.
		doSetValue(element, value);
		getViewer().update(element, null);
	}

	@Override
	protected void initializeCellEditorValue(final CellEditor cellEditor, final ViewerCell cell) {
		// Seeds whichever editor was chosen with the subclass's getValue result for the row before
		// the editor is shown.
		cellEditor .setValue(getValue(cell.getElement()));
	}

	/**
	 * Subclasses store the edited value into the element. The value's type depends on the editor
	 * that produced it; for example, a TextCellEditor yields a String and a CheckboxCellEditor a
	 * Boolean.
	 */
	protected abstract void doSetValue(Object element, Object value);
	
}
