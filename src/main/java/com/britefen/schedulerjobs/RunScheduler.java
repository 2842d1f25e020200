/*
 * Runs one saved unattended export job, chosen by name, entirely inside the constructor. It checks
 * the licence state, finds the job in the shared UnattendedExportSingleton list and runs the
 * export that the job's exportType selects. It then emails the result when asked and deletes the
 * temporary output when the job keeps no file. Plain exports copy connection and export settings
 * into a fresh ConnectionDO and let a progress object run the search. SQL exports parse the job's
 * filter text (count(*), scope keywords, an add ldapcontrols clause), run it through
 * JdbcLdapSelect and pass the results to a progress object. Per-run state lives in fields:
 * searchScope and the mode flags are set while the filter is parsed and read when the writer is
 * picked, createFileName sets file for the email and cleanup, and errorMessage collects failures
 * for the email.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.log.SchedulerLogListener;
import com.britefen.progressmonitor.CsvExportProgresNestedMembersDirect;
import com.britefen.progressmonitor.CsvExportProgressDirect;
import com.britefen.progressmonitor.CsvExportProgressMultiDNDirect;
import com.britefen.progressmonitor.ExcelExportProgressDirect;
import com.britefen.progressmonitor.ExcelExportProgressMultiDNDirect;
import com.britefen.progressmonitor.ExcelExportProgressNestedMembersDirect;
import com.britefen.progressmonitor.LdifExportProgressDirect;
import com.britefen.progressmonitor.PdfExportProgressDirect;
import com.britefen.progressmonitor.PdfExportProgressMultiDNDirect;
import com.britefen.progressmonitor.PdfExportProgressNestedMembersDirect;
import com.britefen.progressmonitor.SQLDeleteExportProgressDirect;
import com.britefen.progressmonitor.SQLInsertExportProgressDirect;
import com.britefen.progressmonitor.SQLUpdateExportProgressDirect;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.UnattendedExportSingleton;
import com.britefen.util.VerifyLicense;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Instances are single-use: every method reads currentExportJob, so calling a public export method
 * on an instance whose constructor returned before the job lookup fails with a
 * NullPointerException.
 */
public class RunScheduler {
	/**
	 * Set only after all three licence checks pass, so it stays null when the constructor stops
	 * early.
	 */
	public String jobName;

	/**
	 * Job matched by name in the constructor; each export reads server settings from its
	 * connectionDO and search and output settings from its exportDO.
	 */
	private UnAttendedExportDO currentExportJob;

	/**
	 * Used only for the job lookup in the constructor; each export method and checkForCount set it
	 * to null in their finally blocks.
	 */
	private UnattendedExportSingleton exportSingleton;
	/**
	 * Output file name after createFileName has added any date or timestamp prefix.
	 */
	public String fileName = null;
	/**
	 * Set only on the email-only path of createFileName, where it is built on top of the already
	 * timestamped fileName.
	 */
	public String emailFileName = null;
	/**
	 * Set by createFileName and read after the export for the email attachment and for deleting
	 * temporary output; it stays null if the run never reached createFileName.
	 */
	public File file = null;
	/**
	 * Scope chosen by replaceScoreFromSql from a keyword in the SQL filter, or -1 when the filter
	 * names none; passed to each executeQuery and executeQueryExport call.
	 */
	private int searchScope = -1;

	/**
	 * Accumulates failure text, each entry on a new line, and is handed to SendEmail so the mail
	 * reports what went wrong.
	 */
	public String errorMessage = "";

	/**
	 * Result of the licence check; zero or below stops the run unless it equals the one value the
	 * constructor exempts.
	 */
	private long trialDaysRemaining = -1;

	public static final String TRIAL_PERIOD_OVER = "Your trial period is over. Please register to continue using this software. Please use the above order button for registration and activation";


	/**
	 * Mode flags set by removeSortControls from marker values in the control list; the SQL Excel,
	 * PDF and CSV exports read them to pick which progress class writes the output and which one
	 * to close.
	 */
	private boolean multiDnExportFlag = false;
	private boolean secondaryExportFlag = false;
	private boolean nestedMembersFlagA = false;
	private boolean nestedMembersFlagB = false;

	/**
	 * Field rather than local, shared by exportExcel and exportPdf, so once a mode with
	 * operational attributes sets it, it stays true for later calls on the same instance.
	 */
	private boolean includeOperationalAttributes = false;

	/**
	 * Eight sort flags, of which a call to removeSortControls sets at most one; they are passed
	 * unchanged to the multi-DN progress classes.
	 */
	private boolean sortControlFlagJ = false;
	private boolean sortControlFlagK = false;
	private boolean sortControlFlagL = false;
	private boolean sortControlFlagM = false;
	private boolean sortControlFlagN = false;
	private boolean sortControlFlagO = false;
	private boolean sortControlFlagP = false;
	private boolean sortControlFlagQ = false;

	public RunScheduler(String jobName) {
		
		trialDaysRemaining = VerifyLicense.verifyLic(false);
		
		// Zero or negative remaining days ends the run before any job lookup, except for the
		// single value excluded by the second test.
		if(trialDaysRemaining <= 0 && trialDaysRemaining !=  -33333333 ){
			writeOutput("TRIAL PERIOD IS OVER, Please visit our website http://www.software-vendor.example to purchase license : "+ jobName );
			return;
		}
		
		// Scheduling needs either the trial or the professional edition (variable_7, which
		// VerifyLicense sets for a licence that includes it). An installation with neither flag
		// set stops here before any task lookup.
		if(!ReadWriteFileSingleton.preferences.trialVersion && !ReadWriteFileSingleton.preferences.variable_7){
			writeOutput("You need professional version to schedule tasks, Please visit our website http://www.software-vendor.example to purchase professional license  "+ jobName );
			return;
		}
		// A deactivated licence also stops the run, after the trial and edition checks.
		if (ReadWriteFileSingleton.instance().getActivationObject().licenseDeactivated) {
			writeOutput("Deactivated License, Please visit our website http://www.software-vendor.example to purchase license : "+ jobName);
			return;
		}
		
		// The lookup builds a probe object holding only the job name; contains and indexOf go
		// through UnAttendedExportDO.equals, so whether a saved job matches depends on how that
		// method compares instances.
		this.exportSingleton = UnattendedExportSingleton.instance();
		this.jobName = jobName;
		UnAttendedExportDO doObj = new UnAttendedExportDO();
		doObj.stage3_jobName = jobName;
		// Opens a log paragraph that publicEndNewParagraph at the end of the constructor closes
		// after export, email and cleanup.
		SchedulerLogListener.instance().publishNewParagraph();
		if (this.exportSingleton.scheduleJobsDO.unattendedExportDOList
				.contains(doObj)) {
			int index = this.exportSingleton.scheduleJobsDO.unattendedExportDOList
					.indexOf(doObj);
			currentExportJob = this.exportSingleton.scheduleJobsDO.unattendedExportDOList
					.get(index);
		} 

		// Still null when no saved job matched the probe, so the run stops here with a log line.
		if (currentExportJob == null) {
			writeOutput("NO TASK EXIST WITH THE NAME: " + jobName);
			return;
		}

		writeOutput("RUNNING TASK: " + jobName);
		if (ReadWriteFileSingleton.preferences.trialVersion) {
			writeOutput("Created with the trial version of "
					+ StaticVersion.ldapAdminToolSpecificString);
			writeOutput("Number of Trial Days remaining: "
					+ trialDaysRemaining);
		}

		// Stays -1 for the plain exports, which report no count; SQL exports return a
		// checkForCount result, or -25 when the filter has no count(*).
		int countResult = -1;
		try {
			countResult = callAppropriateExportProcess();
		} catch (Exception ex) {
			ex.printStackTrace();
			errorMessage += "\n" + getStackTrace(ex);
			writeOutput("Error Occured: " + errorMessage);

		}

		// The mail goes out even after a failure, carrying errorMessage, the count and the output
		// file so the recipient sees the outcome.
		if (currentExportJob.stage2_sendEmail) {
			SendEmail email = new SendEmail(trialDaysRemaining, errorMessage,
					countResult, currentExportJob, file);
			email.sendMessage();
		}
		
		// Email-only jobs wrote to a temporary directory in createFileName, so the file is removed
		// here; this must follow sendMessage because the file is the attachment.
		if (!currentExportJob.stage1_writeToFile && file != null && file.exists()) {
			writeOutput("Deleting Temp file :" + file.getAbsolutePath());
			file.delete();
		}

		SchedulerLogListener.instance().publicEndNewParagraph();
	}

