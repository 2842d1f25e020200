package com.britefen.monitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.sql.table.AttributeDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Runs the monitor search in the background and hands the
 * collected attributes to the dialog.
 */
class PreferenceMonitorSearchRunnable implements Runnable{
	
	/** The monitor. */
	private PreferenceMonitor monitor;
	
	/** The dn. */
	private final String dn;

	/**
	 * Instantiates a new preference monitor$3.
	 *
	 * @param monitor the monitor
	 * @param searchFilter the monitor DN to search
	 */
	PreferenceMonitorSearchRunnable(PreferenceMonitor monitor, String searchFilter) {
		// searchFilter is a DN used as the search base; the filter itself is always
		// (objectclass=*).
		this.monitor = monitor;
		 this.dn = searchFilter;
	}

	/**
	 * Run.
	 */
	@Override
	public void run(){

		try{
			boolean isOpenLDAP = false;
			// A base-scope search reads only the monitor entry itself, not its children.
			LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search(dn,LDAPConnection.SCOPE_BASE,"(objectclass=*)",AdvLdapBrowser.baseSearchAttributes, false);

			while(results.hasMore()){	

				LDAPEntry entry = results.next();
				LDAPAttributeSet attributeSet = entry.getAttributeSet();
				Iterator allAttributes = attributeSet.iterator();  
				while(allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();  
					//get all the attribute names
					String name = attribute.getName(); 
					Enumeration allValues = attribute.getStringValues();  
					if(allValues!=null)
						while(allValues.hasMoreElements())
						{
							String attributeValue = (String) allValues.nextElement(); 
							monitor.attributes.add(new AttributeDO(name,attributeValue));
							// Detection depends on a monitoredInfo value that begins with
							// "OpenLDAP"; only then are the extra per-counter entries searched.
							if(name.equals("monitoredInfo") && attributeValue.startsWith("OpenLDAP"))
								isOpenLDAP = true;
						}						
				}	


			}
			if(isOpenLDAP){
				// These searches append to monitor.attributes, so they must finish before the
				// array is built below.
				monitor.createOpenLdapMonitorSearch();
			}
			// The list is copied into an array and then dropped; a Refresh creates a new list
			// before the next search.
			AttributeDO[] attributesArray=new AttributeDO[monitor.attributes.size()];
			monitor.attributes.toArray(attributesArray);
			monitor.attributes.clear();
			monitor.attributes=null;
			monitor.setTableInput(attributesArray);
		} catch (LDAPException ldapException) {
			ldapException.printStackTrace();
			// On failure setTableInput is never called, so the table keeps its earlier contents.
			monitor.showErrorOrMessage("Error Occured: "+ldapException.getMessage()+" --- Please provide the correct value of Monitor DN and try again. \n "+
					"Not all servers provide monitoring information, Please check your server documentation for more details.", true);
			ldapException.printStackTrace();
		}




	}
}
