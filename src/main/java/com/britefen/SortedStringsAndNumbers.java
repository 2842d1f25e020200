package com.britefen;

/**
 * Makes suffixes for numbered report columns (member_$%$_A, member_$%$_B ...) whose plain string
 * order is their numeric order.
 */
public class SortedStringsAndNumbers {

	/**
	 * Writes the number in base 25 with the letters A to Y, behind one Z for each digit after the
	 * first: 0 is "A", 24 is "Y", 25 is "ZBA", 625 is "ZZBAA". A longer number so always sorts
	 * after a shorter one.
	 */
	public static String getString(int number) {
		StringBuilder digits = new StringBuilder();
		do {
			digits.insert(0, (char) ('A' + number % 25));
			number /= 25;
		} while (number > 0);
		for (int i = digits.length(); i > 1; i--) {
			digits.insert(0, 'Z');
		}
		return digits.toString();
	}
}
