/*
 * Negative-button handler that uses reflection to set the mShowing field of the dialog's
 * superclass to true after a click; if the field lookup or write fails, the error is only printed.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class KeepDialogOpenListener implements DialogInterface.OnClickListener {
	
	//dialog runnable
	final UpdateDialogRunnable dialog;
	
	KeepDialogOpenListener(UpdateDialogRunnable dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		try{
			Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing"); 
			field.setAccessible(true);
			field.set(dialogInterface, true);
		}catch(Exception e){
			e.printStackTrace();
		}//end try catch
	}

}
