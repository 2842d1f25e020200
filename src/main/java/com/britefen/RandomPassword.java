package com.britefen;

import java.security.SecureRandom;

/**
 * Random values for the RandomAlphabets<n> and RandomNumbers<n> keywords of SQL updates.
 */
public class RandomPassword {
	private static final String ALPHABETS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final SecureRandom random = new SecureRandom();

	/** length random letters */
	public static String getPasswordAlpha(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++)
			sb.append(ALPHABETS.charAt(random.nextInt(ALPHABETS.length())));
		return sb.toString();
	}

	/** length random digits */
	public static String getRandomNumber(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++)
			sb.append((char) ('0' + random.nextInt(10)));
		return sb.toString();
	}
}
