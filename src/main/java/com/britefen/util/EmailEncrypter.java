package com.britefen.util;

import com.britefen.encrypter.DesEncrypter;

public class EmailEncrypter {
	public static String key = "REPLACE_WITH_DES_KEY";

	/**
	 * Encrypts the text twice with the same key.
	 */
	public static String encryptEmailText(String text) {
		// Encrypts twice with one key. decryptEmailText must undo both layers with the same key.
		DesEncrypter encrypter = new DesEncrypter(key);
		String encrypted = encrypter.encrypt(text);
		encrypted = encrypter.encrypt(encrypted);
		return encrypted;
	}
	
	/**
	 * Decrypts text produced by encryptEmailText.
	 */
	public static String decryptEmailText(String text) {
		DesEncrypter decrypter = new DesEncrypter(key);
		String decrypted = decrypter.decrypt(text);
		decrypted = decrypter.decrypt(decrypted);
		return decrypted;
	}
}
