/*
 * Turns the dialog's latestAttributeArray into LDAP ADD modifications on the shared
 * dialog.modifications list, then calls dialog.commitChanges(true). Binary attributes are added
 * from binaryValue as bytes, and the rest from their string value. A missing value raises an
 * LDAPException with a constraint-violation code. The catch block turns that exception, and any
 * other LDAPException that reaches it, into an error dialog.
 */
package com.britefen.editors.add;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AddRemoveObjectClasses2Closure4 extends SelectionAdapter {
	private AddRemoveObjectClasses2 dialog;
	AddRemoveObjectClasses2Closure4(AddRemoveObjectClasses2 dialog){
	 super();
	 this.dialog = dialog;
	}

	/**
	 * Shrinks dialog.modifications back to the given size by removing from the end, so entries
	 * queued before that size are kept. A size at or above the current one removes nothing.
	 */
	private void dropQueued(int from) {
	 while (dialog.modifications.size() > from) {
	  dialog.modifications.remove(dialog.modifications.size() - 1);
	 }
	}

	/**
	 * Queues an ADD for every attribute in latestAttributeArray, then commits. The first attribute
	 * with no value stops the loop before the commit, and entries already added to
	 * dialog.modifications in this attempt are removed again.
	 */
	public void widgetSelected(SelectionEvent event) {
	 try {

	  // Records how many modifications were pending before this click. With 2 pending and the
	  // third of three attributes empty, two ADDs raise the size to 4 and dropQueued(2) brings it
	  // back to 2.
	  int queued = dialog.modifications.size();
	  for (int i = 0; i < dialog.latestAttributeArray.length; i++) {

	   AdvLdapAttribute currAttribute = dialog.latestAttributeArray[i];
	   if(CreateAttributeList.checkForBinaryEditors(currAttribute)){
	    if(currAttribute.binaryValue==null){
	     dropQueued(queued);
	     throw new LDAPException("Please provide a value for the attribute: "+currAttribute.attribute, LDAPException.CONSTRAINT_VIOLATION,"Attribute:" +
	     		""+currAttribute.attribute +" cannot have null value");
	    }

					LDAPAttribute attr = new LDAPAttribute(currAttribute.attribute,  (byte[])currAttribute.binaryValue);

	    LDAPModification addAttr = new LDAPModification(
	      LDAPModification.ADD, attr);
	    dialog.modifications.add(addAttr);

	   }else{

	    if((currAttribute.value==null) || currAttribute.value.equals("")){
	     dropQueued(queued);
	     throw new LDAPException("Please provide a value for the attribute: "+currAttribute.attribute, LDAPException.CONSTRAINT_VIOLATION,"Attribute:" +
	      ""+currAttribute.attribute +" cannot have null value");
	    }
	    LDAPAttribute attr = new LDAPAttribute(currAttribute.attribute, currAttribute.value);

	    LDAPModification addAttr = new LDAPModification(
	      LDAPModification.ADD, attr);
	    dialog.modifications.add(addAttr);
	   }
	  }
	  dialog.commitChanges(true);
	 }catch (LDAPException q) {

	  q.printStackTrace();
	  Status status = new Status(
	    Status.ERROR,
	    "Plug12",
	    q.getResultCode(),
	    q.getLocalizedMessage(),
	    new Exception(q.toString())
	  );

	  // A constraint violation shows the LDAP error text built above, such as "Attribute:cn cannot
	  // have null value". Every other result code gets a fixed generic message.
	  String message="";
	  if(q.getResultCode()==LDAPException.CONSTRAINT_VIOLATION){
	   message = q.getLDAPErrorMessage();
	  }else{
	   message="Add/Remove Object Class Error, Error Occured while adding/removing objectclasses";
	  }

	  ErrorDialog.openError(Display.getCurrent().getActiveShell(),
	    "Error Adding/Removing Object Classes",
	    message,
	          status
	  );
	 }
	}
}
