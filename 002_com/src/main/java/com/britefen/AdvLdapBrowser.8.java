package com.britefen;

import com.britefen.groups.useraccounttab.AccountDisabledFlags;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.novell.DCEUtil;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.util.StringForList;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.MenuItem;

public class AdvLdapBrowser{
	
	public  java.lang.String connectionName;
	
	public  SchemaSingleton schemaSingleton;
	
	public  boolean activeDirectoryFlag=false;
	
	public  boolean adamDirectoryFlag=false;
	
	public  boolean showAllAttribute=true;
	
	public LDAPConnection conn = null;
	
	MenuItem mi;
	
	AdvLdapAttribute[] attributes;
	
	public  String noOfRequiredAttributes;
	
	public  String noOfOptionalAttributes;
	
	public  String totalNoOfAttributes;
	
	AdvLdapBrowser parentBrowser;
	
	/**
	 * This member represents account flags for AD users and groups.
	 */
	private AccountDisabledFlags accountDisabledFlags=null;
	
	private LDAPPagedResultsControl prc=AdvLdapMainApp.getPrc();
	
	public ArrayList reportingList = new ArrayList();
	
	private boolean isReportMode;
	
	/**
	 * This function returns an array of attributes and their respective values for reporting 
	 * purpose.
	 * 
	 * @param aLDAPEntry
	 * 		This represents the LDAP entry whose attributes are listed.
	 * @param gc
	 * 		This is used to measure the display width of the values.
	 * @param addObjectClassDummy
	 * 		This represents whether the objectclass attribute is listed or not.
	 * @param fullExport
	 * 		This represents whether the schema attributes without values are listed as well.
	 * @return attributeArray
	 * 		This represents the sorted array of all the attributes and their respective values.
	 * 
	 * @see LDAPEntry
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(final LDAPEntry aLDAPEntry, GC gc,final boolean addObjectClassDummy,final boolean fullExport ) {
		int noOfRequiredAttributes=0;
		int noOfOptionalAttributes=0;
		final ArrayList returnList = new ArrayList();
		final ArrayList objectClassNames = new ArrayList();
		CommonUtil.populateObjectClasses(aLDAPEntry.getAttribute("objectClass"), objectClassNames);
		ArrayList reqAttrList = new ArrayList();
		{	
			for (int i = 0; i< objectClassNames.size(); i++){
				final Object str = schemaSingleton.getObjectClassAttributes(objectClassNames.get(i).toString(),"Required");
				String[] values = (String[])str;
				for (int j = 0; j< values.length; j++){
					if (reqAttrList.contains(values[j])){
						
					}else{
						reqAttrList.add(new StringForList(values[j]));
					}
				}
			}
		}
		 
		
		final LDAPAttributeSet attrSet = aLDAPEntry.getAttributeSet();
		final Iterator it = attrSet.iterator();
		
		ArrayList attributesInSchemaList = null;
		ArrayList  schemaListExists =null;
		
		if(showAllAttribute){
			attributesInSchemaList = new ArrayList();
			schemaListExists =new ArrayList();
		}
		
		// The DN row comes first and is keyed "AAACdn" so the report can look up its width under
		// that key like any other attribute.
		returnList.add(new AdvLdapAttribute("dn", aLDAPEntry.getDN(), true,"AAACdn"));
		// Fallback width of 5 is kept if measuring the DN text with the GC throws.
		int maxSize=5;
		try{
			maxSize=gc.stringExtent(aLDAPEntry.getDN().trim()).x;
		}catch (Exception exception) {
			exception.printStackTrace();
		}
		buildHashMapForReport("AAACdn", maxSize);
		while (it.hasNext()) {
			  final LDAPAttribute atr = (LDAPAttribute) it.next();
			  final String attrName = atr.getName();
			  if ((!addObjectClassDummy) && (attrName.equalsIgnoreCase("objectclass"))) 
			  
				       continue;
			  
			  String attributeQueryType =getValueEditors(attrName, connectionName);
			  String temp = null;
			  String dateType = null;
			  int size = 0;
			  byte[] rawData = null;
			  boolean multiValuedFlag =false;
			  int attrIndex = 0;
			  
			  final Enumeration enumVals = atr.getByteValues();
			  
			  while (enumVals != null && enumVals.hasMoreElements()) {
				  
				  temp=null;
				  dateType=null;
				  size=0;
				  rawData=null;
				  
				  final byte[] byteArray=(byte[])enumVals.nextElement();
				  
				  // Once set to true, this stays true for the rest of the attribute. It is tested
				  // before each value is used, so even the first value is flagged when more values
				  // follow.
				  if(!multiValuedFlag){ 
					  multiValuedFlag = enumVals.hasMoreElements();
				  }
				 
				  if(byteArray!=null){
					  size = byteArray.length;
				  }
				   
					  
					  // Values for these editors are not decoded as UTF-8 text. They keep their
					  // bytes as raw data and get a text form only for passwords, SIDs and GUIDs;
					  // every other binary editor shows "{Binary Data}".
					  if(!(attributeQueryType.equals("Password Editor") || attributeQueryType.equals("AD GUID Editor") ||
										attributeQueryType.equals("AD SID Editor") || attributeQueryType.equals("Certificate Editor") ||
										attributeQueryType.equals("File/Hex Dialog") || attributeQueryType.equals("Image Editor"))){
						  
						if (attributeQueryType.equals("Boolean Editor")) {
							
							try{
								temp=new String(byteArray,"UTF-8");
							}catch (Exception exception) {
								exception.printStackTrace();
							}
							
							if (temp==null || temp.equals("")){
								temp="";
							}
							
							// Only the case is normalised, so "true" becomes "TRUE". Any other
							// text is kept as it is, and an empty value stays "".
							if(temp.equalsIgnoreCase("TRUE")){
								temp="TRUE";
							}
							
							if(temp.equalsIgnoreCase("FALSE")){
								temp="FALSE";
							}
							
							rawData = byteArray ; 
							  
						 }else{
								  try{
									  temp=new String(byteArray,"UTF-8");
									  // A non-null result means the value is a date and is
									  // displayed converted. The converted text also becomes the
									  // raw data and is what the column width is measured from.
									  dateType =	DateConverter.convertDates(
											  			attrName,
											  			temp,
											  			false,
											  			false,
											  			null,
											  			connectionName); 
									  
									  if (dateType!=null) 
								  {
									  try{
										  rawData = dateType.getBytes();
									  }catch (Exception exception) {
										  rawData = dateType.getBytes();
									  }
								  }
								  
								  }catch (Exception exception) {
									  exception.printStackTrace();
								  }
							 }
						
						}else{
						  
								  if (attributeQueryType.equals("Password Editor")) {
									  
									  try{
										  temp=new String(byteArray,"UTF-8");
								  	}catch (Exception exception) {
								  		exception.printStackTrace();
								  	}
								  
								  }else if(attributeQueryType.equals("AD SID Editor") || attributeQueryType.equals("AD GUID Editor")){
							  
											try{
												if ((byteArray!=null)&&(byteArray.length>0)&& (attributeQueryType.equals("AD SID Editor"))){
													temp = SidGuidConverter.getSIDasStringOfBytes(byteArray);
												}else if((byteArray!=null)&&(byteArray.length>0)&& (attributeQueryType.equals("AD GUID Editor"))){
													temp = SidGuidConverter.guidToString(byteArray,true);
												}
											}catch (Exception exception) {
												exception.printStackTrace();
											}
								  }else{
									  temp="{Binary Data}";
								  }
							  
								  rawData = byteArray ;
						}
					  
					  String theDescription =null;
					  String syntax=schemaSingleton.getAttributeValue(attrName,"SYNTAX");
					
					  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,attrName,connectionName);
					  
					  // A description that mentions "string", or an empty one, is replaced by the
					  // description for "unknownType" of the same syntax.
					  if(theDescription.toLowerCase().contains("string")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					  }else if (theDescription.equals("")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					  }
			  
			  
				  // further values of a multi-valued attribute get a numbered key
				  String toBeStored = attrName;
				 
				  // The first value keeps the plain attribute name as its key. Later values get a
				  // numbered suffix, so three values of "mail" give "mail", then "mail_$%$_" plus
				  // getString(1), then "mail_$%$_" plus getString(2).
				  if (attrIndex>0){
					  toBeStored = attrName + "_$%$_" + SortedStringsAndNumbers.getString(attrIndex);
				  }
					  
				  // reportingList lives across calls, so a key is added only once even when many
				  // entries are reported.
				  if(!reportingList.contains(toBeStored)){
					  reportingList.add(toBeStored);
				  }
					  
				  final AdvLdapAttribute attribute = new AdvLdapAttribute(attrName,temp,reqAttrList.contains(new StringForList(attrName)),theDescription,
								rawData,size,multiValuedFlag,toBeStored);
						
				  // Schema attributes without values are collected only for a full export, or when
				  // all attributes are shown and either report mode is on or the per-tab setting
				  // does not ask for valued attributes only. The same condition is repeated after
				  // the loop, and both must stay in step.
				  if(fullExport ||(showAllAttribute && (isReportMode||(!ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,AdvLdapMainApp.currentAdvLdapBrowser.currentSQLQueryDO.tabName))))){
							    
						  // Each objectClass value adds its required and then its optional
						  // attributes. The contains check counts each attribute name only once,
						  // so an attribute required by one class and optional in another is
						  // counted in whichever list reaches it first.
						  if(attrName.equalsIgnoreCase("objectclass")){ 
							  
							  final Object str = schemaSingleton.getObjectClassAttributes(temp,"Required");
							  String[] values = (String[])str;
							  
							  for (int i = 0; i< values.length; i++){
								  
								 if (!attributesInSchemaList.contains(values[i])){
									  attributesInSchemaList.add(values[i]);
									  noOfRequiredAttributes++;
								  } 
							  
							  }
							  
							  final Object str1 = schemaSingleton.getObjectClassAttributes(temp,"Optional");
							  final String[] values1 = (String[])str1;
							  
							  for (int i = 0; i< values1.length; i++){
								 if (!attributesInSchemaList.contains(values1[i])){
									  attributesInSchemaList.add(values1[i]);
									  noOfOptionalAttributes++;
								  } 
							  }
							
						  }  
						  
						  // This records which attributes already have values, so that the pass
						  // after the loop does not add them again as empty rows.
						  if(!schemaListExists.contains(attrName)){
							  schemaListExists.add(attrName);
						  }  
					 
					  } 
					  
					  returnList.add(attribute);
					  attrIndex++;
					  
					  // A date's width is stored under the plain attribute name, but any other
					  // value's width is stored under its numbered key.
					  if(dateType!=null){
						  buildHashMapForReport(attrName, gc.stringExtent(dateType.toString()).x);
					  }else if(temp!=null){
						  buildHashMapForReport(toBeStored, gc.stringExtent(temp).x);
					  }  
					  
				  }
		}
		

		  if(fullExport ||(showAllAttribute && (isReportMode||(!ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,AdvLdapMainApp.currentAdvLdapBrowser.currentSQLQueryDO.tabName))))){
		  
			   
			  // Schema attributes are matched against the valued attributes ignoring case. Only
			  // unmatched ones are added, with an empty value, no raw data and size 0.
			  final String[] schemaArray = new String[schemaListExists.size()];
			  schemaListExists.toArray(schemaArray);
			  
			  for (int j = 0;j<attributesInSchemaList.size();j++){
				  
				  boolean match = false;
				  
				  for (int k = 0;k<schemaArray.length;k++){
					  
					if(attributesInSchemaList.get(j).toString().equalsIgnoreCase(schemaArray[k])){
						match = true;
						break;
					}
				  
				  }
				 
				  if(!match){
					String tempName;
					tempName=attributesInSchemaList.get(j).toString();
					String theDescription =null;
					
					String syntax=schemaSingleton.getAttributeValue(tempName,"SYNTAX");
					
					theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,tempName,connectionName);
					
					if(theDescription.toLowerCase().contains("string")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					}else if (theDescription.equals("")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					}
					
					String toBeStored = tempName;
					
					 if(!reportingList.contains(toBeStored)){
						  reportingList.add(toBeStored);
					  }
					  
					  returnList.add(new AdvLdapAttribute(tempName,"",reqAttrList.contains(new StringForList(tempName)),theDescription,null
						  ,0, toBeStored));
				  }
				  
			  }
			  
		  }
		
		final AdvLdapAttribute [] attributeArray = new AdvLdapAttribute[returnList.size()];
		
		for(int i=0;i<returnList.size();i++){
			
			attributeArray[i] = (AdvLdapAttribute) returnList.get(i);
			
		}
		

		// The final order comes from AdvLdapAttribute's own ordering, not from the order the rows
		// were added.
		java.util.Arrays.sort(attributeArray);
		
		// These counts come only from the objectClass values handled above, so they stay 0 when
		// objectClass is skipped or schema listing is off.
		this.noOfRequiredAttributes = String.valueOf(noOfRequiredAttributes);
		this.noOfOptionalAttributes = String.valueOf(noOfOptionalAttributes);
		this.totalNoOfAttributes = attributeArray.length+"";
		
		return attributeArray;
	}
	
	public void abandonSearch(LDAPSearchResults results) {
		conn.abandon(results);
	}
	 
	/**
	 * This function populates all the entries contained in the current LDAP Entry's children.
	 * 
	 * @param dn
	 * 		The base DN of the search.
	 * @param scope
	 * 		The search scope.
	 * @param filter
	 * 		The search filter.
	 * @param attributeNames
	 * 		The attributes to return.
	 * @param attributeOnly
	 * 		Whether only attribute names are returned.
	 * @param sortCategories
	 * 		Passed on to the search constraints.
	 * 
	 * @return the sorted LdapItem objects of the found entries
	 */
	public Object[] ChildList(String dn ,int scope,String filter,String[] attributeNames,boolean attributeOnly,final java.lang.String[] sortCategories) {
		final ArrayList ccList = new ArrayList();
		LDAPEntry entry;
		LDAPSearchResults res;
		// The paging control is fetched again on each call because the field is cleared to null at
		// the end of the method.
		prc=AdvLdapMainApp.getPrc();
		
		// This loop runs one search per page. It repeats while the server returns a non-null
		// paged-results cookie, and all pages are collected into ccList.
		while(true){
			
			// maxResultsText must parse as an integer, or NumberFormatException leaves this
			// method.
			res = AdvLdapMainApp.getCurrentConnection().search(dn,scope,filter,attributeNames,attributeOnly,setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText), sortCategories, prc));
			
