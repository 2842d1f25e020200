package com.britefen.schedulerjobs;

/** 
 * Class to check for scheduling
 */
public class CheckForScheduler {
	/** Indicates if the scheduled search is on for creation of Job */
	static public boolean jobForScheduler = false;

}
