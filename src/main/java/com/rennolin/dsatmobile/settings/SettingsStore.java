package com.rennolin.dsatmobile.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A class used to store data internal from the application
 *
 */
public class SettingsStore {

	/**
	 * Gets if the auto refresh set to checked of not
	 * @param context
	 * @return
	 */
	public static Boolean getTimeOutChecked(Context context){
		// Every accessor opens the same private "Settings" file, so the keys below share one
		// store.
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);

		// Returns false when the key was never written.
		return setting.getBoolean("CBTimeOutIsChecked", false);

	}

	/**
	 * Set if the auto refresh is checked or not
	 * @param context
	 * @param isChecked
	 * @return
	 */
	public static boolean setTimeOutChecked(Context context,Boolean isChecked){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= setting.edit();
		// A null isChecked throws NullPointerException when it is unboxed for putBoolean.
		editor.putBoolean("CBTimeOutIsChecked", isChecked);
		// commit writes synchronously and returns false if the write did not succeed.
		return editor.commit();
	}

	/**
	 * Set the time interval
	 * @param context
	 * @param timeout
	 * @return
	 */
	public static boolean setTimeout(Context context,String timeout){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= setting.edit();
		// Stored as the text given, with no check that it parses as a number.
		editor.putString("timeout", timeout);
		return editor.commit();
	}

	/**
	 * Gets the status auto refresh for once checked
	 * @param context
	 * @return
	 */
	public static Boolean getTimeOutForOnceChecked(Context context){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);

		return setting.getBoolean("CBTimeOutForOnceIsChecked", false);

	}

	/**
	 * Sets the status auto refresh for once checked
	 * @param context
	 * @param isChecked
	 * @return
	 */
	public static boolean setTimeOutForOnceChecked(Context context,Boolean isChecked){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= setting.edit();
		// Same rules as setTimeOutChecked: a null flag cannot be unboxed.
		editor.putBoolean("CBTimeOutForOnceIsChecked", isChecked);
		return editor.commit();
	}

	/**
	 * Set the timeout interval for auto refresh once
	 * @param context
	 * @param timeout
	 * @return
	 */
	public static boolean setTimeoutForOnce(Context context,String timeout){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= setting.edit();
		// Kept under its own key, separate from the repeating interval.
		editor.putString("timeoutforonce", timeout);
		return editor.commit();
	}

	/**
	 * Gets the time interval of the auto refresh
	 * @param context
	 * @return
	 */
	public static String getTimeout(Context context){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);

		// Returns an empty string when no interval has been saved, so callers must handle ""
		// before parsing.
		return setting.getString("timeout", "");

	}

	/**
	 * Gets the time interval of the auto refresh once
	 * @param context
	 * @return
	 */
	public static String getTimeoutForOnce(Context context){
		SharedPreferences setting= context.getSharedPreferences("Settings",
				Context.MODE_PRIVATE);

		// As with getTimeout, this is "" until a value is saved.
		return setting.getString("timeoutforonce", "");

	}

}
