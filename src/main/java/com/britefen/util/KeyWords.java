package com.britefen.util;

/**
 * The words and operators the SQL tab lists for inserting into the editor.
 */
public class KeyWords {
	public static String[] sqlStringWords = {"SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "LIKE", "IS NULL", "IS NOT NULL",
			"count(*)", "RootDSE", "ADD LDAPCONTROLS()", "UPDATE", "UPDATEADD", "UPDATEREPLACE", "SET", "INSERT INTO", "VALUES",
			"DELETE FROM", "subtreescope", "onelevelscope", "basescope", "currenttimestamp", "currentstartofday", "currentendofday",
			"RandomAlphabets", "RandomNumbers", "Base64Encoded('')"};
	public static String[] sqlOperators = {"=", "!=", "<>", ">=", "<=", ">", "<", "~=", "*", "%", "'", "(", ")", ","};
}
