/*
 * Prints the given text to standard output behind a fixed "Print:" prefix.
 */
package com.britefen;

public class LogOut {
	public static void Log(String str){
		System.out.println("Print:"+str);
	}
}
