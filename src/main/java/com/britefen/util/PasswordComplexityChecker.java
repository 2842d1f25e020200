/*
 * Accepts a password only if it holds at least one ASCII digit, one uppercase and one lowercase
 * ASCII letter; length is not checked.
 */
package com.britefen.util;

/**
 * CLASS PasswordComplexityChecker
 * Checks that a password contains digits, upper case and lower case letters.
 *
 */
public class PasswordComplexityChecker {
	private final static char[] digits = "01234567890".toCharArray();
	private final static char[] upperCaseChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private final static char[] lowerCaseChars = "abcdefghijklmnopqrstuvwxyz".toCharArray();
	
	/**
	 * Counts every occurrence in pwd of any character in complexArray; callers only test whether
	 * the count is above zero.
	 */
	private static int countChars(String pwd, char[] complexArray) {
		int count = 0;
		for (char c : complexArray) {
			for (char c1 : pwd.toCharArray()) {
				if (c1 == c) {
					count++;
				}
			}
		}
		return count;
	}
	
	public static boolean checkPasswordComplex(String pwd){
		// A null pwd throws NullPointerException.
		if (countChars(pwd, digits) > 0 && countChars(pwd, upperCaseChars) > 0 && countChars(pwd, lowerCaseChars) > 0) {
			return true;
		} else {
			return false;
		}
	}
}
