/*
 * Declares one static method that takes a raw TreeMap of object names; its body is empty.
 */
package com.britefen.statics;

import java.util.TreeMap;

public class AddObjectsStatic {

	public static void addToObjectMap(TreeMap objectNames){
	}
}
