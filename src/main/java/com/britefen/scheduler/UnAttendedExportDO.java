package com.britefen.scheduler;

import com.britefen.wizarddos.ConnectionDO;

import java.io.Serializable;

/**
 * One scheduled export task as the schedule wizard saves it: the file page (stage1), the e-mail page
 * (stage2), the job name (stage3), the connection and the export settings. Two tasks are the same
 * task when their job names are equal.
 */
public class UnAttendedExportDO implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean stage1_appendDate;
	public String stage1_fileName;
	public String stage1_dateFormat;
	public String stage1_directoryName;
	public boolean stage1_writeToFile;
	public boolean stage1_replaceFile;

	public String stage2_serverName;
	public String stage2_fileName;
	public boolean stage2_appendDateTime;
	public String stage2_filedateFormat;
	public String stage2_toEmail;
	public String stage2_ccEmail;
	public String stage2_subject;
	public boolean stage2_emailAppendDate;
	public String stage2_emailDateFormat;
	public String stage2_message;
	public boolean stage2_appendSystemAndError;
	public boolean stage2_sendEmail;
	public String stage2_fromEmail;
	public String stage2_defaultUserpasswordString;
	public String stage2_defaultUsernameString;
	public boolean stage2_attachFileToEmail;
	public String smtpPortNumberString;
	public boolean useTLS;

	public String stage3_jobName;

	public String connectionName;
	public ConnectionDO connectionDO;
	public ConnectionDO exportDO;
	public String exportType;

	public boolean equals(Object obj) {
		if (!(obj instanceof UnAttendedExportDO)) {
			return false;
		}
		String otherName = ((UnAttendedExportDO)obj).stage3_jobName;
		return stage3_jobName == null ? otherName == null : stage3_jobName.equals(otherName);
	}

	public int hashCode() {
		return stage3_jobName == null ? 0 : stage3_jobName.hashCode();
	}
}