			while(res.hasMore()){
				try{
					entry = res.next();
				}catch(LDAPException e){
					e.printStackTrace();
					// A failed next() ends reading this page only. The cookie check below can
					// still request another page.
					break;
				}
					
					final LdapItem cm = new LdapItem(dn,entry.getDN());
					// The has-child flag is set only when the entry carries the container
					// attribute. Otherwise LdapItem keeps its own default.
					if (DCEUtil.checkContainerAttribute(entry))
					{
						cm.setHasChild(new Boolean(DCEUtil.isContainer(entry)).toString());
					}
					
					cm.setEntryType(getEntryType(entry)); // for setting the entry type based on objectclass
					ccList.add(cm);
			 }
			
			// The cookie is cleared before the response is read. This way, a reply without a
			// paged-results response ends the loop instead of resending the old cookie forever.
			if (prc!=null){
				prc.setCookie(null);
			}
			
			final LDAPControl[] responseControls = res.getResponseControls();
			
			if(responseControls !=null){
			 
				for(int i=0; i<responseControls.length;i++){
				 	
			 		if (responseControls[i] instanceof LDAPPagedResultsResponse) {
			 			final LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
					 	try{
					 		prc.setCookie(response.getCookie());
					 	}catch(NullPointerException np){
					 		throw(np);
					 	}
			 		}
				}
				
			}
			
