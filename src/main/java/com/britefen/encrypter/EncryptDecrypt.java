package com.britefen.encrypter;

/**
 * Encrypts stored passwords, serial numbers and e-mail addresses with DesEncrypter. The
 * enterprise form encrypts three times. Decrypting text that was not encrypted here throws
 * IllegalArgumentException.
 */
public class EncryptDecrypt {

	static public String key = "ENCRYPT_DECRYPT_KEY_PLACEHOLDER";

	static public String encryptPassword(String password) {
		return new DesEncrypter(key).encrypt(password);
	}

	static public String decryptPassword(String password) {
		return checked(new DesEncrypter(key).decrypt(password));
	}

	static public String encryptPasswordEnterprise(String password) {
		DesEncrypter encrypter = new DesEncrypter(key);
		return encrypter.encrypt(encrypter.encrypt(encrypter.encrypt(password)));
	}

	static public String decryptPasswordEnterprise(String password) {
		DesEncrypter encrypter = new DesEncrypter(key);
		return checked(encrypter.decrypt(encrypter.decrypt(encrypter.decrypt(password))));
	}

	private static String checked(String decrypted) {
		if (decrypted == null) {
			throw new IllegalArgumentException("Unable to decrypt");
		}
		return decrypted;
	}
}
