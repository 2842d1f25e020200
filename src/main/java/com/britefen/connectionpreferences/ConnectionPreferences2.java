package com.britefen.connectionpreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Per-connection settings added after the first release, kept in the map that
 * ReadWriteFileSingleton.getNewConnectionsMap() returns.
 */
public class ConnectionPreferences2 implements Serializable {

	private static final long serialVersionUID = 1L;

	public HashMap queryMap;
	private ArrayList sqlQueryList = new ArrayList();

	public boolean exportSQLDN;
	public boolean exportSQLOperational;
	public boolean sqlExportInCSVFormat;
	public boolean sqlExportInExcelFormat;
	public boolean sqlExportInLdifFormat;
	public String predefinedQuerySearchBase = "RootDSE";
	public String reportsSearchBase = "RootDSE";

	public String string_variable1;
	public String string_variable_2;
	public String string_variable_4;
	public String string_variable_5;
	public String string_variable_6;

	public boolean variable_1;
	public boolean variable_2;
	public boolean variable_4;
	public boolean variable_5;
	public boolean variable_6;
	public boolean variable_7;
	public boolean variable_8;
	public boolean variable_11;
	public boolean variable_12;

	public ArrayList variable_1_list;
	public ArrayList variable_2_list;
	public ArrayList variable_3_list;
	public ArrayList variable_4_list;
	public ArrayList variable_5_list;
	public ArrayList variable_6_list;
	public ArrayList variable_7_list;

	/** The stored list itself, so callers may add to it in place. */
	public ArrayList getSqlQueryList() {
		if (sqlQueryList == null) {
			sqlQueryList = new ArrayList();
		}
		return sqlQueryList;
	}

	public void setSqlQueryList(ArrayList sqlQueryList) {
		this.sqlQueryList = sqlQueryList;
	}
}
