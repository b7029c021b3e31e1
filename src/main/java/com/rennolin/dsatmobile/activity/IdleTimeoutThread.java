package com.rennolin.dsatmobile.activity;

/**
 * This thread will run for 3 minutes and notify a listener if it hasn't been
 * cancelled.
 *
 *
 */
public class IdleTimeoutThread extends Thread {
	/**
	 * The listener fires only if armed is still true when the sleep ends.
	 */
	IdleTimeoutListener listener;
	public boolean armed = false;
	public IdleTimeoutThread(){
		this.armed = true;
	}

	public void setListener(IdleTimeoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
	    try {
	        // The wait is 1000 × 60 × 3 = 180000 ms, which is three minutes.
	        int timeout = 1000* 60 * 3 ;
	        Thread.sleep(timeout);
	    } catch (InterruptedException e) {
	        e.printStackTrace();
	    }

	    // An interrupt only ends the sleep early, so it is clearing armed that stops onIdle.
	    if (listener != null && armed) {
	        listener.onIdle();
	    }
	}

	public static interface IdleTimeoutListener {
		/**
		 * Called when the thread has had no cancellations.
		 */
		void onIdle();
	}


}
