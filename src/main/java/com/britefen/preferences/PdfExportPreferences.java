/*
 * Holds PDF export settings as public mutable fields with defaults: header and footer text for
 * three positions, page margins, orientation, text sizes, page size and header and footer
 * visibility.
 */
package com.britefen.preferences;

import java.io.Serializable;

public class PdfExportPreferences implements Serializable {

	/**
	 * A fixed ID keeps saved instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = -5472496991677191174L;
	 public String print_header_left = "[ConnectionName]";
     public String print_header_middle = "";
     public String print_header_right = "[Date]";
     
     public String print_footer_left = "[BriteFenImage]";
     public String print_footer_middle = "Confidential";
     public String print_footer_right = "[PageNum]";
    
     public int print_margin_top = 35;
     public int print_margin_left = 15;
     public int print_margin_right = 15;
     public int print_margin_bottom = 25;
     
     /**
      * Defaults set only landscape true.
      */
     public boolean print_portrait = false;
     public boolean print_landscape = true;
     
     public int text_size = 9;
     public int heading_text_size = 10;
     
     public String pageSize = "_11X17";
    
     public boolean showHeader = true;
     public boolean showFooter = true;

}
