package com.britefen;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.parser.PersistentDocument;
import com.britefen.parser.SafeSaveDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.bribetec.jdbcLdap.jndi.Insert;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapDelete;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapInsert;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapUpdate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import lombok.SneakyThrows;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This is the UI for each Ldap Browser Connection
 */
public class AdvLdapBrowser {
		
	//declarations
	public LDAPConnection conn = null;
	public String connectionName;
	public IconCache iconCache = null;
	JndiLdapConnection jndiConnection = null;
	public ConnectionDO connectionDO;
	MenuItem menuItem;
	public StyledText styledText_1;
    public PersistentDocument sqlDocument;
	private Button firstButton;
	private Button baseOnlyButton;
	private int searchScope = -1;
	private boolean isReportMode;
	boolean busy;
    Shell shell;
	
	 /**
     * Saves the SQL document. If the filename is not set, a save dialog asks for one.
     */
    public void saveFile() {
      String filename = sqlDocument.getFileName();
      // A null filename means the document was never saved. A cancelled dialog also returns null,
      // and then nothing is saved.
      if (filename==null) {
        SafeSaveDialog dialog = new SafeSaveDialog(shell);
        dialog.setFilterNames(AdvLdapMainApp.FILTER_NAMES);
        dialog.setFilterExtensions(AdvLdapMainApp.FILTER_EXTENSIONS);
        filename = dialog.open();
      }
      if (filename!=null) saveFileAs(filename);
    }
	 /**
     * called by saveFile, if the filename is set or, when user chooses a filename to Save As.
     * @param filename the filename the document will be saved as.
     */
    public void saveFileAs(String filename) {
      try {
        // The filename is set before saving, so it stays changed even when the save fails.
        sqlDocument.setFileName(filename);
        sqlDocument.save();
      } catch (IOException e) {
        showError("Can't save file " + filename + "; " + e.getMessage());
      }
    } 
	    /**
     * opens a dialog asking user to confirm if they actually wish to lose changes.
     * @return true if no modifications exist or user clicks OK.
     */
    public boolean checkOverwrite() {
      boolean rc = true;
      if (sqlDocument.isDirty()) {
        rc = MessageDialog.openConfirm(shell,"Are you sure?",
        "You have unsaved changes, if you wish to leave and discard the unsaved changes, click OK");
      }
      return rc;
    } 
    
