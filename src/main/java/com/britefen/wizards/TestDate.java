/*
 * Prints the epoch milliseconds of a locally built Date.
 */
package com.britefen.wizards;

import java.util.Date;

public class TestDate {

    public static void main(String[] args) {
        
        // Year counts from 1900 and month from zero.
        Date date22 = new Date(108,1,20);
        
        System.out.println(date22.getTime());

    }

}
