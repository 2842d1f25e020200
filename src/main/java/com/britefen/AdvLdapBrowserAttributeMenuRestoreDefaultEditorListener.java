package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu handler that drops the user's custom editor for the selected attribute and, for a
 * fixed list of names, puts back the built-in editor.
 */
class AdvLdapBrowserAttributeMenuRestoreDefaultEditorListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserAttributeMenuRestoreDefaultEditorListener(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	/**
	 * Expects the menu's parent to carry a TableViewer under "tableviewer" and a non-empty
	 * selection; with nothing selected tableR is null and the first field access throws.
	 */
	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		TableViewer viewer = (TableViewer) item.getParent().getData("tableviewer");
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		AdvLdapAttribute tableR = (AdvLdapAttribute) selection
				.getFirstElement();
		String syntax = tableR.attribute;
		// Only key.syntax is read, and it equals tableR.attribute, so the other constructor
		// arguments do not affect which entry is removed.
		EditorDescription key = new EditorDescription(tableR.attributeType, syntax, "DN Editor", true);
		// Drop the custom editor, then restore the built-in default for known attributes
		ReadWriteFileSingleton.preferences.attributeEditors.remove(key.syntax.toLowerCase());
		// The map key is the lower-cased name, and these tests ignore case as the key does, so
		// "objectClass" matches in any casing the server returns; a name outside the list is just
		// removed and falls back to no mapped editor.
		if (tableR.attribute.equalsIgnoreCase("userpassword")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userpassword".toLowerCase(),new EditorDescription("userPassword", "userpassword", "Password Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("objectclass")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("objectclass".toLowerCase(),new EditorDescription("ObjectClass", "objectClass", "Text Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("jpegphoto")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("jpegphoto".toLowerCase(),new EditorDescription("jpegPhoto", "jpegPhoto", "Image Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("photo")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("photo".toLowerCase(),new EditorDescription("photo", "photo", "Image Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("unknowntype")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("unknowntype".toLowerCase(),new EditorDescription("Text", "unknownType", "Text Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("userAccountControl")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userAccountControl".toLowerCase(),new EditorDescription("userAccountControl", "userAccountControl","AD UserAccountControl Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaAcctFlags")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaAcctFlags".toLowerCase(),new EditorDescription("sambaAcctFlags", "sambaAcctFlags","Samba Account Flags", false));
		} else if (tableR.attribute.equalsIgnoreCase("sAMAccountType")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sAMAccountType".toLowerCase(),new EditorDescription("sAMAccountType", "sAMAccountType", "AD SAMAccountType Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("unicodePwd")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("unicodePwd".toLowerCase(),new EditorDescription("unicodePwd", "unicodePwd", "Text Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("groupType")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("groupType".toLowerCase(),new EditorDescription("groupType", "groupType", "Group Type Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("maxPwdAge")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("maxPwdAge".toLowerCase(),new EditorDescription("maxPwdAge", "maxPwdAge", "Nano 100 Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("minPwdAge")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("minPwdAge".toLowerCase(),new EditorDescription("minPwdAge", "minPwdAge", "Nano 100 Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("primaryGroupID")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("primaryGroupID".toLowerCase(),new EditorDescription("primaryGroupID", "primaryGroupID", "Primary Group Id Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("pwdProperties")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("pwdProperties".toLowerCase(),new EditorDescription("pwdProperties", "pwdProperties", "Password Properties Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("lockOutObservationWindow")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("lockOutObservationWindow".toLowerCase(),new EditorDescription("lockOutObservationWindow", "lockOutObservationWindow",	"Nano 100 Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("lockoutDuration")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("lockoutDuration".toLowerCase(),new EditorDescription("lockoutDuration", "lockoutDuration", "Nano 100 Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("forceLogoff")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("forceLogoff".toLowerCase(),new EditorDescription("forceLogoff", "forceLogoff", "Nano 100 Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("uSNChanged")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("uSNChanged".toLowerCase(),new EditorDescription("uSNChanged", "uSNChanged", "Text Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("uSNCreated")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("uSNCreated".toLowerCase(),new EditorDescription("uSNCreated", "uSNCreated", "Text Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("modifiedCount")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("modifiedCount".toLowerCase(),new EditorDescription("modifiedCount", "modifiedCount", "Integer Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaLogoffTime")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaLogoffTime".toLowerCase(),new EditorDescription("sambaLogoffTime", "sambaLogoffTime", "Unix Time Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaLogonTime")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaLogonTime".toLowerCase(),new EditorDescription("sambaLogonTime", "sambaLogonTime", "Unix Time Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaKickoffTime")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaKickoffTime".toLowerCase(),new EditorDescription("sambaKickoffTime", "sambaKickoffTime", "Unix Time Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaPwdMustChange")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaPwdMustChange".toLowerCase(),new EditorDescription("sambaPwdMustChange", "sambaPwdMustChange","Unix Time Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("sambaPwdLastSet")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("sambaPwdLastSet".toLowerCase(),new EditorDescription("sambaPwdLastSet", "sambaPwdLastSet", "Unix Time Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("objectSid")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("objectSid".toLowerCase(),new EditorDescription("objectSid", "objectSid", "AD SID Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("objectGUID")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("objectGUID".toLowerCase(),new EditorDescription("objectGUID", "objectGUID", "AD GUID Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("msExchMailboxGuid")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("msExchMailboxGuid".toLowerCase(),new EditorDescription("msExchMailboxGuid", "msExchMailboxGuid","AD GUID Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("replicationSignature")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("replicationSignature".toLowerCase(),new EditorDescription("replicationSignature","replicationSignature", "AD GUID Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("msExchMailboxSecurityDescriptor")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("msExchMailboxSecurityDescriptor".toLowerCase(),new EditorDescription("msExchMailboxSecurityDescriptor","msExchMailboxSecurityDescriptor","File/Hex Dialog", false));
		} else if (tableR.attribute.equalsIgnoreCase("userPKCS12")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userPKCS12".toLowerCase(),new EditorDescription("userPKCS12", "userPKCS12","Certificate Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("userSMIMECertificate")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userSMIMECertificate".toLowerCase(),new EditorDescription("userSMIMECertificate","userSMIMECertificate", "Certificate Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("userCertificate")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userCertificate".toLowerCase(),new EditorDescription("userCertificate","userCertificate", "Certificate Editor", false));
		} else if (tableR.attribute.equalsIgnoreCase("userCertificate;binary")) {
			ReadWriteFileSingleton.preferences.attributeEditors.put("userCertificate;binary".toLowerCase(),new EditorDescription("userCertificate;binary","userCertificate;binary", "Certificate Editor", false));
		}
		
		// Reloads the current entry so the table picks up the changed editor mapping at once.
		browser.setInputToCurrentTable(browser.currentDn);
				
	}
}
