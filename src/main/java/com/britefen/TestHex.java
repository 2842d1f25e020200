package com.britefen;

/**
 * Parses a fixed string as base 16 and prints the result.
 */
public class TestHex {
	public static void main(String[] args) {
		String hex = "h00000004";
		int decimal = Integer.parseInt(hex, 16);
		System.out.println(decimal);
	}
}
