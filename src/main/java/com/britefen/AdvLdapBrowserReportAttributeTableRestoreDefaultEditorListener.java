package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Resets the selected attribute to its default editor and then reapplies the built-in assignments.
 */
class AdvLdapBrowserReportAttributeTableRestoreDefaultEditorListener
  extends SelectionAdapter
{
  private AdvLdapBrowser browser;
  private final TableViewer viewer;
  
  AdvLdapBrowserReportAttributeTableRestoreDefaultEditorListener(AdvLdapBrowser browser, TableViewer viewer)
  {
    this.browser = browser;
    this.viewer = viewer;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    Menu menu = ((MenuItem)event.widget).getParent();
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
    AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    String attributeName = selected.attribute;
    // Only the key built from the attribute name is used here; the "DN Editor" name is never
    // stored.
    EditorDescription description = new EditorDescription(selected.attributeType, attributeName, "DN Editor", true);
    // After this removal, getValueEditors decides the editor for the attribute unless it is one of
    // the built-in names below.
    ReadWriteFileSingleton.preferences.attributeEditors.remove(description.syntax.toLowerCase());
    
    // restore the built-in editor assignments
    ReadWriteFileSingleton.preferences.attributeEditors.put("userpassword".toLowerCase(), new EditorDescription("userPassword", "userpassword", "Password Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("objectclass".toLowerCase(), new EditorDescription("ObjectClass", "objectClass", "Text Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("jpegphoto".toLowerCase(), new EditorDescription("jpegPhoto", "jpegPhoto", "Image Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("photo".toLowerCase(), new EditorDescription("photo", "photo", "Image Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("unknowntype".toLowerCase(), new EditorDescription("Text", "unknownType", "Text Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("userAccountControl".toLowerCase(), new EditorDescription("userAccountControl", "userAccountControl", "AD UserAccountControl Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaAcctFlags".toLowerCase(), new EditorDescription("sambaAcctFlags", "sambaAcctFlags", "Samba Account Flags", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sAMAccountType".toLowerCase(), new EditorDescription("sAMAccountType", "sAMAccountType", "AD SAMAccountType Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("unicodePwd".toLowerCase(), new EditorDescription("unicodePwd", "unicodePwd", "Text Editor", false));
    
    ReadWriteFileSingleton.preferences.attributeEditors.put("groupType".toLowerCase(), new EditorDescription("groupType", "groupType", "Group Type Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("maxPwdAge".toLowerCase(), new EditorDescription("maxPwdAge", "maxPwdAge", "Nano 100 Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("minPwdAge".toLowerCase(), new EditorDescription("minPwdAge", "minPwdAge", "Nano 100 Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("primaryGroupID".toLowerCase(), new EditorDescription("primaryGroupID", "primaryGroupID", "Primary Group Id Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("pwdProperties".toLowerCase(), new EditorDescription("pwdProperties", "pwdProperties", "Password Properties Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("lockOutObservationWindow".toLowerCase(), new EditorDescription("lockOutObservationWindow", "lockOutObservationWindow", "Nano 100 Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("lockoutDuration".toLowerCase(), new EditorDescription("lockoutDuration", "lockoutDuration", "Nano 100 Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("forceLogoff".toLowerCase(), new EditorDescription("forceLogoff", "forceLogoff", "Nano 100 Editor", false));
    
    ReadWriteFileSingleton.preferences.attributeEditors.put("uSNChanged".toLowerCase(), new EditorDescription("uSNChanged", "uSNChanged", "Text Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("uSNCreated".toLowerCase(), new EditorDescription("uSNCreated", "uSNCreated", "Text Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("modifiedCount".toLowerCase(), new EditorDescription("modifiedCount", "modifiedCount", "Integer Editor", false));
    
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaLogoffTime".toLowerCase(), new EditorDescription("sambaLogoffTime", "sambaLogoffTime", "Unix Time Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaLogonTime".toLowerCase(), new EditorDescription("sambaLogonTime", "sambaLogonTime", "Unix Time Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaKickoffTime".toLowerCase(), new EditorDescription("sambaKickoffTime", "sambaKickoffTime", "Unix Time Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaPwdMustChange".toLowerCase(), new EditorDescription("sambaPwdMustChange", "sambaPwdMustChange", "Unix Time Editor", false));
    ReadWriteFileSingleton.preferences.attributeEditors.put("sambaPwdLastSet".toLowerCase(), new EditorDescription("sambaPwdLastSet", "sambaPwdLastSet", "Unix Time Editor", false));
    
    
    // Reload so that the rows show the reset editors.
    this.browser.setInputToCurrentTableForReporting(this.browser.currentDn, this.viewer);
  }
}
