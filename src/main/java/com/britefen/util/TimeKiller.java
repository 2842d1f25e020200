/*
 * A watchdog that interrupts a target thread unless done is called within a timeout. The
 * constructor starts a watchdog thread that runs run, which waits on this object's monitor. done
 * ends the wait and disarms the watchdog. reset restarts the wait, with the old timeout or a new
 * one. If the wait ends while running is still true and the target is alive, a helper thread
 * interrupts the target.
 */
package com.britefen.util;

public class TimeKiller implements Runnable 
{
	Thread target;
	  private Thread watchdog;
	  private boolean resetFlag;
	  private long timeoutMillis;
	  private boolean running;

	  public TimeKiller(Thread target,long timeoutMillis) 
	  {
	    this.target = target;
	    this.timeoutMillis = timeoutMillis;
	    watchdog = new Thread(this);
	    running = true;
	    watchdog.start();
	    // Pauses 100 ms after starting the watchdog and ignores InterruptedException.
	    try { Thread.sleep(100); }
	    catch(InterruptedException e) {}
	  }

	  public TimeKiller(long timeoutMillis) 
	  {
	    // Watches the thread that calls this constructor.
	    this(Thread.currentThread(),timeoutMillis);
	  }

	  public synchronized void done() 
	  {
	    resetFlag = false;
	    running = false;
	    this.notify();
	  }

	  public synchronized void reset() 
	  {
	    resetFlag = true;
	    this.notify();
	  }

	  public synchronized void reset(long timeoutMillis) 
	  {
	    this.timeoutMillis = timeoutMillis;
	    reset();
	  }

	  @Override
	  public synchronized void run() 
	  {
	    Thread w = Thread.currentThread();
	    w.setPriority(Thread.MAX_PRIORITY);
	    if (running) 
	    {
	      // resetFlag is cleared before each wait, so only a reset during the wait repeats the
	      // loop. A timeout or done ends it.
	      do{
	        resetFlag = false;
	        try{this.wait(timeoutMillis);}
	        catch(InterruptedException e){}
	      }while (running && resetFlag);
	    }
	    // running is still true only if the wait ended without done being called.
	    if (running && target.isAlive()) 
	    {
	      System.out.println("Killing Thread");
	      try
	      {
		      Runnable killIt = new Runnable() 
		      {
		        @Override
		        public void run() 
		        {
		          try {
		          target.interrupt();
		          System.out.println("Interrupting Thread");
		          }
		          catch(Exception e){e.printStackTrace();}
		        }
		       };
		   
		       Thread stopIt =	new Thread(killIt);
		       stopIt.start();
		       // The watchdog keeps the monitor through this one-second sleep, so done and reset
		       // block until the sleep ends.
		       Thread.sleep(1000);
	      }
	      catch(Exception e){e.printStackTrace();}
	    }
	  }

}
