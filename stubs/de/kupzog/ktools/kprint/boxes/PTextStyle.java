/*
 * Stand-in for de.kupzog.ktools.kprint: font size (points) and alignment of a text box.
 */
package de.kupzog.ktools.kprint.boxes;

public class PTextStyle {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	public int fontSize = 9;
	public int textAlign = ALIGN_LEFT;
	public boolean bold;
}