	/**
	 * Renders the throwable's full stack trace, causes included, as a string for errorMessage and
	 * the email. Both writers are closed afterwards with failures ignored, since the text is
	 * already captured.
	 */
	public static String getStackTrace(final Throwable throwable) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw, true);
		throwable.printStackTrace(pw);
		pw.flush();
		sw.flush();

		String error = sw.toString();

		try {
			sw.close();
		} catch (Exception ee) {
		}

		try {
			pw.close();
		} catch (Exception ee) {
		}

		return error;

	}

	/**
	 * Runs the filter as a count query when it contains count(*) and returns the number of
	 * matching entries. Otherwise it returns -25 without connecting, which each SQL export treats
	 * as the signal to go on with a real export. Any other failure is rethrown unchecked.
	 */
	public int checkForCount(String preparedFilter) {
		JndiLdapConnection jndiCon = null;
		LDAPConnection con = null;
		// The pattern is case-insensitive and greedy, matching from the first "count" to the last
		// "( * )"; for "select count(*) from ou=x" the match is "count(*)", and the replace below
		// turns the query into "select  *  from ou=x".
		String countValue = AdvLdapBrowser.find("(?i)count.*\\(\\s*\\*\\s*\\)",
				preparedFilter);

		if (countValue == null) {
			return -25;
		}

		String actualQuery = preparedFilter.replace(countValue, " * ");
		try {
			ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
			ConnectionDO selectedEDO = this.currentExportJob.exportDO;
			AdvLdapConnection ldapCon = new AdvLdapConnection();
			// Scope keywords are stripped and searchScope set before the text goes through
			// findCurrentTimeAndDate; the export that calls this method repeats both steps on the
			// same filter and gets the same scope.
			String filter = replaceScoreFromSql(actualQuery);
			String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(filter);

			// The export's entry limit caps the search; a non-numeric value throws
			// NumberFormatException, which reaches the constructor through the rethrow below.
			int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());

			con = ldapCon.CreateLdapConnection(selectedCDO, false, null, false,
					false);

			// The wrapper is built on con before any bind; bindForSSL binds that same object and
			// returns it, so the wrapper ends up using the bound connection.
			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}

			// Schema loading runs after the bind, on the bound connection.
			LoadSchemaForUnattended.instance().loadSchema(con);

			JdbcLdapSelect select = new JdbcLdapSelect();
			select.init(jndiCon, actualFilter);

			String[] attributes = null;
			if (select.getSearchAttributes() != null
					&& select.getSearchAttributes().length > 0) {
				attributes = select.getSearchAttributes();
			}

			LDAPSearchResults results = (LDAPSearchResults) select
					.executeQuery(this.searchScope, limit);

			// Entries are only counted, never read; a size-limit error ends the loop early, and
			// the partial count is still returned, with a note in errorMessage asking for a larger
			// limit.
			int count = 0;
			try {
				while (results.hasMore()) {
					results.next();
					count++;
				}
			} catch (LDAPException ldapex) {
				if (ldapex.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
					this.errorMessage += "\nError Occured: Size Limit Exceeded: "
							+ count
							+ " \n Please increase the limit using the 'Max Results' text box";
					writeOutput(this.errorMessage);

				} else {
					this.errorMessage += "\nError Occured: "
							+ getStackTrace(ldapex);
					writeOutput(this.errorMessage);
				}
			}

			writeOutput("Total Count : " + count);
			
			return count;
		} catch (Exception e) {
			// Any other failure escapes unchecked to the constructor's catch, which stops the
			// calling export before it writes anything.
			throw rethrowUnchecked(e);
		} finally {
			try {
				if (jndiCon != null) {
					jndiCon.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Runs on every exit after the early -25 return, including failures.
			exportSingleton = null;
		}
	}

	/**
	 * Dispatches on exportType by exact, case-sensitive comparison. The seven plain types run the
	 * settings-driven exports and leave -1. The seven SQL types return their method's count or
	 * -25, and an unknown type is only logged.
	 */
	public int callAppropriateExportProcess() {
		int countResult = -1;
		try {
			// Publishes the job's connection name on a static field of AdvLdapMainApp before any
			// export starts; failures here are printed and ignored.
			AdvLdapMainApp.schedulerConnectionName = currentExportJob.connectionName;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (this.currentExportJob.exportType.equals("EXCELEXPORT")) {
			exportExcel();
		} else if (this.currentExportJob.exportType.equals("CSVEXPORT")) {
			exportCSV();

		} else if (this.currentExportJob.exportType.equals("PDFEXPORT")) {
			exportPdf();

		} else if (this.currentExportJob.exportType.equals("LDIFEXPORT")) {
			exportLDIF();

		} else if (this.currentExportJob.exportType.equals("SQLUPDATEEXPORT")) {
			exportUpdate();

		} else if (this.currentExportJob.exportType.equals("SQLINSERTEXPORT")) {
			exportInsert();

		} else if (this.currentExportJob.exportType.equals("SQLDELETEEXPORT")) {
			exportDelete();

		} else if (this.currentExportJob.exportType.equals("SQL Export in Excel Format")) {
			countResult = exportSQLExcel();

		} else if (this.currentExportJob.exportType.equals("SQL Export in CSV Format")) {
			countResult = exportSQLCSV();

		} else if (this.currentExportJob.exportType.equals("SQL Export in LDIF Format")) {
			countResult = exportSQLLDIF();

		} else if (this.currentExportJob.exportType.equals("SQL Export in PDF Format")) {
			countResult = exportSQLPdf();

		}else if (this.currentExportJob.exportType.equals("SQL Export as Update Statements")) {
			countResult = exportSQLUpdateStatement();

		} else if (this.currentExportJob.exportType.equals("SQL Export as Insert Statements")) {
			countResult = exportSQLInsertStatement();

		} else if (this.currentExportJob.exportType.equals("SQL Export as Delete Statements")) {
			countResult = exportSQLDeleteStatement();

		}else {
			writeOutput("NO PROCESS FOUND FOR THE TASK NAME: " + jobName);
		}
		return countResult;
	}

	/**
	 * SQL-driven Excel export. A count(*) filter returns its count and writes no file. Otherwise
	 * the filter loses its scope keyword and any add ldapcontrols clause, runs through
	 * JdbcLdapSelect, and the results go to one of three Excel writers picked by the mode flags.
	 */
	public int exportSQLExcel() {
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		ExcelExportProgressDirect excel = null;
		ExcelExportProgressMultiDNDirect excelMultiDn = null;
		ExcelExportProgressNestedMembersDirect excelNestedMembers = null;		
					
		String preparedFilter = selectedEDO.getFilter();
		
		// -25 means the filter held no count(*); any other value is a finished count and ends the
		// export with no file written.
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String[] controlsArray = null;
		
		// The check needs "add ldapcontrols(" with no space before the parenthesis, while the
		// split below only needs the two words, so a clause written as "add ldapcontrols (" stays
		// in the query.
		if (actualQuery != null
				&& actualQuery.toLowerCase().contains("add ldapcontrols(")) {
			// Example: 'select * from ou=x add ldapcontrols("1.2.3,4.5.6")' splits into 'select *
			// from ou=x ' and ' ("1.2.3,4.5.6")'; if the keyword appears twice the split yields
			// three parts and the clause is left in place with no controls.
			String[] arry = actualQuery.split("(?i)\\badd ldapcontrols\\b");
			String controlsString = null;
			if (arry.length == 2) {
				actualQuery = arry[0];
				controlsString = arry[1];
				// test data [ add ldapcontrols("1.2.840.113556,1,3") ].
			}

			if (controlsString != null) {
				controlsString = controlsString.replaceAll("\"", "");
				controlsString = controlsString.replaceAll("'", "");

				// Takes the text between the first "(" and the first ")", so the example becomes
				// "1.2.3,4.5.6" and then two values; values are not trimmed, so a space after a
				// comma stays part of the next value.
				String plainControlsString = controlsString.substring(
						controlsString.indexOf("(") + 1, controlsString
								.indexOf(")"));

				controlsArray = plainControlsString.split(",");
			}
		}
		
		// removeSortControls sets the mode flags tested below from marker values and returns the
		// list without the marker; with no clause the array stays null and the flags keep their
		// earlier values.
		controlsArray = removeSortControls(controlsArray); // must be after the execution of
							// add ldap controls keyword.
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);

		JndiLdapConnection jndiCon = null;
		// Parsed before the try, so a non-numeric limit escapes as NumberFormatException to the
		// constructor.
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		boolean referralFlag = selectedEDO.isEnableReferals();

		try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);

			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);
			
			JdbcLdapSelect select = new JdbcLdapSelect();
			// initForExport also receives the referral flag and the connection name, unlike the
			// plain init used for counting.
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);

			Object results = select
					.executeQueryExport(this.searchScope, limit);
			

			// A fresh ConnectionDO carries only the limit, output path and exportDN value to the
			// writer; createFileName runs after the search, so a refused overwrite fails only once
			// the query has run.
			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			String hostNameSeparator = selectedEDO.hostName;
			// Neither multi-DN nor secondary mode: a set nested flag picks the nested-member
			// writer, otherwise the plain writer; any multi-DN, secondary or sort marker picks the
			// multi-DN writer instead.
			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
					
					excel = new ExcelExportProgressDirect(
							results,
							cdo,
							con,
							hostNameSeparator,
							ReadWriteFileSingleton.formatDates(),referralFlag);
				}else {
					excelNestedMembers = new ExcelExportProgressNestedMembersDirect(
							results,
							cdo,
							con,
							ReadWriteFileSingleton.formatDates(),
							selectedEDO.hostName,
							selectedEDO.isSsl(),controlsArray, multiDnExportFlag, limit,selectedCDO,nestedMembersFlagA,nestedMembersFlagB,referralFlag);
				}
				
			} else {
				excelMultiDn = new ExcelExportProgressMultiDNDirect(
						results,
						cdo,
						con,
						ReadWriteFileSingleton.formatDates(),
						selectedEDO.hostName,
						selectedEDO.isSsl(),controlsArray, multiDnExportFlag, limit,selectedCDO,referralFlag, sortControlFlagJ, sortControlFlagK,sortControlFlagL,sortControlFlagM,sortControlFlagN,sortControlFlagO,sortControlFlagP,sortControlFlagQ);
			}
						
			
		} catch (Exception e) {
			// Failures go on to the constructor's catch, which records them; the finally block
			// still closes the writer and both connections.
			throw rethrowUnchecked(e);
		} finally {
			
			// Closes the writer chosen above using the same flag test, before the connections it
			// was given are closed.
			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
					if (excel != null) {
						excel.closeAll();
					}
				} else {
					if (excelNestedMembers != null) {
						excelNestedMembers.closeAll();
					}
				}
				
			} else {
				if (excelMultiDn != null) {
					excelMultiDn.closeAll();
				}
			}
			
			try {
				if (jndiCon != null) {
					jndiCon.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;
	}
	

	/**
	 * Same steps as exportSQLExcel, writing through the PDF writers; the plain and nested PDF
	 * writers also receive the original filter text, with count and scope keywords still in it.
	 */
	public int exportSQLPdf(){
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		
		PdfExportProgressDirect pdf =null;
		PdfExportProgressMultiDNDirect pdfMultiDn = null;
		PdfExportProgressNestedMembersDirect pdfNestedMembers = null;
			
		
			
		String preparedFilter = selectedEDO.getFilter();
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String[] controlsArray = null;

		// Same add ldapcontrols parsing as in exportSQLExcel, with the same no-space requirement
		// and untrimmed values.
		if (actualQuery != null
				&& actualQuery.toLowerCase().contains("add ldapcontrols(")) {
			String[] arry = actualQuery.split("(?i)\\badd ldapcontrols\\b");
			String controlsString = null;
			if (arry.length == 2) {
				actualQuery = arry[0];
				controlsString = arry[1];
				// test data [ add ldapcontrols("1.2.840.113556,1,3") ].
			}

			if (controlsString != null) {
				controlsString = controlsString.replaceAll("\"", "");
				controlsString = controlsString.replaceAll("'", "");

				String plainControlsString = controlsString.substring(
						controlsString.indexOf("(") + 1, controlsString
								.indexOf(")"));

				controlsArray = plainControlsString.split(",");
			}
		}
		
		controlsArray = removeSortControls(controlsArray); // must be after the execution of
							// add ldap controls keyword.
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		boolean referralFlag = selectedEDO.isEnableReferals();


	try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);

			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);
		
			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);
			// Runs with the scope that replaceScoreFromSql stored in searchScope above.
			Object results = select
					.executeQueryExport(this.searchScope, limit);

			

			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			String hostNameSeparator = selectedEDO.hostName;
			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
					
					pdf = new PdfExportProgressDirect(
							results,
							cdo,
							con,
							hostNameSeparator,
							ReadWriteFileSingleton.formatDates(),
							preparedFilter,referralFlag);
				}else {
					pdfNestedMembers = new PdfExportProgressNestedMembersDirect(
							results,
							cdo,
							con,
							ReadWriteFileSingleton.formatDates(),
							selectedEDO.hostName,
							selectedEDO.isSsl(),
							controlsArray,multiDnExportFlag,limit,selectedCDO,nestedMembersFlagA,nestedMembersFlagB,preparedFilter);
				}
				
			} else {
				// The multi-DN PDF writer gets the remaining controls, the limit and all eight
				// sort flags.
				pdfMultiDn = new PdfExportProgressMultiDNDirect(
						results,
						cdo,
						con,
						ReadWriteFileSingleton.formatDates(),
						selectedEDO.hostName,
						selectedEDO.isSsl(),controlsArray, multiDnExportFlag,limit,selectedCDO,referralFlag, sortControlFlagJ, sortControlFlagK,sortControlFlagL,sortControlFlagM,sortControlFlagN,sortControlFlagO,sortControlFlagP,sortControlFlagQ);

			}
			
		} catch (Exception e) {
			// Printed here, then rethrown for the constructor to add to errorMessage.
			e.printStackTrace();
			throw rethrowUnchecked(e);
		} finally {
			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
					if (pdf != null) {
						pdf.closeAll();
					}
				} else {
					if (pdfNestedMembers != null) {
						pdfNestedMembers.closeAll();
					}
				}
			} else {
				if (pdfMultiDn != null) {
					pdfMultiDn.closeAll();
				}
			}

			try {
				if (jndiCon != null) {
					jndiCon.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;

	}
	
	/**
	 * SQL-driven LDIF export through a single writer; the control clause is still parsed and its
	 * markers still set the mode flags, but the LDIF writer receives neither the controls nor the
	 * flags.
	 */
	public int exportSQLLDIF(){
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		
		LdifExportProgressDirect ldifExport= null;
			
		
		String preparedFilter = selectedEDO.getFilter();
		
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String[] controlsArray = null;
		
		if (actualQuery != null
				&& actualQuery.toLowerCase().contains("add ldapcontrols(")) {
			String[] arry = actualQuery.split("(?i)\\badd ldapcontrols\\b");
			String controlsString = null;
			if (arry.length == 2) {
				actualQuery = arry[0];
				controlsString = arry[1];
				// test data [ add ldapcontrols("1.2.840.113556,1,3") ].
			}

			if (controlsString != null) {
				controlsString = controlsString.replaceAll("\"", "");
				controlsString = controlsString.replaceAll("'", "");

				String plainControlsString = controlsString.substring(
						controlsString.indexOf("(") + 1, controlsString
								.indexOf(")"));

				controlsArray = plainControlsString.split(",");
			}
		}
		
		controlsArray = removeSortControls(controlsArray); // must be after the execution of
							// add ldap controls keyword.
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		

	try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);

			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);
		

			JdbcLdapSelect select = new JdbcLdapSelect();
			// Uses init rather than initForExport, so the referral flag and connection name do not
			// reach this select.
			select.init(jndiCon, actualFilter);

			Object results = select
					.executeQueryExport(this.searchScope, limit);
			

			// creates one file
			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			
				// The writer is only constructed and then closed, so its constructor must produce
				// the output.
				ldifExport = new LdifExportProgressDirect(results, cdo, con);
			
			
		} catch (Exception e) {
			// Failures are printed and added to errorMessage. The constructor sees no exception.
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {
			
			if (ldifExport != null) {
				ldifExport.closeAll();
			}
		
			try {
				if (jndiCon != null) {
					jndiCon.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;
	}
	
	/**
	 * Same flow as exportSQLExcel with CSV writers, except that failures inside the try are
	 * recorded here instead of rethrown, and only con is disconnected in the finally block.
	 */
	public int exportSQLCSV(){
		String[] controlsArray = null;
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		
		CsvExportProgressDirect csv =null;
		CsvExportProgressMultiDNDirect csvMultiDn = null;
		CsvExportProgresNestedMembersDirect csvNestedMembers = null;
			
		
		String preparedFilter = selectedEDO.getFilter();
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		// Same add ldapcontrols parsing as in exportSQLExcel; controlsArray is declared at the top
		// of this method but filled only here.
		if (actualQuery != null
				&& actualQuery.toLowerCase().contains("add ldapcontrols(")) {
			String[] arry = actualQuery.split("(?i)\\badd ldapcontrols\\b");
			String controlsString = null;
			if (arry.length == 2) {
				actualQuery = arry[0];
				controlsString = arry[1];
				// test data [ add ldapcontrols("1.2.840.113556,1,3") ].
			}

			if (controlsString != null) {
				controlsString = controlsString.replaceAll("\"", "");
				controlsString = controlsString.replaceAll("'", "");

				String plainControlsString = controlsString.substring(
						controlsString.indexOf("(") + 1, controlsString
								.indexOf(")"));

				controlsArray = plainControlsString.split(",");
			}
		}
		
		controlsArray = removeSortControls(controlsArray); // must be after the execution of
							// add ldap controls keyword.
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		boolean referralFlag = selectedEDO.isEnableReferals();
		
		try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);
			
			jndiCon = createConnection(jndiCon, con, "", limit);
			
			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);

			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);

			Object results = select
					.executeQueryExport(this.searchScope, limit);

			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);


			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
						
					// The plain CSV writer takes the export DO's hostName and ssl values, not the
					// control list.
					csv = new CsvExportProgressDirect(
							results,
							cdo,
							con,
							ReadWriteFileSingleton.formatDates(),
							selectedEDO.hostName,
							selectedEDO.isSsl(),referralFlag);
				}else {
					csvNestedMembers = new CsvExportProgresNestedMembersDirect(
							results,
							cdo,
							con,
							ReadWriteFileSingleton.formatDates(),
							selectedEDO.hostName,
							selectedEDO.isSsl(),controlsArray,multiDnExportFlag,limit,selectedCDO,nestedMembersFlagA,nestedMembersFlagB,referralFlag);
				}
				
			} else {
				csvMultiDn = new CsvExportProgressMultiDNDirect(
						results,
						cdo,
						con,
						ReadWriteFileSingleton.formatDates(),
						selectedEDO.hostName,
						selectedEDO.isSsl(),controlsArray,multiDnExportFlag,limit,selectedCDO,referralFlag,sortControlFlagJ, sortControlFlagK,sortControlFlagL,sortControlFlagM,sortControlFlagN,sortControlFlagO,sortControlFlagP,sortControlFlagQ);
			}
						
			
		} catch (Exception e) {
			// Failures are printed and added to errorMessage. The constructor gets the -25 marker
			// back as the count.
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {
			
			if (!multiDnExportFlag && !secondaryExportFlag) {
				if(!nestedMembersFlagA && !nestedMembersFlagB){
					if (csv != null) {
						csv.closeAll();
					}
				} else {
					if (csvNestedMembers != null) {
						csvNestedMembers.closeAll();
					}
				}
			} else {
				if (csvMultiDn != null) {
					csvMultiDn.closeAll();
				}
			}

			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
		return countResult;
	}
	
	/**
	 * Reads marker values out of the control list, sets the mode flags from the first marker found
	 * in the order tested, and returns the remaining values in their original order. Example:
	 * ["1.2.3", "1.2.940.113559"] sets secondaryExportFlag, clears the other mode and sort flags
	 * and returns ["1.2.3"]. Null returns null; a list without a marker returns an equal copy and
	 * leaves every flag as it was.
	 */
	public String[] removeSortControls(String[] controlsArray) {
		if(controlsArray == null ) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();		
		Collections.addAll(list, controlsArray);		
		// Each of the first four branches clears every other flag so only its own mode remains;
		// list.remove drops only the first copy of the marker.
		if(list.contains("1.2.940.113558")){
			multiDnExportFlag = true;
			secondaryExportFlag = false;
			nestedMembersFlagA = false;
			nestedMembersFlagB = false;
			sortControlFlagJ = false;
			sortControlFlagK = false;
			sortControlFlagL = false;
			sortControlFlagM = false;
			sortControlFlagN = false;
			sortControlFlagO = false;
			sortControlFlagP = false;
			sortControlFlagQ = false;
			list.remove("1.2.940.113558");
		} else if(list.contains("1.2.940.113559")){
			secondaryExportFlag = true;
			multiDnExportFlag = false;
			nestedMembersFlagA = false;
			nestedMembersFlagB = false;
			sortControlFlagJ = false;
			sortControlFlagK = false;
			sortControlFlagL = false;
			sortControlFlagM = false;
			sortControlFlagN = false;
			sortControlFlagO = false;
			sortControlFlagP = false;
			sortControlFlagQ = false;
			list.remove("1.2.940.113559");
		} else if(list.contains("1.2.940.113568")){
			secondaryExportFlag = false;
			multiDnExportFlag = false;
			nestedMembersFlagA = true;
			nestedMembersFlagB = false;
			sortControlFlagJ = false;
			sortControlFlagK = false;
			sortControlFlagL = false;
			sortControlFlagM = false;
			sortControlFlagN = false;
			sortControlFlagO = false;
			sortControlFlagP = false;
			sortControlFlagQ = false;
			list.remove("1.2.940.113568");			
		} else if(list.contains("1.2.940.113569")){		
			secondaryExportFlag = false;
			multiDnExportFlag = false;
			nestedMembersFlagA = false;
			nestedMembersFlagB = true;
			sortControlFlagJ = false;
			sortControlFlagK = false;
			sortControlFlagL = false;
			sortControlFlagM = false;
			sortControlFlagN = false;
			sortControlFlagO = false;
			sortControlFlagP = false;
			sortControlFlagQ = false;
			list.remove("1.2.940.113569");
		}  else if(list.contains("1.2.840.113579") || list.contains("1.2.840.113589") || list.contains("1.2.840.113599") || list.contains("1.2.840.113609") || list.contains("1.2.840.113619") || list.contains("1.2.840.113629") || list.contains("1.2.840.113639") || list.contains("1.2.840.113649")){	
			secondaryExportFlag = false;
			multiDnExportFlag = true;
			nestedMembersFlagA = false;
			nestedMembersFlagB = false;		
			
			if(list.contains("1.2.840.113579")){
				sortControlFlagJ = true;
				list.remove("1.2.840.113579");			
			} else if(list.contains("1.2.840.113589")){
				sortControlFlagK = true;
				list.remove("1.2.840.113589");
			} else if(list.contains("1.2.840.113599")){
				sortControlFlagL = true;
				list.remove("1.2.840.113599");
			} else if(list.contains("1.2.840.113609")){
				sortControlFlagM = true;
				list.remove("1.2.840.113609");
			} else if(list.contains("1.2.840.113619")){
				sortControlFlagN = true;
				list.remove("1.2.840.113619");
			} else if(list.contains("1.2.840.113629")){
				sortControlFlagO = true;
				list.remove("1.2.840.113629");
			} else if(list.contains("1.2.840.113639")){
				sortControlFlagP = true;
				list.remove("1.2.840.113639");
			} else if(list.contains("1.2.840.113649")){
				sortControlFlagQ = true;
				list.remove("1.2.840.113649");
			}
		}
		
		// Sized to what is left after removal, so the caller gets no empty slots.
		String[] returnArray = new String[list.size()];		
		list.toArray(returnArray);
		return returnArray;
	}
	
	/**
	 * SQL-driven export as update statements. After the count check and scope removal, the query
	 * runs with no add ldapcontrols parsing, so such a clause stays in the query text. Failures
	 * inside the try are recorded, and -25 is still returned.
	 */
	public int exportSQLUpdateStatement(){
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		
		SQLUpdateExportProgressDirect sqlUpdate= null;
			
		
		String preparedFilter = selectedEDO.getFilter();
		
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		
		boolean referralFlag = selectedEDO.isEnableReferals();

	try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);

			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);

			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);

			Object results = select
					.executeQueryExport(this.searchScope, limit);
			
			// creates one file
			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			
				// Only constructed and closed, so the constructor has to write the statements.
				sqlUpdate = new SQLUpdateExportProgressDirect(results, cdo, con);
			
			
		} catch (Exception e) {
			// Failures are printed and added to errorMessage. The -25 marker is still returned.
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {
			
			if (sqlUpdate != null) {
				sqlUpdate.closeAll();
			}
		
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;
	}
	
	
	/**
	 * SQL-driven export as insert statements, following the same steps as
	 * exportSQLUpdateStatement: no control parsing, recorded failures and -25 returned.
	 */
	public int exportSQLInsertStatement(){
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
		
SQLInsertExportProgressDirect sqlInsert= null;
			
		
		String preparedFilter = selectedEDO.getFilter();
		
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		boolean referralFlag = selectedEDO.isEnableReferals();
		

	try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);

			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);

			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);

			Object results = select
					.executeQueryExport(this.searchScope, limit);
			
			// creates one file
			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			
				// Receives the search results, the output settings and the bound connection, in
				// that order.
				sqlInsert = new SQLInsertExportProgressDirect(results, cdo, con);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {
			
			if (sqlInsert != null) {
				sqlInsert.closeAll();
			}
		
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;
	}
	
	/**
	 * SQL-driven export as delete statements, following the same steps as
	 * exportSQLUpdateStatement.
	 */
	public int exportSQLDeleteStatement(){
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		int countResult;
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		
SQLDeleteExportProgressDirect sqlDelete= null;
			
		
		String preparedFilter = selectedEDO.getFilter();
		
		
		if((countResult = checkForCount(preparedFilter)) != -25 ){
			return countResult;
		}	
		
		String actualQuery = replaceScoreFromSql(preparedFilter);
		
		String actualFilter = AdvLdapBrowser.findCurrentTimeAndDate(actualQuery);
		
		JndiLdapConnection jndiCon = null;
		
		int limit = Integer.parseInt(selectedEDO.getEntryCountLimit());
		boolean referralFlag = selectedEDO.isEnableReferals();

	try {
			con = ldapCon.CreateLdapConnection(selectedCDO, false, null,
					false, false);
		
			jndiCon = createConnection(jndiCon, con, "",
					limit);

			if (selectedCDO.isSsl()) {
				con = bindForSSL(selectedCDO, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);
			
			JdbcLdapSelect select = new JdbcLdapSelect();
			select.initForExport(jndiCon, actualFilter, referralFlag,selectedCDO.connectionName);

			Object results = select
					.executeQueryExport(this.searchScope, limit);
			
			// creates one file
			ConnectionDO cdo = new ConnectionDO();
			cdo.setEntryCountLimit(new Integer(limit).toString());
			createFileName();
			cdo.setExportFileName(this.file.getAbsolutePath());
			cdo.setExportDN(selectedEDO.exportDN);
			
			// Built only after createFileName has set file, because the output path comes from it.
			sqlDelete = new SQLDeleteExportProgressDirect(results, cdo, con);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {
			
			if (sqlDelete != null) {
				sqlDelete.closeAll();
			}
		
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			exportSingleton = null;
		}
		
		return countResult;
	}

	/**
	 * Wraps con in a JndiLdapConnection unless a wrapper is passed in, then sets its scope name to
	 * subtree; basedn and size are not read, and each caller passes null, so a new wrapper is made
	 * every time.
	 */
	public JndiLdapConnection createConnection(JndiLdapConnection jdbcCon,
			LDAPConnection con, String basedn, int size) {

		if (jdbcCon == null) {
			jdbcCon = new JndiLdapConnection(con);
		}
		jdbcCon.setScope("subTreeScope");

		return jdbcCon;
		
	}

	/**
	 * Settings-driven Excel export. Connection fields come from the job's connectionDO and search
	 * fields from its exportDO, and the export DO's protocol text decides which attributes go out.
	 * The progress object runs the search itself on the connection opened here.
	 */
	public void exportExcel() {
		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		// This protocol is the connection's LDAP version text, which bindForSSL compares; the
		// export DO's protocol field serves below as the attribute selection instead.
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);


		// Defaults to a newline; a non-empty hostName on the export DO overrides it, so that field
		// holds the value passed to the writer as hostNameSeparator.
		String hostNameSeparator = "\n";
		try {
			if (selectedEDO.getHostName() != null
					&& selectedEDO.getHostName().length() > 0) {
				hostNameSeparator = selectedEDO.getHostName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		boolean allUAValue = false;
		boolean  exportDN = false;
		// The export DO's protocol holds either one of four mode phrases or a comma-separated
		// attribute list; a phrase sets the all-user-attributes and DN flags, while any other text
		// leaves them false.
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			includeOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					includeOperationalAttributes = true;
					exportDN = false;
		}
		
		// For a plain attribute list this split is the final set, plus the connection's
		// operational attributes when the flag is on; for a mode phrase it is replaced just below.
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), includeOperationalAttributes,
				selectedCDO.connectionName));
		// Called outside the try, so an existing file or a bad date pattern ends the export with
		// an exception that the constructor records.
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		// Operational modes take the connection's full attribute list from ReadWriteFileSingleton;
		// the other two modes take the user-attribute list.
		if (allUAValue && includeOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue && !includeOperationalAttributes) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		cdo.setExportDN(exportDN);

		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		ExcelExportProgressDirect excel = null;

		try {
			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

			// Binding happens only when the settings say SSL; otherwise the connection is used as
			// CreateLdapConnection returned it.
			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}

			excel = new ExcelExportProgressDirect(cdo, con, hostNameSeparator,
					ReadWriteFileSingleton.formatDates(), includeOperationalAttributes);

		} catch (Exception e) {
			// Failures are added to errorMessage and reach the email.
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
			e.printStackTrace();			
		} finally {

			// closeAll runs before con is disconnected, because the writer was handed con.
			if (excel != null) {
				excel.closeAll();
			}

			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	/**
	 * Same steps as exportExcel, writing through the PDF writer; it shares the
	 * includeOperationalAttributes field, so a true value left by an earlier call carries over.
	 */
	public void exportPdf() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);
		
		// Newline default with the export DO's hostName as override, as in exportExcel.
		String hostNameSeparator = "\n";
		try {
			if (selectedEDO.getHostName() != null
					&& selectedEDO.getHostName().length() > 0) {
				hostNameSeparator = selectedEDO.getHostName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		boolean allUAValue = false;
		boolean  exportDN = false;
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			includeOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					includeOperationalAttributes = true;
					exportDN = false;
		}
		
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), includeOperationalAttributes,
				selectedCDO.connectionName));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		if (allUAValue && includeOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue && !includeOperationalAttributes) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		cdo.setExportDN(exportDN);

		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		PdfExportProgressDirect pdf = null;
		try {
			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

				if (cdo.isSsl()) {
					 con = bindForSSL(cdo, con);
				}

			// Takes the settings, the connection, the separator, the date formats and the
			// operational-attributes flag.
			pdf = new PdfExportProgressDirect(cdo, con, hostNameSeparator,
					ReadWriteFileSingleton.formatDates(), includeOperationalAttributes);
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		} finally {

			if (pdf != null) {
				pdf.closeAll();
			}

			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	/**
	 * Sets file and fileName for the export and refuses to overwrite an existing file unless
	 * stage1_replaceFile is set. Its checked failures leave through rethrowUnchecked, so each
	 * caller either catches Exception or lets it reach the constructor.
	 */
	public void createFileName() {
		try {
			if (currentExportJob.stage1_writeToFile) {
				this.fileName = currentExportJob.stage1_fileName;
				// The job's own date pattern prefixes the name; an invalid pattern makes
				// SimpleDateFormat throw IllegalArgumentException, which is logged as unsupported
				// and rethrown.
				if (currentExportJob.stage1_appendDate) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat(
								currentExportJob.stage1_dateFormat);
						String currentTimeStamp = sdf.format(new Date(System
								.currentTimeMillis()));
						fileName = currentTimeStamp + fileName;
					} catch (Exception e) {
						errorMessage += "\nTask Failed: Date Format Not Supported";
						writeOutput("Task Failed: Date Format Not Supported");
						e.getMessage();
						throw e;
					}
				}
				// The name is resolved against the job's chosen directory.
				this.file = new File(currentExportJob.stage1_directoryName,
						fileName);

				// Checked before any writer opens the file, so a refused overwrite leaves the
				// existing file untouched.
				if (this.file.exists()
						&& !currentExportJob.stage1_replaceFile) {
					this.errorMessage += "\nTask Failed: File: "
							+ this.file.getAbsolutePath()
							+ " already exists - to give overwrite permission \n edit the scheduled task and on 'Write to a File?' page check the "
							+ "Replace File if Exists";
					writeOutput("Task Failed: File: "
							+ this.file.getAbsolutePath()
							+ " already exists - to give overwrite permission \n edit the scheduled task and on 'Write to a File?' page check the "
							+ "Replace File if Exists");
					throw new Exception("File already exists");
				}
			} else {
				// Email-only jobs always get a temporary name: a twelve-digit month, day, year,
				// hour, minute and second prefix on a 12-hour clock, followed by the configured
				// name.
				this.fileName = currentExportJob.stage2_fileName;
				this.emailFileName = currentExportJob.stage2_fileName;
				
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("MMddyyhhmmss");
					String currentTimeStamp = sdf.format(new Date(System
							.currentTimeMillis()));
					fileName = currentTimeStamp + fileName;				
					// The attachment name adds the optional email date in front of the already
					// timestamped temporary name.
					if(currentExportJob.stage2_appendDateTime) {
						sdf = new SimpleDateFormat(currentExportJob.stage2_emailDateFormat);
						currentTimeStamp = sdf.format(new Date(System
								.currentTimeMillis()));
						emailFileName = currentTimeStamp + fileName;
					}
				} catch (Exception e) {
					errorMessage += "\nTask Failed: Date Format Not Supported";
					writeOutput("Task Failed: Date Format Not Supported");
					e.getMessage();
					throw e;
				}
				
				
				
				// Temporary output goes under adminToolTempExport in the user's home directory;
				// the constructor deletes it after the email.
				File parentDir = new File(System.getProperty("user.home")
						+ File.separator + "adminToolTempExport");
				if (!parentDir.exists()) {
					parentDir.mkdir();
				}
				this.file = new File(parentDir, fileName);

				// On this path the overwrite permission is still read from stage1_replaceFile.
				if (this.file.exists()
						&& !currentExportJob.stage1_replaceFile) {
					this.errorMessage += "\nTask Failed: File: "
							+ this.file.getAbsolutePath()
							+ " already exists - to give overwrite permission \n edit the scheduled task and on 'Write to a File?' page check the "
							+ "Replace File if Exists";
					writeOutput("Task Failed: File: "
							+ this.file.getAbsolutePath()
							+ " already exists - to give overwrite permission \n edit the scheduled task and on 'Write to a File?' page check the "
							+ "Replace File if Exists");
					throw new Exception("File already exists");
				}
			}
		} catch (Throwable error) {
			// Rethrows unchanged, including the plain Exception raised above, without a throws
			// clause.
			throw rethrowUnchecked(error);
		}
	}

	/**
	 * Settings-driven CSV export, built like exportExcel but with a comma as default separator, a
	 * local operational-attributes flag, and the export DO's ssl flag passed to the writer as
	 * startTlsFlag.
	 */
	public void exportCSV() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);
		
		

		// A non-empty hostName on the export DO replaces this comma.
		String hostNameSeparator = ",";

		try {
			if (selectedEDO.getHostName() != null
					&& selectedEDO.getHostName().length() > 0) {
				hostNameSeparator = selectedEDO.getHostName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean startTlsFlag = selectedEDO.isSsl();

		boolean withOperationalAttributes = false;
		boolean allUAValue = false;
		boolean  exportDN = false;
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			withOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					withOperationalAttributes = true;
					exportDN = false;
		}
		
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), withOperationalAttributes,
				selectedCDO.connectionName));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		if (allUAValue && withOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue && !withOperationalAttributes) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		cdo.setExportDN(exportDN);

		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		CsvExportProgressDirect csv = null;
		try {

			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}

			// Argument order differs from the Excel writer: date formats come before the separator
			// here.
			csv = new CsvExportProgressDirect(cdo, con,
					ReadWriteFileSingleton.formatDates(), hostNameSeparator,
					startTlsFlag,withOperationalAttributes);

		

		} catch (Exception e) {
			e.printStackTrace();
			// Failures here are added to errorMessage and reach the email.
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		}
		finally {
			if (csv != null) {
				csv.closeAll();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	/**
	 * Settings-driven export as delete statements. Attribute selection follows the same mode
	 * phrases as the other plain exports, and the writer gets only the settings and the
	 * connection, with no schema load first.
	 */
	public void exportDelete() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);
		
		boolean withOperationalAttributes = false;
		boolean allUAValue = false;
		boolean  exportDN = false;
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			withOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					withOperationalAttributes = true;
					exportDN = false;
		}
		
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), withOperationalAttributes,
				selectedCDO.connectionName));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		if (allUAValue && withOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		cdo.setExportDN(exportDN);
		
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		SQLDeleteExportProgressDirect del = null;
		try {

			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}

			del = new SQLDeleteExportProgressDirect(cdo, con);

		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		}
		finally {
			if (del != null) {
				del.closeAll();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	/**
	 * Settings-driven export as insert statements, built like exportDelete except that the schema
	 * is loaded on the bound connection before the writer is created.
	 */
	public void exportInsert() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);
		
		boolean withOperationalAttributes = false;
		boolean allUAValue = false;
		boolean  exportDN = false;
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			withOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					withOperationalAttributes = true;
					exportDN = false;
		}
		
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), withOperationalAttributes,
				selectedCDO.connectionName));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		if (allUAValue && withOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		cdo.setExportDN(exportDN);
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		SQLInsertExportProgressDirect insert = null;
		try {
			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);
			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}
			
			// Runs after the optional bind, on the connection the writer will use.
			LoadSchemaForUnattended.instance().loadSchema(con);

			insert = new SQLInsertExportProgressDirect(cdo, con);

		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		}
		finally {
			if (insert != null) {
				insert.closeAll();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	/**
	 * Settings-driven export as update statements, built like exportInsert, including the schema
	 * load before the writer.
	 */
	public void exportUpdate() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);

		boolean withOperationalAttributes = false;
		boolean allUAValue = false;
		boolean  exportDN = false;
		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
			exportDN = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
			exportDN = false;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
			withOperationalAttributes = true;
			exportDN = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
					withOperationalAttributes = true;
					exportDN = false; 
		}
		
		cdo.setSearchAttributes(createExcelAttributesArray(selectedEDO.getProtocol(), withOperationalAttributes,
				selectedCDO.connectionName));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		cdo.setAllUserAttributes(allUAValue);
		if (allUAValue && withOperationalAttributes) {
			cdo.setSearchAttributes(ReadWriteFileSingleton
					.getAllUserAttr(selectedCDO.connectionName));
		} else if (allUAValue) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		cdo.setExportDN(exportDN);
		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;
		SQLUpdateExportProgressDirect update = null;

		try {
			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}
			
			LoadSchemaForUnattended.instance().loadSchema(con);

			update = new SQLUpdateExportProgressDirect(cdo, con);

		} catch (Exception e) {
			e.printStackTrace();
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
		}finally {
			if (update != null) {
				update.closeAll();
			}
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}
	
	/**
	 * Splits protocol on commas and, when isSelected, appends the connection's operational
	 * attributes after them; "cn,mail" with two operational attributes gives four elements, cn and
	 * mail first. Values are not trimmed, and getAllOperationalAttr is called three times, so it
	 * must return the same length each time.
	 */
	public String[] createExcelAttributesArray(String protocol,boolean isSelected,String connectionName){
		
		String[] attr = protocol.split(",");
		if(isSelected){
			String[] allAttr = new String[(attr.length + ReadWriteFileSingleton.getAllOperationalAttr(connectionName).length)];
			System.arraycopy(attr, 0, allAttr, 0, attr.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(connectionName), 0, allAttr, attr.length, ReadWriteFileSingleton.getAllOperationalAttr(connectionName).length);
			return allAttr;
		} 
		return attr;
	}

	/**
	 * Settings-driven LDIF export. The attribute list is the split protocol text, and all four
	 * mode phrases, operational ones included, switch it to the user-attribute list only. No DN
	 * flag is set on the settings object.
	 */
	public void exportLDIF() {

		ConnectionDO selectedCDO = this.currentExportJob.connectionDO;
		ConnectionDO selectedEDO = this.currentExportJob.exportDO;
		ConnectionDO cdo = new ConnectionDO();

		cdo.setBaseDn(selectedEDO.getBaseDn());
		cdo.setProtocol(selectedCDO.getProtocol());
		cdo.setPort(selectedCDO.getPort());
		cdo.setHostName(selectedCDO.getHostName());
		cdo.setConnectionName(selectedCDO.getConnectionName());
		cdo.setPassword(selectedCDO.getPassword());
		cdo.setBindDN(selectedCDO.getBindDN());
		cdo.setEntryCountLimit(selectedEDO.getEntryCountLimit());
		cdo.setTimeout(selectedEDO.getTimeout());
		cdo.setFilter(selectedEDO.getFilter());
		cdo.setSsl(selectedCDO.isSsl());
		cdo.setSavePassword(selectedCDO.isSavePassword());
		cdo.setNever(selectedCDO.never);
		cdo.setSearching(selectedCDO.searching);
		cdo.setFinding(selectedCDO.finding);
		cdo.setAlways(selectedCDO.always);
		cdo.setEnableReferals(selectedEDO.isEnableReferals());
		cdo.setConnectNow(selectedCDO.isConnectNow());
		cdo.setAnonymousAuthentication(selectedCDO.isAnonymousAuthentication());
		cdo.setSimpleAuthentication(selectedCDO.isSimpleAuthentication());
		cdo.setAnonymousReferrals(selectedCDO.anonymousReferrals);
		cdo.setAuthReferrals(selectedCDO.authReferrals);
		cdo.setBindReferrals(selectedCDO.bindReferrals);
		cdo.setRebingReferrals(selectedCDO.rebingReferrals);
		cdo.setBaseSearch(selectedEDO.isBaseSearch());
		cdo.setOnelevelSearch(selectedEDO.onelevelSearch);
		cdo.setSubTreeSearch(selectedEDO.subTreeSearch);

		// Set before createFileName and replaced below when a mode phrase matches.
		cdo.setSearchAttributes(createAttributesArrayForLDIF(selectedEDO
				.getProtocol()));
		createFileName();
		cdo.setExportFileName(this.file.getAbsolutePath());
		boolean allUAValue = false;

		if (selectedEDO.getProtocol().equals("All User Attributes with DN")) {
			allUAValue = true;
		} else if(selectedEDO.getProtocol().equals("All User Attributes without DN")) {
			allUAValue = true;
		} else if (selectedEDO.getProtocol().equals(
		"All User Attributes with DN and Operational Attributes")) {
			allUAValue = true;
		} else if (selectedEDO.getProtocol().equals(
				"All User Attributes without DN, with Operational Attributes")) {
					allUAValue = true;
		}

		if (allUAValue) {
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
				

		AdvLdapConnection ldapCon = new AdvLdapConnection();
		LDAPConnection con = null;

		LdifExportProgressDirect ldif = null;
		try {
			con = ldapCon.CreateLdapConnection(cdo, false, null, false,false);

			if (cdo.isSsl()) {
				 con = bindForSSL(cdo, con);
			}

			// Receives only the settings and the connection.
			ldif = new LdifExportProgressDirect(cdo, con);

		} catch (Exception e) {
			errorMessage += "\n" + getStackTrace(e);
			writeOutput(e.getMessage());
			e.printStackTrace();			
		} finally {			
			if (ldif != null) {
				ldif.closeAll();
			}			
			try {
				if (con != null) {
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			exportSingleton = null;
		}
	}

	public void sendEmail() {
	}


	/**
	 * Binds lc with the settings' bind DN and password under search constraints built from the
	 * settings, then returns the same connection object. With a null or empty bind DN it returns
	 * lc unbound.
	 */
	public LDAPConnection bindForSSL(ConnectionDO connectionDO,
			LDAPConnection lc) {

		int version = 3;

		// Any protocol text other than "LDAP v2" binds with version 3.
		if (connectionDO.protocol.equals("LDAP v3")) {
			version = 3;

		} else if (connectionDO.protocol.equals("LDAP v2")) {
			version = 2;
		}

		int port = Integer.parseInt(connectionDO.getPort());

		// Timeout is given in seconds: "30" yields a 30000 ms client limit and a 30 second server
		// limit in the constraints.
		int time = Integer.parseInt(connectionDO.getTimeout());
		int timeout = time * 1000;
		int limit = Integer.parseInt(connectionDO.getEntryCountLimit());

		boolean referralsFlag = connectionDO.isEnableReferals();

		int batSize;

		// A batch size of 0 in the settings becomes 10.
		if (connectionDO.getBatchSize() == 0) {
			batSize = 10;
		} else {
			batSize = connectionDO.getBatchSize();
		}

		String accountName = connectionDO.getBindDN();
		String password = connectionDO.getPassword();
		String hostName = connectionDO.getHostName();
		
		// JLDAP argument order: client millisecond limit, server time limit, dereference mode,
		// maximum results, follow-referrals flag, batch size, referral handler and a hop limit of
		// 10.
		LDAPSearchConstraints con = new LDAPSearchConstraints(timeout, time,
				connectionDO.getDereference(), limit, referralsFlag, batSize,
				AdvLdapConnection.getReferralHandler(connectionDO.getReferral(),
						accountName, password), 10);
		try {

			if (accountName != null && accountName.length() != 0) {
				// The password is sent as UTF-8 bytes; a null password with a non-empty bind DN
				// raises NullPointerException, which leaves unchecked below.
				lc.bind(version, accountName, password.getBytes("UTF-8"), con);

			}

		} catch (Throwable error) {
			throw rethrowUnchecked(error);
		}

		return lc;
	}


	/**
	 * Sends each message to the scheduler log listener and to standard output; being static, it
	 * needs no instance state.
	 */
	public static void writeOutput(final String string) {
		SchedulerLogListener.instance().publishMessage(string );
		System.out.println(string);
	}
	/**
	 * Plain comma split with no trimming, so "cn,mail" gives cn and mail.
	 */
	public String[] createAttributesArrayForLDIF(String attributes) {
		return attributes.split(",");
	}
	
	/**
	 * Sets searchScope from the first scope keyword found, tested in the order one level, subtree,
	 * base. It removes that keyword as a whole word, case-insensitively, and leaves the others.
	 * Example: "select * from ou=x SubtreeScope" sets SCOPE_SUB and returns "select * from ou=x ".
	 * A filter with no keyword resets the scope to -1.
	 */
	public String replaceScoreFromSql(String filterInSql){
		String lowerCaseFilter = filterInSql.toLowerCase();
		
		// The test is a plain substring check while the removal needs word boundaries, so text
		// such as "xsubtreescope" sets the scope but stays in the query.
		if(lowerCaseFilter.contains("onelevelscope")){
			searchScope = LDAPConnection.SCOPE_ONE;
			 return filterInSql.replaceAll("(?i)\\bonelevelscope\\b","");
		} else if(lowerCaseFilter.contains("subtreescope")){
			searchScope = LDAPConnection.SCOPE_SUB;
			 return filterInSql.replaceAll("(?i)\\bsubtreescope\\b","");
		} else if(lowerCaseFilter.contains("basescope")){
			searchScope = LDAPConnection.SCOPE_BASE;
			return filterInSql.replaceAll("(?i)\\bbasescope\\b","");
		}
		searchScope = -1;
		return filterInSql;
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site and erased at run time, so the cast
		// checks nothing and the original checked or unchecked throwable propagates; the
		// RuntimeException return type only lets callers write throw rethrowUnchecked(e) so the
		// compiler sees the branch end.
		throw (T) thrown;
	}
}
