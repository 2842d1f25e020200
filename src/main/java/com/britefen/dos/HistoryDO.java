package com.britefen.dos;

import java.io.Serializable;
import java.util.Vector;

/**
 * What the SQL history file holds: the list of executed statements, newest first.
 */
public class HistoryDO implements Serializable {

	private static final long serialVersionUID = 1L;

	public Vector sqlHistoryList = new Vector();
}
