package com.britefen.connectionpreferences;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Per-connection history of the values typed into the search and export forms (returning
 * attributes, file names, filters, search bases), plus a few single settings of the connection.
 * Returning attributes keep the order they were first saved in (the default choices first); the
 * other lists hold the most recent value first, so index 0 is the one used last. Kept in Preferences.connectionSpecificMap under the connection name.
 */
public class ConnectionPreferences implements Serializable {

	private static final long serialVersionUID = 1L;

	/** entries kept in each history list */
	static final int MAX_ENTRIES = 20;

	private ArrayList returningAttributes = new ArrayList();
	private ArrayList csvFileName = new ArrayList();
	private ArrayList excelFileName = new ArrayList();
	private ArrayList ldifFileName = new ArrayList();
	private ArrayList importLdifFileName = new ArrayList();
	private ArrayList filter = new ArrayList();
	private ArrayList rawFilter = new ArrayList();
	private ArrayList fileFilter = new ArrayList();
	private ArrayList excelFileFilter = new ArrayList();
	private ArrayList ldifFileFilter = new ArrayList();
	private ArrayList searchBase = new ArrayList();

	public String textFilter;
	public String string_variable_1;
	public String string_variable_2;
	public boolean variable_1;
	/** saved export settings (ConnectionDO), most recent first */
	public ArrayList variable_4_list = new ArrayList();

	/**
	 * Moves the value to the front of the list, adding it when new, and drops the oldest entries
	 * beyond MAX_ENTRIES.
	 */
	private static void addToList(ArrayList list, String value) {
		list.remove(value);
		list.add(0, value);
		while (list.size() > MAX_ENTRIES) {
			list.remove(list.size() - 1);
		}
	}

	private static String[] toArray(ArrayList list) {
		return (String[]) list.toArray(new String[list.size()]);
	}

	/** Appends the value unless it is saved already. */
	public void addToReturningAttributes(String value) {
		if (!returningAttributes.contains(value)) {
			returningAttributes.add(value);
		}
	}

	public String[] getReturningAttributes() {
		return toArray(returningAttributes);
	}

	public void addToCsvFileName(String value) {
		addToList(csvFileName, value);
	}

	public String[] getCsvFileName() {
		return toArray(csvFileName);
	}

	public void addToExcelFileName(String value) {
		addToList(excelFileName, value);
	}

	public String[] getExcelFileName() {
		return toArray(excelFileName);
	}

	public void addToLdifFileName(String value) {
		addToList(ldifFileName, value);
	}

	public String[] getLdifFileName() {
		return toArray(ldifFileName);
	}

	public void addToImportLdifFileName(String value) {
		addToList(importLdifFileName, value);
	}

	public String[] getLdifImportFileName() {
		return toArray(importLdifFileName);
	}

	public void addToFilter(String value) {
		addToList(filter, value);
	}

	public String[] getFitler() {
		return toArray(filter);
	}

	public void addToRawFilter(String value) {
		addToList(rawFilter, value);
	}

	public String[] getRawFitler() {
		return toArray(rawFilter);
	}

	public void addToFileFilter(String value) {
		addToList(fileFilter, value);
	}

	public String[] getFileFitler() {
		return toArray(fileFilter);
	}

	public void addToExcelFileFilter(String value) {
		addToList(excelFileFilter, value);
	}

	public String[] getExcelFileFitler() {
		return toArray(excelFileFilter);
	}

	public void addToLDIFFileFilter(String value) {
		addToList(ldifFileFilter, value);
	}

	public String[] getLdifFileFitler() {
		return toArray(ldifFileFilter);
	}

	public void addToSearchBase(String value) {
		addToList(searchBase, value);
	}

	public String[] getSearchBase() {
		return toArray(searchBase);
	}

	/**
	 * Forgets what the CSV export form remembered: returning attributes, search bases, filters
	 * and file names.
	 */
	public void clearCsvFormData() {
		returningAttributes.clear();
		searchBase.clear();
		fileFilter.clear();
		csvFileName.clear();
	}
}