     /**
     * Opens the given file into the SQL document after confirming that unsaved changes may be lost.
     * @param filename The file to open.
     */
    public void openFile(String filename) {
      if (checkOverwrite()) {
        try {
          // The document is cleared before opening, so if the open fails the current content is
          // already gone.
          sqlDocument.clear();
          sqlDocument.setFileName(filename);
          sqlDocument.open();
        } catch (IOException e) {
          showError(e.getMessage());
        }
      }
    }
    /**
     * this function return modified attribute list if objectclass is not there than add objectclass
     * @param attributeList the requested attributes
     * @return attributeList the requested attributes, with ObjectClass added if missing
     */
    public String[] modifiedAttributeList(String[] attributeList) {
		boolean objectClassFound = false;
		List<String> attributeStringList = new ArrayList<String>();
		for (int i=0; i<attributeList.length;i++ ) {
			// The match ignores case, so "objectclass" already in the list is not added a second
			// time.
			if(attributeList[i].equalsIgnoreCase("ObjectClass")) {
				objectClassFound=true;
			}
			attributeStringList.add(attributeList[i]);
		}
		
		if(!objectClassFound) attributeStringList.add("ObjectClass");
		//create new array
		String[] newAttributeList = new String[attributeStringList.size()];
		attributeStringList.toArray(newAttributeList);
		return newAttributeList;
	}
    /**
     * Keeps only the attributes whose name is in the given list.
     * @param unFilteredAttributes all attributes
     * @param filteredAttributes the attribute names to keep
     * @return filtered AttributeList
     */
	public AdvLdapAttribute[] filterAttributeArray(AdvLdapAttribute[] unFilteredAttributes, String[] filteredAttributes) {
		AdvLdapAttribute advAttribute;
		List<AdvLdapAttribute> advLdapAttributeList = new ArrayList<AdvLdapAttribute>();
		for(int i=0;i<unFilteredAttributes.length;i++) {
			for (int j=0;j<filteredAttributes.length;j++) {
				advAttribute = (AdvLdapAttribute)unFilteredAttributes[i];
				// The name match here is case-sensitive, unlike the ObjectClass test above. The
				// break keeps an attribute from being added twice when a name appears twice in the
				// filter.
				if(advAttribute.attribute.equals(filteredAttributes[j])) {
					advLdapAttributeList.add(unFilteredAttributes[i]);
					break;
				}//if
			}//j
		}//i
		
		//create new array
		AdvLdapAttribute[] newAdvAttributeList = new AdvLdapAttribute[advLdapAttributeList.size()];
		advLdapAttributeList.toArray(newAdvAttributeList);
		return newAdvAttributeList;
	}
	/**
	 * This method creates jdbcldap connection
	 * and set jndilapconnection scope to subtreescope
	 * @param base
	 * @param maxReturned
	 * @return JndiLdapConnection
	 */
	public JndiLdapConnection createConnection(String base, int maxReturned) {
		// The connection is made once and reused, so base and maxReturned are not used here. The
		// scope is reset to subtree on every call, even for callers that pass "basescope".
		if (jndiConnection == null) {
			jndiConnection = new JndiLdapConnection(this.conn);
		}
		jndiConnection.setScope("subTreeScope");
		return jndiConnection;
	}
/**
 * Closes the current jdbcldap connection and creates a new one with subtree scope
 * @param base
 * @param maxReturned
 * @return the new JndiLdapConnection
 */
	public JndiLdapConnection createConnectionForce(String base, int maxReturned) {

		try {
			if (jndiConnection != null) {
				// Close failures are only printed. The field is still replaced with a new
				// connection.
				jndiConnection.close();
				jndiConnection = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		if (jndiConnection == null) {
			
			jndiConnection = new JndiLdapConnection(this.conn);
			
		}
		jndiConnection.setScope("subTreeScope");
		return jndiConnection;
	}
	/**
	 * Reloads the children of the selected tree items and shows the last selected entry in the main table
	 * @param menuItem
	 * @param attrLabels
	 */
	public void refreshTree(final MenuItem menuItem, final String[] attrLabels) {
		final Menu menu = menuItem.getParent();
		final Tree mainTree = (Tree) menu.getData("Tree");
		TreeItem[] selItems = mainTree.getSelection();
		
		for(int i=0; i<selItems.length; i++) {
			
			// Only items already expanded are cleared and expanded again. getData returns null for
			// an item with no "AlreadyExpanded" set, and that makes this throw.
			if(!selItems[i].getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
			selItems[i].setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
				try {
					
					selItems[i].removeAll();
					treeExpandItem(selItems[i],attrLabels);

				} catch (Exception e) {
	                e.printStackTrace();
				}
			}
			
        }
		
		// Only the last selected item is shown in the main table.
		if(selItems.length > 0 && selItems[selItems.length-1]!=null){
			setInputToMainTable((String)selItems[selItems.length-1].getData("childDn"));
		}
	}
	/**
	 * Executes an update, insert or delete statement taken from a file; failures are thrown as LDAPException
	 * @param currentSQL
	 */
	@SneakyThrows
	public void runSqlFromFile(String currentSQL) {
		if (currentSQL==null || currentSQL.equals("")) return;
		String currentSQLBase = "basescope";
		String currentSQLForButtons = currentSQL;
		String lowerCaseCurrentSQL = currentSQL.toLowerCase();
		// Any statement starting with "update" or "delete" that names subtreescope or
		// onelevelscope anywhere is rejected before it runs. The match is a plain substring test
		// on the lower-cased text, so a value that merely contains one of these words is rejected
		// too.
		if ((lowerCaseCurrentSQL.startsWith("updateadd") || lowerCaseCurrentSQL.startsWith("updatereplace") || lowerCaseCurrentSQL.startsWith("update") || lowerCaseCurrentSQL.startsWith("delete")) && (lowerCaseCurrentSQL.contains("subtreescope") || lowerCaseCurrentSQL.contains("onelevelscope"))) {
			throw new LDAPException("Only basescope is allowed",1,"Only basescope is allowed");
		}
		currentSQLForButtons = replaceScoreFromSql(currentSQLForButtons);
		//check for group by and having
		String groupBy = find("(?i)group by",currentSQLForButtons);
		if (groupBy != null) {
			throw new LDAPException("Group by Not allowed",1,"Group by Not allowed");
		}
		String having = find("(?i)having",currentSQLForButtons);
		if (having != null) {
			throw new LDAPException("Having Not allowed",1,"Having Not allowed");
		}

		// This prefix test is case-sensitive and is done on text that was not trimmed. So "
		// SELECT" or "Select" gets past this check and ends in the final else branch instead.
		if (currentSQLForButtons.startsWith("select")) {
			throw new LDAPException("Select statements not allowed",1,"Select statements not allowed");
		}

		currentSQL = currentSQLForButtons;
		String lowerCaseSQL = currentSQL.trim().toLowerCase();
		 // "updateadd" and "updatereplace" must be tested before "update", because both of them
		 // also start with "update".
		 if (lowerCaseSQL.startsWith("updateadd")) {
			
		try {
			try{
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			String currentSQLResolved = currentDateAndTime.replaceAll("(?i)UpdateAdd", "Update");
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);
			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentSQLResolved);
			// The fourth argument selects the update kind: 0 here for UpdateAdd, 5 for
			// UpdateReplace and 2 for a plain Update. The keyword is rewritten to "Update" first,
			// so this number is the only thing that carries the original kind.
			Object obj = update.executeUpdate(this.searchScope, currentSQLResolved,0, 0, true, this.connectionName);
			int entriesUpdated = (Integer)obj;

		 // -21 is let through as a success code, so only zero or any other negative count is
		 // reported as "no record found".
		 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
		}
		}catch (Exception e) {
			
			// This rethrow adds nothing: the outer catch wraps the exception anyway.
			throw e;
		}  
		} catch (Exception e) {
			// Whatever is thrown, it is wrapped again as an LDAPException with result code 1 and
			// the original message. @SneakyThrows lets this checked exception leave the method
			// without a throws clause.
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("updatereplace")) {
			try {
			try{
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			String currentSQLResolved = currentDateAndTime.replaceAll("(?i)updatereplace", "Update");
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);

			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentSQLResolved);
			// Kind 5 marks an UpdateReplace, whose keyword was rewritten to plain "Update" above.
			Object obj = update.executeUpdate(this.searchScope, currentSQLResolved,0, 5, true, this.connectionName);

			int entriesUpdated = (Integer)obj;
			 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
			}
		}catch (Exception e) {
			
			throw e;
		}  
		} catch (Exception e) {
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("update")) {
			
		try{
			try {
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);
			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentDateAndTime);
			// Kind 2 marks a plain Update. The text is passed on as it came from
			// findCurrentTimeAndDate, with no keyword rewritten.
			Object obj = update.executeUpdate(this.searchScope, currentDateAndTime,0, 2, true, this.connectionName);

			int entriesUpdated = (Integer)obj;
			 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
			}
		}catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		} catch (Exception e) {
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("insert")) {

			try {
				String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
			runSqlInsertForFile(currentSQLBase,0, currentSQLResolved);
			} catch (Exception e) {
				throw new LDAPException(e.getMessage(),1,e.getMessage());
			}
		} else if (lowerCaseSQL.startsWith("delete")) {

			try {
			String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
			
			
				runSqlDeleteForFile(currentSQLBase,0,currentSQLResolved);
			
			} catch (Exception e) {
				e.printStackTrace();
				throw new LDAPException(e.getMessage(),1,e.getMessage());
			}
		} else {
			throw new LDAPException("Only Update, Delete, Insert Statements allowed",1,"Select statements not allowed");
		}
	}
	/**
	 * Deletes the records matching the given sql, used when running sql from a file
	 * @param currentsqlbase
	 * @param maxReturned
	 * @param currentsql
	 */
	@SneakyThrows
	public void runSqlDeleteForFile(String currentsqlbase, int maxReturned, String currentsql) {
		try{
		JndiLdapConnection jndiConnection = createConnection(currentsqlbase, maxReturned);
		JdbcLdapDelete delete = new JdbcLdapDelete();
		delete.init(jndiConnection, currentsql);
		Object obj  = delete.executeUpdate(searchScope, currentsql, maxReturned, true);
		int entriesUpdated = (Integer)obj;
		 // -21 is treated as success here too, the same as in the update paths.
		 if (entriesUpdated <= 0 && entriesUpdated != -21) {
			 throw new LDAPException("No record found please check sql statement",1,"No record found error");
		}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}	
	 /**
     * Run SQL Statement
     */
	public void runSql(String sql, String tabName, boolean isReportCommand, boolean controlOidsAdded) {
		// Runs only when an explicit sql is given or the editor is not empty. An explicit sql
		// takes priority, then the selected text, then the whole editor.
		if ((sql != null && !sql.equals("")) || (styledText_1.getText().length() > 0)) {
			String currentSQL;
			if (sql != null && !sql.equals("")) {
				currentSQL = sql;
			} else {
				if(styledText_1.getSelectionText().length()>0) {
					currentSQL = styledText_1.getSelectionText();
				} else {
					currentSQL = styledText_1.getText();
					// Selects the whole editor text, so the user sees exactly what was run.
					styledText_1.selectAll();
				}
			}
			currentSQL = replaceScoreFromSql(currentSQL);
			String currentSQLForBase = currentSQL;
			String currentSQLForButtons = currentSQL;
			MessageBox messageBox;
			// Check if there is a controlOid
			if (currentSQLForButtons.contains("1.2.940.113558") || currentSQLForButtons.contains("1.2.940.113559") ||
					currentSQLForButtons.contains("1.2.840.113579") || currentSQLForButtons.contains("1.2.840.113589") ||
					currentSQLForButtons.contains("1.2.840.113599") || currentSQLForButtons.contains("1.2.840.113609") ||
					currentSQLForButtons.contains("1.2.840.113619") || currentSQLForButtons.contains("1.2.840.113629") ||
					currentSQLForButtons.contains("1.2.840.113639") || currentSQLForButtons.contains("1.2.840.113649")) {
				// Any of these OIDs anywhere in the text forces report mode below, even when the
				// caller passed false.
				controlOidsAdded = true;
			}
			String rootDse = find("(?i)rootDSE", currentSQLForButtons);

			// A rootDSE query is refused only in browser mode. In any other mode it goes on like
			// any other statement.
			if (rootDse != null && AdvLdapMainApp.browserFlag) {
				rootOperationNotSupportedMessageBox();
				return;
			} 
			//check for group by and having
			String groupBy = find("(?i)group by",currentSQLForButtons);
			if (groupBy != null) {
				messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
				messageBox.setMessage("Group by Not allowed");
				messageBox.setText("Operation Not Allowed");
				messageBox.open();
				return;
			}
			String having = find("(?i)having",currentSQLForButtons);
			if (having != null) {
				messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
				messageBox.setMessage("Having Not allowed");
				messageBox.setText("Operation Not Allowed");
				messageBox.open();
				return;
			}
		
			String currentSearchScope = "";
			//Check to see which scope is checked 
			if (this.searchScope == 0) {
				currentSearchScope = "objectScope";
			} else if (this.searchScope == 1) {
				currentSearchScope = "oneLevelScope";
			} else if (this.searchScope == 2) {
				currentSearchScope = "subTreeScope";
			} else {
				// no scope chosen yet: take it from the scope buttons
				if ((this.firstButton != null) && (!this.firstButton.isDisposed()) && (this.firstButton.getSelection())) {
					this.searchScope = 1;
					currentSearchScope = "oneLevelScope";
				} else if ((this.baseOnlyButton != null) && (!this.baseOnlyButton.isDisposed()) && (this.baseOnlyButton.getSelection())) {
					this.searchScope = 0;
					currentSearchScope = "objectScope";
				} else {
					// default to subtree scope
					currentSearchScope = "subTreeScope";
					// 2 is subtree scope. It is also the fallback when no scope button is selected
					// or the buttons are disposed.
					this.searchScope = 2;
				}
			}
			//Check to see if it is a select statement	 
			currentSQL = currentSQLForBase;
			currentSQLForButtons = currentSQLForBase;
			currentSQLForButtons = currentSQLForButtons.trim();

			String lowerCaseCurrentSQLForButtons = currentSQLForButtons.toLowerCase();

			// if it is a select statement create a tree item
			if (lowerCaseCurrentSQLForButtons.startsWith("select")) {
				try {				
					CTabItem mainTableTabItem;
					// A report command with an explicit sql runs as a report tab with isReportMode
					// false. Control OIDs alone turn on report mode.
					if (isReportCommand && sql != null && !sql.equals("")) {
						this.isReportMode = false;
						mainTableTabItem = createTabItemForReports(
								tabName, currentSearchScope,
								Integer.parseInt(connectionDO.getEntryCountLimit()),
								currentSQL, 0, true, false);
					} else if (controlOidsAdded) {
						this.isReportMode = true;
						mainTableTabItem = createTabItemForReports(
								tabName, currentSearchScope,
								Integer.parseInt(connectionDO.getEntryCountLimit()),
								currentSQL, 0, true, true);
					} else {
						if (sql != null && !sql.equals("")) {
							this.isReportMode = false;
							mainTableTabItem = createTabItem(tabName,
									currentSearchScope,
									Integer.parseInt(connectionDO.getEntryCountLimit()),
									currentSQL, 0, true);
						} else {
							this.isReportMode = false;
							mainTableTabItem = createTabItem("SQL Search Results",
									currentSearchScope,
									Integer.parseInt(AdvLdapMainApp.maxResultsText),
									currentSQL, 0, true);
						}
					}

					// A null tab means nothing was created, so no history entry is written.
					if (mainTableTabItem == null) return;
                    addTabItemToHistory(mainTableTabItem);
				} 
				catch (Exception ex) { 
					ex.printStackTrace();
					displayError(ex,"Error Occured","SQL Error");
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("delete")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					// Insert is the only write path where the date and time placeholders are not
					// resolved by findCurrentTimeAndDate.
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					runSqlDelete(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLResolved);
	                } catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("updateadd")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					String currentSQLToExecute = currentSQLResolved.replaceAll("(?i)UpdateAdd", "Update");
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLToExecute, 0);
	                } catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("updatereplace")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					String currentSQLToExecute = currentSQLResolved.replaceAll("(?i)updatereplace", "Update");
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLToExecute, 5);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("update")) {
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLResolved, 2);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
			}else {
				operationNotSupportedMessageBox();
				return;
			}} else if (lowerCaseCurrentSQLForButtons.startsWith("insert")) {
				if(!AdvLdapMainApp.browserFlag) {
				try {
					runSqlInsert(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQL);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
				operationNotSupportedMessageBox();
				return;
				}	
			} else {
                messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
                messageBox.setMessage("SQL Statement should start with Select, Update, Insert or Delete");
                messageBox.setText("Unable to Run");
                messageBox.open();
			}
		}
	}
	public void rootOperationNotSupportedMessageBox() {
		MessageBox messageBox;
		messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
		messageBox.setMessage("Root Level Searches are not allowed with LDAP Browser, please\ndownload " + StaticVersion.ldapAdminToolSpecificString + "  for this operation");
		messageBox.setText("Unable to Run");
		messageBox.open();
		return;
	}

	public void operationNotSupportedMessageBox() {
		MessageBox messageBox;
		messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
		messageBox.setMessage("Operation not Supported in LDAP Browser, please\ndownload " + StaticVersion.ldapAdminToolSpecificString + "  for this operation");
		messageBox.setText("Unable to Run");
		messageBox.open();
		return;
	}

	/**
	 * Run SQL Insert Statement
	 * 
	 * @param currentsqlbase
	 *            the search base
	 * @param maxReturned
	 * @param currentsql
	 *            the insert statement to be run
	 */
	@SneakyThrows
	public void runSqlInsert(String currentsqlbase,int maxReturned, String currentsql) {
		try {
			try
            {
                // The cursor changes are best effort. getActiveShell can be null when no shell has
                // focus, and that failure is swallowed so the insert still runs.
                shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
               
            }
            catch (Exception e1) {
                
            }
			JndiLdapConnection jndiConnection = createConnection(currentsqlbase,maxReturned);
		
			JdbcLdapInsert insert = new JdbcLdapInsert();
			insert.init(jndiConnection,currentsql);
			Insert insertObj = new Insert();
			insertObj.doInsertJldap(insert);
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
				messageBox.setText("Insert Record");
				// The message always reports one record, because the insert call gives back no
				// count.
				messageBox.setMessage("1 Record is Added!!");
				messageBox.open();
				java.util.Date date = new java.util.Date(System.currentTimeMillis());
				HistoryDO history = new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(date),AdvLdapMainApp.currentAdvLdapBrowser.connectionName,currentsql.trim(),"1 item(s) displayed",AdvLdapMainApp.STATUS_WORKING);
                // The newest entry goes to index 0, so the history list stays newest first.
                ReadWriteFileSingleton.sqlHistoryList.add(0,history);
		}
		finally
        {
            try
            {
                // Restored in finally, so the wait cursor is cleared even when the insert throws.
                shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
               
            }
            catch (Exception e1) {
                
            }
        }
	}
	/**
	 * Inserts a record from the given sql, used when running sql from a file
	 * @param currentsqlbase
	 * @param maxReturned
	 * @param currentsql
	 */
	@SneakyThrows
	public void runSqlInsertForFile(String currentsqlbase,int maxReturned, String currentsql) {
		try {
			JndiLdapConnection jndiConnection = createConnection(currentsqlbase,maxReturned);
			JdbcLdapInsert insert = new JdbcLdapInsert();
			insert.init(jndiConnection,currentsql);
			Insert insertObj = new Insert();
			insertObj.doInsertJldap(insert);
		}catch (LDAPException le) {
			throw le;
		}
	}
	  /**
     * Creates search constraints with the given maximum results, a critical control for each given OID
     * and the optional paged results control
     */
	
    public static LDAPSearchConstraints setConnectionConstraint(int maxSearchCount, String[] controlOids, LDAPPagedResultsControl pagedControl) {
		// Create new search constraints.
		LDAPSearchConstraints con = new LDAPSearchConstraints();  
		
		// Set the maximum number of search results to be returned from a search operation.
		con.setMaxResults(maxSearchCount);
		if (controlOids != null && controlOids.length > 0) {
			LDAPControl[] controls;
			if (pagedControl != null) {
				// One extra slot is kept at the end for the paged control, so it always comes
				// after the OID controls.
				controls = new LDAPControl[controlOids.length + 1];
			} else {
				controls = new LDAPControl[controlOids.length];
			}
			for (int i = 0; i < controlOids.length; i++) {
				// Each OID becomes a critical control with no value, so a server that does not
				// support one must reject the operation.
				LDAPControl controlAdded = new LDAPControl(controlOids[i],true,null);
				controls[i] = controlAdded;
			}
			if (pagedControl != null) {
				controls[controlOids.length] = pagedControl;
			}
			con.setControls(controls);
		}else {
			if (pagedControl != null) {
				// With no OIDs, the paged control is the only control. With neither, no controls
				// are set at all.
				con.setControls(pagedControl);
			}
		}
		
		return con;
	}
    /**
     * This method would set constraints for a connection
     */
    public void setConnectionConstraint() {
		// Create new search constraints.
		LDAPSearchConstraints constraints = AdvLdapConnection.getSearchConstraints(connectionDO);
		
		// Set the maximum number of search results to be returned from a search operation.
		constraints.setMaxResults(Integer.parseInt(AdvLdapMainApp.maxResultsText));
		
		// Clears any controls left from an earlier report or paged search before these constraints
		// are installed on the current connection.
		constraints.setControls((LDAPControl) null);
		
		AdvLdapMainApp.getCurrentConnection().setConstraints(constraints);
				
	}
    /**
     * return constraint for group searches, with the group search time limit
     */
	public LDAPSearchConstraints getConnectionConstraintForGroup() {
		// Create new search constraints.
		LDAPSearchConstraints constraints = AdvLdapConnection.getSearchConstraints(connectionDO);
		
		// Set the maximum number of search results to be returned from a search operation.
		constraints.setMaxResults(0);
		constraints.setServerTimeLimit(ReadWriteFileSingleton.getGroupSearchTimeLimit());
		// The same limit is given to the server in seconds and to the client in milliseconds. For
		// example, 30 becomes 30000 ms.
		constraints.setTimeLimit(ReadWriteFileSingleton.getGroupSearchTimeLimit()*1000);
		return constraints;
	}
	
}
