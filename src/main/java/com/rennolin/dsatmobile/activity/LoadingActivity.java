package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.base.BaseRoboFragmentActivity;

/**
 * This LoadingActivity uses the splash screen, and decides which
 * activity to open afterwards
 *
 */
public class LoadingActivity extends BaseRoboFragmentActivity {

 private SharedPreferences preferences;
 LoadingTimerThread timerThread = null;

	/**
	 * Decide which activity to open next
	 */
 public void openNextScreen() {
  // The accept flag defaults to false, so a user who has not agreed yet is sent to AgreeActivity.
  boolean firstOpen = preferences.getBoolean(Application.getAcceptKey(this), false);
  if (firstOpen == true) {
   Intent intent = new Intent();
   intent.setClass(LoadingActivity.this, IndexActivity.class);
   startActivity(intent);
   // finish removes the splash screen from the back stack in both branches.
   finish();
  } else {
   Intent intent = new Intent();
   intent.setClass(LoadingActivity.this, AgreeActivity.class);
   startActivity(intent);
   finish();
  }
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  
  setContentView(R.layout.loading);
  
  // The preferences must be set before the timer thread starts, because openNextScreen reads them.
  preferences = PreferenceManager.getDefaultSharedPreferences(
    getApplicationContext());
  preferences.getBoolean(Application.getFirstOpenKey(this), true);
  
  // The timer thread decides the next screen, so onCreate returns without blocking.
  timerThread = new LoadingTimerThread();
  timerThread.start();
 }

 @Override
 protected void onDestroy() {
  super.onDestroy();
  // Back during the wait ends the timer, so no next screen opens after the user has left.
  timerThread.interrupt();
 }

  class LoadingTimerThread extends Thread {

	@Override
	public void run() {
		try {

			// Exceptions, including an interrupt, are swallowed, and then no next screen is
			// opened.
			Thread.sleep(2500); // 2.5 seconds
			openNextScreen();
		} catch (Exception e) {

		}
	}

 }

}
