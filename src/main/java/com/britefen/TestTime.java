/*
 * Prints each JVM system property name and its value as a key:value line on standard output, in
 * the order the enumeration yields them.
 */
package com.britefen;

import java.util.Enumeration;
import java.util.Properties;

public class TestTime {

	public static void main(String[] args) {
		TestTime test = new TestTime();
		Properties props = System.getProperties();
		Enumeration keys = props.propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = (String) props.get(key);
			System.out.println(key + ":" + value);
		}
	}

}