			if ((prc!= null)&&(prc.getCookie()!= null)){
		  		continue;
			}
			
			
			break;
		}
		
		// The cookie is reset so the next paged search starts from the first page.
		if (prc!=null){
			prc.setCookie(null);
		}
	
		// The parent browser's connection constraints are restored after the paged search, and the
		// sort below relies on LdapItem's own ordering.
		parentBrowser.setConnectionConstraint();
		prc = null;
		Collections.sort(ccList);
	
		return ccList.toArray();
	}
	
	/**
	 * This function determines the entry type based on its objectclass and return it to the parent function.
	 * 
	 * @param entry
	 * 		The entry whose type is determined.
	 * 
	 * @see LDAPEntry
	 */
	public String getEntryType(final LDAPEntry entry)
	{
		// "container" is returned when no objectClass value matches, or when the entry has no
		// objectClass at all.
		String entryType="container";
		String objectClassString = "";
		Enumeration enumVals;
		boolean accountDisabled = false;
		boolean accountLocked = false;
		// For Active Directory, disabled comes from the userAccountControl flags. Any lockoutTime
		// other than "0" or empty counts as locked out.
		if(activeDirectoryFlag){
			try
			{
				LDAPAttribute lAttr =entry.getAttribute("userAccountControl");
				if(lAttr !=null)
				{
					String userAccountControl = lAttr.getStringValue();
					// One flags object is created lazily and reused. initializeFields clears the
					// state left from the previous entry before the new value is applied.
					if(accountDisabledFlags==null)
					{
						accountDisabledFlags = new AccountDisabledFlags();
					}
					accountDisabledFlags.initializeFields();
					accountDisabledFlags.setAccountFlags(Integer.parseInt(userAccountControl));
					accountDisabledFlags.setUserMustChangePassword();
					if (accountDisabledFlags.ACCOUNTDISABLE_FLAG)
						accountDisabled = true;
				}
				LDAPAttribute accountLocked1 = entry.getAttribute("lockouttime");
				if (accountLocked1!=null)
				{
					String act = accountLocked1.getStringValue();
					if (act!=null && act.equals("0"))
						accountLocked = false;
					else
					if (act!=null && !act.equals(""))
						accountLocked = true;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
			
		}
		// For ADAM, a lockoutTime counts as locked only when ms-DS-UserAccountAutoLocked is also
		// "TRUE". Both this block and the AD block run when both flags are set, and either can
		// mark the entry disabled.
		if(this.adamDirectoryFlag){
			try
			{
				LDAPAttribute accountDisabled1 = entry.getAttribute("msDS-UserAccountDisabled");
				if(accountDisabled1!=null && accountDisabled1.getStringValue()!=null)
					if (accountDisabled1.getStringValue().equalsIgnoreCase("TRUE"))
						accountDisabled =true;
				LDAPAttribute accountLocked1 = entry.getAttribute("lockouttime");
				LDAPAttribute accountLockedByAutomatic1 = entry.getAttribute("ms-DS-UserAccountAutoLocked");
				String accountLockedByAutomatic="";
				if ( accountLockedByAutomatic1!=null)
					accountLockedByAutomatic = accountLockedByAutomatic1.getStringValue();
				if (accountLocked1!=null)
				{
					String act = accountLocked1.getStringValue();
					if (act!=null && act.equals("0"))
						accountLocked = false;
					else
					if (act!=null && !act.equals("") &&
							accountLockedByAutomatic!=null && accountLockedByAutomatic.equalsIgnoreCase("TRUE"))
						accountLocked = true;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		
			
			if ((entry.getAttribute("objectclass"))!=null){
		
		    enumVals = (entry.getAttribute("objectclass")).getStringValues();
		    
		    if(enumVals!=null){
			// objectClass values are checked in the order the server returns them, and most
			// classes return at once. A person-type class only records its type and keeps looping,
			// so a later value such as "computer" or "group" still wins over it.
			while (enumVals.hasMoreElements()) {
			  objectClassString = (String)enumVals.nextElement();
			  if(objectClassString!=null && objectClassString.equalsIgnoreCase("contact")){
			    
				  if (accountDisabled)
					  return "contactDisabled";
				  else
				  	return "contact";
				  
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("sharedFolder"))||(objectClassString.equalsIgnoreCase("volume")))){
			    
				  if (accountDisabled)
					  return "sharedFolderDisabled";
				  else
					  return "sharedFolder";
				 
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("computer")){
			    
				if (accountDisabled)
					return "computerDisabled";
				else
					return "computer";
			    
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("printer")){
				 
				  if (accountDisabled)
					  return "printerDisabled";
				  else
					  return "printer";
				 
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("PrintQueue")){
				  
				  if (accountDisabled)
					  return "printerDisabled";
				  else
					  return "printer";
			  
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("domain")){
				    if (accountDisabled)
				    	return "domainDisabled";
					  
				    else
					  return "domain";
			  
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("alias")){
				  // Alias, server, print server and certificate types ignore the disabled flag.
				  return "alias";
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("Server")){
				  return "Server";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("PrintServer"))||(objectClassString.equalsIgnoreCase("Print Server")))){
				  return "PrintServer";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("x509userCertificate"))||(objectClassString.equalsIgnoreCase("License Certificate"))||(objectClassString.equalsIgnoreCase("LicenseCertificate")))){
				  return "x509userCertificate";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("groupOfNames"))||(objectClassString.equalsIgnoreCase("groupOfUniqueNames"))||
					  objectClassString.equalsIgnoreCase("group")||objectClassString.equalsIgnoreCase("groupOfURLs"))){
				  if (accountDisabled)
				  return "groupDisabled";
				  else
				  return "group";
			  }else if(objectClassString!=null && ( (objectClassString.equalsIgnoreCase("user")) || (objectClassString.equalsIgnoreCase("inetOrgPerson")) || (objectClassString.equalsIgnoreCase("person"))|| (objectClassString.equalsIgnoreCase("organizationalPerson")) || (objectClassString.equalsIgnoreCase("userProxy")))
					  ){
				  	// Disabled takes precedence over locked out.
				  	if (accountDisabled)
				  		entryType = "userDisabled";
				  	else if(accountLocked)
				  		entryType = "userLockedOut";
				  	else
				  		entryType = "user";
			  }
		    }
			return entryType;	
		}
			return entryType;
		}
		else{
			return entryType;
		}							  
	}
	
	/**
	 * This function finds out the entry type of any single entry and sends the string to its calling function.
	 * 
	 * @param userClass
	 * 		The objectclass of the entry.
	 * @param isDisabled
	 * 		Whether the account is disabled.
	 * @param isUserLocked
	 * 		Whether the user is locked out.
	 */
	public String getSingleEntryType(String userClass,boolean isDisabled,boolean isUserLocked)
	{
		// This uses the same class-to-type mapping as getEntryType, but for one class name with
		// the flags given by the caller. It also returns straight away for person-type classes,
		// and null or unknown classes give "container".
		String entryType="container";
		boolean accountDisabled = isDisabled;
		boolean accountLocked = isUserLocked;
		String objectClassString = userClass;
			
			 					  	
				  if(objectClassString!=null && objectClassString.equalsIgnoreCase("contact")){
			    
					  if (accountDisabled)
						  return "contactDisabled";
					  else
					  	return "contact";
					  
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("sharedFolder"))||(objectClassString.equalsIgnoreCase("volume")))){
				    
					  if (accountDisabled)
						  return "sharedFolderDisabled";
					  else
						  return "sharedFolder";
					 
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("computer")){
				    
					if (accountDisabled)
						return "computerDisabled";
					else
						return "computer";
				    
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("printer")){
					 
					  if (accountDisabled)
						  return "printerDisabled";
					  else
						  return "printer";
					 
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("PrintQueue")){
					  
					  if (accountDisabled)
						  return "printerDisabled";
					  else
						  return "printer";
				  
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("domain")){
					    if (accountDisabled)
					    	return "domainDisabled";
						  
					    else
						  return "domain";
				  
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("alias")){
					  return "alias";
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("Server")){
					  return "Server";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("PrintServer"))||(objectClassString.equalsIgnoreCase("Print Server")))){
					  return "PrintServer";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("x509userCertificate"))||(objectClassString.equalsIgnoreCase("License Certificate"))||(objectClassString.equalsIgnoreCase("LicenseCertificate")))){
					  return "x509userCertificate";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("groupOfNames"))||(objectClassString.equalsIgnoreCase("groupOfUniqueNames"))||
						  objectClassString.equalsIgnoreCase("group")||objectClassString.equalsIgnoreCase("groupOfURLs"))){
					  if (accountDisabled)
					  return "groupDisabled";
					  else
					  return "group";
				  }else if(objectClassString!=null && ( (objectClassString.equalsIgnoreCase("user")) || (objectClassString.equalsIgnoreCase("inetOrgPerson")) || (objectClassString.equalsIgnoreCase("person"))|| (objectClassString.equalsIgnoreCase("organizationalPerson")) || (objectClassString.equalsIgnoreCase("userProxy")))
						  ){
					  	if (accountDisabled)
					  		return "userDisabled";
					  	else if(accountLocked)
					  		return "userLockedOut";
					  	else
					  		return "user";
				  }
			   	
		return entryType;							  
	}
	
	
	
}
