package com.britefen.sql;

import java.io.Serializable;

/**
 * One statement of the SQL history: when and on which connection it ran, its text and result.
 */
public class HistoryDO implements Serializable {
	private static final long serialVersionUID = 1L;

	public String dateAndTime;
	public String connectionName;
	public String sqlText;
	public String results;
	public String status;

	public HistoryDO(String dateAndTime, String connectionName, String sqlText, String results, String status) {
		this.dateAndTime = dateAndTime;
		this.connectionName = connectionName;
		this.sqlText = sqlText;
		this.results = results;
		this.status = status;
	}
}
