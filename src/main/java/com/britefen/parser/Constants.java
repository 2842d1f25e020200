/*
 * String constants for Perl and all-files dialog filters, plus wrap and font keys.
 */
package com.britefen.parser;

public class Constants {
    public static final String[] FILTER_NAMES = {
            "Perl Files (*.pl)",
            "All Files (*.*)"};

    /**
     * Patterns pair by index with FILTER_NAMES.
     */
    public static final String[] FILTER_EXTENSIONS = {"*.pl", "*.*"};
    public static final String WRAP = "wrap";
    public static final String FONT = "font";



}
